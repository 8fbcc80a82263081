package com.bravalia.hindicalender.kundali.data.local

import kotlinx.coroutines.asCoroutineDispatcher
import java.util.concurrent.Executors

/** Runs the kundali database work in the order asked, so a read sees every earlier write. */
val dbDispatcher = Executors.newSingleThreadExecutor { Thread(it, "kundali-db").apply { isDaemon = true } }
    .asCoroutineDispatcher()
