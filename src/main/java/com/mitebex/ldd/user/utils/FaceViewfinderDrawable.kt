/*
 * Wraps another drawable and, once a path is set through setSrcPath, cuts that path out of it as a
 * transparent hole. draw renders the inner drawable into an offscreen layer, clears the path's
 * pixels with a CLEAR transfer mode, then composites the layer back. Alpha, color filter and
 * opacity are forwarded to the inner drawable.
 */
package com.mitebex.ldd.user.utils

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.drawable.Drawable

class FaceViewfinderDrawable(innderDr: Drawable) : Drawable() {
    private var path: Path
    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val innderDr: Drawable = innderDr
    init {
        path = Path()
        paint.isAntiAlias = true
        paint.color = Color.WHITE
    }

    override fun draw(canvas: Canvas) {
        innderDr.bounds = bounds
        // Until a non-empty path is set, the inner drawable is drawn directly and no offscreen
        // layer is allocated.
        if (path.isEmpty) {
            innderDr.draw(canvas)
            return
        }
        var count = canvas.saveLayer(0F, 0F, canvas.width.toFloat(), canvas.height.toFloat(), paint, Canvas.ALL_SAVE_FLAG)
        innderDr.draw(canvas)
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        canvas.drawPath(path, paint)
        // Clearing the mode means the paint carries no CLEAR mode into the next draw, where the
        // same paint is also passed to saveLayer.
        paint.xfermode = null
        canvas.restoreToCount(count)
    }

    override fun setAlpha(alpha: Int) {
        innderDr.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        innderDr.colorFilter = colorFilter
    }

    override fun getOpacity(): Int {
        return innderDr.opacity
    }

    /**
     * Keeps the given Path object itself rather than a copy, and it is read on the next draw.
     */
    fun setSrcPath(srcPath: Path) {
        path = srcPath
    }
}
