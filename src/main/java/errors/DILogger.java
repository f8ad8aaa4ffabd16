package errors;

import android.util.Log;

import com.allara.foodbasics.model.Message;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import okhttp3.ResponseBody;
import retrofit2.HttpException;

/**
 * Turns a failed request into a Message: an HTTP error body {"errorCode", "errorDescription"}
 * gives its code and text; any other failure gives an empty message.
 */
public final class DILogger {
    private DILogger() {
    }

    public static Message toMessage(Throwable error) {
        if (error instanceof HttpException && ((HttpException) error).response() != null) {
            ResponseBody body = ((HttpException) error).response().errorBody();
            if (body != null) {
                try {
                    // string() reads the body, so it can be read only once; a body that is not a
                    // JSON object throws and falls through to the empty message.
                    JsonObject json = JsonParser.parseString(body.string()).getAsJsonObject();
                    // An absent or JSON-null field yields null rather than throwing.
                    String code = json.has("errorCode") && !json.get("errorCode").isJsonNull() ? json.get("errorCode").getAsString() : null;
                    String description = json.has("errorDescription") && !json.get("errorDescription").isJsonNull() ? json.get("errorDescription").getAsString() : null;
                    return new Message(code, description);
                } catch (Exception e) {
                    Log.e("DILogger", "Unreadable error body", e);
                }
            }
        }
        // Non-HTTP errors, missing bodies and unreadable bodies all end here.
        return new Message();
    }
}
