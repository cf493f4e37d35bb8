/*
 * Shows the settings page, whose only bound value is the app's version name.
 */
package com.telbemex.russiatab.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.telbemex.russiatab.R
import com.telbemex.russiatab.databinding.FragmentSettingBinding

class SettingFragment : BaseBindingFragment<FragmentSettingBinding>() {

    companion object {
        const val TAG: String = "SettingFragment"

        fun newInstance(): SettingFragment {
            return SettingFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return setBinding(inflater, R.layout.fragment_setting, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Once the view exists the fragment is attached, so requireContext does not throw; the
        // package manager is asked for this app's own package with no flags, and only versionName
        // is used.
        val context = requireContext()
        getBinding()?.appVersion =
            context.packageManager.getPackageInfo(context.packageName, 0).versionName
    }
}
