/*
 * Lists dosha entries in a list view, each row showing planet, units and position of one Dosha.
 */
package com.bravalia.hindicalender.kundali.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.bravalia.hindicalender.kundali.data.network.models.response.Dosha
import com.bravalia.oriyacalender.R

/**
 * The same data list is handed to ArrayAdapter, so addDoshas growing it changes what getItem and
 * getCount return; resource id 0 is never used because getView inflates its own row.
 */
class DoshaAdapter(context: Context, private val data: ArrayList<Dosha>) :
    ArrayAdapter<Dosha>(context,0, data) {

    fun addDoshas(papasyam: ArrayList<Dosha>) {
        data.addAll(papasyam)
        notifyDataSetChanged()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val dosha = getItem(position)
        val listItemView = convertView ?: LayoutInflater.from(context)
                .inflate(R.layout.item_papsyam_dosha, parent, false)

        // All three views are resolved before any text is set
        val planetView = listItemView.findViewById<TextView>(R.id.planet)
        val unitView = listItemView.findViewById<TextView>(R.id.unit)
        val positionView = listItemView.findViewById<TextView>(R.id.position)

        planetView.text = dosha?.planet
        // A null dosha or field shows as the text "null", since toString on a null receiver
        // returns that string.
        unitView.text = dosha?.doshaUnits.toString()
        positionView.text = dosha?.position.toString()
        return listItemView
    }
}
