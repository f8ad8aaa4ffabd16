/*
 * Glide DataFetcher that streams a remote resource as an InputStream through an asynchronous HTTP
 * call. loadData builds the request from the options' URL and headers, stores Glide's callback,
 * and enqueues the call with this object as its Callback. onResponse wraps a successful body in a
 * length-aware stream and delivers it. A failed status becomes an HttpException, and onFailure
 * passes on the transport error. cancel aborts the call in flight, and cleanup closes the stream
 * and body and drops the callback, so loadData must run before any of these.
 */
package network.okhttp;

import android.util.Log;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.HttpException;
import com.bumptech.glide.load.data.DataFetcher;

import http.Call;
import http.Callback;
import http.RawResponse;
import http.Request;
import http.ResponseBody;

import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.Map;

import load.DataSource;

import model.FetchRequest;

import stream.ContentLengthInputStream;

import util.Checks;

public final class OkHttpStreamFetcher implements DataFetcher<InputStream>, Callback {
    public final Call.Factory callFactory;
    public final FetchRequest options;
    /**
     * Volatile so that cancel(), which may run on another thread, sees the call created by
     * loadData.
     */
    public volatile Call call;
    public ContentLengthInputStream responseStream;
    public ResponseBody responseBody;
    public DataFetcher.DataCallback<? super InputStream> callback;

    public OkHttpStreamFetcher(Call.Factory callFactory, FetchRequest options) {
        this.callFactory = callFactory;
        this.options = options;
    }

    @Override
    public final Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    @Override
    public final void cancel() {
        // Read once into a local so the null check and the cancel act on the same call.
        Call call = this.call;
        if (call != null) {
            call.cancel();
        }

    }

    @Override
    public final void cleanup() {
        // A close failure on the stream is ignored so the body is still closed and the callback
        // still cleared.
        try {
            InputStream stream = this.responseStream;
            if (stream != null) {
                stream.close();
            }
        } catch (IOException e) {
            ;
        }

        ResponseBody responseBody = this.responseBody;
        if (responseBody != null) {
            responseBody.close();
        }

        this.callback = null;
    }

    @Override
    public final void onResponse(RawResponse response) {
        // Stored before the status check so that cleanup closes the body on both the success and
        // the error path.
        this.responseBody = response.body;
        if (response.isSuccessful()) {
            ResponseBody body = this.responseBody;
            Checks.checkNotNull(body);
            long contentLength = body.contentLength();
            InputStream stream = this.responseBody.source().inputStream();
            // Wraps the raw body stream together with the length the body reports.
            ContentLengthInputStream responseStream = new ContentLengthInputStream(stream, contentLength);
            this.responseStream = responseStream;
            responseStream = this.responseStream;
            this.callback.onDataReady(responseStream);
        } else {
            // The response's status text and code go into the exception, so a 404 reaches Glide as
            // an HttpException with code 404.
            HttpException exception = new HttpException(response.message, response.code, null);
            this.callback.onLoadFailed(exception);
        }

    }

    @Override
    public final void onFailure(IOException e) {
        // Logs only when debug logging is enabled for this tag.
        if (Log.isLoggable("OkHttpFetcher", 3)) {
            Log.d("OkHttpFetcher", "OkHttp failed to obtain result", e);
        }

        this.callback.onLoadFailed(e);
    }

    @Override
    public final DataSource getDataSource() {
        return DataSource.REMOTE;
    }

    @Override
    public final void loadData(Priority priority, DataFetcher.DataCallback<? super InputStream> callback) {
        Request.RequestBuilder builder = new Request.RequestBuilder();
        String url = this.options.getUrl();
        builder.url(url);

        String key;
        String value;
        // The loop's update clause adds each header after the body has read its key and value, so
        // every entry in the options is copied to the request once.
        for(Iterator keys = this.options.headers.getHeaders().entrySet().iterator(); keys.hasNext(); builder.headers.add(key, value)) {
            Map.Entry entry = (Map.Entry)keys.next();
            key = (String)entry.getKey();
            value = (String)entry.getValue();
        }

        Request request = builder.build();
        // The callback is set before the call is enqueued, so it exists when onResponse or
        // onFailure runs.
        this.callback = callback;
        this.call = this.callFactory.newCall(request);
        Call call = this.call;
        call.enqueue(this);
    }
}
