package com.rallabex.evenoddpredict

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * The board's grid: ROWS rows by COLUMNS columns of square cells, hand pos in row pos % ROWS and
 * column pos / ROWS.
 */
open class DrawView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    companion object {
        const val ROWS = 6
        const val COLUMNS = 22
    }

    protected val cellSize = 30 * resources.displayMetrics.density
    private val gridPaint = Paint().apply { color = Color.GRAY }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension((COLUMNS * cellSize).toInt() + 1, (ROWS * cellSize).toInt() + 1)
    }

    override fun onDraw(canvas: Canvas) {
        for (column in 0..COLUMNS)
            canvas.drawLine(column * cellSize, 0f, column * cellSize, ROWS * cellSize, gridPaint)
        for (row in 0..ROWS)
            canvas.drawLine(0f, row * cellSize, COLUMNS * cellSize, row * cellSize, gridPaint)
    }

    // The x that keeps the column of pos in view as the fifth one
    fun getScrollX(pos: Int): Int = ((pos / ROWS - 4) * cellSize).toInt()
}
