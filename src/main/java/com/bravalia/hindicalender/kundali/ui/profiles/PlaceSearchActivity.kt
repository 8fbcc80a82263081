/*
 * Lets the user search for a place by typing into a SearchView, lists the matching candidates, and
 * returns the chosen one with a time zone to the calling activity. Typed text goes into a
 * StateFlow, which is debounced and deduplicated; each non-empty query runs a view-model lookup
 * whose result refills the CandidateAdapter. Selecting a candidate starts a time-zone fetch, and
 * the time-zone or error LiveData then sets the zone on the candidate and finishes with RESULT_OK.
 * Coroutines run on the main dispatcher under a Job created in onCreate and cancelled in
 * onDestroy.
 */
package com.bravalia.hindicalender.kundali.ui.profiles

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.SearchView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bravalia.hindicalender.Utilis.LocaleHelper
import com.bravalia.hindicalender.databinding.PlaceSearchBinding
import com.bravalia.hindicalender.kundali.common.ViewModelFactory
import com.bravalia.hindicalender.kundali.data.network.KundaliNetworkConstants
import com.bravalia.hindicalender.kundali.data.network.models.response.Candidate
import com.bravalia.hindicalender.kundali.data.network.models.response.Either
import com.bravalia.hindicalender.kundali.data.network.models.response.ErrorModel
import com.bravalia.hindicalender.kundali.data.network.models.response.LocationData
import com.bravalia.hindicalender.kundali.ui.AboutProfileViewModelLocator
import com.bravalia.hindicalender.kundali.ui.KundaliBaseActivity
import com.bravalia.hindicalender.kundali.ui.adapter.CandidateAdapter
import com.bravalia.oriyacalender.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlin.coroutines.CoroutineContext

class PlaceSearchActivity : KundaliBaseActivity(), CoroutineScope, CandidateAdapter.OnCandidateSelectedListener {
	private val viewModel: PlaceViewModel by lazy {
		val viewModelFactory = ViewModelFactory { AboutProfileViewModelLocator.providePlaceViewModel() }
		ViewModelProvider(this, viewModelFactory)[PlaceViewModel::class.java]
	}
	private lateinit var binding: PlaceSearchBinding

	private lateinit var adapter: CandidateAdapter

	/**
	 * Must be assigned before startSearchFlow runs, because launch reads coroutineContext, which
	 * reads this property.
	 */
	private lateinit var job: Job

	override val coroutineContext: CoroutineContext
		get() = Dispatchers.Main + job

	/**
	 * Cold flow that calls searchLocations once per collection and emits its single result.
	 * flatMapLatest cancels a running lookup when a newer query arrives.
	 */
	private fun dataFromNetwork(query: String): Flow<Either<ErrorModel, LocationData>> = flow {
		emit(getViewModel().searchLocations(query))
	}

	@JvmName("placeViewModel") private fun getViewModel(): PlaceViewModel = viewModel

	/**
	 * Turns SearchView callbacks into a StateFlow that starts at an empty string. Submitting is
	 * consumed without effect, so only text changes drive the search. Setting this listener
	 * replaces any earlier one on the view.
	 */
	fun SearchView.getQueryTextChangeStateFlow(): StateFlow<String> {
		val query = MutableStateFlow("")

		setOnQueryTextListener(object : SearchView.OnQueryTextListener {
			override fun onQueryTextSubmit(query: String?): Boolean {
				return true
			}

			override fun onQueryTextChange(newText: String): Boolean {
				query.value = newText
				return true
			}

		})

		return query
	}

	private fun setupRecyclerView() {
		binding.searchText.requestFocus()
		with(binding) {
			val recyclerViewRef = findViewById<RecyclerView>(R.id.search_result)
			recyclerViewRef.layoutManager =
				LinearLayoutManager(this@PlaceSearchActivity)
			adapter = CandidateAdapter().apply {
				setListener(this@PlaceSearchActivity)
			}
			recyclerViewRef.adapter = adapter
		}
	}

