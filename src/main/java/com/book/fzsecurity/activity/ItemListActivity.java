/*
 * Shows one chapter from the contents file: its title goes on the toolbar and its content strings
 * fill a vertical list, with up closing the screen.
 */
package com.book.fzsecurity.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ItemAdapter;
import app.model.content.ContentItem;

import com.book.fzsecurity.R;

/**
 * Shows one chapter, given as the ContentItem extra "item": its title and its numbered entries.
 */
public class ItemListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_item_list);

        // The extra is required, because without it item is null and the next lines fail. The
        // search and home screens pass the chapter they list.
        ContentItem item = getIntent().getParcelableExtra("item");
        setDisplayHomeAsUp(true);
        setTitleText(item.getTitle());
        setupToolbar();

        RecyclerView recyclerView = findViewById(R.id.rvContent);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets the content list itself, so the rows show the entries in the order of
        // the contents file.
        recyclerView.setAdapter(new ItemAdapter(getApplicationContext(), this, item.getContent()));
    }
}
