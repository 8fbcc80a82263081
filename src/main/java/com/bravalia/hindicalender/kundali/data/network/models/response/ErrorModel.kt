/*
 * Failure from safeCall: HTTP status or NO_NETWORK, plus message.
 */
package com.bravalia.hindicalender.kundali.data.network.models.response

data class ErrorModel(val errorCode: Int, val errorMessage: String?)
