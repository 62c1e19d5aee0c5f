/*
 * Gives the video function screens a shared frame: the source path from the intent, and a check
 * that ends the screen when the file is gone. The top bar closes on back and calls saveVideo from
 * its complete button. A listener reports the editor's outcome. Subclasses implement saveVideo and
 * pass createEditorListener the output path. Both outcomes dismiss the loading dialog from the
 * base screen.
 */
package com.allador.video.clip.activity.function

import android.graphics.Color
import android.widget.Toast
import android.widget.VideoView
import com.allador.video.clip.R
import com.allador.video.clip.util.FileNameUtils
import com.allador.video.clip.util.MediaUtil
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import java.io.File

/**
 * The video function screens: one video from the "videoPath" extra, a top bar whose right button saves, and the
 * editor's outcome shown the same way everywhere.
 */
abstract class BaseActivity : com.allador.video.clip.base.BaseActivity() {

    /**
     * A missing extra reads as an empty string, never null, and checkVideoPath treats that as no
     * video.
     */
    val videoPath: String
        get() = intent.getStringExtra("videoPath") ?: ""

    /** Without an existing video there is nothing to edit: the tip shows and the screen closes. */
    protected fun checkVideoPath(): Boolean {
        // Callers must stop when this returns false, because finish only queues the close and code
        // after it still runs.
        if (videoPath.isNotEmpty() && File(videoPath).exists()) {
            return true
        }
        showErrorTip(window.decorView, "视频不存在")
        finish()
        return false
    }

    protected fun initTopBar(bar: QMUITopBarLayout, title: String) {
        bar.setTitle(title).setTextColor(Color.WHITE)
        bar.addLeftBackImageButton().setOnClickListener { finish() }
        bar.addRightImageButton(R.mipmap.ic_complete, R.id.top_bar_right_image).setOnClickListener { saveVideo() }
    }

    protected fun setupVideoView(view: VideoView, path: String) {
        view.setVideoPath(path)
        view.start()
    }

    protected abstract fun saveVideo()

    /** Success announces the new file and closes the screen; failure removes the partial file. */
    protected fun createEditorListener(outPath: String) = object : VideoHandle.OnEditorListener {
        // Progress is ignored, so the loading dialog keeps its text until the outcome arrives.
        override fun onProgress(fraction: Float) {}

        override fun onSuccess() {
            hideLoading()
            MediaUtil.scanFile(mContext, outPath)
            Toast.makeText(this@BaseActivity, "保存成功", Toast.LENGTH_SHORT).show()
            finish()
        }

        override fun onFailure() {
            hideLoading()
            FileNameUtils.deleteFile(outPath)
            showErrorTip(window.decorView, "保存失败")
        }
    }
}
