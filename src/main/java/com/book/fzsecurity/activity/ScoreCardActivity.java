package com.book.fzsecurity.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ResultAdapter;
import app.model.lesson.Question;
import app.ui.AdManager;
import app.ui.Navigator;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ColorTemplate;

import com.book.fzsecurity.R;
import com.github.mikephil.charting.charts.PieChart;

import java.util.ArrayList;

/**
 * Activity for showing score statistics
 */
public class ScoreCardActivity extends BaseActivity implements OnChartValueSelectedListener {
    private RecyclerView resultList;
    private ResultAdapter resultAdapter = null;
    private Button shareButton, playAgainButton;
    /**
     * This list contains the answered questions, used for the results list.
     */
    // Этот список ответов - ответы конкретного пользователя на конкретный тест
    private ArrayList<Question> answerHistory;
    private PieChart pieChart;
    private TextView scoreText, wrongText, skipText, greetingText;
    private Activity activity;
    private Context context;
    private int score, wrongCount, skipCount;

    // Читаем результаты теста из Intent
    private void readIntent () {
        activity = this;
        context = getApplicationContext();
        Intent intent = getIntent();
        // Если Intent есть - читаем из него результаты
        if (intent != null) {
            // Missing extras default to 0. If there is no intent at all, answerHistory stays null
            // and is passed to the adapter that way.
            score = intent.getIntExtra("score", 0);
            wrongCount = intent.getIntExtra("wrong_ans", 0);
            skipCount = intent.getIntExtra("skip", 0);
            // Сохрани в итоге в переменную результат 
            answerHistory = intent.getParcelableArrayListExtra("item");
        }
    }

    // Эта часть включает в себя все для виджетов в дизайне
    private void initViews () {
        setContentView(R.layout.activity_score_card);
        resultList = findViewById(R.id.rvContent);
        resultList.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false));
        shareButton = findViewById(R.id.btn_share);
        playAgainButton = findViewById(R.id.btn_play_again);
        scoreText = findViewById(R.id.txt_score);
        wrongText = findViewById(R.id.txt_wrong);
        skipText = findViewById(R.id.txt_skip);
        // For motivation
        greetingText = findViewById(R.id.greeting_text);
        setDisplayHomeAsUp(true);
        // Get text data from resources and set it as activity's title
        setTitleText(getResources().getString(R.string.score_card));
        setupToolbar();
    }

    // Display test results on empty layout
    public void showResults () {
        // Same as recycler or anything for text views
        scoreText.setText(String.valueOf(score));
        wrongText.setText(String.valueOf(wrongCount));
        skipText.setText(String.valueOf(skipCount));

        // Показать приветствие в зависимости от доли верных ответов
        int totalQuestions = score + wrongCount + skipCount;
        // The ratio is scaled to 0..10 and rounded. For example, 7 of 10 gives 7 (average), and 17
        // of 20 gives 8.5, which rounds to 9 (excellent). When the total is 0 the division gives
        // NaN, Math.round returns 0, and the low greeting is shown.
        switch (Math.round((float) score / (float) totalQuestions * 10)) {
            case 5:
            case 6:
            case 7:
                // Provides motivation if performance is average
                greetingText.setText(Html.fromHtml(getResources().getString(
                        R.string.greeting_text2)));
                break;
            case 8:
            case 9:
            case 10:
                // Excellent result
                greetingText.setText(Html.fromHtml(getResources().getString(
                        R.string.greeting_text3)));
                break;
            default:
                // Provides motivation if performance is poor 
                greetingText.setText(Html.fromHtml(getResources().getString(
                        R.string.greeting_text1)));
                break;
        }

        // A pie chart is given showing the results of the test
        setupChart();

        // Set adapter to show results
        resultAdapter = new ResultAdapter(context, activity,
                answerHistory);
        resultList.setAdapter(resultAdapter);
        // Просим показывать рекламу
        AdManager.getInstance(context).showInterstitialIfReady();
        AdManager.getInstance(context).loadBanner(
                findViewById(R.id.adsView));
    }

    // Все остальное в activity - это взаимодействие с элементами
    public void setListeners () {
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View view) {
                // Поделитесь результатами на различных ресурсах
                Intent sharingIntent = new Intent();
                sharingIntent.setAction(Intent.ACTION_SEND);
                // The share text is the formatted score followed by a store link built from this
                // app's package name.
                sharingIntent.putExtra(
                        Intent.EXTRA_TEXT,
                        getString(R.string.sharing_text,
                                score) + " "
                                + "https://play.google.com/store/apps/details?id="
                                + activity.getPackageName());
                sharingIntent.setType("text/plain");
                startActivity(Intent.createChooser(sharingIntent,
                        getResources().getText(R.string.send_to)));
            }

        });

        // Если пользователь хочет перезагрузить тест
        playAgainButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick (View view) {
                // Playing again goes back through the start prompt, not straight into a new quiz.
                Navigator.getInstance().openScreen(activity,
                        QuizPromptActivity.class, true);
            }
        });
    }

    @Override
    public void onNothingSelected () {
    }

    // Настройка круговой диаграммы результатов
    public void setupChart () {

        pieChart = findViewById(R.id.piechart);

        // With percent values on, the chart shows shares of the total instead of raw counts.
        pieChart.setUsePercentValues(true);
        pieChart.setDrawHoleEnabled(true);
        pieChart.setTransparentCircleRadius(65f);
        pieChart.setHoleRadius(65f);

        pieChart.setDescription(getString(R.string.score_card));

        // Animate
        pieChart.animateXY(1400, 1400);

        // Define list of chart values
        ArrayList<Entry> yValues = new ArrayList<Entry>();

        // Each entry's x index names its label in xVals below: 0 score, 1 wrong, 2 skipped.
        yValues.add(new Entry(score, 0));
        yValues.add(new Entry(wrongCount, 1));
        yValues.add(new Entry(skipCount, 2));

        PieDataSet dataSet = new PieDataSet(yValues, "");
        dataSet.setColors(ColorTemplate.VORDIPLOM_COLORS);

        ArrayList<String> xVals = new ArrayList<String>();
        xVals.add(getString(R.string.score));
        xVals.add(getString(R.string.wrong));
        xVals.add(getString(R.string.skipped));

        PieData data = new PieData(xVals, dataSet);
        data.setValueFormatter(new PercentFormatter());

        pieChart.setData(data);
    }

    @Override
    public void onValueSelected (Entry entry, int dataSetIndex, Highlight highlight) {
    }

    // Назад - на главный экран
    @Override
    public void onBackPressed () {
        // Back always leads to the main screen, so the finished quiz cannot be reopened from the
        // stack.
        Navigator.getInstance().openScreen(activity, MainActivity.class, true);
    }

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readIntent();
        initViews();
        showResults();
        setListeners();

    }

    // Общие вещи общих активных классов обрабатываются здесь
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            Navigator.getInstance().openScreen(activity, MainActivity.class, true);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
