/*
 * Room data-access interface for the lecture table. Its LiveData queries are re-run by Room
 * whenever the table changes. The insert, update, delete and plain Int counts run as blocking
 * calls. Lists can be filtered by course and ordered by name or lecture_order, or narrowed to rows
 * that carry a lecture date or a favourite date.
 */
package com.telbemex.russiatab.data

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface LectureDao {
    @Query("SELECT COUNT(*) FROM lecture")
    fun count(): LiveData<Int>

    /**
     * Rows with a null lecture_date are left out, so a lecture appears here only once that date is
     * set; newest first.
     */
    @Query("SELECT * FROM lecture WHERE lecture.lecture_date IS NOT NULL ORDER BY lecture.lecture_date DESC")
    fun recentList(): LiveData<List<Lecture>>

    /**
     * Needs both the flag (true by default) and a non-null favorite_date, newest favourite first.
     */
    @Query("SELECT * FROM lecture WHERE lecture.is_favorite = :isFavorite AND lecture.favorite_date IS NOT NULL ORDER BY lecture.favorite_date DESC")
    fun favoriteList(isFavorite: Boolean = true): LiveData<List<Lecture>>

    @Query("SELECT * FROM lecture")
    fun all(): LiveData<List<Lecture>>

    /**
     * REPLACE removes the clashing row and inserts the new one, so re-importing a lecture
     * overwrites it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(lectures: List<Lecture>)

    @Update
    fun update(lecture: Lecture)

    @Query("DELETE FROM lecture")
    fun deleteAll()

    /**
     * For "abc" the pattern becomes '%abc%'. A null name makes the concatenation NULL, and then no
     * row matches.
     */
    @Query("SELECT * FROM lecture WHERE lecture.lecture_name LIKE '%' || :lectureName || '%'")
    fun searchLectureList(lectureName: String?): LiveData<List<Lecture>>

    @Query("SELECT * FROM lecture WHERE lecture.course_name = :courseName ORDER BY lecture.lecture_name ASC")
    fun listOrderByASC(courseName: String): LiveData<List<Lecture>>

    @Query("SELECT * FROM lecture WHERE lecture.course_name = :courseName ORDER BY lecture.lecture_name DESC")
    fun listOrderByDESC(courseName: String): LiveData<List<Lecture>>

    @Query("SELECT * FROM lecture WHERE lecture.course_name = :courseName ORDER BY lecture.lecture_order ASC")
    fun listOrderByRecommend(courseName: String): LiveData<List<Lecture>>

    @Query("SELECT COUNT(*) FROM lecture")
    fun lectureCount(): Int

    /**
     * Counts only rows at exactly 100 progress, which excludes null progress.
     */
    @Query("SELECT COUNT(lecture_progress) FROM lecture WHERE lecture.course_name = :courseName AND lecture.lecture_progress = 100")
    fun completeListCount(courseName: String): LiveData<Int>

    @Query("SELECT COUNT(lecture_progress) FROM lecture WHERE lecture.course_name = :courseName AND lecture.lecture_progress = 100")
    fun completeListCountInt(courseName: String): Int
}
