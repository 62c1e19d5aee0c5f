/*
 * Builds a photo slideshow video from pictures the user picks, previews it live on a GL texture
 * view, and exports it to an MP4 file. Picked pictures accumulate in mediaItems. Each change to
 * the pictures, transition or music produces a new PhotoMovie that goes to the PhotoMoviePlayer,
 * and the player's onPrepared callback starts playback once preparation finishes. Filter and
 * transition lists slide in over the bottom menu, and back press or the menu button slides them
 * out again. Confirming with the top bar button asks for a storage permission and a name, then
 * rerenders the same photos with a GLMovieRecorder, saves an ElectronicAlbumModel record and
 * returns it as the activity result.
 */
package com.allador.video.clip.activity

import android.Manifest
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.allador.video.clip.App
import com.allador.video.clip.R
import com.allador.video.clip.activity.function.DismissListener
import com.allador.video.clip.adapter.FilterAdapter
import com.allador.video.clip.adapter.TurnAdapter
import com.allador.video.clip.base.BaseActivity
import com.allador.video.clip.entity.ElectronicAlbumModel
import com.allador.video.clip.entity.FilterModel
import com.allador.video.clip.entity.PickerMediaParameter
import com.allador.video.clip.entity.PickerMediaResult
import com.allador.video.clip.entity.TurnModel
import com.allador.video.clip.util.FileNameUtils
import com.allador.video.clip.util.MediaUtil
import com.allador.video.clip.util.PermissionUtil
import com.allador.video.clip.view.PickerMediaContract
import com.hw.photomovie.PhotoMovie
import com.hw.photomovie.PhotoMovieFactory
import com.hw.photomovie.PhotoMoviePlayer
import com.hw.photomovie.model.PhotoData
import com.hw.photomovie.model.PhotoSource
import com.hw.photomovie.model.SimplePhotoData
import com.hw.photomovie.record.GLMovieRecorder
import com.hw.photomovie.render.GLSurfaceMovieRenderer
import com.hw.photomovie.render.GLTextureMovieRender
import com.hw.photomovie.timer.IMovieTimer
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.util.QMUIDirection
import com.qmuiteam.qmui.util.QMUIViewHelper
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction
import java.io.File
import java.util.ArrayList
import kotlinx.android.synthetic.main.activity_make_album.*

class MakeAlbumActivity : BaseActivity(), IMovieTimer.MovieListener {
    // Picked photos in pick order. Each rebuild wraps this list in a PhotoSource, and whether it
    // is empty decides whether preparing, pausing, rebuilding and exporting happen.
    private val mediaItems = ArrayList<PhotoData>()
    // Movie currently given to the player. rebuildWithTransition and exportVideo reuse its photo
    // source, so they rely on rebuildPreview having run first.
    private var mediaSource: PhotoMovie<Any>? = null
    private var movieEditor: PhotoMoviePlayer? = null
    private var pickerLauncher: ActivityResultLauncher<PickerMediaParameter>? = null
    // Transition style for every generated movie; it stays horizontal until the user picks another
    // from the turn list.
    private var transitionType = PhotoMovieFactory.PhotoMovieType.HORIZONTAL_TRANS
    // Path of the chosen audio, null until music is picked, and applied again on each rebuild
    // because every rebuild sets a new data source.
    private var musicPath: String? = null
    // Preview renderer. Filter choices are applied to it, and export builds its recorder renderer
    // from it.
    private var renderer: GLSurfaceMovieRenderer? = null

    // Set while picking pictures so onResume does not restart playback
    private var skipResume = false

    override fun getLayoutId(): Int {
        return R.layout.activity_make_album
    }

