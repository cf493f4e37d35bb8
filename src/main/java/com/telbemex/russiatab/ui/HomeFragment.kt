/*
 * Home screen that loads the page named by R.string.home_url into a WebView. The view model is
 * created in onCreate and handed to the binding in onViewCreated. A WebViewClient sets the view
 * model's showLoading to true when a page starts and to false when it finishes.
 */
package com.telbemex.russiatab.ui

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.ViewModelProviders
import com.telbemex.russiatab.R
import com.telbemex.russiatab.databinding.FragmentHomeBinding
import com.telbemex.russiatab.viewmodel.HomeViewModel

class HomeFragment : BaseBindingFragment<FragmentHomeBinding>() {
    private lateinit var mViewModel: HomeViewModel

    companion object {
        const val TAG: String = "HomeFragment"

        fun newInstance(): HomeFragment {
            return HomeFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, so the same view model is returned across configuration changes
        // while the fragment lives.
        mViewModel = ViewModelProviders.of(this).get(HomeViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return setBinding(inflater, R.layout.fragment_home, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getBinding()?.let {
            it.homeViewModel = mViewModel
            // Setting a WebViewClient also keeps link navigation inside this WebView instead of
            // handing it to another app.
            it.webviewHome.webViewClient = object : WebViewClient() {
                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                    mViewModel.showLoading.set(true)
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    mViewModel.showLoading.set(false)
                }
            }
            it.webviewHome.loadUrl(getString(R.string.home_url))
        }
    }
}
