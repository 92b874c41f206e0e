/*
 * Tests View_PDF through the text it writes to display_pdf: a file name, then the file's size and
 * page count. The cases are the privacy policy, the manual handed over by the profile tab, a
 * missing ref and a lost connection.
 */
package com.selnotro.selnotro.misc;

import static com.selnotro.selnotro.misc.MiscFixture.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.selnotro.selnotro.R;
import com.selnotro.selnotro.TestSupport;
import com.selnotro.selnotro.activities.OopsActivity;
import com.selnotro.selnotro.activities.View_PDF;
import com.selnotro.selnotro.fragments.ProfileFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ViewPdfTest {

    /**
     * setup() runs the full create-to-resume lifecycle, so the document has been handled before
     * this returns.
     */
    private static View_PDF pdf(Intent intent) {
        return Robolectric.buildActivity(View_PDF.class, intent).setup().get();
    }

    private static String shown(View_PDF screen) {
        return ((TextView) screen.findViewById(R.id.display_pdf)).getText().toString();
    }

    @Test
    public void pdfViewerShowsTheAskedDocumentOrCloses() throws Exception {
        Intent privacy = new Intent(RuntimeEnvironment.getApplication(), View_PDF.class).putExtra("ref", "privacy_policy");
        // The digit pattern accepts any byte count, so "selnotro_pp.pdf", a newline, then "20480
        // bytes, 1 pages" matches. Only the name and the single page are fixed.
        assertTrue(shown(pdf(privacy)).matches("selnotro_pp.pdf\n\\d+ bytes, 1 pages"));

        // The profile tab's manual: the tab puts the shipped copy where the viewer reads it.
        MiscFixture.signedInUser("Asha Rao", "asha@example.com");
        // The manual entry opens the viewer only with storage permission, so both permissions are
        // granted before the tab is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FragmentActivity tab = MiscFixture.host(new ProfileFragment());
        click(tab.findViewById(R.id.owner_manual));
        assertTrue(shown(pdf(shadowOf(tab).getNextStartedActivity())).matches("selnotro_manual.pdf\n\\d+ bytes, 1 pages"));

        // With no ref extra, the viewer shows an error toast and finishes.
        View_PDF none = pdf(new Intent(RuntimeEnvironment.getApplication(), View_PDF.class));
        assertEquals("Something went wrong!", ShadowToast.getTextOfLatestToast());
        assertTrue(none.isFinishing());
    }

    @Test
    public void losingTheConnectionLeavesForOops() {
        // The alexa document is open before the connection drops.
        View_PDF screen = pdf(new Intent(RuntimeEnvironment.getApplication(), View_PDF.class).putExtra("ref", "alexa"));
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A disconnected Wi-Fi network becomes the active one. The broadcast and the idled main
        // looper then let the viewer's connectivity receiver react.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(OopsActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
