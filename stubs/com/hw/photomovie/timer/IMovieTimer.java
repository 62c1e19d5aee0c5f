// Stand-in for the photo-movie listener: started, paused, resumed, progress time, ended.
package com.hw.photomovie.timer;

public interface IMovieTimer {
    interface MovieListener {
        void onMovieStarted();

        void onMoviedPaused();

        void onMovieResumed();

        void onMovieUpdate(int time);

        void onMovieEnd();
    }
}
