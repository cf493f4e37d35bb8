/*
 * Checks the favourites screen on a database seeded through fillDatabase. Its list holds only
 * lectures with the favourite flag set, latest favourite time first, and unticking a row's
 * checkbox removes that row and shows a snackbar. With an empty database, the screen shows its
 * empty panel instead, and the panel's button switches to the SD card screen.
 */
package com.telbemex.russiatab.ui

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.telbemex.russiatab.R
import com.telbemex.russiatab.databinding.FragmentFavoriteLecturesBinding
import com.telbemex.russiatab.databinding.ItemFavoriteLectureBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FavoriteLecturesFragmentTest {
    @Test
    fun showsFavouritesLatestMarkedFirstAndUnmarkingOneLeavesTheOther() {
        fillDatabase {
            // "Plain" gets no favourite time, so lecture() leaves its flag false and it must not
            // be listed; favourite times of 2000 and 1000 ms put Later above Earlier.
            it.lectureDao().insertAll(listOf(lecture("Earlier", favorite = 1000), lecture("Plain"), lecture("Later", favorite = 2000)))
        }
        val activity = openFromMenu(R.id.tv_menu_favorite_lectures)
        val binding = activity.shownBinding<FragmentFavoriteLecturesBinding>()
        waitFor { shownNames(binding.rvLectures) == listOf("Later", "Earlier") }

        // Child 0 is the top row, Later, and its checkbox is reached through the row's data
        // binding.
        DataBindingUtil.getBinding<ItemFavoriteLectureBinding>(binding.rvLectures.getChildAt(0))!!.cbFavorite.performClick()
        waitFor { shownNames(binding.rvLectures) == listOf("Earlier") }
        val snackbarText = activity.window.decorView
            .findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.alert_favorite_off), snackbarText.text.toString())
    }

    @Test
    fun withNoneTheEmptyPanelLeadsToTheSdCardScreen() {
        fillDatabase()
        val activity = openFromMenu(R.id.tv_menu_favorite_lectures)
        val binding = activity.shownBinding<FragmentFavoriteLecturesBinding>()
        waitFor { binding.llEmptyLectures.visibility == View.VISIBLE }
        assertEquals(View.GONE, binding.rvLectures.visibility)

        binding.btnGoLectures.performClick()
        waitFor { activity.shownFragment() is SDCardFragment }
    }
}
