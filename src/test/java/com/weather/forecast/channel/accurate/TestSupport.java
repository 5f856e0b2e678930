package com.weather.forecast.channel.accurate;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Base64;

import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.weather.forecast.channel.accurate.api.locations.WFCityBean;

import com.weather.forecast.channel.accurate.base.LWApp;
import com.weather.forecast.channel.apiserver.WeatherApiServer;
import com.weather.forecast.channel.commonutil.SpUtils;

import java.io.IOException;
import java.util.function.BooleanSupplier;

/**
 * Starts the weather API replacement once on 127.0.0.1 and points the app at it; waits for
 * results that cross the io scheduler and come back on the main looper.
 */
public final class TestSupport {
    private static WeatherApiServer server;

    private TestSupport() {
    }

    public static synchronized void startServer() throws IOException {
        if (server == null) {
            server = new WeatherApiServer(0);
            System.setProperty("api.base.url", server.start());
        }
    }

    /** Stores an encoded API key in the settings, as the app expects it. */
    public static void storeApiKey() {
        SpUtils.getInstance().put("api_key", Base64.encodeToString("test-key".getBytes(), Base64.NO_WRAP));
    }

    public static LWApp app() {
        return LWApp.Companion.getInstance();
    }

    public static <T extends ViewModel> T viewModel(Class<T> clazz) {
        return app().getViewModelFactory().create(clazz);
    }

    public static WFCityBean city(String key, String name) {
        return new Gson().fromJson("{\"Key\":\"" + key + "\",\"LocalizedName\":\"" + name + "\"}", WFCityBean.class);
    }

    public static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("condition not met in time");
    }
}
