package com.telbemex.russiatab.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.VideoView
import androidx.appcompat.app.AppCompatActivity
import com.dalvilia.tms4webserver.TMS4WebServer
import com.dalvilia.tms4webserver.http2.ConnectionManager
import com.dalvilia.tms4webserver.http2.ServerThread
import com.telbemex.player.data.VideoData
import com.telbemex.russiatab.R
import java.io.File
import java.sql.Date

/**
 * Plays a lecture's file through the local tms4webserver and returns the lecture, with its played
 * date, duration and progress, under "video_info".
 */
class PlayerActivity : AppCompatActivity() {
    companion object {
        /** Any free port from here on; ServerThread moves on while a port is taken. */
        private const val SERVER_PORT = 8080
    }

    var mVideoData: VideoData? = null
        private set
    private lateinit var mVideoView: VideoView
    private var mServerThread: ServerThread? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_player)
        mVideoView = findViewById(R.id.video_view)

        val bundle = intent.getBundleExtra("video_info")
        bundle?.classLoader = VideoData::class.java.classLoader
        mVideoData = bundle?.getParcelable("video_info")

        mVideoView.setOnCompletionListener { finishWithResult(100) }
        mVideoData?.let { play(it) }
    }

    /**
     * Registers the lecture's file with the server, serves it on a local port and plays that
     * address.
     */
    private fun play(videoData: VideoData) {
        val connectionManager = ConnectionManager()
        val file = File(videoData.filePath)
        connectionManager.registerSession(file.name, file.parent ?: "")

        val serverThread = ServerThread(SERVER_PORT, connectionManager)
        serverThread.start()
        mServerThread = serverThread

        val scheme = if (TMS4WebServer.isCheckPieVersion()) "https" else "http"
        mVideoView.setVideoURI(Uri.parse("$scheme://127.0.0.1:${serverThread.localPort}/${Uri.encode(file.name)}"))
        mVideoView.start()
    }

    override fun onBackPressed() {
        val duration = mVideoView.duration
        finishWithResult(if (duration > 0) mVideoView.currentPosition * 100 / duration else 0)
    }

    override fun onDestroy() {
        super.onDestroy()
        mServerThread?.shutdown()
    }

    /**
     * Stamps the lecture as played now with its duration and the share watched, and returns it.
     */
    private fun finishWithResult(progress: Int) {
        val videoData = mVideoData
        if (videoData != null) {
            videoData.lectureDate = Date(System.currentTimeMillis())
            videoData.lectureTotalTime = mVideoView.duration.coerceAtLeast(0).toLong()
            videoData.lectureProgress = progress

            val bundle = Bundle()
            bundle.putParcelable("video_info", videoData)
            setResult(RESULT_OK, Intent().putExtra("video_info", bundle))
        }
        finish()
    }
}
