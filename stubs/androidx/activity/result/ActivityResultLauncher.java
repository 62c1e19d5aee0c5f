// Stand-in for the AndroidX ActivityResultLauncher: starts its contract's intent for a result.
package androidx.activity.result;

/**
 * Only launch is abstract here; AndroidX also requires unregister and getContract.
 */
public abstract class ActivityResultLauncher<I> {
    public abstract void launch(I input);
}
