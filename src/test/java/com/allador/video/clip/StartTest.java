/*
 * Checks the first-run consent flow and the pages it leads to. The consent dialog's two links open
 * PrivacyActivity with type 0 and 1. Agreeing starts LauncherActivity and is remembered, so later
 * starts skip the dialog, while declining only finishes. The privacy-page test checks each type's
 * title, the asset URL it loads and the JavaScript run once loading ends; the feedback test checks
 * the ten-character minimum.
 */
package com.allador.video.clip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.allador.video.clip.activity.FeedbackActivity;
import com.allador.video.clip.activity.LauncherActivity;
import com.allador.video.clip.activity.PrivacyActivity;
import com.allador.video.clip.activity.StartActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void consentLinksAgreeThenLaterStartsSkipTheDialog() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = dialog.findViewById(R.id.tv_privacy);
        // Links are taken in text order: the first must open type 0 and the second type 1.
        ClickableSpan[] links = ((Spanned) message.getText()).getSpans(0, message.length(), ClickableSpan.class);
        for (int type = 0; type < 2; type++) {
            links[type].onClick(message);
            Intent page = shadowOf(start).getNextStartedActivity();
            assertEquals(PrivacyActivity.class.getName(), page.getComponent().getClassName());
            assertEquals(type, page.getIntExtra("type", -1));
        }
        dialog.findViewById(R.id.btn_agree).performClick();
        assertEquals(LauncherActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        assertTrue(start.isFinishing());

        // A start after agreeing shows no new dialog, so the latest dialog is still the old one,
        // and it goes straight to the launcher.
        StartActivity again = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertEquals(LauncherActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertTrue(again.isFinishing());
    }

    @Test
    public void declineClosesAndStartsNothing() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_decline).performClick();
        // Declining starts nothing and only finishes the screen.
        assertNull(shadowOf(start).getNextStartedActivity());
        assertTrue(start.isFinishing());
    }

    @Test
    public void privacyPagesShowTheirTitleAndGetTheNames() {
        String[][] pages = {{"隐私政策", "file:///android_asset/privacy_policy.html"},
                {"用户协议", "file:///android_asset/user_agreement.html"}};
        for (int type = 0; type < 2; type++) {
            PrivacyActivity page = Robolectric.buildActivity(PrivacyActivity.class,
                    new Intent().putExtra("type", type)).setup().get();
            assertEquals(1, TestSupport.withText(page.findViewById(R.id.topBar), pages[type][0]).size());
            WebView web = page.findViewById(R.id.webView);
            assertEquals(pages[type][1], shadowOf(web).getLastLoadedUrl());
            // The finish callback is called by hand; afterwards the page must have evaluated
            // textModify with 视频剪辑工具箱.
            shadowOf(web).getWebViewClient().onPageFinished(web, pages[type][1]);
            assertEquals("textModify('视频剪辑工具箱')", shadowOf(web).getLastEvaluatedJavascript());
            ((QMUITopBarLayout) page.findViewById(R.id.topBar)).addLeftBackImageButton().performClick();
            assertTrue(page.isFinishing());
        }
    }

    @Test
    public void feedbackNeedsTenCharacters() {
        FeedbackActivity back = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // The back button finishes the screen without any input.
        back.findViewById(R.id.backButton).performClick();
        assertTrue(back.isFinishing());
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        EditText input = feedback.findViewById(R.id.feedbackInput);
        // 太短了 is three characters, below the ten required, so submitting shows a warning and the
        // screen stays. The second text has twelve characters, so submitting succeeds and finishes
        // the screen.
        input.setText("太短了");
        feedback.findViewById(R.id.submitButton).performClick();
        assertEquals("请输入不少于10个字的描述", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());
        input.setText("导出的视频没有声音请修复");
        feedback.findViewById(R.id.submitButton).performClick();
        assertEquals("提交成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isFinishing());
    }
}
