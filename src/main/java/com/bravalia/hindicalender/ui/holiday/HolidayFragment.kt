/*
 * Shows the holidays screen. The layout is inflated through data binding, the toolbar becomes the
 * action bar, and its up arrow triggers a back press. A fragment-scoped HolidayViewModel supplies
 * the month's holidays, which are observed for the life of the view. Each list clears the loading
 * flag, sets the empty flag, then creates or refreshes the adapter. The binding is set in
 * onCreateView and the view model in onViewCreated, both before observeHolidays runs.
 */
package com.bravalia.hindicalender.ui.holiday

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
import com.bravalia.hindicalender.databinding.FragmentHolidaysBinding
import com.bravalia.hindicalender.viewmodels.holiday.HolidayViewModel
import com.bravalia.oriyacalender.R

class HolidayFragment : Fragment() {

    private lateinit var viewModel: HolidayViewModel
    private lateinit var binding: FragmentHolidaysBinding

    private var adapter: HolidayAdapter? = null

    /**
     * This sets the lateinit binding that later callbacks read.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_holidays, container, false)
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
        requireActivity().setTitle(R.string.holiday)
        // A fragment-scoped view model outlives the view, so a recreated view reuses its data.
        viewModel = ViewModelProvider(this).get(HolidayViewModel::class.java)
        binding.viewModel = viewModel
        // This lets LiveData referenced in the layout refresh the bound views.
        binding.lifecycleOwner = this
        binding.executePendingBindings()
        binding.layoutToolbar.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }
        observeHolidays()
        Analytics.getInstance()!!.logClick(1, "holiday screen")
    }


    /**
     * The first list of each view creates the adapter and attaches it. Later lists reuse it and
     * pass width 0, so new cards keep the layout width.
     */
    private fun observeHolidays() {
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so a
        // recreated view does not collect duplicates.
        viewModel.getMonthHolidays().observe(viewLifecycleOwner, Observer { holidayList ->
            viewModel.loading.value = false
            // A null list is treated as empty, the same as a list with no entries.
            viewModel.empty.value = holidayList == null || holidayList.isEmpty()
            if (adapter == null) {
                adapter = HolidayAdapter(requireContext(), holidayList)
                binding.rvHoliday.adapter = adapter
            } else {
                adapter?.updateHolidays(holidayList, 0)
            }
        })
    }

}
