/*
 * Lists tutorial titles, and tapping a row opens a video page in whatever app handles view
 * intents. The titles supply only the text; the page that opens depends only on the row position,
 * through fixed branches in openVideo, so the title list must be in the same order as those
 * branches. Positions 0 to 5 each have a target, and any other position does nothing on tap. If no
 * app can handle the intent, a toast says so.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.selnotro.selnotro.R;

import java.util.ArrayList;
import java.util.List;

public class TutorialAdapter extends RecyclerView.Adapter {

    /**
     * The constructor always replaces this empty list with its argument.
     */
    List<String> titles = new ArrayList<>();
    Activity activity;

    public TutorialAdapter(FragmentActivity activity, List<String> titles){
        this.activity = activity;
        this.titles = titles;
    }

    class VideoViewHolder extends RecyclerView.ViewHolder {
        LinearLayout rowLayout;
        TextView titleView;

        VideoViewHolder(View view) {
            super(view);
            rowLayout = view.findViewById(R.id.rowLayout);
            titleView = view.findViewById(R.id.title);
        }
    }

    @Override
    public int getItemCount() {
        return titles.size();
    }

    @Override
    public int getItemViewType(int position) {
        // One view type for every row, matching the single case in onCreateViewHolder.
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1:
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_tutorial_videos, parent, false);
                return new VideoViewHolder(itemView);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        try {
            final String title = titles.get(position);
            if (holder instanceof VideoViewHolder) {
                final VideoViewHolder videoHolder = (VideoViewHolder)holder;

                videoHolder.titleView.setText(title);

                // Only the position is passed on; the title text plays no part in choosing the
                // video.
                videoHolder.rowLayout.setOnClickListener(view -> {
                    openVideo(position, view);
                });
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Each branch builds an ACTION_VIEW intent for a fixed address and starts it. Positions 0, 2
     * and 4 share one base address, and 1, 3 and 5 share another, each with its own query value.
     */
    private void openVideo(int position, View view){
        // With 6 titles every row opens something; a title at position 6 or higher matches no
        // branch, and its tap does nothing.
        if(position == 0){
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=TtWM2OIAVuI&t=0s"));
                activity.startActivity(intent);
            }
            catch (ActivityNotFoundException ae){
                Toast.makeText(activity, "No application can handle this request. Please install a webbrowser", Toast.LENGTH_LONG).show();
                ae.printStackTrace();
            }
        }
        else if(position == 1) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=DklYgHsBQII&t=0s"));
                activity.startActivity(intent);
            }
            catch (ActivityNotFoundException ae){
                Toast.makeText(activity, "No application can handle this request. Please install a webbrowser", Toast.LENGTH_LONG).show();
                ae.printStackTrace();
            }
        }
        else if(position == 2){
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=TtWM2OIAVuI&t=173s"));
                activity.startActivity(intent);
            }
            catch (ActivityNotFoundException ae){
                Toast.makeText(activity, "No application can handle this request. Please install a webbrowser", Toast.LENGTH_LONG).show();
                ae.printStackTrace();
            }
        }
        else if(position == 3) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=DklYgHsBQII&t=173s"));
                activity.startActivity(intent);
            }
            catch (ActivityNotFoundException ae){
                Toast.makeText(activity, "No application can handle this request. Please install a webbrowser", Toast.LENGTH_LONG).show();
                ae.printStackTrace();
            }
        }
        else if(position == 4){
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=TtWM2OIAVuI&t=304s"));
                activity.startActivity(intent);
            }
            catch (ActivityNotFoundException ae){
                Toast.makeText(activity, "No application can handle this request. Please install a webbrowser", Toast.LENGTH_LONG).show();
                ae.printStackTrace();
            }
        }
        else if(position == 5) {
            // This is the last position handled; anything above 5 falls through every branch.
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=DklYgHsBQII&t=304s"));
                activity.startActivity(intent);
            }
            catch (ActivityNotFoundException ae){
                Toast.makeText(activity, "No application can handle this request. Please install a webbrowser", Toast.LENGTH_LONG).show();
                ae.printStackTrace();
            }
        }
    }
}
