package com.bravalia.hindicalender.dailyshare.data.model.response

/**
 * Fields every REST answer carries: status true on success, message for the user, error on failure.
 */
open class BaseResponse {
    var status: Boolean? = null
    var message: String? = null
    var error: String? = null
}
