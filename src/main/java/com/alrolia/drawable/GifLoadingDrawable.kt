package com.alrolia.drawable

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect

import com.alrolia.framework.R
import com.blankj.utilcode.util.Utils

import pl.droidsonroids.gif.GifDrawable
import pl.droidsonroids.gif.transforms.Transform

/**
 * Plays the GIF drawable resource R.drawable.loading and also acts as its own Transform, so every
 * frame is drawn through onDraw below.
 */
class GifLoadingDrawable @JvmOverloads constructor(scale: Float = 1f) : GifDrawable(Utils.getApp().resources, R.drawable.loading), Transform {

    private val matrix = Matrix()

    private var scaleX = 1f
    private var scaleY = 1f

    init {
        scaleX = scale
        scaleY = scale
        // Without registering this Transform, onDraw would never run and the scale fields would
        // have no effect.
        setTransform(this)
        setLoopCount(0xffff)
    }

    public override fun onBoundsChange(bounds: Rect) {
        // Position and scale are worked out from the canvas in onDraw, so the bounds are ignored.
    }

    // No intrinsic size: the drawable takes whatever space its view gives it.
    override fun getIntrinsicHeight(): Int {
        return -1
    }

    override fun getIntrinsicWidth(): Int {
        return -1
    }

    fun setSize(width: Float, height: Float) {
        // Scale is relative to the GIF's own pixel size: a 100 px wide GIF with width 50f gives
        // scaleX 0.5.
        scaleX = width / super.getIntrinsicWidth()
        scaleY = height / super.getIntrinsicHeight()
    }

    override fun getMinimumHeight(): Int {
        // getIntrinsicHeight is overridden to -1, so the real GIF size comes from super; clamped
        // so it is never negative.
        return Math.max(0, super.getIntrinsicHeight())
    }

    override fun getMinimumWidth(): Int {
        return Math.max(0, super.getIntrinsicWidth())
    }

    fun setUniformSize(size: Float) {
        setSize(size, size)
    }

    // Centers the frame on the canvas and scales it around the canvas center.
    @SuppressLint("CanvasSize")
    override fun onDraw(canvas: Canvas, paint: Paint, buffer: Bitmap) {
        matrix.reset()
        // Translate first so the frame sits centered, then scale about the canvas center so it
        // stays centered at any scale.
        matrix.postTranslate(canvas.width / 2f - buffer.width / 2f, canvas.height / 2f - buffer.height / 2f)
        matrix.postScale(scaleX, scaleY, canvas.width / 2f, canvas.height / 2f)
        canvas.drawBitmap(buffer, matrix, paint)
    }
}
