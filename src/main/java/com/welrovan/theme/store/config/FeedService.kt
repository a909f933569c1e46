package com.welrovan.theme.store.config

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import androidx.preference.PreferenceManager
import com.welrovan.theme.R
import java.net.URL

/**
 * A service that refreshes one of the store's feeds on the job thread. The feed server's base
 * location is the setting theme_feed_base (preference, else string resource).
 */
abstract class FeedService : Service() {
    abstract fun refresh(context: Context)

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        worker.JobRunner.execute {
            // refresh runs off the main thread.
            refresh(this)
            // Stopping with this startId ends the service only if no later start has come in.
            stopSelf(startId)
        }
        // Not restarted after the system kills it; a refresh cut off is dropped.
        return START_NOT_STICKY
    }

    companion object {
        /**
         * A saved preference overrides the built-in base.
         */
        fun base(context: Context): String =
            PreferenceManager.getDefaultSharedPreferences(context).getString("theme_feed_base", null)
                ?: context.getString(R.string.theme_feed_base)

        /** The feed file's text, or null when the server cannot be read. */
        fun read(context: Context, name: String): String? =
            try {
                // name resolves against the base as a relative URL, so a base without a trailing
                // slash loses its last path segment. resolve below works the same way, keeps an
                // absolute location as it is, and gives null for null.
                URL(URL(base(context)), name).readText()
            } catch (e: Exception) {
                // Any failure, a malformed base included, reads as null.
                null
            }

        /** A location given in the feed, resolved against the server's base. */
        fun resolve(context: Context, location: String?): String? =
            location?.let { URL(URL(base(context)), it).toString() }
    }
}
