/*
 * Connects SelectCountry's layout: the constructor fills the title, search box and recycler view
 * and routes btn_back clicks to GoBack. unbind clears the fields and the button listener, and it
 * throws if run twice.
 */
package com.selnotro.selnotro.activities;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.selnotro.selnotro.widgets.CustomTextViewBold;
import com.selnotro.selnotro.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SelectCountry_ViewBinding implements Unbinder {
    private SelectCountry target;
    private View viewBack;

    public SelectCountry_ViewBinding(SelectCountry target, View source) {
        this.target = target;

        View view;
        // The title must be a CustomTextViewBold, the type of the toolbar_title field in
        // SelectCountry.
        target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", CustomTextViewBold.class);
        target.searchbox = Utils.findRequiredViewAsType(source, R.id.searchbox, "field 'searchbox'", EditText.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'GoBack'");
        viewBack = view;
        // Debounced, so repeated taps close the screen once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.GoBack();
            }
        });
    }

    @Override
    public void unbind() {
        SelectCountry target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.toolbar_title = null;
        target.searchbox = null;
        target.recyclerView = null;

        // The back button is the only listener set here, so it is the only one to remove.
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
