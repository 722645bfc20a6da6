/*
 * Wraps OkHttp's HttpLoggingInterceptor at BODY level, so full request and response headers and
 * bodies go through Logger. A new logging interceptor is built for each intercepted call.
 */
package com.dravovio.shougong.net.inteceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

public class LoggingInteceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(new Logger());
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        return httpLoggingInterceptor.intercept(chain);
    }
}
