package com.selnotro.selnotro.misc;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentActivity;

import com.selnotro.selnotro.R;
import com.selnotro.selnotro.TestSupport;
import com.selnotro.selnotro.activities.HelplistActivity;
import com.selnotro.selnotro.fragments.ContactFragment;
import com.selnotro.selnotro.widgets.CustomEditText;
import com.selnotro.selnotro.widgets.CustomTextView;
import com.selnotro.selnotro.widgets.CustomTextViewBold;
import com.selnotro.selnotro.widgets.GifDecoderView;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {

    @Test
    public void customWidgetsShowTheirFontsAndTheLoadingDialogPlaysTheGif() {
        Context context = RuntimeEnvironment.getApplication();
        assertSame(ResourcesCompat.getFont(context, R.font.app_font_regular), new CustomTextView(context).getTypeface());
        assertSame(ResourcesCompat.getFont(context, R.font.app_font_regular), new CustomEditText(context).getTypeface());
        assertSame(ResourcesCompat.getFont(context, R.font.app_font_bold), new CustomTextViewBold(context).getTypeface());

        HelplistActivity screen = Robolectric.buildActivity(HelplistActivity.class).setup().get();
        screen.showLoading("");
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        GifDecoderView gif = loading.findViewById(R.id.icon);
        TestSupport.waitFor(() -> gif.getDrawable() != null);
        // A frame of assets/loading.gif (32 x 32).
        assertTrue(gif.getDrawable() instanceof BitmapDrawable);
        assertNotNull(((BitmapDrawable) gif.getDrawable()).getBitmap());
        assertTrue(((BitmapDrawable) gif.getDrawable()).getBitmap().getWidth() == 32);
        screen.hideLoading();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The threads, started since before, that play a GIF. */
    private static Set<Thread> players(Set<Thread> before) {
        Set<Thread> players = new HashSet<>();
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (!before.contains(t) && Arrays.stream(t.getStackTrace())
                    .anyMatch(f -> f.getClassName().startsWith(GifDecoderView.class.getName()))) {
                players.add(t);
            }
        }
        return players;
    }

    @Test
    public void aGifPlaysOnceAtATimeAndStopsWhenItsDialogCloses() throws Exception {
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        HelplistActivity screen = Robolectric.buildActivity(HelplistActivity.class).setup().get();
        screen.showLoading("");
        GifDecoderView gif = ShadowDialog.getLatestDialog().findViewById(R.id.icon);
        // assets/loading.gif loops for ever; playing it again replaces the first play.
        gif.playGif(screen.getAssets().open("loading.gif"));
        TestSupport.waitFor(() -> players(before).size() == 2);
        TestSupport.waitFor(() -> players(before).size() == 1);
        screen.hideLoading();
        TestSupport.waitFor(() -> players(before).isEmpty());
    }

    @Test
    public void aTabsLoadingDialogClosesWithTheTabsView() {
        ContactFragment tab = new ContactFragment();
        FragmentActivity host = MiscFixture.host(tab);
        tab.showProgress("");
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        host.getSupportFragmentManager().beginTransaction().remove(tab).commitNow();
        assertFalse(loading.isShowing());
    }
}
