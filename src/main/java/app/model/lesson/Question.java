package app.model.lesson;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable quiz question holding its text, answer, hint and correct and flagged states.
 */
public class Question implements Parcelable {

    private String text;
    private String answer;
    private String hint;
    private boolean correct;
    private boolean flagged;

    public Question(String text, String answer, String hint, boolean correct, boolean flagged) {
        this.text = text;
        this.answer = answer;
        this.hint = hint;
        this.correct = correct;
        this.flagged = flagged;
    }

    /**
     * The two booleans travel as single bytes: 0 is false and any other value is true.
     */
    protected Question(Parcel in) {
        text = in.readString();
        answer = in.readString();
        hint = in.readString();
        correct = in.readByte() != 0;
        flagged = in.readByte() != 0;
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

    public String getHint(){
        return hint;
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
     * Written in the order text, answer, hint, correct, flagged, which the Parcel constructor
     * reads back in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(text);
        dest.writeString(answer);
        dest.writeString(hint);
        dest.writeByte((byte) (correct ? 1 : 0));
        dest.writeByte((byte) (flagged ? 1 : 0));
    }

    public boolean isFlagged() {
        return flagged;
    }
}
