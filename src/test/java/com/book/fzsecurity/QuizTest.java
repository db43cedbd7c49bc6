/*
 * Robolectric tests that drive the quiz as a user would, through the prompt, the quiz screen and
 * the score card. Setup reads every question asset into a map from question text to right-answer
 * index, so a test can find the right answer for whatever question is showing. It then taps Yes on
 * the prompt and keeps the QuizActivity this starts. The private helpers build on Ui to read
 * texts, tap answer rows and read their backgrounds. The tests cover scoring, colouring, lives and
 * the reward dialog, the skip and close dialogs, the speaker icon and the score card.
 */
package com.book.fzsecurity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.lesson.Question;

import com.book.fzsecurity.activity.MainActivity;
import com.book.fzsecurity.activity.QuizActivity;
import com.book.fzsecurity.activity.QuizPromptActivity;
import com.book.fzsecurity.activity.ScoreCardActivity;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The Robolectric runner gives the tests the app's resources and assets and a main looper that Ui
 * runs by hand.
 */
@RunWith(RobolectricTestRunner.class)
public class QuizTest {

    /**
     * Each name is read from the asset json/quiz/question_<name>.json.
     */
    private static final String[] FILES = {"fzor", "koap", "med", "ogne", "spec", "ukrf", "voh"};
    private final Context app = RuntimeEnvironment.getApplication();
    /** The right answer's index of every question, by its text. */
    private final Map<String, Integer> rightAnswers = new HashMap<>();
    /**
     * Set in startQuiz; some tests replace it with a newly started QuizActivity partway through.
     */
    private QuizActivity quiz;

