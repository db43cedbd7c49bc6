package com.book.fzsecurity.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.QuizAdapter;
import app.listener.ItemClickListener;
import app.model.lesson.Lesson;
import app.model.lesson.Question;
import app.prefs.AppPreferences;
import app.ui.AdManager;
import app.ui.ConfirmDialogFragment;
import app.ui.Navigator;
import app.ui.SoundEffect;
import app.ui.SoundManager;

import com.book.fzsecurity.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Активность прохождения теста
 */
public class QuizActivity extends BaseActivity implements RewardedVideoAdListener,
        ConfirmDialogFragment.ConfirmListener {
    // Надо объявить массив для списка и связать с ними Адаптер
    ArrayList<String> answerTexts;
    ArrayList<String> answerStates;
    // Контекст приложения и текущая активность
    private Context context;
    private Activity activity;
    // Надо создать адаптер для связи списка и данных
    private QuizAdapter answerAdapter = null;
    // Все вопросы берутся и считываются в нашем лист-классе, здесь тоже объявляем лист-массив
    private List<Lesson> questions;
    // Это список ответов пользователя для его статистики
    private ArrayList<Question> answerHistory;
    // Мы пользуемся заранее заготовленными звуковыми файлами для правильных
    // или неправильных ответов на тест
    // Поэтому нужны soundManager и список его звуков
    private SoundManager soundManager;
    private List<SoundEffect> soundEffects;
    // Реклама с вознаграждением
    private RewardedVideoAd rewardedAd;
    // Надо объявить ссылки на виджеты в нашем activity
    private TextView questionText;
    private TextView questionTitle;
    private RecyclerView answersView;
    private ImageButton speakerButton;
    private ImageView firstLifeIcon;
    private ImageView secondLifeIcon;
    private Button nextButton;
    // Текст текущего вопроса
    private String currentQuestionText;
    // Эта строка будет значением ответа, выбранного пользователем
    private String selectedAnswer;
    // Эта строка хранит в себе верный ответ
    private String correctAnswer;
    // Ряд переменных для функционала тестов, призовых и штрафных очков, пр.
    private int questionCount = 10; // Количество вопросов, показываемое в заголовке
    private int questionIndex = 0; // Индекс вопросов в списке вопросов
    private int correctCount = 0; // Количество верных ответов
    private int wrongCount = 0; // Количество ошибок
    private int skipCount = 0; // Количество пропусков
    /**
     * Starts at two, one per life icon. Each wrong answer takes one, and a granted reward brings
     * the count back to one.
     */
    private int lives = 2;
    /**
     * Reset on every move to the next question. While true, taps on the answers are ignored and
     * the Next button records the answer instead of asking to skip.
     */
    private boolean answered = false; // Хранит в себе параметр true/false состояния функции
    // "Ответил/не ответил" в этом конкретном вопросе
    private boolean skippedFlag = false; // Был ли пропущен вопрос
    private boolean answeredCorrectly = false; // Был ли дан верный ответ
    private boolean soundOn;

    // Загружаем вопросы из семи json-файлов в assets
    private void loadQuestions() {
        // The seven files are read one after another. Each one is parsed and shown as soon as it
        // is read, so showQuestion runs once per file and the pool keeps growing.
        showLoader();
        // The sound flag is read before the icon is set, so the speaker shows the saved state.
        // When nothing is saved, sound is on.
        soundOn = AppPreferences.getInstance(activity).getFlag("sound", true);
        updateSoundIcon();
        readQuestionFile("json/quiz/question_fzor.json");
        readQuestionFile("json/quiz/question_koap.json");
        readQuestionFile("json/quiz/question_med.json");
        readQuestionFile("json/quiz/question_ogne.json");
        readQuestionFile("json/quiz/question_spec.json");
        readQuestionFile("json/quiz/question_ukrf.json");
        readQuestionFile("json/quiz/question_voh.json");
    }

    // Считывает json-файл из assets и передает его содержимое парсеру
    private void readQuestionFile(String path) {
    // Сначала надо считать и открыть файл
        StringBuffer questionList = new StringBuffer();
        // If the asset cannot be opened, reader stays null and the close in finally throws. That
        // error is caught by the generic catch below.
        BufferedReader reader = null;

        try {
        // Читаем файл построчно
                reader = new BufferedReader(new InputStreamReader(
                        getAssets().open(path)));
            String line;
                // Lines are joined with no separator. This is harmless for JSON, whose line breaks
                // are only whitespace.
                while ((line = reader.readLine()) != null) {
                    questionList.append(line);
                }
            } catch (IOException e) {
                // After a read error, whatever was read so far is still passed to the parser. An
                // empty or partial string then ends in the JSONException branch, which shows the
                // empty view.
                e.printStackTrace();
            } finally {
        // Закрой ящик, то есть reader
                try {
                    reader.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        // Для обработки Json файла нам нужно, чтобы json парсер распарсил каждый вопрос
        // Этим занимается отдельный метод ниже, соберем этот файл в него
        parseQuestions(questionList.toString());
    }

    // ------------------- Загрузка рекламы для приложения -----------------
    private void loadRewardedAd() {
        rewardedAd.loadAd(getResources().getString(R.string.rewarded_ad_unit_id),
                new AdRequest.Builder().build());
    }
    // --------------------------------------------------------------------------

    //--------------------------- Методы для звука -------------------------
    private void updateSoundIcon() {
        // Both icons are drawables, and the choice depends only on soundOn, so this must run again
        // after every toggle.
        if (soundOn) {
            speakerButton.setImageResource(R.drawable.ic_speaker);
        } else {
            speakerButton.setImageResource(R.drawable.ic_speaker_not);
        }
    }
    //---------------------------------------------------------------------

    private void initData() {
        loadQuestions();
        // Загружаем баннерную рекламу
        AdManager.getInstance(context).loadBanner(
                findViewById(R.id.adsView));
    }

    // Инициализация полей, списков и звука
    private void initState() {
        // Must run before initLayout, because the adapter created there is bound to these same
        // list instances. showQuestion refills them in place instead of replacing them.
        activity = this;
        context = getApplicationContext();
        questions = new ArrayList<>();
        answerTexts = new ArrayList<>();
        answerStates = new ArrayList<>();
        // Имеет значение для расчета результатов
        answerHistory = new ArrayList<>();
        // Вся обработка звука передается здесь
        soundManager = new SoundManager(activity);
        // Effects are chosen by position: 0 plays on a correct answer, 1 on moving to the next
        // question, 2 on a wrong answer.
        soundEffects = soundManager.getSounds();
    }

    // Обычно все layout-related-методы передаются здесь
    private void initLayout() {
        setContentView(R.layout.activity_quiz);
        // Нужно создать все ссылки на виджеты в файле макета здесь,
        // вместе с действием
        firstLifeIcon = findViewById(R.id.first_life);
        secondLifeIcon = findViewById(R.id.second_life);
        speakerButton = findViewById(R.id.btn_speaker);
        nextButton = findViewById(R.id.btn_next);
        questionText = findViewById(R.id.question_text);
        questionTitle = findViewById(R.id.tvQuestionTitle);
        answersView = findViewById(R.id.rvQuiz);
        answersView.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false));
        // The adapter holds references to answerTexts and answerStates. Every change to those
        // lists must be followed by a refresh of the adapter.
        answerAdapter = new QuizAdapter(context, activity, answerTexts,
                answerStates);
        answersView.setAdapter(answerAdapter);
        setDisplayHomeAsUp(true);
        setTitleText(getString(R.string.site_menu_quiz));
        setupToolbar();
        initLoader();
    }

    /**
     *
     * @param data - используется для загрузки информации в List Лист для вопросов-классе
     */
    // Разбирает json с вопросами и добавляет их в общий список
    public void parseQuestions(String data) {
        try {

            // Попробуй считать все вопросы
            JSONObject jsonObject = new JSONObject(data);
            JSONArray questionArray = jsonObject
                    .getJSONArray("questionnaires");
            for (int i = 0; i < questionArray.length(); i++) {
                // Берем одну json-вопросную анкету и читаем три извнестных нам переменных
                JSONObject obj = questionArray.getJSONObject(i);
                String title = obj.getString("question"); // Reads question
                // Reads answer and gives it int value
                int correct = Integer.parseInt(obj
                        .getString("correct_answer"));
                JSONArray answersArray = obj.getJSONArray("answers");

                // Взяв все ответы мы должны дать им статус состояния
                ArrayList<String> answers = new ArrayList<String>();
                ArrayList<String> states = new ArrayList<String>();
                // Every answer starts in the neutral white state. The click handler later switches
                // an answer to green or red by its position.
                for (int j = 0; j < answersArray.length(); j++) {
                    answers.add(answersArray.get(j).toString());
                    // Присвоить ответам состояние, дать им colors etc.
                    states.add("rectangle_white_normal");
                }
                questions.add(new Lesson(title, answers, correct, states));
                // The pool is reshuffled after every added question, so the order changes again
                // each time another file is loaded.
                Collections.shuffle(questions);
            }
            // The title always shows 10 as the total, whatever the size of the pool.
            questionCount = 10;
            hideLoader();
            showQuestion();
        } catch (JSONException e) {
            e.printStackTrace();
            // Any malformed file replaces the quiz with the empty view, although questions from
            // files parsed earlier stay in the pool.
            showEmptyView();
        }
    }

    // Если пользователь нажимает "Назад" то появится диалоговое окно
    public void showExitDialog() {
        FragmentManager ft = getSupportFragmentManager();
        ConfirmDialogFragment.newInstance(getString(R.string.exit),
                        getString(R.string.quiz_close_prompt),
                        getString(R.string.yes),
                        getString(R.string.no), "close")
                .show(ft, "dialog_fragment");
    }

    //--------------------------- Полнэкранное управление рекламой -------------------------
    @Override
    public void onRewardedVideoAdClosed() {
        loadRewardedAd();
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
    }

    @Override
    public void onRewarded(RewardItem reward) {
        clampLives();
        nextQuestion();
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
    }

    @Override
    public void onRewardedVideoAdLoaded() {
    }

    @Override
    public void onRewardedVideoAdOpened() {
    }

    @Override
    public void onRewardedVideoStarted() {
    }

    @Override
    public void onRewardedVideoCompleted() {
    }
    //-------------------------------------------------------------------

    //------------------- Жизни и их обработка -------------------------------
    public void updateLives() {
        // With 2 lives both icons are shown and the method returns early. With 1 life the first
        // icon stays and the second is hidden. With 0 or fewer lives both are hidden.
        switch (lives) {
            case 1:
                // Set first life icon
                firstLifeIcon.setVisibility(View.VISIBLE);
                break;

            case 2:
                // Set both life icons
                firstLifeIcon.setVisibility(View.VISIBLE);
                secondLifeIcon.setVisibility(View.VISIBLE);
                return;

            default:
                // Reset icons
                firstLifeIcon.setVisibility(View.GONE);
        }
        secondLifeIcon.setVisibility(View.GONE);
    }

    public void loseLife() {
        lives--;
        updateLives();
    }
    //-------------------------------------------------------------

    // ----------------- Jumping to another question ---------------------------
    public void nextQuestion() {
        if (soundOn) {
            soundManager.play(soundEffects.get(1));
        }
        answered = false;
        if (questionIndex < questions.size() - 235 && lives > 0) {
            questionIndex++;
            // Management of interstitial ads
            AdManager.getInstance(context).maybeShowInterstitial(activity);
            // Besides the call above, an interstitial is shown directly on every even question
            // index, for example 2, 4 and 6.
            if (questionIndex % 2 == 0) {
                AdManager.getInstance(context).showInterstitialIfReady();
            }
            showQuestion();
        } else if ( questionIndex < questions.size() - 235 && lives == 0 && rewardedAd.isLoaded()) {
            // Жизни закончились - предложить рекламу с вознаграждением
            FragmentManager ft = getSupportFragmentManager();
            ConfirmDialogFragment.newInstance(
                            getString(R.string.reward_dialog_title),
                            getString(R.string.reward_dialog_message),
                            getString(R.string.yes),
                            getString(R.string.no), "reward")
                    .show(ft, "dialog_fragment");
        } else {
            // Reached when the question limit is hit, or when lives are zero and no rewarded ad is
            // loaded. The history gathered so far goes to the score card.
            Navigator.getInstance().openResults(activity,
                    ScoreCardActivity.class, correctCount, wrongCount,
                    skipCount, answerHistory, true);
        }
    }

    /**
     * Only raises the life count, to exactly 1, and never lowers it. The icons are redrawn only
     * when the count actually changes.
     */
    void clampLives() {
        if (lives < 1) {
            lives = 1;
            updateLives();
        }
    }

    public void showQuestion() {
        // First of all clear arraylist as possible repetitions may occur
        answerTexts.clear();
        answerStates.clear();
        answersView.getLayoutManager().scrollToPosition(0);
        answerTexts.addAll(questions.get(questionIndex).getAnswers());
        answerStates.addAll(questions.get(questionIndex).getStates());
        answerAdapter.notifyDataSetChanged();
        questionText.setText(Html.fromHtml(questions.get(questionIndex)
                .getTitle()));
        // Kept as raw text, without HTML formatting, so the answer history stores the source
        // string.
        currentQuestionText = questions.get(questionIndex)
                .getTitle();
        questionTitle.setText(getString(R.string.quiz_question_title,
                (questionIndex + 1), questionCount));
    }

    public void recordAnswer() {
        answerHistory.add(new Question(currentQuestionText,
                selectedAnswer, correctAnswer, answeredCorrectly,
                skippedFlag));
        // Reset after every record, so the correctness and skip flags of one question never carry
        // into the next.
        answeredCorrectly = false;
        skippedFlag = false;
    }

    // ------------- Generally required for activities ---------------------------

    @Override
    public void onConfirm(Boolean confirmed, String type) {
        if (confirmed) {
            // If the user said yes to closing
            if (type.equals("close")) {
                Navigator.getInstance().openScreen(activity, MainActivity.class, true);
            } else if (type.equals("skip")) {
                // A confirmed skip does not cost a life. It counts as a skip and records the
                // marker text as the chosen answer.
                skipCount++;
                skippedFlag = true;
                selectedAnswer = getResources().getString(R.string.skipped_text);
                // Get the correct answer to the current question; with no right answer set (-1)
                // there is none to show.
                correctAnswer = questions.get(questionIndex).getCorrectIndex() == -1 ? ""
                        : questions.get(questionIndex).getAnswers()
                        .get(questions.get(questionIndex).getCorrectIndex());
                recordAnswer();
                nextQuestion();
            } else if (type.equals("reward")) {
                rewardedAd.show();
            }
        } else if (!confirmed && type.equals("reward")) {
            Navigator.getInstance().openResults(activity, ScoreCardActivity.class, correctCount,
                    wrongCount, skipCount, answerHistory, true);
        }
    }

    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before loadRewardedAd, because initAds creates the rewardedAd object that the
        // next call uses.
        initAds();
        loadRewardedAd();
        initState();
        initLayout();
        initData();
        setListeners();
    }

    @Override
    public void onDestroy() {
        // The activity unregisters from the rewarded ad before destruction, which pairs with the
        // registration in initAds.
        rewardedAd.destroy(this);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            showExitDialog();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        rewardedAd.pause(this);
        super.onPause();
    }

    @Override
    public void onResume() {
            rewardedAd.resume(this);
            AdManager.getInstance(context).maybeShowInterstitial(activity);
        super.onResume();
    }

    //----------------------- For buttons and intents and adapters -------------------------
    public void setListeners() {
        // Кнопка включения и выключения звука
        speakerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                soundOn = !soundOn;
                AppPreferences.getInstance(activity).putFlag("sound", soundOn);
                updateSoundIcon();
            }
        });

        // Here is the same logic for the NEXT-button for the NEXT question
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no answer chosen, Next asks for confirmation to skip. The actual skip
                // happens in onConfirm with the "skip" type.
                if (!answered) {
                    FragmentManager ft = getSupportFragmentManager();
                    ConfirmDialogFragment.newInstance(
                                    getString(R.string.skip_text),
                                    getString(R.string.skip_prompt),
                                    getString(R.string.yes),
                                    getString(R.string.no), "skip")
                            .show(ft, "dialog_fragment");
                } else {
                    recordAnswer();
                    nextQuestion();
                }
            }
        });

        // Финальный выбор ответа на вопрос - другими словами, ответ пользователя на тест
        answerAdapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                // Only the first tap on a question counts. Later taps are ignored until
                // nextQuestion resets the flag.
                if (!answered) {
                    // Если правильный ответ не задан (-1), выбранный ответ считается верным
                    if (questions.get(questionIndex)
                            .getCorrectIndex() != -1) {
                        // One pass sets the states: the tapped right answer turns green, the
                        // tapped wrong answer turns red, and after a miss the right answer also
                        // turns green and is scrolled into view.
                        for (int l = 0; l < answerTexts.size(); l++) {
                            // Установите правильный ответ на зеленый, а неправильный на красный
                            if (l == position && l == questions.get(
                                    questionIndex).getCorrectIndex()) {
                                // Корректный ответ дает плюс один балл
                                answerStates.set(l,
                                        "rectangle_quiz_green_normal");
                                correctCount++;
                                answeredCorrectly = true;
                                if (soundOn) {
                                    soundManager.play(soundEffects
                                            .get(0));
                                }
                            } else if (l == position && l != questions
                                    .get(questionIndex).getCorrectIndex()) {
                                answerStates.set(l, "rectangle_quiz_red_normal");
                                wrongCount++;
                                // Handle loseLife and the bad sound attached to this logic
                                if (soundOn) {
                                    soundManager.play(soundEffects
                                            .get(2));
                                }
                                // Losing a life here only updates the icons. Whether the quiz
                                // stops is decided when the user presses Next.
                                loseLife();
                            } else if (l == questions.get(questionIndex).getCorrectIndex()) {
                                // Highlight the correct choice if user make wrong choice
                                answerStates.set(l, "rectangle_quiz_green_normal");
                                // Прокрутить список к правильному ответу
                                answersView.getLayoutManager()
                                        .scrollToPosition(l);
                            }
                        }
                    } else {
                        // With -1 as the right-answer index, any tap counts as correct.
                        answerStates.set(position,
                                "rectangle_quiz_green_normal");
                        correctCount++;
                        answeredCorrectly = true;
                    }
                    selectedAnswer = questions.get(questionIndex)
                            .getAnswers().get(position);
                    // With no right answer set (-1), the chosen answer is the right one.
                    correctAnswer = questions.get(questionIndex).getCorrectIndex() == -1
                            ? selectedAnswer : questions.get(questionIndex)
                            .getAnswers()
                            .get(questions.get(questionIndex).getCorrectIndex());
                    // Set after the states are updated and before the adapter is refreshed, so the
                    // colors are drawn once and further taps are locked out.
                    answered = true;
                    answerAdapter.notifyDataSetChanged();
                }
            }
        });
    }
    //---------------------------------------------------------------------------

    // ------------------------ Init Ads ------------------------------
    public void initAds() {
        MobileAds.initialize(getApplicationContext(),
                getResources().getString(R.string.app_ad_id));
        // rewardedAd is created here and used in loadRewardedAd and in the lifecycle methods, so
        // initAds must run first in onCreate.
        rewardedAd = MobileAds.getRewardedVideoAdInstance(this);
        // The activity is initialized to the rewardedAdListener
        rewardedAd.setRewardedVideoAdListener(this);
    }
    // ------------------------------------------------------------
}
