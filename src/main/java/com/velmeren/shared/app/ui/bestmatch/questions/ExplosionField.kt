/*
 * Animates a burst of dots. explode() picks a random angle and speed for each particle and starts
 * a 700 ms animator; each update stores the progress and redraws. onDraw places every dot along
 * its angle at a distance that grows with progress while the colour fades. explode() and reset()
 * both cancel the running animator first, so only one burst draws at a time.
 */
package com.velmeren.shared.app.ui.bestmatch.questions

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import java.util.Random
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

/**
 * Particle burst drawn behind the best-match question buttons: explode(count) sends count dots
 * out from the centre and fades them, reporting the progress (0f..1f) to the listener; reset()
 * clears the burst.
 */
class ExplosionField @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#FFB300") }
    private val random = Random()
    private var progressListener: ((Float) -> Unit)? = null
    private var animator: ValueAnimator? = null
    // Angle and speed (0.3..1) of each particle, in pairs.
    private var particles = FloatArray(0)
    private var progress = 0f

    fun setOnParticleSystemProgress(listener: (Float) -> Unit) {
        progressListener = listener
    }

    fun explode(particleCount: Int) {
        animator?.cancel()
        // A negative count gives no particles. Each particle takes two slots: the even slot holds
        // an angle in radians, the odd slot a speed factor. explode(3) gives six floats.
        particles = FloatArray(particleCount.coerceAtLeast(0) * 2) { i ->
            if (i % 2 == 0) (random.nextFloat() * 2 * Math.PI).toFloat() else 0.3f + random.nextFloat() * 0.7f
        }
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 700L
            addUpdateListener {
                progress = it.animatedValue as Float
                invalidate()
                // The listener runs on every frame, after the redraw has been requested.
                progressListener?.invoke(progress)
            }
            start()
        }
    }

    fun reset() {
        animator?.cancel()
        animator = null
        particles = FloatArray(0)
        progress = 0f
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (particles.isEmpty()) return
        val cx = width / 2f
        val cy = height / 2f
        // For a 200 by 100 view, min is 100, so reach is 50 + 50 = 100 pixels. A particle with
        // speed 0.5 at progress 0.8 then sits 40 pixels from the centre.
        val reach = min(width, height).coerceAtLeast(1) / 2f + width / 4f
        // Alpha falls linearly from 255 at the start to 0 at the end; at progress 0.5 it is 127.
        paint.alpha = ((1f - progress) * 255).toInt().coerceIn(0, 255)
        var i = 0
        // Steps over the pairs; the i + 1 check keeps the loop inside the array.
        while (i + 1 < particles.size) {
            val distance = reach * particles[i + 1] * progress
            canvas.drawCircle(cx + cos(particles[i]) * distance, cy + sin(particles[i]) * distance, 4f, paint)
            i += 2
        }
    }
}
