/*
 * Shows a list of HTML strings as numbered rows, each with a delete button. The RecyclerView takes
 * the row count from getItemCount, builds rows in onCreateViewHolder and fills them in
 * onBindViewHolder with the title, a 1-based number and a colored circle behind the number. Taps
 * on the row and on the delete button both go through the holder's onClick to the single
 * ItemClickListener, which gets the tapped View so it can tell the two apart.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.listener.ItemClickListener;

import com.book.fzsecurity.R;

import java.util.ArrayList;
import java.util.Random;

/**
 * 收藏夹项目适配器
 */
public class FavoriteAdapter extends RecyclerView.Adapter<FavoriteAdapter.FavoriteViewHolder> {

    private Context context;
    // ArrayList
    private ArrayList<String> items;
    // ClickListener
    private ItemClickListener listener;

    public FavoriteAdapter(Context context, Activity activity, ArrayList<String> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView asks for no rows.
        return (null != items ? items.size() : 0);
    }

    // Binds Data
    @Override
    public void onBindViewHolder(FavoriteViewHolder holder, int position) {

        holder.titleText.setText(Html.fromHtml(items.get(position)));
        // Numbers are 1-based: position 0 shows "1", position 4 shows "5".
        holder.tagText.setText(String.valueOf(position + 1));

        Random generator = new Random();
        // nextInt(4) gives 0 to 3, so i is 1 to 4 and one case always runs; a draw of 2 gives i =
        // 3 and the orange circle. The color is drawn again on every bind, so a row can change
        // color when it is rebound.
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
    public FavoriteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) { // Inflates the item views
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_favorite_recycler, parent, false);

        // The holder keeps the listener it is given here, so setOnItemClickListener has to be
        // called before rows are created for their clicks to be reported.
        return new FavoriteViewHolder(view, viewType, listener);
    }

    public void setOnItemClickListener(ItemClickListener clickListener) {
        listener = clickListener;
    }

    // RecyclerViewHolder.
    public static class FavoriteViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        private TextView tagText;
        private TextView titleText;
        private RelativeLayout container;
        private ImageButton deleteButton;
        private ItemClickListener listener;

        public FavoriteViewHolder(View view, int viewType, ItemClickListener clickListener) {
            // Stores the View in a public final member variable.
            super(view);

            listener = clickListener;

            tagText = view.findViewById(R.id.item_tag);
            titleText = view.findViewById(R.id.item_title);
            deleteButton = view.findViewById(R.id.btn_delete);

            container = view.findViewById(R.id.lyt_container);
            // Both views share this handler, and the listener receives the tapped View, so it can
            // tell a row tap from a delete tap by the view's id.
            container.setOnClickListener(this);
            deleteButton.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                // The position is read when the click happens, so it reflects moves made after the
                // row was bound.
                listener.onItemClick(getAdapterPosition(), v);
            }
        }
    }

}
