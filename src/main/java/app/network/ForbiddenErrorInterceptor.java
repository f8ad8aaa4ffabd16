/*
 * OkHttp interceptor that stamps each request with language, user-agent, token and platform
 * headers, then inspects any response whose code equals ErrorType.FORBIDDEN's id. For such a
 * response it reads the whole body as text. If the JSON errorCode is one of two values, it sends a
 * local "broadcastUpdateApp" broadcast. Reading drains the body, so the response is rebuilt with
 * the same text before being returned; other responses pass through untouched.
 */
package app.network;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.allara.foodbasics.model.enums.ErrorType;

import java.nio.charset.Charset;

import org.json.JSONObject;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import drabezo.AppPreferences;

import di.HeaderConstants;

import java.io.IOException;

import kotlin.io.CloseableKt;
import kotlin.text.Charsets;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.Util;

import okio.Buffer;
import okio.BufferedSource;

public final class ForbiddenErrorInterceptor implements Interceptor {
    public final Context context;

    public ForbiddenErrorInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        boolean updateRequired;
        Request request = chain.request();
        Request.Builder requestBuilder = request.newBuilder();
        Context context = this.context;
        AppPreferences.LocaleHelper.apply(context);
        String language = AppPreferences.getLanguage();
        requestBuilder.addHeader("Accept-Language", language);
        // Spaces are removed from the device model, so a model "XY 12" yields "XY12", followed by
        // "&" and the OS release.
        String userAgent = "App-ShopChain-SampleGrocer/Android/2.1.0/" + Build.MODEL.replaceAll(" ", "") + "&" + Build.VERSION.RELEASE;
        requestBuilder.addHeader("User-Agent", userAgent);
        // header() replaces any existing value of the same name, while addHeader() above appends.
        // A caller-set token or platform header is therefore overwritten, but a caller-set
        // Accept-Language or User-Agent gets a second value.
        requestBuilder.header(HeaderConstants.tokenHeaderName.getValue(), HeaderConstants.tokenHeaderValue.getValue());
        requestBuilder.header(HeaderConstants.platformHeaderName.getValue(), "Android");
        Response response = chain.proceed(requestBuilder.build());
        // Only this status is inspected; any other response, including other error codes, is
        // returned as it is.
        if (response.code() == ErrorType.FORBIDDEN.getId()) {
            ResponseBody responseBody = response.body();
            BufferedSource source = responseBody.source();
            String bodyText;
            try {
                MediaType contentType = responseBody.contentType();
                Charset charset;
                // The charset comes from the Content-Type and defaults to UTF-8 when there is
                // none; a leading byte order mark overrides either choice.
                if (contentType == null) {
                    charset = null;
                } else {
                    charset = contentType.charset(Charsets.UTF_8);
                }
                bodyText = source.readString(Util.readBomAsCharset(source, charset == null ? Charsets.UTF_8 : charset));
            } catch (Throwable error) {
                // This follows Kotlin's use pattern. On failure the source is closed with any
                // close error attached as suppressed, and the error is rethrown; on success it is
                // closed normally below.
                try {
                    throw error;
                } finally {
                    CloseableKt.closeFinally(source, error);
                }
            }
            CloseableKt.closeFinally(source, null);
            // These error codes ask the app to prompt for an update.
            try {
                int errorCode = new JSONObject(bodyText).getInt("errorCode");
                if (errorCode != 403001 && errorCode != 403002) {
                    updateRequired = false;
                } else {
                    updateRequired = true;
                }
            } catch (Exception unused) {
                updateRequired = false;
            }
            if (updateRequired) {
                LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("broadcastUpdateApp"));
            }
            // The original body has been consumed, so the response is rebuilt with a copy of it.
            Response.Builder responseBuilder = response.newBuilder();
            MediaType mediaType = MediaType.get("application/json");
            Charset bodyCharset = Charsets.UTF_8;
            // MediaType.get("application/json") carries no charset, so charset(null) gives null
            // and the type becomes "application/json; charset=utf-8" with UTF-8 encoding. The
            // rebuilt body's type never comes from the original response.
            if (mediaType != null) {
                Charset declaredCharset = mediaType.charset(null);
                if (declaredCharset == null) {
                    mediaType = MediaType.get(mediaType + "; charset=utf-8");
                } else {
                    bodyCharset = declaredCharset;
                }
            }
            Buffer buffer = new Buffer();
            buffer.writeString(bodyText, 0, bodyText.length(), bodyCharset);
            // The content length is the encoded byte count, not the character count, so multi-byte
            // text is sized correctly.
            long size = buffer.size();
            responseBuilder.body(ResponseBody.create(mediaType, size, buffer));
            response = responseBuilder.build();
        }
        return response;
    }
}
