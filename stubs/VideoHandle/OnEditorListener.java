// Stand-in for the video editor's listener.
package VideoHandle;

public interface OnEditorListener {
    void onProgress(float fraction);

    void onSuccess();

    void onFailure();
}
