/*
 * Searches skins by keyword: the first search adds a ContentFragment with the keyword set as its
 * game name, and later searches reuse that fragment and reload it in place instead of adding
 * another.
 */
package com.zalsabex.mall.ui;

import android.os.Bundle;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.zalsabex.mall.R;

/** Skins whose names hold the keyword, in a single-column list. */
public class SearchActivity extends FragmentActivity {
    private ContentFragment resultFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mall_activity_search);
        EditText keyword = findViewById(R.id.etKeyword);
        // The keyword is trimmed, so surrounding spaces never reach the query; an empty keyword is
        // still searched.
        findViewById(R.id.btnSearch).setOnClickListener(v -> search(keyword.getText().toString().trim()));
    }

    public void search(String keyword) {
        if (resultFragment == null) {
            resultFragment = new ContentFragment(1).setGameName(keyword);
            // commitNow adds the fragment synchronously rather than on a later looper pass.
            getSupportFragmentManager().beginTransaction().replace(R.id.searchContainer, resultFragment).commitNow();
        } else {
            resultFragment.setGameName(keyword).reloadPage();
        }
    }
}