    override fun initViews() {
        qmui_top_bar.setTitle("电子相册制作").setTextColor(Color.WHITE)
        qmui_top_bar.addLeftBackImageButton().setOnClickListener { finish() }
        val btn_right = qmui_top_bar.addRightImageButton(R.mipmap.ic_complete, R.id.top_bar_right_image)
        btn_right.scaleType = ImageView.ScaleType.CENTER_INSIDE
        // Export is offered only once at least one picture exists; otherwise an error tip is shown
        // under the top bar.
        btn_right.setOnClickListener {
            if (mediaItems.isNotEmpty()) {
                PermissionUtil.request(this@MakeAlbumActivity, object : PermissionUtil.Callback {
                    override fun onGranted() {
                        showAlbumNameDialog()
                    }
                }, Manifest.permission.MANAGE_EXTERNAL_STORAGE)
            } else {
                showErrorTip(qmui_top_bar, "未选择图片")
            }
        }
        // Picker results are routed by the request code passed at launch: R.id.qib_add comes from
        // btnAdd for pictures and R.id.qib_music from btnMusic for audio, so these ids act only as
        // tags here.
        pickerLauncher = registerForActivityResult(PickerMediaContract(),
            object : ActivityResultCallback<PickerMediaResult> {
                override fun onActivityResult(result: PickerMediaResult) {
                    if (result.isPicker) {
                        when (result.requestCode) {
                            R.id.qib_add -> {
                                // Pauses only when a preview already exists, since with an empty
                                // list nothing has been prepared yet.
                                if (!mediaItems.isEmpty()) {
                                    movieEditor?.pause()
                                }
                                iv_make_album.visibility = View.GONE
                                // New pictures are appended, so picking 3 and then 2 gives a
                                // five-photo movie.
                                for (mediaModel in result.resultData) {
                                    mediaItems.add(SimplePhotoData(this@MakeAlbumActivity,
                                        mediaModel.path,
                                        2))
                                }
                                // Builds a fresh movie from the whole list, because the current
                                // one was generated from fewer photos.
                                rebuildPreview()
                            }
                            R.id.qib_music -> {
                                // Only the first returned item is used as the music track.
                                val media = result.resultData[0]
                                musicPath = media.path
                                movieEditor?.setMusic(musicPath)
                                // Re-preparing restarts playback with the new track through
                                // onPrepared. With no pictures, the path is only stored, and
                                // rebuildPreview applies it later.
                                if (!mediaItems.isEmpty()) {
                                    movieEditor?.prepare()
                                }
                            }
                        }
                    }
                }
            })

        setupMovieEditor()
        setupFilterAndTurnLists()
        bindClickListeners()
        loadAd()

        showBannerAd(findViewById(R.id.contentFrame))
    }

    // The player draws into gl_texture through a texture renderer and loops, so the preview
    // repeats until it is paused.
    private fun setupMovieEditor() {
        renderer = GLTextureMovieRender(gl_texture)
        movieEditor = PhotoMoviePlayer(App.getContext())
        movieEditor?.setMovieRenderer(renderer)
        movieEditor?.setMovieListener(this)
        movieEditor?.setLoop(true)
        movieEditor?.setOnPreparedListener(object : PhotoMoviePlayer.OnPreparedListener {
            override fun onError(mediaEditor: PhotoMoviePlayer) {}
            // Every successful prepare ends here. Each prepare() call, whether after picking, a
            // music change, a transition change or a resume, therefore restarts playback;
            // runOnUiThread posts start to the UI thread.
            override fun onPrepared(mediaEditor: PhotoMoviePlayer, prepared: Int, total: Int) {
                runOnUiThread { movieEditor?.start() }
            }

            override fun onPreparing(mediaEditor: PhotoMoviePlayer, progress: Float) {
            }
        })
    }

