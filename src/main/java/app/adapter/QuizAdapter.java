/*
 * Shows quiz answers as rows, each with an HTML answer text and a background chosen by drawable
 * name. answerTexts and imageNames are parallel lists, matched by position. Taps on a row's card
 * view go to the ItemClickListener with the tapped position.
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

import androidx.recyclerview.widget.RecyclerView;

import app.listener.ItemClickListener;

import com.book.fzsecurity.R;

import java.util.ArrayList;

/**
 * 测验适配器
 */
public class QuizAdapter extends RecyclerView.Adapter<QuizAdapter.QuizViewHolder> {

    private Activity activity;

    private ArrayList<String> imageNames;
    private ArrayList<String> answerTexts;

    private ItemClickListener listener;

    public QuizAdapter(Context context, Activity activity, ArrayList<String> answerTexts, ArrayList<String> imageNames) {
        this.activity = activity;
        this.answerTexts = answerTexts;
        this.imageNames = imageNames;
    }

    @Override
    public int getItemCount() {
        // The row count comes from answerTexts only; a null list gives zero rows.
        return (null != answerTexts ? answerTexts.size() : 0);
    }

    @Override
    public void onBindViewHolder(QuizViewHolder holder, int position) {

        String answerItem = answerTexts.get(position);
        // imageNames must have at least as many entries as answerTexts, since it is read at the
        // same position.
        String bgName = imageNames.get(position);
        holder.answerText.setText(Html.fromHtml(answerItem));
        // The drawable is looked up by its name in the app's package. getIdentifier returns 0 when
        // no drawable has that name, and a resource id of 0 clears the background.
        holder.answerText.setBackgroundResource(activity.getResources().getIdentifier(
                bgName, "drawable", activity.getPackageName()));
    }

    @Override
    public QuizViewHolder onCreateViewHolder(ViewGroup parent, int viewType) { // Inflates the item views
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_quiz, parent, false);

        return new QuizViewHolder(view, viewType, listener);
    }

    public void setOnItemClickListener(ItemClickListener clickListener) {
        listener = clickListener;
    }

    public static class QuizViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        private TextView answerText;
        private RelativeLayout cardView;
        private ItemClickListener listener;

        public QuizViewHolder(View view, int viewType, ItemClickListener clickListener) {
            super(view);

            listener = clickListener;

            answerText = view.findViewById(R.id.answer_text);
            cardView = view.findViewById(R.id.card_view);
            // Only the card view is clickable.
            cardView.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            if (listener != null) listener.onItemClick(getAdapterPosition(), v);
        }
    }

}
