/*
 * A screen that lists device videos in a two-column grid, each opening in SimplePlayer. initViews
 * sets up the top bar and the banner ad, then requests all-files storage access. When it is
 * granted, loadVideos queries MediaUtil and fills the grid. When it is not, showPermissionPrompt
 * puts a message and a button to the permission settings into the empty view. refreshPage reloads
 * the list whenever the base class calls it while the permission is held.
 */
package com.allador.video.clip.activity;

import android.Manifest;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allador.video.clip.R;
import com.allador.video.clip.base.BaseActivity;
import com.allador.video.clip.adapter.VideoAdapter;
import com.allador.video.clip.entity.MediaModel;
import com.allador.video.clip.util.MediaUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class LocalActivity extends BaseActivity {

    private final void loadVideos() {
        MediaUtil.queryLocalVideos(this, new MediaUtil.Callback() {
            @Override
            public final void onResult(ArrayList<MediaModel> it) {
                // Each result builds a fresh adapter that replaces any earlier one, so a reload
                // does not add duplicates.
                final VideoAdapter adapter = new VideoAdapter(it);
                adapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public final void onItemClick(BaseQuickAdapter<?, ?> quickAdapter, View view, int position) {
                        MediaModel item = adapter.getItem(position);
                        // The item's name becomes the player title and its path the video source.
                        SimplePlayer.Companion.launch(LocalActivity.this, item.getName(), item.getPath());
                    }
                });
                RecyclerView recyclerView = (RecyclerView) findCachedView(R.id.recyclerLocal);
                recyclerView.setLayoutManager(new GridLayoutManager(LocalActivity.this, 2));
                recyclerView.setAdapter(adapter);
                ((QMUIEmptyView) findCachedView(R.id.emptyView)).hide();
                ImageView emptyImage = (ImageView) findCachedView(R.id.ivEmpty);
                // Once the list arrives the loading view is hidden, and ivEmpty shows only for an
                // empty list. For example, 0 videos show the image and 3 hide it.
                emptyImage.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
            }
        });
    }

    private final void showPermissionPrompt() {
        ((QMUIEmptyView) findCachedView(R.id.emptyView))
                .show(false, "未授予访问存储权限，无法查看本地视频", null, "去授权", new View.OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        // Opens the permission settings page. Reloading afterwards is left to
                        // refreshPage.
                        XXPermissions.startPermissionActivity(LocalActivity.this);
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_local;
    }

    @Override
    protected void initViews() {
        ((QMUITopBarLayout) findCachedView(R.id.topBar)).setTitle("本地视频");
        ((QMUITopBarLayout) findCachedView(R.id.topBar)).addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                LocalActivity.this.finish();
            }
        });
        loadAd();
        showBannerAd((FrameLayout) findCachedView(R.id.adContainer));
        XXPermissions permissionRequest = XXPermissions.with(this);
        // MANAGE_EXTERNAL_STORAGE is the all-files access permission, which the user grants on a
        // system settings page.
        permissionRequest.permission(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        permissionRequest.request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                // A partial grant counts as refusal: the videos load only when all is true.
                if (all) {
                    loadVideos();
                } else {
                    showPermissionPrompt();
                }

            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
                showPermissionPrompt();
            }
        });
    }

    @Override
    protected void refreshPage() {
       super.refreshPage();
       // Without the permission nothing changes, so the prompt set earlier stays visible.
       if (XXPermissions.isGranted(this, Manifest.permission.MANAGE_EXTERNAL_STORAGE)){
           loadVideos();
       }
    }

    private HashMap viewCache;

    /**
     * Caches each view by id for the activity's lifetime. Null results are stored but looked up
     * again on each call.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }
}
