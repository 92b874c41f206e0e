/*
 * Lets the user edit their full name, date of birth and avatar, then saves them. The screen starts
 * from values passed in the launching intent. A date comes from a picker dialog, and an image
 * comes from the camera or gallery after a runtime permission check. The picked image is kept in
 * selectedBitmap until save. Save runs three asynchronous steps in order: upload the avatar
 * through the Tuya user SDK (only when a new image was picked), rename the SDK user, then post the
 * profile map to the home API, which closes the screen on success. A lost connection opens
 * OopsActivity.
 */
package com.selnotro.selnotro.activities;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.selnotro.selnotro.R;
import com.tuya.smart.android.user.api.IBooleanCallback;
import com.tuya.smart.android.user.api.IReNickNameCallback;
import com.tuya.smart.home.sdk.TuyaHomeSdk;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import unnamed.DisconnectionListener;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import unnamed.BaseActivity;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import android.app.AlertDialog;
import unnamed.ConnectionEvent;
import unnamed.ConnectionEventListener;
import unnamed.ConnectionListener;
import com.bumptech.glide.Glide;
import androidx.core.app.ActivityCompat;
import unnamed.HomeApiClient;
import unnamed.UserProfileResponse;

public class ManageProfileActivity extends BaseActivity implements ConnectionEventListener, ConnectionListener, DisconnectionListener {

    /**
     * These three fields are filled by ManageProfileActivity_ViewBinding with the views of the
     * same ids.
     */
    @BindView(R.id.et_fullname)
    EditText et_fullname;
    @BindView(R.id.et_dob)
    EditText et_dob;
    @BindView(R.id.profile_image)
    CircleImageView profile_image;

    /**
     * Shared by the date picker and onDateSet. It holds the last picked date, so the picker's
     * initial day follows it. Before any pick it holds the time the activity was created.
     */
    final Calendar calendar = Calendar.getInstance();

    /**
     * Starts as the launching extra; SaveProfile replaces it with the trimmed field text, which is
     * in dd/MM/yyyy form after onDateSet has run.
     */
    String dob;

    /**
     * Both start from the launching extras; email is never edited here and goes back to the server
     * unchanged in updateProfileOnServer.
     */
    String fullName;
    String email;

    /**
     * selectedBitmap is set by onActivityResult from camera or gallery, and a non-null value makes
     * SaveProfile upload it first; imageFile holds the JPEG written for that upload.
     */
    Bitmap selectedBitmap;
    File imageFile;

    /**
     * Index 0 leads to the camera and index 1 to the gallery, matching the checks in
     * onCancelClicked.
     */
    private final String[] imageSourceOptions = new String[]{"Take from camera", "Choose from gallery"};
    /**
     * Permission request codes: onRequestPermissionsResult tells a camera reply (1002) from a
     * storage reply (1001). Activity results use separate codes, 1 for gallery and 2 for camera.
     */
    private int storagePermissionRequest = 1001, spareRequestCode = 1003, cameraPermissionRequest = 1002;

    private String[] storagePermissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            // The key strings, including "proifle_image", must match the launching screen's keys
            // exactly or the value reads as null; without any extras the screen shows a toast and
            // finishes.
            Bundle bundle = getIntent().getExtras();
            if(bundle!=null){
                imageUrl = bundle.getString("proifle_image");
                fullName = bundle.getString("full_name");
                email = bundle.getString("email");
                dob = bundle.getString("dob");
            }
            else{
                Toast.makeText(this, "Profile data not loaded !", Toast.LENGTH_LONG).show();
                finish();
            }

            // Glide shows the placeholder until the image at imageUrl loads, and keeps it in its
            // disk cache.
            Glide.with(this).load(imageUrl).placeholder(R.drawable.ic_avatar_placeholder).diskCacheStrategy(DiskCacheStrategy.ALL).into(profile_image);
            et_fullname.setText(fullName);
            et_dob.setText(dob);

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Method reference so the picker reports the chosen date to onDateSet.
     */
    DatePickerDialog.OnDateSetListener dateSetListener = this::onDateSet;

    @Override
    public void onResume() {
        super.onResume();

        // The connection listeners are registered again on every resume, with this activity as the handler.
        addConnectionListener(this);
        addDisconnectionListener(this);
        addConnectionEventListener(this);
    }

    @OnClick(R.id.btn_back)
    public void goBack() {
        finish();
    }

    @OnClick(R.id.et_dob)
    public void PickNewDate() {
        // The picker opens on the date held in calendar, which is the last date picked or, before
        // any pick, the creation time.
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, R.style.DatePickerTheme, dateSetListener
                , calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // The upper bound is today, so no date of birth in the future can be chosen.
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        datePickerDialog.show();
    }

