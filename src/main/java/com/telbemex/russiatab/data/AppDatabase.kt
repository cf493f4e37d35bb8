/*
 * Room database with the course and lecture tables; java.sql.Date columns go through
 * DateConverter, and callers reach both DAOs through the single instance that getInstance returns.
 */
package com.telbemex.russiatab.data

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverter
import androidx.room.TypeConverters
import java.sql.Date

@Database(entities = [Course::class, Lecture::class], version = 1, exportSchema = false)
@TypeConverters(DateConverter::class)
abstract class AppDatabase : RoomDatabase() {
    abstract fun courseDao(): CourseDao

    abstract fun lectureDao(): LectureDao

    companion object {
        private const val DATABASE_NAME = "russiatab.db"

        @Volatile
        private var sInstance: AppDatabase? = null

        /**
         * One database for the whole process, built on the application context at first use.
         */
        fun getInstance(context: Context): AppDatabase {
            // The unlocked read covers the usual case. The second read inside synchronized stops
            // two threads that both saw null from each building a database. @Volatile makes the
            // assigned instance visible to other threads.
            return sInstance ?: synchronized(this) {
                sInstance ?: Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, DATABASE_NAME)
                    .build().also { sInstance = it }
            }
        }
    }
}

/**
 * Stores java.sql.Date as epoch milliseconds.
 */
class DateConverter {
    @TypeConverter
    fun fromTimestamp(value: Long?): Date? = value?.let { Date(it) }

    @TypeConverter
    fun toTimestamp(date: Date?): Long? = date?.time
}
