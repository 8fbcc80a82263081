/*
 * Keeps checklists in step between a remote service and the app's local database, and schedules
 * reminder notifications. Each public call hands the shared mNetworkManager a wrapping listener;
 * on server success it mirrors the change locally through a private helper, then forwards the
 * response to the caller. Each helper runs its DAO calls inside Single.create on the io scheduler
 * and logs the outcome on the main thread. The returned Disposables are dropped, so the caller's
 * onSuccess runs as soon as the local write is started, not once it finishes.
 */
package com.bravalia.hindicalender.network.repository

import android.app.Application
import com.CalendarApplication
import com.bravalia.hindicalender.Utilis.LogUtil
import com.bravalia.hindicalender.Utilis.Utils
import com.bravalia.hindicalender.dailyshare.data.model.response.BaseResponse
import com.bravalia.hindicalender.dailyshare.network.NetworkModule
import com.bravalia.hindicalender.dailyshare.network.rest.NetworkManager
import com.bravalia.hindicalender.dailyshare.network.rest.ResponseListner
import com.bravalia.hindicalender.database.entities.CheckListWithItems
import com.bravalia.hindicalender.database.entities.EntityCheckList
import com.bravalia.hindicalender.database.entities.EntityCheckListItem
import com.bravalia.hindicalender.network.model.checklist.CheckList
import com.bravalia.hindicalender.network.response.checklist.CreateCheckListRequest
import com.bravalia.hindicalender.network.response.checklist.CreateCheckListResponse
import com.bravalia.hindicalender.network.response.checklist.GetCheckListResponse
import com.bravalia.hindicalender.network.workmanager.NotificationData
import com.bravalia.hindicalender.network.workmanager.WorkManagerSetNotification
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * Top-level holder for the single repository instance; getRepository fills it on first use.
 */
var checkListDataManager: CheckListRepository? = null

class CheckListRepository {

    companion object {
        /**
         * Lazily builds the network manager and the repository on first call; later calls return
         * the same instance.
         */
        fun getRepository(): CheckListRepository {
            if (null == mNetworkManager) {
                mNetworkManager = NetworkManager(NetworkModule.providesNetworkService())
            }

            if (null == checkListDataManager) {
                checkListDataManager = CheckListRepository()
            }

            // checkListDataManager was assigned just above on this path, so the assertion holds
            // here.
            return checkListDataManager!!
        }
    }

    var TAG: String = "CheckListRepository"

    /**
     * Writes the child items first, then the parent list, and emits the row id returned by the
     * list insert.
     */
    private fun insertRecordToDB(
        list: EntityCheckList,
        items: ArrayList<EntityCheckListItem>
    ): Disposable {
        return Single.create<Long> { emitter ->
            if (items.isNotEmpty())
                CalendarApplication.getDatabase().checkListItemDao().insertAll(items)

            emitter.onSuccess(CalendarApplication.getDatabase().checkListDao().insert(list))
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { res: Long? ->
                    LogUtil.debug(TAG, "checklist inserted id $res")

                    // isReminder is nullable, so null counts as off. A reminder is scheduled only
                    // after the insert succeeded, because it runs in the success callback.
                    if (list.isReminder == true)
                        WorkManagerSetNotification.startManager(
                            CalendarApplication.getContext() as Application,
                            NotificationData.ModelMapper.from(list)
                        )
                },
                { throwable: Throwable? ->
                    LogUtil.error(TAG, throwable?.message)
                }
            )
    }


    /**
     * Emits the number of rows the DAO reports as updated, then reschedules the reminder when one
     * is set.
     */
    private fun updateToDB(list: EntityCheckList): Disposable {
        return Single.create<Int> { emitter ->
            emitter.onSuccess(CalendarApplication.getDatabase().checkListDao().update(list))
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { res: Int? ->
                    LogUtil.debug(TAG, "check list update  $res")
                    if (list.isReminder == true)
                        WorkManagerSetNotification.startManager(
                            CalendarApplication.getContext() as Application,
                            NotificationData.ModelMapper.from(list)
                        )
                },
                { throwable: Throwable? ->
                    LogUtil.error(TAG, throwable?.message)
                }
            )
    }

    /**
     * Applies each item's operation code: 0 inserts, 1 updates, 2 deletes, and any other value
     * leaves the item untouched.
     */
    private fun updateItemToDB(list: List<EntityCheckListItem>): Disposable {
        return Single.create<Int> { emitter ->
            list.forEach{
                when(it.operation){
                    0 -> CalendarApplication.getDatabase().checkListItemDao().insert(it)
                    1 -> CalendarApplication.getDatabase().checkListItemDao().update(it)
                    2 -> CalendarApplication.getDatabase().checkListItemDao().delete(it)
                }
            }
            // Emits 1 whatever the number of items. If a DAO call throws, Single.create routes the
            // exception to the error handler and the remaining items are not processed.
            emitter.onSuccess(1)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { res: Int? ->
                    LogUtil.debug(TAG, "check list item update  $res")
                },
                { throwable: Throwable? ->
                    LogUtil.error(TAG, throwable?.message)
                }
            )
    }

