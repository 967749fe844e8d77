/*
 * Retrofit converter factory that handles the two directions differently. Responses go to a
 * CustomResponseBodyConverter built for the requested type, and request bodies go to the standard
 * Gson converter. Both directions share one Gson instance.
 */
package cn.selsafen.celldataking.api;

import com.google.gson.Gson;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Reads answers through CustomResponseBodyConverter and writes request bodies as Gson JSON.
 */
public class CustomGsonConverterFactory extends Converter.Factory {
    private final Gson gson;
    private final GsonConverterFactory requestFactory;

    /**
     * Private, so instances come only from create. The request factory wraps the same Gson, so
     * requests and responses use one configuration.
     */
    private CustomGsonConverterFactory(Gson gson) {
        this.gson = gson;
        this.requestFactory = GsonConverterFactory.create(gson);
    }

    public static CustomGsonConverterFactory create() {
        return new CustomGsonConverterFactory(new Gson());
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Builds a new converter for each type Retrofit asks about, carrying the shared Gson and
        // that target type.
        return new CustomResponseBodyConverter<>(gson, type);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        return requestFactory.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
    }
}
