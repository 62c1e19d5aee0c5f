/*
 * Lets the user draw over a playing video and burns the drawing into a new video file. The first
 * prepared callback sizes graffiti_view to the video's aspect ratio. The color list, the eraser
 * toggle and the width seek bar all configure graffiti_view. saveVideo then scales the drawing to
 * the video's pixel size and overlays it through EpEditor. videoPosition is shared by onPause,
 * onResume and the prepared callback, so playback restarts where it stopped.
 */
package com.allador.video.clip.activity.function

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.media.MediaPlayer
import android.view.View
import android.widget.SeekBar

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator

import com.allador.video.clip.App
import com.allador.video.clip.R
import com.allador.video.clip.adapter.ColorPickerAdapter
import com.allador.video.clip.util.BitmapSaveUtils
import com.allador.video.clip.util.FileNameUtils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

import kotlinx.android.synthetic.main.activity_fun_graffiti.*
import org.jetbrains.anko.startActivity
import kotlin.concurrent.thread

class GraffitiActivity : BaseActivity() {

    companion object {
        private const val VIDEO_PATH = "videoPath"

        fun start(context: Context, videoPath: String) {
            context.startActivity<GraffitiActivity>(
                VIDEO_PATH to videoPath
            )
        }
    }

    /**
     * Set once the first prepared callback has laid out graffiti_view. Later callbacks skip the
     * resizing, so the drawing surface keeps its size.
     */
    private var sizeInitialized = false
    private var videoPosition = 0
    /**
     * Pixel size of the video, read on prepare. saveVideo divides these by the drawing bitmap's
     * size to get the overlay's scale.
     */
    private var videoWidth = 0
    private var videoHeight = 0

