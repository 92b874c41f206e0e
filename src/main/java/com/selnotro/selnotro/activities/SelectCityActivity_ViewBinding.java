/*
 * Connects SelectCityActivity's layout to its code: the constructor fills et_name and list and
 * routes the back, done and add-city buttons to goBack, done and add_city. Each button is kept in
 * a field so unbind can detach its listener. After unbind nulls target, a second call throws
 * IllegalStateException.
 */
package com.selnotro.selnotro.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Unbinder;

import com.selnotro.selnotro.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SelectCityActivity_ViewBinding implements Unbinder {
    private SelectCityActivity target;
    private View viewBack;
    private View viewDone;
    private View viewAddCity;

    public SelectCityActivity_ViewBinding(SelectCityActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails with a message naming the field when the id is missing or
        // the view has another type.
        target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
        target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", ListView.class);
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'goBack'");
        viewBack = view;
        // Each click is debounced, so a quick double tap on done does not start two saves.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.goBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_done, "method 'done'");
        viewDone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.done();
            }
        });
        view = Utils.findRequiredView(source, R.id.add_city, "method 'add_city'");
        viewAddCity = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.add_city();
            }
        });
    }

    @Override
    public void unbind() {
        SelectCityActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so the null check above catches any later call.
        this.target = null;

        target.et_name = null;
        target.list = null;

        viewBack.setOnClickListener(null);
        viewBack = null;
        viewDone.setOnClickListener(null);
        viewDone = null;
        viewAddCity.setOnClickListener(null);
        viewAddCity = null;
    }
}
