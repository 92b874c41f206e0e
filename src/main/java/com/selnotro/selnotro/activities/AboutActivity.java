/*
 * Shows the about screen with a fixed version label and a close icon that ends the activity with
 * its exit transition.
 */
package com.selnotro.selnotro.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnotro.selnotro.R;

import androidx.appcompat.app.AppCompatActivity;

public class AboutActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        final ImageView closeBtn = findViewById(R.id.btnClose);
        TextView version = findViewById(R.id.version);
        String versionStr = "Version " + "2.8";
        version.setText(versionStr);
        // Draws the close icon above its siblings in the same parent, so views stacked over it do
        // not hide it or catch its taps.
        closeBtn.bringToFront();
        closeBtn.setOnClickListener(view -> closeActivity(view));

    }
    private void closeActivity(View view){
        finishAfterTransition();
    }
}
