/* Stand-in for the Kotlin Android Extensions synthetic views (kotlinx.android.synthetic) of layout activity_mq_user_tags: its views by id. */
package kotlinx.android.synthetic.main.activity_mq_user_tags

import android.app.Activity
import com.mitebex.ldd.user.R
import com.mitebex.ldd.user.wideget.GzRefreshLayout

val Activity.amut_refresh_list: GzRefreshLayout get() = findViewById<GzRefreshLayout>(R.id.amut_refresh_list)!!
