/*
 * Runs the store's search, for themes or for wallpapers depending on the intent's "type" extra.
 * The search history is kept per type in preferences as newline-joined text and shown as tappable
 * words. The feed for the type is loaded on the job thread, copied into the themes or wallpapers
 * list on the UI thread, and its distinct tags are shown as a second set of words. search records
 * the query in the history, filters the loaded list by name or tag and swaps the word panels for
 * the result grid. Emptying the search box brings the panels back.
 */
package com.welrovan.theme.store;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.welrovan.theme.R;
import com.welrovan.theme.store.config.ThemeConfigService;
import com.welrovan.theme.store.config.WpaperConfigService;
import com.welrovan.theme.store.util.FlowLayout;
import com.welrovan.theme.store.view.ThemeCardAdapter;
import com.welrovan.theme.store.view.WallpaperFeedView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;

import app.click.main.MainClickListener;
import app.store.action.ActionClickListener;
import app.store.action.FeedClickListener;
import bean.ThemeBean;
import bean.ThemeItemInfo;
import databinding.ThemeDetailBinding;
import suggest.SuggestionStore;

/**
 * Search of the store's themes or wallpapers: the search history and the feed's tags fill the box when tapped;
 * results show in place of them.
 */
public class ThemeSearchMainActivity extends AppCompatActivity {
    /**
     * Public so that the click listeners given this activity can reach the views.
     */
    public ThemeDetailBinding binding;
    private String type;
    /**
     * Filled once, on the UI thread, after the background load finishes; a search run before then
     * finds nothing.
     */
    private final List<ThemeBean> themes = new ArrayList<>();
    private final List<ThemeItemInfo> wallpapers = new ArrayList<>();

