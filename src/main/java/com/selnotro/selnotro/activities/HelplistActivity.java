/*
 * Shows the help menu. It sets the toolbar title and fills a vertical RecyclerView with six
 * labels, each English entry followed by its Hindi counterpart, rendered by TutorialAdapter. The
 * back button finishes the screen. recyclerView and toolbar_title are used right after
 * super.onCreate, so they must already be bound by then.
 */
package com.selnotro.selnotro.activities;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selnotro.selnotro.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import unnamed.TutorialAdapter;

public class HelplistActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;

    /**
     * No id is given here; HelplistActivity_ViewBinding connects this method to the btn_back view.
     */
    @OnClick()
    public void goBack(){
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolbar_title.setText("Help");
        populateHelpList();
    }

    @Override
    public int getLayoutResId(){return R.layout.fragment_tutorial;}

    @Override
    public boolean isFullScreen(){return false;}

    private void populateHelpList()
    {
        // List order is display order, so the pairs stay together: positions 0 and 1 are the
        // guide, 2 and 3 Alexa, 4 and 5 Google Assistant.
        List<String> options = new ArrayList<>();
        options.add("App Guide");
        options.add("ऐप गाइड");

        options.add("Link Alexa");
        options.add("एलेक्सा से लिंक करें");

        options.add("Link Google Assistant");
        options.add("गूगल असिस्टेंट से लिंक करें");

        // vertical RecyclerView
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        recyclerView.setAdapter(new TutorialAdapter(this, options));
    }

}
