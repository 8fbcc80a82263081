/*
 * Shared base for kundali activities; AboutProfileActivity extends it.
 */
package com.bravalia.hindicalender.kundali.ui

import androidx.appcompat.app.AppCompatActivity

open class KundaliBaseActivity : AppCompatActivity()
