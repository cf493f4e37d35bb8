/*
 * Receives the course of a tapped row; CourseListAdapter gives it to each row's binding.
 */
package com.telbemex.russiatab.ui.callback

import com.telbemex.russiatab.data.Course

interface CourseClickCallback {
    fun onClick(course: Course)
}