    public ThemeDetailBinding getBinding() {
        return binding;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no extra, type is null: no feed is loaded and the history is kept under the key
        // "history_null".
        type = getIntent().getStringExtra("type");
        binding = DataBindingUtil.setContentView(this, R.layout.theme_lib_search_layout);
        binding.imageLeft.setOnClickListener(new app.ui.ActionClickListener(this, 2));
        binding.clearButton.setOnClickListener(new MainClickListener(this, 2));
        binding.searchResultView.setLayoutManager(new GridLayoutManager(this, 2));
        binding.searchEdit.setOnEditorActionListener((v, actionId, event) -> {
            // Only the keyboard's search action runs a search; returning false for the others
            // leaves their default handling.
            if (actionId != EditorInfo.IME_ACTION_SEARCH) return false;
            search(v.getText().toString().trim());
            return true;
        });
        binding.searchEdit.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            public void afterTextChanged(Editable s) {
                binding.clearButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                // An empty box restores the history and tag panels; results come back only through
                // another search.
                if (s.length() == 0) {
                    binding.searchResultView.setVisibility(View.GONE);
                    binding.scrollContainer.setVisibility(View.VISIBLE);
                }
            }
        });
        fillWords(binding.tagsFlowE, history());
        if ("theme".equals(type) || "wallpaper".equals(type)) {
            // Loads the feed off the UI thread, since fetching the theme or wallpaper feed may
            // read from the network.
            worker.JobRunner.execute(() -> {
                List<ThemeBean> feed = "theme".equals(type) ? ThemeConfigService.loadThemeBeans() : new ArrayList<>();
                // When the wallpaper store is still empty, the feed is refreshed on this worker
                // thread before it is copied.
                if ("wallpaper".equals(type) && SuggestionStore.allWallpapers.isEmpty()) {
                    new WpaperConfigService().refresh(this);
                }
                List<ThemeItemInfo> wallpaperFeed = "wallpaper".equals(type)
                        ? new ArrayList<>(SuggestionStore.allWallpapers) : new ArrayList<>();
                runOnUiThread(() -> {
                    themes.addAll(feed);
                    wallpapers.addAll(wallpaperFeed);
                    // Keeps each tag once, in first-seen order: tags [a, b] and [b, c] give a, b,
                    // c.
                    LinkedHashSet<String> tags = new LinkedHashSet<>();
                    // Themes with a null tag list add nothing.
                    for (ThemeBean bean : feed) if (bean.tags != null) tags.addAll(bean.tags);
                    for (ThemeItemInfo info : wallpaperFeed) tags.addAll(info.tags);
                    fillWords(binding.tagsFlowD, new ArrayList<>(tags));
                });
            });
        }
    }

    private void fillWords(FlowLayout flow, List<String> words) {
        // Removing the old words first means refilling the history after a search does not
        // duplicate them.
        flow.removeAllViews();
        for (String word : words) {
            TextView tv = new TextView(this);
            tv.setText(word);
            // Padding in raw pixels, so it scales with no screen density.
            tv.setPadding(24, 12, 24, 12);
            tv.setBackgroundResource(R.drawable.list_item_selected);
            tv.setOnClickListener(new ActionClickListener(this, tv, 0));
            flow.addView(tv);
        }
    }

    private SharedPreferences prefs() {
        // Mode 0 is Context.MODE_PRIVATE.
        return getSharedPreferences("theme_search", 0);
    }

    private List<String> history() {
        String saved = prefs().getString("history_" + type, "");
        // Copied into an ArrayList because the list from Arrays.asList has a fixed size and search
        // removes from and inserts into it.
        return saved.isEmpty() ? new ArrayList<>() : new ArrayList<>(Arrays.asList(saved.split("\n")));
    }

    /**
     * Shows the themes (or, for the wallpaper search, the wallpapers) whose name or tags hold the
     * words, and remembers them first in the history.
     */
    void search(String words) {
        // The caller trims the text, so a blank query is ignored here too.
        if (words.isEmpty()) return;
        List<String> history = history();
        // The query moves to the front, keeping one copy: history [b, a, c] with query a becomes
        // [a, b, c].
        history.remove(words);
        history.add(0, words);
        // Keeps at most the ten most recent queries; an eleventh drops the oldest.
        List<String> kept = history.subList(0, Math.min(10, history.size()));
        prefs().edit().putString("history_" + type, TextUtils.join("\n", kept)).apply();
        fillWords(binding.tagsFlowE, kept);
        // Locale.ROOT keeps the lowercasing independent of the device language.
        String query = words.toLowerCase(Locale.ROOT);
        if ("wallpaper".equals(type)) {
            List<ThemeItemInfo> found = new ArrayList<>();
            for (ThemeItemInfo info : wallpapers) if (matches(info.name, info.tags, words, query)) found.add(info);
            ((WallpaperFeedView) binding.searchResultView).show(found);
        } else {
            List<ThemeBean> results = new ArrayList<>();
            for (ThemeBean bean : themes) if (matches(bean.name, bean.tags, words, query)) results.add(bean);
            // Every type other than "wallpaper", null included, searches the themes.
            binding.searchResultView.setAdapter(new SearchResultAdapter(this, results));
        }
        binding.searchResultView.setVisibility(View.VISIBLE);
        binding.scrollContainer.setVisibility(View.GONE);
    }

    private static boolean matches(String name, List<String> tags, String words, String query) {
        // A tag must equal the query exactly, case included; the name needs only to contain it,
        // case ignored. Query Dark matches a theme named "Dark Night" by name, but not one whose
        // only match is a tag "dark".
        boolean tagged = tags != null && tags.contains(words);
        return tagged || name != null && name.toLowerCase(Locale.ROOT).contains(query);
    }

    /** The found themes; a card opens the theme's detail. */
    public static class SearchResultAdapter extends ThemeCardAdapter {
        private final Activity activity;

        SearchResultAdapter(Activity activity, List<ThemeBean> themes) {
            super(themes);
            this.activity = activity;
        }

        @Override
        public View.OnClickListener clickFor(ThemeBean bean) {
            // The listener is given this adapter and the bean; handleSearchEntry gives it the
            // adapter's activity to open the theme's detail from.
            return new FeedClickListener(this, bean, 0);
        }

        public static void handleSearchEntry(SearchResultAdapter adapter, ThemeBean bean) {
            ThemeDetailActivity.startFlow(adapter.activity, bean);
        }
    }

    public static final class SearchLauncher {
        /** Opens the search of "theme" or "wallpaper". */
        public static void start(Activity activity, String type) {
            // The type must be "theme" or "wallpaper" for any feed to load.
            activity.startActivity(new Intent(activity, ThemeSearchMainActivity.class).putExtra("type", type));
        }
    }
}
