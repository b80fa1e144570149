/*
 * Sends HTTP requests to the app-control server through loopj's HTTP clients. get and post queue
 * requests on the shared asynchronous client and report results through the caller's handler.
 * postSync builds a new SyncHttpClient for each call, so the request runs on the calling thread.
 * cancel asks the shared client to cancel requests tied to a context, interrupting running ones.
 */
package net.dorvatix.appcontrol.Server;

import android.content.Context;
import android.util.Log;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.SyncHttpClient;

/**
 * Static wrapper around one shared AsyncHttpClient. Every path is taken relative to the base URL,
 * ServerConfig.BASE_URL unless the appcontrol.base_url setting names another.
 */
public class Server {

    private static AsyncHttpClient client = new AsyncHttpClient();
    /**
     * A 20,000 ms timeout. As an instance field, it only takes effect when the constructor runs.
     */
    final int DEFAULT_TIMEOUT = 20 * 1000;
    public Server() {
        // Constructing a Server replaces the static client used by every static method. Until
        // then, the initial client keeps the library's default timeout.
        client = new AsyncHttpClient();
        client.setTimeout(DEFAULT_TIMEOUT);
    }

    public static void get(String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
        client.get(getAbsoluteUrl(url), params, responseHandler);
        // The URL is logged at error level, after the request has been queued.
        Log.e("url",getAbsoluteUrl(url));
    }

    public static void post(String url, RequestParams params, JsonHttpResponseHandler responseHandler) {
        // Any exception thrown while queuing is caught and dropped, so the caller's handler gets
        // no callback for it.
        try {
            client.post(getAbsoluteUrl(url), params, responseHandler);
            Log.d("url", getAbsoluteUrl(url));
            Log.d("Post Data :", params.toString());
        } catch (Exception e) {
        }
    }

    public static void postSync(String url, RequestParams params, JsonHttpResponseHandler responseHandler) {
        try {
            SyncHttpClient syncClient = new SyncHttpClient(){
                @Override
                public String onRequestFailed(Throwable error, String content){
                    return null;
                }
            };
            // Blocks until the synchronous client has run the handler for this request.
            syncClient.post(getAbsoluteUrl(url), params, responseHandler);
            Log.d("url", getAbsoluteUrl(url));
            Log.d("Post Data :", params.toString());
        } catch (Exception e) {
        }
    }
    public static void cancel(Context context) {
        client.cancelRequests(context,true);
    }

    /**
     * Plain concatenation onto the appcontrol.base_url system property, else BASE_URL. BASE_URL
     * already ends in "/", so "/adsstat/43" is appended after that slash.
     */
    private static String getAbsoluteUrl(String relativeUrl) {
        return System.getProperty("appcontrol.base_url", ServerConfig.BASE_URL) + relativeUrl;
    }

}
