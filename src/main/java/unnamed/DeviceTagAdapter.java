/*
 * Lists devices, each with a rename button and a TagView of labels taken from the shared tags
 * list, for picking the device's room. Tapping a tag records its index in
 * DeviceEngageActivity.roomAssignments under the row's position. The index is also stored on the
 * device and in DeviceEngageActivity.pendingDevices, and the row is then rebound so the highlight
 * moves. Renaming uses a custom dialog and the home SDK and updates the row title on success. A
 * three-step tooltip tour runs once, on the first bind of position 0, and is guarded by a
 * preference flag.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.selnotro.selnotro.activities.DeviceEngageActivity;
import com.cunoraz.tagview.Tag;
import com.cunoraz.tagview.TagView;
import com.selnotro.selnotro.R;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IResultCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists devices, each with a row of selectable tags built from the shared tags list. A device's
 * room index holds the index of its selected tag.
 */
public class DeviceTagAdapter extends RecyclerView.Adapter {
    Activity activity;
    List<DeviceRecord> devices;
    /**
     * Only each entry's label is read; its place in the list is the index a device stores as its
     * room.
     */
    List<TallyRecord> tags;

    public DeviceTagAdapter(FragmentActivity activity, List<DeviceRecord> devices,
                            List<TallyRecord> tagList) {
        this.activity = activity;
        this.devices = devices;
        this.tags = tagList;
    }


