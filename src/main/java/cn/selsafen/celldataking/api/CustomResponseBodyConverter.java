/*
 * Converts a Retrofit response body into the declared result type. It reads the whole body into a
 * String and logs it, then returns that String directly when String is requested, and otherwise
 * parses it with Gson's adapter for the target type. Reading into a String first lets the raw text
 * be logged and then parsed again from memory.
 */
package cn.selsafen.celldataking.api;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.orhanobut.logger.Logger;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okhttp3.internal.Util;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Converter;

public class CustomResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private String TAG = CustomResponseBodyConverter.class.getSimpleName();
    private final Gson gson;
    private final Type adapterType;

    CustomResponseBodyConverter(Gson gson, Type adapterType) {
        this.gson = gson;
        this.adapterType = adapterType;
    }

    @Override
    public T convert(ResponseBody response) throws IOException {
        String responseConvert = response.string();
        Logger.d("responseConvert=====>" + responseConvert);
        // The code field is read only as a JSON check. A body that is not a JSON object with an
        // integer code lands in the catch, but the text was already read, so parsing below still
        // works from it.
        try {
            JSONObject responseObject = new JSONObject(responseConvert);
            int code = responseObject.getInt("code");
        } catch (JSONException e) {
            response.close();
        }
        if (adapterType instanceof Class) {
            if (adapterType == String.class) {
                return (T) responseConvert;
            }
        }
        TypeAdapter<T> adapter = (TypeAdapter<T>) gson.getAdapter(TypeToken.get(adapterType));
        MediaType contentType = response.contentType();
        Charset charset = contentType != null ? contentType.charset(Util.UTF_8) : Util.UTF_8;
        // The text is encoded and decoded with the same response charset, so it comes through
        // unchanged.
        ByteArrayInputStream bis = new ByteArrayInputStream(responseConvert.getBytes(charset));
        InputStreamReader isr = new InputStreamReader(bis, charset);
        JsonReader jsonReader = gson.newJsonReader(isr);
        try {
            return adapter.read(jsonReader);
        } finally {
            // The finally closes the body whether or not Gson throws.
            response.close();
        }
    }
}
