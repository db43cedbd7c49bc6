package app.listener;

import android.view.View;

/*
Callback for clicks on list items.
 */
public interface ItemClickListener {

    void onItemClick(int index , View view);
}
