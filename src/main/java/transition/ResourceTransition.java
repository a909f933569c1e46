package transition;

import com.bumptech.glide.request.transition.Transition;

/** How a loaded image comes into its view (Glide's transition). */
public interface ResourceTransition extends Transition<Object> {
}
