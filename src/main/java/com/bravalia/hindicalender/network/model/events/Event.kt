package com.bravalia.hindicalender.network.model.events

/**
 * An event as the server stores it: the request fields plus the server id _id, with the
 * attachment URLs of the request resolved to the uploaded files.
 */
data class Event(
    var _id: String? = null,
    var title: String? = null,
    var description: String? = null,
    var isReminder: Boolean? = null,
    var fromDate: String? = null,
    var toDate: String? = null,
    var fromTime: String? = null,
    var toTime: String? = null,
    var allDay: Boolean? = null,
    var location: String? = null,
    var reminderDate: String? = null,
    var reminderTime: String? = null,
    var file: List<EventFile?>? = null
)

/** An uploaded file; fileType is the file name's extension (jpg, mp3, ...). */
data class EventFile(
    var _id: String? = null,
    var url: String? = null,
    var fileType: String? = null
)
