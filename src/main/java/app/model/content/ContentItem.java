/*
 * Holds one piece of text content (title, subtitle, chapter title and a list of strings) and
 * passes it between components as a Parcelable. writeToParcel and the Parcel constructor must
 * handle the fields in the same order. The framework uses CREATOR to rebuild instances.
 */
package app.model.content;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ContentItem implements Parcelable{

    String title;

    String subTitle;

    String chapterTitle;

    /**
     * The Parcel constructor fills this initialized list in place. The public constructor replaces
     * it with the caller's list, so a null argument leaves it null.
     */
    ArrayList<String> content = new ArrayList<>();

    /**
     * Stores the caller's list itself, so later changes to that list show through getContent.
     */
    public ContentItem(String title, String subTitle, String chapterTitle, ArrayList<String> content) {
        this.title = title;
        this.subTitle = subTitle;
        this.chapterTitle = chapterTitle;
        this.content = content;
    }

    /**
     * content is already set by its initializer, so readList appends into a fresh empty list.
     */
    protected ContentItem(Parcel in) {
        title = in.readString();
        subTitle = in.readString();
        chapterTitle = in.readString();
        in.readList(content, ContentItem.class.getClassLoader());
    }

    public static final Creator<ContentItem> CREATOR = new Creator<ContentItem>() {
        @Override
        public ContentItem createFromParcel(Parcel in) {
            return new ContentItem(in);
        }

        @Override
        public ContentItem[] newArray(int size) {
            return new ContentItem[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public String getChapterTitle() {
        return chapterTitle;
    }

    public ArrayList<String> getContent() {
        return content;
    }

    public String getSubTitle() {
        return subTitle;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Written in the order title, subTitle, chapterTitle, content, the order the constructor reads
     * them back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(subTitle);
        dest.writeString(chapterTitle);
        dest.writeList(content);
    }
}
