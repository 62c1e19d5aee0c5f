/*
 * Builds an album video end to end on MakeAlbumActivity. Pictures and music are generated with
 * ffmpeg through TestSupport and fed to the screen's pickers as ClipData results. The saved album
 * is checked through the result intent, the LitePal store, and the frames and streams of the
 * written file. The preview player is read from the private movieEditor field by reflection, to
 * see it follow pause and resume. The second test covers saving with no pictures and back closing
 * an open list before the screen.
 */
package com.allador.video.clip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.allador.video.clip.activity.MakeAlbumActivity;
import com.allador.video.clip.entity.ElectronicAlbumModel;
import com.hw.photomovie.PhotoMoviePlayer;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MakeAlbumTest {

    /**
     * Renders one 320x240 frame of a solid ffmpeg colour into a PNG and returns its file URI.
     */
    private static Uri picture(String colour) throws Exception {
        return Uri.fromFile(TestSupport.ffmpeg(colour + ".png", "-f", "lavfi", "-i", "color=" + colour + ":s=320x240",
                "-frames:v", "1"));
    }

    /** Answers the picker the screen opened with these files. */
    private static void pick(MakeAlbumActivity make, Uri... uris) {
        // Takes the latest for-result start, so pick must follow the click that opened that
        // picker, and the picker must be a GET_CONTENT one.
        ShadowActivity.IntentForResult picker = shadowOf(make).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        // The first URI seeds the ClipData and the rest are added to it, so several files arrive
        // in one result. uris must hold at least one entry, or uris[0] throws.
        ClipData clip = ClipData.newRawUri("", uris[0]);
        for (int i = 1; i < uris.length; i++) {
            clip.addItem(new ClipData.Item(uris[i]));
        }
        Intent data = new Intent();
        data.setClipData(clip);
        shadowOf(make).receiveResult(picker.intent, Activity.RESULT_OK, data);
    }

    @Test
    public void picturesMusicFilterAndTransitionAreSavedAsAnAlbumVideo() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        ActivityController<MakeAlbumActivity> screen = Robolectric.buildActivity(MakeAlbumActivity.class).setup();
        MakeAlbumActivity make = screen.get();
        make.findViewById(R.id.btnAdd).performClick();
        pick(make, picture("red"), picture("lime"));
        make.findViewById(R.id.btnAdd).performClick();
        // The second pick arrives while the screen is paused, the way a result returns while the
        // picker covers it; three pictures are in place afterwards.
        screen.pause();
        pick(make, picture("blue"));
        screen.resume();
        Field editor = MakeAlbumActivity.class.getDeclaredField("movieEditor");
        editor.setAccessible(true);
        PhotoMoviePlayer preview = (PhotoMoviePlayer) editor.get(make);
        assertTrue(preview.isPlaying());
        screen.pause();
        assertFalse("leaving the screen pauses the preview", preview.isPlaying());
        screen.resume();
        assertTrue(preview.isPlaying());
        // With pictures present, the placeholder image is hidden.
        assertEquals(View.GONE, make.findViewById(R.id.iv_make_album).getVisibility());
        make.findViewById(R.id.btnMusic).performClick();
        pick(make, Uri.fromFile(TestSupport.ffmpeg("tone.wav", "-f", "lavfi", "-i", "sine=d=9")));
        // Opens the filter list and picks its child 1, then picks child 3 of the transition list.
        make.findViewById(R.id.btnFilter).performClick();
        ((ViewGroup) make.findViewById(R.id.recycler_filter)).getChildAt(1).performClick();
        ((ViewGroup) make.findViewById(R.id.recycler_turn)).getChildAt(3).performClick();

        make.findViewById(R.id.top_bar_right_image).performClick();
        // Confirming with an empty name shows 请输入相册名称 and keeps the dialog open. After 毕业 is
        // typed, the second confirm saves and finishes the screen without blocking, hence the
        // wait.
        TestSupport.clickDialog("确定");
        assertEquals("请输入相册名称", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ((EditText) TestSupport.all(ShadowDialog.getLatestDialog().getWindow().getDecorView(), EditText.class::isInstance).get(0))
                .setText("毕业");
        TestSupport.clickDialog("确定");
        TestSupport.idleUntil(make::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(make).getResultCode());
        // The model comes back as a parcelable extra, and the newest stored row must match its
        // name and path.
        ElectronicAlbumModel model = shadowOf(make).getResultIntent().getParcelableExtra("ElectronicAlbumModel");
        List<ElectronicAlbumModel> saved = LitePal.order("id desc").find(ElectronicAlbumModel.class);
        assertEquals("毕业", saved.get(0).getName());
        assertEquals(model.getPath(), saved.get(0).getPath());
        File video = new File(model.getPath());
        // Black and white, in order: the red, the lime and the blue picture each as its own grey.
        int[] first = TestSupport.rgb(video, 1, "null");
        // Frames are sampled at 1, 3.2 and 5.2 seconds, with "null" passed as the filter argument.
        int[] second = TestSupport.rgb(video, 3.2, "null");
        int[] third = TestSupport.rgb(video, 5.2, "null");
        // Near-equal colour channels mean a grey frame, and the brightness order (second over
        // first over third) tells the three pictures apart.
        assertTrue(Math.abs(first[0] - first[2]) < 16 && Math.abs(second[0] - second[1]) < 16);
        assertTrue(second[0] > first[0] && first[0] > third[0]);
        // ffprobe prints one stream type per line, so exactly one video stream followed by one
        // audio stream shows the music was added.
        Process probe = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "stream=codec_type", "-of", "csv=p=0",
                video.getPath()).start();
        assertEquals("video\naudio\n", new String(probe.getInputStream().readAllBytes()));
    }

    @Test
    public void withoutPicturesNothingIsSavedAndBackClosesAnOpenList() {
        MakeAlbumActivity make = Robolectric.buildActivity(MakeAlbumActivity.class).setup().get();
        // With no pictures, the save button only shows the toast 未选择图片.
        make.findViewById(R.id.top_bar_right_image).performClick();
        assertEquals("未选择图片", ShadowToast.getTextOfLatestToast());
        make.findViewById(R.id.btnTurn).performClick();
        assertEquals(View.VISIBLE, make.findViewById(R.id.recycler_turn).getVisibility());
        // The first back press hides the open transition list and keeps the screen; the second one
        // finishes it.
        make.onBackPressed();
        assertEquals(View.GONE, make.findViewById(R.id.recycler_turn).getVisibility());
        assertFalse(make.isFinishing());
        make.onBackPressed();
        assertTrue(make.isFinishing());
    }
}
