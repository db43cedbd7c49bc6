/*
 * Wraps the post details text of one favorite row, returned by getDetails.
 */
package app.model.favorite;

public class FavoriteItem {

    String details;

    public FavoriteItem(int index , String details) {
        this.details = details;
    }

    public String getDetails() {
        return details;
    }
}
