/*
 * Common base for fragments: onCreateView places the subclass layout from getLayoutResId into a
 * shared frame and binds its views, and onDestroyView tears these down together with the progress
 * dialog. Subclasses also get a GIF progress dialog, toasts that are dropped after detach, intent
 * helpers, a permission check that requests only what is missing, and keyboard hiding.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.selnotro.selnotro.R;
import com.selnotro.selnotro.widgets.GifDecoderView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseFragment extends Fragment {
    /**
     * Created on the first showProgress; onDestroyView drops it so the next view builds one for
     * the current activity.
     */
    protected ProgressDialog progressDialog;
    private Unbinder butterKnifeUnbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        int fragLayoutId = getLayoutResId();
        View baseLayout = inflater.inflate(R.layout.fragment_base, container, false);
        ViewStub stub = baseLayout.findViewById(R.id.layout_stub);
        stub.setLayoutResource(fragLayoutId);
        stub.inflate();
        // Binding comes after the stub inflates so the subclass views exist, with baseLayout as
        // the view root.
        butterKnifeUnbinder = ButterKnife.bind(this, baseLayout);
        return baseLayout;
    }

    public void showProgress(String message){
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity());
        }
        progressDialog.setCancelable(false);
        progressDialog.setIndeterminate(true);
        // show comes before setContentView because the first show builds the ProgressDialog's own
        // layout, which would replace content set earlier; message is never shown.
        progressDialog.show();
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        progressDialog.setContentView(R.layout.loading);
        GifDecoderView gifDecoderView = progressDialog.findViewById(R.id.icon);
        try {
            gifDecoderView.playGif(getActivity().getAssets().open("loading.gif"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void hideProgress(){
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }


    public void showToast(String message) {
        // Callbacks that answer after the fragment is detached get no toast.
        if (isAttached())
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    public boolean isAttached(){
        return getActivity() != null ;
    }

    public void navigateTo(Class cls) {
        if (cls != null) {
            Intent intent = new Intent(getActivity(), cls);
            startActivity(intent);
        }
    }

    public void navigateToWithExtras(Class cls,Bundle intentExtras) {
        if (cls != null) {
            Intent intent = new Intent(getActivity(), cls);
            intent.putExtras(intentExtras);
            startActivity(intent);
        }
    }
    /**
     * Adds only FLAG_ACTIVITY_NO_ANIMATION; no task flag is set.
     */
    protected void navigateToNewDocument(Class cls, Bundle intentExtras) {
        if (cls != null) {
            Intent intent = new Intent(getActivity(), cls);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            intent.putExtras(intentExtras);
            startActivity(intent);
        }
    }

    public void navigateToNewTaskRoot(Class cls) {
        if (cls != null) {
            Intent intent = new Intent(getActivity(), cls);
            // CLEAR_TASK takes effect only together with NEW_TASK; with both, the existing task is
            // emptied and the screen becomes its root.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    private String[] filterDeniedPermissions(String... permissions) {
        List<String> deniedPermissions = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(getActivity(), permission) !=
                    PackageManager.PERMISSION_GRANTED) {
                deniedPermissions.add(permission);
            }
        }
        return deniedPermissions.toArray(new String[0]);
    }

    /**
     * Example: asked for A and B with A granted, only B is requested under requestCode and false
     * is returned; the answer arrives in onRequestPermissionsResult.
     */
    protected boolean checkPermissions(int requestCode, String... permissions) {
        String[] deniedPermissions = filterDeniedPermissions(permissions);
        if (deniedPermissions.length == 0)
            return true;

        requestPermissions(deniedPermissions, requestCode);
        return false;
    }

    /**
     * getActivity is dereferenced directly, so call this only while attached.
     */
    public void hideKeyboard() {
        // Check if a view has focus:
        View view = getActivity().getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The dialog is dismissed before unbinding so it can't outlive the view; unbind then nulls
        // the bound fields, which late callbacks can test.
        hideProgress();
        progressDialog = null;
        butterKnifeUnbinder.unbind();
    }

    public abstract int getLayoutResId();


}
