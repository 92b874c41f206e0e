/*
 * Robolectric tests for the help list and the about screen. Each test builds its activity through
 * setup() and reads the toolbar, list and version texts. It then clicks through MiscFixture.click,
 * so posted work has run before the started intent or the finishing state is read.
 */
package com.selnotro.selnotro.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selnotro.selnotro.R;
import com.selnotro.selnotro.activities.AboutActivity;
import com.selnotro.selnotro.activities.HelplistActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HelpAndAboutTest {

    @Test
    public void helpRowsOpenTheirVideosAndBackCloses() {
        HelplistActivity help = Robolectric.buildActivity(HelplistActivity.class).setup().get();
        assertEquals("Help", ((TextView) help.findViewById(R.id.toolbar_title)).getText().toString());
        RecyclerView list = help.findViewById(R.id.recyclerView);
        // The adapter must hold exactly six help entries, so adding or removing a video changes
        // this count.
        assertEquals(6, list.getAdapter().getItemCount());

        // Row 3 is the Hindi "Link Alexa" video: the second video from 173 s.
        TextView row = list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.title);
        assertEquals("एलेक्सा से लिंक करें", row.getText().toString());
        MiscFixture.click(list.findViewHolderForAdapterPosition(3).itemView);
        // getNextStartedActivity removes the intent it returns, so each tap's intent must be read
        // once and in order.
        Intent video = shadowOf(help).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, video.getAction());
        assertEquals("https://www.youtube.com/watch?v=DklYgHsBQII&t=173s", video.getDataString());

        MiscFixture.click(help.findViewById(R.id.btn_back));
        // isFinishing turns true only once the back button's handler has called finish on the
        // activity.
        assertTrue(help.isFinishing());
    }

    @Test
    public void aboutShowsTheVersionAndCloses() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("Version 2.8", ((TextView) about.findViewById(R.id.version)).getText().toString());
        MiscFixture.click(about.findViewById(R.id.btnClose));
        assertTrue(about.isFinishing());
    }
}
