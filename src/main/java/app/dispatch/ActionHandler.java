/*
 * Dispatcher that stands in for many single-method callbacks at once. The interface method a
 * caller invokes picks the job. Inside a, apply, e and onChanged, the kind value picks the branch,
 * and target is cast to whatever that branch needs, so a target of the wrong type fails with
 * ClassCastException. The largest branch, apply with kind 9, POSTs a gzip-compressed JSON request
 * and turns the HTTP outcome into a status, a redirect URL or a parsed response. Other branches
 * relay task outcomes, react to LiveData changes on account and coupon screens, and refresh a
 * flyer fragment.
 */
package app.dispatch;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.util.Log;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import app.ui.AnalyticsHelper;

import com.allara.foodbasics.feature.account.complete.CompleteAccountActivity;
import com.allara.foodbasics.feature.account.create.CreateAccountActivity;
import com.allara.foodbasics.feature.account.password.ChangePasswordActivity;
import com.allara.foodbasics.feature.account.preferences.PreferenceActivity;
import com.allara.foodbasics.feature.account.signin.SignInActivity;
import com.allara.foodbasics.feature.coupon.CouponFragment;
import com.allara.foodbasics.feature.coupon.detail.CouponDetailActivity;
import com.allara.foodbasics.model.Coupon;
import com.allara.foodbasics.model.Flyer;
import com.allara.foodbasics.model.Message;
import com.allara.foodbasics.ui.ProgressDialogBuilder;
import com.google.firebase.encoders.EncodingException;

import feature.flyer.navigation.FlyerNavigationFragment;

