/*
 * Robolectric tests that drive the editing screens as a user would, then check the files they
 * write using TestSupport's ffmpeg measurements. Each screen is opened with a videoPath extra,
 * edited through its views and saved through the top bar's right button. save() waits for the
 * screen to finish, checks the toast, and finds the one new file by diffing the video directory.
 * Checks compare average colours or loudness between input and output within tolerances, never
 * exact bytes. VideoFunctionsTwoTest reuses open(), save() and near().
 */
package com.allador.video.clip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.VideoView;

import com.allador.video.clip.activity.function.InvertedActivity;
import com.allador.video.clip.activity.function.TextActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The function base, the editor, reverse video and add text. */
@RunWith(RobolectricTestRunner.class)
public class VideoFunctionsTest {

    static <T extends Activity> T open(Class<T> screen, File video) {
        // setup() takes the activity through create, start and resume, so the screen has read the
        // extra and built its views before the test touches them.
        return Robolectric.buildActivity(screen, new Intent().putExtra("videoPath", video.getPath())).setup().get();
    }

    /** Saves through the top bar's right button and waits for the screen to close; returns the new file. */
    static File save(Activity screen) throws InterruptedException {
        return save(screen, "保存成功");
    }

    static File save(Activity screen, String tip) throws InterruptedException {
        // The listing is copied before the click so the new file can be found as the difference.
        // after.get(0) throws if nothing new was written.
        List<String> before = new ArrayList<>(TestSupport.saved());
        screen.findViewById(R.id.top_bar_right_image).performClick();
        // The screen finishing is taken as the sign that the save completed, so the toast and the
        // directory are checked only afterwards.
        TestSupport.idleUntil(screen::isFinishing);
        assertEquals(tip, ShadowToast.getTextOfLatestToast());
        List<String> after = new ArrayList<>(TestSupport.saved());
        after.removeAll(before);
        return new File(App.getContext().getVideoDir(), after.get(0));
    }

    static void near(int[] expected, int[] actual) {
        for (int i = 0; i < 3; i++) {
            // Each channel may differ by at most 19 of 255, which allows for re-encoding and
            // scaling differences.
            assertTrue(expected[i] + " ~ " + actual[i], Math.abs(expected[i] - actual[i]) < 20);
        }
    }

    @Test
    public void withoutAnExistingVideoTheScreenCloses() {
        // This covers both a missing extra and a path to a file that does not exist. Both must
        // show the same toast and finish during setup.
        for (Intent intent : new Intent[]{new Intent(), new Intent().putExtra("videoPath", "/gone.mp4")}) {
            Activity screen = Robolectric.buildActivity(InvertedActivity.class, intent).setup().get();
            assertEquals("视频不存在", ShadowToast.getTextOfLatestToast());
            assertTrue(screen.isFinishing());
        }
    }

    @Test
    public void reverseFollowsTheTwoBoxes() throws Exception {
        File in = TestSupport.video();
        // The case with both boxes off is left for the end, because it must write nothing.
        boolean[][] boxes = {{true, true}, {true, false}, {false, true}};
        for (boolean[] box : boxes) {
            InvertedActivity screen = open(InvertedActivity.class, in);
            ((CheckBox) screen.findViewById(R.id.cb_inverted_video)).setChecked(box[0]);
            ((CheckBox) screen.findViewById(R.id.cb_inverted_audio)).setChecked(box[1]);
            File out = save(screen);
            // With the video reversed, the output's first frame must match the input at 1.9 s, its
            // last frame at 10 fps. Otherwise it must match the input's first frame.
            near(TestSupport.rgb(in, box[0] ? 1.9 : 0, "null"), TestSupport.rgb(out, 0, "null"));
            // The input tone fades in, so reversed audio is louder at 0 s than at 1.4 s, and
            // unreversed audio is quieter.
            assertEquals(box[1], TestSupport.loudness(out, 0) > TestSupport.loudness(out, 1.4));
        }
        InvertedActivity neither = open(InvertedActivity.class, in);
        ((CheckBox) neither.findViewById(R.id.cb_inverted_video)).setChecked(false);
        ((CheckBox) neither.findViewById(R.id.cb_inverted_audio)).setChecked(false);
        int files = TestSupport.saved().size();
        // There is no waiting here: the refusal toast is checked right after the click, and the
        // file count must not change.
        neither.findViewById(R.id.top_bar_right_image).performClick();
        assertEquals("至少有一个视频或音频倒放！", ShadowToast.getTextOfLatestToast());
        assertEquals(files, TestSupport.saved().size());
    }

