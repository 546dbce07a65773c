package com.rallabex.evenoddpredict

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.core.content.ContextCompat

/**
 * The hands on the board's grid: one filled marker a hand, blue for player and red for banker.
 */
class IconDrawView(context: Context, attrs: AttributeSet?) : DrawView(context, attrs) {

    var hands: List<BaccaratModel> = listOf()
        private set
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    fun setRed(list: List<BaccaratModel>) {
        hands = ArrayList(list)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        for (hand in hands) {
            paint.color = ContextCompat.getColor(context, if (hand.isBanker == 1) R.color.red else R.color.blue)
            canvas.drawCircle((hand.pos / ROWS + 0.5f) * cellSize, (hand.pos % ROWS + 0.5f) * cellSize, cellSize * 0.4f, paint)
        }
    }
}
