package com.welrovan.os14.launcher.compat;

import android.os.Process;
import android.os.UserHandle;

/** The user (profile) an item belongs to. */
public class UserHandleCompat {
    private final UserHandle mUser;

    /**
     * Private: instances come only from myUserHandle.
     */
    private UserHandleCompat(UserHandle user) {
        mUser = user;
    }

    public static UserHandleCompat myUserHandle() {
        return new UserHandleCompat(Process.myUserHandle());
    }

    public UserHandle getUser() {
        return mUser;
    }

    @Override
    public boolean equals(Object o) {
        // Compares the wrapped handles, so two wrappers made by separate myUserHandle calls are
        // equal.
        return o instanceof UserHandleCompat && mUser.equals(((UserHandleCompat) o).mUser);
    }

    @Override
    public int hashCode() {
        // Kept in step with equals, because PackageKey hashes this object.
        return mUser.hashCode();
    }
}