    @Before
    public void startQuiz() throws Exception {
        // Clears the app's singletons first, so state from an earlier test does not carry into
        // this one.
        Ui.reset();
        for (String file : FILES) {
            try (InputStream in = app.getAssets().open("json/quiz/question_" + file + ".json")) {
                // With the \A delimiter the Scanner returns the whole stream as one token, which
                // is the whole JSON text.
                JSONArray questions = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next())
                        .getJSONArray("questionnaires");
                for (int i = 0; i < questions.length(); i++) {
                    JSONObject question = questions.getJSONObject(i);
                    // The map is keyed by text, so two questions with the same text would count as
                    // one and change the 244 below.
                    rightAnswers.put(question.getString("question"), question.getInt("correct_answer"));
                }
            }
        }
        assertEquals(244, rightAnswers.size());
        // Tapping Yes only records an intent; follow builds the QuizActivity from that intent.
        QuizPromptActivity prompt = Ui.start(QuizPromptActivity.class, new Intent(app, QuizPromptActivity.class));
        Ui.tap(prompt, R.id.btn_yes);
        quiz = Ui.follow(prompt, QuizActivity.class);
    }

    private String text(int id) {
        return ((TextView) quiz.findViewById(id)).getText().toString();
    }

    /**
     * Looks up the shown question's text; if the text is in no asset, the map gives null and
     * unboxing it throws NullPointerException.
     */
    private int rightAnswer() {
        return rightAnswers.get(text(R.id.question_text));
    }

    /**
     * The row position is taken to be the answer's index, as the assets' correct_answer counts
     * them.
     */
    private void tapAnswer(int position) {
        Ui.tapRow((RecyclerView) quiz.findViewById(R.id.rvQuiz), position);
    }

    /**
     * Gives the id of the drawable resource the answer's background was inflated from, so it can
     * be compared with R.drawable ids.
     */
    private int background(int position) {
        View answer = Ui.row((RecyclerView) quiz.findViewById(R.id.rvQuiz), position).findViewById(R.id.answer_text);
        return shadowOf(answer.getBackground()).getCreatedFromResId();
    }

    /** Answers the question, right or wrong, and goes on with Next. */
    private void answer(boolean right) {
        // With three answers, (right + 1) % 3 never equals right: for example right 2 gives 0 and
        // right 0 gives 1.
        int position = right ? rightAnswer() : (rightAnswer() + 1) % 3;
        tapAnswer(position);
        Ui.tap(quiz, R.id.btn_next);
    }

    /**
     * Next with no answer opens the skip dialog, and Yes confirms the skip.
     */
    private void skip() {
        Ui.tap(quiz, R.id.btn_next);
        Ui.answer(quiz, true);
    }

    @Test
    public void theQuizPromptsNoAndBackLeadHome() {
        QuizPromptActivity prompt = Ui.start(QuizPromptActivity.class, new Intent(app, QuizPromptActivity.class));
        // No must start MainActivity and finish the prompt.
        Ui.tap(prompt, R.id.btn_no);
        Ui.follow(prompt, MainActivity.class);
        assertTrue(prompt.isFinishing());

        QuizPromptActivity again = Ui.start(QuizPromptActivity.class, new Intent(app, QuizPromptActivity.class));
        // Back from the prompt must also lead home.
        Ui.pressBack(again);
        Ui.follow(again, MainActivity.class);
    }

    @Test
    public void aWholeQuizOfTenEndsOnTheScoreCard() {
        // Question 4 is missed, question 7 is skipped and the other eight are right, which gives
        // the counts 8, 1 and 1 asserted below.
        for (int i = 1; i <= 10; i++) {
            assertEquals(quiz.getString(R.string.quiz_question_title, i, 10), text(R.id.tvQuestionTitle));
            if (i == 4) {
                answer(false);
            } else if (i == 7) {
                skip();
            } else {
                answer(true);
            }
        }
        // The tenth Next starts the score card instead of showing another question.
        Intent result = shadowOf(quiz).getNextStartedActivity();
        assertEquals(ScoreCardActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(8, result.getIntExtra("score", -1));
        assertEquals(1, result.getIntExtra("wrong_ans", -1));
        assertEquals(1, result.getIntExtra("skip", -1));
        // The list holds all ten questions, including the missed one and the skipped one.
        assertEquals(10, result.<Question>getParcelableArrayListExtra("item").size());
    }

    @Test
    public void answersAreColouredAndAMissShowsTheRightOne() throws Exception {
        int right = rightAnswer();
        int wrong = (right + 1) % 3;
        // Before any tap, the right answer has the plain white background.
        assertEquals(R.drawable.rectangle_white_normal, background(right));
        tapAnswer(wrong);
        // A miss marks the tapped row red and reveals the right one in green.
        assertEquals(R.drawable.rectangle_quiz_red_normal, background(wrong));
        assertEquals(R.drawable.rectangle_quiz_green_normal, background(right));
        // The miss also takes a life: second_life is hidden while first_life is still shown.
        assertEquals(View.GONE, quiz.findViewById(R.id.second_life).getVisibility());
        assertEquals(View.VISIBLE, quiz.findViewById(R.id.first_life).getVisibility());

        // Only the first tap counts
        tapAnswer(right);
        // The wrong row stays red after the second tap.
        assertEquals(R.drawable.rectangle_quiz_red_normal, background(wrong));

        // With no right answer set (-1), a tap counts as right and a skip goes on; a pool of 237
        // such questions ends the quiz after the third
        quiz = Ui.start(QuizActivity.class, new Intent(app, QuizActivity.class));
        // The private question list is cleared through reflection so that only the pool parsed
        // below can be asked.
        Field questions = QuizActivity.class.getDeclaredField("questions");
        questions.setAccessible(true);
        ((List<?>) questions.get(quiz)).clear();
        StringBuilder pool = new StringBuilder("{\"questionnaires\":[");
        for (int i = 0; i < 237; i++) {
            pool.append(i == 0 ? "" : ",").append("{\"question\":\"Вопрос\",\"correct_answer\":\"-1\",")
                    .append("\"answers\":[\"Ответ 1\",\"Ответ 2\",\"Ответ 3\"]}");
        }
        // All 237 questions are the same, with three answers and a correct_answer of -1.
        quiz.parseQuestions(pool.append("]}").toString());
        tapAnswer(1);
        // Any tapped row turns green when no right answer is set.
        assertEquals(R.drawable.rectangle_quiz_green_normal, background(1));
        Ui.tap(quiz, R.id.btn_next);
        // The second question is skipped through the dialog.
        skip();
        tapAnswer(0);
        // This Next after the third question starts the score card.
        Ui.tap(quiz, R.id.btn_next);
        ArrayList<Question> listed = shadowOf(quiz).getNextStartedActivity().getParcelableArrayListExtra("item");
        // The first question was answered by tapping row 1, so its recorded correct answer is the
        // tapped "Ответ 2".
        assertEquals("Ответ 2", listed.get(0).getCorrectAnswer());
        assertTrue(listed.get(0).isCorrect() && listed.get(1).isSkipped() && listed.size() == 3);
    }

    @Test
    public void withNoLivesLeftTheRewardGivesOneBack() {
        // Right, then three misses: the lives run out at the third and fourth, and each time the
        // reward is taken; the score card lists each question asked once
        ArrayList<String> asked = new ArrayList<>();
        // The first question is answered right, questions 2 to 4 wrong, and 5 to 10 right again.
        for (int i = 1; i <= 10; i++) {
            asked.add(text(R.id.question_text));
            answer(i == 1 || i > 4);
            if (i == 3) {
                // After the misses at 2 and 3, first_life is hidden as well, so two misses use up
                // the lives.
                assertEquals(View.GONE, quiz.findViewById(R.id.first_life).getVisibility());
            }
            if (i == 3 || i == 4) {
                // The ad is loaded again for the next time the lives run out
                Ui.answer(quiz, true);
                // Accepting the reward shows first_life again.
                assertEquals(View.VISIBLE, quiz.findViewById(R.id.first_life).getVisibility());
                // The quiz then moves on to the next question.
                assertEquals(quiz.getString(R.string.quiz_question_title, i + 1, 10), text(R.id.tvQuestionTitle));
            }
        }
        Intent result = shadowOf(quiz).getNextStartedActivity();
        assertEquals(ScoreCardActivity.class.getName(), result.getComponent().getClassName());
        // The three misses are counted as wrong even though the reward was taken.
        assertEquals(3, result.getIntExtra("wrong_ans", -1));
        ArrayList<String> listed = new ArrayList<>();
        for (Question question : result.<Question>getParcelableArrayListExtra("item")) {
            listed.add(question.getText());
        }
        // The list matches the questions in the order asked, one entry each, so taking the reward
        // adds no extra question.
        assertEquals(asked, listed);

        // Saying no to the reward ends the quiz
        quiz = Ui.start(QuizActivity.class, new Intent(app, QuizActivity.class));
        answer(false);
        answer(false);
        // After two misses the lives are gone, and declining the reward goes straight to the score
        // card.
        Ui.answer(quiz, false);
        result = shadowOf(quiz).getNextStartedActivity();
        assertEquals(ScoreCardActivity.class.getName(), result.getComponent().getClassName());
        // Only the two questions already asked are listed.
        assertEquals(2, result.<Question>getParcelableArrayListExtra("item").size());
    }

    @Test
    public void nextWithoutAnAnswerAsksToSkip() {
        String first = text(R.id.question_text);
        Ui.tap(quiz, R.id.btn_next);
        // Saying No to the skip dialog keeps the same question and the title "1 of 10".
        Ui.answer(quiz, false);
        assertEquals(first, text(R.id.question_text));
        assertEquals(quiz.getString(R.string.quiz_question_title, 1, 10), text(R.id.tvQuestionTitle));

        // Confirming the skip moves on to question 2 with a different text.
        skip();
        assertEquals(quiz.getString(R.string.quiz_question_title, 2, 10), text(R.id.tvQuestionTitle));
        assertNotEquals(first, text(R.id.question_text));
    }

    @Test
    public void backAsksToCloseTheQuiz() {
        // Back does not close the quiz; it opens the close dialog, and No keeps the activity
        // running.
        Ui.pressBack(quiz);
        Ui.answer(quiz, false);
        assertTrue(!quiz.isFinishing());
        // The toolbar's home item opens the same dialog, and Yes leads to MainActivity and
        // finishes the quiz.
        Ui.pressUp(quiz);
        Ui.answer(quiz, true);
        Ui.follow(quiz, MainActivity.class);
        assertTrue(quiz.isFinishing());
    }

    @Test
    public void theSpeakerStateIsKept() {
        ImageButton speaker = quiz.findViewById(R.id.btn_speaker);
        assertEquals(R.drawable.ic_speaker, shadowOf(speaker.getDrawable()).getCreatedFromResId());
        // A tap switches the icon from ic_speaker to ic_speaker_not.
        Ui.tap(quiz, R.id.btn_speaker);
        assertEquals(R.drawable.ic_speaker_not, shadowOf(speaker.getDrawable()).getCreatedFromResId());

        // A newly started QuizActivity in the same test still shows the muted icon.
        QuizActivity again = Ui.start(QuizActivity.class, new Intent(app, QuizActivity.class));
        ImageButton kept = again.findViewById(R.id.btn_speaker);
        assertEquals(R.drawable.ic_speaker_not, shadowOf(kept.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void theScoreCardShowsTheCountsChartAndShare() throws Exception {
        ArrayList<Question> answered = new ArrayList<>();
        answered.add(new Question("Вопрос", "Ответ 2", "Ответ 1", false, false));
        Intent intent = new Intent(app, ScoreCardActivity.class).putExtra("score", 7).putExtra("wrong_ans", 2)
                .putExtra("skip", 1).putParcelableArrayListExtra("item", answered);
        ScoreCardActivity card = Ui.start(ScoreCardActivity.class, intent);
        // Each count from the extras is shown as plain text.
        assertEquals("7", ((TextView) card.findViewById(R.id.txt_score)).getText().toString());
        assertEquals("2", ((TextView) card.findViewById(R.id.txt_wrong)).getText().toString());
        assertEquals("1", ((TextView) card.findViewById(R.id.txt_skip)).getText().toString());
        assertEquals(card.getString(R.string.greeting_text2),
                ((TextView) card.findViewById(R.id.greeting_text)).getText().toString());

        // Each slice is labelled with its own name
        PieData chart = ((PieChart) card.findViewById(R.id.piechart)).getData();
        // Each value is matched to the label its x index names, so the test does not depend on the
        // order of the slices.
        for (Entry entry : chart.getDataSet().getYVals()) {
            String label = chart.getXVals().get(entry.getXIndex());
            float expected = label.equals(card.getString(R.string.score)) ? 7
                    : label.equals(card.getString(R.string.wrong)) ? 2 : 1;
            // For example, the slice labelled with R.string.wrong must hold 2, the wrong_ans
            // extra.
            assertEquals(label, expected, entry.getVal(), 0);
        }

        View row = Ui.row((RecyclerView) card.findViewById(R.id.rvContent), 0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.your_ans_container).getVisibility());
        // Glide decodes the icon off the main thread
        android.widget.ImageView icon = row.findViewById(R.id.ans_icon);
        // Polls for up to 250 × 20 ms = 5 s, running the main looper each time so Glide's result
        // can be delivered.
        for (int i = 0; i < 250 && icon.getDrawable() == null; i++) {
            Thread.sleep(20);
            Ui.idle();
        }
        assertTrue(icon.getDrawable() != null);

        // Share starts a chooser that wraps an ACTION_SEND intent, whose text starts with
        // sharing_text formatted with the score 7.
        Ui.tap(card, R.id.btn_share);
        Intent chooser = shadowOf(card).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith(card.getString(R.string.sharing_text, 7)));

        // Play again leads to the prompt, and back from the card leads home.
        Ui.tap(card, R.id.btn_play_again);
        Ui.follow(card, QuizPromptActivity.class);
        Ui.pressBack(card);
        Ui.follow(card, MainActivity.class);
    }
}
