/*
 * Tests AppRepository under Robolectric against a temporary folder laid out like a card. setUp
 * empties the shared database and creates empty files for courses, recordings and files the import
 * must skip, and most tests then import them through readCard. Results are read from the
 * repository's LiveData with await, which idles the main looper until a condition holds or five
 * seconds pass.
 */
package com.telbemex.russiatab.data

import android.app.Application
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.telbemex.russiatab.utils.SDCardUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowStatFs
import java.io.File
import java.sql.Date
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class AppRepositoryTest {
    @get:Rule
    val tmp = TemporaryFolder()

    private lateinit var app: Application
    private lateinit var repo: AppRepository
    private lateinit var root: File
    private lateinit var spain: File

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        repo = AppRepository(app)
        // The database is a process-wide singleton that outlives each test's application.
        offMain { repo.deleteAllCourse(); repo.deleteAllLecture() }
        // root stands for the card and is named like a volume id; the recordings go under its
        // spain folder, which readCard imports.
        root = tmp.newFolder("1A2B-3C4D")
        spain = File(root, "spain")
        // This gives four courses: Grammar and Reading from numbered folders, Poems nested in
        // Reading, and unnumbered Listening; Empty holds only a text file. It gives seven
        // recordings, since broken.ncg and the .txt and .png files do not count.
        card(
            "2.Grammar/1.Verbs.mp4.MS4", "2.Grammar/3.Nouns.mp4.ncg", "2.Grammar/2.Alphabet.mp4.MS4",
            "2.Grammar/Zeta.mp4.ncg", "2.Grammar.png",
            "1.Reading/1.Story.Part.mp4.MS4", "1.Reading/broken.ncg", "1.Reading/notes.txt",
            "1.Reading/5.Poems/1.Rose.mp4.ncg",
            "Listening/Talk.mp4.MS4", "Empty/readme.txt"
        )
    }

    private fun card(vararg paths: String) = paths.forEach {
        // parentFile is never null here, since every path lies under spain; mkdirs creates nested
        // course folders.
        File(spain, it).apply { parentFile!!.mkdirs(); createNewFile() }
    }

    /**
     * Runs the block on a new thread and joins it, so the work is finished before the test goes on
     * and is not done on the main thread.
     */
    private fun offMain(block: () -> Unit) = thread { block() }.join()

    /** Observes until [done] holds for the value, idling the main looper between short sleeps. */
    private fun <T> LiveData<T>.await(done: (T?) -> Boolean): T? {
        // An empty observer keeps the LiveData active, because a LiveData only updates, and a Room
        // query only runs, while it is observed.
        val observer = Observer<T> { }
        observeForever(observer)
        try {
            val end = System.currentTimeMillis() + 5000
            while (true) {
                shadowOf(Looper.getMainLooper()).idle()
                if (done(value)) return value
                assertTrue("timed out, last value $value", System.currentTimeMillis() < end)
                Thread.sleep(20)
            }
        } finally {
            removeObserver(observer)
        }
    }

    private fun readCard(): List<Lecture> {
        repo.initSdCardData(spain.path)
        repo.getCourseList().await { it?.size == 4 }
        // An empty search matches every lecture, so this returns all 7.
        return repo.getSearchLectureList("").await { it?.size == 7 }!!
    }

    private fun names(list: List<Lecture>?) = list?.map { it.lectureName }

    @Test
    fun initSdCardData_storesCoursesAndLectures_andDeleteAllEmptiesThem() {
        val lectures = readCard()
        val grammar = repo.getCourse("Grammar").await { it != null }!!
        // Order 2 comes from the folder's "2." prefix, the thumbnail is the .png beside the
        // folder, and 4 is Grammar's recording count.
        assertEquals(Course(2, "Grammar", "$spain/2.Grammar.png", 4, 0), grammar)
        assertEquals(
            Lecture(1, "Verbs", "$spain/2.Grammar.lecture.png", "$spain/2.Grammar/1.Verbs.mp4.MS4",
                null, 0, 0, 0, false, "Grammar"),
            lectures.single { it.lectureName == "Verbs" }
        )

        // The deletes run off the main thread, then the live queries must show empty tables.
        offMain { repo.deleteAllCourse(); repo.deleteAllLecture() }
        repo.getCourseList().await { it?.isEmpty() == true }
        repo.getLectureCnt().await { it == 0 }
    }

    @Test
    fun initSdCardData_parsesOrderAndName_skipsBadNcg_readsNestedFolders() {
        val lectures = readCard()
        val courses = repo.getCourseList().await { it?.size == 4 }!!
        // Ordered by course_order; a name without a number keeps order 0; "Empty" has no recordings.
        assertEquals(listOf(0 to "Listening", 1 to "Reading", 2 to "Grammar", 5 to "Poems"),
            courses.map { it.courseOrder to it.courseName })
        assertEquals(Course(5, "Poems", "$spain/1.Reading/5.Poems.png", 1, 0), courses[3])
        // Only the first segment is the order, the rest is the name; "broken.ncg" is skipped.
        assertEquals(
            setOf(Triple(1, "Story.Part", "Reading"), Triple(0, "Talk", "Listening"), Triple(1, "Rose", "Poems")),
            lectures.filter { it.courseName != "Grammar" }
                .map { Triple(it.lectureOrder, it.lectureName, it.courseName) }.toSet()
        )
        // A lecture's thumbnail is its course folder path plus ".lecture.png", whether or not that
        // file exists; none is created here.
        assertEquals("$spain/1.Reading/5.Poems.lecture.png",
            lectures.single { it.lectureName == "Rose" }.lectureThumbnail)
    }

    @Test
    fun recordingChecks_answerFalseForANameWithoutDot() {
        // A name with no dot has no extension, so neither check matches.
        assertFalse(SDCardUtils.isNcgExt("readme"))
        assertFalse(SDCardUtils.isMs4Ext("readme"))
    }

    @Test
    fun getLectureList_sortsByRecommendNameAscAndNameDesc() {
        readCard()
        // Sorting 0 follows lecture order: Zeta 0, Verbs 1, Alphabet 2, Nouns 3; sorting 1 orders
        // names A to Z and sorting 2 orders them Z to A.
        assertEquals(listOf("Zeta", "Verbs", "Alphabet", "Nouns"),
            names(repo.getLectureList("Grammar", 0).await { it?.size == 4 }))
        assertEquals(listOf("Alphabet", "Nouns", "Verbs", "Zeta"),
            names(repo.getLectureList("Grammar", 1).await { it?.size == 4 }))
        assertEquals(listOf("Zeta", "Verbs", "Nouns", "Alphabet"),
            names(repo.getLectureList("Grammar", 2).await { it?.size == 4 }))
    }

    @Test
    fun getSearchLectureList_matchesPartOfTheName() {
        readCard()
        // Lowercase "part" finds "Story.Part", so the match ignores letter case here.
        assertEquals(listOf("Story.Part"), names(repo.getSearchLectureList("part").await { it != null }))
    }

    @Test
    fun counts_followUpdateLectureAndUpdateCourse() {
        val verbs = readCard().single { it.lectureName == "Verbs" }
        assertEquals(7, repo.getLectureCnt().await { it != null })
        assertEquals(0, repo.getCompleteLectureCnt("Grammar").await { it != null })

        // The lecture taken from the list is changed and written back; progress 100 makes it count
        // as complete.
        verbs.lectureProgress = 100
        repo.updateLecture(verbs)
        repo.getCompleteLectureCnt("Grammar").await { it == 1 }

        val grammar = repo.getCourse("Grammar").await { it != null }!!
        grammar.courseProgress = 25
        repo.updateCourse(grammar)
        repo.getCourse("Grammar").await { it?.courseProgress == 25 }
    }

    @Test
    fun recentAndFavoriteLists_followUpdateLecture() {
        val lectures = readCard()
        // A fresh import has no played and no favourite lectures.
        assertEquals(emptyList<String>(), names(repo.getRecentLectureList().await { it != null }))
        assertEquals(emptyList<String>(), names(repo.getFavoriteLectureList().await { it != null }))

        val (talk, rose) = listOf("Talk", "Rose").map { n -> lectures.single { it.lectureName == n } }
        // Dates are milliseconds since 1970, so Rose, played at 2000, is later than Talk at 1000.
        talk.lectureDate = Date(1000)
        rose.lectureDate = Date(2000)
        talk.isFavorite = true
        talk.favoriteDate = Date(3000)
        repo.updateLecture(talk)
        repo.updateLecture(rose)

        // Newest played comes first, so Rose is ahead of Talk; only Talk is a favourite.
        repo.getRecentLectureList().await { names(it) == listOf("Rose", "Talk") }
        repo.getFavoriteLectureList().await { names(it) == listOf("Talk") }
    }

    @Test
    fun getSDCardInfo_reportsRemovableCard() {
        // With the card root as public directory and the app's external files directory marked
        // removable, info is reported; the next test leaves out the mark and gets null.
        ShadowEnvironment.setExternalStoragePublicDirectory(root.toPath())
        ShadowEnvironment.setExternalStorageRemovable(app.getExternalFilesDirs(null)[0], true)
        // 1,953,125 used blocks of 4096 bytes are 8,000,000,000 bytes.
        ShadowStatFs.registerStats(root, 3_000_000, 1_046_875, 1_046_875)
        // The card is imported first so the info can count its 4 courses and 7 lectures.
        readCard()

        val info = repo.getSDCardInfo(app).await { it != null }
        // The path is the card root, and 8,000,000,000 used bytes appear as the text "8".
        assertEquals(SdcardInfo(root.path, 4, 7, "8"), info)
    }

    @Test
    fun getSDCardInfo_postsNullWithoutRemovableCard() {
        ShadowEnvironment.setExternalStoragePublicDirectory(root.toPath())
        var delivered = false
        val info = repo.getSDCardInfo(app)
        // value is null both before and after a null post, so this flag is what shows that a value
        // was delivered.
        info.observeForever { delivered = true }
        info.await { delivered }
        // Without a removable directory, the posted card info is null.
        assertEquals(null, info.value)
    }
}
