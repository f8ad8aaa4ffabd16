// Local stand-in for the chain's servers, for tests and the start command: the flyer API.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import stubs.server.StubServer.HttpError;
import stubs.server.StubServer.Req;
import stubs.server.StubServer.Resp;

/**
 * The paths of app.network.FlyerApi (snake_case JSON), for any API version:
 * /flyerkit/VERSION/publications/MERCHANT?store_code=..., /flyerkit/VERSION/publication/ID/products
 * ?display_type=1,5 and /flyerkit/VERSION/product/ID/. The access_token query parameter is only
 * recorded. A flyer's page content (its sfml_url) is served at /flyer-pages/ID.sfml.
 */
final class FlyerStub {

    private final StubServer server;
    private final JsonArray flyers;
    private final JsonArray products;

    FlyerStub(StubServer server) {
        this.server = server;
        JsonObject data = server.dataJson("flyers.json");
        flyers = data.getAsJsonArray("flyers");
        products = data.getAsJsonArray("products");
    }

    Resp handle(Req r) {
        if (!r.method.equals("GET")) throw new HttpError(405, 405000, "Only GET");
        String[] p = r.path.replaceAll("/+$", "").split("/"); // "", flyerkit|flyer-pages, ...
        if (p[1].equals("flyer-pages") && p.length == 3 && p[2].matches("\\d+\\.sfml")) {
            String id = p[2].substring(0, p[2].indexOf('.'));
            flyer(Integer.parseInt(id));
            return new Resp(200, server.data("flyer-" + id + ".sfml"), "application/xml; charset=utf-8", Map.of());
        }
        if (p.length == 5 && p[3].equals("publications")) {
            String storeCode = r.params.get("store_code");
            if (storeCode == null || storeCode.isEmpty()) throw new HttpError(400, 400000, "store_code required");
            JsonArray out = new JsonArray();
            for (JsonElement e : flyers) {
                if (e.getAsJsonObject().getAsJsonArray("_storeCodes").toString().contains("\"" + storeCode + "\"")) {
                    out.add(strip(e.getAsJsonObject()));
                }
            }
            return Resp.json(200, out);
        }
        if (p.length == 6 && p[3].equals("publication") && p[5].equals("products")) {
            int flyerId = number(p[4]);
            flyer(flyerId);
            Set<Integer> types = new HashSet<>();
            for (String t : r.params.getOrDefault("display_type", "").split(",")) {
                if (t.trim().matches("\\d+")) types.add(Integer.parseInt(t.trim()));
            }
            JsonArray out = new JsonArray();
            for (JsonElement e : products) {
                JsonObject o = e.getAsJsonObject();
                if (o.get("_flyerId").getAsInt() == flyerId
                        && (types.isEmpty() || types.contains(o.get("item_type").getAsInt()))) {
                    out.add(strip(o));
                }
            }
            return Resp.json(200, out);
        }
        if (p.length == 5 && p[3].equals("product")) {
            long id = number(p[4]);
            for (JsonElement e : products) {
                if (e.getAsJsonObject().get("id").getAsLong() == id) return Resp.json(200, strip(e.getAsJsonObject()));
            }
            throw new HttpError(404, 404000, "No product " + id);
        }
        throw new HttpError(404, 404000, "No such flyer path: " + r.path);
    }

    private JsonObject flyer(int id) {
        for (JsonElement e : flyers) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        }
        throw new HttpError(404, 404000, "No flyer " + id);
    }

    private static int number(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            throw new HttpError(404, 404000, "Not a number: " + s);
        }
    }

    /** Drops the server-side keys, which start with "_". */
    private static JsonObject strip(JsonObject o) {
        JsonObject out = new JsonObject();
        o.entrySet().forEach(e -> {
            if (!e.getKey().startsWith("_")) out.add(e.getKey(), e.getValue());
        });
        return out;
    }
}
