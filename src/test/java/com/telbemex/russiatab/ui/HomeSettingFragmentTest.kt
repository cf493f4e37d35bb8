/*
 * Runs MainActivity under Robolectric and checks two screens shown in the fl_container slot. On
 * the home screen, the WebView loads the home_url string and its progress bar follows the page
 * callbacks; the settings screen shows the version text. Each test gets a fresh activity, because
 * the field is set when JUnit builds the test instance.
 */
package com.telbemex.russiatab.ui

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.telbemex.russiatab.R
import com.telbemex.russiatab.databinding.FragmentHomeBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class HomeSettingFragmentTest {
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /**
     * Advances the main looper by 50 ms of simulated time, so that posted work and fragment
     * transactions run.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))

    private fun shownView(): View =
        activity.supportFragmentManager.findFragmentById(R.id.fl_container)!!.requireView()

    /**
     * Collects the text of every TextView under v, depth first in child order; a view that is
     * neither a group nor a TextView adds nothing.
     */
    private fun texts(v: View): List<String> =
        if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else listOfNotNull((v as? TextView)?.text?.toString())

    @Test
    fun homeLoadsItsPageAndHidesTheProgressOnceLoaded() {
        idle()
        val binding = DataBindingUtil.getBinding<FragmentHomeBinding>(shownView())!!
        val webView = shadowOf(binding.webviewHome)
        assertEquals(activity.getString(R.string.home_url), webView.lastLoadedUrl)

        // The page callbacks are called by hand on the client the fragment installed, because
        // Robolectric's WebView loads no page.
        webView.webViewClient.onPageStarted(binding.webviewHome, webView.lastLoadedUrl, null)
        idle()
        assertEquals(View.VISIBLE, binding.loadingProgress.visibility)

        webView.webViewClient.onPageFinished(binding.webviewHome, webView.lastLoadedUrl)
        idle()
        assertEquals(View.GONE, binding.loadingProgress.visibility)
    }

    @Test
    fun settingShowsTheManifestVersionName() {
        activity.findViewById<View>(R.id.tv_menu_setting).performClick()
        idle()
        assertTrue(texts(shownView()).contains("1.0"))
    }
}
