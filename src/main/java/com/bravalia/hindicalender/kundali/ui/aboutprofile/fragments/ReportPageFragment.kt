/*
 * Base class for list report pages. Each subclass passes a report name. The page shows a loader,
 * asks its view model to load that report, and fills a suggestion list when the result arrives.
 */
package com.bravalia.hindicalender.kundali.ui.aboutprofile.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bravalia.hindicalender.kundali.ui.adapter.SuggestionAdapter
import com.bravalia.oriyacalender.R

/** A dosha or suggestion page: the items of one kundali report of the selected profile. */
abstract class ReportPageFragment(private val report: String) : BaseAboutProfileFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_report, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val loader = view.findViewById<View>(R.id.loader)!!
        val list = view.findViewById<RecyclerView>(R.id.suggestion_list)!!
        list.layoutManager = LinearLayoutManager(context)
        showLoader(loader)
        // Each emission hides the loader and swaps in a fresh adapter. The observer is tied to
        // viewLifecycleOwner, so it is dropped when the view is destroyed.
        getViewModel().report.observe(viewLifecycleOwner) {
            hideLoader(loader)
            list.adapter = SuggestionAdapter().apply { addSuggestions(it) }
        }
        getViewModel().loadReport(report)
    }
}
