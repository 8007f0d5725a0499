/*
 * Offers search suggestions as the user types and opens the results for a query with an
 * ACTION_VIEW intent. Each text change trims the text and calls suggest, which disposes the
 * previous request before starting a new one, so only the latest query's answer fills the list.
 * The search button, the keyboard's search action and a tap on a suggestion all go through search,
 * which builds the address from SearchApiClient.BASE_URL, RESULT_PATH and the encoded query.
 */
package com.pribeza.board.v_x_b.a_x_b.search;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pribeza.board.R;

import java.util.ArrayList;
import java.util.List;

import app.common.core.recycler.base.BaseRecyclerAdapter;
import app.common.core.recycler.base.BaseViewHolder;
import app.common.lib.base.BaseActivity;
import app.remote.SearchApiClient;
import app.remote.SearchRepository;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/** The search page: suggestions for the typed text; a search opens its results outside the app. */
public class SearchActivity extends BaseActivity {
    /**
     * Follows the base URL and precedes the encoded query, e.g. the query a b gives BASE_URL +
     * s?word=a%20b.
     */
    public static final String RESULT_PATH = "s?word=";

    private EditText searchView;
    /**
     * The adapter holds this same list, so show edits it in place and then notifies the adapter.
     */
    private final List<String> suggestions = new ArrayList<>();
    private SuggestionAdapter adapter;
    private Disposable pending;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        searchView = findViewById(R.id.et_search);
        findViewById(R.id.tv_search_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_search).setOnClickListener(v -> search(searchView.getText().toString()));
        searchView.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search(searchView.getText().toString());
                return true;
            }
            return false;
        });
        searchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                suggest(s.toString().trim());
            }
        });
        RecyclerView list = findViewById(R.id.rv_search_suggest);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SuggestionAdapter(this, suggestions);
        adapter.setItemClickListener((view, position, word) -> search(word));
        list.setAdapter(adapter);
    }

    private void suggest(String query) {
        // Disposing the earlier request drops its answer, so a slow reply for older text cannot
        // replace newer suggestions.
        if (pending != null) {
            pending.dispose();
        }
        if (query.isEmpty()) {
            // An empty field clears the list without sending a request.
            show(new ArrayList<>());
            return;
        }
        // The answer must be a list whose second element is the list of suggestions; any other
        // shape shows an empty list. Errors are only printed, leaving the current suggestions on
        // screen.
        pending = SearchRepository.search(query).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(answer -> show(answer.size() > 1 && answer.get(1) instanceof List
                        ? (List<?>) answer.get(1) : new ArrayList<>()), Throwable::printStackTrace);
        start(pending);
    }

    private void show(List<?> words) {
        suggestions.clear();
        for (Object word : words) {
            // String.valueOf turns each element into text, so non-string entries still show, and a
            // null entry shows as the text null.
            suggestions.add(String.valueOf(word));
        }
        adapter.notifyDataSetChanged();
    }

    /** Opens the results of a query; an empty query does nothing. */
    public void search(String query) {
        // Trimmed here as well because the button and suggestion taps pass untrimmed text.
        query = query.trim();
        if (query.isEmpty()) {
            return;
        }
        // Uri.encode escapes reserved characters, so a query holding spaces or & stays a single
        // word parameter.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(SearchApiClient.BASE_URL + RESULT_PATH + Uri.encode(query))));
    }

    static class SuggestionAdapter extends BaseRecyclerAdapter<String> {
        SuggestionAdapter(Context context, List<String> words) {
            super(context, R.layout.item_search_suggest, words);
        }

        @Override
        public void convert(BaseViewHolder holder, String word) {
            holder.setText(R.id.tv_suggest, word);
        }
    }
}
