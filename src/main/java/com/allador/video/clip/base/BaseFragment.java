/*
 * Gives fragments a layout-then-initViews lifecycle and a hook in onCreate for registering result
 * launchers. It can also run an action once storage permission is granted: subclasses put the
 * action in runPendingAction and call requestPendingAction. On denial nothing runs and the
 * settings screen opens.
 */
package com.allador.video.clip.base;

import android.Manifest;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.allador.video.clip.util.PermissionUtil;

/** Every fragment: content from getLayoutId(), then initViews(); actions that need storage wait for it. */
public abstract class BaseFragment extends Fragment {

    protected abstract int getLayoutId();

    protected abstract void initViews();

    /** Called before the fragment starts, the one time result launchers may be registered. */
    protected void registerResultLauncher() {
    }

    protected void runPendingAction() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerResultLauncher();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs once the inflated view exists, so views can be looked up from here on.
        initViews();
    }

    protected void requestPendingAction() {
        PermissionUtil.request(getActivity(), this::runPendingAction, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
    }

    protected void showTip(View view, String text) {
        Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
    }
}
