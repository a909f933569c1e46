/*
 * Robolectric tests of the search screen, started from the store's theme tab and from its
 * wallpaper tab. Each test points the store at the local feed and opens the store. It takes the
 * intent the store starts and builds the search activity from it. It then waits until the tag flow
 * holds the expected number of tags before it drives the search box, tag clicks, result list,
 * history and back button through the activity's binding.
 */
package com.welrovan.theme.store;

import static com.welrovan.theme.store.StoreTestSupport.await;
import static com.welrovan.theme.store.StoreTestSupport.layout;
import static com.welrovan.theme.store.StoreTestSupport.settle;
import static com.welrovan.theme.store.StoreTestSupport.useLocalFeed;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.welrovan.theme.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import bean.ThemeBean;
import bean.ThemeItemInfo;
import databinding.BaseCardImagesBinding;
import databinding.ThemeDetailBinding;
import suggest.SuggestionStore;

@RunWith(RobolectricTestRunner.class)
public class ThemeSearchTest {
    @Test
    public void tagsAndHistoryFillTheBoxAndBackClearsThenCloses() throws Exception {
        Application app = useLocalFeed();
        KKStoreTabHostActivity store = Robolectric.buildActivity(KKStoreTabHostActivity.class).setup().get();
        settle();
        store.findViewById(R.id.tab_left).performClick();
        Intent intent = shadowOf(store).getNextStartedActivity();
        assertEquals("theme", intent.getStringExtra("type"));
        ThemeSearchMainActivity search = Robolectric.buildActivity(ThemeSearchMainActivity.class, intent).setup().get();
        ThemeDetailBinding b = search.binding;
        // Tags are filled in after background work, so the test waits until the theme search shows
        // its five.
        await(() -> b.tagsFlowD.getChildCount() == 5);

        TextView green = (TextView) b.tagsFlowD.getChildAt(2);
        assertEquals("green", green.getText().toString());
        green.performClick();
        assertEquals("green", b.searchEdit.getText().toString());
        // The caret sits after the five letters of green, so a tag click places it at the end of
        // the text.
        assertEquals(5, b.searchEdit.getSelectionStart());
        b.searchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(View.VISIBLE, b.searchResultView.getVisibility());
        // The local theme feed gives one result for green; its row opens the theme with id forest.
        assertEquals(1, b.searchResultView.getAdapter().getItemCount());
        // The result list binds rows only on a layout pass, so without this it has no child to
        // click.
        layout(search);
        b.searchResultView.getChildAt(0).performClick();
        assertEquals("forest", ((ThemeBean) shadowOf(search).getNextStartedActivity().getSerializableExtra("theme")).id);
        // The search just run becomes the first entry of the history flow.
        assertEquals("green", ((TextView) b.tagsFlowE.getChildAt(0)).getText().toString());

        // With results shown, the first back press clears the box, hides the results and shows the
        // tag page again instead of closing the screen.
        b.imageLeft.performClick();
        assertEquals("", b.searchEdit.getText().toString());
        assertEquals(View.GONE, b.searchResultView.getVisibility());
        assertEquals(View.VISIBLE, b.scrollContainer.getVisibility());
        assertFalse(search.isFinishing());

        // Tapping the history entry refills the box, which shows the clear button; clearing
        // empties the box and hides the button again.
        b.tagsFlowE.getChildAt(0).performClick();
        assertEquals(View.VISIBLE, b.clearButton.getVisibility());
        b.clearButton.performClick();
        assertEquals("", b.searchEdit.getText().toString());
        assertEquals(View.GONE, b.clearButton.getVisibility());

        // With the box empty and no results shown, back closes the activity.
        b.imageLeft.performClick();
        assertTrue(search.isFinishing());
    }

    @Test
    public void theWallpaperSearchFindsWallpapersByNameOrTagAndATapOpensTheDetail() throws Exception {
        Application app = useLocalFeed();
        // Resets the wallpaper data to an empty JSON array before the store opens.
        SuggestionStore.setWallpaperData("[]");
        KKStoreTabHostActivity store = Robolectric.buildActivity(KKStoreTabHostActivity.class,
                new Intent(app, KKStoreTabHostActivity.class).putExtra("tab", "WALLPAPER")).setup().get();
        settle();
        store.findViewById(R.id.wallpaper_search_button).performClick();
        ThemeSearchMainActivity search = Robolectric.buildActivity(ThemeSearchMainActivity.class,
                shadowOf(store).getNextStartedActivity()).setup().get();
        ThemeDetailBinding b = search.binding;
        // The wallpaper search shows four tags rather than the theme search's five.
        await(() -> b.tagsFlowD.getChildCount() == 4);

        b.searchEdit.setText("sun");
        b.searchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The query sun gives one wallpaper, the one with package w_sunset.
        assertEquals(1, b.searchResultView.getAdapter().getItemCount());
        layout(search);
        BaseCardImagesBinding card = DataBindingUtil.getBinding(b.searchResultView.getChildAt(0));
        // The card binding is read from the row view, and its like count text shows that
        // wallpaper's count of 4.
        assertEquals("4", card.likeCountText.getText().toString());
        card.wallpaperImage.performClick();
        assertEquals("w_sunset", ((ThemeItemInfo) shadowOf(search).getNextStartedActivity()
                .getSerializableExtra("wallpaper_data")).packageName);

        TextView dark = (TextView) b.tagsFlowD.getChildAt(2);
        assertEquals("dark", dark.getText().toString());
        dark.performClick();
        b.searchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The dark tag gives two results.
        assertEquals(2, b.searchResultView.getAdapter().getItemCount());

        b.searchEdit.setText("meadow");
        b.searchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A query that matches nothing leaves an empty adapter and does not keep the earlier
        // results.
        assertEquals(0, b.searchResultView.getAdapter().getItemCount());
    }
}