    // Both lists scroll horizontally and turn off change animations, so rebinding a selected item
    // does not cross-fade.
    private fun setupFilterAndTurnLists() {
        val filterAdapter = FilterAdapter(FilterModel.getAlbumModel())
        filterAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // The filter is applied only when select returns true. It is built from the
                // clicked item's icon value and set on the renderer directly, without
                // re-preparing.
                if (filterAdapter.select(position)) {
                    renderer?.setMovieFilter(FilterModel.initFilter(filterAdapter.getItem(position).icon))
                }
            }
        })
        recycler_filter.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        recycler_filter.adapter = filterAdapter
        (recycler_filter.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        val turnAdapter = TurnAdapter()
        turnAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                if (turnAdapter.select(position)) {
                    // The type is stored even without pictures, so the next rebuild uses it.
                    transitionType = turnAdapter.getItem(position).type
                    if (!mediaItems.isEmpty()) {
                        rebuildWithTransition()
                    }
                }
            }
        })
        recycler_turn.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        recycler_turn.adapter = turnAdapter
        (recycler_turn.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
    }

    private fun bindClickListeners() {
        // Closes whichever list is open, checking the filter list first; if neither is visible,
        // the click does nothing.
        btnMenu.setOnClickListener(View.OnClickListener {
            val menuShowing: View = if (recycler_filter.visibility == View.VISIBLE) {
                recycler_filter
            } else if (recycler_turn.visibility == View.VISIBLE) {
                recycler_turn
            } else {
                return@OnClickListener
            }
            slideOutAndShowMenu(menuShowing)
        })
        findViewById<QMUIAlphaImageButton>(R.id.btnFilter).setOnClickListener {
            hideMenuAndSlideIn(recycler_filter)
        }
        findViewById<QMUIAlphaImageButton>(R.id.btnTurn).setOnClickListener {
            hideMenuAndSlideIn(recycler_turn)
        }
        findViewById<QMUIAlphaImageButton>(R.id.btnMusic).setOnClickListener {
            pickerLauncher?.launch(
                PickerMediaParameter().audio().requestCode(R.id.qib_music)
            )
        }
        findViewById<QMUIAlphaImageButton>(R.id.btnAdd).setOnClickListener {
            // Set before launching so that onPause leaves the player alone and the next onResume
            // does not prepare; the picker result rebuilds and prepares instead.
            skipResume = true
            pickerLauncher?.launch(
                PickerMediaParameter().picture().max(20).requestCode(R.id.qib_add)
            )
        }
    }

    // Hides the bottom menu at once and slides the list up from the bottom over 200 ms.
    private fun hideMenuAndSlideIn(view: View) {
        ll_make_album.visibility = View.GONE
        QMUIViewHelper.slideIn(view, 200, null, true, QMUIDirection.BOTTOM_TO_TOP)
    }
    // The list slides down over 200 ms, and the menu reappears only when the animation ends, so
    // the two never show together.
    private fun slideOutAndShowMenu(view: View) {
        QMUIViewHelper.slideOut(view, 200, object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
            }

            override fun onAnimationEnd(animation: Animation) {
                ll_make_album.visibility = View.VISIBLE
            }

            override fun onAnimationRepeat(animation: Animation) {
            }
        }, true, QMUIDirection.TOP_TO_BOTTOM)
    }

    // Back closes an open list first and leaves the screen only when both lists are hidden.
    override fun doOnBackPressed() {
        if (recycler_filter.visibility == View.VISIBLE) {
            slideOutAndShowMenu(recycler_filter)
        } else if (recycler_turn.visibility == View.VISIBLE) {
            slideOutAndShowMenu(recycler_turn)
        } else {
            super.doOnBackPressed()
        }
    }

    override fun onResume() {
        super.onResume()
        // The GL view is resumed and paused along with the activity.
        gl_texture.onResume()
        // Re-prepares only when there are pictures, this resume is not the return from the picture
        // picker, and the player is not already playing; onPrepared then starts playback.
        if (!mediaItems.isEmpty() && !skipResume) {
            if (movieEditor != null && !movieEditor!!.isPlaying()) {
                movieEditor?.prepare()
            }
        }
        // Cleared on every resume, so the flag covers exactly one pause and resume pair.
        skipResume = false
    }

    override fun onPause() {
        super.onPause()
        gl_texture.onPause()
        // onResume plays the preview again; the picture picker's result restarts it itself.
        if (!skipResume) {
            movieEditor?.pause()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mediaItems.clear()
    }

    // Required by IMovieTimer.MovieListener; none of these callbacks act on movie events here.
    override fun onMovieStarted() {}

    override fun onMoviedPaused() {}

    override fun onMovieResumed() {}

    override fun onMovieUpdate(time: Int) {}

    override fun onMovieEnd() {}

    // Regenerates the movie from mediaItems, sets music again because the data source is new, then
    // prepares so onPrepared starts playback.
    private fun rebuildPreview() {
        mediaSource = PhotoMovieFactory.generatePhotoMovie(
            PhotoSource(mediaItems), transitionType)
        movieEditor?.setDataSource(mediaSource)
        // Music is set only when the path is non-empty and the file exists; otherwise the movie is
        // prepared without music.
        if (musicPath != null && !musicPath!!.isEmpty()) {
            val musicFile = File(musicPath!!)
            if (musicFile.exists()) {
                movieEditor?.setMusic(musicPath)
            }
        }
        movieEditor?.prepare()
    }

    // Like rebuildPreview, but it pauses first and reuses the current movie's photo source with
    // the newly chosen transition instead of rebuilding from mediaItems.
    private fun rebuildWithTransition() {
        movieEditor?.pause()
        val old = mediaSource
        mediaSource = PhotoMovieFactory.generatePhotoMovie(
            old!!.getPhotoSource(), transitionType)
        movieEditor?.setDataSource(mediaSource)
        if (musicPath != null && !musicPath!!.isEmpty()) {
            val musicFile = File(musicPath!!)
            if (musicFile.exists()) {
                movieEditor?.setMusic(musicPath)
            }
        }
        movieEditor?.prepare()
    }

    private fun showAlbumNameDialog() {
        val builder = QMUIDialog.EditTextDialogBuilder(this)
        builder.setTitle("相册名称")
        builder.setPlaceholder("请输入相册名称")
        builder.addAction("取消", DismissListener)
        // An empty name shows a tip and keeps the dialog open; only a non-empty name dismisses it
        // and starts the export.
        builder.addAction("确定", QMUIDialogAction.ActionListener { dialog: QMUIDialog, _: Int ->
            val name = builder.getEditText().text.toString()
            if (name.length == 0) {
                showTip("请输入相册名称")
            } else {
                dialog.dismiss()
                exportVideo(name)
            }
        })
        builder.show()
    }

    // Pauses the preview and writes to a generated name in the app's video directory, at the
    // preview surface's size and 30 frames per second.
    private fun exportVideo(name: String) {
        movieEditor?.pause()
        showLoading("正在保存视频...")
        val recorder = GLMovieRecorder(this)
        val file = FileNameUtils.getFile(
            App.getContext().getVideoDir() + "/video_" + FileNameUtils.getFileName() + ".mp4")

        val width = gl_texture.width
        val height = gl_texture.height
        // Larger surfaces get a higher bitrate
        val bitrate = if (width * height > 1500000) 8000000 else 4000000
        recorder.configOutput(gl_texture.width,
            gl_texture.height, bitrate, 30, 1, file.absolutePath)
        // The recorder gets a newly generated movie built from the preview's photo source and
        // current transition, not the preview's own movie object.
        val source = PhotoMovieFactory.generatePhotoMovie(
            mediaSource!!.getPhotoSource(), transitionType)
        val headTail = GLSurfaceMovieRenderer(renderer)
        headTail.setPhotoMovie(source)
        if (!TextUtils.isEmpty(musicPath)) {
            recorder.setMusic(musicPath)
        }
        recorder.setDataSource(headTail)
        recorder.startRecord(object : GLMovieRecorder.OnRecordListener {
            override fun onRecordProgress(current: Int, total: Int) {
                // Percentage of frames done; for example, 15 of 60 gives 25. It is only printed to
                // standard output.
                val progress = (current / total.toFloat() * 100).toInt()
                println("onRecordProgress: $progress")
            }

            override fun onRecordFinish(success: Boolean) {
                // Loading is hidden on every outcome. When recorder.f() is non-null, the error tip
                // is shown whatever success reports.
                hideLoading()
                if (recorder.f() != null) {
                    showErrorTip(qmui_top_bar, "视频创建失败")
                    return
                }

                if (success) {
                    Toast.makeText(this@MakeAlbumActivity, "保存成功！", Toast.LENGTH_SHORT).show()
                    // On success, the file is scanned into the media store, saved as an
                    // ElectronicAlbumModel record, and returned to the caller with RESULT_OK
                    // before the activity finishes.
                    MediaUtil.scanFile(mContext, file.absolutePath)

                    val model = ElectronicAlbumModel()
                    model.name = name
                    model.path = file.absolutePath
                    model.save()

                    val intent = Intent()
                    intent.putExtra("ElectronicAlbumModel", model)
                    setResult(RESULT_OK, intent)
                    finish()
                } else {
                    showErrorTip(qmui_top_bar, "视频创建失败")
                }
            }
        })
    }
}
