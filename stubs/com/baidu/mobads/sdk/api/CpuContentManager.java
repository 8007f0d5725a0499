/*
 * Stand-in for the content-union SDK's content source: hot words, feed items per channel (paged) and novels, read
 * from its data file cpu_content.json next to this class. Nothing is fetched.
 */
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.baidu.searchbox.discovery.novel.NovelReaderActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class CpuContentManager {
    private static JSONObject data;

    public static List<IBasicCPUData> getHotWords() {
        List<IBasicCPUData> list = new ArrayList<>();
        JSONArray words = data().optJSONArray("hotWords");
        for (int i = 0; i < words.length(); i++) {
            list.add(new Item(new JSONObject(), words.optString(i), -1));
        }
        return list;
    }

    /** The items of a channel, page by page (page 0 first); an empty list past the last page. */
    public static List<IBasicCPUData> loadFeed(int channelId, int page, int pageSize) {
        List<IBasicCPUData> list = new ArrayList<>();
        JSONArray items = data().optJSONArray("items");
        int index = 0;
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.optJSONObject(i);
            if (item.optInt("channel") == channelId) {
                if (index >= page * pageSize && index < (page + 1) * pageSize) {
                    list.add(new Item(item, null, -1));
                }
                index++;
            }
        }
        return list;
    }

    public static List<IBasicCPUData> getNovels() {
        List<IBasicCPUData> list = new ArrayList<>();
        JSONArray novels = data().optJSONArray("novels");
        for (int i = 0; i < novels.length(); i++) {
            list.add(new Item(novels.optJSONObject(i), null, i));
        }
        return list;
    }

    public static JSONObject novel(int index) {
        return data().optJSONArray("novels").optJSONObject(index);
    }

    private static synchronized JSONObject data() {
        if (data == null) {
            try (InputStream in = CpuContentManager.class.getResourceAsStream("cpu_content.json")) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
                data = new JSONObject(new String(out.toByteArray(), StandardCharsets.UTF_8));
            } catch (IOException | JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        return data;
    }

    private static final class Item implements IBasicCPUData {
        private final JSONObject json;
        private final String hotWord;
        private final int novelIndex;

        Item(JSONObject json, String hotWord, int novelIndex) {
            this.json = json;
            this.hotWord = hotWord;
            this.novelIndex = novelIndex;
        }

        @Override
        public String getHotWord() {
            return hotWord;
        }

        @Override
        public String getTitle() {
            return json.optString("title");
        }

        @Override
        public String getAuthor() {
            return json.optString("author");
        }

        @Override
        public String getType() {
            return novelIndex >= 0 ? "novel" : json.optString("type");
        }

        @Override
        public void handleClick(View view) {
            Context context = view.getContext();
            Intent intent;
            if (novelIndex >= 0) {
                intent = new Intent(context, NovelReaderActivity.class).putExtra(NovelReaderActivity.EXTRA_NOVEL, novelIndex);
            } else {
                intent = new Intent(context, CpuContentActivity.class)
                        .putExtra(CpuContentActivity.EXTRA_TITLE, getTitle())
                        .putExtra(CpuContentActivity.EXTRA_AUTHOR, getAuthor());
            }
            context.startActivity(intent);
        }
    }
}
