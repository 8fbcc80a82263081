/*
 * Shows the events screen. The layout is inflated through data binding, the toolbar becomes the
 * action bar, and its up arrow acts as the back button. The fragment-scoped EventListViewModel
 * feeds monthEvents to an observer. Each list clears the loading flag, sets the empty flag, then
 * builds or refreshes the adapter. The binding must exist before onViewCreated, and the view model
 * must be assigned before observeEvents runs.
 */
package com.bravalia.hindicalender.ui.events

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.bravalia.hindicalender.Utilis.Analytics
import com.bravalia.hindicalender.databinding.FragmentEventsBinding
import com.bravalia.hindicalender.events.viewmodel.EventListViewModel
import com.bravalia.oriyacalender.R

class EventsFragment : Fragment() {

    private lateinit var viewModel: EventListViewModel
    private lateinit var binding: FragmentEventsBinding

    private var adapter: EventsAdapter? = null

    /**
     * This sets the lateinit binding that onViewCreated and the observer use.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_events, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The next view gets a new RecyclerView, which needs its own adapter.
        adapter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as AppCompatActivity).setSupportActionBar(binding.layoutToolbar.toolbar)
        (activity as AppCompatActivity).supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        requireActivity().setTitle(R.string.events)
        // Scoping to the fragment keeps the view model across view recreation, so a rebuilt view
        // receives the current list again without a new load.
        viewModel = ViewModelProvider(this).get(EventListViewModel::class.java)
        binding.viewModel = viewModel
        // This lets LiveData used in the layout expressions update the views.
        binding.lifecycleOwner = this
        binding.executePendingBindings()
        binding.layoutToolbar.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }
        observeEvents()
        Analytics.getInstance()!!.logClick(1, "event screen")
    }


    /**
     * The first list of each view creates the adapter and attaches it. Later lists reuse it and
     * pass width 0, so new cards keep the layout width.
     */
    private fun observeEvents() {
        // Tying the observer to the view lifecycle stops it when the view is destroyed. It also
        // avoids stacking observers when the view is rebuilt.
        viewModel.monthEvents.observe(viewLifecycleOwner, Observer { eventsList ->
            viewModel.loading.value = false
            // A null list is treated as empty, the same as a list with no items.
            viewModel.empty.value = eventsList == null || eventsList.isEmpty()
            if (adapter == null) {
                adapter = EventsAdapter(requireContext(), eventsList)
                binding.rvNotes.adapter = adapter
            } else {
                adapter?.updateEvents(eventsList, 0)
            }
        })
    }

}
