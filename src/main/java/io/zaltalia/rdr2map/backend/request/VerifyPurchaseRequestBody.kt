/*
 * Request body for POST purchases/verify; its generated Moshi adapter writes signature, then data.
 */
package io.zaltalia.rdr2map.backend.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class VerifyPurchaseRequestBody(
    @Json(name = "signature") val signature: String,
    @Json(name = "data") val data: String,
)
