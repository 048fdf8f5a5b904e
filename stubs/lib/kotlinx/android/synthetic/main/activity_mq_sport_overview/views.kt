/* Stand-in for the Kotlin Android Extensions synthetic views (kotlinx.android.synthetic) of layout activity_mq_sport_overview: its views by id. */
package kotlinx.android.synthetic.main.activity_mq_sport_overview

import android.app.Activity
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mitebex.ldd.user.R

val Activity.amqso_header_active_weekly: TextView get() = findViewById<TextView>(R.id.amqso_header_active_weekly)!!
val Activity.amqso_header_active_monthly: TextView get() = findViewById<TextView>(R.id.amqso_header_active_monthly)!!
val Activity.amqso_data_list: RecyclerView get() = findViewById<RecyclerView>(R.id.amqso_data_list)!!
