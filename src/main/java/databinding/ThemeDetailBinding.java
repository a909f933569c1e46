/*
 * Abstract data-binding base holding fifteen views handed in by the generated subclass: two
 * ImageViews, a BackEditText, five FlowLayouts, four TextViews, a RecyclerView, a FrameLayout and
 * a ScrollView. Every field is final and set once in the constructor. Passing 0 to super means no
 * observable fields are tracked.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.theme.store.util.FlowLayout;
import com.liveeffectlib.views.BackEditText;

public abstract class ThemeDetailBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imageLeft;

    @NonNull
    public final ImageView clearButton;

    @NonNull
    public final BackEditText searchEdit;

    @NonNull
    public final FlowLayout tagsFlowA;
    
    @NonNull
    public final FlowLayout tagsFlowB;
    
    @NonNull
    public final TextView titleA;
    
    @NonNull
    public final FlowLayout tagsFlowC;
    
    @NonNull
    public final TextView titleB;
    
    @NonNull
    public final FlowLayout tagsFlowD;
    
    @NonNull
    public final TextView titleC;
    
    @NonNull
    public final FlowLayout tagsFlowE;
    
    @NonNull
    public final TextView titleD;

    @NonNull
    public final RecyclerView searchResultView;

    @NonNull
    public final FrameLayout frameContainer;

    @NonNull
    public final ScrollView scrollContainer;

    /**
     * Parameters interleave FlowLayouts and TextViews in this order: flow A, flow B, title A, flow
     * C, title B, flow D, title C, flow E, title D. A caller must pass them in exactly this order,
     * since swapping same-typed neighbours would still compile.
     */
    protected ThemeDetailBinding(
            Object component,
            View view,
            ImageView left,
            ImageView right,
            BackEditText backEditText,
            FlowLayout flowLayoutA,
            FlowLayout flowLayoutB,
            TextView titleViewA,
            FlowLayout flowLayoutC,
            TextView titleViewB,
            FlowLayout flowLayoutD,
            TextView titleViewC,
            FlowLayout flowLayoutE,
            TextView titleViewD,
            RecyclerView recyclerView,
            FrameLayout frameLayout,
            ScrollView scrollView) {
        super(component, view, 0);

        this.imageLeft = left;
        this.clearButton = right;
        this.searchEdit = backEditText;

        // tagsFlowB and titleA arrive as consecutive parameters, so titleA is taken after flow B
        // rather than after flow A.
        this.tagsFlowA = flowLayoutA;
        this.tagsFlowB = flowLayoutB;
        this.titleA = titleViewA;

        this.tagsFlowC = flowLayoutC;
        this.titleB = titleViewB;

        this.tagsFlowD = flowLayoutD;
        this.titleC = titleViewC;

        this.tagsFlowE = flowLayoutE;
        this.titleD = titleViewD;
        
        this.searchResultView = recyclerView;
        this.frameContainer = frameLayout;
        this.scrollContainer = scrollView;
    }
}
