/*
 * Shows a map centred on coordinates from the caller and lets the user pick a place by panning.
 * Each time the camera stops, updateSelectedLocation stores the map centre, and fetchAddress
 * reverse-geocodes it on a background thread and shows the place. done returns the selection as
 * result extras. In insert mode it returns at once; otherwise it first saves the home's location
 * through updateHome and returns only on success.
 */
package com.selnotro.selnotro.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.selnotro.selnotro.widgets.CustomTextView;
import com.google.android.gms.maps.model.LatLng;
import com.selnotro.selnotro.R;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.api.ITuyaHome;
import com.tuya.smart.sdk.api.IResultCallback;

import java.util.List;
import java.util.Locale;

import unnamed.BaseActivity;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class MapActivity extends BaseActivity implements OnMapReadyCallback {

    /**
     * Static, so the last zoom the user left is reused the next time the map opens.
     */
    public static float zoomLevel = 12.0F;

    private GoogleMap map;

    @BindView(R.id.display_data)
    CustomTextView display_data;

    /**
     * Taken from the "ref" extra: "insert" returns the choice directly, "edit" also saves it to
     * the home.
     */
    private String mode = "";
    double latitude = 0, longitude = 0;
    long homeId = 0;
    Geocoder geocoder;
    String homeName = "";
    /**
     * These stay 0 until the first time the camera stops; done refuses a zero value when updating
     * the home.
     */
    double selectedLongitude = 0, selectedLatitude = 0;
    /**
     * locality is emptied for every new map centre and filled only when a matching address
     * arrives.
     */
    String locality = "", addressLine = "";
    ITuyaHome home;

    private final String logTag = "chk_map";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle b = getIntent().getExtras();
        if (b != null) {
            mode = b.getString("ref");        // Load Type : Insert // Edit
            latitude = b.getDouble("latt");
            longitude = b.getDouble("long");
            if (b.containsKey("home_id")) {
                homeId = b.getLong("home_id");
            }
            if (b.containsKey("home_name")) {
                homeName = b.getString("home_name");
            }
        } else {
            Toast.makeText(this, "Something went wrong!", Toast.LENGTH_LONG).show();
            finish();
        }

        // The map fragment is added at runtime, and getMapAsync calls onMapReady once the map can
        // be used.
        final SupportMapFragment mapFragment = SupportMapFragment.newInstance();
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, mapFragment).commit();
        mapFragment.getMapAsync(this);

        geocoder = new Geocoder(this, Locale.getDefault());

        if (mode.equals("edit")) {
            // The home instance exists only in edit mode, and only done uses it.
            home = TuyaHomeSdk.newHomeInstance(homeId);
        }
    }

    @OnClick
    public void goBack() {
        finish();
    }

    @OnClick
    public void done() {
        try {
            // Insert mode does no checks, so the result can carry an empty locality if the lookup
            // has not finished. Coordinates are sent as strings; for example, 12.5 becomes "12.5".
            if (mode.equals("insert")) {

                Intent result = new Intent();
                result.putExtra("result_locality", locality);
                result.putExtra("result_lat", String.valueOf(selectedLatitude));
                result.putExtra("result_lon", String.valueOf(selectedLongitude));
                setResult(RESULT_OK, result);
                finish();
            } else {
                showLoading("");

                // The checks run in order: home name, then address and coordinates. An empty
                // locality means the lookup is pending or found nothing.
                if (homeName.length() == 0) {
                    showToast("Bad home name!");
                    hideLoading();
                    return;
                } else if ((locality.length() == 0) || (selectedLatitude == 0) || (selectedLongitude == 0)) {
                    showToast("Bad Address!");
                    hideLoading();
                    return;
                } else {

                    // updateHome takes longitude before latitude.
                    home.updateHome(homeName, selectedLongitude, selectedLatitude, locality, new IResultCallback() {
                        @Override
                        public void onSuccess() {
                            // The result extras match the ones sent in insert mode, so the caller
                            // reads both the same way.
                            hideLoading();

                            Intent result = new Intent();
                            result.putExtra("result_locality", locality);
                            result.putExtra("result_lat", String.valueOf(selectedLatitude));
                            result.putExtra("result_lon", String.valueOf(selectedLongitude));
                            setResult(RESULT_OK, result);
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
            }
        } catch (Exception e) {
            e.printStackTrace();
            hideLoading();
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.map = googleMap;
        // Centres the map on the coordinates passed in, at the saved zoom.
        LatLng latLng = new LatLng(latitude, longitude);   // Google Map Focus Coordinates from Parent Activity
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoomLevel));

        enableMyLocation(map);

        // From here on, every pan or zoom that comes to rest refreshes the selection and its
        // address.
        map.setOnCameraIdleListener(() -> updateSelectedLocation());
    }

    private void updateSelectedLocation() {
        LatLng latLng = map.getCameraPosition().target;  // Get Center of MAP
        // Saved into the static field so the next launch opens at this zoom.
        zoomLevel = map.getCameraPosition().zoom;      // GET Focus Zoom to use in next launch
        Log.d(logTag, "new loc: " + latLng.toString());

        selectedLatitude = latLng.latitude;
        selectedLongitude = latLng.longitude;

        fetchAddress(latLng.latitude, latLng.longitude);   // Get the Address for coordinates
    }

    private void enableMyLocation(GoogleMap googleMap) {
        // Request the location permission if it has not been granted yet
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            googleMap.setMyLocationEnabled(true);
        } else {
            // Request code 1.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
        }
    }

    public void fetchAddress(double lat, double lon) {
        try {
            display_data.setText("Getting Location...");
            // The previous place does not belong to the new centre, so done must not send it
            // with the new coordinates.
            locality = "";

            // Geocoder.getFromLocation blocks while it looks up the address, so it runs on its own
            // thread, off the UI thread.
            new Thread(() -> lookupAddress(lat, lon)).start();

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    private void lookupAddress(double lat, double lon) {
        try {
            // Asks for at most one address for the centre.
            List<Address> addresses = geocoder.getFromLocation(lat, lon, 1);
            // An empty result throws here, and the catch says that no address was found;
            // locality stays empty.
            Address address = addresses.get(0);
            if (address != null) {
                runOnUiThread(() -> {
                    // A slower lookup of an earlier map centre is dropped.
                    if (lat == selectedLatitude && lon == selectedLongitude) {
                        showAddress(address);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
            runOnUiThread(() -> {
                // The same staleness check keeps an old failure from overwriting the text for a
                // newer centre.
                if (lat == selectedLatitude && lon == selectedLongitude) {
                    display_data.setText("No address found");
                }
            });
        }
    }

    /**
     * locality falls back from the locality to the admin area, then to "". The address line joins
     * the thoroughfare and sub-locality with a comma; for example, "Main St" and "Old Town" give
     * "Main St,Old Town". Otherwise it falls back to the sub-locality, then to the sub-admin area.
     */
    private void showAddress(Address address) {
        if (address.getLocality() != null) {
            locality = address.getLocality();
        } else {
            locality = address.getAdminArea() != null ? address.getAdminArea() : "";
        }

        if (address.getThoroughfare() != null && address.getSubLocality() != null) {
            addressLine = address.getThoroughfare().toString() + "," + address.getSubLocality().toString();
        } else if (address.getSubLocality() != null) {
            addressLine = address.getSubLocality().toString();
        } else {
            // This can be null, which the check below treats like an empty line.
            addressLine = address.getSubAdminArea();
        }

        if (addressLine != null && addressLine.length() > 0) {
            // Shows the locality and the address line on two lines, or only the locality when
            // there is no line.
            display_data.setText(locality + "\n" + addressLine);
        } else {
            display_data.setText(locality);
        }

        Log.d(logTag, "new Address: " + address);
    }


    @Override
    public int getLayoutResId() {
        return R.layout.activity_map;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

}
