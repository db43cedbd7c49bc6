package app.model.lesson;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

// Parcelable lesson: a title, a word list, a count and an item list.
public class Lesson implements Parcelable {

    String title;
    int count;
    ArrayList<String> words = new ArrayList<>();
    ArrayList<String> items = new ArrayList<>();

    public Lesson(String title , ArrayList<String> words , int count , ArrayList<String> items) {
        this.title = title;
        this.count = count;
        this.words = words;
        this.items = items;

    }

    /**
     * The read order must mirror writeToParcel: title, words, count, items.
     */
    protected Lesson(Parcel in) {
        title = in.readString();
        // words and items start as empty lists from their initializers, so readList has a list to
        // fill.
        in.readList(words, Lesson.class.getClassLoader());
        count = in.readInt();
        in.readList(items, Lesson.class.getClassLoader());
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

    public ArrayList<String> getWords() {
        return words;
    }


    public ArrayList<String> getItems() {
        return items;
    }


    public int getCount() {
        return count;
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
        dest.writeList(words);
        dest.writeInt(count);
        dest.writeList(items);
    }
}
