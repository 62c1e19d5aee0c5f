/*
 * Covers the local-video screen and the simple player. Media is a content provider registered
 * under the "media" authority; AlbumTest registers it too. A test sets its static rows before the
 * screen queries. The permission test checks that the empty view leads to app settings and that a
 * pause and resume after granting access loads the list. The player test checks the title, the
 * path, the playback state and how back is handled.
 */
package com.allador.video.clip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.allador.video.clip.activity.LocalActivity;
import com.allador.video.clip.activity.SimplePlayer;
import com.xiao.nicevideoplayer.NiceVideoPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class LocalTest {

    /** The host's media store, holding the rows a test gives it. */
    public static class Media extends ContentProvider {
        /**
         * Static so a test can change it between queries. Each row needs one value per requested
         * column, in the order the screen asks for them, or MatrixCursor.addRow throws
         * IllegalArgumentException. Here rows hold a display name and a path.
         */
        static String[][] rows = {};

        @Override
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            // Selection, arguments and sort order are ignored, so every query returns all rows.
            MatrixCursor cursor = new MatrixCursor(columns);
            for (String[] row : rows) {
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            // The remaining operations return null or zero without changing anything; only query
            // serves data.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void withoutPermissionThePromptLeadsToSettingsAndComingBackLoadsTheVideos() throws Exception {
        // Two videos exist but no storage permission has been granted yet, so the empty view with
        // its 去授权 button shows first.
        Media.rows = new String[][]{{"a.mp4", "/sdcard/a.mp4"}, {"b.mp4", "/sdcard/b.mp4"}};
        Robolectric.setupContentProvider(Media.class, "media");
        ActivityController<LocalActivity> controller = Robolectric.buildActivity(LocalActivity.class).setup();
        LocalActivity local = controller.get();
        View empty = local.findViewById(R.id.emptyView);
        assertEquals(View.VISIBLE, empty.getVisibility());
        TestSupport.withText(empty, "去授权").get(0).performClick();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(local).getNextStartedActivity().getAction());

        shadowOf(local.getApplication()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        // A pause and resume stands in for returning from settings. The list's children are
        // awaited because loading may finish after resume returns.
        controller.pause().resume();
        RecyclerView list = local.findViewById(R.id.recyclerLocal);
        TestSupport.idleUntil(() -> list.getChildCount() == 2);
        assertEquals(View.GONE, empty.getVisibility());
        assertEquals(View.GONE, local.findViewById(R.id.ivEmpty).getVisibility());
        // Clicking b.mp4 must pass its name as TITLE and its path as VIDEO to SimplePlayer.
        TestSupport.withText(list, "b.mp4").get(0).performClick();
        Intent play = shadowOf(local).getNextStartedActivity();
        assertEquals(SimplePlayer.class.getName(), play.getComponent().getClassName());
        assertEquals("b.mp4", play.getStringExtra("TITLE"));
        assertEquals("/sdcard/b.mp4", play.getStringExtra("VIDEO"));
    }

    @Test
    public void theEmptyImageShowsOnlyWhileThereAreNoVideos() throws Exception {
        // Starts with no rows but with permission granted. It waits for an adapter, which shows
        // loading has finished, before checking the empty image.
        Media.rows = new String[][]{};
        Robolectric.setupContentProvider(Media.class, "media");
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        ActivityController<LocalActivity> controller = Robolectric.buildActivity(LocalActivity.class).setup();
        LocalActivity local = controller.get();
        TestSupport.idleUntil(() -> ((RecyclerView) local.findViewById(R.id.recyclerLocal)).getAdapter() != null);
        assertEquals(View.VISIBLE, local.findViewById(R.id.ivEmpty).getVisibility());
        // Changing rows before the resume models new media appearing; the reload must then hide
        // the empty image.
        Media.rows = new String[][]{{"a.mp4", "/sdcard/a.mp4"}};
        controller.pause().resume();
        TestSupport.idleUntil(() -> ((RecyclerView) local.findViewById(R.id.recyclerLocal)).getChildCount() == 1);
        assertEquals(View.GONE, local.findViewById(R.id.ivEmpty).getVisibility());
    }

    @Test
    public void playerShowsTitlePlaysAndBackLeavesFullScreenFirst() {
        SimplePlayer player = Robolectric.buildActivity(SimplePlayer.class,
                new Intent().putExtra("TITLE", "海边").putExtra("VIDEO", "/sdcard/sea.mp4")).setup().get();
        assertEquals(1, TestSupport.withText(player.findViewById(R.id.topBar), "海边").size());
        NiceVideoPlayer view = player.findViewById(R.id.videoPlayer);
        assertEquals(1, TestSupport.withText(view, "海边").size());
        // The player's first child is taken to be its VideoView, whose shadow reports the path
        // that was set and the START state.
        ShadowVideoView video = shadowOf((VideoView) view.getChildAt(0));
        assertEquals("/sdcard/sea.mp4", video.getVideoPath());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        // The first back press must leave full screen and keep the activity open; only the second
        // one finishes it.
        TestSupport.withText(view, "全屏").get(0).performClick();
        player.onBackPressed();
        assertFalse(view.isFullScreen());
        assertFalse(player.isFinishing());
        player.onBackPressed();
        assertTrue(player.isFinishing());

        // Built without TITLE or VIDEO extras, the player finishes at once.
        assertTrue(Robolectric.buildActivity(SimplePlayer.class).setup().get().isFinishing());
    }
}
