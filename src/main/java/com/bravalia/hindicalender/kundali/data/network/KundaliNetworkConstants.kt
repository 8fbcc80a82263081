package com.bravalia.hindicalender.kundali.data.network

object KundaliNetworkConstants {
    /** errorCode of a call that could not reach the server. */
    const val NO_NETWORK = -1
}
