// Stand-in for the flyer SDK (not served by any registry): parses a flyer's page content (SFML).
package sfml;

import android.os.AsyncTask;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import storefront.ItemClipInfo;
import storefront.SourceItem;
import storefront.StoreState;

/**
 * Parses the SFML bytes a subclass puts in body (in doInBackground, before calling this one) and
 * reports the result on the main thread: the pages to m, a failure to t.
 */
public class SfmlTask extends AsyncTask<Void, Void, SfmlTask.SfmlDownloadTaskResult> {

    public interface SfmlTaskListener {
        /** The content is parsed. */
        void m(StoreState store);

        /** The content could not be had or read. */
        void t(Exception error);
    }

    public static class SfmlDownloadTaskResult {
        public StoreState store;
        public Exception error;
    }

    private final SfmlTaskListener listener;
    protected byte[] body;

    public SfmlTask(SfmlTaskListener listener) {
        this.listener = listener;
    }

    @Override
    protected SfmlDownloadTaskResult doInBackground(Void... voids) {
        SfmlDownloadTaskResult result = new SfmlDownloadTaskResult();
        try {
            if (body == null) {
                throw new IOException("No page content");
            }
            result.store = parse(body);
        } catch (Exception e) {
            result.error = e;
        }
        return result;
    }

    @Override
    protected void onPostExecute(SfmlDownloadTaskResult result) {
        if (listener == null) {
            return;
        }
        if (result.error != null) {
            listener.t(result.error);
        } else {
            listener.m(result.store);
        }
    }

    /** Reads store-details (with its wayfinder delegates) and layout (its pages, tiles and items). */
    public static StoreState parse(byte[] content) throws Exception {
        XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
        parser.setInput(new ByteArrayInputStream(content), "UTF-8");
        StoreState store = new StoreState();
        StoreState.Page page = null;
        SourceItem item = null;
        String text = null;
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event == XmlPullParser.START_TAG) {
                text = null;
                switch (parser.getName()) {
                    case "store-details":
                        store.storeDetails = new StoreState.StoreDetails();
                        store.storeDetails.flyerId = parser.getAttributeValue(null, "flyer-id");
                        store.storeDetails.name = parser.getAttributeValue(null, "name");
                        break;
                    case "wayfinder":
                        if (store.storeDetails != null) {
                            store.storeDetails.wayfinder = new StoreState.Wayfinder();
                        }
                        break;
                    case "delegate":
                        if (store.storeDetails != null && store.storeDetails.wayfinder != null) {
                            StoreState.WayfinderDelegate delegate = new StoreState.WayfinderDelegate();
                            delegate.page = (int) number(parser, "page");
                            delegate.label = parser.getAttributeValue(null, "label");
                            store.storeDetails.wayfinder.delegates.add(delegate);
                        }
                        break;
                    case "layout":
                        store.storeLayout = new StoreState.StoreLayout();
                        store.storeLayout.width = number(parser, "width");
                        store.storeLayout.height = number(parser, "height");
                        break;
                    case "page":
                        page = new StoreState.Page();
                        page.number = (int) number(parser, "number");
                        page.width = number(parser, "width");
                        page.height = number(parser, "height");
                        if (store.storeLayout == null) {
                            throw new IOException("A page outside the layout");
                        }
                        store.storeLayout.pages.add(page);
                        break;
                    case "tile":
                        if (page != null) {
                            StoreState.Tile tile = new StoreState.Tile();
                            tile.x = number(parser, "x");
                            tile.y = number(parser, "y");
                            tile.width = number(parser, "width");
                            tile.height = number(parser, "height");
                            tile.imageUrl = parser.getAttributeValue(null, "image-url");
                            page.tiles.add(tile);
                        }
                        break;
                    case "item":
                        item = new SourceItem();
                        item.x = number(parser, "x");
                        item.y = number(parser, "y");
                        item.width = number(parser, "width");
                        item.height = number(parser, "height");
                        item.itemType = (int) number(parser, "item-type");
                        item.imageUrl = parser.getAttributeValue(null, "image-url");
                        if (page != null) {
                            page.items.add(item);
                        }
                        break;
                    case "clip":
                        if (item != null) {
                            item.clipInfo = new ItemClipInfo(Long.parseLong(parser.getAttributeValue(null, "id").trim()));
                        }
                        break;
                    default:
                        break;
                }
            } else if (event == XmlPullParser.TEXT) {
                text = parser.getText();
            } else if (event == XmlPullParser.END_TAG) {
                String value = text == null ? "" : text.trim();
                switch (parser.getName()) {
                    case "name":
                        if (item != null) item.name = value;
                        break;
                    case "pre-price":
                        if (item != null) item.prePrice = value;
                        break;
                    case "price":
                        if (item != null) item.price = value;
                        break;
                    case "sale-story":
                        if (item != null) item.saleStory = value;
                        break;
                    case "item":
                        item = null;
                        break;
                    case "page":
                        page = null;
                        break;
                    default:
                        break;
                }
                text = null;
            }
        }
        if (store.storeLayout == null) {
            throw new IOException("No layout in the page content");
        }
        return store;
    }

    private static float number(XmlPullParser parser, String name) {
        String value = parser.getAttributeValue(null, name);
        return value == null || value.trim().isEmpty() ? 0f : Float.parseFloat(value.trim());
    }
}
