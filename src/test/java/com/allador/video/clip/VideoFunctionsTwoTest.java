/*
 * Robolectric tests for the watermark removal, graffiti and filter screens. They reuse open(),
 * save() and near() from VideoFunctionsTest and the ffmpeg measurements from TestSupport. Each
 * test edits through the screen's views, saves, and compares average colours of cropped areas of
 * the input and output frames. The filter screen needs the host media player to be told the file
 * first, and it has a save toast of its own.
 */
package com.allador.video.clip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.allador.video.clip.activity.function.FilterActivity;
import com.allador.video.clip.activity.function.GraffitiActivity;
import com.allador.video.clip.activity.function.RelogoActivity;
import com.allador.video.clip.view.GraffitiView;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** Remove a watermark, graffiti and the video filter. */
@RunWith(RobolectricTestRunner.class)
public class VideoFunctionsTwoTest {

    private static int distance(int[] a, int[] b) {
        // This is the sum of absolute channel differences, so a change of 30 can come from one
        // channel or be spread over all three.
        return Math.abs(a[0] - b[0]) + Math.abs(a[1] - b[1]) + Math.abs(a[2] - b[2]);
    }

    @Test
    public void theWatermarkInsideTheCropBoxIsRemoved() throws Exception {
        File in = TestSupport.video();
        RelogoActivity screen = VideoFunctionsTest.open(RelogoActivity.class, in);
        // Opening the screen shows an instruction dialog, and exactly one view in it must carry
        // that text. The dialog is dismissed before the player is prepared.
        assertEquals(1, TestSupport.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                "拖动框到需要去除水印的区域，保存即可！").size());
        TestSupport.clickDialog("确定");
        TestSupport.prepared((VideoView) screen.findViewById(R.id.videoView));
        ShadowLooper.idleMainLooper();
        File out = VideoFunctionsTest.save(screen);
        // The box starts a quarter in from each side: 40..120 x 30..90 in video pixels.
        VideoFunctionsTest.near(TestSupport.rgb(in, 1, "crop=30:20:0:0"), TestSupport.rgb(out, 1, "crop=30:20:0:0"));
        // The 0..30 x 0..20 corner checked above lies outside the box and must stay close to the
        // input. This 8x8 patch at 76..84 x 56..64 lies inside the box and must change by more
        // than 30 in total.
        assertTrue(distance(TestSupport.rgb(in, 1, "crop=8:8:76:56"), TestSupport.rgb(out, 1, "crop=8:8:76:56")) > 30);
    }

    private static void stroke(View view, float y) {
        long now = SystemClock.uptimeMillis();
        // The loop sends 15 events along one row, at x 20, 40 and so on up to 300: DOWN at 20, UP
        // at 300 and MOVE in between. All share a single timestamp.
        for (float x = 20; x <= 300; x += 20) {
            int action = x == 20 ? MotionEvent.ACTION_DOWN : x == 300 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
        }
    }

    @Test
    public void graffitiIsDrawnErasedAndBurnedIn() throws Exception {
        File in = TestSupport.video();
        GraffitiActivity screen = VideoFunctionsTest.open(GraffitiActivity.class, in);
        TestSupport.prepared((VideoView) screen.findViewById(R.id.video_view));
        ShadowLooper.idleMainLooper();
        // Files are counted first so the test can show that the refused save writes nothing.
        int files = TestSupport.saved().size();
        screen.findViewById(R.id.top_bar_right_image).performClick();
        assertEquals("未添加涂鸦，无需保存", ShadowToast.getTextOfLatestToast());
        assertEquals(files, TestSupport.saved().size());

        GraffitiView graffiti = screen.findViewById(R.id.graffiti_view);
        ((ViewGroup) screen.findViewById(R.id.recycler_graffiti)).getChildAt(2).performClick();
        stroke(graffiti, 40);
        // The paint bitmap is read directly, and x 160 lies in the middle of the 20..300 stroke.
        assertEquals(Color.RED, graffiti.getPaintBit().getPixel(160, 40));
        screen.findViewById(R.id.ib_graffiti_rubber).performClick();
        stroke(graffiti, 40);
        // After the rubber is selected, the same stroke leaves that pixel fully transparent.
        assertEquals(0, Color.alpha(graffiti.getPaintBit().getPixel(160, 40)));
        ((SeekBar) screen.findViewById(R.id.seek_bar_graffiti)).setProgress(20);
        assertEquals("粗细：25", ((TextView) screen.findViewById(R.id.tv_graffiti_size)).getText().toString());
        screen.findViewById(R.id.ib_graffiti_rubber).performClick();
        // A second click on the rubber shows size 10. The red line in the output shows the next
        // stroke is drawn with the pen, so the slider's 25 did not carry over.
        assertEquals("粗细：10", ((TextView) screen.findViewById(R.id.tv_graffiti_size)).getText().toString());
        // Half the bitmap's height puts the line at the vertical middle of the video, near row 60
        // of 120.
        stroke(graffiti, graffiti.getPaintBit().getHeight() / 2f);

        File out = VideoFunctionsTest.save(screen);
        int[] line = TestSupport.rgb(out, 1, "crop=100:2:30:59");
        // A 100x2 strip at x 30..130, y 59..61 along the line must read strongly red.
        assertTrue(line[0] > 180 && line[1] < 80 && line[2] < 80);
    }

    /** The filter screen on that file, which the host's media player is told it can play. */
    private static FilterActivity filter(File video) {
        // The info gives a 2000 ms duration with no preparation delay. Robolectric's
        // ShadowMediaPlayer rejects a data source it has no info for.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.getPath()), new ShadowMediaPlayer.MediaInfo(2000, 0));
        return VideoFunctionsTest.open(FilterActivity.class, video);
    }

    @Test
    public void theChosenFilterIsApplied() throws Exception {
        File in = TestSupport.video();
        FilterActivity screen = filter(in);
        screen.findViewById(R.id.top_bar_right_image).performClick();
        assertEquals("未选择滤镜，无需保存", ShadowToast.getTextOfLatestToast());
        ((ViewGroup) screen.findViewById(R.id.recycler_filter)).getChildAt(1).performClick();
        File out = VideoFunctionsTest.save(screen, "保存成功！可在系统相册查看~");
        int[] plain = TestSupport.rgb(in, 1, "crop=40:40:20:20");
        // Each output channel is expected to be near 255 minus the input's value.
        VideoFunctionsTest.near(new int[]{255 - plain[0], 255 - plain[1], 255 - plain[2]},
                TestSupport.rgb(out, 1, "crop=40:40:20:20"));
    }

    @Test
    public void aFailedFilterLeavesNoFile() throws Exception {
        File broken = File.createTempFile("broken", ".mp4");
        Files.writeString(broken.toPath(), "not a video");
        FilterActivity screen = filter(broken);
        ((ViewGroup) screen.findViewById(R.id.recycler_filter)).getChildAt(1).performClick();
        int files = TestSupport.saved().size();
        screen.findViewById(R.id.top_bar_right_image).performClick();
        TestSupport.idleUntil(() -> "保存失败！视频可能被处理过".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(files, TestSupport.saved().size());
    }
}
