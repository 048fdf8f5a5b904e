/*
 * Wraps the layout's own background in a FaceViewfinderDrawable once, at construction. After every
 * layout pass it hands that drawable a circular path centred on the child with id
 * face_view_finder_child. If no such child exists, the path is not updated.
 */
package com.mitebex.ldd.user.wideget

import android.content.Context
import android.graphics.Path
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.mitebex.ldd.user.R
import com.mitebex.ldd.user.utils.FaceViewfinderDrawable
import com.mitebex.ldd.user.utils.ViewUtils

class FaceViewFinderContainerLayout(internal val c: Context, attrs: AttributeSet? = null) : ConstraintLayout(c, attrs) {
    private val targetPath = Path()
    private var finderDrawable: FaceViewfinderDrawable? = null

    init {
        // The background set from the attributes is wrapped, and the wrapper becomes the new
        // background.
        finderDrawable = FaceViewfinderDrawable(background).also { background = it }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        val faceChild = findViewById<View>(R.id.face_view_finder_child)
        if (faceChild != null) {
            // The path is reset so that circles from earlier layout passes do not pile up.
            targetPath.reset()
            // The radius is (child width − 44dp) / 2. For example, a 300px child at 3x density
            // gives (300 − 132) / 2 = 84px. The width / 2 step is integer division, so the centre
            // is rounded down.
            targetPath.addCircle(faceChild.left.toFloat() + faceChild.width / 2, faceChild.top.toFloat() + faceChild.height / 2, (faceChild.width - ViewUtils.dp2px(resources, 44f)).toFloat() / 2f, Path.Direction.CW)
            finderDrawable?.setSrcPath(targetPath)
        }
    }
}
