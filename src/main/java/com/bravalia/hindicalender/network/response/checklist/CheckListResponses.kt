/*
 * Checklist request and response bodies. The request has CheckList's fields without _id. The two
 * responses extend BaseResponse and add data, holding one checklist or a list of them.
 */
package com.bravalia.hindicalender.network.response.checklist

import com.bravalia.hindicalender.dailyshare.data.model.response.BaseResponse
import com.bravalia.hindicalender.network.model.checklist.CheckList
import com.bravalia.hindicalender.network.model.checklist.CheckListItem

data class CreateCheckListRequest(
    var title: String? = null,
    var description: String? = null,
    var checklistDate: String? = null,
    var isReminder: Boolean? = null,
    var reminderTime: String? = null,
    var items: List<CheckListItem>? = null
)

class CreateCheckListResponse : BaseResponse() {
    var data: CheckList? = null
}

class GetCheckListResponse : BaseResponse() {
    var data: List<CheckList>? = null
}
