/*
 * Walks the app from its first screen to the main hub as a user would, printing each screen's
 * class and top-bar title, then checks that every hub button opens its screen. The first test
 * writes a config file for TestSupport's server and agrees in the consent dialog. It then builds
 * each started activity from its own intent until a MainActivity appears. Function buttons first
 * open a video picker, which the second test answers with a file URI before checking the screen
 * that follows.
 */
package com.allador.video.clip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.allador.video.clip.activity.FeedbackActivity;
import com.allador.video.clip.activity.LocalActivity;
import com.allador.video.clip.activity.PrivacyActivity;
import com.allador.video.clip.activity.StartActivity;
import com.allador.video.clip.activity.function.FilterActivity;
import com.allador.video.clip.activity.function.GraffitiActivity;
import com.allador.video.clip.activity.function.InvertedActivity;
import com.allador.video.clip.activity.function.RelogoActivity;
import com.allador.video.clip.activity.function.TextActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Starts the app as a person would: `mvn -B test -Dtest=AppRun`. Prints every screen it passes. */
@RunWith(RobolectricTestRunner.class)
public class AppRun {

    /**
     * Runs once for the class, before any activity is built.
     */
    @BeforeClass
    public static void serveConfig() throws Exception {
        TestSupport.configServer();
    }

    @Test
    public void startReachesMainActivity() throws Exception {
        Files.writeString(TestSupport.CONFIG.toPath(),
                "{\"com.allador.video.clip\": {\"closeAd\": 0, \"obj\": {\"appName\": \"视频剪辑\", \"vivo\": \"1.0\"}}}");
        Activity screen = Robolectric.buildActivity(StartActivity.class).setup().get();
        print(screen);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_agree).performClick();
        // Each pass idles until the current screen has queued a start, then builds the named
        // activity from that very intent so extras carry forward. The loop stops only when it
        // reaches a MainActivity.
        while (!(screen instanceof MainActivity)) {
            Activity from = screen;
            TestSupport.idleUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
            Intent intent = shadowOf(from).getNextStartedActivity();
            // asSubclass throws ClassCastException if the intent names a class that is not an
            // Activity.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            screen = Robolectric.buildActivity(type, intent).setup().get();
            print(screen);
        }
        assertEquals("视频剪辑工具箱", title(screen.getWindow().getDecorView()));
        assertNotNull(screen.findViewById(R.id.albumFragment));
    }

    @Test
    public void everyHubButtonOpensItsScreenAFunctionAfterAVideoIsPicked() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Pairs of button id and expected screen; the privacy and agreement buttons both lead to
        // PrivacyActivity.
        Object[][] screens = {{R.id.btnLocal, LocalActivity.class}, {R.id.btnFeedback, FeedbackActivity.class},
                {R.id.btnPrivacy, PrivacyActivity.class}, {R.id.btnAgreement, PrivacyActivity.class},
                {R.id.btnInverted, InvertedActivity.class}, {R.id.btnText, TextActivity.class},
                {R.id.btnRelogo, RelogoActivity.class}, {R.id.btnGraffiti, GraffitiActivity.class},
                {R.id.btnVideoFilter, FilterActivity.class}};
        for (Object[] screen : screens) {
            main.findViewById((Integer) screen[0]).performClick();
            Intent opened = shadowOf(main).getNextStartedActivity();
            if (Intent.ACTION_GET_CONTENT.equals(opened.getAction())) {
                assertEquals("video/*", opened.getType());
                shadowOf(main).receiveResult(opened, Activity.RESULT_OK, new Intent().setData(Uri.parse("file:///sdcard/v.mp4")));
                opened = shadowOf(main).getNextStartedActivity();
                assertEquals("/sdcard/v.mp4", opened.getStringExtra("videoPath"));
            }
            assertEquals(((Class<?>) screen[1]).getName(), opened.getComponent().getClassName());
        }
    }

    private static void print(Activity screen) {
        String title = title(screen.getWindow().getDecorView());
        // Falls back to the activity's own title when no top-bar text is found.
        System.out.println("screen: " + screen.getClass().getSimpleName() + " | title: " + (title != null ? title : screen.getTitle()));
    }

    /** The first text of the first top bar on the screen, null when there is none. */
    private static String title(View view) {
        // A top bar's direct children are checked first, returning the first non-empty TextView.
        // If none qualifies, the recursive search below still looks inside it. The search is
        // depth-first, so the first bar in view order wins.
        if (view instanceof QMUITopBarLayout) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View child = ((ViewGroup) view).getChildAt(i);
                if (child instanceof TextView && ((TextView) child).length() > 0) {
                    return ((TextView) child).getText().toString();
                }
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String title = title(((ViewGroup) view).getChildAt(i));
                if (title != null) {
                    return title;
                }
            }
        }
        return null;
    }
}
