// Stand-in for the AndroidX SimpleItemAnimator: RecyclerView's default animator; only the change-animation switch is kept.
package androidx.recyclerview.widget;

/**
 * This class is concrete here; the AndroidX class is abstract.
 */
public class SimpleItemAnimator extends RecyclerView.ItemAnimator {
    private boolean supportsChangeAnimations = true;

    public boolean getSupportsChangeAnimations() {
        return supportsChangeAnimations;
    }

    public void setSupportsChangeAnimations(boolean supportsChangeAnimations) {
        this.supportsChangeAnimations = supportsChangeAnimations;
    }
}
