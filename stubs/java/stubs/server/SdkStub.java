// Local stand-in for the chain's servers, for tests and the start command: identity and analytics.
package stubs.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.UUID;

import stubs.server.StubServer.Req;
import stubs.server.StubServer.Resp;

/**
 * Plain stand-ins; the server records every request (StubServer.received()).
 * Identity (/identity/, any path): answers DIIdentityResponseDTO, {"Success": true}.
 * Analytics (/analytics/..., e.g. /analytics/webservices/ofc4/mobile.ashx?method=GetGuid): answers
 * {"ErrorCode": "0", "ErrorMessage": ""}, plus "Guid" for GetGuid and UpdateContact (the request's
 * Guid when it has one, else a new one).
 */
final class SdkStub {

    Resp identity(Req r) {
        JsonObject o = new JsonObject();
        o.addProperty("Success", true);
        return Resp.json(200, o);
    }

    Resp analytics(Req r) {
        String method = r.params.getOrDefault("method", "");
        JsonObject o = new JsonObject();
        if (!r.path.endsWith("mobile.ashx")) {
            o.addProperty("ErrorCode", "404");
            o.addProperty("ErrorMessage", "Unknown path " + r.path);
            return Resp.json(404, o);
        }
        switch (method) {
            case "GetGuid", "UpdateContact" -> {
                o.addProperty("ErrorCode", "0");
                o.addProperty("ErrorMessage", "");
                o.addProperty("Guid", guid(r.body));
            }
            case "SetToken", "TrackApplicationLaunches", "TrackPushReceptions" -> {
                o.addProperty("ErrorCode", "0");
                o.addProperty("ErrorMessage", "");
            }
            default -> {
                o.addProperty("ErrorCode", "400");
                o.addProperty("ErrorMessage", "Unknown method " + method);
                return Resp.json(400, o);
            }
        }
        return Resp.json(200, o);
    }

    private static String guid(String body) {
        try {
            JsonObject b = JsonParser.parseString(body).getAsJsonObject();
            if (b.has("Guid") && b.get("Guid").isJsonPrimitive() && !b.get("Guid").getAsString().isEmpty()) {
                return b.get("Guid").getAsString();
            }
        } catch (RuntimeException ignored) {
            // Not JSON: a new guid.
        }
        return UUID.randomUUID().toString();
    }
}
