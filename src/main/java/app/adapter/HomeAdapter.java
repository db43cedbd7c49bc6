/*
 * Shows ContentItem entries as rows with a title, a sub title and a chapter title, and reports row
 * taps to an ItemClickListener. onCreateViewHolder inflates item_home_recycler and passes the
 * current listener into a HomeViewHolder, which finds the three text views once. onBindViewHolder
 * then fills them from the item at the given position and gives all three texts one shared color,
 * picked at random on each bind. getItemCount decides how many rows the RecyclerView asks for.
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
import app.model.content.ContentItem;

import com.book.fzsecurity.R;

import java.util.ArrayList;
import java.util.Random;

/**
 * 主页内容适配器
 */
public class HomeAdapter extends RecyclerView.Adapter<HomeAdapter.HomeViewHolder> {

    private Context context;
    // ArrayList
    private ArrayList<ContentItem> items;
    // ClickListener
    private ItemClickListener listener;

    public HomeAdapter(Context context, Activity activity, ArrayList<ContentItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of throwing.
        return (null != items ? items.size() : 0);
    }

    // Binds Data
    @Override
    public void onBindViewHolder(HomeViewHolder holder, int position) {

        // The item is read once and its three getters feed the three text views below.
        ContentItem contentItem = items.get(position);

        // All three fields are parsed as HTML, so markup in the title, sub title or chapter
        // title is rendered, not shown as text.
        holder.acronymText.setText(Html.fromHtml(contentItem.getTitle()));
        holder.subTitleText.setText(Html.fromHtml(contentItem.getSubTitle()));
        holder.chapterTitleText.setText(Html.fromHtml(contentItem.getChapterTitle()));

        Random generator = new Random();
        // i is always 1 to 4, so every bind sets a color. All three texts get the same one, for
        // example i = 4 colors the whole row dark_blue. Because a new value is drawn on each bind,
        // a scrolled-away row may come back in another color.
        int i = generator.nextInt(4) + 1;

        switch (i) {
            case 1:
                holder.acronymText.setTextColor(ContextCompat.getColor(context, R.color.blue));
                holder.subTitleText.setTextColor(ContextCompat.getColor(context, R.color.blue));
                holder.chapterTitleText.setTextColor(ContextCompat.getColor(context, R.color.blue));
                break;
            case 2:
                holder.acronymText.setTextColor(ContextCompat.getColor(context, R.color.red));
                holder.subTitleText.setTextColor(ContextCompat.getColor(context, R.color.red));
                holder.chapterTitleText.setTextColor(ContextCompat.getColor(context, R.color.red));
                break;
            case 3:
                holder.acronymText.setTextColor(ContextCompat.getColor(context, R.color.orange));
                holder.subTitleText.setTextColor(ContextCompat.getColor(context, R.color.orange));
                holder.chapterTitleText.setTextColor(ContextCompat.getColor(context, R.color.orange));
                break;
            case 4:
                holder.acronymText.setTextColor(ContextCompat.getColor(context, R.color.dark_blue));
                holder.subTitleText.setTextColor(ContextCompat.getColor(context, R.color.dark_blue));
                holder.chapterTitleText.setTextColor(ContextCompat.getColor(context, R.color.dark_blue));
                break;
        }
    }

    @Override
    public HomeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) { // Inflates the item views
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_home_recycler, parent, false);

        // The listener is copied into the holder at creation, so a listener set after rows exist
        // does not reach those rows.
        return new HomeViewHolder(view, viewType, listener);
    }

    public void setOnItemClickListener(ItemClickListener clickListener) {
        listener = clickListener;
    }

    // RecyclerViewHolder.
    public static class HomeViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        private TextView acronymText;
        private TextView subTitleText;
        private TextView chapterTitleText;
        private RelativeLayout container;
        private ItemClickListener listener;

        public HomeViewHolder(View view, int viewType, ItemClickListener clickListener) {
            // Stores the View in a public final member variable.
            super(view);

            listener = clickListener;

            acronymText = view.findViewById(R.id.acronym_text);
            subTitleText = view.findViewById(R.id.sub_title_text);
            chapterTitleText = view.findViewById(R.id.chapter_title_text);

            container = view.findViewById(R.id.lyt_container);
            // Only the container is clickable here; taps on it go to onClick below.
            container.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                // The position comes from the holder at tap time, not from the bind.
                listener.onItemClick(getAdapterPosition(), v);
            }
        }
    }

}
