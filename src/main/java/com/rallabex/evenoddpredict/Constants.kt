package com.rallabex.evenoddpredict

object Constants {
    // The prediction server: its stand-in in stubs/ listens on this machine at this port
    const val BASE_URL = "http://127.0.0.1:18080/"
    val TEST_DEVICE: List<String> = listOf()
}
