/*
 * Checks the SD card screen against a fake card in a temporary folder, with Robolectric's
 * Environment and StatFs shadows pointed at it. The screen should show the card's path, lecture
 * count and used size. Tapping the card should read its spain folder into the database and open
 * the lectures screen. With no card set up, the empty message shows instead.
 */
package com.telbemex.russiatab.ui

import android.os.Looper
import android.view.View
import androidx.databinding.DataBindingUtil
import com.telbemex.russiatab.R
import com.telbemex.russiatab.data.AppDatabase
import com.telbemex.russiatab.databinding.FragmentSdcardBinding
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowStatFs
import java.io.File
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class SDCardFragmentTest {
    @get:Rule
    val tmp = TemporaryFolder()

    private val app = RuntimeEnvironment.getApplication()

    /** Course and lecture counts of the database, read off the main thread as Room requires. */
    private fun dbCounts(): Pair<Int, Int> {
        // If the thread throws, the caller gets the initial 0 to 0.
        var counts = 0 to 0
        thread {
            val db = AppDatabase.getInstance(app)
            counts = db.courseDao().courseCount() to db.lectureDao().lectureCount()
        }.join()
        return counts
    }

    private fun openSdcardScreen(): Pair<MainActivity, FragmentSdcardBinding> {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.showSDCardFragment()
        // Runs the transaction that showSDCardFragment posted, so the fragment has a view for
        // requireView.
        shadowOf(Looper.getMainLooper()).idle()
        val view = activity.shownFragment()!!.requireView()
        return activity to DataBindingUtil.getBinding<FragmentSdcardBinding>(view)!!
    }

    private fun touch(file: File) {
        file.parentFile!!.mkdirs()
        // Only each file's name and place matter; its text is arbitrary.
        file.writeText("video")
    }

    @Test
    fun cardShowsItsPathAndCountsAndTappingReadsItsSpainFolderAndOpensLectures() {
        val card = tmp.newFolder("1a2b-3c4d")
        touch(File(card, "spain/1.Grammar/1.Intro.mp4.ncg"))
        // Two lectures of one course sit under spain with different suffixes. The music file lies
        // outside spain, and the expected count of 1 course and 2 lectures below shows it is not
        // read.
        touch(File(card, "spain/1.Grammar/2.Verbs.mp4.MS4"))
        touch(File(card, "music/1.Songs/1.Song.mp4.ncg"))
        ShadowEnvironment.setExternalStoragePublicDirectory(card.toPath())
        ShadowEnvironment.setExternalStorageRemovable(app.getExternalFilesDirs(null)[0], true)
        // 500,000 of 1,000,000 blocks of 4096 bytes used: 2.048 GB.
        ShadowStatFs.registerStats(card.path, 1_000_000, 500_000, 500_000)

        val (activity, binding) = openSdcardScreen()
        waitFor { binding.tvSdPath.text.toString() == card.path }
        assertEquals(View.VISIBLE, binding.clSdcard.visibility)
        // 500,000 × 4096 = 2,048,000,000 bytes is expected with two decimals as "2.05". The count
        // is whatever the database holds when read, so the text must agree with the database.
        assertEquals(app.getString(R.string.lecture_info_format, dbCounts().second, "2.05"),
            binding.tvLectureCnt.text.toString())

        binding.clSdcard.performClick()
        waitFor {
            // dbCounts runs on every poll, so the wait lasts until the card's files are in the
            // database, not just until the screen has switched.
            activity.shownFragment() is LecturesFragment &&
                dbCounts() == (1 to 2)
        }
    }

    @Test
    fun withoutCardTheEmptyMessageShows() {
        val (_, binding) = openSdcardScreen()
        val emptyMsg = binding.root.findViewById<View>(R.id.tv_empty_sdcard_msg)
        waitFor { emptyMsg.visibility == View.VISIBLE }
        assertEquals(View.GONE, binding.clSdcard.visibility)
        assertEquals(View.GONE, binding.loadingProgress.visibility)
    }
}
