/*
 * Stand-in for the content-union SDK's novel reader: shows a novel of the stand-in's data file chapter by chapter.
 * Its package is the one the app's ReadingTimer watches for.
 */
package com.baidu.searchbox.discovery.novel;

import android.os.Bundle;
import android.view.View;

import com.baidu.mobads.sdk.api.CpuContentActivity;
import com.baidu.mobads.sdk.api.CpuContentManager;

import org.json.JSONArray;
import org.json.JSONObject;

public class NovelReaderActivity extends CpuContentActivity {
    public static final String EXTRA_NOVEL = "novel_index";

    private JSONArray chapters;
    private int chapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JSONObject novel = CpuContentManager.novel(getIntent().getIntExtra(EXTRA_NOVEL, 0));
        titleView.setText(novel.optString("title"));
        authorView.setText(novel.optString("author"));
        chapters = novel.optJSONArray("chapters");
        nextView.setOnClickListener(v -> showChapter(chapter + 1));
        showChapter(0);
    }

    private void showChapter(int index) {
        chapter = index;
        JSONObject item = chapters.optJSONObject(index);
        textView.setText(item.optString("title") + "\n\n" + item.optString("text"));
        nextView.setVisibility(index + 1 < chapters.length() ? View.VISIBLE : View.GONE);
    }
}
