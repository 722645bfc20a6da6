package com.dravovio.shougong.net.inteceptor;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Network interceptor giving responses a cache policy for the client's 10 MB cache. A response
 * that brings its own Cache-Control keeps it. Otherwise GET answers may be stored but must be
 * checked again before reuse (the content changes with every user action), and other answers are
 * not stored.
 */
public class CacheInterceptor implements Interceptor {

    /**
     * The policy does not depend on the context; Api passes its own.
     */
    public CacheInterceptor(Context context) {
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        if (!TextUtils.isEmpty(response.header("Cache-Control"))) {
            return response;
        }
        String policy = "GET".equals(request.method()) ? "public, max-age=0" : "no-store";
        return response.newBuilder()
                .removeHeader("Pragma")
                .header("Cache-Control", policy)
                .build();
    }
}
