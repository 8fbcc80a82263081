/*
 * Result of safeCall: Left carries the error, Right the successful response.
 */
package com.bravalia.hindicalender.kundali.data.network.models.response

sealed class Either<out L, out R> {
    data class Left<out L>(val error: L) : Either<L, Nothing>()
    data class Right<out R>(val response: R) : Either<Nothing, R>()
}
