/*
 * Lists HTML strings as rows with a 1-based number on a colored circle, and reports row taps to an
 * ItemClickListener. onCreateViewHolder inflates item_item_recycler and builds an ItemViewHolder
 * with the listener held at that moment. onBindViewHolder sets the title and the number and picks
 * one of four circle drawables at random.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.listener.ItemClickListener;

import com.book.fzsecurity.R;

import java.util.ArrayList;
import java.util.Random;

/**
 * 项目适配器
 */
public class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ItemViewHolder> {

    private Context context;
    // ArrayList
    private ArrayList<String> items;
    // ClickListener
    private ItemClickListener listener;

    public ItemAdapter(Context context, Activity activity, ArrayList<String> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // When the list is null there are no rows.
        return (null != items ? items.size() : 0);
    }

    // Binds Data
    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {

        holder.titleText.setText(Html.fromHtml(items.get(position)));
        // The tag shows position + 1, so the third row (position 2) reads "3".
        holder.tagText.setText(String.valueOf(position + 1));

        Random generator = new Random();
        // The range is 1 to 4, matching the four cases, so the circle is always replaced. Each
        // rebind draws a new color.
        int i = generator.nextInt(4) + 1;

        switch (i) {
            case 1:
                holder.tagText.setBackground(ContextCompat.getDrawable(context, R.drawable.circle_blue));
                break;
            case 2:
                holder.tagText.setBackground(ContextCompat.getDrawable(context, R.drawable.circle_red));
                break;
            case 3:
                holder.tagText.setBackground(ContextCompat.getDrawable(context, R.drawable.circle_orange));
                break;
            case 4:
                holder.tagText.setBackground(ContextCompat.getDrawable(context, R.drawable.circle_deep_blue));
                break;
        }

    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) { // Inflates the item views
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_item_recycler, parent, false);

        // The holder stores this listener, so setOnItemClickListener must come before the rows are
        // built.
        return new ItemViewHolder(view, viewType, listener);
    }

    public void setOnItemClickListener(ItemClickListener clickListener) {
        listener = clickListener;
    }

    // RecyclerViewHolder.
    public static class ItemViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        private TextView tagText;
        private TextView titleText;
        private RelativeLayout container;
        private ItemClickListener listener;

        public ItemViewHolder(View view, int viewType, ItemClickListener clickListener) {
            // Stores the View in a public final member variable.
            super(view);

            listener = clickListener;

            tagText = view.findViewById(R.id.item_tag);
            titleText = view.findViewById(R.id.item_title);

            container = view.findViewById(R.id.lyt_container);
            // The whole container is the tap target.
            container.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onItemClick(getAdapterPosition(), v);
            }
        }
    }

}