    private fun setupColorPicker() {
        val colorPickerAdapter = ColorPickerAdapter()
        // 设置颜色选择器点击事件
        colorPickerAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // The picked color reaches graffiti_view only when select(position) returns true
                // for that item.
                if (colorPickerAdapter.select(position)) {
                    val color = colorPickerAdapter.getItem(position)
                    graffiti_view.setColor(color)
                }
            }
        })
        // 获取颜色选择器
        val colorPickerRv = recycler_graffiti
        // 设置水平管理器
        colorPickerRv.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        // 关闭动画效果
        val itemAnimator = colorPickerRv.itemAnimator
        (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        // 设置颜色选择器适配器
        colorPickerRv.adapter = colorPickerAdapter
        ib_graffiti_rubber.setOnClickListener {
            // One button toggles between eraser and pen, and its selected state is copied into
            // graffiti_view.isEraser.
            ib_graffiti_rubber.isSelected = !ib_graffiti_rubber.isSelected
            graffiti_view.isEraser = ib_graffiti_rubber.isSelected
            // The seek bar holds the width minus 5, so progress 0 means width 5. An eraser width
            // of 20 sets progress 15. Switching modes loads that mode's own width into the bar.
            seek_bar_graffiti.progress = if (ib_graffiti_rubber.isSelected) {
                ib_graffiti_rubber.setImageResource(R.mipmap.ic_graffiti_rubber_select)
                graffiti_view.eraserWidth.toInt() - 5
            } else {
                ib_graffiti_rubber.setImageResource(R.mipmap.ic_graffiti_rubber)
                graffiti_view.graffitiWidth.toInt() - 5
            }
        }
        seek_bar_graffiti.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            @SuppressLint("SetTextI18n")
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Adds the 5 back, so the label shows the real width rather than the raw progress.
                tv_graffiti_size.text = "粗细：${progress + 5}"
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            // The width is written only when the drag ends, and only to whichever mode is active.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                if (graffiti_view.isEraser) {
                    graffiti_view.eraserWidth = seek_bar_graffiti.progress.toFloat() + 5F
                } else {
                    graffiti_view.graffitiWidth = seek_bar_graffiti.progress.toFloat() + 5F
                }
            }
        })
    }

    private fun setupVideoPlayer() {
        video_view.setOnPreparedListener { mediaPlayer: MediaPlayer ->
            // 播放视频
            if (!video_view.isPlaying) {
                // Resumes from the saved position; this is 0 on the first prepare.
                video_view.seekTo(videoPosition)
                video_view.start()
            }

            if (sizeInitialized) {
                return@setOnPreparedListener
            }
            // 根据视频比例显示
            videoWidth = mediaPlayer.videoWidth
            videoHeight = mediaPlayer.videoHeight
            val paddingParams = graffiti_view.layoutParams
            // Fits the video's ratio inside the view. A 1920x1080 video (1.78) in a 1080x1500 view
            // (0.72) takes the full width, with height 1080 / 1.78 ≈ 607. A narrower video takes
            // the full height instead.
            val videoRatio = (videoWidth.toFloat() / videoHeight.toFloat())
            val scaleRatio = graffiti_view.width.toFloat() / graffiti_view.height.toFloat()
            if (videoRatio > scaleRatio) {
                paddingParams.width = graffiti_view.width
                paddingParams.height =
                    (graffiti_view.width.toFloat() / videoRatio).toInt()
            } else {
                paddingParams.width =
                    (videoRatio * graffiti_view.height.toFloat()).toInt()
                paddingParams.height = graffiti_view.height
            }
            graffiti_view.layoutParams = paddingParams
            // The drawing bitmap gets the same fitted size, so its pixels line up with the visible
            // video frame.
            graffiti_view.setGraffitiSize(paddingParams.width, paddingParams.height)
            sizeInitialized = true
        }
        // The color picker is set up only after the player, which happens only when checkVideoPath
        // succeeds.
        setupVideoView(video_view, videoPath)
        // 设置颜色选择器
        setupColorPicker()
    }

    override fun getLayoutId() = R.layout.activity_fun_graffiti

    override fun initViews() {
        initTopBar(topBar, "添加涂鸦")
        if (checkVideoPath()) {
            // 设置视频播放器
            setupVideoPlayer()
            showBannerAd(bannerView)
        }
    }

    override fun saveVideo() {
        // With nothing drawn there is nothing to overlay, so it returns before pausing or showing
        // the loader.
        if (!graffiti_view.isPaint) {
            showErrorTip(topBar, "未添加涂鸦，无需保存")
            return
        }
        if (video_view.isPlaying) {
            video_view.pause()
        }
        showLoading("")
        // Bitmap scaling and file writing run off the UI thread.
        thread {
            // 获取涂鸦bitmap
            val paintBitmap = graffiti_view.paintBit
            val matrix = Matrix()
            // Scales the drawing up to the video's pixel size. A 1080x607 drawing over a 1920x1080
            // video scales by about 1.78 on each axis, so the overlay covers the frame one to one.
            matrix.postScale(
                videoWidth.toFloat() * 1f / paintBitmap.width,
                videoHeight.toFloat() * 1f / paintBitmap.height
            )
            val bitmap = Bitmap.createBitmap(
                paintBitmap, 0, 0, paintBitmap.width, paintBitmap.height, matrix, true
            )
            val bitmapPath = BitmapSaveUtils.saveBitmap(this, bitmap, App.getContext().getImageDir())
            val resultVideoPath = App.getContext().getVideoDir() + "/video_${FileNameUtils.getFileName()}.mp4"
            // ffmpeg-style arguments. The saved image is overlaid on the video at the top-left
            // corner, which matches because both have the same size.
            val cmd = "-i $videoPath -i $bitmapPath -filter_complex overlay $resultVideoPath"
            // The editor call is posted back to the UI thread, with the source duration passed in.
            runOnUiThread { VideoHandle.EpEditor.execCmd(cmd, Jni.VideoUitls.getDuration(videoPath), createEditorListener(resultVideoPath)) }
        }
    }

    override fun onPause() {
        if (video_view.isPlaying) {
            // The position is kept only if the video was playing; otherwise the earlier value
            // stays.
            videoPosition = video_view.currentPosition
            video_view.pause()
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Seeks and restarts whenever the video is not playing, including on the first resume,
        // when videoPosition is still 0.
        if (video_view.isPlaying.not()) {
            video_view.seekTo(videoPosition)
            video_view.start()
        }
    }

}
