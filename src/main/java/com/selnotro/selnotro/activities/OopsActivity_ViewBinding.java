/*
 * Connects OopsActivity's layout to its fields and retry handler: the constructor looks up the two
 * text views and the retry button in the source view, and unbind reverses that, after which a
 * second unbind throws.
 */
package com.selnotro.selnotro.activities;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selnotro.selnotro.R;


public class OopsActivity_ViewBinding implements Unbinder {
    private OopsActivity target;
    private View viewRetry;

    public OopsActivity_ViewBinding(OopsActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
        target.et_message = Utils.findRequiredViewAsType(source, R.id.et_message, "field 'et_message'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_retry, "method 'ReTry'");
        viewRetry = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so rapid taps
        // run ReTry once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.ReTry();
            }
        });
    }

    @Override
    public void unbind() {
        // target doubles as the bound flag: null means unbind already ran.
        OopsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.toolbar_title = null;
        target.et_message = null;

        viewRetry.setOnClickListener(null);
        viewRetry = null;
    }
}
