// Local stand-in for the chain's servers, for tests and the start command: the REST API.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import stubs.server.StubServer.HttpError;
import stubs.server.StubServer.Req;
import stubs.server.StubServer.Resp;

/**
 * The paths of app.network.FoodBasicsApi, relative to /api/v2/. Calls for a user carry
 * "Authorization: Bearer TOKEN"; a token comes from POST me, login, login/refresh or
 * login/social/facebook. Errors answer {"errorCode": N, "errorDescription": "..."}, with the codes
 * of the app's MessageCode where one fits (422004 e-mail taken, 422001 bad e-mail, 404003 unknown
 * store, 409001 coupon limit reached).
 */
final class RestApi {

    private static final class Account {
        String email;
        String password;
        String facebookId;
        long registeredAccountId;
        boolean newsletter;
        JsonObject profile = new JsonObject();
        final Map<String, String> clipped = new LinkedHashMap<>(); // metroCouponId -> xcCommerceCouponId
        final Set<String> burned = new HashSet<>(); // metroCouponIds used at the checkout
    }

    /** Profile keys the app may set; email, clientCode, registeredAccountId stay server-side. */
    private static final List<String> PROFILE_KEYS = List.of("legalAccept", "name", "surname", "postalCode", "optinEreceipt", "storeId");