    /**
     * Removes only the checklist row matching id.
     */
    private fun deleteEntity(id: String): Disposable {
        return Single.create<Boolean> { emitter ->
            CalendarApplication.getDatabase().checkListDao().deleteById(id)
            emitter.onSuccess(true)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { res: Boolean? ->
                    LogUtil.debug(TAG, "check list update  $res")
                },
                { throwable: Throwable? ->
                    LogUtil.error(TAG, throwable?.message)
                }
            )
    }


    /**
     * Creates the checklist on the server; the local copy is written only from the server's reply.
     */
    fun createCheckList(
        responseListenerCreate: ResponseListner<CreateCheckListResponse>,
        request: CreateCheckListRequest
    ) {
        mNetworkManager?.createCheckList(object : ResponseListner<CreateCheckListResponse> {
            override fun onSuccess(response: CreateCheckListResponse?) {
                // The type check fails only for a null response, so the failure passed on carries
                // a null message.
                if (response is CreateCheckListResponse) {
                    // The reply's data must be non-null, because convertToEntity asserts it; the
                    // local insert is started before the caller is told of success.
                    convertToEntity(response.data)
                    responseListenerCreate.onSuccess(response)
                } else {
                    responseListenerCreate.onFailure(Throwable(response?.error))
                }

            }

            override fun onFailure(e: Throwable?) {
                responseListenerCreate.onFailure(e)
                LogUtil.debug(TAG, "error${e?.localizedMessage}")
            }
        }, request)
    }

    /**
     * Maps the server model to a list entity plus one entity per item, then hands both to
     * insertRecordToDB.
     */
    fun convertToEntity(list: CheckList?) {
        val checkList = EntityCheckList.ModelMapper.from(list!!)
        val entityListArray = arrayListOf<EntityCheckListItem>()

        // Each item is mapped together with its parent list; a null or empty items collection
        // leaves entityListArray empty.
        if (!list.items.isNullOrEmpty())
            list.items?.forEach { item ->
                entityListArray.add(EntityCheckListItem.ModelMapper.from(item,list))
            }

        insertRecordToDB(checkList, entityListArray)
    }


    /**
     * Passes the listener straight to the network manager; nothing is written locally on this
     * path.
     */
    fun getCheckList(responseListener: ResponseListner<GetCheckListResponse>) {
        mNetworkManager?.getCheckList(responseListener)
    }

    /**
     * id selects the remote checklist, while checkListItem is the local copy that is patched only
     * after the server accepts the request.
     */
    fun updateCheckList(
        checkListItem: CheckListWithItems,
        id: String,
        responseListenerCreate: ResponseListner<BaseResponse>,
        request: CreateCheckListRequest
    ) {

        LogUtil.debug(TAG, request.toString())
        mNetworkManager?.updateCheckList(object : ResponseListner<BaseResponse> {
            override fun onSuccess(response: BaseResponse?) {
                if (response is BaseResponse) {
                    updateEntity(request, checkListItem)
                    responseListenerCreate.onSuccess(response)
                } else {
                    responseListenerCreate.onFailure(Throwable(response?.error))
                }

            }

            override fun onFailure(e: Throwable?) {
                responseListenerCreate.onFailure(e)
                LogUtil.debug(TAG, "error${e?.localizedMessage}")
            }
        }, request, id)
    }

    /**
     * Copies the edited fields from the request onto the already loaded entity, then writes the
     * list row and its items.
     */
    fun updateEntity(request: CreateCheckListRequest, item: CheckListWithItems) {
        item.checkList.title = request.title
        item.checkList.description = request.description

        // The request carries the checklist date in day-month-year form, parsed with the pattern
        // below.
        item.checkList.checklistDate =
            Utils.getDateByString(request.checklistDate, "dd-MM-yyyy")

        item.checkList.isReminder = request.isReminder

        if (item.checkList.isReminder == true) {
            // reminderDate and reminderTime are both read from request.reminderTime, an ISO
            // timestamp, as the mapper of a new checklist does.
            item.checkList.reminderDate =
                Utils.getDateByString(request.reminderTime, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")

            item.checkList.reminderTime =
                Utils.getDateByString(request.reminderTime, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
        }else{
            // Turning the reminder off clears both fields, so a stale time stays out of the stored
            // row.
            item.checkList.reminderDate = null
            item.checkList.reminderTime = null
        }

        // The list update and the item writes are two independent chains on the io scheduler, so
        // no order between them is guaranteed.
        updateToDB(item.checkList)

        // Items carry their own operation codes, so added, edited and removed items go through
        // this single call.
        updateItemToDB(item.items)
    }

    /**
     * Deletes on the server first; the local row is removed only once the server replies with a
     * non-null response.
     */
    fun delete(id: String, responseListenerCreate: ResponseListner<BaseResponse>) {
        mNetworkManager?.deleteCheckList(
            object : ResponseListner<BaseResponse> {
                override fun onSuccess(response: BaseResponse?) {
                    if (response is BaseResponse) {
                        deleteEntity(id)
                        responseListenerCreate.onSuccess(response)
                    } else {
                        responseListenerCreate.onFailure(Throwable(response?.error))
                    }
                }

                override fun onFailure(e: Throwable?) {
                    responseListenerCreate.onFailure(e)
                    LogUtil.debug(TAG, "error${e?.localizedMessage}")
                }
            },
            id
        )
    }
}
