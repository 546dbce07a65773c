package com.rallabex.evenoddpredict

/**
 * One matched past hand: result "1" player, "2" banker; any other result counts only to the total.
 */
data class BridgeResponse(val result: String?)
