/*
 * Shared base for the lecture screens. It creates a LecturesViewModel scoped to this fragment in
 * onCreate, so mViewModel must not be touched before then. Saving goes through updateLecture,
 * which writes the lecture and then recomputes the course's completion percentage from two
 * one-shot reads: first the course, then its count of completed lectures. The click callback links
 * list rows to favourite toggling and to launching the player activity.
 */
package com.telbemex.russiatab.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.telbemex.player.data.VideoData
import com.telbemex.russiatab.R
import com.telbemex.russiatab.data.Course
import com.telbemex.russiatab.data.Lecture
import com.telbemex.russiatab.ui.callback.LectureClickCallback
import com.telbemex.russiatab.utils.Logger
import com.telbemex.russiatab.utils.Utils
import com.telbemex.russiatab.viewmodel.LecturesViewModel
import java.sql.Date

open class BaseLecturesFragment<T : ViewDataBinding> : BaseBindingFragment<T>() {
    lateinit var mViewModel: LecturesViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment is the scope, so each screen built on this class gets its own view model
        // instance.
        mViewModel = ViewModelProviders.of(this).get(LecturesViewModel::class.java)
    }

    internal fun updateCourse(course: Course) {
        mViewModel.updateCourse(course)
    }

    private fun updateCourseProgress(courseName: String) {
        // Both reads use observeOnce, so each callback handles only the first value, and the count
        // is read only after a non-null course arrives.
        mViewModel.getCourse(courseName).observeOnce(Observer { course ->
            if (course != null) {
                // 강좌 진행률 업데이트
                mViewModel.getCompleteLectureCnt(courseName)
                        .observeOnce(Observer { completeCount ->
                            if (completeCount != null) {
                                // Example: 3 of 8 lectures complete gives 3 / 8 * 100 = 37.5, and
                                // toInt truncates that to 37.
                                val progress: Float =
                                        completeCount.toFloat() / course.lectureCnt.toFloat() * 100

                                // 강좌 진행률이 달라졌다면 DB UPDATE
                                if (course.courseProgress != progress.toInt()) {
                                    // The course is written only when the truncated value differs,
                                    // so an unchanged percentage causes no update.
                                    course.courseProgress = progress.toInt()
                                    updateCourse(course)
                                }
                            }
                        })
            }
        })
    }

    fun updateLecture(lecture: Lecture) {
        Logger.d("RussiaDirectory", "updateLecture")
        mViewModel.updateLecture(lecture)
        // Progress is recomputed after every lecture save, keyed by the lecture's own courseName.
        updateCourseProgress(lecture.courseName)
    }

    fun showSDCardFragment() {
        val activity = activity
        // Only MainActivity hosts the SD card screen; under any other host this does nothing.
        if (activity != null && activity is MainActivity) {
            activity.showSDCardFragment()
        }
    }

    fun startPlayer(lecture: Lecture) {
        val activity = activity
        if (activity != null) {
            val intent = Intent(activity, PlayerActivity::class.java)

            val bundle = Bundle()
            bundle.classLoader = VideoData::class.java.classLoader
            // The lecture is parcelled into a bundle under "video_info", and that bundle goes into
            // the intent under the same key, so the receiver must unwrap both levels.
            bundle.putParcelable("video_info", lecture)
            intent.putExtra("video_info", bundle)

            // Started from the activity, so REQUEST_PLAYER returns to the activity's
            // onActivityResult, not this fragment.
            activity.startActivityForResult(intent, MainActivity.REQUEST_PLAYER)
        }
    }

    fun updateFavoriteDate(lecture: Lecture, isFavorite: Boolean) {
        // The date is stamped on both on and off toggles, so it records the latest change. Unlike
        // updateLecture, this does not recompute course progress.
        lecture.isFavorite = isFavorite
        lecture.favoriteDate = Date(System.currentTimeMillis())
        mViewModel.updateLecture(lecture)
    }

    /**
     * A row's checkbox toggles the lecture's favourite with a snackbar; a tap on the row plays it.
     * The lectures, recent and favourite screens all hand it to their adapter.
     */
    internal val lectureClickCallback = object : LectureClickCallback {
        override fun onClickFavorite(view: View, lecture: Lecture) {
            // The new state comes from the lecture object, not the view. The view's selected state
            // is updated before the database write.
            val isFavorite = !lecture.isFavorite
            view.isSelected = isFavorite

            updateFavoriteDate(lecture, isFavorite)
            if (isFavorite) {
                Utils.showSnackBar(view.rootView, getString(R.string.alert_favorite_on))
            } else {
                Utils.showSnackBar(view.rootView, getString(R.string.alert_favorite_off))
            }
        }

        override fun onClickLecture(lecture: Lecture) {
            startPlayer(lecture)
        }
    }
}
