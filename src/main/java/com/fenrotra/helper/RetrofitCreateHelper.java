package com.fenrotra.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenrotra.application.GlobalApplication;

import java.io.IOException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Creates the Retrofit services on one shared OkHttpClient. The client keeps the session cookies
 * in SharedPreferences "config" under "cookie" (a String set), and when the system property
 * server.url is set (e.g. http://127.0.0.1:8080) it sends every request to that scheme, host
 * and port, keeping the request's path and query.
 */
public class RetrofitCreateHelper {

    private static final String SERVER_URL_PROPERTY = "server.url";
    private static final String SP_NAME = "config";
    private static final String COOKIE_KEY = "cookie";

    private static OkHttpClient sOkHttpClient;

    public static <T> T createApi(Class<T> clazz, String url) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(url.endsWith("/") ? url : url + "/")
                .client(getOkHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        return retrofit.create(clazz);
    }

    /**
     * The one client of the app (also used for the avatar upload).
     */
    public static synchronized OkHttpClient getOkHttpClient() {
        if (sOkHttpClient == null) {
            sOkHttpClient = new OkHttpClient.Builder()
                    .addInterceptor(new ServerUrlInterceptor())
                    .addInterceptor(new CookiesInterceptor())
                    .build();
        }
        return sOkHttpClient;
    }

    /**
     * Rewrites scheme, host and port to those of the server.url setting, when it is set.
     */
    private static class ServerUrlInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            String setting = System.getProperty(SERVER_URL_PROPERTY);
            if (setting == null || setting.trim().length() == 0) {
                return chain.proceed(request);
            }
            HttpUrl server = HttpUrl.get(setting.trim());
            HttpUrl url = request.url().newBuilder()
                    .scheme(server.scheme())
                    .host(server.host())
                    .port(server.port())
                    .build();
            return chain.proceed(request.newBuilder().url(url).build());
        }
    }

    /**
     * Sends the stored cookies and stores the Set-Cookie values of every response, a new value
     * replacing the stored one of the same name.
     */
    private static class CookiesInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request.Builder builder = chain.request().newBuilder();
            Set<String> stored = readCookies();
            if (!stored.isEmpty()) {
                StringBuilder header = new StringBuilder();
                for (String cookie : stored) {
                    if (header.length() > 0) header.append("; ");
                    header.append(nameValue(cookie));
                }
                builder.header("Cookie", header.toString());
            }
            Response response = chain.proceed(builder.build());
            List<String> setCookies = response.headers("Set-Cookie");
            if (!setCookies.isEmpty()) {
                saveCookies(setCookies);
            }
            return response;
        }
    }

    private static SharedPreferences preferences() {
        return GlobalApplication.getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    private static synchronized Set<String> readCookies() {
        Set<String> cookies = preferences().getStringSet(COOKIE_KEY, null);
        return cookies == null ? new HashSet<String>() : new HashSet<>(cookies);
    }

    private static synchronized void saveCookies(List<String> setCookies) {
        Set<String> cookies = readCookies();
        for (String setCookie : setCookies) {
            String name = cookieName(setCookie);
            Iterator<String> it = cookies.iterator();
            while (it.hasNext()) {
                if (cookieName(it.next()).equals(name)) it.remove();
            }
            cookies.add(setCookie);
        }
        preferences().edit().putStringSet(COOKIE_KEY, cookies).apply();
    }

    /** "a=1; Path=/" gives "a=1". */
    private static String nameValue(String setCookie) {
        int end = setCookie.indexOf(';');
        return (end >= 0 ? setCookie.substring(0, end) : setCookie).trim();
    }

    /** "a=1; Path=/" gives "a". */
    private static String cookieName(String setCookie) {
        String pair = nameValue(setCookie);
        int eq = pair.indexOf('=');
        return eq >= 0 ? pair.substring(0, eq).trim() : pair;
    }
}
