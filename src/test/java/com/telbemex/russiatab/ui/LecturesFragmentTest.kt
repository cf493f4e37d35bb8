/*
 * Checks the lectures screen. A course row opens that course's lectures, and the sort chosen from
 * the info popup is saved through PrefManager and reorders the list. Back returns to the courses,
 * and a sort saved in advance is applied when the screen opens. Every test starts from readCard's
 * one course and three lectures.
 */
package com.telbemex.russiatab.ui

import android.view.View
import android.view.ViewGroup
import com.telbemex.russiatab.R
import com.telbemex.russiatab.data.Course
import com.telbemex.russiatab.databinding.FragmentLecturesBinding
import com.telbemex.russiatab.utils.PrefManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LecturesFragmentTest {
    private val app = RuntimeEnvironment.getApplication()

    /** A card read into the database: one course, lectures whose three orders all differ. */
    @Before
    fun readCard() {
        fillDatabase {
            it.courseDao().insertAll(listOf(Course(1, "Grammar", "/card/Grammar.png", 3, 0)))
            // Orders 1, 2 and 3 go to C, A and B, and the insertion order is A, C, B. A list
            // sorted by order, by name or left as inserted therefore looks different in each case.
            it.lectureDao().insertAll(listOf(lecture("A", order = 2), lecture("C", order = 1), lecture("B", order = 3)))
        }
    }

    private fun openCourse(): FragmentLecturesBinding {
        val binding = openFromMenu(R.id.tv_menu_lectures).shownBinding<FragmentLecturesBinding>()
        // The click waits until the course list has exactly one child, so it lands on the Grammar
        // row.
        waitFor { binding.rvCourses.childCount == 1 }
        binding.rvCourses.getChildAt(0).performClick()
        return binding
    }

    @Test
    fun coursesToLecturesSortAndBack() {
        val binding = openCourse()
        // Nothing saved: 추천순, by lecture order.
        waitFor { shownNames(binding.rvLectures) == listOf("C", "A", "B") }
        assertEquals(View.GONE, binding.rvCourses.visibility)

        binding.llInfo.performClick()
        val popup = shadowOf(app).latestPopupWindow
        (popup.contentView as ViewGroup).getChildAt(2).performClick()  // 최신순
        assertEquals(2, PrefManager(app).getSortLecture())
        assertFalse(popup.isShowing)
        // For these three lectures, C, B, A is their names in descending order.
        waitFor { shownNames(binding.rvLectures) == listOf("C", "B", "A") }

        binding.ivBack.performClick()
        waitFor { binding.rvCourses.visibility == View.VISIBLE }
        assertEquals(View.GONE, binding.rvLectures.visibility)
    }

    @Test
    fun savedOrderIsUsedByANewScreen() {
        PrefManager(app).setSortLecture(1)  // 녹화순, by name
        val binding = openCourse()
        waitFor { shownNames(binding.rvLectures) == listOf("A", "B", "C") }
    }
}
