package com.DalvaVo.campus;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Host fix, not a stand-in: RxJava 1's PlatformDependent probes the system class loader for
 * android.os.Build$VERSION, which under Robolectric is the plain android-all copy whose static
 * initializer fails (no native SystemProperties), so Schedulers and observeOn could not start.
 * Skipping the probe leaves Rx on its plain-JVM settings. Registered in robolectric.properties.
 */
@Implements(className = "rx.internal.util.PlatformDependent", isInAndroidSdk = false)
public class ShadowPlatformDependent {

    @Implementation
    protected static void __staticInitializer__() {
    }
}
