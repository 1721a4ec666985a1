/*
 * Carries an authorization result: token, up-to-date flag, return code, details and an optional
 * error.
 */
package com.vellebex.installer.network

import britevan.DpsAssets

data class AuthorizationData(
    val token: String,
    val isToDate: Boolean,
    val statusCode: DpsAssets.ReturnCode,
    val details: String,
    val error: Error?
)
