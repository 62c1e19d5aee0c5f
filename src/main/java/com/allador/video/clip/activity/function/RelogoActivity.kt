/*
 * Lets the user place a crop window over a playing video, then runs an FFmpeg command with the
 * delogo filter over that area to write a new video. Once the player is prepared, the crop view is
 * resized to the video's aspect ratio. saveVideo relies on that sizing to convert the crop window
 * into video pixels. lastPosition carries the playback position across pause, resume and
 * re-preparation.
 */
package com.allador.video.clip.activity.function

import android.content.Context
import android.graphics.Bitmap
import android.widget.FrameLayout
import android.widget.VideoView
import com.edmodo.cropper.CropImageView
import com.edmodo.cropper.h.a.a.BOTTOM
import com.edmodo.cropper.h.a.a.LEFT
import com.edmodo.cropper.h.a.a.RIGHT
import com.edmodo.cropper.h.a.a.TOP
import com.allador.video.clip.App
import com.allador.video.clip.R
import com.allador.video.clip.util.FileNameUtils
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import org.jetbrains.anko.startActivity

class RelogoActivity : BaseActivity() {
    companion object {
        fun start(context: Context?, path: String) {
            context?.startActivity<RelogoActivity>("videoPath" to path)
        }
    }

    /**
     * Guards the one-time crop view sizing, so later prepared callbacks only restore playback.
     */
    private var sizeInited = false
    /**
     * Playback position in milliseconds, saved by onPause and sought to by onResume and the
     * prepared callback.
     */
    private var lastPosition = 0
    /**
     * Video frame size in pixels, read from the player on the first prepare and zero until then.
     */
    private var videoWidth = 0
    private var videoHeight = 0

    /**
     * Crop rectangle in video pixels, filled by saveVideo for the delogo filter.
     */
    private var factorLeft = 0F
    private var factorTop = 0F
    private var factorWidth = 0F
    private var factorHeight = 0F

    override fun getLayoutId(): Int {
        return R.layout.activity_fun_relogo
    }

    override fun initViews() {
        initTopBar(findViewById<QMUITopBarLayout>(R.id.topBar), "去水印")
        // Player, banner ad and the instruction dialog are set up only when checkVideoPath
        // succeeds.
        if (checkVideoPath()) {
            setupVideoPlayer()
            showBannerAd(findViewById<FrameLayout>(R.id.container))

            QMUIDialog.MessageDialogBuilder(this).apply {
                setMessage("拖动框到需要去除水印的区域，保存即可！")
                addAction("确定", DismissListener)
                show()
            }
        }
    }

    private fun setupVideoPlayer() {
        findViewById<VideoView>(R.id.videoView).apply {
            setOnPreparedListener { mp ->
                if (!isPlaying) {
                    seekTo(lastPosition)
                    start()
                }
                if (sizeInited) return@setOnPreparedListener
                videoWidth = mp.videoWidth
                videoHeight = mp.videoHeight

                // Fit the crop view to the video's aspect ratio
                this@RelogoActivity.findViewById<CropImageView>(R.id.cropView).run {
                    val lp = layoutParams
                    // Example: a 1920x1080 video (1.78) in a 1000x1000 view (1.0) takes the first
                    // branch and gives 1000x562, while a taller video keeps the view height and
                    // narrows the width instead.
                    val acs = videoWidth / videoHeight.toFloat()
                    val ccs = width / height.toFloat()
                    if (acs > ccs) {
                        lp.width = width
                        lp.height = (width / acs).toInt()
                    } else {
                        lp.width = (height * acs).toInt()
                        lp.height = height
                    }
                    layoutParams = lp
                    // A blank bitmap of the fitted size makes the crop view's image bounds match
                    // the video area.
                    setImageBitmap(Bitmap.createBitmap(lp.width, lp.height, Bitmap.Config.ARGB_8888))
                }

                sizeInited = true
            }
            setupVideoView(this, videoPath)
        }
    }

    override fun saveVideo() {
        val videoView = findViewById<VideoView>(R.id.videoView)
        if (videoView.isPlaying) videoView.pause()
        showLoading("")
        val videoCropper = findViewById<CropImageView>(R.id.cropView)

        // Map the crop window from view coordinates to video pixels
        factorLeft = LEFT.g() * videoWidth
        factorLeft /= videoCropper.width

        factorTop = TOP.g() * videoHeight
        factorTop /= videoCropper.height

        factorWidth = RIGHT.g() * videoWidth
        factorWidth /= videoCropper.width
        factorWidth -= factorLeft

        factorHeight = BOTTOM.g() * videoHeight
        factorHeight /= videoCropper.height
        factorHeight -= factorTop

        // Output goes into the app's video directory under a generated name and keeps the source
        // file's extension.
        val outPath = (App.getContext().getVideoDir()) +
                "/video_" + FileNameUtils.getFileName() + videoPath.substring(videoPath.lastIndexOf("."))
        // show=0 keeps delogo from drawing an outline around the filtered area.
        val cmd =
            "-i $videoPath -filter_complex delogo=x=${factorLeft}:y=${factorTop}:w=${factorWidth}:h=${factorHeight}:show=0 $outPath"
        // The source duration is passed along with the command, and the listener built for outPath
        // receives the result.
        VideoHandle.EpEditor.execCmd(cmd, Jni.VideoUitls.getDuration(videoPath), createEditorListener(outPath))
    }

    override fun onPause() {
        findViewById<VideoView>(R.id.videoView).apply {
            if (isPlaying) {
                // Saving the position before pausing lets onResume and the prepared callback
                // continue from the same point.
                lastPosition = currentPosition
                pause()
            }
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        findViewById<VideoView>(R.id.videoView).apply {
            if (!isPlaying) {
                seekTo(lastPosition)
                start()
            }
        }
    }
}
