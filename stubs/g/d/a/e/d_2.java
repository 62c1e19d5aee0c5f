// Stand-in for the photo-movie source: the pictures of a movie, in order.
package g.d.a.e;

import java.util.ArrayList;
import java.util.List;

public class d_2 {
    private final List<b> photos;

    public d_2(List<? extends b> photos) {
        this.photos = new ArrayList<>(photos);
    }

    public List<b> getPhotos() {
        return photos;
    }
}
