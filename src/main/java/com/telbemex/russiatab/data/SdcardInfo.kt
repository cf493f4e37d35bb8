package com.telbemex.russiatab.data

/**
 * SD카드 정보: the card's root path, the stored course and lecture counts, and the used space in
 * GB as SDCardUtils.bytesToGigaByte formats it.
 */
data class SdcardInfo(val path: String, val courseCnt: Int, val lectureCnt: Int, val lectureSize: String)