	/**
	 * Both observers are registered before the fetch, so whichever LiveData fires first sets the
	 * zone and finishes. The error observer registered in onCreate also fires on failure and shows
	 * its dialog. Each selection adds another pair of observers.
	 */
	private fun loadTimeZone(selectedCandidate: Candidate) {
		getViewModel().getErrorData().observe(this) {
			// Fall back to UTC+5:30 when the time zone lookup fails
			selectedCandidate.timeZone = "5.5"
			returnCandidate(selectedCandidate)

		}
		getViewModel().getTimeZoneData().observe(this) {
			selectedCandidate.timeZone = it.timezone
			returnCandidate(selectedCandidate)
		}
		getViewModel().fetchTimeZone(selectedCandidate)
	}

	private fun returnCandidate(selectedCandidate: Candidate) {
		val resultIntent = Intent()
		val bundle = Bundle()
		bundle.putParcelable("place", selectedCandidate)
		resultIntent.putExtras(bundle)
		this@PlaceSearchActivity.setResult(RESULT_OK, resultIntent)
		finish()
	}

	@OptIn(FlowPreview::class, ExperimentalCoroutinesApi::class)
	private fun startSearchFlow() {
		// debounce(500) waits for 500 ms without typing, so quickly typing "Pune" sends one query
		// instead of four. distinctUntilChanged then drops a repeat of the same text.
		launch {
			findViewById<SearchView>(R.id.search_text).getQueryTextChangeStateFlow()
				.debounce(500)
				.distinctUntilChanged()
				.filter {
					// An empty query clears the list instead of searching, so deleting all the
					// text empties the results.
					if (it.isEmpty()) {
						runOnUiThread {
							adapter.clearCandidates()
							adapter.notifyDataSetChanged()
						}
						return@filter false
					} else {
						return@filter true
					}
				}
				.flatMapLatest { searchQuery ->
					dataFromNetwork(searchQuery).catch { }
				}.flowOn(Dispatchers.Main)
				.collect { result ->
					when (result) {
						is Either.Right -> {
							// A Right result replaces the whole list. Null candidates leave the
							// list empty.
							adapter.clearCandidates()
							result.response.candidates?.let { adapter.addCandidates(it) }
							adapter.notifyDataSetChanged()
						}
						is Either.Left -> {
							// Only no-network errors are shown. Other Left results are ignored and
							// the previous list stays.
							if (KundaliNetworkConstants.NO_NETWORK == result.error.errorCode) {
								showError(result.error)
							}
						}
					}
				}
		}
	}

	private fun setupTitle() {
		binding.appBar.findViewById<TextView>(R.id.toolbar_title).text = resources.getString(R.string.kundali)
	}

	/**
	 * Shows the message both as a toast and as a non-cancelable dialog. The dialog's only button
	 * finishes the activity.
	 */
	fun showError(errorDetails: ErrorModel?) {
		Toast.makeText(this, errorDetails?.errorMessage, Toast.LENGTH_SHORT).show()
		val builder = AlertDialog.Builder(this)
		builder.setMessage(errorDetails?.errorMessage)
		with(builder)
		{
			setCancelable(false)
			setPositiveButton(resources?.getString(R.string.back_button)) { _, _ ->
				finish()
			}
			show()
		}
	}

	private fun setupBackButton() {
		binding.appBar.findViewById<ImageView>(R.id.back_button).setOnClickListener {
			onBackPressed()
		}
	}

	/**
	 * Copies the view model's location LiveData into the list. A null value or null candidates
	 * leave the list unchanged.
	 */
	private fun observeLocations() {
		getViewModel().getLocationData().observe(this) { locationData ->
			locationData?.candidates?.let {
				adapter.clearCandidates()
				adapter.addCandidates(it)
				adapter.notifyDataSetChanged()
			}
		}
	}

	override fun onCandidateSelected(place: Candidate) {
		loadTimeZone(place)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_place_search)

		// The binding's setContentView inflates the layout again and replaces the view set just
		// above. setupRecyclerView needs the binding, and startSearchFlow needs the job and the
		// adapter, so these steps must keep this order.
		binding = DataBindingUtil.setContentView(this, R.layout.activity_place_search)
		setupRecyclerView()
		job = Job()
		startSearchFlow()
		observeLocations()
		setupTitle()
		setupBackButton()
		getViewModel().getErrorData().observe(this) {
			showError(it)
		}
		LocaleHelper.onAttach(this)
	}

	override fun onDestroy() {
		// Cancelling the job stops the search collection and any lookup still running.
		job.cancel()
		super.onDestroy()
	}
}
