/*
 * Callbacks for start, page change, previous, search and close events.
 */
package app.listener;

public interface ReaderListener {

    void onStart();

    void onPageChanged(int index);

    void onPrevious();

    void onSearch(String query);

    void onClose();
}
