/* Stand-in for the Kotlin Android Extensions synthetic views (kotlinx.android.synthetic) of layout fm_mq_search_user: its views by id, found in the Fragment's view. */
package kotlinx.android.synthetic.main.fm_mq_search_user

import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import com.mitebex.ldd.user.R
import com.mitebex.ldd.user.wideget.GzRefreshLayout

val Fragment.fm_home_mq_search_btn_cancel: View get() = requireView().findViewById<View>(R.id.fm_home_mq_search_btn_cancel)!!
val Fragment.fm_home_mq_search_btn_clear: View get() = requireView().findViewById<View>(R.id.fm_home_mq_search_btn_clear)!!
val Fragment.fm_home_mq_search_button: EditText get() = requireView().findViewById<EditText>(R.id.fm_home_mq_search_button)!!
val Fragment.fm_home_mq_search_result_list: GzRefreshLayout get() = requireView().findViewById<GzRefreshLayout>(R.id.fm_home_mq_search_result_list)!!
