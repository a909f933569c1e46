package android.support.v4.media;

import com.welrovan.theme.store.RippleView;

/** Listener of a tab that has nothing else to do when it is chosen. */
public class a_2 implements RippleView.OnRippleCompleteListener {
    @Override
    public void onComplete(RippleView rippleView) {
    }
}
