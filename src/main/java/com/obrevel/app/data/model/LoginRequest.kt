package com.obrevel.app.data.model

import com.google.gson.annotations.SerializedName

/**
 * Body of auth/login. The password is sent as typed, after LoginActivity trims it.
 */
data class LoginRequest(
    @SerializedName("username") val username: String,
    @SerializedName("password") val password: String
)
