/*
 * Lets the user type a caption, pick its colour, drop it as a movable sticker over the playing
 * video, and then write a new video with every sticker burned in. Text typed into et_content is
 * mirrored into tv_tag, and each confirmed caption becomes a bitmap snapshot of tv_tag. That
 * snapshot is the background of a TouchView added to rl_sticker. Once the player is prepared,
 * rl_sticker is resized to the video's aspect ratio, so its contents scale evenly onto video
 * pixels. saveVideo renders rl_sticker, stretches it to the video's size and overlays it on the
 * source video.
 */
package com.allador.video.clip.activity.function

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.VideoView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.allador.video.clip.App
import com.allador.video.clip.R
import com.allador.video.clip.adapter.TextColorAdapter
import com.allador.video.clip.util.BitmapSaveUtils
import com.allador.video.clip.util.FileNameUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.marvhong.videoeffect.view.TouchView
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDirection
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIKeyboardHelper
import com.qmuiteam.qmui.util.QMUIViewHelper
import com.qmuiteam.qmui.widget.QMUITopBarLayout

import org.jetbrains.anko.startActivity
import kotlin.concurrent.thread

/**
 * @desc 功能页面：添加文字
 */
class TextActivity : BaseActivity() {

    /**
     * Guards the one-time resize of rl_sticker in the prepared listener; once true, later prepared
     * callbacks only resume playback.
     */
    private var prepared = false
    /**
     * Playback position in milliseconds, captured in onPause and sought to in onResume and in the
     * prepared listener.
     */
    private var savedPosition = 0
    /**
     * Read in initEditListeners and passed to every new TouchView.
     */
    private var screenWidth = 0
    private var screenHeight = 0
    /**
     * Pixel size reported by the MediaPlayer; both stay 0 until the first prepared callback and
     * are the target size for the overlay bitmap in saveVideo.
     */
    private var videoWidth = 0
    private var videoHeight = 0

