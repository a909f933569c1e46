package app.wallpaper;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Rect;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

// Calls the flag-aware setStream overload through reflection, falling back to the plain one.
public final class ReflectWallpaperController extends WallpaperController {

    public ReflectWallpaperController(Context context) {
        super(context);
    }

    /**
     * The stream is handed to the platform once on success; on fallback it is handed again from
     * its start, since a failed call may have read some of it.
     */
    @Override
    public final void setStream(ByteArrayInputStream in, int which) throws IOException {
        try {
            Class c = WallpaperManager.class;
            Method m = c.getMethod("setStream",
                    InputStream.class, Rect.class, boolean.class, int.class);
            // The null Rect and true flag are passed as is; which selects the target wallpaper.
            m.invoke(wallpaperManager, in, null, true, which);
        } catch (NoSuchMethodException ignored) {
            super.setStream(in, which);
        } catch (InvocationTargetException ignored) {
            in.reset();
            super.setStream(in, which);
        } catch (IllegalAccessException ignored) {
            super.setStream(in, which);
        }

    }
}
