package com.rallabex.evenoddpredict

/**
 * One hand: its place on the board and who won it (0 player, 1 banker).
 */
data class BaccaratModel(val pos: Int, val isBanker: Int)
