package app.model.lesson;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable answered quiz question: its text, the given and the right answer, and whether it
 * was right or skipped.
 */
public class Question implements Parcelable {

    private String text;
    private String answer;
    private String correctAnswer;
    private boolean correct;
    private boolean skipped;

    public Question(String text, String answer, String correctAnswer, boolean correct, boolean skipped) {
        this.text = text;
        this.answer = answer;
        this.correctAnswer = correctAnswer;
        this.correct = correct;
        this.skipped = skipped;
    }

    /**
     * The two booleans travel as single bytes: 0 is false and any other value is true.
     */
    protected Question(Parcel in) {
        text = in.readString();
        answer = in.readString();
        correctAnswer = in.readString();
        correct = in.readByte() != 0;
        skipped = in.readByte() != 0;
    }

    public static final Creator<Question> CREATOR = new Creator<Question>() {
        @Override
        public Question createFromParcel(Parcel in) {
            return new Question(in);
        }

        @Override
        public Question[] newArray(int size) {
            return new Question[size];
        }
    };

    public String getCorrectAnswer(){
        return correctAnswer;
    }

    public String getAnswer() {
        return answer;
    }

    public String getText() {
        return text;
    }

    public boolean isCorrect() {
        return correct;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Written in the order text, answer, correctAnswer, correct, skipped, which the Parcel
     * constructor reads back in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(text);
        dest.writeString(answer);
        dest.writeString(correctAnswer);
        dest.writeByte((byte) (correct ? 1 : 0));
        dest.writeByte((byte) (skipped ? 1 : 0));
    }

    public boolean isSkipped() {
        return skipped;
    }
}
