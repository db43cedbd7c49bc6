/*
 * Shows notifications as rows with a title and a sub title, with unread titles in bold.
 * onCreateViewHolder inflates item_notification and passes the current listener into each
 * NotificationViewHolder. Taps anywhere on a row are passed to that listener with the row's
 * position.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.listener.ItemClickListener;
import app.model.notification.NotificationItem;

import com.book.fzsecurity.R;

import java.util.ArrayList;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.NotificationViewHolder> {

    private ArrayList<NotificationItem> items;
    private ItemClickListener listener;

    public NotificationAdapter(Context context, ArrayList<NotificationItem> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // The list is not null-checked here, so the list given to the constructor must not be
        // null.
        return items.size();
    }

    @Override
    public void onBindViewHolder(NotificationViewHolder holder, int position) {

        String title = items.get(position).getTitle();
        String subTitle = items.get(position).getSubTitle();

        // When the title is null, the row shows no title, so a recycled holder keeps none of the
        // last notification's text.
        if (title != null) {
            // 判断是否已读
            holder.titleText.setTypeface(null, (items.get(position).isUnread()) ? Typeface.BOLD : Typeface.NORMAL);
            holder.titleText.setText(title);
        } else {
            holder.titleText.setText(null);
        }
        // The sub title is set even when it is null, which clears the old text in a reused holder.
        holder.subTitleText.setText(subTitle);
    }

    @Override
    public NotificationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_notification, parent, false);

        // Holders take the listener held at this moment, so set it before the list is shown.
        return new NotificationViewHolder(view, viewType, listener);
    }

    public void setOnItemClickListener(ItemClickListener clickListener) {
        listener = clickListener;
    }

    public static class NotificationViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        private TextView titleText;
        private TextView subTitleText;

        private ItemClickListener listener;

        public NotificationViewHolder(View itemView, int viewType, ItemClickListener clickListener) {
            super(itemView);

            listener = clickListener;
            // The whole row view is the click target.
            itemView.setOnClickListener(this);

            titleText = itemView.findViewById(R.id.tv_noti_title);
            subTitleText = itemView.findViewById(R.id.tv_noti_sub_title);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onItemClick(getAdapterPosition(), v);
            }
        }
    }
}
