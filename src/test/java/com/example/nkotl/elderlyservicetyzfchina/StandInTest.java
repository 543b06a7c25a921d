package com.example.nkotl.elderlyservicetyzfchina;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.example.nkotl.elderlyservicetyzfchina.base.utils.ConstUtils;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.StandInServer;

/**
 * Each test runs against the freshly seeded stand-in server, signed in as the login would leave it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class StandInTest {

    @Before
    public void signIn() throws Exception {
        // Runs before every test, so each one gets reseeded state; the server only binds on its
        // first call and is then reused.
        StandInServer.start(ConstUtils.SERVER);
        PreferenceManager.getDefaultSharedPreferences(App.app).edit()
                .putString("zf_token", "zf-4d21c7").putString("shopping_token", "shop-8e05b3").commit();
    }

    protected static void signOut() {
        // Clears every default preference, not only the two tokens.
        PreferenceManager.getDefaultSharedPreferences(App.app).edit().clear().commit();
    }

    protected static Activity launcher() throws Exception {
        Intent intent = App.app.getPackageManager().getLaunchIntentForPackage(App.app.getPackageName());
        // Throws if the launcher class is not an Activity.
        Class<?> type = Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type.asSubclass(Activity.class), intent).setup().get();
    }

    /**
     * Runs the main looper until the condition holds, while a request runs off it.
     */
    protected static void await(BooleanSupplier condition) throws InterruptedException {
        // At most 250 rounds of 20 ms, about five seconds: the sleep lets the request thread run,
        // then idleFor runs main-looper tasks due within that span.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue(condition.getAsBoolean());
    }
}
