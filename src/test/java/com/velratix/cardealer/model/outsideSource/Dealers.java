/*
 * Drives the server at AppHost.server() with plain HTTP form posts, and walks the app through its
 * first start. raw builds a URL-encoded body from alternating key and value arguments, posts it
 * and parses the reply as JSON. call checks that the reply's code is 1 and keeps only its data.
 * publish chains two call requests: the first creates a car and the second releases it under the
 * returned id. start launches the splash, accepts the privacy terms and returns the main screen
 * that follows.
 */
package com.velratix.cardealer.model.outsideSource;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.velratix.cardealer.AppHost;
import com.velratix.cardealer.R;
import com.velratix.cardealer.entity.Account;
import com.velratix.cardealer.model.home.NewMainActivity;
import com.velratix.cardealer.model.privacy.PrivacyActivity;
import com.velratix.cardealer.model.splash.SplashActivity;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/** Dealers made on the server stand-in over HTTP, as their own phones would, and the app's start. */
final class Dealers {

    /**
     * No instances; every helper is static.
     */
    private Dealers() {
    }

    /** POSTs a form to the stand-in and returns its "data"; fails the test on an error answer. */
    static JsonObject call(String path, String... kv) {
        JsonObject r = raw(path, kv);
        // A code other than 1 fails the test with the path and the server's message, so callers
        // only receive data from successful replies.
        assertEquals(path + ": " + r.get("message"), 1, r.get("code").getAsInt());
        // The data is rewrapped under a fresh "data" key, dropping code and message, so callers
        // read it with getAsJsonObject("data") as publish does.
        JsonObject wrap = new JsonObject();
        wrap.add("data", r.get("data"));
        return wrap;
    }

    static JsonObject raw(String path, String... kv) {
        try {
            StringBuilder form = new StringBuilder();
            // kv alternates key and value, so an odd count throws ArrayIndexOutOfBoundsException
            // at the last key. Only values are URL-encoded and keys go in as given; for example
            // ("token", "a b") becomes token=a+b.
            for (int i = 0; i < kv.length; i += 2) {
                form.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
            }
            HttpURLConnection c = (HttpURLConnection) new URL(AppHost.server().url() + path).openConnection();
            // setDoOutput(true) followed by writing the body turns the request into a POST.
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream o = c.getOutputStream()) {
                o.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            // getInputStream throws IOException on an HTTP error status, which surfaces as the
            // IllegalStateException below instead of a parsed reply.
            try (InputStream in = c.getInputStream()) {
                byte[] buf = new byte[4096];
                // read returns -1 at the end of the stream, which ends the loop.
                for (int n; (n = in.read(buf)) > 0; ) b.write(buf, 0, n);
            }
            return new Gson().fromJson(b.toString("UTF-8"), JsonObject.class);
        } catch (java.io.IOException e) {
            // Wraps the checked IOException so callers need no throws clause.
            throw new IllegalStateException(e);
        }
    }

    /** Puts a car of a catalogue model on show for the dealer; returns its id. */
    static int publish(Account dealer, int modelId, String brand, String serial, String price, String regDate) {
        // Integer division takes the leading digits of the model id; modelId 1234567 gives brandId
        // 123 and serialId 12345.
        int brandId = modelId / 10000, serialId = modelId / 100;
        // The first request returns the new car's id, which the second request needs. gid is built
        // from nanoTime, so each call sends a different value.
        int id = call("Task.Create2_2", "token", dealer.getToken(), "gid", "g" + System.nanoTime())
                .getAsJsonObject("data").get("carId").getAsInt();
        // regDate must be ISO yyyy-MM-dd. It is sent as epoch seconds at local midnight;
        // "2020-01-01" in a UTC zone gives 1577836800.
        long reg = java.time.LocalDate.parse(regDate).atStartOfDay(java.time.ZoneId.systemDefault()).toEpochSecond();
        // The release sends the id from the first step with a fixed mileage, city, province and
        // stock place. The model text is brand, serial and a fixed suffix.
        call("Task.nowRelease", "token", dealer.getToken(), "car_id", "" + id, "model_id", "" + modelId, "brand_id", "" + brandId,
                "serial_id", "" + serialId, "brand", brand, "serial", serial, "model", brand + " " + serial + " 舒适型",
                "show_price", price, "reg_date", "" + reg, "mileage", "3.5", "cityid", "440106", "provinceid", "440000",
                "stock_place", "广州市");
        return id;
    }

    /** The user's first start: splash, privacy terms accepted, main screen. */
    static NewMainActivity start() {
        SplashActivity splash = AppHost.launch(SplashActivity.class, null);
        PrivacyActivity privacy = AppHost.follow(PrivacyActivity.class);
        // Order matters: accept on the privacy screen, hand its result back to the splash, and
        // only then wait for the splash to finish before following to the main screen.
        privacy.findViewById(R.id.tv_accept).performClick();
        AppHost.returnResult(splash, privacy);
        AppHost.waitFor("the splash to hand over", splash::isFinishing);
        return AppHost.follow(NewMainActivity.class);
    }
}
