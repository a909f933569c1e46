/*
 * Reads the device advertising ID from the Google Play services identifier service over raw Binder
 * calls and caches it in a static volatile field. getAdvertisingId answers from that cache. When
 * the cache is empty it starts a background thread that runs fetchAdInfo and stores the result.
 * fetchAdInfo must run off the main thread: it binds the service, blocks on a one-slot queue until
 * the connection hands over the binder, reads the ID, and unbinds whether or not the read worked.
 * Any failure leaves the method unchecked through sneakyThrow.
 */
package app.ads;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;

import java.io.IOException;
import java.util.concurrent.LinkedBlockingQueue;

public final class AdvertisingIdHelper {

    private static volatile String advertisingId = "";

    static void setAdvertisingId(String value) {
        advertisingId = value;
    }

    public static String getAdvertisingId(Context context) {
        // Each call made while the cache is empty, including after a fetch that yielded an empty
        // or null ID, starts another fetch thread.
        if (TextUtils.isEmpty(advertisingId)) {
            try {
                // A missing Play Store package throws NameNotFoundException, so the method returns
                // "" and starts no fetch.
                context.getPackageManager().getPackageInfo("com.android.vending", 0);
            } catch (Exception e) {
                return "";
            }

            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        AdInfo info = fetchAdInfo(context);
                        setAdvertisingId(info.advertisingId);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).start();
            // This is the literal text "null", returned right away while the fetch runs. Callers
            // get the real ID only on a later call, after setAdvertisingId has run.
            return "null";
        } else {
            return advertisingId;
        }
    }

    public static AdInfo fetchAdInfo(Context context) {
        // Service connection callbacks arrive on the main thread, so blocking there in awaitBinder
        // would wait for a binder that can never be delivered.
        if (Looper.myLooper() == Looper.getMainLooper())
            throw new IllegalStateException("Cannot be called from the main thread");
        try {
            try {
                context.getPackageManager().getPackageInfo("com.android.vending", 0);
            } catch (Exception e) {
                throw e;
            }
            AdServiceConnection connection = new AdServiceConnection();
            Intent intent = new Intent("com.google.android.gms.ads.identifier.service.START");
            intent.setPackage("com.google.android.gms");
            // bindService returning false means the service could not be bound, so nothing would
            // ever reach the queue. Failing here avoids waiting forever.
            if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
                throw new IOException("Google Play connection failed");
            }
            try {
                // take() blocks with no timeout until onServiceConnected puts the binder.
                IBinder binder = connection.awaitBinder();
                AdvertisingIdInterface idInterface = new AdvertisingIdInterface(binder);
                AdInfo adInfo = new AdInfo(idInterface.fetchAdvertisingId());
                // The limit-tracking flag is queried but not used
                idInterface.isLimitAdTrackingEnabled();
                return adInfo;
            } catch (Exception exception) {
                throw exception;
            } finally {
                // Runs on success and on failure, so the binding is released after the one read.
                context.unbindService(connection);
            }
        } catch (Throwable throwable) {
            // Lets checked exceptions such as IOException or RemoteException escape without a
            // throws clause.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so the original throwable is thrown unchanged. The
        // RuntimeException return type only lets callers write "throw".
        throw (T) thrown;
    }

    private static final class AdServiceConnection implements ServiceConnection {

        boolean bound = false;
        /**
         * Capacity 1 holds the single binder handed over between the callback thread and the
         * waiting fetch thread.
         */
        private final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<>(1);

        AdServiceConnection() {
            super();
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            try {
                // An interrupt here drops the binder, and awaitBinder would then keep waiting.
                binderQueue.put(service);
            } catch (InterruptedException ignored) {
                //ignored
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            //ignored
        }

        public IBinder awaitBinder() throws InterruptedException {
            // awaitBinder may be called only once per connection. A second call throws instead of
            // waiting on an empty queue.
            if (bound) {
                throw new IllegalStateException();
            }
            bound = true;
            return binderQueue.take();
        }
    }

    private static final class AdvertisingIdInterface implements IInterface {

        private IBinder binder;

        public AdvertisingIdInterface(IBinder iBinder) {
            binder = iBinder;
        }

        @Override
        public IBinder asBinder() {
            return binder;
        }

        public String fetchAdvertisingId() throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            String id;
            try {
                data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                // Transaction code 1 returns the ID. Flags 0 makes it a synchronous call that
                // fills reply.
                binder.transact(1, data, reply, 0);
                // Rethrows any exception the remote side wrote before the result is read.
                reply.readException();
                id = reply.readString();
            } finally {
                reply.recycle();
                data.recycle();
            }
            return id;
        }

        public boolean isLimitAdTrackingEnabled() throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            boolean flag;
            try {
                data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                data.writeInt(1);
                binder.transact(2, data, reply, 0);
                reply.readException();
                // Any nonzero int reads as true.
                flag = reply.readInt() != 0;
            } finally {
                reply.recycle();
                data.recycle();
            }
            return flag;
        }
    }

    public static final class AdInfo {

        private final String advertisingId;

        AdInfo(String advertisingId) {
            this.advertisingId = advertisingId;
        }
    }
}
