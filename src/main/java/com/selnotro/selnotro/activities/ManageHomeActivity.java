/*
 * Loads the user's homes from the home SDK into a vertical list and opens Add_Family so the user
 * can add another. Each onResume registers the activity for connection callbacks and reloads the
 * list. queryHomeList fills the shared homes list, which the adapter received in onCreate, and
 * then tells the adapter to redraw. An empty result instead sends the user straight to Add_Family
 * with a different "ref" extra. A lost connection opens OopsActivity.
 */
package com.selnotro.selnotro.activities;

import android.app.ActivityOptions;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selnotro.selnotro.R;
import com.selnotro.selnotro.widgets.CustomTextViewBold;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.callback.ITuyaGetHomeListCallback;

import java.util.ArrayList;
import java.util.List;

import unnamed.ConnectionEventListener;
import unnamed.ConnectionListener;
import unnamed.DisconnectionListener;
import unnamed.ConnectionEvent;
import unnamed.HomeListAdapter;
import unnamed.BaseActivity;
import unnamed.IdNamePair;

public class ManageHomeActivity extends BaseActivity implements ConnectionEventListener, ConnectionListener, DisconnectionListener {

    /**
     * The adapter holds this same list object from onCreate, so it is changed in place with clear
     * and add; assigning a new list here would leave the adapter showing stale rows.
     */
    List<IdNamePair> homes = new ArrayList<>();
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private HomeListAdapter adapter;
    @BindView(R.id.btn_add_family)
    Button btn_add_family;
    @BindView(R.id.toolbar_title)
    CustomTextViewBold toolbar_title;
    /**
     * This field is set only 200 ms after a successful, non-empty load, and is null until then.
     */
    SharedPreferences tourPreferences;

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolbar_title.setText("Home Management");
        adapter = new HomeListAdapter(this, homes);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setFocusableInTouchMode(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, and so does the reload, so coming back from Add_Family shows
        // a home added there.
        addConnectionListener(this);
        addDisconnectionListener(this);
        addConnectionEventListener(this);
        loadHomes();
    }

    /**
     * The binding class ties this to the btn_back view. finishAfterTransition plays the reverse
     * scene transition before the activity closes.
     */
    @OnClick
    public void goBack() {
        finishAfterTransition();
    }

    @OnClick
    public void AddFamily() {
        Bundle bundle = new Bundle();
        // "adding_again" is sent when homes already exist; loadHomes sends "adding_fresh" when
        // none are found.
        bundle.putString("ref", "adding_again");
        Intent intent = new Intent(ManageHomeActivity.this, Add_Family.class);
        intent.putExtras(bundle);
        startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(this).toBundle());
    }

    private void loadHomes() {
        try {
            // The spinner is hidden on each exit path: success, onError, or an exception thrown
            // while the query is started.
            showLoading("");
            TuyaHomeSdk.getHomeManagerInstance().queryHomeList(new ITuyaGetHomeListCallback() {
                @Override
                public void onSuccess(List<HomeBean> homeBeans) {
                    hideLoading();
                    // On an empty result homes is not cleared, so rows from an earlier load stay
                    // in the adapter.
                    if (homeBeans.size() == 0) {
                        showToast("No Home found!");
                        Bundle bundle = new Bundle();
                        bundle.putString("ref", "adding_fresh");
                        Intent intent = new Intent(ManageHomeActivity.this, Add_Family.class);
                        intent.putExtras(bundle);
                        startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(ManageHomeActivity.this).toBundle());
                    } else {
                        homes.clear();
                        List<String> names = new ArrayList<>();
                        // Each HomeBean becomes one IdNamePair with its id and name, in the order
                        // the SDK returns them; three homes give three rows.
                        for (HomeBean homeBean : homeBeans) {
                            names.add(homeBean.getName());
                            IdNamePair pair = new IdNamePair();
                            pair.setId(homeBean.getHomeId());
                            pair.setName(homeBean.getName());
                            homes.add(pair);
                        }
                        adapter.notifyDataSetChanged();
                        // The prefs read is posted 200 ms later through a Handler on the calling
                        // thread's looper.
                        new Handler().postDelayed(() -> onDelayed(), 200);
                    }
                }

                private void onDelayed() {
                    initTourPreferences();
                }

                @Override
                public void onError(String errorCode, String error) {
                    // The codes are only logged. The user sees a generic toast, and the list keeps
                    // its previous contents.
                    Log.e("chk", "code: " + errorCode + " ## error:" + error);
                    hideLoading();
                    showToast("Failed to load Home!");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            hideLoading();
        }
    }

    private void initTourPreferences() {
        tourPreferences = getSharedPreferences("tour_data", MODE_PRIVATE);
    }

    @Override
    public void onConnectionChanged(ConnectionEvent e) {
        // Only a lost connection is acted on; a regained connection is ignored here.
        if (!e.isConnected()) {
            onDisconnected();
        }
    }

    @Override
    public void onConnected() {
        Log.d("MerlinLogHandle", "connected");
    }

    @Override
    public void onDisconnected() {
        Log.d("MerlinLogHandle", "di-connected");
        // This opens OopsActivity, but this activity is not finished here.
        startActivityAnimated(OopsActivity.class);
    }

    @Override
    public int getLayoutResId() {
        // The layout must contain toolbar_title, btn_add_family, recycler_view and btn_back,
        // because the binding class looks each one up as required.
        return R.layout.activity_manage_home;
    }

}
