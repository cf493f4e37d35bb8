/*
 * Checks the player hand-off both ways. Tapping a favourite row starts PlayerActivity for a
 * result, with the lecture parcelled under "video_info" inside a bundle extra of the same key. A
 * returned lecture is stored, which changes its course progress and the recent list. The second
 * test builds PlayerActivity with such an intent and checks that it reads the lecture.
 */
package com.telbemex.russiatab.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.telbemex.russiatab.R
import com.telbemex.russiatab.data.AppDatabase
import com.telbemex.russiatab.data.Course
import com.telbemex.russiatab.data.Lecture
import com.telbemex.russiatab.databinding.FragmentFavoriteLecturesBinding
import com.telbemex.russiatab.databinding.FragmentRecentLecturesBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.sql.Date

@RunWith(RobolectricTestRunner::class)
class PlayerActivityTest {
    @Test
    fun tappedLectureGoesToThePlayerAndItsResultIsStoredWithTheCourseProgress() {
        fillDatabase {
            it.courseDao().insertAll(listOf(Course(1, "Grammar", "", 1, 0)))
            it.lectureDao().insertAll(listOf(lecture("Alphabet", favorite = 1000)))
        }
        val activity = openFromMenu(R.id.tv_menu_favorite_lectures)
        val list = activity.shownBinding<FragmentFavoriteLecturesBinding>().rvLectures
        waitFor { list.childCount == 1 }
        list.getChildAt(0).performClick()

        // Robolectric records the result request instead of launching the player, and the tap must
        // have used request code 7777.
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(7777, started.requestCode)
        assertEquals(PlayerActivity::class.java.name, started.intent.component!!.className)
        val played = started.intent.getBundleExtra("video_info")!!.getParcelable<Lecture>("video_info")!!
        assertEquals("Alphabet", played.lectureName)

        // These edits act as the player; the reply uses the same nested bundle layout.
        played.lectureDate = Date(5000)
        played.lectureProgress = 100
        val result = Intent().putExtra("video_info", Bundle().apply { putParcelable("video_info", played) })
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, result)
        val course = AppDatabase.getInstance(RuntimeEnvironment.getApplication()).courseDao().get("Grammar")
        // Room's LiveData runs its query only while it has an active observer, so an empty
        // observer is attached before polling. With its only lecture at 100, the course is
        // expected at 100.
        course.observeForever { }
        waitFor { course.value?.courseProgress == 100 }

        activity.findViewById<android.view.View>(R.id.tv_menu_recent_lectures).performClick()
        waitFor { activity.shownFragment() is RecentLecturesFragment && activity.shownFragment()?.view != null }
        val recent = activity.shownBinding<FragmentRecentLecturesBinding>().rvLectures
        // The returned lecture carries a lectureDate, and the recent screen is expected to list
        // it.
        waitFor { shownNames(recent) == listOf("Alphabet") }
    }

    @Test
    fun playerReadsTheLectureItIsGiven() {
        val given = lecture("Alphabet")
        val intent = Intent(RuntimeEnvironment.getApplication(), PlayerActivity::class.java)
            .putExtra("video_info", Bundle().apply { putParcelable("video_info", given) })
        val controller = Robolectric.buildActivity(PlayerActivity::class.java, intent)
        // buildActivity only constructs the activity, so nothing has been read before create().
        assertNull(controller.get().mVideoData)
        // Past reading the lecture, the player reaches the server's hidden-string setup, which
        // throws while its data is empty.
        runCatching { controller.create() }
        // Compared by filePath, because the lecture read from the intent need not be the same
        // object as given.
        assertEquals(given.filePath, controller.get().mVideoData!!.filePath)
    }
}
