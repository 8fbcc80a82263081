package com.bravalia.hindicalender.network.model.holiday

/**
 * A holiday as the server stores it: the request fields plus the server id _id.
 * Dates "dd-MM-yyyy", reminderTime "HH:mm".
 */
data class Holiday(
    var _id: String? = null,
    var title: String? = null,
    var description: String? = null,
    var holidayDate: String? = null,
    var isReminder: Boolean? = null,
    var reminderDate: String? = null,
    var reminderTime: String? = null
)
