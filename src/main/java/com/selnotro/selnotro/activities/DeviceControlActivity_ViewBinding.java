/*
 * Attaches a DeviceControlActivity to its inflated layout. The constructor looks up the title, the
 * five switches, both seek bars, the timer text and the remove button, checks each type and stores
 * them on the activity. Click listeners are attached only to removeDevice, btn_back and
 * btn_toolbar_menu, calling RemoveDevice, goBack and toolbarMenu. Those three views are kept here
 * so unbind can detach their listeners, and unbind may run only once.
 */
package com.selnotro.selnotro.activities;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;

import com.selnotro.selnotro.widgets.CustomTextView;
import com.selnotro.selnotro.widgets.CustomTextViewBold;
import com.selnotro.selnotro.R;
import com.xw.repo.BubbleSeekBar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DeviceControlActivity_ViewBinding implements Unbinder {
  private DeviceControlActivity target;

  private View removeDeviceView;

  private View backView;

  private View toolbarMenuView;

  /**
   * Each lookup throws if its id is absent from the layout or the view is not of the named class,
   * so the layout must match every entry below.
   */
  public DeviceControlActivity_ViewBinding(final DeviceControlActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", CustomTextViewBold.class);
    // The switches and seek bars get no listeners here, so any response to them has to be attached
    // by the activity itself.
    target.btn_onOff = Utils.findRequiredViewAsType(source, R.id.btn_onOff, "field 'btn_onOff'", SwitchCompat.class);
    target.sb_speed = Utils.findRequiredViewAsType(source, R.id.sb_speed, "field 'sb_speed'", BubbleSeekBar.class);
    target.btn_boost = Utils.findRequiredViewAsType(source, R.id.btn_boost, "field 'btn_boost'", SwitchCompat.class);
    target.btn_led = Utils.findRequiredViewAsType(source, R.id.btn_led, "field 'btn_led'", SwitchCompat.class);
    target.btn_sleep_mode = Utils.findRequiredViewAsType(source, R.id.btn_sleep_mode, "field 'btn_sleep_mode'", SwitchCompat.class);
    target.btn_timer = Utils.findRequiredViewAsType(source, R.id.btn_timer, "field 'btn_timer'", SwitchCompat.class);
    target.sb_timer = Utils.findRequiredViewAsType(source, R.id.sb_timer, "field 'sb_timer'", BubbleSeekBar.class);
    target.display_timer_value = Utils.findRequiredViewAsType(source, R.id.display_timer_value, "field 'display_timer_value'", CustomTextView.class);
    view = Utils.findRequiredView(source, R.id.removeDevice, "field 'removeDevice' and method 'RemoveDevice'");
    target.removeDevice = Utils.castView(view, R.id.removeDevice, "field 'removeDevice'", Button.class);
    removeDeviceView = view;
    // Debouncing drops clicks that arrive before the listener re-enables itself on the main
    // thread, so a quick double tap calls RemoveDevice only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.RemoveDevice();
      }
    });
    // btn_back and btn_toolbar_menu are bound only for their click handlers; the activity keeps no
    // field for either view.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'goBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_toolbar_menu, "method 'toolbarMenu'");
    toolbarMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toolbarMenu();
      }
    });
  }

  @Override
  public void unbind() {
    DeviceControlActivity target = this.target;
    // Calling unbind a second time fails here, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar_title = null;
    target.btn_onOff = null;
    target.sb_speed = null;
    target.btn_boost = null;
    target.btn_led = null;
    target.btn_sleep_mode = null;
    target.btn_timer = null;
    target.sb_timer = null;
    target.display_timer_value = null;
    target.removeDevice = null;

    // The anonymous listeners hold the activity, so detaching them keeps the views from pointing
    // back at it.
    removeDeviceView.setOnClickListener(null);
    removeDeviceView = null;
    backView.setOnClickListener(null);
    backView = null;
    toolbarMenuView.setOnClickListener(null);
    toolbarMenuView = null;
  }
}
