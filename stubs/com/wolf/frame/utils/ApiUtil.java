/*
 * Stand-in for the app framework's com.wolf.frame.utils.ApiUtil (no registry serves it).
 * Written from the project's callers: Model builds the Retrofit service of Api with it.
 */
package com.wolf.frame.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Makes Retrofit services: Gson for the JSON replies, RxJava2 Observables for the calls, one
 * shared OkHttpClient.
 */
public class ApiUtil {

    private static ApiUtil instance;

    private final OkHttpClient client;
    private final Gson gson;

    private ApiUtil() {
        client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
        gson = new GsonBuilder()
                .registerTypeAdapter(String.class, new LenientStringAdapter())
                .create();
    }

    public static synchronized ApiUtil getInstance() {
        if (instance == null) {
            instance = new ApiUtil();
        }
        return instance;
    }

    /**
     * A service implementing api against baseUrl (which ends with "/").
     */
    public <T> T createRetrofitApi(Class<T> api, String baseUrl) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        return retrofit.create(api);
    }

    /**
     * Reads a String field from any JSON value: strings, numbers and booleans as their text, an
     * array or object as its JSON text (e.g. a BaseObject<String> whose data is a list, which the
     * caller parses itself).
     */
    private static final class LenientStringAdapter extends TypeAdapter<String> {

        @Override
        public void write(JsonWriter out, String value) throws IOException {
            out.value(value);
        }

        @Override
        public String read(JsonReader in) throws IOException {
            JsonToken token = in.peek();
            switch (token) {
                case NULL:
                    in.nextNull();
                    return null;
                case BEGIN_ARRAY:
                case BEGIN_OBJECT:
                    return new JsonParser().parse(in).toString();
                case BOOLEAN:
                    return Boolean.toString(in.nextBoolean());
                default:
                    return in.nextString();
            }
        }
    }
}
