package com.telbemex.russiatab.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 과목: one course folder of the card. The name is the key that lectures link to.
 */
@Entity(tableName = "course")
data class Course(
    @ColumnInfo(name = "course_order") val courseOrder: Int,
    @PrimaryKey @ColumnInfo(name = "course_name") val courseName: String,
    @ColumnInfo(name = "course_thumbnail") val courseThumbnail: String,
    @ColumnInfo(name = "lecture_cnt") val lectureCnt: Int,
    @ColumnInfo(name = "course_progress") var courseProgress: Int
)
