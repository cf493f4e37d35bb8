/*
 * Checks the recent screen. Only lectures with a played date are listed, latest first. With an
 * empty database, the screen shows the empty panel, whose button leads to the SD card screen.
 */
package com.telbemex.russiatab.ui

import android.view.View
import com.telbemex.russiatab.R
import com.telbemex.russiatab.databinding.FragmentRecentLecturesBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RecentLecturesFragmentTest {
    @Test
    fun playedLecturesShowLatestFirstAndUnplayedOnesNot() {
        fillDatabase {
            // Played times of 2000 and 1000 ms put New above Old; Unplayed has no played date and
            // must be left out.
            it.lectureDao().insertAll(listOf(lecture("Old", played = 1000), lecture("Unplayed"), lecture("New", played = 2000)))
        }
        val binding = openFromMenu(R.id.tv_menu_recent_lectures).shownBinding<FragmentRecentLecturesBinding>()
        waitFor { shownNames(binding.rvLectures) == listOf("New", "Old") }
        assertEquals(View.GONE, binding.llEmptyLectures.visibility)
    }

    @Test
    fun emptyStateLeadsToTheSdCardScreen() {
        fillDatabase()
        val activity = openFromMenu(R.id.tv_menu_recent_lectures)
        val binding = activity.shownBinding<FragmentRecentLecturesBinding>()
        waitFor { binding.llEmptyLectures.visibility == View.VISIBLE }
        assertEquals(View.GONE, binding.rvLectures.visibility)

        binding.btnGoLectures.performClick()
        waitFor { activity.shownFragment() is SDCardFragment }
    }
}
