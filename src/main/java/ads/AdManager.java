package ads;

/** The app's ads. */
public class AdManager {
    /** Told when the user has earned the reward of a rewarded ad. */
    public interface AdRewardListener {
        /**
         * Carries no amount or type; the listener learns only that a reward was earned.
         */
        void onAdReward();
    }
}
