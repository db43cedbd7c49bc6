/*
 * Shows quiz results, one row per Question, with the question, the correct answer, the given
 * answer when it was wrong, and a status icon. onCreateViewHolder inflates item_result, and
 * onBindViewHolder fills the texts and loads the icon with Glide from a drawable resolved by name.
 * The holder's onClick passes the whole row's taps to its listener.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.listener.ItemClickListener;
import app.model.lesson.Question;

import com.book.fzsecurity.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * 结果适配器
 */
public class ResultAdapter extends RecyclerView.Adapter<ResultAdapter.ResultViewHolder> {

    private Context context;
    private ArrayList<Question> items;
    // ClickListener
    private ItemClickListener listener;

    public ResultAdapter(Context context, Activity activity, ArrayList<Question> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return (null != items ? items.size() : 0);
    }

    // Binds Data
    @Override
    public void onBindViewHolder(ResultViewHolder holder, int position) {

        Question currentAnswer = items.get(position);

        // The question and the right answer are parsed as HTML.
        holder.questionText.setText(Html.fromHtml(currentAnswer.getText()));
        holder.correctAnswerText.setText(Html.fromHtml(currentAnswer.getCorrectAnswer()));

        // The given-answer block is hidden for correct answers and shown otherwise, and the
        // visibility is set in both branches so reused holders do not keep the last row's state.
        if (currentAnswer.isCorrect()) {
            holder.yourAnswerContainer.setVisibility(View.GONE);

        } else {
            holder.yourAnswerContainer.setVisibility(View.VISIBLE);
            holder.givenAnswerText.setText(Html.fromHtml(currentAnswer.getAnswer()));
        }

        // 0: skipped, 1: correct, 2: wrong
        int i = currentAnswer.isSkipped() ? 0 : currentAnswer.isCorrect() ? 1 : 2;

        // The name resolves to a resource such as "drawable/result_2" for a wrong answer. If no
        // drawable has that name, getIdentifier returns 0.
        Glide.with(context).load(context.getResources().getIdentifier("drawable/result_" + i, null,
                context.getPackageName())).into(holder.icon);
    }

    @Override
    public ResultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) { // Inflates the item views
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_result, parent, false);

        return new ResultViewHolder(view, viewType, listener);
    }

    // RecyclerViewHolder.
    public static class ResultViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        private ImageView icon;
        private TextView questionText;
        private TextView correctAnswerText;
        private TextView givenAnswerText;
        private RelativeLayout yourAnswerContainer;
        private ItemClickListener listener;

        public ResultViewHolder(View view, int viewType, ItemClickListener clickListener) {
            // Stores the View in a public final member variable.
            super(view);

            listener = clickListener;

            icon = view.findViewById(R.id.ans_icon);
            questionText = view.findViewById(R.id.question_text);
            givenAnswerText = view.findViewById(R.id.given_ans_text);
            correctAnswerText = view.findViewById(R.id.correct_ans_text);
            yourAnswerContainer = view.findViewById(R.id.your_ans_container);

            // The whole row view is the click target.
            view.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            if (listener != null) listener.onItemClick(getAdapterPosition(), v);
        }
    }

}
