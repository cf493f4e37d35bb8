/*
 * Checks CustomBinder.setTime on a TextView, which takes milliseconds. Zero hides the view; a time
 * of an hour uses the hour format and a time of minutes uses the shorter one.
 */
package com.telbemex.russiatab.utils

import android.view.View
import android.widget.TextView
import com.telbemex.russiatab.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CustomBinderTest {
    @Test
    fun totalTimeIsHiddenAtZeroAndNamesHoursFromOneHourOn() {
        val app = RuntimeEnvironment.getApplication()
        val view = TextView(app)

        CustomBinder.setTime(view, 0L)
        assertEquals(View.GONE, view.visibility)

        // 3,725,000 ms is 3,725 s, that is 1 h 2 min 5 s; the 125,000 ms below is 2 min 5 s.
        CustomBinder.setTime(view, 3_725_000L)
        assertEquals(View.VISIBLE, view.visibility)
        assertEquals(app.getString(R.string.lecture_total_time_format_2, 1, 2, 5), view.text.toString())

        CustomBinder.setTime(view, 125_000L)
        assertEquals(app.getString(R.string.lecture_total_time_format_1, 2, 5), view.text.toString())
    }
}
