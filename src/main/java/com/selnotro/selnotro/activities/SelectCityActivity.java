/*
 * Lets the user pick a city for a home's address, either from a server list or by typing one into
 * a dialog. onCreate reads the mode and home details from the intent, onStart fetches the city
 * list through HomeApiClient, and showCities fills the list view and starts the search filter. A
 * list click or a dialog entry stores the city in address. done then either returns it in
 * result_locality or first saves it to the Tuya home with updateHome.
 */
package com.selnotro.selnotro.activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.selnotro.selnotro.R;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.api.ITuyaHome;
import com.tuya.smart.sdk.api.IResultCallback;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import unnamed.BaseActivity;
import unnamed.CityResponse;
import unnamed.HomeApiClient;

public class SelectCityActivity extends BaseActivity {

    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.list)
    ListView list;

    private final String mapTag = "chk_map";
    /**
     * address holds the chosen city that done sends back; typing in et_name alone does not change
     * it, only a list click or a dialog entry through setAddress.
     */
    String address, pendingAddress;
    /**
     * Both stay 0.0 in this screen, so updateHome receives 0.0 for longitude and latitude.
     */
    double latitude, longitude;

    ITuyaHome home;
    long homeId = 0L;
    String homeName = "";
    private String refSource = "";

    ArrayAdapter<String> adapter;
    List<String> cities = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        latitude = 0.0D;
        longitude = 0.0D;
        address = "";
        pendingAddress = "";
        // Without extras the activity shows an error and finishes, and refSource stays empty.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // The "ref" extra selects the mode. "edit" creates the home instance below, and
            // "insert" returns the city without saving it.
            refSource = extras.getString("ref");
            if (extras.containsKey("home_id"))
                homeId = extras.getLong("home_id");
            if (extras.containsKey("home_name"))
                homeName = extras.getString("home_name");
        } else {
            Toast.makeText(this, "Something went wrong!", Toast.LENGTH_LONG).show();
            finish();
        }

        et_name = findViewById(R.id.et_name);
        list = findViewById(R.id.list);

        // The home instance is created only in edit mode, for the home id from the extras (0 if
        // none was passed).
        if (refSource.equals("edit"))
            home = TuyaHomeSdk.newHomeInstance(homeId);

    }


    @Override
    public void onStart() {
        super.onStart();
        // Loads only while the list is empty, so returning to this screen keeps the loaded cities,
        // while a failed or empty load is tried again on the next start. A city added through the
        // dialog also counts, so no load follows it.
        if (cities.size() == 0) {
            loadCities();
        }
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
    }

    // Fetch the city list

    private void loadCities() {
        try {
            // Retrofit runs the request in the background and delivers onResponse or onFailure on
            // the main thread, so the UI calls inside the callbacks are allowed.
            HomeApiClient.getHomeApi().getCities().enqueue(new Callback() {
                @Override
                public void onResponse(Call apiCall, Response apiResponse) {
                    if (apiResponse.isSuccessful() && apiResponse != null) {
                        CityResponse cityResponse = (CityResponse) apiResponse.body();
                        // A responseInfo of 1 marks success; any other value shows the server's
                        // own message.
                        if (cityResponse.getResponse().getResponseInfo() == 1) {
                            try {
                                if (cityResponse.getResponse().getData().size() > 0) {
                                    showCities(cityResponse);
                                } else {
                                    showToast("Please choose Other to add your city");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            } finally {
                                // The finally hides the loading indicator on the list, empty and
                                // exception paths alike.
                                hideLoading();
                            }
                        } else {
                            hideLoading();
                            showToast(cityResponse.getResponse().getResponseMessage());
                        }
                    } else {
                        hideLoading();
                    }
                }

                @Override
                public void onFailure(Call apiCall, Throwable throwable) {
                    Log.d("CITIES", "call : " + apiCall);
                    Log.d("CITIES", "err : " + throwable);
                    hideLoading();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showCities(CityResponse cityResponse) {
        try {
            cities = parseCityNames(cityResponse);
            if (cities == null) return;
            // The adapter holds the same cities list that addCityFromDialog appends to, so a
            // notify shows the added cities.
            adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, android.R.id.text1, cities) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    View view = super.getView(position, convertView, parent);
                    TextView textView = view.findViewById(android.R.id.text1);


                    return view;
                }
            };

            list.setAdapter(adapter);

            // Item clicks and the search watcher are attached only once a list exists, so
            // filtering starts only after a successful load.
            list.setOnItemClickListener((adapterView, selectedView, clickedIndex, l) -> onCityClicked(adapterView, selectedView, clickedIndex, l));
            et_name.addTextChangedListener(searchWatcher);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onCityClicked(AdapterView adapterView, View selectedView, int clickedIndex, long l) {
        // The cast works because each row of simple_list_item_1 is itself a TextView.
        TextView clickedView = (TextView) selectedView;
        if (clickedView.getText() == null) return;
        if (clickedView.getText().toString() == null) return;

        setAddress(clickedView.getText().toString());
    }

    /**
     * Maps each city to its name in server order; any exception gives null, which showCities
     * treats as nothing to show.
     */
    private List<String> parseCityNames(CityResponse cityResponse) {
        try {
            List<String> cities = new ArrayList<>();
            for (CityResponse.City city : cityResponse.getResponse().getData()) {
                cities.add(city.getCityName());
            }
            return cities;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @OnClick
    public void goBack() {
        finish();
    }

    @OnClick
    public void done() {
        try {
            // Insert mode hands the city back without saving anything; address may still be empty
            // here.
            if (refSource.equals("insert")) {
                Intent intent = new Intent();
                intent.putExtra("result_locality", address);
                setResult(RESULT_OK, intent);
                finish();
            } else {
                // Other modes save first: an empty home name or address stops with a toast before
                // any request.
                showLoading("");
                if (homeName.length() == 0) {
                    showToast("Bad home name!");
                    hideLoading();
                    return;
                }
                if (address.length() == 0) {
                    showToast("Bad Address!");
                    hideLoading();
                    return;
                }
                // The result is set and the screen closed only in onSuccess, so a failed update
                // leaves the user here with the error shown.
                home.updateHome(homeName,
                        longitude,
                        latitude,
                        address, new IResultCallback() {
                            @Override
                            public void onSuccess() {
                                hideLoading();
                                Intent intent = new Intent();
                                intent.putExtra("result_locality", address);
                                setResult(RESULT_OK, intent);
                                finish();
                            }

                            @Override
                            public void onError(String code, String error) {
                                Log.e("chk", "code: " + code + " ## error:" + error);
                                hideLoading();
                                showToast(error);
                            }
                        });
            }
        } catch (Exception e) {
            e.printStackTrace();
            hideLoading();
        }
    }

    @OnClick
    public void add_city() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            // The dialog's tv_add view, not a dialog button, confirms the entry, so an empty entry
            // keeps the dialog open.
            View view = getLayoutInflater().inflate(R.layout.dialog_add_city, null);
            builder.setView(view);
            final AlertDialog addCityDialog = builder.create();
            TextView add = view.findViewById(R.id.tv_add);
            final EditText cityField = view.findViewById(R.id.et_city);

            add.setOnClickListener(v -> addCityFromDialog(cityField, addCityDialog, v));

            addCityDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void addCityFromDialog(EditText cityField, AlertDialog addCityDialog, View v) {
        try {
            // Trimmed first, so '  Pune ' is stored as 'Pune' and a blank entry counts as empty.
            String city_name = cityField.getText().toString().trim();
            if (city_name.length() == 0) {
                showToast("Field cannot be empty !");
            } else {
                cities.add(city_name);
                // No adapter exists while the city list has not arrived (empty or failed load).
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                addCityDialog.dismiss();
                // The typed city becomes the selected address, as if it had been clicked in the
                // list.
                setAddress(city_name);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private TextWatcher searchWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Filters only while et_name has focus, so text changes made while it lacks focus
            // leave the list as it is.
            if (et_name.hasFocus()) {
                adapter.getFilter().filter(s);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };


    private void setAddress(String city_name) {
        try {
            address = city_name;
            // Writing to et_name runs searchWatcher, which filters the list by the chosen name
            // when the field has focus.
            et_name.setText(city_name);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    @Override
    public int getLayoutResId() {
        return R.layout.activity_select_city;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }
}
