/*
 * Wraps the holiday endpoints of mNetworkManager and mirrors each successful server change into
 * the local holiday table. A create, update or delete request goes to the server first, and only a
 * successful reply starts the matching local insert, update or delete on an io thread. The
 * caller's listener is told of success right away, before that write finishes. After an insert or
 * update, a row flagged isReminder is handed to WorkManagerSetNotification on the main thread. The
 * companion's repository getter must be read before any request, since it is what creates
 * mNetworkManager.
 */
package com.bravalia.hindicalender.network.repository

import android.annotation.SuppressLint
import android.app.Application
import com.CalendarApplication
import com.bravalia.hindicalender.Utilis.LogUtil
import com.bravalia.hindicalender.dailyshare.data.model.response.BaseResponse
import com.bravalia.hindicalender.dailyshare.network.NetworkModule
import com.bravalia.hindicalender.dailyshare.network.rest.NetworkManager
import com.bravalia.hindicalender.dailyshare.network.rest.ResponseListner
import com.bravalia.hindicalender.database.entities.EntityHoliday
import com.bravalia.hindicalender.network.model.holiday.Holiday
import com.bravalia.hindicalender.network.response.holiday.CreateHolidayRequest
import com.bravalia.hindicalender.network.response.holiday.CreateHolidayResponse
import com.bravalia.hindicalender.network.response.holiday.GetHolidayResponse
import com.bravalia.hindicalender.network.workmanager.NotificationData
import com.bravalia.hindicalender.network.workmanager.WorkManagerSetNotification
import io.reactivex.Single
import io.reactivex.SingleOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * Holds the single instance the companion getter hands out; it stays null until that getter is
 * first read.
 */
var holidayDataManager: HolidayRepository? = null

class HolidayRepository {

    var TAG: String? = "HolidayRepository"

    fun createHoliday(
        responseListenerCreate: ResponseListner<CreateHolidayResponse>,
        request: CreateHolidayRequest) {
        // If no repository getter has run yet, mNetworkManager is null, the safe call skips the
        // request, and responseListenerCreate gets no callback at all.
        mNetworkManager?.createHoliday(object : ResponseListner<CreateHolidayResponse>{
            override fun onSuccess(response: CreateHolidayResponse?) {
                // The parameter type is CreateHolidayResponse?, so the else branch is reached only
                // for a null response, which becomes a Throwable with a null message.
                when (response) {
                    is CreateHolidayResponse -> {
                        // The local insert is only started here and completes later on an io
                        // thread, so the caller's onSuccess can run before the row exists.
                        convertToEntity(response.data)
                        responseListenerCreate.onSuccess(response)
                    }
                    else -> responseListenerCreate.onFailure(Throwable(response?.error))
                }
            }

            override fun onFailure(e: Throwable?) {
                responseListenerCreate.onFailure(e)
                LogUtil.debug(TAG, "error" + e?.localizedMessage)
            }

        }, request)
    }

    fun updateHoliday(rowId: Int, id: String,
                      responseListenerCreate: ResponseListner<CreateHolidayResponse>,
                      request: CreateHolidayRequest) {
        // rowId is the local key used for the table update, while id is the server identifier sent
        // with the request; the local row is touched only after the server accepts the change.
        mNetworkManager?.updateHoliday(object : ResponseListner<CreateHolidayResponse>{
            override fun onSuccess(response: CreateHolidayResponse?) {
                when (response) {
                    is CreateHolidayResponse -> {
                        updateEntity(response.data, rowId)
                        responseListenerCreate.onSuccess(response)
                    }
                    else -> responseListenerCreate.onFailure(Throwable(response?.error))
                }
            }

            override fun onFailure(e: Throwable?) {
                responseListenerCreate.onFailure(e)
                LogUtil.debug(TAG, "error" + e?.localizedMessage)
            }

        }, request, id)
    }

