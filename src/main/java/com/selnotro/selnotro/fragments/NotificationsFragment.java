/*
 * Shows the signed-in user's notifications. Each resume fetches them from HomeApiClient, sending
 * the Tuya user id as "tuya_id". ClearAll asks the server to mark them read and empties the local
 * list when the server reports success. refreshPlaceholder switches between the RecyclerView and
 * the placeholder text based on the list size.
 */
package com.selnotro.selnotro.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selnotro.selnotro.R;
import com.selnotro.selnotro.widgets.CustomTextView;
import com.tuya.smart.home.sdk.TuyaHomeSdk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import unnamed.HomeApiClient;
import unnamed.NotificationAdapter;
import unnamed.BaseFragment;
import unnamed.NotificationResponse;
import unnamed.InfoResponse;

public class NotificationsFragment extends BaseFragment {
    private String logTag = "chk";

    /**
     * Host activity, set in onCreateView.
     */
    Context context;

    /**
     * Each successful load replaces this list rather than filling it, so it is the same list the
     * newest adapter holds.
     */
    private List<NotificationResponse.NotificationItem> notifications = new ArrayList<>();
    private List<NotificationResponse.NotificationItem> pendingNotifications = new ArrayList<>();
    private NotificationAdapter adapter;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.recyclerview_placeholder)
    CustomTextView recyclerview_placeholder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_notifications;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        this.context = getActivity();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the list and the adapter are rebuilt each time the screen comes
        // back.
        loadNotifications();
    }


    @OnClick
    public void ClearAll() {
        try {
                // With nothing listed there is nothing to clear, so neither a request nor the
                // progress indicator is started.
                if (notifications.size() == 0) return;
            showProgress("");
            Map<String, String> params = new HashMap<>();
            params.put("tuya_id", TuyaHomeSdk.getUserInstance().getUser().getUid());
            HomeApiClient.getHomeApi().readStatus(params).enqueue(new Callback() {
                @Override
                public void onResponse(Call call, Response response) {
                    if (!response.isSuccessful() || response == null) {
                        hideProgress();
                        showToast("Something went wrong!");
                    } else {
                        InfoResponse info = (InfoResponse) response.body();
                        // Both handlers treat a responseInfo of 1 as success. Only then is the
                        // local list emptied, so the screen changes only after the server
                        // confirms.
                        if (info.response.responseInfo.intValue() == 1) {
                            notifications.clear();
                            refreshPlaceholder();
                        } else {
                            showToast("Something went wrong!");
                        }
                        hideProgress();
                    }
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    // A failure only hides the progress; the list stays as it was.
                    hideProgress();
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
            hideProgress();
        }
    }

    private void loadNotifications() {
        showProgress("");
        try {
            Map<String, String> params = new HashMap<>();
            params.put("tuya_id", TuyaHomeSdk.getUserInstance().getUser().getUid());
            HomeApiClient.getHomeApi().getAllNotifications(params).enqueue(new Callback() {
                @Override
                public void onResponse(Call call, Response response) {
                    if (!response.isSuccessful() || response == null) {

                        hideProgress();
                    } else {
                        NotificationResponse notificationResponse = (NotificationResponse) response.body();
                        if (notificationResponse.getResponse().getResponseInfo() == 1) {
                            try {
                                notifications.clear();
                                // The list object from the response takes the field's place, so
                                // each load builds a new adapter around it, along with a fresh
                                // layout manager.
                                notifications = notificationResponse.getResponse().getData();
   
                                adapter = new NotificationAdapter(getActivity(), notifications);
                                recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                                recyclerView.setAdapter(adapter);

                                refreshPlaceholder();
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            } finally {
                                hideProgress();
                            }
                        } else
                            hideProgress();

                    }
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    hideProgress();
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * adapter is set before this can run. ClearAll returns on an empty list, and the list only
     * becomes non-empty in loadNotifications, which builds the adapter first.
     */
    private void refreshPlaceholder() {
        try {
            adapter.notifyDataSetChanged();

          

            // An empty list hides the RecyclerView and shows the placeholder text instead.
            if (notifications.size() > 0) {
                recyclerview_placeholder.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            } else {
                recyclerView.setVisibility(View.GONE);
                recyclerview_placeholder.setVisibility(View.VISIBLE);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
