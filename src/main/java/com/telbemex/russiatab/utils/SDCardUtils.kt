/*
 * Finds removable external storage paths and reports free and total space on the first one found,
 * plus helpers for file extensions and size formatting. isAvailableSdcard gates the path lookup,
 * and the lookup in turn feeds hasRootFolder and both size methods, which look only at the first
 * path found. The lookup first derives storage roots from the app's external files dirs. If that
 * finds nothing, it falls back to parsing shell mount output. In both cases it then filters
 * candidates by a name pattern that depends on the API level.
 */
package com.telbemex.russiatab.utils

import android.content.Context
import android.os.Build
import android.os.Environment
import android.os.StatFs
import androidx.core.os.EnvironmentCompat
import java.io.File
import java.text.DecimalFormat

/**
 *
 * SD카드 관련 유틸 static class.
 *
 */
@SuppressWarnings("serial")
class SDCardUtils {
    companion object {
        /** sdcard 루트 폴더 **/
        const val ROOT_FOLDER_NAME = "spain"

        /** resource 파일 확장자 **/
        const val JPG_EXT = ".jpg"
        const val PNG_EXT = ".png"
        const val MS4_EXT = ".MS4"
        const val MS4_MP4_EXT = ".mp4.MS4"
        const val NCG_EXT = ".ncg"
        const val NCG_MP4_EXT = ".mp4.ncg"

        /**
         * Sentinel returned by the size methods when no storage can be measured.
         */
        const val ERROR = -1L

        @JvmStatic
        fun hasRootFolder(context: Context): Boolean {
            val storageDirs = getExternalStorageDirectories(context)
            if (storageDirs.isEmpty() || storageDirs[0] == null) {
                return false
            }

            // Checks only the first storage root, joined with the root folder name.
            return File(storageDirs[0] + File.separator + ROOT_FOLDER_NAME).exists()
        }

        /**
         * 사용디바이스에서 사용가능한 SD카드 있는지 체크
         */
        @JvmStatic
        fun isAvailableSdcard(context: Context): Boolean {
            // getExternalFilesDirs yields an entry per storage volume, with null for a volume that
            // is not currently usable. Any null entry makes this false, and an empty array also
            // returns false.
            val outputPaths = context.getExternalFilesDirs(null)
            outputPaths.forEach {
                if (it == null) {
                    return false
                }
            }
            return outputPaths.isNotEmpty()
        }

        /**
         * 사용가능한 외부메모리 크기
         * @return Bytes, 에러시 SDCardUtils.ERROR
         */
        @JvmStatic
        fun getAvailableExternalMemorySize(context: Context): Long {
            if (isAvailableSdcard(context)) {
                val storageDirs = getExternalStorageDirectories(context)
                var availableSpace: Long = ERROR
                if (storageDirs.isNotEmpty()) {
                    // For example, a block size of 4096 and 1,000,000 available blocks give
                    // 4,096,000,000 bytes.
                    val stat = StatFs(storageDirs[0])
                    val blockSize = stat.blockSizeLong
                    val availableBlocks = stat.availableBlocksLong
                    availableSpace = blockSize * availableBlocks
                }
                return availableSpace
            }
            return ERROR
        }

        /**
         * 전체 외부 메모리 크기
         *
         * @return Bytes, 에러시 SDCardUtils.ERROR
         */
        @JvmStatic
        fun getTotalExternalMemorySize(context: Context): Long {
            if (isAvailableSdcard(context)) {
                val storageDirs = getExternalStorageDirectories(context)
                var totalSpace: Long = ERROR
                if (storageDirs.isNotEmpty()) {
                    val stat = StatFs(storageDirs[0])
                    val blockSize = stat.blockSizeLong
                    val totalBlocks = stat.blockCountLong
                    totalSpace = blockSize * totalBlocks
                }
                return totalSpace
            }
            return ERROR
        }

        /**
         * 디바이스 외부스토리지 리스트
         * @return 주소 리스트
         */
        fun getExternalStorageDirectories(context: Context): Array<String> {
            val results = ArrayList<String>()
            // When the check fails, an empty array is returned without trying either method.
            if (isAvailableSdcard(context)) {
                // 킷캣 이상: getExternalFilesDirs 경로에서 외부 SD카드 경로 추출
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    val externals = context.getExternalFilesDirs(null)
                    for (fileObj: File? in externals) {
                        fileObj?.let {
                            // Keeps the part before "/Android"; for example,
                            // "/storage/1A2B-3C4D/Android/data/x/files" becomes
                            // "/storage/1A2B-3C4D".
                            val path = fileObj.path.split("/Android".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                            val addPath: String = path[0]
                            // On Lollipop and later, only removable volumes are kept. Before that,
                            // the test is whether the volume's state is mounted.
                            if (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) Environment.isExternalStorageRemovable(fileObj) else Environment.MEDIA_MOUNTED.equals(EnvironmentCompat.getStorageState(fileObj))) {
                                results.add(addPath)
                            }
                        }
                    }
                }
                if (results.isEmpty()) { // Method 2 for all versions
                    var output = ""
                    try {
                        // stderr is merged into stdout, and the process is awaited before its
                        // output is read. On any exception the output stays empty, so this method
                        // adds nothing.
                        val process = ProcessBuilder().command("sh", "-c", "mount | grep /dev/block/vold").redirectErrorStream(true).start()
                        process.waitFor()
                        val inputStream = process.inputStream
                        val buffer = ByteArray(1024)
                        val builder = StringBuilder()
                        var count = 0
                        while (inputStream.read(buffer).also { count = it } != -1) {
                            builder.append(String(buffer, 0, count))
                        }
                        output = builder.toString()
                        inputStream.close()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // Trimming every character up to a space also strips control characters, so
                    // output made only of whitespace is ignored.
                    if (output.trim { it <= ' ' }.isNotEmpty()) {
                        val devicePoints = output.split("\n").dropLastWhile { it.isEmpty() }
                                .toTypedArray()
                        for (i in devicePoints.indices) {
                            val fields = devicePoints[i].split(" ").dropLastWhile { it.isEmpty() }
                                    .toTypedArray()
                            // Takes the third space-separated field of each mount line as a
                            // candidate path.
                            results.add(fields[2])
                        }
                    }
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    var i = 0
                    while (i < results.size) {
                        // Keeps only paths ending in four hex digits, a dash and four hex digits.
                        // removeAt(i--) followed by i++ keeps the index on the element that moved
                        // into the removed slot.
                        if (!results[i].toLowerCase().matches(".*[0-9a-f]{4}[-][0-9a-f]{4}".toRegex())) {
                            results.removeAt(i--)
                        }
                        i++
                    }
                } else {
                    var i = 0
                    while (i < results.size) {
                        // Before Marshmallow, a path survives if it contains "ext" or "sdcard", in
                        // any letter case.
                        if (!results[i].toLowerCase().contains("ext") && !results[i].toLowerCase()
                                        .contains("sdcard")) {
                            results.removeAt(i--)
                        }
                        i++
                    }
                }
            }

            return results.toTypedArray()
        }

        @JvmStatic
        fun isNcgExt(fileName: String): Boolean {
            // Compares the text from the last dot onward, or the whole name when there is no dot.
            // The match is case-sensitive, so "a.mp4.ncg" matches but "a.NCG" does not.
            return fileName.substring(fileName.lastIndexOf(".").coerceAtLeast(0), fileName.length) == NCG_EXT
        }

        @JvmStatic
        fun isMs4Ext(fileName: String): Boolean {
            return fileName.substring(fileName.lastIndexOf(".").coerceAtLeast(0), fileName.length) == MS4_EXT
        }

        @JvmStatic
        fun bytesToGigaByte(size: Long): String {
            // Uses decimal gigabytes; for example, 1,500,000,000 bytes gives "1.5", since "#.##"
            // keeps at most two decimals and drops trailing zeros.
            return floatForm(size.toDouble() / (1000 * 1000 * 1000))
        }

        private fun floatForm(d: Double): String {
            return DecimalFormat("#.##").format(d)
        }
    }
}
