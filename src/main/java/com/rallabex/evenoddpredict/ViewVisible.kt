/*
 * Three display states: loading, a chart, or no result.
 */
package com.rallabex.evenoddpredict

enum class ViewVisible {
    LOADING,
    CHART,
    NO_RESULT
}
