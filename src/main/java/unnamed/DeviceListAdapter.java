/*
 * Lists DeviceRecord entries by name. Tapping a row opens DeviceControlActivity with the device's
 * home id, device id and name. Tapping the edit icon opens a rename dialog. The dialog trims the
 * new name, rejects an empty one, and sends the rest to the home SDK; only on success are the
 * record and its row updated. setEditMode shows or hides the edit icon on every row by rebinding
 * all of them, and the rename path needs the host activity to be a DeviceListActivity for its
 * loading indicator.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.selnotro.selnotro.R;

import com.selnotro.selnotro.activities.DeviceControlActivity;
import com.selnotro.selnotro.activities.DeviceListActivity;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IResultCallback;

import java.util.List;

public class DeviceListAdapter extends RecyclerView.Adapter {
    Activity activity;
    List<DeviceRecord> devices;
    /**
     * Read at bind time, so a change shows only after setEditMode triggers a full rebind.
     */
    private boolean editMode = false;

    public DeviceListAdapter(FragmentActivity activity, List<DeviceRecord> devices) {
        this.activity = activity;
        this.devices = devices;
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1:
                View v1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_device, parent, false);
                return new DeviceViewHolder(v1);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            DeviceRecord deviceItem = devices.get(position);
            if (holder instanceof DeviceViewHolder) {
                DeviceViewHolder customViewHolder = (DeviceViewHolder) holder;
                if(editMode) {
                    customViewHolder.selectIcon.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE rather than GONE keeps the icon's layout space whether or not edit
                    // mode is on.
                    customViewHolder.selectIcon.setVisibility(View.INVISIBLE);
                }
                customViewHolder.nameText.setText(deviceItem.getDeviceName());
                // The status line is hidden on every bind, including on recycled holders.
                customViewHolder.statusText.setVisibility(View.GONE);

                // The DeviceRecord is captured at bind time, so a tap acts on the device this
                // holder was last bound to.
                customViewHolder.container.setOnClickListener(view -> {
                    openDeviceControl(deviceItem, view);
                });

                customViewHolder.selectIcon.setOnClickListener(view -> {
                    showRenameDialog(deviceItem, position, customViewHolder, view);
                });
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void openDeviceControl(DeviceRecord device, View view) {
        Bundle bundle = new Bundle();
        // DeviceControlActivity reads these three extras by these keys.
        bundle.putLong("home_id", device.getHomeId());
        bundle.putString("device_id", device.getDeviceId());
        bundle.putString("device_name", device.getDeviceName());
        Intent intent = new Intent(activity, DeviceControlActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    private void showRenameDialog(DeviceRecord device, int position,
                                  DeviceViewHolder viewHolder, View view1) {
        try {

            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
            alertDialogBuilder.setTitle("Change Device Name");

            View promptsView = LayoutInflater.from(activity).inflate(R.layout.dialog_rename_prompt, null);

            alertDialogBuilder.setView(promptsView);

            final EditText userInput = promptsView.findViewById(R.id.rename_input);
            userInput.setText(device.getDeviceName());
            // Puts the cursor at the end of the current name so typing appends to it.
            userInput.setSelection(device.getDeviceName().length());

            alertDialogBuilder
                    .setPositiveButton("Save", (dialog, id) -> {
                        renameDevice(userInput, device, position, viewHolder, dialog, id);
                    })
                    .setNegativeButton("Cancel", (dialog, id) -> {

                        dismissDialog(dialog, id);
                    });

            // Not cancelable, so the dialog closes only through Save or Cancel.
            alertDialogBuilder.setCancelable(false);

            AlertDialog alertDialog = alertDialogBuilder.create();

            alertDialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void renameDevice(EditText nameInput, DeviceRecord record,
                               int position, DeviceViewHolder viewHolder, DialogInterface dialog, int id) {
        try {
            // The dialog is dismissed before validation, so an empty name closes it and shows only
            // a toast; the user must tap the icon again.
            dialog.dismiss();
            ((DeviceListActivity) activity).showLoading("");
            // Leading and trailing spaces are removed, so "  Fan  " is saved as "Fan" and "   "
            // counts as empty.
            String name = nameInput.getText().toString().trim();
            if (name.length() == 0) {
                Toast.makeText(activity, "Please enter Device Name", Toast.LENGTH_LONG).show();
                ((DeviceListActivity)activity).hideLoading();
                return;
            }


            // The loading indicator shown above is hidden in both callbacks.
            TuyaHomeSdk.newDeviceInstance(record.getDeviceId()).renameDevice(name, new IResultCallback() {
                @Override
                public void onError(String code, String error) {
                    Log.e("chk", "code: " +code + " ## error:" + error);
                    ((DeviceListActivity)activity).hideLoading();
                    Toast.makeText(activity, "Failed renaming!", Toast.LENGTH_LONG).show();
                }

                @Override
                public void onSuccess() {

                    ((DeviceListActivity)activity).hideLoading();
                    record.setDeviceName(name);
                    // Writes the updated record back at the position captured when the dialog was
                    // opened.
                    devices.set(position, record);
                    // The holder may show another device by now; the row at position is rebound.
                    notifyItemChanged(position);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            // Any exception before the SDK call still closes the dialog and hides the loading
            // indicator.
            dialog.dismiss();
            ((DeviceListActivity) activity).hideLoading();
        }

    }


    private static void dismissDialog(DialogInterface dialog, int id) {

        dialog.dismiss();
    }

    /**
     * notifyDataSetChanged rebinds every visible row so all edit icons change together.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    class DeviceViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        TextView statusText;
        LinearLayout container;
        ImageView selectIcon;

        DeviceViewHolder(View view) {
            super(view);
            container = view.findViewById(R.id.container);
            nameText = view.findViewById(R.id.title);
            statusText = view.findViewById(R.id.status_text);
            selectIcon = view.findViewById(R.id.btn_edit);
        }
    }
}
