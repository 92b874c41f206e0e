/*
 * Asks for storage read and write access and closes as soon as there is nothing left to ask or the
 * user has answered, whatever the answer was. An optional TOAST extra adds a hint after the
 * answer.
 */
package com.selnotro.selnotro.activities;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.selnotro.selnotro.R;
import unnamed.BaseActivity;

public class PermissionsActivity extends BaseActivity {
    boolean showToast = false;
    /**
     * A random code from 0 to 999; the result handler does not compare it.
     */
    int requestCode = (int) (Math.random() * 1000);

    String[] permissions = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        showToast = getIntent().getBooleanExtra("TOAST", false);

        if (!hasPermissions(this, permissions)) {
            ActivityCompat.requestPermissions(this, permissions, requestCode);
        } else {
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (showToast)
            Toast.makeText(getAppContext(), "Click again to access manual", Toast.LENGTH_SHORT).show();
        finish();
    }

    /**
     * True when every permission is granted, and also when context or the array is null. Example:
     * read granted and write denied gives false at the second entry.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_permissions;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }
}
