/*
 * Shows a JSON array of country objects in a RecyclerView and narrows it with a case-insensitive
 * substring search on each object's "n" value. The constructor points the full and shown arrays at
 * the same list. Row count and binding read only the shown array, which publishResults replaces
 * after each filter pass. Each pass also copies the shown array into SelectCountry.countries, so
 * that static field matches the rows the list displays.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.recyclerview.widget.RecyclerView;

import com.selnotro.selnotro.R;

import com.selnotro.selnotro.activities.SelectCountry;
import com.selnotro.selnotro.widgets.CustomTextView;

import org.json.JSONArray;
import org.json.JSONObject;

public class CountryAdapter extends RecyclerView.Adapter implements Filterable {
    Activity activity;
    /**
     * The unfiltered source that every search scans; it is never replaced after construction.
     */
    JSONArray countries;
    /**
     * The array the list actually displays, swapped on each published filter result.
     */
    JSONArray filteredCountries;
    private boolean filterActive = false;

    public CountryAdapter(Activity activity, JSONArray countryList) {
        this.activity = activity;
        this.countries = countryList;
        // Both fields start as the same array object, so the full list shows until a filter runs.
        this.filteredCountries = countryList;
    }

    @Override
    public int getItemViewType(int position) {
        // Only one row type exists; onCreateViewHolder inflates for 1 and returns null for any
        // other value.
        return 1;
    }

    @Override
    public int getItemCount() {
        return filteredCountries.length();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1:
                View v1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_country, parent, false);
                return new CountryViewHolder(v1);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            // An element that is not a JSONObject, or has no "n" key, throws here, and the catch
            // leaves the row's text unchanged.
            JSONObject country = (JSONObject) filteredCountries.get(position);
            if (holder instanceof CountryViewHolder) {
                CountryViewHolder customViewHolder = (CountryViewHolder) holder;
                customViewHolder.title.setText(country.get("n").toString());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                String charString = constraint.toString();
                // Runs on the filter's worker thread, so the shown list changes only in publishResults.
                JSONArray matches;
                if (charString.isEmpty()) {
                    // An empty query publishes the original array itself, which restores the full
                    // list.
                    matches = countries;
                } else {
                    JSONArray filteredList = new JSONArray();
                    for(int i=0; i<countries.length(); i++) {

                        try {
                            JSONObject country = (JSONObject) countries.get(i);
                            String value = country
                                    .get("n")
                                    .toString();
                            // Both sides are lowercased, so the query "ind" matches both "India"
                            // and "INDONESIA".
                            if (value.toLowerCase().contains(charString.toLowerCase())) {
                                filteredList.put(country);
                            }
                        } catch (Exception ex) {
                            // A malformed entry is skipped and the scan goes on with the next
                            // index.
                            ex.printStackTrace();
                        }

                    }

                    matches = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = matches;

                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                filteredCountries = (JSONArray) results.values;
                // Runs on the main thread, so the shared static field and the adapter change
                // together before the rebind.
                SelectCountry.countries = filteredCountries;
                CountryAdapter.this.notifyDataSetChanged();
            }
        };
    }

    class CountryViewHolder extends RecyclerView.ViewHolder {
        CustomTextView title;

        CountryViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
        }
    }
}
