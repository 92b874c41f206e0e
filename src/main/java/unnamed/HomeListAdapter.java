/*
 * Lists homes by name from IdNamePair entries. Tapping a row opens ManageHomeSettingsActivity with
 * that home's id and name as extras.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.selnotro.selnotro.R;

import com.selnotro.selnotro.activities.ManageHomeSettingsActivity;

import java.util.List;

public class HomeListAdapter extends RecyclerView.Adapter {
    List<IdNamePair> homes;
    Activity activity;

    public HomeListAdapter(FragmentActivity activity, List<IdNamePair> homes) {
        this.activity = activity;
        this.homes = homes;
    }


    @Override
    public int getItemViewType(int position) {
        // Only one row type exists; onCreateViewHolder returns null for any other value.
        return 1;
    }

    @Override
    public int getItemCount() {
        return homes.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1:
                View v1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_home, parent, false);
                return new HomeViewHolder(v1);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            // An out-of-range position throws here, and the catch leaves the row unbound.
            IdNamePair home = homes.get(position);
            if (holder instanceof HomeViewHolder) {
                HomeViewHolder customViewHolder = (HomeViewHolder) holder;
                customViewHolder.title.setText(home.getName());

                // The pair is captured at bind time, so the tap opens the home this holder last
                // showed.
                customViewHolder.container.setOnClickListener(view -> {
                    openHomeSettings(home, view);
                });
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void openHomeSettings(IdNamePair home, View view) {
        Bundle bundle = new Bundle();
        // ManageHomeSettingsActivity reads the id and name back by these keys.
        bundle.putLong("home_id", home.getId());
        bundle.putString("home_name", home.getName());
        Intent intent = new Intent(activity, ManageHomeSettingsActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    class HomeViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        LinearLayout container;

        HomeViewHolder(View view) {
            super(view);
            container = view.findViewById(R.id.container);
            title = view.findViewById(R.id.title);
        }
    }
}
