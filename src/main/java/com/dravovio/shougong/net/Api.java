/*
 * Builds Retrofit service proxies that share one lazily created OkHttp client, which adds logging,
 * cookie persistence, a disk cache and short timeouts. connect(baseUrl, service) takes the shared
 * builder, sets the base URL and builds a Retrofit instance that creates the requested interface.
 * The no-argument variants read the URL from the api.url system property and fall back to a
 * default. Because the builder is shared mutable state, setting the URL and building happen
 * together under the class lock.
 */
package com.dravovio.shougong.net;

import android.content.Context;

import com.dravovio.shougong.base.BaseApp;
import com.dravovio.shougong.net.config.NovateCookieManger;
import com.dravovio.shougong.net.inteceptor.CacheInterceptor;
import com.dravovio.shougong.net.inteceptor.LoggingInteceptor;
import com.dravovio.shougong.net.service.ApiService;
import com.dravovio.shougong.net.service.kotlin.ApiServiceOnKotlin;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class Api {

    /**
     * Created once by builder(). Every connect() call sets its own base URL on this same instance
     * before building.
     */
    private static Retrofit.Builder builder = null;
    private static final long DEFAULT_TIMEOUT = 3;
    private static Context mContext = BaseApp.context();
    private static Cache cache = null;
    private static File httpCacheDir;

    /**
     * Runs once, from inside builder(). The cache lives in the app's cache directory and is capped
     * at 10 * 1024 * 1024 = 10485760 bytes.
     */
    private static OkHttpClient initClient() {
        httpCacheDir = new File(mContext.getCacheDir(), "api_cache");
        cache = new Cache(httpCacheDir, 10 * 1024 * 1024);
        // Logging runs as an application interceptor and caching as a network interceptor. Connect
        // and write time out after 3 seconds, and the pool keeps up to 8 idle connections for 15
        // seconds each.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new LoggingInteceptor())
                .cookieJar(new NovateCookieManger(mContext))
                .cache(cache)
                .addNetworkInterceptor(new CacheInterceptor(mContext))
                .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .connectionPool(new ConnectionPool(8, 15, TimeUnit.SECONDS))
                .build();
        return client;
    }

    private static Retrofit.Builder builder() {
        // The outer check skips locking once the builder exists. The inner check stops two threads
        // that passed the outer check from both creating a builder.
        if (builder == null)
            synchronized (Api.class) {
                if (builder == null)
                builder = new Retrofit.Builder()
                        .addConverterFactory(ScalarsConverterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create())
                        .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                        .client(initClient());
            }
        return builder;
    }


    public static <T> T connect(String baseUrl, Class<T> service) {
        // A null service interface returns null rather than throwing.
        T t = null;
        if (service != null) {
            Retrofit retrofit;
            // baseUrl changes the shared builder, so it and build() must run as one step under the
            // lock. Otherwise another thread's URL could end up in this Retrofit.
            synchronized (Api.class) {
                retrofit = builder().baseUrl(baseUrl).build();
            }
            t = retrofit.create(service);
        }
        return t;
    }

    public static ApiServiceOnKotlin connOnKotlin() {
        return connect(System.getProperty("api.url", "http://api.service.example"), ApiServiceOnKotlin.class);
    }

    public static ApiServiceOnKotlin connOnKotlin(String baseUrl) {
        return connect(baseUrl, ApiServiceOnKotlin.class);
    }

    public static ApiService connect() {
        return connect(System.getProperty("api.url", "http://api.service.example"), ApiService.class);
    }

    public static ApiService connect(String baseUrl) {
        return connect(baseUrl, ApiService.class);
    }
}
