/*
 * Outcome callback for NetworkManager calls; both arguments may be null.
 */
package com.bravalia.hindicalender.dailyshare.network.rest

interface ResponseListner<T> {
    fun onSuccess(response: T?)
    fun onFailure(t: Throwable?)
}
