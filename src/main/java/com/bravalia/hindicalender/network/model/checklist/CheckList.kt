package com.bravalia.hindicalender.network.model.checklist

/**
 * A checklist as the server stores it: the request fields plus the server id _id; each item gets
 * its own _id. checklistDate "dd-MM-yyyy", reminderTime "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'".
 */
data class CheckList(
    var _id: String? = null,
    var title: String? = null,
    var description: String? = null,
    var checklistDate: String? = null,
    var isReminder: Boolean? = null,
    var reminderTime: String? = null,
    var items: List<CheckListItem>? = null
)

data class CheckListItem(
    var _id: String? = null,
    var title: String? = null,
    var isChecked: Boolean? = null
)
