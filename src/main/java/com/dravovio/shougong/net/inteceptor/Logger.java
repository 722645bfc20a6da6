/*
 * Writes each line from OkHttp's HTTP logging interceptor to Android's info log under the Logger
 * tag, with a response-result prefix.
 */
package com.dravovio.shougong.net.inteceptor;

import android.util.Log;

import okhttp3.logging.HttpLoggingInterceptor;

public class Logger implements HttpLoggingInterceptor.Logger {

    private static final String TAG = "Logger";

    @Override
    public void log(String message) {
        Log.i(TAG, "<Response result>-->" + message);
    }
}
