package app.model.content;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * The parcel field order must match between writeToParcel and the Parcel constructor.
 */
public class ContentItem implements Parcelable{

    String title;

    String link;

    String author;

    ArrayList<String> tags = new ArrayList<>();

    public ContentItem(String title, String link, String author, ArrayList<String> tags) {
        this.title = title;
        this.link = link;
        this.author = author;
        this.tags = tags;
    }

    /**
     * tags is already set by its initializer, so readList appends into a fresh empty list.
     */
    protected ContentItem(Parcel in) {
        title = in.readString();
        link = in.readString();
        author = in.readString();
        in.readList(tags, ContentItem.class.getClassLoader());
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

    public String getAuthor() {
        return author;
    }

    public ArrayList<String> getTags() {
        return tags;
    }

    public String getLink() {
        return link;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Written in the order title, link, author, tags, the order the constructor reads them back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(link);
        dest.writeString(author);
        dest.writeList(tags);
    }
}
