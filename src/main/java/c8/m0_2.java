package c8;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.Dispatchers;

public final class m0_2 {
    /** The dispatcher for CPU work. */
    public static CoroutineContext b() {
        return Dispatchers.getDefault();
    }
}
