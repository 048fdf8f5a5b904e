/* Stand-in for the Kotlin Android Extensions synthetic views (kotlinx.android.synthetic) of layout activity_member_face_process: its views by id. */
package kotlinx.android.synthetic.main.activity_member_face_process

import android.app.Activity
import com.mitebex.ldd.user.R
import com.mitebex.ldd.user.wideget.camera_view.JCameraView

val Activity.amfp_wechat_camera: JCameraView get() = findViewById<JCameraView>(R.id.amfp_wechat_camera)!!
