/*
 * Room access to the course table: the two queries return LiveData that re-emits when the table
 * changes, while the other calls run on the caller's thread.
 */
package com.telbemex.russiatab.data

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface CourseDao {
    @Query("SELECT * FROM course ORDER BY course.course_order ASC")
    fun all(): LiveData<List<Course>>

    @Query("SELECT * FROM course WHERE course.course_name = :courseName")
    fun get(courseName: String): LiveData<Course>

    /**
     * Rows are matched by course_name, the primary key, so a course whose name is not stored
     * changes nothing.
     */
    @Update
    fun update(course: Course)

    /**
     * A rescanned course with an existing name replaces the stored row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(courses: List<Course>)

    @Query("SELECT COUNT(*) FROM course")
    fun courseCount(): Int

    @Query("DELETE FROM course")
    fun deleteAll()
}
