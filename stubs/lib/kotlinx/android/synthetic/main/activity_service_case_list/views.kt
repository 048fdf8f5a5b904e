/* Stand-in for the Kotlin Android Extensions synthetic views (kotlinx.android.synthetic) of layout activity_service_case_list: its views by id. */
package kotlinx.android.synthetic.main.activity_service_case_list

import android.app.Activity
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.mitebex.ldd.user.R

val Activity.ascl_tab_layout: TabLayout get() = findViewById<TabLayout>(R.id.ascl_tab_layout)!!
val Activity.ascl_view_pager: ViewPager get() = findViewById<ViewPager>(R.id.ascl_view_pager)!!
