package android.support.v4.media;

import com.welrovan.theme.store.RippleView;

/** The app's own helper class (merged by R8): the listener of a tab that has nothing to do when chosen. */
public class c implements RippleView.OnRippleCompleteListener {
    @Override
    public void onComplete(RippleView rippleView) {
    }
}
