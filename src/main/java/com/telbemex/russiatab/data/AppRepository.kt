package com.telbemex.russiatab.data

import android.app.Application
import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.telbemex.russiatab.utils.Logger
import com.telbemex.russiatab.utils.SDCardUtils

import java.io.File

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class AppRepository(application: Application) {

    private val mCourseDao: CourseDao
    private val mLectureDao: LectureDao

    init {
        val database = AppDatabase.getInstance(application)
        mCourseDao = database.courseDao()
        mLectureDao = database.lectureDao()
    }

    fun getCourseList(): LiveData<List<Course>> {
        return mCourseDao.all()
    }

    fun getCourse(courseName: String): LiveData<Course> {
        return mCourseDao.get(courseName)
    }

    fun getLectureList(courseName: String, sorting: Int): LiveData<List<Lecture>> {
        // 0 sorts by recommendation, 1 by recording order, and any other value sorts newest first.
        return when (sorting) {
            0 -> mLectureDao.listOrderByRecommend(courseName)   // 추천순
            1 -> mLectureDao.listOrderByASC(courseName)         // 녹화순
            else -> mLectureDao.listOrderByDESC(courseName)     // 최신순
        }
    }

    fun getSearchLectureList(keyword: String): LiveData<List<Lecture>> {
        return mLectureDao.searchLectureList(keyword)
    }

    fun getLectureCnt(): LiveData<Int> {
        return mLectureDao.count()
    }

    fun getCompleteLectureCnt(courseName: String): LiveData<Int> {
        return mLectureDao.completeListCount(courseName)
    }

    private fun getLectureSize(context: Context): String {
        val availableSize = SDCardUtils.getAvailableExternalMemorySize(context)
        val totalSize = SDCardUtils.getTotalExternalMemorySize(context)
        // Used space is total minus available, e.g. 64 GB total with 20 GB free gives 44 GB.
        val usedSize = totalSize - availableSize
        return SDCardUtils.bytesToGigaByte(usedSize)
    }

    fun getRecentLectureList(): LiveData<List<Lecture>> {
        return mLectureDao.recentList()
    }

    fun getFavoriteLectureList(): LiveData<List<Lecture>> {
        return mLectureDao.favoriteList()
    }

    fun updateCourse(course: Course) {
        GlobalScope.async {
            mCourseDao.update(course)
        }
    }

    fun updateLecture(lecture: Lecture) {
        GlobalScope.async {
            mLectureDao.update(lecture)
        }
    }

    fun initSdCardData(sdcardPath: String) {
        val courseList = mutableListOf<Course>()
        val lectureList = mutableListOf<Lecture>()

        val dir = File(sdcardPath)
        // 폴더가 있는지 체크 후
        if (dir.exists()) {
            // 파일 가져오기
            val dirs = dir.listFiles()
            // 하위에 폴더 또는 파일이 있는 경우 처리
            dirs?.forEach {

                /*
                * Course 과목 정렬 순서, 과목명
                * sdcard 하위 폴더 분석해 Course DB 저장하기
                * 1. .ncg 또는 .MS4 파일 존재하는 폴더만
                * 2. 파일/폴더단위 .으로 분할해 파싱하기
                * 이미지는 .png 확장자
                * */
                if (it.isDirectory) {
                    // 녹화파일 존재하는지 체크
                    val lectureCnt = it.listFiles { _, name ->
                        name.endsWith(".ncg") || name.endsWith(".MS4")
                    }?.size ?: 0

                    // 최종적으로 과목폴더 및 녹화파일이 존재하면 DB 저장
                    if (lectureCnt > 0) {
                        // 과목폴더의 풀경로에 .png 붙여 이미지파일 이름만들기
                        val imagePath = "${it.absolutePath}.png"

                        var order = 0
                        var name = it.name
                        if (it.name.contains(".")) {
                            order = getOrder(it.name)
                            name = getName(name)
                        }

                        // lectureCnt counts only recording files directly inside this folder, not
                        // files in nested folders.
                        val course = Course(order, name, imagePath, lectureCnt, 0)
                        courseList.add(course)

                        // 하위 폴더(과목폴더) 밑 녹화파일 체크
                        val subSdcardPath = it.absolutePath
                        // The recursive call collects and inserts the subfolder's lectures on its
                        // own. This call's lists hold only direct subfolders as courses and direct
                        // files as lectures.
                        initSdCardData(subSdcardPath)
                    }
                }
                // 파일일 경우 ncg, MS4 확장자 체크 후 대상만 강의 리스트 db 구축
                else if (it.isFile) {
                    try {
                        val filePath = it.absolutePath
                        // The course name is the parent folder's name with its order prefix
                        // stripped. That is the same name stored for the folder's Course, and it
                        // is what links lectures to their course.
                        var name = it.parentFile.name
                        if (it.name.contains(".")) {
                            name = getName(name)
                        }

                        if (SDCardUtils.isNcgExt(filePath)) {
                            // .mp4.ncg 파싱
                            var lectureName = it.name
                            // If the name ends in ".ncg" without ".mp4.ncg", extensionStart is -1 and
                            // substring throws. The catch below logs it and skips only this file.
                            val extensionStart = lectureName.lastIndexOf(".mp4.ncg")
                            lectureName = lectureName.substring(0, extensionStart)

                            var order = 0
                            if (lectureName.contains(".")) {
                                order = getOrder(lectureName)
                                lectureName = getName(lectureName)
                            }

                            // 상위폴더 경로에 .lecture.png 붙여 이미지 경로 만들기
                            val imagePath = "${it.parent}.lecture.png"
                            // Every lecture in a folder shares one image, "<folder
                            // path>.lecture.png", which sits beside the folder rather than inside
                            // it.
                            val lecture =
                                Lecture(order, lectureName, imagePath, filePath, null, 0, 0, 0, false, name)
                            lectureList.add(lecture)

                        } else if (SDCardUtils.isMs4Ext(filePath)) {
                            // .mp4.MS4 파싱
                            var lectureName = it.name
                            val extensionStart = lectureName.lastIndexOf(".mp4.MS4")
                            lectureName = lectureName.substring(0, extensionStart)

                            var order = 0
                            if (lectureName.contains(".")) {
                                order = getOrder(lectureName)
                                lectureName = getName(lectureName)
                            }

                            // 상위폴더 경로에 .lecture.png 붙여 이미지 경로 만들기
                            val imagePath = "${it.parent}.lecture.png"
                            val lecture =
                                Lecture(order, lectureName, imagePath, filePath, null, 0, 0, 0, false, name)
                            lectureList.add(lecture)
                        }
                    }
                    catch (e:Exception){
                        Logger.d("RussiaDirectory", e.message?:"")
                    }
                }
            }
        }

        // 과목폴더 및 녹화파일 db 저장
        if (courseList.isNotEmpty()) {
            // The inserts run in the background and are not awaited, so this method returns before
            // any rows are written. Observers see the data through LiveData once the inserts
            // finish.
            insertAllCourse(courseList)
        }
        if (lectureList.isNotEmpty()) {
            insertAllLecture(lectureList)
        }
    }

    fun getSDCardInfo(context: Context): MutableLiveData<SdcardInfo> {
        val sdCardInfo = MutableLiveData<SdcardInfo>()

        // 0. sdcard mount 상태 체크
        if (SDCardUtils.isAvailableSdcard(context)) {
            var sdPath = ""
            var courseCnt = 0
            var lectureCount = 0

            // 1. external 저장소 목록 얻어오기
            val externalDirs = SDCardUtils.getExternalStorageDirectories(context)

            // 2. external 저장소 있을 경우 course, lecture 개수 체크 및 녹화파일 총용량 구하기
            if (externalDirs.isNotEmpty()) {
                // When several external directories are listed, the last non-null one wins.
                for (dir in externalDirs) {
                    if (dir != null) {
                        sdPath = dir
                    }
                }

                // 2.1 course, lecture 개수 조회 후 sdcard 정보 전달
                GlobalScope.launch {
                    // The two counts are awaited one after the other, so the lecture count is
                    // queried only after the course count returns.
                    courseCnt = async { mCourseDao.courseCount() }.await()
                    lectureCount = async { mLectureDao.lectureCount() }.await()

                    // The storage size is read inside the coroutine, off the caller's thread. The
                    // returned LiveData is empty until this post arrives.
                    sdCardInfo.postValue(
                        SdcardInfo(
                            sdPath,
                            courseCnt,
                            lectureCount,
                            getLectureSize(context)
                        )
                    )
                }
            } else {
                // null means no usable external storage was found. Observers must handle a null
                // value.
                sdCardInfo.postValue(null)
            }
        } else {
            sdCardInfo.postValue(null)
        }
        return sdCardInfo
    }

    private fun insertAllCourse(courseList: MutableList<Course>) {
        GlobalScope.async {
            mCourseDao.insertAll(courseList)
        }
    }

    private fun insertAllLecture(lectureList: MutableList<Lecture>) {
        GlobalScope.async {
            mLectureDao.insertAll(lectureList)
        }
    }

    private fun getOrder(name: String): Int {
        // 파일명 . 기준으로 분할하기
        //  ex) 5.과목명1
        //  ex) 5.과목명1.파일명1
        //  ex) 과목명1
        val splitName = name.split(".")

        var order = 0

        // .(점) 기준으로 split하면서 점이 없는 이름(파일명, 폴더명)은 리스트 사이즈로 판별되지 않는 문제 있음. 따라서 조건에 사이즈가 1보다 큼도 추가함
        if (splitName.isNotEmpty() && splitName.size > 1) {
            try {
                // The prefix before the first dot is the sort order, e.g. "5.Grammar" gives 5. A
                // non-numeric prefix or a name with no dot leaves the order at 0.
                order = splitName[0].toInt()
            } catch (e: NumberFormatException) {
                // 숫자가 아니면 정렬순서 0
            }
        }
        return order
    }

    private fun getName(name: String): String {
        var filename = name

        // 파일명 . 기준으로 분할하기
        //  ex) 5.과목명1
        //  ex) 5.과목명1.파일명1
        //  ex) 과목명1
        val splitName = name.split(".")

        // .(점) 기준으로 split하면서 점이 없는 이름(파일명, 폴더명)은 리스트 사이즈로 판별되지 않는 문제 있음. 따라서 조건에 사이즈가 1보다 큼도 추가함
        if (splitName.isNotEmpty() && splitName.size > 1) {
            var len = splitName.size - 1
            filename = ""
            // Keeps every segment after the first and rejoins them with dots, e.g. "5.Course.File"
            // becomes "Course.File". Only the first segment is dropped, so dots inside the name
            // survive.
            for (i in 1..len) {
                if (i >= 2) {
                    filename += "." + splitName[i]
                } else filename += splitName[i]
            }
        }
        // splitName 분할 했을 때 실패면 파일명(폴더명) 그대로.
        return filename
    }

    /**
     * Unlike update and insert, this runs on the caller's thread.
     */
    fun deleteAllCourse() {
        mCourseDao.deleteAll()
    }

    fun deleteAllLecture() {
        mLectureDao.deleteAll()
    }

}
