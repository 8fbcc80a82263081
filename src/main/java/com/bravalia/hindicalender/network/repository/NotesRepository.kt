/*
 * Mirrors the notes endpoints of mNetworkManager into the local notes table. Each create, update
 * or delete goes to the server first, and only a successful reply leads to a local insert, update
 * or delete by way of EntityNotes. Those writes run on an io thread and are not awaited, so the
 * caller's listener hears of success before the table changes. Notes that are inserted or updated
 * with isReminder set are then passed to WorkManagerSetNotification on the main thread. The
 * companion's repository getter must be read first, since it creates mNetworkManager and the
 * single NotesRepository.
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
import com.bravalia.hindicalender.database.entities.EntityNotes
import com.bravalia.hindicalender.network.model.notes.Notes
import com.bravalia.hindicalender.network.response.notes.CreateNotesRequest
import com.bravalia.hindicalender.network.response.notes.CreateNotesResponse
import com.bravalia.hindicalender.network.response.notes.GetNotesResponse
import com.bravalia.hindicalender.network.workmanager.NotificationData
import com.bravalia.hindicalender.network.workmanager.WorkManagerSetNotification
import io.reactivex.Single
import io.reactivex.SingleOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * Backing slot for the companion getter's single instance; it is null until the getter is first
 * read.
 */
var notesDataManager: NotesRepository? = null

class NotesRepository {

    var TAG: String? = "NotesRepository"

    fun createNotes(
        responseListenerCreate: ResponseListner<CreateNotesResponse>,
        request: CreateNotesRequest) {
        // A null mNetworkManager makes this call a no-op, so responseListenerCreate gets no
        // callback at all.
        mNetworkManager?.createNotes(object : ResponseListner<CreateNotesResponse>{
            override fun onSuccess(response: CreateNotesResponse?) {
                // The else branch is taken only for a null response. It is turned into a failure
                // carrying response?.error, which is then null.
                when (response) {
                    is CreateNotesResponse -> {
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

    fun updateNotes(rowId: Int, id: String,
                      responseListenerCreate: ResponseListner<CreateNotesResponse>,
                      request: CreateNotesRequest) {
        // rowId names the local row to overwrite and id names the server record to change; the two
        // are not checked against each other here.
        mNetworkManager?.updateNotes(object : ResponseListner<CreateNotesResponse>{
            override fun onSuccess(response: CreateNotesResponse?) {
                when (response) {
                    is CreateNotesResponse -> {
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

    fun deleteNotes(id: String,
                      responseListenerCreate: ResponseListner<BaseResponse>) {
        // Deletion from the notes table uses the server id and happens only after the server call
        // succeeds.
        mNetworkManager?.deleteNotes(object :ResponseListner<BaseResponse>{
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
     * The listener is passed through unchanged; fetched notes are not written to the table by this
     * method.
     */
    fun getAllNotes(responseListener: ResponseListner<GetNotesResponse>) {
        mNetworkManager?.getNotes(responseListener)
    }
    /**
     * Runs the DAO delete on an io thread and emits true once it returns; an exception thrown by
     * the DAO goes to the error handler instead.
     */
    @SuppressLint("CheckResult")
    private fun deleteEntity(id:String)
    : Disposable {
        return Single.create(SingleOnSubscribe<Boolean> {
            CalendarApplication.getDatabase().notesDao().deleteById(id)
            it.onSuccess(true)
        })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                LogUtil.debug(TAG, "notes update  $it")
            },
                {err -> LogUtil.error(TAG, err.message) }
            )
    }

    /**
     * rowId is set after conversion so the update targets the caller's local row; a null notes
     * throws at !! before any write.
     */
    fun updateEntity(notes : Notes?, rowId: Int)  {
        val entityNotes = EntityNotes.NotesConverter.toEntity(notes!!)
        entityNotes.rowId=rowId
        updateToDB(entityNotes)
    }

    @SuppressLint("CheckResult")
    private fun updateToDB(entityNotes: EntityNotes)
            : Disposable {
        // The Int returned by the DAO update is logged as it is. A reminder is scheduled only
        // after the update succeeds and only when isReminder is exactly true, so null or false
        // schedule nothing.
        return Single.create(SingleOnSubscribe<Int> {
            it.onSuccess(CalendarApplication.getDatabase().notesDao().update(entityNotes))
        })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                LogUtil.debug(TAG, "notes update  $it")
                if (entityNotes.isReminder == true) {
                    WorkManagerSetNotification.startManager(CalendarApplication.getContext() as Application, NotificationData.ModelMapper.from(entityNotes))
                }
            },
                { err -> LogUtil.error(TAG, err.message) }
            )
    }
    /**
     * Called from createNotes with the server's data; the converted entity is inserted without
     * waiting for the result.
     */
    fun convertToEntity(notes: Notes?) {
        val entityNotes = EntityNotes.NotesConverter.toEntity(notes!!)
        insertRecordToDB(entityNotes)
    }
    @SuppressLint("CheckResult")
    private fun insertRecordToDB(entityNotes: EntityNotes)
            : Disposable {
        // The Long returned by the DAO insert is logged as the inserted id. As with updates,
        // scheduling follows only a successful insert of a row whose isReminder is true.
        return Single.create(SingleOnSubscribe<Long> {
            it.onSuccess(CalendarApplication.getDatabase().notesDao().insert(entityNotes))
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                        LogUtil.debug(TAG, "notes inserted id "+it.toString())
                               if (entityNotes.isReminder == true) {
                                   WorkManagerSetNotification.startManager(CalendarApplication.getContext() as Application, NotificationData.ModelMapper.from(entityNotes))
                               }
                           },
                        { err -> LogUtil.error(TAG, err.message) }
                )
    }
    /* ensure only one instance will be there*/
    companion object {
        /**
         * The first read creates mNetworkManager, unless HolidayRepository's getter already did,
         * and then the repository; later reads return the same instance.
         */
        val repository: NotesRepository?
            get() {
                if (mNetworkManager == null) {
                    mNetworkManager = NetworkManager(NetworkModule.providesNetworkService())
                }
                if (notesDataManager == null) {
                    notesDataManager = NotesRepository()
                }
                return notesDataManager
            }
    }
}