    @Test
    public void aFailedEditLeavesNoFileAndShowsTheTip() throws Exception {
        File broken = File.createTempFile("broken", ".mp4");
        // This file is not media, so the edit has to end on the failure path.
        Files.writeString(broken.toPath(), "not a video");
        InvertedActivity screen = open(InvertedActivity.class, broken);
        int files = TestSupport.saved().size();
        screen.findViewById(R.id.top_bar_right_image).performClick();
        // The test waits on the toast rather than on isFinishing, because a failed save leaves the
        // screen open.
        TestSupport.idleUntil(() -> "保存失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(files, TestSupport.saved().size());
        assertFalse(screen.isFinishing());
    }

    private static void type(TextActivity screen, String text) {
        screen.findViewById(R.id.btn_add_text).performClick();
        ((EditText) screen.findViewById(R.id.et_content)).setText(text);
        // Pending main-thread work from setText runs before the confirm click.
        ShadowLooper.idleMainLooper();
        screen.findViewById(R.id.tv_confirm).performClick();
    }

    private static void touch(View view, int action, float y) {
        // Every event in a gesture uses downTime 0 and x 100; only the action and y change between
        // calls.
        view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 100, y, 0));
    }

    @Test
    public void textStickersAreAddedRemovedAndBurnedIn() throws Exception {
        File in = TestSupport.video();
        TextActivity screen = open(TextActivity.class, in);
        TestSupport.prepared((VideoView) screen.findViewById(R.id.video_view));
        ShadowLooper.idleMainLooper();
        screen.findViewById(R.id.top_bar_right_image).performClick();
        // Saving with no text is refused with a toast before any file is touched.
        assertEquals("未添加文字，无需保存", ShadowToast.getTextOfLatestToast());
        screen.findViewById(R.id.btn_add_text).performClick();
        // Back pressed while the text panel is open only hides the panel; the screen stays open.
        screen.onBackPressed();
        assertEquals(View.GONE, screen.findViewById(R.id.cl_edit_text).getVisibility());
        assertFalse(screen.isFinishing());

        ViewGroup stickers = screen.findViewById(R.id.rl_sticker);
        // Text made only of spaces adds no sticker.
        type(screen, "   ");
        assertEquals(0, stickers.getChildCount());
        type(screen, "HELLO");
        ShadowLooper.idleMainLooper();
        View sticker = stickers.getChildAt(0);
        // A drag from y 200 down to 700 ends in a drop that, by the assertion below, removes the
        // sticker.
        touch(sticker, MotionEvent.ACTION_DOWN, 200);
        touch(sticker, MotionEvent.ACTION_MOVE, 700);
        touch(sticker, MotionEvent.ACTION_UP, 700);
        assertEquals(0, stickers.getChildCount());

        type(screen, "HELLO");
        ShadowLooper.idleMainLooper();
        File out = save(screen);
        // Both crops take the same 40x16 area at x 60..100, y 52..68, around the centre of the
        // 160x120 frame. The burnt-in text must raise the summed average of the three channels by
        // more than 30.
        int[] plain = TestSupport.rgb(in, 1, "crop=40:16:60:52");
        int[] text = TestSupport.rgb(out, 1, "crop=40:16:60:52");
        assertTrue(text[0] + text[1] + text[2] > plain[0] + plain[1] + plain[2] + 30);
    }
}
