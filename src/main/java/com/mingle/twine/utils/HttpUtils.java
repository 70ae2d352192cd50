/*
 * Makes one blocking HTTP request per call, so callers run it off the main thread, as
 * UserRepository and UserConsentController do on the io scheduler. It reads the base URL through
 * TwineApplication.getInstance, so the application must already be created.
 */
package com.mingle.twine.utils;

import com.innovate.FilipinoSocial.R;
import com.mingle.twine.TwineApplication;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

/** JSON requests to the app's server, whose base URL is the setting tw_api_base_url. */
public final class HttpUtils {
    private HttpUtils() {
    }

    /** Sends body (none when null) and returns the server's JSON answer; any status but 200 throws. */
    public static JSONObject request(String method, String path, JSONObject body)
            throws IOException, JSONException {
        String baseUrl = TwineApplication.getInstance().getString(R.string.tw_api_base_url);
        HttpURLConnection connection = (HttpURLConnection) new URL(baseUrl + path).openConnection();
        // Ten seconds each; running out throws SocketTimeoutException, which is an IOException.
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        connection.setRequestMethod(method);
        if (body != null) {
            // Needed before getOutputStream, which sends the request body.
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
        }
        // Any other status throws, 201 or 204 included, with the method, path and code in the
        // message.
        if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
            throw new IOException(method + " " + path + " answered " + connection.getResponseCode());
        }
        // The \A delimiter makes next() return the whole stream at once.
        try (Scanner scanner = new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A")) {
            // An empty answer body parses as an empty object.
            return new JSONObject(scanner.hasNext() ? scanner.next() : "{}");
        }
    }
}
