package com.syvarix.huahua.base;

import org.robolectric.TestLifecycleApplication;

import java.lang.reflect.Method;

/**
 * BaseApplication as it is, for Robolectric (robolectric.properties). The app's background threads
 * (the start-up getTopN, the bullet-message loop) may outlive their test and fail on its closed
 * database; the crash reporter would then end the whole test JVM, so after each start a failing
 * background thread only prints its stack trace, as plain Java does.
 */
public class TestBaseApplication extends BaseApplication implements TestLifecycleApplication {

    @Override
    public void beforeTest(Method method) {
    }

    @Override
    public void prepareTest(Object test) {
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable e) {
                System.err.println("Uncaught in " + thread.getName() + ":");
                e.printStackTrace();
            }
        });
    }

    @Override
    public void afterTest(Method method) {
    }
}