import ha.q0_2;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.StringWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public final class ActionHandler implements f_2, Observer, fd.a_2, m8.d_2, z6.a_2.a_3, y6.r.a_2, ga.b_2, ya.a_2.a_3, m8.a_2, o6.e_2 {
    /**
     * Branch selector. a tests for 0 or anything else, apply for 9, 11 or other, e for 14 or
     * other, and onChanged for 0 to 5 or other; any value a method does not list falls to that
     * method's default branch.
     */
    public final int kind;
    /**
     * Object the chosen branch works on; each branch casts it to its own type.
     */
    public final Object target;

    public ActionHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kind 0 returns target as is. Any other kind builds a new wa.c_2 from container lookups and
     * uses target as the key for the Executor it fetches.
     */
    @Override
    public Object a(s_2 container) {
        switch (this.kind) {
            case 0:
                return this.target;
            default:
                r qualified = (r) this.target;
                return new wa.c_2(container.a(Context.class), container.a(w9.e_2.class).c(), container.h(wa.d_2.class), container.c(gb.g.class), (Executor) container.e(qualified));
        }
    }

    @Override
    public Object apply(Object obj) {
        try {
            switch (this.kind) {
                // Kind 9: target is the backend, and obj is the request, holding the URL in a, the
                // value to encode in b and an optional API key in c.
                case 9: {
                    p6.c_2 backend = (p6.c_2) this.target;
                    p6.c_2.a_2 request = (p6.c_2.a_2) obj;
                    backend.getClass();
                    URL url = request.a;
                    String requestTag = v6.a_2.c("CctTransportBackend");
                    // 4 is Log.INFO; the URL is logged only when that level is enabled for the
                    // tag.
                    if (Log.isLoggable(requestTag, 4)) {
                        Log.i(requestTag, String.format("Making request to: %s", url));
                    }
                    HttpURLConnection httpURLConnection = (HttpURLConnection) request.a.openConnection();
                    // The connect timeout is fixed at 30 seconds; the read timeout comes from
                    // backend.g.
                    httpURLConnection.setConnectTimeout(30000);
                    httpURLConnection.setReadTimeout(backend.g);
                    httpURLConnection.setDoOutput(true);
                    // Redirects are not followed here: 301, 302 and 307 go back to the caller with
                    // the Location URL, further below.
                    httpURLConnection.setInstanceFollowRedirects(false);
                    httpURLConnection.setRequestMethod("POST");
                    httpURLConnection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.9"));
                    httpURLConnection.setRequestProperty("Content-Encoding", "gzip");
                    httpURLConnection.setRequestProperty("Content-Type", "application/json");
                    httpURLConnection.setRequestProperty("Accept-Encoding", "gzip");
                    String apiKey = request.c;
                    // The API key header is sent only when the request carries a key.
                    if (apiKey != null) {
                        httpURLConnection.setRequestProperty("X-Goog-Api-Key", apiKey);
                    }
                    // These nested tries work like try-with-resources. The gzip stream closes
                    // before the raw output stream, so its trailer is written. A close failure
                    // during an error is attached as suppressed instead of hiding the first error.
                    try {
                        OutputStream outputStream = httpURLConnection.getOutputStream();
                        try {
                            GZIPOutputStream gzipOutputStream = new GZIPOutputStream(outputStream);
                            try {
                                backend.a.a(request.b, new BufferedWriter(new OutputStreamWriter(gzipOutputStream)));
                            } catch (Throwable encodeError) {
                                try {
                                    gzipOutputStream.close();
                                } catch (Throwable closeError) {
                                    encodeError.addSuppressed(closeError);
                                }
                                throw encodeError;
                            }
                            gzipOutputStream.close();
                        } catch (Throwable streamError) {
                            if (outputStream != null) {
                                try {
                                    outputStream.close();
                                } catch (Throwable closeError) {
                                    streamError.addSuppressed(closeError);
                                }
                            }
                            throw streamError;
                        }
                        if (outputStream != null) {
                            outputStream.close();
                        }
                    } catch (ConnectException | UnknownHostException connectError) {
                        v6.a_2.b("CctTransportBackend", "Couldn't open connection, returning with 500", connectError);
                        return new p6.c_2.b_2(500, null, 0L);
                    } catch (EncodingException | IOException encodingError) {
                        v6.a_2.b("CctTransportBackend", "Couldn't encode request, returning with 400", encodingError);
                        return new p6.c_2.b_2(400, null, 0L);
                    }
                    // Reading the status can itself throw IOException; that exception leaves apply
                    // unchanged through the outer catch.
                    int responseCode = httpURLConnection.getResponseCode();
                    Integer statusCode = Integer.valueOf(responseCode);
                    String statusTag = v6.a_2.c("CctTransportBackend");
                    if (Log.isLoggable(statusTag, 4)) {
                        Log.i(statusTag, String.format("Status Code: %d", statusCode));
                    }
                    v6.a_2.a(httpURLConnection.getHeaderField("Content-Type"), "CctTransportBackend", "Content-Type: %s");
                    v6.a_2.a(httpURLConnection.getHeaderField("Content-Encoding"), "CctTransportBackend", "Content-Encoding: %s");
                    // Example: 404 returns (404, null, 0), 200 goes on to read the body, and 302
                    // skips to the Location branch.
                    if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
                        if (responseCode != 200) {
                            return new p6.c_2.b_2(responseCode, null, 0L);
                        }
                        InputStream inputStream = httpURLConnection.getInputStream();
                        p6.c_2.b_2 response;
                        try {
                            // The body is decompressed only when the response declares gzip
                            // encoding; otherwise it is read as is.
                            InputStream responseStream = "gzip".equals(httpURLConnection.getHeaderField("Content-Encoding")) ? new GZIPInputStream(inputStream) : inputStream;
                            try {
                                // The response's third value is the a field of what q6.n_2.a
                                // parses from the body.
                                response = new p6.c_2.b_2(responseCode, null, q6.n_2.a(new BufferedReader(new InputStreamReader(responseStream))).a);
                            } catch (Throwable readError) {
                                if (responseStream != null) {
                                    try {
                                        responseStream.close();
                                    } catch (Throwable closeError) {
                                        readError.addSuppressed(closeError);
                                    }
                                }
                                throw readError;
                            }
                            if (responseStream != null) {
                                responseStream.close();
                            }
                        } catch (Throwable inputError) {
                            if (inputStream != null) {
                                try {
                                    inputStream.close();
                                } catch (Throwable closeError) {
                                    inputError.addSuppressed(closeError);
                                }
                            }
                            throw inputError;
                        }
                        if (inputStream != null) {
                            inputStream.close();
                        }
                        return response;
                    }
                    String location = httpURLConnection.getHeaderField("Location");
                    // A Location header that can't be parsed as a URL throws
                    // MalformedURLException, which apply rethrows.
                    return new p6.c_2.b_2(responseCode, new URL(location), 0L);
                }
                // Kind 11: for each cursor row, column 0 is a count and column 1 a log source.
                // Both are passed with reason MESSAGE_TOO_OLD to eventStore.h. An empty cursor
                // makes no calls, and the branch returns null.
                case 11: {
                    y6.r eventStore = (y6.r) this.target;
                    Cursor cursor = (Cursor) obj;
                    o6.b_2 encoding = y6.r.u;
                    eventStore.getClass();
                    while (cursor.moveToNext()) {
                        int count = cursor.getInt(0);
                        String logSource = cursor.getString(1);
                        eventStore.h(count, u6.c_2.a_2.MESSAGE_TOO_OLD, logSource);
                    }
                    return null;
                }
                // Any other kind: target is the logger and obj a session event. hb.s_2.a encodes
                // the event into a string, which is logged at debug level and returned as bytes in
                // the charset qe.a_2.b.
                default: {
                    hb.j_2 logger = (hb.j_2) this.target;
                    hb.r sessionEvent = (hb.r) obj;
                    logger.getClass();
                    ta.d_2 encoder = hb.s_2.a;
                    encoder.getClass();
                    StringWriter writer = new StringWriter();
                    try {
                        encoder.a(sessionEvent, writer);
                    } catch (IOException ignored) {
                        // a StringWriter does not fail on write
                    }
                    String encoded = writer.toString();
                    je.j_2.e(encoded, "SessionEvents.SESSION_EVENT_ENCODER.encode(value)");
                    Log.d("EventGDTLogger", "Session Event: ".concat(encoded));
                    byte[] bytes = encoded.getBytes(qe.a_2.b);
                    je.j_2.e(bytes, "this as java.lang.String).getBytes(charset)");
                    return bytes;
                }
            }
        } catch (Throwable thrown) {
            // An exception from any branch, checked or not, leaves through here as the original
            // object, without wrapping.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Calls d on the target's i and returns null; kind is not consulted.
     */
    @Override
    public Object d() {
        ((x6.k_2) this.target).i.d();
        return null;
    }

    @Override
    public Object e(m8.g task) {
        switch (this.kind) {
            // Kind 14: counts the latch down whatever the task's outcome, releasing a thread that
            // waits on it when this callback runs.
            case 14: {
                CountDownLatch countDownLatch = (CountDownLatch) this.target;
                ExecutorService executorService = q0_2.a;
                countDownLatch.countDown();
                return null;
            }
            // Otherwise the task's outcome is copied to the completion source. When task.n() is
            // true, task.j() goes to c; else a non-null task.i() goes to b; if neither holds,
            // nothing is set.
            default: {
                m8.h_2 completionSource = (m8.h_2) this.target;
                ExecutorService executorService = q0_2.a;
                if (task.n()) {
                    completionSource.c(task.j());
                } else if (task.i() != null) {
                    completionSource.b(task.i());
                }
                return null;
            }
        }
    }

    /**
     * Logs at debug level (3) when that level is enabled, then stores the provider's current value
     * in nativeComponent.b, replacing what it held.
     */
    @Override
    public void f(ya.b_2 provider) {
        ea.b_2 nativeComponent = (ea.b_2) this.target;
        nativeComponent.getClass();
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null);
        }
        ea.a_2 component = (ea.a_2) provider.get();
        nativeComponent.b.set(component);
    }

    /**
     * Forwards the exception to the subject's onError.
     */
    @Override
    public void g(Exception exc) {
        vd.b_2 subject = (vd.b_2) this.target;
        je.j_2.f(subject, "$subject");
        je.j_2.f(exc, "it");
        subject.onError(exc);
    }

    /**
     * The check, the add to proxy.c and the call to proxy.b.h all run while holding the proxy's
     * monitor, so they all see the same proxy.b. The handler is kept in proxy.c only while proxy.b
     * is a ga.c_2.
     */
    @Override
    public void h(ga.a_2 handler) {
        da.a_2 proxy = (da.a_2) this.target;
        synchronized (proxy) {
            if (proxy.b instanceof ga.c_2) {
                proxy.c.add(handler);
            }
            proxy.b.h(handler);
        }
    }

    @Override
    public void onChanged(Object obj) {
        switch (this.kind) {
            // Kinds 0 and 1 share the same logic. A null result does nothing; otherwise the
            // account is marked saved and PreferenceActivity opens with the activity's
            // fromOnBoarding flag under FROM_ON_BOARDING.
            case 0: {
                CompleteAccountActivity completeAccountActivity = (CompleteAccountActivity) this.target;
                String result = (String) obj;
                int flag = CompleteAccountActivity.DEFAULT_FLAG;
                if (result == null) {
                    completeAccountActivity.getClass();
                    return;
                }
                completeAccountActivity.accountHelper.onAccountSaved();
                boolean fromOnBoarding = completeAccountActivity.fromOnBoarding;
                int preferenceCode = PreferenceActivity.DEFAULT_CODE;
                Intent intent = new Intent(completeAccountActivity, PreferenceActivity.class);
                intent.putExtra("FROM_ON_BOARDING", fromOnBoarding);
                completeAccountActivity.startActivity(intent);
                return;
            }
            case 1: {
                CreateAccountActivity createAccountActivity = (CreateAccountActivity) this.target;
                String result = (String) obj;
                int mode = CreateAccountActivity.MODE_DEFAULT;
                if (result == null) {
                    createAccountActivity.getClass();
                    return;
                }
                createAccountActivity.accountHelper.onAccountSaved();
                boolean fromOnBoarding = createAccountActivity.fromOnBoarding;
                int preferenceCode = PreferenceActivity.DEFAULT_CODE;
                Intent intent = new Intent(createAccountActivity, PreferenceActivity.class);
                intent.putExtra("FROM_ON_BOARDING", fromOnBoarding);
                createAccountActivity.startActivity(intent);
                return;
            }
            case 2:
                ChangePasswordActivity.onLoadingChanged((ChangePasswordActivity) this.target, (Boolean) obj);
                return;
            // True shows a progress dialog and keeps it in loadingDialog; false or null dismisses
            // the kept dialog, if there is one.
            case 3: {
                PreferenceActivity preferenceActivity = (PreferenceActivity) this.target;
                Boolean bool = (Boolean) obj;
                if (bool != null) {
                    int preferenceCode = PreferenceActivity.DEFAULT_CODE;
                    preferenceActivity.getClass();
                    if (bool.booleanValue()) {
                        preferenceActivity.loadingDialog = new ProgressDialogBuilder(preferenceActivity).show();
                        return;
                    }
                }
                h.r loadingDialog = preferenceActivity.loadingDialog;
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                return;
            }
            case 4:
                SignInActivity.showErrorMessage((SignInActivity) this.target, (Message) obj);
                return;
            case 5:
                CouponFragment.animateCouponItem((CouponFragment) this.target, (Coupon) obj);
                return;
            // Any other kind: shows a short toast only when the message and its description are
            // both non-null.
            default: {
                CouponDetailActivity couponDetailActivity = (CouponDetailActivity) this.target;
                Message message = (Message) obj;
                int detailCode = CouponDetailActivity.DEFAULT_CODE;
                couponDetailActivity.getClass();
                if (message != null && message.getDescription(couponDetailActivity) != null) {
                    Toast.makeText(couponDetailActivity, message.getDescription(couponDetailActivity), 0).show();
                }
                return;
            }
        }
    }

    /**
     * Refreshes the flyer fragment. More than one flyer shows the list, for example with 3 flyers;
     * with 0 or 1 the list is hidden by passing false. In either case the views are then updated
     * and the screen is tracked.
     */
    @Override
    public void run() {
        FlyerNavigationFragment fragment = (FlyerNavigationFragment) this.target;
        int fragmentCode = FlyerNavigationFragment.DEFAULT_CODE;
        je.j_2.f(fragment, "this$0");
        // The pending task is cleared first, so the fragment no longer refers to this runnable
        // once it has run.
        fragment.pendingTask = null;
        List<Flyer> flyers = fragment.getFlyerSource().getFlyers();
        int size = flyers.size();
        boolean hasMultipleFlyers = true;
        if (size <= 1) {
            hasMultipleFlyers = false;
        }
        if (hasMultipleFlyers) {
            fragment.showFlyerList(flyers);
        } else {
            fragment.setFlyerListVisible(hasMultipleFlyers);
        }
        fragment.updateViews();
        AnalyticsHelper.trackScreen(fragment, "FlyerFragment_current");
    }

    // Rethrows checked exceptions that apply(Object) cannot declare.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the type variable is erased and so checks nothing. The original throwable is
        // thrown and the method never returns normally, which lets callers write throw
        // sneakyThrow(...) to satisfy the compiler.
        throw (T) thrown;
    }
}
