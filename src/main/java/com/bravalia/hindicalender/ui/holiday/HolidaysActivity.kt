/*
 * Shows the holiday list as the whole content view and adds an always-visible add action, built in
 * code with the shared action_add id, that opens a blank holiday form.
 */
package com.bravalia.hindicalender.ui.holiday

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import com.bravalia.oriyacalender.R

/** Hosts HolidayFragment; its "add" action opens an empty CreateHolidayActivity. */
class HolidaysActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On recreation the fragment manager brings the fragment back itself, so it is added only
        // on the first creation.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(android.R.id.content, HolidayFragment()).commit()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menu.add(Menu.NONE, R.id.action_add, Menu.NONE, R.string.add).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId != R.id.action_add) return super.onOptionsItemSelected(item)
        startActivity(Intent(this, CreateHolidayActivity::class.java))
        return true
    }
}
