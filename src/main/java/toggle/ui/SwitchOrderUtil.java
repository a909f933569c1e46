/*
 * Reads the saved order of quick-setting toggles for a slot: a comma-separated string stored in
 * the "switch_order" preferences under the slot number as key becomes a new list of names, and a
 * missing or empty entry yields the default order of eleven names.
 */
package toggle.ui;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;

public final class SwitchOrderUtil {

    public static ArrayList loadOrder(int slot, Context ctx) {
        SharedPreferences prefs = ctx.getSharedPreferences("switch_order", Context.MODE_MULTI_PROCESS);
        ArrayList list = new ArrayList();
        String seq = prefs.getString("" + slot, "");

        if (seq != null && !seq.equals("")) {
            // "Wifi,GPS" gives [Wifi, GPS]; split drops trailing empty strings.
            String[] parts = seq.split(",");
            int j = 0;

            while (j < parts.length) {
                list.add(parts[j]);
                ++j;
            }

        } else {

            list.add("Wifi");
            list.add("Data");
            list.add("Sound");
            list.add("Brightness");
            list.add("AirPlane");
            list.add("Bluetooth");
            list.add("Tiltlock");
            list.add("FlashLight");
            list.add("GPS");
            list.add("ScreenTimeout");
            list.add("Autosync");
        }

        return list;
    }
}
