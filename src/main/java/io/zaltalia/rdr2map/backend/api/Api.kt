package io.zaltalia.rdr2map.backend.api

import io.reactivex.Completable
import io.zaltalia.rdr2map.backend.request.VerifyPurchaseRequestBody

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.PUT

interface Api {

    @PUT("user/locations")
    fun updateFoundLocations(@Body body: UpdateFoundLocationsBody): Completable

    @POST("purchases/verify")
    fun verifyPurchase(@Body body: VerifyPurchaseRequestBody): Completable

    companion object {
        /**
         * Read from the system property api.url, so runs and tests can point it at this machine.
         */
        val API_URL: String = System.getProperty("api.url", "http://localhost:8080/")
    }
}