    @Override
    public int getItemViewType(int position) {
        // Only one row type exists; onCreateViewHolder returns null for any other value.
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
                View v1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_device_tag, parent, false);
                return new DeviceTagViewHolder(v1);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            DeviceRecord device = devices.get(position);
            if (holder instanceof DeviceTagViewHolder) {
                DeviceTagViewHolder customViewHolder = (DeviceTagViewHolder) holder;
                customViewHolder.title.setText(device.getDeviceName());

                ArrayList<Tag> tagArrayList = new ArrayList<>();

                // One tag is made per entry in tags, in list order. The loop index is therefore
                // the value compared with device.getRoomIndex() and later stored by onTagSelected.
                for (int i=0; i<tags.size(); i++) {

                    Tag tag = new Tag(tags.get(i).getLabel());
                    // Default look of an unselected tag, applied to every tag before the selected
                    // tag is checked.
                    tag.radius = 50.0F;
                    tag.layoutBorderSize = 1.0F;
                    tag.tagTextColor = Color.parseColor("#231F20");
                    tag.layoutColor = Color.parseColor("#33ffffff");
                    tag.layoutBorderColor = (Color.WHITE);
                    // The selected tag's colours are overridden after the defaults. A room index
                    // outside 0 to tags.size() - 1 highlights no tag.
                    if(device.getRoomIndex() == i) {
                        tag.layoutColor = (Color.WHITE);
                        tag.layoutBorderColor = Color.parseColor("#eac94e");
                        tag.tagTextColor = Color.parseColor("#eac94e");
                    }
                    tagArrayList.add(tag);
                }

                customViewHolder.tagView.addTags(tagArrayList);
                // position is captured at bind time, and tagIndex is the index of the tapped tag
                // in tagArrayList.
                customViewHolder.tagView.setOnTagClickListener((tag, tagIndex) -> {
                    onTagSelected(position, device, tag, tagIndex);
                });

                customViewHolder.editButton.setOnClickListener(view -> {
                    showRenameDialog(device, position, customViewHolder, view);
                });

                // One-time tooltip tour, shown on the first item only
                boolean tooltipViewed = PrefsManager.getInstance().getBoolean("edit_fan_name");
                if(!tooltipViewed && position == 0) {
                    PrefsManager.getInstance().putBoolean("edit_fan_name", true);

                    // Tooltips are built with the application context, while the overlay is
                    // attached to the activity's decor view.
                    TourTooltip tooltip1 = new TourTooltip.Builder(activity.getApplicationContext())
                            .setTitleRes(R.string.tour_fan_name_title)
                            .setTitleStyle(R.style.TourTitle)
                            .setDescriptionRes(R.string.tour_fan_name_description)
                            .setTextStyle(R.style.TourText)
                            .build();

                    // The first step highlights no view and only shows the tooltip over the
                    // overlay.
                    new TourGuide(activity.getWindow().getDecorView())
                            .setOverlayColor(activity.getResources().getColor(R.color.tour_overlay))
                            .setOverlayAnimations(new OverlayEnterAnimation(), new OverlayExitAnimation())
                            .setTooltip(tooltip1, new TooltipEnterAnimation(), new TooltipExitAnimation())
                            .setCallback(new TourGuide.Callback() {
                                @Override
                                public void onAction() {

                                    TourTooltip tooltip2 = new TourTooltip.Builder(activity.getApplicationContext())
                                            .setTitleRes(R.string.tour_fan_room_title)
                                            .setTitleStyle(R.style.TourTitle)
                                            .setDescriptionRes(R.string.tour_fan_room_description)
                                            .setTextStyle(R.style.TourText)
                                            .build();

                                    // The second step rings this row's edit button.
                                    new TourGuide(activity.getWindow().getDecorView())
                                            .highlight(customViewHolder.editButton,
                                                    new RingShape(), false, R.dimen.tour_padding)
                                            .setOverlayColor(activity.getResources().getColor(R.color.tour_overlay))
                                            .setOverlayAnimations(new OverlayEnterAnimation(), new OverlayExitAnimation())
                                            .setTooltip(tooltip2, new TooltipEnterAnimation(), new TooltipExitAnimation())
                                            .setCallback(new TourGuide.Callback() {
                                                @Override
                                                public void onAction() {

                                                    TourTooltip tooltip3 = new TourTooltip.Builder(activity.getApplicationContext())
                                                            .setTitleRes(R.string.tour_fan_save_title)
                                                            .setTitleStyle(R.style.TourTitle)
                                                            .setDescriptionRes(R.string.tour_fan_save_description)
                                                            .setTextStyle(R.style.TourText)
                                                            .build();

                                                    // The third and last step rings this row's tag view
                                                    // and sets no further callback.
                                                    new TourGuide(activity.getWindow().getDecorView())
                                                            .highlight(customViewHolder.tagView,
                                                                    new RingShape(), false, R.dimen.tour_padding)
                                                            .setOverlayColor(activity.getResources().getColor(R.color.tour_overlay))
                                                            .setOverlayAnimations(new OverlayEnterAnimation(), new OverlayExitAnimation())
                                                            .setTooltip(tooltip3, new TooltipEnterAnimation(), new TooltipExitAnimation())
                                                            .show();
                                                }
                                            }).show();
                                }
                            }).show();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void onTagSelected(int position,
                               DeviceRecord device,
                               Tag tag, int tagIndex) {
        try {
            // Stores the choice in the shared static map under the row position, so the activity
            // can read every row's room.
            DeviceEngageActivity.roomAssignments.put(position, tagIndex);
            // Example: tapping the third tag stores 2, and the rebind below highlights the tag at
            // loop index 2.
            device.setRoomIndex(tagIndex);
            devices.set(position, device);
            // pendingDevices must already hold an entry at position, or set throws. The exception
            // is caught only after the room index and the local list have changed.
            DeviceEngageActivity.pendingDevices.set(position, device);
            // Rebinding redraws the row's tags so that only the newly chosen one has the selected
            // colours.
            notifyItemChanged(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showRenameDialog(DeviceRecord device, int position, DeviceTagViewHolder viewHolder, View view1) {
        try {
            //Instantiate builder variable
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);

            // The content view is passed only so the inflated layout gets proper layout params. It
            // is not attached, because the third argument is false.
            ViewGroup viewGroup = activity.findViewById(android.R.id.content);

            View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_rename_device, viewGroup, false);

            TextView textViewTitle = dialogView.findViewById(R.id.dialog_title);
            EditText nameInput = dialogView.findViewById(R.id.dialog_input);
            Button save_button = dialogView.findViewById(R.id.dialog_save);
            Button cancel_button = dialogView.findViewById(R.id.dialog_cancel);

            textViewTitle.setText("Change Device Name");
            nameInput.setText(device.getDeviceName());
            nameInput.setHint("Enter name");
            // Places the cursor after the current name.
            nameInput.setSelection(device.getDeviceName().length());

            builder.setView(dialogView);
            // Not cancelable, so only the dialog's own Save and Cancel buttons close it.
            builder.setCancelable(false);
            AlertDialog dialog = builder.create();

            save_button.setOnClickListener(view -> {
                renameDevice(nameInput, device, position, viewHolder, dialog, view);
            });

            cancel_button.setOnClickListener(view -> {
                dismissDialog(dialog, view);
            });
            // getWindow is called after create, when the dialog has a window to style.
            dialog.getWindow().setBackgroundDrawable(activity.getDrawable(R.drawable.dialog_bg));
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void renameDevice(EditText nameInput, DeviceRecord record, int position, DeviceTagViewHolder viewHolder, AlertDialog dialog, View view) {
        try {
            ((DeviceEngageActivity) activity).showLoading("");
            String name = nameInput.getText().toString().trim();
            if (name.length() == 0) {
                Toast.makeText(activity, "Please enter Device Name", Toast.LENGTH_LONG).show();
                ((DeviceEngageActivity) activity).hideLoading();
                // Returning here skips the final dismiss, so the dialog stays open for the user to
                // enter a name.
                return;
            }


            // The new name is sent already trimmed.
            TuyaHomeSdk.newDeviceInstance(record.getDeviceId()).renameDevice(name, new IResultCallback() {
                @Override
                public void onError(String code, String error) {
                    Log.e("chk", "code: " + code + " ## error:" + error);
                    ((DeviceEngageActivity) activity).hideLoading();
                    Toast.makeText(activity, "Failed renaming!", Toast.LENGTH_LONG).show();
                }

                @Override
                public void onSuccess() {

                    ((DeviceEngageActivity) activity).hideLoading();
                    record.setDeviceName(name);
                    devices.set(position, record);
                    // The title is set directly on the holder captured when the dialog opened; no
                    // rebind is requested.
                    viewHolder.title.setText(name);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            dialog.dismiss();
            ((DeviceEngageActivity) activity).hideLoading();
        }
        // On the normal path the dialog closes as soon as the request is sent, before the SDK
        // replies.
        dialog.dismiss();
    }

    private static void dismissDialog(AlertDialog dialog, View view) {
        dialog.dismiss();
    }


    class DeviceTagViewHolder extends RecyclerView.ViewHolder {

        /**
         * Holds the device name, which a successful rename updates in place.
         */
        TextView title;
        ImageView editButton;
        TagView tagView;

        DeviceTagViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
            editButton = view.findViewById(R.id.btn_edit);
            tagView = view.findViewById(R.id.tagGroup);
        }
    }
}
