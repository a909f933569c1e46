/*
 * Tests that SwitchOrderAdapter for slot 2 lists 11 toggles starting with Wifi. A move must be
 * saved through SwitchOrderUtil for that slot only and be read back by a new adapter.
 */
package toggle.ui;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** The control centre's toggle order. */
@RunWith(RobolectricTestRunner.class)
public class SwitchOrderTest {
    @Test
    public void aMovedToggleKeepsItsNewPlaceForItsSlotOnly() {
        Context context = RuntimeEnvironment.getApplication();
        SwitchOrderAdapter adapter = new SwitchOrderAdapter(context, 2);
        assertEquals(11, adapter.getCount());
        assertEquals("Wifi", ((TextView) adapter.getView(0)).getText().toString());

        // move(0, 3) takes Wifi out of position 0 and inserts it at position 3, so Data, Sound and
        // Brightness each move up one place. getItem(3) returns 0, Wifi's index in the default
        // order.
        adapter.move(0, 3);
        assertEquals("Wifi", ((TextView) adapter.getView(3)).getText().toString());
        assertEquals(Integer.valueOf(0), adapter.getItem(3));
        assertEquals(Arrays.asList("Data", "Sound", "Brightness", "Wifi", "AirPlane", "Bluetooth", "Tiltlock",
                "FlashLight", "GPS", "ScreenTimeout", "Autosync"), SwitchOrderUtil.loadOrder(2, context));
        // Slot 1 keeps its own order, with Wifi still first.
        assertEquals("Wifi", SwitchOrderUtil.loadOrder(1, context).get(0));
        // A new adapter for slot 2 shows Wifi at position 3, so the order is read from storage and
        // not kept only in the first adapter.
        assertEquals("Wifi", ((TextView) new SwitchOrderAdapter(context, 2).getView(3)).getText().toString());
    }
}
