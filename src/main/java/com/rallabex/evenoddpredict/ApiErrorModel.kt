package com.rallabex.evenoddpredict

/**
 * An answer that carries "errors" instead of data.
 */
data class ApiErrorModel(val errors: List<String>?)
