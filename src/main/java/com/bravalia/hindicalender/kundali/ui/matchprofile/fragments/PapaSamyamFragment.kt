/*
 * Shows the papa samyam results of the male and female profile side by side, each in its own
 * included layout with three lists for ascendant, moon and venus doshas. loadPapaSamyam observes
 * two separate view-model streams, one per profile, and then issues two fetchPapasyam requests.
 * Each emission binds the result into its half of the layout and rebuilds that half's three
 * DoshaAdapter lists. Only the female stream hides the loader.
 */
package com.bravalia.hindicalender.kundali.ui.matchprofile.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.bravalia.hindicalender.kundali.data.local.models.Profile
import com.bravalia.hindicalender.kundali.data.network.models.response.PapaSamyam
import com.bravalia.hindicalender.kundali.ui.adapter.DoshaAdapter
import com.bravalia.hindicalender.databinding.FragmentPapaSamayamBinding

class PapaSamyamFragment : BasematchProfileFragment() {

    private lateinit var binding: FragmentPapaSamayamBinding

    companion object {
        fun newInstance(male: Profile, female: Profile) =
            PapaSamyamFragment().apply {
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
        binding = FragmentPapaSamayamBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadPapaSamyam()
    }

    fun loadPapaSamyam() {
        showLoader(binding.loader)
        // Male result: binds it, flushes the binding, then refills the male dosha lists; unlike
        // the female observer, it leaves the loader alone.
        mViewModel.malePapasyam.observe(viewLifecycleOwner, Observer {
            binding.malePapaysam.setPapaSamyam(it)
            binding.executePendingBindings()
            fillMaleDoshas(it)
        })

        mViewModel.femalePapasyam.observe(viewLifecycleOwner, Observer {
            binding.femalePapsyam.setPapaSamyam(it)
            binding.executePendingBindings()
            fillFemaleDoshas(it)
            // The loader is hidden only here, so it stays visible until the female result arrives,
            // even if the male one came first.
            hideLoader(binding.loader)
        })
        // Runs when the male profile is non-null and passes the female profile as is, possibly
        // null; the flag is true here and false on the next line, which is the only difference
        // between the two requests.
        maleProfile?.let { mViewModel.fetchPapasyam(it, femaleProfile, true) }
        // Guarded by the female profile instead of the male one, and passes false.
        femaleProfile?.let { mViewModel.fetchPapasyam(maleProfile, femaleProfile, false) }
    }

    /**
     * Builds a fresh adapter for each list on every emission, so earlier doshas are replaced
     * rather than appended; a null result or a null planet entry leaves that list empty.
     */
    private fun fillFemaleDoshas(papaSamyam: PapaSamyam?) {
        val ascendantAdapter = DoshaAdapter(this.requireContext(), arrayListOf())
        binding.femalePapsyam.idAscendent.adapter = ascendantAdapter
        papaSamyam?.ascendant?.let { ascendantAdapter.addDoshas(it.dosha) }
        ascendantAdapter.notifyDataSetChanged()

        val moonAdapter = DoshaAdapter(this.requireContext(), arrayListOf())
        binding.femalePapsyam.idMoon.adapter = moonAdapter
        papaSamyam?.moon?.let { moonAdapter.addDoshas(it.dosha) }
        moonAdapter.notifyDataSetChanged()

        val venusAdapter = DoshaAdapter(this.requireContext(), arrayListOf())
        binding.femalePapsyam.idVenus.adapter = venusAdapter
        papaSamyam?.venus?.let { venusAdapter.addDoshas(it.dosha) }
        venusAdapter.notifyDataSetChanged()
    }

    /**
     * Same steps as fillFemaleDoshas, applied to the male half of the layout.
     */
    private fun fillMaleDoshas(papaSamyam: PapaSamyam?) {
        val ascendantAdapter = DoshaAdapter(this.requireContext(), arrayListOf())
        binding.malePapaysam.idAscendent.adapter = ascendantAdapter
        papaSamyam?.ascendant?.let { ascendantAdapter.addDoshas(it.dosha) }
        ascendantAdapter.notifyDataSetChanged()

        val moonAdapter = DoshaAdapter(this.requireContext(), arrayListOf())
        binding.malePapaysam.idMoon.adapter = moonAdapter
        papaSamyam?.moon?.let { moonAdapter.addDoshas(it.dosha) }
        moonAdapter.notifyDataSetChanged()

        val venusAdapter = DoshaAdapter(this.requireContext(), arrayListOf())
        binding.malePapaysam.idVenus.adapter = venusAdapter
        papaSamyam?.venus?.let { venusAdapter.addDoshas(it.dosha) }
        venusAdapter.notifyDataSetChanged()
    }

}
