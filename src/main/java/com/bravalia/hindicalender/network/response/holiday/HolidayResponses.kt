/*
 * Holiday request and response bodies. The request has Holiday's fields without _id. The responses
 * extend BaseResponse and add data, holding one holiday or a list of them.
 */
package com.bravalia.hindicalender.network.response.holiday

import com.bravalia.hindicalender.dailyshare.data.model.response.BaseResponse
import com.bravalia.hindicalender.network.model.holiday.Holiday

data class CreateHolidayRequest(
    var title: String? = null,
    var description: String? = null,
    var holidayDate: String? = null,
    var isReminder: Boolean? = null,
    var reminderDate: String? = null,
    var reminderTime: String? = null
)

class CreateHolidayResponse : BaseResponse() {
    var data: Holiday? = null
}

class GetHolidayResponse : BaseResponse() {
    var data: List<Holiday>? = null
}