    private static final DateTimeFormatter HTTP_DATE = DateTimeFormatter.ofPattern("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);

    private final JsonObject config;
    private final Instant configModified;
    private final String productFinderUrl;
    /** Apps whose User-Agent version is older get 403 with errorCode 403001 (update required). */
    String minimumAppVersion;
    private final Set<String> contestCodes = new HashSet<>();
    private final JsonArray stores;
    private final Instant storesModified;
    private final JsonArray banners;
    private final Map<String, JsonObject> coupons = new LinkedHashMap<>();
    private final Map<String, Account> accounts = new LinkedHashMap<>(); // lower-case e-mail -> account
    private final Map<String, Account> tokens = new HashMap<>();
    private long nextAccountId = 5001;

    RestApi(StubServer server) {
        JsonObject c = server.dataJson("config.json");
        config = c.getAsJsonObject("config");
        configModified = Instant.parse(c.get("lastModified").getAsString());
        productFinderUrl = c.get("productFinderUrl").getAsString();
        minimumAppVersion = c.get("minimumAppVersion").getAsString();
        c.getAsJsonArray("contestCodes").forEach(e -> contestCodes.add(e.getAsString().toUpperCase(Locale.ROOT)));
        JsonObject s = server.dataJson("stores.json");
        stores = s.getAsJsonArray("stores");
        storesModified = Instant.parse(s.get("lastModified").getAsString());
        banners = server.dataJson("banners.json").getAsJsonArray("banners");
        server.dataJson("coupons.json").getAsJsonArray("coupons")
                .forEach(e -> coupons.put(e.getAsJsonObject().get("id").getAsString(), e.getAsJsonObject()));
        for (JsonElement e : server.dataJson("accounts.json").getAsJsonArray("accounts")) {
            JsonObject o = e.getAsJsonObject();
            Account a = new Account();
            a.email = o.get("email").getAsString();
            a.password = o.get("password").getAsString();
            a.registeredAccountId = o.get("registeredAccountId").getAsLong();
            a.newsletter = o.get("newsletter").getAsBoolean();
            a.profile = o.getAsJsonObject("profile");
            o.getAsJsonArray("clipped").forEach(id -> a.clipped.put(id.getAsString(), xcId(a, id.getAsString())));
            if (o.has("burned")) o.getAsJsonArray("burned").forEach(id -> a.burned.add(id.getAsString()));
            accounts.put(key(a.email), a);
            nextAccountId = Math.max(nextAccountId, a.registeredAccountId + 1);
        }
    }

    synchronized Resp handle(Req r) {
        requireVersion(r.header("User-Agent"));
        String[] p = r.path.split("/");
        String route = r.method + " " + r.path;
        switch (route) {
            case "POST me": return signUp(r);
            case "GET me": return Resp.json(200, accountInfo(required(r), !"false".equals(r.params.get("newsletterSubscription"))));
            case "PUT me": return updateAccount(required(r), r.json(), token(r));
            case "DELETE me": return deleteAccount(required(r));
            case "PUT me/store": return updateStore(required(r), r.json(), token(r));
            case "POST login": return login(r.json());
            case "POST login/refresh": return refresh(r);
            case "POST login/social/facebook": return facebook(r);
            case "POST login/recover": return recover(r.json());
            case "GET config": return modifiedSince(r, configModified, config);
            case "GET store": return modifiedSince(r, storesModified, stores);
            case "GET content/banner": return Resp.json(200, banners);
            case "GET coupons/v2": return Resp.json(200, couponList(optional(r)));
            case "GET coupons/totalamount": return totalAmount(optional(r));
            case "POST contest": return contest(r);
            default: break;
        }
        if (r.method.equals("GET") && p.length == 3 && p[0].equals("store") && p[2].equals("product-finder-webview-url")) {
            return productFinder(p[1], r.params.getOrDefault("os", ""));
        }
        if (r.method.equals("POST") && p.length == 2 && p[0].equals("coupons")) {
            return clip(required(r), p[1]);
        }
        if (r.method.equals("DELETE") && p.length == 3 && p[0].equals("coupons")) {
            return unclip(required(r), p[1], p[2]);
        }
        throw new HttpError(404, 404000, "No such endpoint: " + route);
    }

    /** The app's User-Agent reads "App-NAME/Android/VERSION/MODEL&OS". */
    private void requireVersion(String userAgent) {
        String[] parts = userAgent == null ? new String[0] : userAgent.split("/");
        if (parts.length < 3 || !parts[0].startsWith("App-")) return;
        String[] have = parts[2].split("\\.");
        String[] need = minimumAppVersion.split("\\.");
        for (int i = 0; i < Math.max(have.length, need.length); i++) {
            int h = i < have.length && have[i].matches("\\d+") ? Integer.parseInt(have[i]) : 0;
            int n = i < need.length ? Integer.parseInt(need[i]) : 0;
            if (h != n) {
                if (h < n) throw new HttpError(403, 403001, "Version " + minimumAppVersion + " or later is required");
                return;
            }
        }
    }

    // ---- accounts and tokens

    private Resp signUp(Req r) {
        JsonObject body = r.json();
        JsonObject creds = obj(body, body.has("credentials") ? "credentials" : "newCredentials");
        JsonObject profile = obj(body, "profile");
        String email = str(creds, "username");
        if (email == null) email = str(profile, "email");
        email = email == null ? "" : email.trim();
        String password = str(creds, "password");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new HttpError(400, 422001, "Invalid e-mail");
        if (password == null || password.isEmpty()) throw new HttpError(400, 400001, "Password required");
        if (accounts.containsKey(key(email))) throw new HttpError(400, 422004, "An account already exists for this e-mail");
        Account a = new Account();
        a.email = email;
        a.password = password;
        a.registeredAccountId = nextAccountId++;
        a.newsletter = bool(obj(body, "newsletterSubscription"), "subscribed");
        a.profile.addProperty("clientCode", String.format("%012d", 400000000000L + a.registeredAccountId));
        a.profile.addProperty("emailProtected", false);
        a.profile.addProperty("storeId", 0);
        copyProfile(profile, a);
        accounts.put(key(email), a);
        return tokenResp(a);
    }

    private Resp login(JsonObject body) {
        Account a = accounts.get(key(str(body, "username")));
        if (a == null || a.password == null || !a.password.equals(str(body, "password"))) {
            throw new HttpError(403, 403010, "Wrong e-mail or password");
        }
        return tokenResp(a);
    }

    /** The answer carries a new token; the one it replaces keeps working. */
    private Resp refresh(Req r) {
        Account a = required(r);
        return tokenResp(a);
    }

    /** Plain stand-in: the body is recorded by the server; one account per Facebook id. */
    private Resp facebook(Req r) {
        if (r.body.isBlank()) throw new HttpError(400, 400000, "Empty body");
        JsonObject body;
        try {
            body = JsonParser.parseString(r.body).getAsJsonObject();
        } catch (RuntimeException e) {
            body = new JsonObject();
        }
        String fbId = null;
        for (String k : List.of("userId", "id", "accessToken", "token")) {
            if (fbId == null) fbId = str(body, k);
        }
        if (fbId == null) fbId = Integer.toHexString(r.body.hashCode());
        for (Account a : accounts.values()) {
            if (fbId.equals(a.facebookId)) return tokenResp(a);
        }
        Account a = new Account();
        a.facebookId = fbId;
        a.email = str(body, "email") != null ? str(body, "email") : "fb-" + fbId.hashCode() + "@facebook.example";
        if (accounts.containsKey(key(a.email))) {
            accounts.get(key(a.email)).facebookId = fbId;
            return tokenResp(accounts.get(key(a.email)));
        }
        a.registeredAccountId = nextAccountId++;
        a.profile.addProperty("clientCode", String.format("%012d", 400000000000L + a.registeredAccountId));
        a.profile.addProperty("emailProtected", false);
        a.profile.addProperty("storeId", 0);
        accounts.put(key(a.email), a);
        return tokenResp(a);
    }

    private Resp recover(JsonObject body) {
        String email = str(body, "email");
        if (email == null) email = str(body, "username");
        if (!accounts.containsKey(key(email))) throw new HttpError(404, 404001, "No account for this e-mail");
        return Resp.json(200, new JsonObject());
    }

    /** A body with oldCredentials/newCredentials changes the password; any other body updates the account. */
    private Resp updateAccount(Account a, JsonObject body, String token) {
        if (body.has("oldCredentials") || body.has("newCredentials")) {
            String current = str(obj(body, "oldCredentials"), "password");
            String next = str(obj(body, "newCredentials"), "password");
            if (a.password == null || !a.password.equals(current)) throw new HttpError(403, 403011, "Current password is wrong");
            if (next == null || next.isEmpty()) throw new HttpError(400, 400001, "New password required");
            a.password = next;
            return tokenResp(a, token);
        }
        JsonObject profile = obj(body, "profile");
        String email = str(profile, "email");
        if (email != null && !key(email).equals(key(a.email))) {
            if (accounts.containsKey(key(email))) throw new HttpError(400, 422004, "An account already exists for this e-mail");
            accounts.remove(key(a.email));
            a.email = email.trim();
            accounts.put(key(a.email), a);
        }
        if (profile.has("storeId") && profile.get("storeId").getAsInt() > 0) store(profile.get("storeId").getAsInt());
        if (body.has("newsletterSubscription")) a.newsletter = bool(obj(body, "newsletterSubscription"), "subscribed");
        copyProfile(profile, a);
        return tokenResp(a, token);
    }

    private Resp updateStore(Account a, JsonObject body, String token) {
        int storeId = body.has("storeId") ? body.get("storeId").getAsInt() : 0;
        store(storeId);
        a.profile.addProperty("storeId", storeId);
        return tokenResp(a, token);
    }

    private Resp deleteAccount(Account a) {
        accounts.remove(key(a.email));
        tokens.values().removeIf(x -> x == a);
        return Resp.json(204, null);
    }

    private JsonObject accountInfo(Account a, boolean withNewsletter) {
        JsonObject out = new JsonObject();
        if (withNewsletter) {
            JsonObject n = new JsonObject();
            n.addProperty("subscribed", a.newsletter);
            out.add("newsletterSubscription", n);
        }
        JsonObject profile = a.profile.deepCopy();
        profile.addProperty("email", a.email);
        profile.addProperty("registeredAccountId", a.registeredAccountId);
        out.add("profile", profile);
        return out;
    }

    private static void copyProfile(JsonObject from, Account a) {
        for (String k : PROFILE_KEYS) {
            if (from.has(k) && !from.get(k).isJsonNull()) a.profile.add(k, from.get(k).deepCopy());
        }
    }

    private Resp tokenResp(Account a) {
        String t = "tok-" + UUID.randomUUID();
        tokens.put(t, a);
        return tokenResp(a, t);
    }

    private static Resp tokenResp(Account a, String token) {
        JsonObject o = new JsonObject();
        o.addProperty("token", token);
        o.addProperty("storeId", a.profile.has("storeId") ? a.profile.get("storeId").getAsInt() : 0);
        return Resp.json(200, o);
    }

    private static String token(Req r) {
        String h = r.header("Authorization");
        if (h == null) return null;
        h = h.trim();
        if (h.regionMatches(true, 0, "Bearer", 0, 6)) h = h.substring(6).trim();
        return h.isEmpty() || h.equals("null") ? null : h;
    }

    /** No token gives null; an unknown token gives 401. */
    private Account optional(Req r) {
        String t = token(r);
        if (t == null) return null;
        Account a = tokens.get(t);
        if (a == null) throw new HttpError(401, 401000, "Unknown or expired token");
        return a;
    }

    private Account required(Req r) {
        Account a = optional(r);
        if (a == null) throw new HttpError(401, 401000, "Authorization required");
        return a;
    }

    // ---- config, stores, contest

    /** 304 when If-Modified-Since is at or after the data's timestamp; else the data with Last-Modified. */
    private static Resp modifiedSince(Req r, Instant modified, JsonElement data) {
        String ims = r.header("If-Modified-Since");
        if (ims != null) {
            try {
                Instant since = ZonedDateTime.parse(ims.trim(), DateTimeFormatter.RFC_1123_DATE_TIME).toInstant();
                if (!since.isBefore(modified.truncatedTo(java.time.temporal.ChronoUnit.SECONDS))) {
                    return new Resp(304, null, "", Map.of("Last-Modified", httpDate(modified)));
                }
            } catch (DateTimeParseException ignored) {
                // An unreadable date counts as none.
            }
        }
        return new Resp(200, data.toString(), "application/json; charset=utf-8", Map.of("Last-Modified", httpDate(modified)));
    }

    private static String httpDate(Instant t) {
        return HTTP_DATE.format(t.atOffset(ZoneOffset.UTC));
    }

    private JsonObject store(int id) {
        for (JsonElement e : stores) {
            if (e.getAsJsonObject().get("id").getAsLong() == id) return e.getAsJsonObject();
        }
        throw new HttpError(404, 404003, "Store not found: " + id);
    }

    private Resp productFinder(String id, String os) {
        int storeId;
        try {
            storeId = Integer.parseInt(id);
        } catch (NumberFormatException e) {
            throw new HttpError(404, 404003, "Store not found: " + id);
        }
        JsonObject s = store(storeId);
        JsonObject o = new JsonObject();
        o.addProperty("webviewUrl", productFinderUrl.replace("{storeId}", String.valueOf(storeId))
                .replace("{branchCode}", s.get("branchCode").getAsString()).replace("{os}", os));
        return Resp.json(200, o);
    }

    private Resp contest(Req r) {
        optional(r);
        JsonObject body = r.json();
        String email = str(body, "email");
        String code = str(body, "contestEntryCode");
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new HttpError(422, 422001, "Invalid e-mail");
        if (code == null || !contestCodes.contains(code.trim().toUpperCase(Locale.ROOT))) {
            throw new HttpError(400, 400002, "Invalid contest entry code");
        }
        return Resp.json(200, null);
    }

    // ---- coupons

    private JsonObject couponList(Account a) {
        JsonArray list = new JsonArray();
        for (JsonObject c : coupons.values()) {
            if (!expired(c)) list.add(couponJson(c, a));
        }
        JsonObject out = new JsonObject();
        out.addProperty("totalAmountClippedCoupons", a == null ? 0f : clippedTotal(a));
        out.add("coupons", list);
        return out;
    }

    /**
     * The total of the coupons on offer, which the app shows as what can be saved (the coupon list
     * gives a signed-in user's clipped total).
     */
    private Resp totalAmount(Account a) {
        float total = 0;
        for (JsonObject c : coupons.values()) {
            if (!expired(c)) total += c.get("valueInCents").getAsInt() / 100f;
        }
        JsonObject o = new JsonObject();
        o.addProperty("totalAmount", total);
        return Resp.json(200, o);
    }

    private Resp clip(Account a, String id) {
        JsonObject c = coupons.get(id);
        if (c == null || expired(c)) throw new HttpError(404, 404002, "Coupon not found: " + id);
        if (!a.clipped.containsKey(id)) {
            if (limitReached(c)) throw new HttpError(409, 409001, "Coupon no longer available");
            a.clipped.put(id, xcId(a, id));
        }
        JsonObject o = new JsonObject();
        o.addProperty("xcCommerceCouponId", a.clipped.get(id));
        return Resp.json(200, o);
    }

    private Resp unclip(Account a, String id, String xcId) {
        if (!xcId.equals(a.clipped.get(id))) throw new HttpError(404, 404002, "Coupon not clipped: " + id);
        a.clipped.remove(id);
        return Resp.json(204, null);
    }

    private JsonObject couponJson(JsonObject c, Account a) {
        JsonObject o = new JsonObject();
        c.entrySet().forEach(e -> {
            if (!e.getKey().startsWith("_")) o.add(e.getKey(), e.getValue().deepCopy());
        });
        String xc = a == null ? null : a.clipped.get(c.get("id").getAsString());
        if (xc != null) o.addProperty("xcCommerceCouponId", xc);
        if (a != null && a.burned.contains(c.get("id").getAsString())) o.addProperty("burned", true);
        o.addProperty("limitReached", xc == null && limitReached(c));
        return o;
    }

    /** A coupon with a clip limit ("_clipLimit" in the data) is out once that many accounts clipped it. */
    private boolean limitReached(JsonObject c) {
        if (!c.has("_clipLimit") || !c.get("couponWithClipLimit").getAsBoolean()) return false;
        String id = c.get("id").getAsString();
        return accounts.values().stream().filter(x -> x.clipped.containsKey(id)).count() >= c.get("_clipLimit").getAsInt();
    }

    private float clippedTotal(Account a) {
        int cents = 0;
        for (String id : a.clipped.keySet()) {
            JsonObject c = coupons.get(id);
            if (c != null && !expired(c)) cents += c.get("valueInCents").getAsInt();
        }
        return cents / 100f;
    }

    private static boolean expired(JsonObject c) {
        return LocalDate.parse(c.get("validityEnd").getAsString().substring(0, 10))
                .isBefore(LocalDate.now(ZoneId.of("America/Toronto")));
    }

    private static String xcId(Account a, String metroCouponId) {
        return "XC" + a.registeredAccountId + "-" + metroCouponId;
    }

    // ---- JSON helpers

    private static String key(String email) {
        return email == null ? "" : email.trim().toLowerCase(Locale.ROOT);
    }

    private static JsonObject obj(JsonObject o, String k) {
        return o != null && o.has(k) && o.get(k).isJsonObject() ? o.getAsJsonObject(k) : new JsonObject();
    }

    private static String str(JsonObject o, String k) {
        return o != null && o.has(k) && o.get(k).isJsonPrimitive() ? o.get(k).getAsString() : null;
    }

    private static boolean bool(JsonObject o, String k) {
        return o != null && o.has(k) && o.get(k).isJsonPrimitive() && o.get(k).getAsBoolean();
    }
}
