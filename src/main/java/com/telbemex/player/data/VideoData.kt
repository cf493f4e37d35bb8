package com.telbemex.player.data

import android.os.Parcelable
import java.sql.Date

/**
 * What the player reads from a video it is handed under "video_info", and writes back after
 * playing it.
 */
interface VideoData : Parcelable {
    val filePath: String
    val lectureName: String
    var lectureDate: Date?
    var lectureProgress: Int
    var lectureTotalTime: Long
}
