/* Stand-in for the LeanCloud SDK (not served by any registry): a small in-process backend. */
package com.avos.avoscloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Entry point of the stand-in: keeps the app's Context (stored files go under its files folder),
 * the SMS gateway (codes are logged instead of sent) and the backend thread that answers the
 * ...InBackground calls.
 */
public class AVOSCloud {
    private static final String TAG = "AVOSCloud";
    static Context applicationContext;
    /** The SMS gateway: codes sent and numbers verified (used on the backend thread only). */
    private static final Map<String, String> SMS_CODES = new HashMap<>();
    static final Set<String> VERIFIED_PHONES = new HashSet<>();
    private static final Random RANDOM = new Random();
    private static final ExecutorService BACKEND = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "avoscloud-backend");
            thread.setDaemon(true);
            return thread;
        }
    });

    public static void initialize(Context context, String applicationId, String clientKey) {
        applicationContext = context.getApplicationContext();
        AVCloud.shipCatalogue();
    }

    public static void setDebugLogEnabled(boolean enabled) {
    }

    /** Makes a six-digit code for the number and logs it: the stand-in for the SMS gateway. */
    public static void requestSMSCodeInBackground(final String phone, RequestMobileCodeCallback callback) {
        inBackground(new Callable<Void>() {
            @Override
            public Void call() {
                String code = String.format("%06d", RANDOM.nextInt(1000000));
                SMS_CODES.put(phone, code);
                Log.i(TAG, "SMS code for " + phone + ": " + code);
                return null;
            }
        }, callback);
    }

    /** Succeeds for the last code sent to the number (which then counts as verified), else code 214. */
    public static void verifyCodeInBackground(final String code, final String phone, AVMobilePhoneVerifyCallback callback) {
        inBackground(new Callable<Void>() {
            @Override
            public Void call() throws AVException {
                if (!code.equals(SMS_CODES.get(phone))) {
                    throw new AVException(214, "Invalid SMS code.");
                }
                SMS_CODES.remove(phone);
                VERIFIED_PHONES.add(phone);
                return null;
            }
        }, callback);
    }

    /** A callback of an asynchronous call; internal to the stand-in (the IM classes use it too). */
    public abstract static class Reply<T> {
        protected abstract void deliver(T result, Exception e);
    }

    /**
     * Runs work on the backend thread and hands its answer (or its AVException / AVIMException)
     * to reply on the main thread. A null reply just drops the answer.
     */
    public static <T> void inBackground(final Callable<T> work, final Reply<T> reply) {
        BACKEND.execute(new Runnable() {
            @Override
            public void run() {
                T result = null;
                Exception error = null;
                try {
                    result = work.call();
                } catch (RuntimeException e) {
                    throw e;
                } catch (Exception e) {
                    error = e;
                }
                final T answer = result;
                final Exception failure = error;
                if (reply != null) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            reply.deliver(answer, failure);
                        }
                    });
                }
            }
        });
    }
}
