/*
 * Shows a video, picked by path, in a GlVideoView with a selectable filter, and writes a filtered
 * copy when the user saves. initViews checks the path, builds the horizontal filter list and
 * registers a surface callback, which hands a SurfaceTexture to startPreview so that a looping
 * MediaPlayer draws into it. The shared filterConfig object carries the source path, a value built
 * from the selected item's type, the video width and height, and the save path from these steps
 * into the task built in saveVideo. onPause and onResume keep the playback position in
 * playbackPosition, and onDestroy releases the player when the screen ends.
 */
package com.allador.video.clip.activity.function

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.view.Surface
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.allador.video.clip.App
import com.allador.video.clip.R
import com.allador.video.clip.adapter.FilterAdapter
import com.allador.video.clip.entity.FilterModel
import com.allador.video.clip.util.FileNameUtils
import com.allador.video.clip.util.MediaUtil
import com.marvhong.videoeffect.GlVideoView
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import org.jetbrains.anko.startActivity

/**
 * 视频滤镜功能
 */

@SuppressLint("all")
class FilterActivity:BaseActivity() {

    //封装滤镜相关配置
    private val filterConfig = com.marvhong.videoeffect.a()
    //视频播放
    private val player = MediaPlayer()
    /**
     * Position in milliseconds, saved in onPause and sought to in onResume; it starts at 0, so the
     * first resume seeks to the beginning.
     */
    private var playbackPosition = 0
    //滤镜列表适配器
    private lateinit var adapter: FilterAdapter
    //视频滤镜处理任务
    private var filterTask: com.marvhong.videoeffect.i.g_2? = null

    override fun getLayoutId()= R.layout.activity_fun_filter

    override fun initViews() {
        initTopBar(findViewById<QMUITopBarLayout>(R.id.top_bar),"视频滤镜")
        // Everything below, including the surface callback that starts playback, runs only when
        // checkVideoPath returns true, so after a failed check the player never gets a data
        // source.
        if(checkVideoPath()){
            //填充待处理的视频路径
            filterConfig.a = videoPath
            //配置滤镜资源
            setupFilterList()
            showBannerAd(findViewById<FrameLayout>(R.id.frame_container))
            //加载视频效果
            val gvVideo = findViewById<GlVideoView>(R.id.video_view)
            gvVideo.b(object : com.marvhong.videoeffect.d_2 {
                override fun a(surfaceTexture: SurfaceTexture?) {
                    // The texture is forced non-null, so a null from the callback throws before
                    // startPreview runs.
                    startPreview(surfaceTexture!!)
                }
            })
        }
    }