    /**
     * Starts empty and is replaced in onCreate by the URL from the extras.
     */
    String imageUrl = "";

    @OnClick(R.id.btn_edit_image)
    public void EditProfileImage() {
        try {
            // Tapping an item dismisses the list through onCancelClicked with the item's index;
            // the dialog has no buttons of its own.
            new AlertDialog.Builder(this).setItems(imageSourceOptions, this::onCancelClicked)
                    .setTitle("Select Image From").create().show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Routes the chosen index to a source: 0 opens the camera and 1 the gallery, each only after
     * its permission check.
     */
    private void onCancelClicked(DialogInterface d, int index) {
        d.dismiss();
        if (index == 0) {
            requestCameraAndCapture();
        }
        if (index == 1) {
            requestStorageAndPick();
        }
    }

    @OnClick(R.id.btn_save_profile)
    public void SaveProfile() {
        try {
            // Both fields are required after trimming, so a name of only spaces counts as empty
            // and stops the save before any network call.
            hideKeyboard();

            fullName = et_fullname.getText().toString().trim();
            dob = et_dob.getText().toString().trim();

            if (fullName.length() == 0) {
                Toast.makeText(this, "Please enter Full Name", Toast.LENGTH_LONG).show();
                return;
            }
            if (dob.length() == 0) {
                Toast.makeText(this, "Please select Date of Birth", Toast.LENGTH_LONG).show();
                return;
            }

            // The loader stays up across the whole asynchronous chain; every failure exit below
            // calls hideLoading, and the success path hides it just before finishing.
            showLoading("");

            if (selectedBitmap != null) {
                // Each save writes a new JPEG to app storage before uploading.
                imageFile = saveBitmapToFile(selectedBitmap);
                Log.d("chk", "selected img file " + imageFile.getAbsolutePath());

                // The nickname and server steps run only after the upload succeeds; an upload
                // error ends the chain with the SDK's message.
                TuyaHomeSdk.getUserInstance().uploadUserAvatar(imageFile, new IBooleanCallback() {
                    @Override
                    public void onSuccess() {
                        updateNickName();
                    }

                    @Override
                    public void onError(String code, String error) {
                        Log.e("chk", "code: " + code + " ## error: " + error);
                        hideLoading();
                        showToast(error);
                    }
                });
            }
            else{
                // Without a newly picked image the upload step is skipped.
                updateNickName();
            }
        } catch (Exception e) {
            e.printStackTrace();
            showToast("Something went wrong!");
            hideLoading();
        }
    }

    // user profile and name Handling

    private void updateNickName(){
        // Renames the SDK user to fullName; both success and error go on to the server update, so
        // a failed rename does not block saving the profile.
        try {
            TuyaHomeSdk.getUserInstance().reRickName(fullName, new IReNickNameCallback() {
                @Override
                public void onSuccess() {
                    updateProfileOnServer();
                }

                @Override
                public void onError(String code, String error) {
                    Log.e("chk", "code: " + code + " ## error: " + error);
                    updateProfileOnServer();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            hideLoading();
        }
    }

    private void updateProfileOnServer() {
        try {

            // user_profile_pic is read from the avatar the SDK currently reports for the user, not
            // from the local file.
            Map<String, String> param = new HashMap<>();
            param.put("tuya_user_id", TuyaHomeSdk.getUserInstance().getUser().getUid());
            param.put("user_name", fullName);
            param.put("user_email", email);
            param.put("user_dob", dob);
            param.put("user_profile_pic", TuyaHomeSdk.getUserInstance().getUser().getHeadPic());

            HomeApiClient.getHomeApi().updateProfile(param).enqueue(new Callback() {
                @Override
                public void onResponse(Call call, Response response) {

                    if (response.isSuccessful() && response != null) {
                        UserProfileResponse rs = (UserProfileResponse) response.body();
                        // A responseInfo of 1 means success: toast, hide the loader and close. Any
                        // other value shows the server's message and keeps the screen open for
                        // another try.
                        if (rs.getResponse().getResponseInfo() == 1) {
                            showToast("Profile updated successfully");
                            hideLoading();
                            finish();
                        } else {
                            hideLoading();
                            showToast(rs.getResponse().getResponseMessage());
                        }
                    } else {
                        hideLoading();
                        showToast("Something went wrong!");
                    }
                }

                @Override
                public void onFailure(Call call, Throwable t) {

                    // A transport failure, such as no network or a timeout, keeps the screen open
                    // with a generic message.
                    hideLoading();
                    showToast("Something went wrong!");
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            hideLoading();
        }
    }

    // ui handling of date picker
    private void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // DatePicker and Calendar both count months from 0, so month is passed through unchanged;
        // picking 5 March 1990 gives month 2 and the text 05/03/1990. Storing the date in calendar
        // makes the next picker open on it.
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        String myFormat = "dd/MM/yyyy";
        // Locale.US keeps the digits ASCII whatever the device locale is.
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        et_dob.setText(sdf.format(calendar.getTime()));
    }

    private void requestCameraAndCapture() {
        // Before Android 6.0 (M), permissions are granted at install time, so the camera opens
        // directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            if (getApplicationContext().checkSelfPermission(Manifest.permission.CAMERA)
                    == PackageManager.PERMISSION_GRANTED) {
                launchCamera();
            } else {
                // The camera then waits for onRequestPermissionsResult with
                // cameraPermissionRequest.
                ActivityCompat.requestPermissions(ManageProfileActivity.this,
                        new String[]{Manifest.permission.CAMERA},
                        cameraPermissionRequest);


            }

        } else {
            launchCamera();
        }
    }

    /**
     * Both read and write are asked for before the gallery opens.
     */
    private void requestStorageAndPick() {
        // Same pattern as the camera, but both read and write must be granted; otherwise both are
        // requested together.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            if (getApplicationContext().checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED
                    &&
                    getApplicationContext().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            == PackageManager.PERMISSION_GRANTED
            ) {
                openGallery();
            } else {
                ActivityCompat.requestPermissions(this,
                        storagePermissions,
                        storagePermissionRequest);
            }

        } else {
            openGallery();
        }
    }

    private void launchCamera() {
        Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Code 2 marks the camera in onActivityResult; no output Uri is given, so the result
        // carries a bitmap in the "data" extra.
        startActivityForResult(i, 2);
    }

    public void openGallery() {
        Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Code 1 marks the gallery; the result carries the chosen image's content Uri.
        startActivityForResult(i, 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // The permission is checked again here instead of reading grantResults; if it was denied
        // nothing happens and the user must choose the source again.
        if (requestCode == cameraPermissionRequest) {

            if (getApplicationContext().checkSelfPermission(Manifest.permission.CAMERA)
                    == PackageManager.PERMISSION_GRANTED) {
                launchCamera();
            }
        } else if (requestCode == storagePermissionRequest) {
            if (getApplicationContext().checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED
                    &&
                    getApplicationContext().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            == PackageManager.PERMISSION_GRANTED) {

                openGallery();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent img_data) {
        super.onActivityResult(requestCode, resultCode, img_data);

        // 0 is Activity.RESULT_CANCELED, so backing out of the camera or gallery leaves any
        // earlier selection and preview as they were.
        if (resultCode == 0) {
            return;
        }
        if (requestCode == 1) {
            if (null != img_data) {
                Uri selectedImage = img_data.getData();
                Bitmap tmpBitmap = null;
                try {
                    // Decodes the full image through the content resolver; if decoding throws,
                    // selectedBitmap and the preview keep their previous values.
                    tmpBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), selectedImage);
                    selectedBitmap = tmpBitmap;
                    profile_image.setImageBitmap(tmpBitmap);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (requestCode == 2) {
            // The camera result is the small bitmap the capture intent returns in the "data" extra
            // when no output file is set.
            Bitmap photo = (Bitmap) img_data.getExtras().get("data");
            selectedBitmap = photo;
            profile_image.setImageBitmap(photo);
        }
    }

    /**
     * Writes the bitmap as a JPEG at quality 85 into the app's own Pictures folder, which needs no
     * storage permission, and returns the file, or null on an IOException.
     */
    public File saveBitmapToFile(Bitmap bitmap) {
        File file;
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // The image is compressed into memory first, then written to the file in a single
            // call.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 85, bytes);
            File folder = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            Calendar calendar = Calendar.getInstance();
            // The name comes from the current time in milliseconds, so each save creates a new
            // file rather than overwriting the last one.
            file = new File(folder, calendar.getTimeInMillis() + ".jpg");
            file.createNewFile();
            FileOutputStream fo = new FileOutputStream(file);
            fo.write(bytes.toByteArray());

            // Asks the media scanner to index the file as image/jpeg; no completion callback is
            // passed.
            MediaScannerConnection.scanFile(this,
                    new String[]{file.getPath()},
                    new String[]{"image/jpeg"}, null);

            fo.close();
            Log.d("chk", "File Saved:: " + file.getAbsolutePath());

            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void onConnectionChanged(ConnectionEvent connectionEvent) {

        // Only a change to disconnected acts; connected events do nothing here.
        if (!connectionEvent.isConnected())
            onDisconnected();
    }

    @Override
    public void onConnected() {
        Log.d("MerlinLogHandle", "connected");
    }

    @Override
    public void onDisconnected() {
        Log.d("MerlinLogHandle", "di-connected");
        // Each disconnect opens OopsActivity on top of this screen.
        startActivityAnimated(OopsActivity.class);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_manage_profile;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }
}
