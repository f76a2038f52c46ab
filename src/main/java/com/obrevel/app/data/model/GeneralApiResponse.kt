/*
 * Minimal status reply; message is null when the JSON or caller omits it.
 */
package com.obrevel.app.data.model

import com.google.gson.annotations.SerializedName

data class GeneralApiResponse(
    @SerializedName("status") val status: String,
    @SerializedName("message") val message: String? = null,
)
