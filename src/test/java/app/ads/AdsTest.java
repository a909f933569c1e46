/*
 * Robolectric tests of the ad code. They cover the advertising-id helper under the test runtime,
 * inflating the native-ad card through data binding with its included template, and a click
 * listener that forwards which ad view was clicked.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.ironsource.sdk.k.e;
import com.welrovan.os14.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.ads.ui.ViewEventClickListener;
import app.databinding.TemplateBinding;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void withoutPlayServicesTheAdvertisingIdIsEmpty() {
        // Expects an empty string, rather than null or an exception, when the test runtime offers
        // no advertising-id source.
        assertEquals("", AdvertisingIdHelper.getAdvertisingId(context));
    }

    @Test
    public void theNativeAdCardBindsItsImageAndItsAdTemplate() {
        FrameLayout parent = new FrameLayout(context);
        // attachToRoot true adds the inflated root to parent at once, and the next assertion
        // relies on that.
        TemplateBinding card = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.native_ad_card, parent, true);
        // The binding's imageView must be the very view the layout added as the parent's first
        // child.
        assertSame(parent.getChildAt(0), card.imageView);
        // The included template's binding exposes the native ad view, and its parts are then found
        // by id inside it.
        NativeAdView ad = card.includedBinding.nativeAdView;
        assertTrue(ad.findViewById(R.id.media_view) instanceof MediaView);
        assertEquals("Ad", ((TextView) ad.findViewById(R.id.ad_notification_view)).getText().toString());
        // Running the pending bindings must leave none behind.
        card.executePendingBindings();
        assertFalse(card.hasPendingBindings());
    }

    @Test
    public void aClickOnAnAdViewTellsTheAdWhichViewItWas() {
        e ad = new e();
        List<e.b> clicked = new ArrayList<>();
        // Storing the list's add method in a means every value passed through a lands in clicked.
        ad.a = clicked::add;
        View button = new View(context);
        // The listener is given the ad and the value it should pass on when the view is clicked.
        button.setOnClickListener(new ViewEventClickListener(ad, e.b.CALL_TO_ACTION));
        button.performClick();
        // One click must record exactly one value, CALL_TO_ACTION.
        assertEquals(List.of(e.b.CALL_TO_ACTION), clicked);
    }
}
