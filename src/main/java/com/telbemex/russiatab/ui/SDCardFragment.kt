/*
 * Shows the removable card's details or a no-card message, and loads the card into the database
 * when its row is tapped. The view model is made in onCreate, then onViewCreated binds it and
 * starts observing card info, with the loading flag up until a value arrives. The observer fills
 * the fields the layout binds, and a tap uses the info it stored.
 */
package com.telbemex.russiatab.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.telbemex.russiatab.R
import com.telbemex.russiatab.data.SdcardInfo
import com.telbemex.russiatab.databinding.FragmentSdcardBinding
import com.telbemex.russiatab.viewmodel.SDCardViewModel

class SDCardFragment : BaseBindingFragment<FragmentSdcardBinding>(), View.OnClickListener {
    private lateinit var mViewModel: SDCardViewModel

    companion object {
        const val TAG: String = "SDCardFragment"

        fun newInstance(): SDCardFragment {
            return SDCardFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, so it survives a configuration change.
        mViewModel = ViewModelProviders.of(this).get(SDCardViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return setBinding(inflater, R.layout.fragment_sdcard, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getBinding()?.let {
            it.clickListener = this
            it.sdcardViewModel = mViewModel
        }
        displaySdcardInfo()
    }

    /**
     * Tapping the card row reads the card into the database, then shows the lectures.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.cl_sdcard -> {
                // Null until card info arrives, and it stays null when there is no card, so such a
                // tap does nothing.
                val sdcardInfo = mViewModel.mSdcardInfo.get() ?: return
                mViewModel.showLoading.set(true)
                // onDone arrives on the main thread; if the host is not a MainActivity, only the
                // loading flag is cleared.
                mViewModel.initSdCardData(sdcardInfo.path) {
                    mViewModel.showLoading.set(false)
                    (activity as? MainActivity)?.showLecturesFragment()
                }
            }
        }
    }

    private fun displaySdcardInfo() {
        mViewModel.showLoading.set(true)
        mViewModel.getSDCardInfo().observe(viewLifecycleOwner, Observer<SdcardInfo> { sdcardInfo ->
            mViewModel.showLoading.set(false)
            // null means no usable card.
            mViewModel.mSdcardInfo.set(sdcardInfo)
            // The two flags are always opposites, so exactly one panel shows.
            mViewModel.mShowSdcardInfo.set(sdcardInfo != null)
            mViewModel.mShowEmptySdcardMsg.set(sdcardInfo == null)
        })
    }
}
