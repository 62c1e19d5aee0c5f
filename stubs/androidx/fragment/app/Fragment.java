// Stand-in for the AndroidX Fragment: a platform fragment whose result launchers live in its host ComponentActivity.
package androidx.fragment.app;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;

public class Fragment extends android.app.Fragment {
    public <I, O> ActivityResultLauncher<I> registerForActivityResult(ActivityResultContract<I, O> contract,
                                                                      ActivityResultCallback<O> callback) {
        // This needs an attached host; AndroidX also allows registering before attach.
        return ((ComponentActivity) getActivity()).registerForActivityResult(contract, callback);
    }
}
