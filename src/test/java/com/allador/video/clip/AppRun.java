package com.allador.video.clip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.allador.video.clip.activity.StartActivity;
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
        while (!(screen instanceof MainActivity)) {
            Activity from = screen;
            TestSupport.idleUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
            Intent intent = shadowOf(from).getNextStartedActivity();
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            screen = Robolectric.buildActivity(type, intent).setup().get();
            print(screen);
        }
        assertEquals("视频剪辑工具箱", title(screen.getWindow().getDecorView()));
        assertNotNull(screen.findViewById(R.id.albumFragment));
    }

    private static void print(Activity screen) {
        String title = title(screen.getWindow().getDecorView());
        System.out.println("screen: " + screen.getClass().getSimpleName() + " | title: " + (title != null ? title : screen.getTitle()));
    }

    /** The first text of the first top bar on the screen, null when there is none. */
    private static String title(View view) {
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
