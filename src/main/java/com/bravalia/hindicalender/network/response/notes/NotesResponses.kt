/*
 * Note request and response bodies. The request has Notes's fields without _id. The responses
 * extend BaseResponse and add data, holding one note or a list of them.
 */
package com.bravalia.hindicalender.network.response.notes

import com.bravalia.hindicalender.dailyshare.data.model.response.BaseResponse
import com.bravalia.hindicalender.network.model.notes.Notes

data class CreateNotesRequest(
    var title: String? = null,
    var description: String? = null,
    var notesDate: String? = null,
    var isReminder: Boolean? = null,
    var reminderDate: String? = null,
    var reminderTime: String? = null
)

class CreateNotesResponse : BaseResponse() {
    var data: Notes? = null
}

class GetNotesResponse : BaseResponse() {
    var data: List<Notes>? = null
}