    companion object {
        fun start(context: Context?, path: String) {
            // The path travels as the "videoPath" extra.
            context?.startActivity<TextActivity>("videoPath" to path)
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_fun_text

    override fun initViews() {
        //设置标题
        initTopBar(findViewById<QMUITopBarLayout>(R.id.top_bar), "添加文字")
        //初始化视频播放器
        if (checkVideoPath()) {
            // The player and the banner are set up only when checkVideoPath passes; otherwise the
            // screen shows just the top bar.
            initVideoPlayer()
            showBannerAd(findViewById<FrameLayout>(R.id.fl_ad))
        }
    }

    private fun initVideoPlayer() {
        findViewById<VideoView>(R.id.video_view).setOnPreparedListener { mp ->
            if (!findViewById<VideoView>(R.id.video_view).isPlaying) {
                findViewById<VideoView>(R.id.video_view).seekTo(savedPosition)
                findViewById<VideoView>(R.id.video_view).start()
            }
            if (prepared) return@setOnPreparedListener
            videoWidth = mp.videoWidth
            videoHeight = mp.videoHeight
            val layoutParams: ViewGroup.LayoutParams =
                findViewById<RelativeLayout>(R.id.rl_sticker).layoutParams
            // Example: a 1920x1080 video gives 1.78; a 1080x1200 container gives 0.9, so the
            // wider-than-container branch below runs.
            val videoScale = videoWidth.toFloat() / videoHeight
            val vrScale =
                findViewById<RelativeLayout>(R.id.rl_sticker).width.toFloat() /
                        findViewById<RelativeLayout>(R.id.rl_sticker).height
            // Fits the video inside the container: for the example, width stays 1080 and height
            // becomes 1080 / 1.78 = 607.
            if (videoScale > vrScale) {
                layoutParams.width = findViewById<RelativeLayout>(R.id.rl_sticker).width
                layoutParams.height = (findViewById<RelativeLayout>(R.id.rl_sticker).width / videoScale).toInt()
            } else {
                layoutParams.width = (videoScale * findViewById<RelativeLayout>(R.id.rl_sticker).height).toInt()
                layoutParams.height = findViewById<RelativeLayout>(R.id.rl_sticker).height
            }
            findViewById<RelativeLayout>(R.id.rl_sticker).layoutParams = layoutParams
            prepared = true
        }
        //初始化
        setupVideoView(findViewById<VideoView>(R.id.video_view), videoPath)
        //初始化编辑控件
        initEditListeners()
    }

    private fun initEditListeners() {
        screenWidth = QMUIDisplayHelper.getScreenWidth(this)
        screenHeight = QMUIDisplayHelper.getScreenHeight(this)
        //开启编辑布局
        findViewById<QMUIAlphaImageButton>(R.id.btn_add_text).setOnClickListener {
            // The keyboard is requested after a 300 ms delay, while the edit layout is sliding in.
            slideInEditLayout(findViewById<ConstraintLayout>(R.id.cl_edit_text))
            QMUIKeyboardHelper.showKeyboard(findViewById<EditText>(R.id.et_content), 300)
        }
        //取消编辑
        findViewById<QMUIAlphaTextView>(R.id.tv_cancel).setOnClickListener {
            slideOutEditLayout(findViewById<ConstraintLayout>(R.id.cl_edit_text))
            QMUIKeyboardHelper.hideKeyboard(findViewById<EditText>(R.id.et_content))
        }
        //添加文字
        findViewById<QMUIAlphaTextView>(R.id.tv_confirm).setOnClickListener {
            slideOutEditLayout(findViewById<ConstraintLayout>(R.id.cl_edit_text))
            QMUIKeyboardHelper.hideKeyboard(findViewById<EditText>(R.id.et_content))
            // The layout closes either way, but blank or whitespace-only input adds no sticker.
            if (findViewById<EditText>(R.id.et_content).text.toString().trim().isNotEmpty())
                addTextSticker()
        }
        //监听输入
        findViewById<EditText>(R.id.et_content).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // tv_tag is the preview whose measured size and pixels become the sticker, so it
                // must track every edit.
                findViewById<TextView>(R.id.tv_tag).text = findViewById<EditText>(R.id.et_content).text
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
        //字体设置
        findViewById<EditText>(R.id.et_content).typeface = Typeface.DEFAULT
        findViewById<TextView>(R.id.tv_tag).typeface = Typeface.DEFAULT
        //颜色设置
        val colorAdapter = TextColorAdapter()
        colorAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                // Colour is applied only when select reports true; getItem yields the colour int
                // used for both views.
                if (colorAdapter.select(position)) {
                    findViewById<TextView>(R.id.tv_tag).setTextColor(colorAdapter.getItem(position))
                    findViewById<EditText>(R.id.et_content).setTextColor(colorAdapter.getItem(position))
                }
            }
        })
        // Colour swatches are laid out eight per row.
        findViewById<RecyclerView>(R.id.recycler_text_color).layoutManager = GridLayoutManager(this, 8)
        findViewById<RecyclerView>(R.id.recycler_text_color).adapter = colorAdapter
        (findViewById<RecyclerView>(R.id.recycler_text_color).itemAnimator as SimpleItemAnimator)
            .setSupportsChangeAnimations(false)
    }

    // 编辑布局从下往上滑入
    private fun slideInEditLayout(view: View) {
        // Both slides take 200 ms.
        QMUIViewHelper.slideIn(view, 200, null, true, QMUIDirection.BOTTOM_TO_TOP)
    }

    // 编辑布局从上往下滑出
    private fun slideOutEditLayout(view: View) {
        QMUIViewHelper.slideOut(view, 200, null, true, QMUIDirection.TOP_TO_BOTTOM)
    }

    /**
     * 添加文字贴纸
     */
    private fun addTextSticker() {
        //设置文字贴纸
        val touchView = TouchView(this)
        // The sticker takes tv_tag's current size and starts centred in rl_sticker.
        val params = RelativeLayout.LayoutParams(
            findViewById<TextView>(R.id.tv_tag).width,
            findViewById<TextView>(R.id.tv_tag).height
        )
        params.addRule(RelativeLayout.CENTER_IN_PARENT)
        touchView.layoutParams = params
        //设置TextSticker的背景图片
        val textStickerBitmap = Bitmap.createBitmap(
            findViewById<TextView>(R.id.tv_tag).width,
            findViewById<TextView>(R.id.tv_tag).height, Bitmap.Config.ARGB_8888
        )
        val cacheCanvas = Canvas(textStickerBitmap)
        findViewById<TextView>(R.id.tv_tag).draw(cacheCanvas)
        touchView.background = BitmapDrawable(resources, textStickerBitmap)
        touchView.d(0, screenWidth)
        touchView.e(
            0, screenHeight - QMUIDisplayHelper.dp2px(this, 82)
        )
        // tv_hint_delete turns white or red depending on which of these two callbacks TouchView
        // fires.
        touchView.setOnLimitsListener(object : TouchView.a {
            override fun a(dx: Float, dy: Float) {
                findViewById<TextView>(R.id.tv_hint_delete).setTextColor(Color.WHITE)
            }

            override fun b(dx: Float, dy: Float) {
                findViewById<TextView>(R.id.tv_hint_delete).setTextColor(Color.RED)
            }
        })
        // The hint is shown from callback a and hidden again from c, where the sticker is removed
        // if view.c() returns true.
        touchView.setOnTouchListener(object : TouchView.b {
            override fun a(
                view: TouchView?,
                event: MotionEvent?
            ) {
                findViewById<TextView>(R.id.tv_hint_delete).visibility = View.VISIBLE
            }

            override fun b(
                view: TouchView?,
                event: MotionEvent?
            ) {
            }

            override fun c(
                view: TouchView,
                event: MotionEvent?
            ) {
                findViewById<TextView>(R.id.tv_hint_delete).visibility = View.GONE
                val overlap = view.c()
                if (overlap) {
                    // A removed sticker no longer appears in the saved overlay and no longer
                    // counts toward the empty check in saveVideo.
                    findViewById<RelativeLayout>(R.id.rl_sticker).removeView(view)
                }
            }
        })
        findViewById<RelativeLayout>(R.id.rl_sticker).addView(touchView)
        //恢复初始状态
        findViewById<EditText>(R.id.et_content).setText("")
        findViewById<TextView>(R.id.tv_tag).text = ""
    }

    /**
     * 保存添加文字后的视频
     */
    override fun saveVideo() {
        // An rl_sticker with no children means nothing to overlay, so no work is started.
        if (findViewById<RelativeLayout>(R.id.rl_sticker).childCount == 0) {
            showErrorTip(findViewById<QMUITopBarLayout>(R.id.top_bar), "未添加文字，无需保存")
            return
        }
        if (findViewById<VideoView>(R.id.video_view).isPlaying) {
            findViewById<VideoView>(R.id.video_view).pause()
        }
        showLoading("正在保存...")
        // Rendering, scaling and writing the image run off the UI thread; only the editor command
        // is posted back to it.
        thread {
            val saveBitmap = BitmapSaveUtils.viewToBitmap(findViewById<RelativeLayout>(R.id.rl_sticker))
            val matrix = Matrix()
            // Example: a 1080x607 rl_sticker and a 1920x1080 video give scales of about 1.78 each,
            // so the bitmap is stretched to the video's pixel size.
            val scaleCenterWidth = videoWidth * 1.0f / saveBitmap.width
            val scaleCenterHeight = videoHeight * 1.0f / saveBitmap.height
            matrix.postScale(scaleCenterWidth, scaleCenterHeight)
            val scaleBitmap = Bitmap.createBitmap(
                saveBitmap, 0, 0,
                saveBitmap.width, saveBitmap.height, matrix, true
            )
            // The scaled overlay is written as an image file in the app's image directory; its
            // path feeds the command below.
            val savedPath: String = BitmapSaveUtils.saveBitmap(this, scaleBitmap, App.getContext().getImageDir())
            // The output name is built from FileNameUtils, inside the app's video directory.
            val outputFilePath = "${App.getContext().getVideoDir()}/video_${FileNameUtils.getFileName()}.mp4"
            // This is an FFmpeg-style overlay filter, which puts the second input at the top-left
            // of the first by default. Because the image matches the video size, the sticker
            // layout covers the whole frame.
            val cmd = "-i $videoPath -i $savedPath -filter_complex overlay $outputFilePath"
            runOnUiThread {
                VideoHandle.EpEditor.execCmd(
                    cmd, Jni.VideoUitls.getDuration(videoPath), createEditorListener(outputFilePath)
                )
            }
        }
    }

    /**
     * Remembers the position only when playing, so a paused video keeps its earlier savedPosition.
     */
    override fun onPause() {
        super.onPause()
        if (findViewById<VideoView>(R.id.video_view).isPlaying) {
            savedPosition = findViewById<VideoView>(R.id.video_view).currentPosition
            findViewById<VideoView>(R.id.video_view).pause()
        }
    }

    override fun onResume() {
        super.onResume()
        // Resumes from the stored position when returning to the screen.
        if (!findViewById<VideoView>(R.id.video_view).isPlaying) {
            findViewById<VideoView>(R.id.video_view).seekTo(savedPosition)
            findViewById<VideoView>(R.id.video_view).start()
        }
    }

    override fun doOnBackPressed() {
        // Back first closes an open edit layout and its keyboard; only otherwise does it fall
        // through to the base handling.
        if (findViewById<ConstraintLayout>(R.id.cl_edit_text).visibility == View.VISIBLE) {
            slideOutEditLayout(findViewById<ConstraintLayout>(R.id.cl_edit_text))
            QMUIKeyboardHelper.hideKeyboard(findViewById<EditText>(R.id.et_content))
        } else {
            super.doOnBackPressed()
        }
    }

}
