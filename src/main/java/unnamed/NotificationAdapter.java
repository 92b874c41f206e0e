/*
 * Shows notification rows with subject, formatted date, description, a type-specific icon and an
 * optional picture loaded by Glide. Tapping a row opens a link with an ACTION_VIEW intent. Binding
 * first resets what a recycled row may carry over, then sets the description and icon from the
 * notification's type string in two separate if-chains, and finally starts the picture download.
 * openNotificationLink picks the URL, falls back to the content text for feedback and
 * registration-reminder types, and acts only on strings that start with "http".
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.selnotro.selnotro.R;

import java.util.List;

public class NotificationAdapter extends RecyclerView.Adapter {
    private List<NotificationResponse.NotificationItem> notifications;
    Activity activity;

    public NotificationAdapter(FragmentActivity activity, List<NotificationResponse.NotificationItem> notifications) {
        this.activity = activity;
        this.notifications = notifications;
    }


    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    @Override
    public int getItemCount() {
        return notifications.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1:
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_notification, parent, false);
                return new NotificationViewHolder(itemView);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            NotificationResponse.NotificationItem notification = notifications.get(position);
            if (holder instanceof NotificationViewHolder) {
                NotificationViewHolder notificationViewHolder = (NotificationViewHolder) holder;

                ViewGroup.LayoutParams imageParams = notificationViewHolder.image.getLayoutParams();
                // The picture's size is set on every bind, before any bitmap arrives.
                imageParams.width = 600;
                imageParams.height = 400;
                // A recycled row must not keep an earlier row's picture, icon, icon size or margin.
                notificationViewHolder.image.setVisibility(View.GONE);
                // Cancels any icon load still pending for this holder's earlier notification and
                // clears the icon.
                Glide.clear(notificationViewHolder.icon);
                ViewGroup.MarginLayoutParams iconReset = (ViewGroup.MarginLayoutParams) notificationViewHolder.icon.getLayoutParams();
                // iconSize is the width captured from the inflated layout, which undoes the
                // small-icon branch below.
                iconReset.width = iconReset.height = notificationViewHolder.iconSize;
                iconReset.setMargins(0, 0, 0, 0);

                notificationViewHolder.title.setText(notification.getSubject());
                notificationViewHolder.date.setText(DateFormatter.format(notification.getCreatedDate()));
                // Type checks are exact and case-sensitive, so "Offers" matches but "offers" falls
                // to the final branch.
                if (notification.type.equals("ask_feedback")) {
                    notificationViewHolder.description.setText("Tap here to give feedback");
                } else if (notification.type.equals("registration_reminder")) {
                    notificationViewHolder.description.setText("Tap here to register warranty");
                } else {
                    notificationViewHolder.description.setText(notification.getContent());
                }
                // This chain chooses only the icon; the description was already set by the chain
                // above.
                if (notification.type.equals("contact_service")) {
                    Glide.with(activity)
                            .load(R.drawable.ic_notif_contact_service)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(notificationViewHolder.icon);
                } else if (notification.type.equals("Offers")) {
                    Glide.with(activity)
                            .load(R.drawable.ic_notif_offer)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(notificationViewHolder.icon);
                } else if (notification.type.equals("New Product Launches")) {
                    Glide.with(activity)
                            .load(R.drawable.ic_notif_product)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(notificationViewHolder.icon);
                } else if (notification.type.equals("News")) {
                    Glide.with(activity)
                            .load(R.drawable.ic_notif_news)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(notificationViewHolder.icon);
                } else if (notification.type.equals("Information for events")) {
                    Glide.with(activity)
                            .load(R.drawable.ic_notif_event)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(notificationViewHolder.icon);
                } else if (notification.type.equals("Achievements")) {
                    Glide.with(activity)
                            .load(R.drawable.ic_notif_achievement)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(notificationViewHolder.icon);
                } else if (notification.type.equals("Awards")) {
                    Glide.with(activity)
                            .load(R.drawable.ic_notif_award)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(notificationViewHolder.icon);
                } else if (notification.type.equals("welcome")) {
                    Glide.with(activity)
                            .load(R.drawable.ic_notif_bell)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(notificationViewHolder.icon);
                } else if (notification.type.equals("device_connected")) {
                    Glide.with(activity)
                            .load(R.drawable.ic_notif_device_connected)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(notificationViewHolder.icon);

                    if(notification.getContent().contains("Decided")) {
                        // Every occurrence is lowercased, so "Decided to connect" becomes "decided
                        // to connect".
                        notificationViewHolder.description.setText(notification.getContent().replace("Decided","decided"));
                    }
                } else if (notification.type.equals("ask_feedback")) {
                    Glide.with(activity)
                            .load(R.drawable.ic_notif_bell)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(notificationViewHolder.icon);
                } else if (notification.type.equals("registration_reminder")) {
                    Glide.with(activity)
                            .load(R.drawable.ic_notif_bell)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(notificationViewHolder.icon);
                } else {
                    // Unknown types load no icon, so the cleared icon is shrunk to the small size
                    // and moved left by the offset through a negative left margin.
                    int smallIconSize = (int)activity.getResources().getDimension(R.dimen.notification_icon_small);
                    int iconOffset = (int)activity.getResources().getDimension(R.dimen.notification_icon_offset);
                    ViewGroup.LayoutParams iconParams = notificationViewHolder.icon.getLayoutParams();
                    iconParams.width = smallIconSize;
                    iconParams.height = smallIconSize;
                    ViewGroup.MarginLayoutParams iconMargins = (ViewGroup.MarginLayoutParams) notificationViewHolder.icon.getLayoutParams();
                    iconMargins.setMargins(-iconOffset, 0, 0, 0);
                }

                // The image is fetched only for a non-blank URL and becomes visible only after the
                // bitmap arrives, unless the row has been bound to another notification by then.
                if (notification.getImage() != null && !notification.getImage().trim().equalsIgnoreCase("")) {
                    Glide.with(activity)
                            .load(notification.getImage())
                            .asBitmap()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                    // getAdapterPosition is NO_POSITION while a layout is pending,
                                    // so a bitmap arriving then is also dropped.
                                    if (notificationViewHolder.getAdapterPosition() != position) return;
                                    notificationViewHolder.image.setImageBitmap(resource);
                                    notificationViewHolder.image.setVisibility(View.VISIBLE);
                                }
                            });
                }

                // The notification is captured at bind time, so the tap follows the link of the
                // row's current binding.
                notificationViewHolder.container.setOnClickListener(view -> {
                    openNotificationLink(notification, view);

                });
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    private void openNotificationLink(NotificationResponse.NotificationItem
                                              notification, View view1) {
        try {
            // The url field is used by default; for most types it is the only source.
            String targetUrl = notification.getUrl();
            // Feedback and warranty notifications may carry the link in their content instead
            if (notification.type.equals("ask_feedback") || notification.type.equals("registration_reminder")) {
                // A missing or non-"http" URL makes content the candidate, which is then checked
                // by the same "http" test.
                if (targetUrl == null || !targetUrl.startsWith("http")) {
                    targetUrl = notification.getContent();
                }
            }
            // Anything not starting with "http" is ignored, so the tap does nothing and shows no
            // message.
            if (targetUrl != null && targetUrl.startsWith("http")) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(targetUrl));
                activity.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    class NotificationViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView date;
        TextView description;
        ImageView icon;
        LinearLayout container;
        ImageView image;
        /**
         * The icon's layout width at inflation, kept for restoring its size on each bind.
         */
        int iconSize;

        NotificationViewHolder(View view) {
            super(view);
            container = view.findViewById(R.id.container);
            icon = view.findViewById(R.id.icon);
            title = view.findViewById(R.id.title);
            date = view.findViewById(R.id.date);
            description = view.findViewById(R.id.description);
            image = view.findViewById(R.id.image);
            iconSize = icon.getLayoutParams().width;
        }
    }
}
