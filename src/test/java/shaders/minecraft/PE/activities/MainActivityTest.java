/*
 * Robolectric tests of MainActivity's start-up: the privacy dialog and its link, the shared player
 * and ad being ready, the button that opens MediaPlayerActivity, and the link leading to
 * WebActivity showing the policy page.
 */
package shaders.minecraft.PE.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import shaders.minecraft.PE.R;
import shaders.minecraft.PE.mediaplayer.MusicPlayerHelper;
import shaders.minecraft.PE.utils.SDKUtils;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Runs before each test, so MainActivity's onCreate takes the branch that creates a new
     * player.
     */
    @Before
    public void freshProcess() {
        // The shared player outlives a test in the same sandbox; a new process starts without one.
        ReflectionHelpers.setStaticField(MusicPlayerHelper.class, "musicPlayer", null);
    }

    @Test
    public void launchShowsPrivacyDialogSetsPlayerAndAdGoingAndLeadsToMusicPlayer() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView link = dialog.findViewById(R.id.privacy_policy_text);
        // The link must show the policy name and carry exactly one underline span.
        assertEquals(activity.getString(R.string.settings_privacy_policy_name), link.getText().toString());
        assertEquals(1, ((Spanned) link.getText()).getSpans(0, link.length(), UnderlineSpan.class).length);
        assertNotNull(MusicPlayerHelper.getMusicPlayer());
        // onCreate's preload must leave the fullscreen ad ready before any click.
        assertTrue(SDKUtils.isReady());

        // The click must start an intent aimed at MediaPlayerActivity, checked by the component's
        // class name.
        activity.findViewById(R.id.open_player).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MediaPlayerActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void privacyLinkOpensPolicyWithTheAppName() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Clicking the link text inside the dialog starts an intent that must carry the type extra
        // "private".
        ShadowDialog.getLatestDialog().findViewById(R.id.privacy_policy_text).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("private", intent.getStringExtra("type"));

        // Reuses that same intent, so WebActivity takes the branch that loads the privacy policy.
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        // The WebView is the content frame's only child, because WebActivity passes it straight to
        // setContentView.
        WebView view = (WebView) ((ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
        String page = shadowOf(view).getLastLoadDataWithBaseURL().data;
        // The page must name the app through its app_name string and must not contain another
        // given name.
        assertTrue(page.contains("This privacy policy (the \"Privacy Policy\") describes how "
                + web.getString(R.string.app_name) + " Holdings"));
        assertFalse(page.contains("MobiArt"));
    }
}
