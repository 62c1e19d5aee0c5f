// Stand-in for the AndroidX ComponentActivity: holds the activity-result registry and dispatches results to its callbacks.
package androidx.activity;

import android.app.Activity;
import android.content.Intent;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import java.util.HashMap;
import java.util.function.BiConsumer;

public class ComponentActivity extends Activity {
    private static final int FIRST_REQUEST_CODE = 0x7100;
    private final HashMap<Integer, BiConsumer<Integer, Intent>> results = new HashMap<>();

    /**
     * There is no lifecycle check here: AndroidX throws if registration happens once the activity
     * is started.
     */
    public <I, O> ActivityResultLauncher<I> registerForActivityResult(ActivityResultContract<I, O> contract,
                                                                      ActivityResultCallback<O> callback) {
        int requestCode = FIRST_REQUEST_CODE + results.size();
        results.put(requestCode, (resultCode, data) -> callback.onActivityResult(contract.parseResult(resultCode, data)));
        return new ActivityResultLauncher<I>() {
            @Override
            public void launch(I input) {
                startActivityForResult(contract.createIntent(ComponentActivity.this, input), requestCode);
            }
        };
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        BiConsumer<Integer, Intent> result = results.get(requestCode);
        if (result != null) result.accept(resultCode, data);
        else super.onActivityResult(requestCode, resultCode, data);
    }
}
