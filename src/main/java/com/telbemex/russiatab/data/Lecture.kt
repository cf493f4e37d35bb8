/*
 * Room entity for a lecture that also implements the player's VideoData and is written into a
 * Parcel by hand. writeToParcel and CREATOR.createFromParcel must use exactly the same field
 * order. The nullable dates travel through writeValue and readValue as boxed Long epoch
 * milliseconds, so a null date comes back as null. favoriteDate is not a constructor parameter, so
 * it is written last and assigned after the object is built.
 */
package com.telbemex.russiatab.data

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.telbemex.player.data.VideoData
import java.sql.Date

/**
 * 강의: one recording file of the card, keyed by its path. It travels to the player as a
 * Parcelable under "video_info".
 */
@Entity(tableName = "lecture")
data class Lecture(
    @ColumnInfo(name = "lecture_order") val lectureOrder: Int,
    @ColumnInfo(name = "lecture_name") override val lectureName: String,
    @ColumnInfo(name = "lecture_thumbnail") val lectureThumbnail: String,
    @PrimaryKey @ColumnInfo(name = "file_path") override val filePath: String,
    @ColumnInfo(name = "lecture_date") override var lectureDate: Date?,
    @ColumnInfo(name = "lecture_progress") override var lectureProgress: Int,
    /** Milliseconds. */
    @ColumnInfo(name = "lecture_total_time") override var lectureTotalTime: Long,
    @ColumnInfo(name = "lecture_current_time") var lectureCurrentTime: Long,
    @ColumnInfo(name = "is_favorite") var isFavorite: Boolean,
    @ColumnInfo(name = "course_name") val courseName: String
) : VideoData {
    /**
     * Declared in the body rather than the constructor, so the data class's equals, hashCode, copy
     * and toString ignore it, while Room still maps it to its own column.
     */
    @ColumnInfo(name = "favorite_date")
    var favoriteDate: Date? = null

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(lectureOrder)
        dest.writeString(lectureName)
        dest.writeString(lectureThumbnail)
        dest.writeString(filePath)
        // writeValue records a null marker for a null Long, so readDate returns null instead of a
        // zero timestamp.
        dest.writeValue(lectureDate?.time)
        dest.writeInt(lectureProgress)
        dest.writeLong(lectureTotalTime)
        dest.writeLong(lectureCurrentTime)
        dest.writeByte(if (isFavorite) 1 else 0)
        dest.writeString(courseName)
        dest.writeValue(favoriteDate?.time)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Lecture> {
            override fun createFromParcel(source: Parcel): Lecture {
                // These reads mirror writeToParcel one for one. readString()!! would throw on a
                // null string, but writeToParcel only writes the non-null name, thumbnail, path
                // and course fields.
                val lecture = Lecture(
                    source.readInt(),
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    readDate(source),
                    source.readInt(),
                    source.readLong(),
                    source.readLong(),
                    source.readByte().toInt() != 0,
                    source.readString()!!
                )
                lecture.favoriteDate = readDate(source)
                return lecture
            }

            override fun newArray(size: Int): Array<Lecture?> = arrayOfNulls(size)
        }

        private fun readDate(source: Parcel): Date? =
            (source.readValue(Long::class.java.classLoader) as Long?)?.let { Date(it) }
    }
}
