/*
 * Shows the thank-you layout. onClickClose takes a View and is public, the shape Android needs for
 * a layout onClick handler, and it performs the default back action, which finishes this screen.
 */
package com.selnotro.selnotro.activities;

import android.os.Bundle;
import android.view.View;

import com.selnotro.selnotro.R;

import androidx.appcompat.app.AppCompatActivity;

public class EndActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.thankyou_screen);
    }

    public void onClickClose(View view) {
        super.onBackPressed();
    }

}