    fun deleteHoliday(id: String,
                      responseListenerCreate: ResponseListner<BaseResponse>) {
        // The local row is deleted by the server id, not by a rowId, and only once the server call
        // succeeds; a failure leaves the local row in place.
        mNetworkManager?.deleteHoliday(object :ResponseListner<BaseResponse>{
            override fun onSuccess(response: BaseResponse?) {
                when (response) {
                    is BaseResponse -> {
                        deleteEntity(id)
                        responseListenerCreate.onSuccess(response)
                    }
                    else -> responseListenerCreate.onFailure(Throwable(response?.error))
                }
            }

            override fun onFailure(e: Throwable?) {
                responseListenerCreate.onFailure(e)
                LogUtil.debug(TAG, "error" + e?.localizedMessage)
            }

        }, id)
    }


    /**
     * Results go straight to the caller; nothing from this call is stored locally.
     */
    fun getAllHoliday(responseListener: ResponseListner<GetHolidayResponse>) {
        mNetworkManager?.getHoliday(responseListener)
    }
    /**
     * CheckResult is suppressed because callers here do not keep the returned Disposable; the
     * subscription still runs until the delete ends or fails.
     */
    @SuppressLint("CheckResult")
    private fun deleteEntity(id:String)
    : Disposable {
        return Single.create(SingleOnSubscribe<Boolean> {
            CalendarApplication.getDatabase().holidayDao().deleteById(id)
            it.onSuccess(true)
        })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                LogUtil.debug(TAG, "holiday delete  $it")
            },
                {err -> LogUtil.error(TAG, err.message) }
            )
    }

    /**
     * rowId is set after conversion so the update is tied to the local row the caller named. For
     * example, updateHoliday(5, ...) ends with an entity whose rowId is 5 being passed to the DAO
     * update. A null holiday throws at !! before any write.
     */
    fun updateEntity(holiday : Holiday?, rowId: Int)  {
        val entityHoliday = EntityHoliday.HolidayConverter.toEntity(holiday!!)
        entityHoliday.rowId=rowId
        updateToDB(entityHoliday)
    }

    /**
     * The DAO update runs on an io thread and its Int result is logged. The reminder check runs on
     * the main thread only after the update succeeds, so a failed update schedules nothing.
     */
    @SuppressLint("CheckResult")
    private fun updateToDB(entityHoliday: EntityHoliday)
            : Disposable {
        return Single.create(SingleOnSubscribe<Int> {
            it.onSuccess(CalendarApplication.getDatabase().holidayDao().update(entityHoliday))
        })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                LogUtil.debug(TAG, "holiday update  $it")
                if (entityHoliday.isReminder == true) {
                    WorkManagerSetNotification.startManager(CalendarApplication.getContext() as Application, NotificationData.ModelMapper.from(entityHoliday))
                }
            },
                { err -> LogUtil.error(TAG, err.message) }
            )
    }
    fun convertToEntity(holiday: Holiday?) {
        val entityHoliday = EntityHoliday.HolidayConverter.toEntity(holiday!!)
        insertRecordToDB(entityHoliday)
    }
    @SuppressLint("CheckResult")
    private fun insertRecordToDB(entityHoliday: EntityHoliday)
            : Disposable {
        return Single.create(SingleOnSubscribe<Long> {
            it.onSuccess(CalendarApplication.getDatabase().holidayDao().insert(entityHoliday))
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Runs on the main thread after the insert succeeds. A DB error goes to the
                    // error handler and schedules nothing; so does a row not flagged isReminder.
                    LogUtil.debug(TAG, "holiday inserted id "+it.toString())
                    if (entityHoliday.isReminder == true) {
                        WorkManagerSetNotification.startManager(CalendarApplication.getContext() as Application, NotificationData.ModelMapper.from(entityHoliday))
                    }
                },
                        { err -> LogUtil.error(TAG, err.message) }
                )
    }
    /* ensure only one instance will be there*/
    companion object {
        /**
         * Created lazily: the first read builds mNetworkManager from NetworkModule's service and
         * then the repository, and each later read returns the same object. mNetworkManager is
         * shared with NotesRepository's getter, so whichever getter runs first creates it.
         */
        val repository: HolidayRepository?
            get() {
                if (mNetworkManager == null) {
                    mNetworkManager = NetworkManager(NetworkModule.providesNetworkService())
                }
                if (holidayDataManager == null) {
                    holidayDataManager = HolidayRepository()
                }
                return holidayDataManager
            }
    }
}
