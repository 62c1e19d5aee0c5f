// Stand-in for the video editor's listener: progress, then success or failure.
package VideoHandle;

public interface OnEditorListener {
    void onProgress(float fraction);

    void onSuccess();

    void onFailure();
}
