package com.telbemex.russiatab.ui.callback

import android.view.View
import com.telbemex.russiatab.data.Lecture

/**
 * Clicks of a lecture row: the favourite checkbox and the row itself.
 */
interface LectureClickCallback {
    fun onClickFavorite(view: View, lecture: Lecture)

    fun onClickLecture(lecture: Lecture)
}
