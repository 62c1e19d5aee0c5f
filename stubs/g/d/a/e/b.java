// Stand-in for the photo-movie photo: one picture, known by its file path.
package g.d.a.e;

public class b {
    private final String path;

    public b(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
