// Stand-in for the photo-movie player: holds the movie on its renderer and tracks play/pause (the preview is plain).
package g.d.a;

import android.content.Context;

import com.hw.photomovie.render.b;

import g.d.a.k.a.a_2;

public class c {

    public interface f_2 {
        void b(c player);

        void a(c player, int width, int height);

        void c(c player, float percent);
    }

    private b renderer;
    private a_2 movieListener;
    private f_2 prepareListener;
    private boolean playing;

    public c(Context context) {
    }

    public void y(b renderer) {
        this.renderer = renderer;
    }

    public void x(a_2 listener) {
        movieListener = listener;
    }

    public void w(boolean loop) {
    }

    public void A(f_2 listener) {
        prepareListener = listener;
    }

    public void v(a<?> movie) {
        renderer.k(movie);
    }

    public void z(String musicPath) {
    }

    public void p() {
        prepareListener.a(this, renderer.getView().getWidth(), renderer.getView().getHeight());
    }

    public void C() {
        playing = true;
        movieListener.a();
    }

    public void D() {
        playing = false;
        movieListener.b();
    }

    public boolean l() {
        return playing;
    }
}
