/*
 * Displays whether the two profiles have an obstruction and colors the verdict to match.
 * loadObstructions shows the loader, observes the view model's obstruction result for the view's
 * lifetime, and then requests it for the male and female profiles. Each emission hides the loader,
 * binds the result, and then calls the setupViews extension, which reads that bound result back
 * from the binding to pick the text color.
 */
package com.bravalia.hindicalender.kundali.ui.matchprofile.fragments

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.bravalia.hindicalender.kundali.data.local.models.Profile
import com.bravalia.hindicalender.databinding.FragmentObstructionsBinding

class ObstructionsFragment : BasematchProfileFragment() {

    private lateinit var binding: FragmentObstructionsBinding

    companion object {
        fun newInstance(male: Profile, female: Profile) =
            ObstructionsFragment().apply {
                arguments = createArgs(male, female)
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentObstructionsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadObstructions()
    }

    fun loadObstructions() {
        showLoader(binding.loader)
        mViewModel.matchObstraction.observe(viewLifecycleOwner, Observer { obstructions ->
            hideLoader(binding.loader)
            binding.setObstructions(obstructions)
            // Must follow setObstructions, because setupViews reads obstructions from the binding;
            // if the two were swapped, the color would reflect the previous value.
            binding.setupViews()
            binding.executePendingBindings()
        })
        maleProfile?.let { male ->
            femaleProfile?.let { female ->
                mViewModel.fetchObstraction(male, female)
            }
        }
    }

}

/** Shows the verdict in red when an obstruction is present, else in green. */
fun FragmentObstructionsBinding.setupViews() {
    // Comparing with true makes a null result or a null flag count as absent, which gives green.
    text.setTextColor(if (obstructions?.isPresent == true) Color.rgb(183, 28, 28) else Color.rgb(27, 94, 32))
}
