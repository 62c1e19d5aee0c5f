/*
 * Shows the saved electronic albums from the LitePal database in a two-column grid and lets the
 * user create, play or delete them. The add button and item clicks store an action code in
 * pendingAction (and the tapped model in selectedModel), then call requestPendingAction; when
 * runPendingAction is invoked it reads those two fields and resets them. New albums come back from
 * MakeAlbumActivity through the result launcher. Every change to the list is followed by
 * updateEmptyView.
 */
package com.allador.video.clip.album;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allador.video.clip.R;
import com.allador.video.clip.activity.MakeAlbumActivity;
import com.allador.video.clip.activity.SimplePlayer;
import com.allador.video.clip.adapter.AlbumListAdapter;
import com.allador.video.clip.base.BaseFragment;
import com.allador.video.clip.entity.ElectronicAlbumModel;
import com.allador.video.clip.util.MediaUtil;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import java.io.File;
import java.util.HashMap;

import org.litepal.LitePal;

public final class ElectronicAlbumFragment extends BaseFragment {

    private AlbumListAdapter adapter;

    private ActivityResultLauncher<Intent> launcher;

    private int pendingAction = -1; // -1: no action, 1: add, 2: play, 3: delete

    /**
     * Model picked by a click for play or delete; it stays set until the player launches or a
     * dialog button is pressed.
     */
    private ElectronicAlbumModel selectedModel;

    /**
     * Views looked up by id. It must be emptied when the view is destroyed so that a recreated
     * layout never gets views from the old one.
     */
    private HashMap<Integer, View> viewCache;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab2;
    }

    @Override
    protected void registerResultLauncher() {
        super.registerResultLauncher();
        // Runs when MakeAlbumActivity finishes. Only a RESULT_OK intent that carries a parcelable
        // "ElectronicAlbumModel" changes the list.
        launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), it -> {
            if (it.getResultCode() == Activity.RESULT_OK && it.getData() != null) {

                ElectronicAlbumModel data = it.getData().getParcelableExtra("ElectronicAlbumModel");

                if (data != null){

                    // The new album goes in at index 0 because the list is loaded in "id desc"
                    // order, so the newest row is shown first.
                    if (adapter!=null)
                        adapter.addData(0, data);
                    updateEmptyView();
                }
            }
        });
    }

    @Override //创建布局
    protected void initViews() {

        ((QMUITopBarLayout) findViewCached(R.id.topbar)).setTitle("电子相册").setTextColor(Color.BLACK);

        ((QMUIAlphaImageButton)findViewCached(R.id.add)).setOnClickListener(it -> {
            pendingAction = 1;
            requestPendingAction();
        });

        // Loads every stored album, newest id first.
        adapter = new AlbumListAdapter(LitePal.order("id desc").find(ElectronicAlbumModel.class));

        adapter.setOnItemClickListener((adapter1, view, position) -> handleItemAction(2, position));

        adapter.setOnItemLongClickListener((adapter1, view, position) -> {
            handleItemAction(3, position);

            // Returning true consumes the long press, so the same touch does not also count as a
            // plain click and start playback.
            return true;
        });

        ((RecyclerView) findViewCached(R.id.recycler_tab2)).setLayoutManager(new GridLayoutManager(getContext(),2));

        ((RecyclerView) findViewCached(R.id.recycler_tab2)).setAdapter(adapter);

        updateEmptyView();
    }

    private void updateEmptyView() {
        // The empty-state image is shown when there is no adapter or its list is empty, and hidden
        // otherwise.
        findViewCached(R.id.iv_empty).setVisibility((adapter != null && !adapter.getData().isEmpty()) ? View.GONE:View.VISIBLE);
    }

    /**
     * The action is queued only if the album's file still exists on disk. If the file is gone, the
     * stale database row and the list item are removed instead, and a tip is shown.
     */
    private void handleItemAction(final int action, final int position) {

        ElectronicAlbumModel model = adapter.getItem(position);

        if (new File(model.getPath()).exists()) { //检查文件是否存在
            pendingAction = action;
            selectedModel = model;
            requestPendingAction();
            return;
        }

        LitePal.delete(ElectronicAlbumModel.class, model.getId());

        showTip(findViewCached(R.id.topbar), "视频已被删除");

        adapter.remove(model);
        updateEmptyView();
    }

    @Override //执行待处理的操作：新建、播放或删除
    protected void runPendingAction() {
        super.runPendingAction();
        if (pendingAction == -1)
            return;

        ((QMUITopBarLayout) findViewCached(R.id.topbar)).post(() -> {
            switch (pendingAction){
                case 1:
                    if (launcher!=null)
                        launcher.launch(new Intent(getContext(), MakeAlbumActivity.class));
                    break;
                case 2:
                    if (selectedModel != null) {
                        SimplePlayer.Companion.launch(getContext(), selectedModel.getName(), selectedModel.getPath());
                        // Clearing the selection here means a later play request needs a fresh
                        // click.
                        selectedModel = null;
                    }
                    break;
                case 3:
                    if (selectedModel != null) {
                        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(getContext());
                        builder.setMessage("确定删除"+selectedModel.getName()+"？");
                        builder.addAction("取消", (dialog, idx) -> {

                            dialog.dismiss();
                            selectedModel = null;
                        });
                        // The database row, the media file and the list item are all removed
                        // before selectedModel is cleared, because each of those steps reads it.
                        builder.addAction("确定", (dialog, idx) -> {

                            dialog.dismiss();

                            LitePal.delete(ElectronicAlbumModel.class, selectedModel.getId());

                            MediaUtil.deleteMedia(getContext(), selectedModel.getPath());

                            if (adapter != null)
                                adapter.remove(selectedModel);

                            selectedModel = null;

                            updateEmptyView();
                        });
                        builder.show();
                    }
                    break;
            }
            // This resets the action even for codes that match no case. The dialog buttons rely
            // only on selectedModel, so resetting it here does not affect them.
            pendingAction = -1;
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        clearViewCache();
    }

    public void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    // 缓存 findViewById 的结果，视图尚未创建时返回 null
    public View findViewCached(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
}
