/*
 * Declares the prediction request and builds its client: create() points Retrofit at
 * Constants.BASE_URL and has Gson parse each answer into a raw JsonObject, so callers read "data"
 * or "errors" themselves. getData suspends, so it must be called from a coroutine.
 */
package com.rallabex.evenoddpredict

import com.google.gson.JsonObject
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Query

interface ApiService {

    // input: the last 10 hands, "1" player and "2" banker
    @GET("predict")
    suspend fun getData(@Query("input") input: String): JsonObject

    companion object {
        fun create(): ApiService = Retrofit.Builder()
            .baseUrl(Constants.BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiService::class.java)
    }
}
