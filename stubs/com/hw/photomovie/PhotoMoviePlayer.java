// Stand-in for the photo-movie player: holds the movie on its renderer and tracks play/pause (the preview is plain).
package com.hw.photomovie;

import android.content.Context;

import com.hw.photomovie.render.GLSurfaceMovieRenderer;
import com.hw.photomovie.timer.IMovieTimer;

public class PhotoMoviePlayer {

    public interface OnPreparedListener {
        void onError(PhotoMoviePlayer player);

        void onPrepared(PhotoMoviePlayer player, int prepared, int total);

        void onPreparing(PhotoMoviePlayer player, float progress);
    }

    private GLSurfaceMovieRenderer renderer;
    private IMovieTimer.MovieListener movieListener;
    private OnPreparedListener prepareListener;
    private boolean playing;

    public PhotoMoviePlayer(Context context) {
    }

    public void setMovieRenderer(GLSurfaceMovieRenderer renderer) {
        this.renderer = renderer;
    }

    public void setMovieListener(IMovieTimer.MovieListener listener) {
        movieListener = listener;
    }

    /**
     * Ignored here; the real player loops playback.
     */
    public void setLoop(boolean loop) {
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        prepareListener = listener;
    }

    public void setDataSource(PhotoMovie<?> movie) {
        renderer.setPhotoMovie(movie);
    }

    /**
     * Ignored here, so the preview is silent; the real player plays this music.
     */
    public void setMusic(String musicPath) {
    }

    public void prepare() {
        int count = renderer.getMovie().getPhotoSource().getPhotos().size();
        prepareListener.onPrepared(this, count, count);
    }

    public void start() {
        playing = true;
        movieListener.onMovieStarted();
    }

    public void pause() {
        playing = false;
        movieListener.onMoviedPaused();
    }

    public boolean isPlaying() {
        return playing;
    }
}
