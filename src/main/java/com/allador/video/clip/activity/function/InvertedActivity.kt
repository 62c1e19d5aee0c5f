/*
 * Reverses a video's picture, its sound, or both, according to two checkboxes, and writes the
 * result through EpEditor. The player shows the source video. Its position is saved in onPause and
 * restored in onResume, like the other function screens.
 */
package com.allador.video.clip.activity.function

import Jni.VideoUitls

import android.content.Context
import android.widget.Toast

import com.allador.video.clip.App
import com.allador.video.clip.R
import com.allador.video.clip.util.FileNameUtils

import kotlinx.android.synthetic.main.activity_fun_inverted.*
import org.jetbrains.anko.startActivity

class InvertedActivity : BaseActivity() {

    companion object {

        private const val VIDEO_PATH = "videoPath"

        fun start(context: Context, videoPath: String) {
            context.startActivity<InvertedActivity>(VIDEO_PATH to videoPath)
        }
    }

    private var videoPosition = 0

    override fun getLayoutId() = R.layout.activity_fun_inverted

    override fun initViews() {
        initTopBar(topBar, "视频倒放")
        if (checkVideoPath()) {
            setupVideoView(video_view, videoPath)
            showBannerAd(bannerView)
        }
    }

    override fun saveVideo() {
        // 其它检验
        if (cb_inverted_audio.isChecked.not() && cb_inverted_video.isChecked.not()) {
            Toast.makeText(this, "至少有一个视频或音频倒放！", Toast.LENGTH_SHORT).show()
            return
        }
        if (video_view.isPlaying) {
            video_view.pause()
        }
        showLoading("")
        val resultVideoPath =
                App.getContext().getVideoDir() + "/video_${FileNameUtils.getFileName()}${videoPath.substring(videoPath.lastIndexOf("."))}"
        // 默认视频、音频都倒放
        var cmd = "-i $videoPath -vf reverse -af areverse -preset superfast $resultVideoPath"
        if (cb_inverted_video.isChecked) {
            // 视频倒放，音频不变
            if (cb_inverted_audio.isChecked.not()) {
                cmd = "-i $videoPath -vf reverse $resultVideoPath"
            }
        } else if (cb_inverted_audio.isChecked) {
            // 视频不变，音频倒放
            cmd = "-i $videoPath -map 0 -c:v copy -af areverse $resultVideoPath"
        }
        VideoHandle.EpEditor.execCmd(cmd, VideoUitls.getDuration(videoPath), createEditorListener(resultVideoPath))
    }

    override fun onPause() {
        if (video_view.isPlaying) {
            // Remembers where playback stopped so that onResume can seek back to it.
            videoPosition = video_view.currentPosition
            video_view.pause()
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        if (video_view.isPlaying.not()) {
            video_view.seekTo(videoPosition)
            video_view.start()
        }
    }

}
