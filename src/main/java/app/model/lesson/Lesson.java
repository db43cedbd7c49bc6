package app.model.lesson;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

// Parcelable quiz question: its title, its answers, the index of the right one and the answers'
// states.
public class Lesson implements Parcelable {

    String title;
    int correctIndex;
    ArrayList<String> answers = new ArrayList<>();
    ArrayList<String> states = new ArrayList<>();

    public Lesson(String title , ArrayList<String> answers , int correctIndex , ArrayList<String> states) {
        this.title = title;
        this.correctIndex = correctIndex;
        this.answers = answers;
        this.states = states;

    }

    /**
     * The read order must mirror writeToParcel: title, answers, correctIndex, states.
     */
    protected Lesson(Parcel in) {
        title = in.readString();
        // answers and states start as empty lists from their initializers, so readList has a list
        // to fill.
        in.readList(answers, Lesson.class.getClassLoader());
        correctIndex = in.readInt();
        in.readList(states, Lesson.class.getClassLoader());
    }

    public static final Creator<Lesson> CREATOR = new Creator<Lesson>() {
        @Override
        public Lesson createFromParcel(Parcel in) {
            return new Lesson(in);
        }

        @Override
        public Lesson[] newArray(int size) {
            return new Lesson[size];
        }
    };

    public ArrayList<String> getAnswers() {
        return answers;
    }


    public ArrayList<String> getStates() {
        return states;
    }


    public int getCorrectIndex() {
        return correctIndex;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Changing the order here without changing the constructor to match corrupts every field after
     * the change.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeList(answers);
        dest.writeInt(correctIndex);
        dest.writeList(states);
    }
}
