/*
 * Shows the saved country list for picking one and hands the choice back to the caller. onStart
 * loads the JSON array stored under tuya_countries into the static countries field and a
 * CountryAdapter. The search box filters that adapter on every edit, and a tapped row returns its
 * c value as code and its n value as name with RESULT_OK.
 */
package com.selnotro.selnotro.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.selnotro.selnotro.R;
import com.selnotro.selnotro.widgets.CustomTextViewBold;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.BaseActivity;
import unnamed.CountryAdapter;
import unnamed.PrefsManager;
import unnamed.RecyclerItemTouchListener;

public class SelectCountry extends BaseActivity {

    /**
     * Static, so the array is shared across instances and is replaced on each onStart.
     */
    public static JSONArray countries = new JSONArray();

    @BindView(R.id.recycler_view)
    androidx.recyclerview.widget.RecyclerView recyclerView;
    @BindView(R.id.searchbox)
    EditText searchbox;
    @BindView(R.id.toolbar_title)
    CustomTextViewBold toolbar_title;

    private CountryAdapter countryAdapter;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolbar_title.setText("Select Country");
        searchbox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // countryAdapter is made in onStart, which runs before the user can type.
                countryAdapter.getFilter().filter(editable.toString());
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Read on every start, so a list saved by SplashActivity after this screen first opened is
        // picked up when the screen comes back.
        countries = PrefsManager.getInstance().getJsonArray("tuya_countries");
        countryAdapter = new CountryAdapter(this, countries);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(countryAdapter);

        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setFocusableInTouchMode(false);

        countryAdapter.notifyDataSetChanged();
        recyclerView.addOnItemTouchListener(new RecyclerItemTouchListener(this, recyclerView, new RecyclerItemTouchListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                try {
                    // The row position indexes countries directly; any failure reading c or n is
                    // printed and the screen stays open.
                    JSONObject jsonObject = (JSONObject) countries.get(position);
                    Intent returnIntent = new Intent();
                    Bundle extras = new Bundle();
                    extras.putString("code", jsonObject.get("c").toString());
                    extras.putString("name", jsonObject.get("n").toString());
                    returnIntent.putExtras(extras);
                    // The caller reads the choice from the code and name extras.
                    setResult(Activity.RESULT_OK, returnIntent);
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));
    }

    @OnClick
    public void GoBack() {
        finish();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_select_country;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }
}
