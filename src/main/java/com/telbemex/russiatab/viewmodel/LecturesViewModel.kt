/*
 * Gives the lecture screens their data: most calls pass straight to an AppRepository that this
 * view model creates, and return its LiveData. The favourite and recent lists take two steps. A
 * fetch stores a fresh LiveData in a field, and a getter returns that field, so a caller must
 * fetch before observing.
 */
package com.telbemex.russiatab.viewmodel

import android.app.Application
import androidx.databinding.ObservableField
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.telbemex.russiatab.data.AppRepository
import com.telbemex.russiatab.data.Course
import com.telbemex.russiatab.data.Lecture
import com.telbemex.russiatab.data.SdcardInfo

class LecturesViewModel(application: Application) : AndroidViewModel(application) {
    private val mRepository = AppRepository(application)

    /**
     * Placeholders with no value, so an observer attached before the fetch never receives
     * anything.
     */
    private var mFavoriteLectureList: LiveData<List<Lecture>> = MutableLiveData()
    private var mRecentLectureList: LiveData<List<Lecture>> = MutableLiveData()
    /**
     * RecentLecturesFragment sets it from each list it receives; it starts false.
     */
    private val mIsEmptyLecture = ObservableField<Boolean>(false)

    /** true shows the chosen course's lectures, false the course list. */
    val showLectureList = ObservableField<Boolean>(false)

    fun isEmptyLecture(): ObservableField<Boolean> {
        return mIsEmptyLecture
    }

    fun getSDCardInfo(): LiveData<SdcardInfo> {
        return mRepository.getSDCardInfo(getApplication())
    }

    fun getCourseList(): LiveData<List<Course>> {
        return mRepository.getCourseList()
    }

    fun getCourse(courseName: String): LiveData<Course> {
        return mRepository.getCourse(courseName)
    }

    /**
     * AppRepositoryTest shows sorting 0 following lecture order, 1 sorting names ascending and 2
     * sorting names descending.
     */
    fun getLectureList(courseName: String, sorting: Int): LiveData<List<Lecture>> {
        return mRepository.getLectureList(courseName, sorting)
    }

    fun getCompleteLectureCnt(courseName: String): LiveData<Int> {
        return mRepository.getCompleteLectureCnt(courseName)
    }

    fun updateCourse(course: Course) {
        mRepository.updateCourse(course)
    }

    fun updateLecture(lecture: Lecture) {
        mRepository.updateLecture(lecture)
    }

    fun getFavoriteLectureList() {
        // Replaces the field, so an observer already on the old LiveData never sees the new list.
        mFavoriteLectureList = mRepository.getFavoriteLectureList()
    }

    fun getFavoriteLectureListLiveData(): LiveData<List<Lecture>> {
        return mFavoriteLectureList
    }

    fun getRecentLectureList() {
        mRecentLectureList = mRepository.getRecentLectureList()
    }

    fun getRecentLectureListLiveData(): LiveData<List<Lecture>> {
        return mRecentLectureList
    }
}