    //滤镜资源列表
    private fun setupFilterList() {
        adapter = FilterAdapter(FilterModel.getVideoModel())
        adapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(baseQuickAdapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
                //选中后应用对应滤镜
                if (adapter.select(i)) {
                    val bean = adapter.getItem(i)
                    // Only when select(i) returns true is the filter rebuilt from the item's type;
                    // it is stored in filterConfig.d for saving and passed to the view for the
                    // live preview.
                    filterConfig.d = com.marvhong.videoeffect.k.a.c(bean.type)
                    val gvVideo =
                        findViewById<GlVideoView>(R.id.video_view)
                    gvVideo.setFilter(filterConfig.d)
                }
            }
        })
        val rvRecycle = findViewById<RecyclerView>(
            R.id.recycler_filter
        )
        // The list scrolls horizontally; the next line turns off change animations so that
        // reselecting an item does not flash.
        rvRecycle.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        rvRecycle.adapter = adapter
        (rvRecycle.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
    }

    /**
     * 进行预览图形化处理
     *
     * @param surfaceTexture
     */
    private fun startPreview(surfaceTexture: SurfaceTexture) {
        try {
            // Specify the surface to use as the display for the media player.
            player.setDataSource(filterConfig.a)
            // The Surface wraps the texture the view supplied, so decoded frames are drawn into
            // that texture.
            val surface = Surface(surfaceTexture)
            player.setSurface(surface)
            surface.release()
            player.isLooping = true
            // Local flag captured by the listener, so the start and sizing block runs only on the
            // first prepared event.
            var isPrepared = false
            player.setOnPreparedListener { mp ->
                if (!isPrepared) {
                    isPrepared = true
                    player.start()
                    // 更新视频宽高
                    filterConfig.i =
                        com.marvhong.videoeffect.g_2(mp.videoWidth, mp.videoHeight)
                    // 填充GLVideoView容器
                    val gvVideo =
                        findViewById<GlVideoView>(R.id.video_view)
                    val params = gvVideo.layoutParams
                    val videoWidth = mp.videoWidth
                    val videoHeight = mp.videoHeight
                    // Fits the video inside the view by aspect ratio. For example, a 1920x1080
                    // video (1.78) in a 1080x1920 view (0.5625) is wider, so the width stays 1080
                    // and the height becomes 1080 / 1.78 = 607. A narrower video keeps the view
                    // height and scales the width instead.
                    val videoProportion = videoWidth.toFloat() / videoHeight
                    val vw = gvVideo.width.toFloat()
                    val vh = gvVideo.height.toFloat()
                    val viewProportion = vw / vh
                    if (videoProportion > viewProportion) {
                        params.width = gvVideo.width
                        params.height = (gvVideo.width / videoProportion).toInt()
                    } else {
                        params.width = (videoProportion * gvVideo.height).toInt()
                        params.height = gvVideo.height
                    }
                    gvVideo.layoutParams = params
                }
            }
            player.isLooping = true
            // prepareAsync returns at once, and the prepared listener above starts playback later;
            // any exception during setup is only printed.
            player.prepareAsync()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // 保存滤镜视频
    override fun saveVideo() {
        // Position 0 is treated as no filter, so saving is refused with a tip.
        if (adapter.getSelectedPosition() == 0) {
            showErrorTip(findViewById<QMUITopBarLayout>(R.id.top_bar),
                "未选择滤镜，无需保存"
            )
            return
        }
        // The preview is paused before processing and is not resumed here; on success the activity
        // finishes.
        if (player.isPlaying) {
            player.pause()
        }
        showLoading("正在处理...")

        // The output path is built under the app's video directory; the same string is scanned
        // into the gallery on success and deleted on failure.
        filterConfig.b_3 = App.getContext().getVideoDir()+"/video_"+FileNameUtils.getFileName()+".mp4"
        val task = com.marvhong.videoeffect.i.g_2(filterConfig)
        // Callbacks are attached before task.i() is called; b and c wrap their UI work in
        // runOnUiThread, while a only prints progress.
        task.h(object : com.marvhong.videoeffect.i.g_2.b{
            override fun a(progress: Double) {
                println("doFilter---onProgress: $progress")
            }

            override fun b() {
                println("doFilter---onCompleted")
                runOnUiThread {
                    hideLoading()
                    MediaUtil.scanFile(mContext,filterConfig.b_3)

                    Toast.makeText(this@FilterActivity,"保存成功！可在系统相册查看~",Toast.LENGTH_SHORT).show()
                    finish()
                }
            }

            override fun c(exception: Exception) {
                println("doFilter---onFailed()")
                runOnUiThread {
                    hideLoading()
                    FileNameUtils.deleteFile(filterConfig.b_3)
                    showErrorTip(findViewById<QMUITopBarLayout>(R.id.top_bar),
                        "保存失败！视频可能被处理过"
                    )
                }

            }
        })
        task.i()
        // Kept so that onDestroy can call f() on it; it stays null when no save was started.
        filterTask = task
    }

    override fun onDestroy() {
        filterTask?.f()
        player.release()
        super.onDestroy()
    }


    @SuppressLint("SetTextI18n")
    override fun onResume() {
        super.onResume()
        // On every resume, including the first, a player that is not playing is sought to the
        // saved position and started.
        if (!player.isPlaying) {
            player.seekTo(playbackPosition)
            player.start()
        }
    }

    override fun onPause() {
        super.onPause()
        if (player.isPlaying) {
            // The position is captured only while playing; a paused player keeps the last saved
            // value.
            playbackPosition = player.currentPosition
            player.pause()
        }
    }


    companion object Launcher {
        //视频路径 videoPath
        fun start(context: Context?, path:String){
            // The path goes into the intent extras under "videoPath"; a null context skips the
            // launch.
            context?.startActivity<FilterActivity>("videoPath" to path)
        }
    }

}
