/*
 * A flyer product that is also a grocery item. It counts as being on the grocery list exactly when
 * the flyer product DAO holds a row with its id. toggleGroceryListState inserts or deletes that
 * row, update and removeFromList write through the same DAO, and getType classifies the product by
 * comparing its validity dates with the current time. Quantity, note, collected and timeStamps are
 * inherited fields, and the constructors and parcel code handle them together with the flyer
 * fields.
 */
package com.allara.foodbasics.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.allara.foodbasics.model.enums.GroceryItemType;

import java.util.Date;

import app.App;

/**
 * A product of the weekly flyer, as the flyer API sends it; one row of FLYER_PRODUCT while it is
 * on the grocery list.
 */
public class FlyerProduct extends GroceryItem implements Parcelable {
    /**
     * Boxed so it can be null. A null id is never on the list and goes into a parcel as a single 0
     * byte.
     */
    private Long id;
    private String name;
    private String description;
    private String prePriceText;
    private String priceText;
    private String postPriceText;
    private String saleStory;
    private String dollarsOff;
    private String percentOff;
    /**
     * Either validity bound may be null, which leaves that side unbounded in getType.
     */
    private Date validFrom;
    private Date validTo;
    /**
     * Used as the image source when imageUrl is null or empty.
     */
    private String images;
    private String imageUrl;
    private int page;
    private String disclaimerText;
    private float pageRelativeLeftOffset;
    private float pageRelativeTopOffset;
    private float width;
    private float height;
    private String webUrl;
    /**
     * Kept and parcelled as is; getType does not use it.
     */
    private int itemType;

    public FlyerProduct() {
    }

    /**
     * Takes every field in declaration order, with the four inherited grocery fields last.
     */
    public FlyerProduct(Long id, String name, String description, String prePriceText, String priceText, String postPriceText, String saleStory, String dollarsOff, String percentOff, Date validFrom, Date validTo, String images, String imageUrl, int page, String disclaimerText, float pageRelativeLeftOffset, float pageRelativeTopOffset, float width, float height, String webUrl, int itemType, int quantity, String note, boolean collected, long timeStamps) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.prePriceText = prePriceText;
        this.priceText = priceText;
        this.postPriceText = postPriceText;
        this.saleStory = saleStory;
        this.dollarsOff = dollarsOff;
        this.percentOff = percentOff;
        this.validFrom = validFrom;
        this.validTo = validTo;
        this.images = images;
        this.imageUrl = imageUrl;
        this.page = page;
        this.disclaimerText = disclaimerText;
        this.pageRelativeLeftOffset = pageRelativeLeftOffset;
        this.pageRelativeTopOffset = pageRelativeTopOffset;
        this.width = width;
        this.height = height;
        this.webUrl = webUrl;
        this.itemType = itemType;
        this.quantity = quantity;
        this.note = note;
        this.collected = collected;
        this.timeStamps = timeStamps;
    }

    protected FlyerProduct(Parcel in) {
        // A leading byte tells whether an id follows: 0 gives null, and any other value means the
        // next long is read.
        id = in.readByte() == 0 ? null : in.readLong();
        name = in.readString();
        description = in.readString();
        prePriceText = in.readString();
        priceText = in.readString();
        postPriceText = in.readString();
        saleStory = in.readString();
        dollarsOff = in.readString();
        percentOff = in.readString();
        long validFromTime = in.readLong();
        // -1 stands for a null date, matching writeToParcel.
        validFrom = validFromTime == -1 ? null : new Date(validFromTime);
        long validToTime = in.readLong();
        validTo = validToTime == -1 ? null : new Date(validToTime);
        images = in.readString();
        imageUrl = in.readString();
        page = in.readInt();
        disclaimerText = in.readString();
        pageRelativeLeftOffset = in.readFloat();
        pageRelativeTopOffset = in.readFloat();
        width = in.readFloat();
        height = in.readFloat();
        webUrl = in.readString();
        itemType = in.readInt();
        quantity = in.readInt();
        note = in.readString();
        // Any non-zero byte reads as true.
        collected = in.readByte() != 0;
        timeStamps = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here has to match the parcel constructor read by read, or every later
        // field shifts.
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(id);
        }
        dest.writeString(name);
        dest.writeString(description);
        dest.writeString(prePriceText);
        dest.writeString(priceText);
        dest.writeString(postPriceText);
        dest.writeString(saleStory);
        dest.writeString(dollarsOff);
        dest.writeString(percentOff);
        // A null date is written as -1 so that it reads back as null.
        dest.writeLong(validFrom == null ? -1 : validFrom.getTime());
        dest.writeLong(validTo == null ? -1 : validTo.getTime());
        dest.writeString(images);
        dest.writeString(imageUrl);
        dest.writeInt(page);
        dest.writeString(disclaimerText);
        dest.writeFloat(pageRelativeLeftOffset);
        dest.writeFloat(pageRelativeTopOffset);
        dest.writeFloat(width);
        dest.writeFloat(height);
        dest.writeString(webUrl);
        dest.writeInt(itemType);
        dest.writeInt(quantity);
        dest.writeString(note);
        dest.writeByte((byte) (collected ? 1 : 0));
        dest.writeLong(timeStamps);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FlyerProduct> CREATOR = new Creator<FlyerProduct>() {
        @Override
        public FlyerProduct createFromParcel(Parcel in) {
            return new FlyerProduct(in);
        }

        @Override
        public FlyerProduct[] newArray(int size) {
            return new FlyerProduct[size];
        }
    };

    /** True while the product is stored in the grocery list (FLYER_PRODUCT). */
    public boolean isAddedToList() {
        // Queries the DAO on each call, on the calling thread, so a row deleted elsewhere reads as
        // not added.
        return id != null && App.instance.getFlyerProductDao().load(id) != null;
    }

    /** Adds the product to the grocery list, or takes it off when it is already there. */
    public void toggleGroceryListState() {
        // Example: a product not on the list with quantity 0 is stored with quantity 1, not
        // collected, stamped with the current time; with quantity 3 it keeps 3.
        if (isAddedToList()) {
            removeFromList();
        } else {
            if (quantity < 1) {
                quantity = 1;
            }
            collected = false;
            timeStamps = System.currentTimeMillis();
            // insertOrReplace overwrites any row that has the same id.
            App.instance.getFlyerProductDao().insertOrReplace(this);
        }
        notifyChange();
    }

    /**
     * The price with its texts around it ("2 / $5.00 ea."); on one line when compact, the
     * texts before and after the price on lines of their own otherwise.
     */
    public String getPriceString(Context context, boolean compact) {
        String separator = compact ? " " : "\n";
        StringBuilder builder = new StringBuilder();
        // Blank or null parts are skipped and each kept part is trimmed. Example: null, " $3.99 ",
        // "ea." gives "$3.99 ea." when compact and "$3.99\nea." otherwise; three blank parts give
        // "".
        for (String part : new String[]{prePriceText, priceText, postPriceText}) {
            if (part != null && !part.trim().isEmpty()) {
                // The separator goes only between kept parts, never first or last.
                if (builder.length() > 0) {
                    builder.append(separator);
                }
                builder.append(part.trim());
            }
        }
        return builder.toString();
    }

    @Override
    public String getFullImageUrl() {
        // Example: an imageUrl of "" falls back to images, which may itself be null.
        return imageUrl != null && !imageUrl.isEmpty() ? imageUrl : images;
    }

    /** A flyer item, or an expired or upcoming one by its validity dates. */
    @Override
    public GroceryItemType getType() {
        Date now = new Date();
        // Expiry is checked first, so a passed validTo gives EXPIRED_FLYER even when validFrom is
        // still ahead. before and after are strict, so a bound equal to now to the millisecond
        // still counts as current.
        if (validTo != null && validTo.before(now)) {
            return GroceryItemType.EXPIRED_FLYER;
        }
        if (validFrom != null && validFrom.after(now)) {
            return GroceryItemType.NEXT_FLYER;
        }
        // Both dates null, or now between them, gives FLYER.
        return GroceryItemType.FLYER;
    }

    @Override
    public void update() {
        // Writes the current field values over the stored row.
        App.instance.getFlyerProductDao().update(this);
    }

    @Override
    public void removeFromList() {
        // Deletes the stored row, while this object keeps its values.
        App.instance.getFlyerProductDao().delete(this);
    }

    @Override
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        // Changing the id changes which row isAddedToList, update and removeFromList act on.
        this.id = id;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPrePriceText() {
        return prePriceText;
    }

    /**
     * The three price text setters change what getPriceString joins.
     */
    public void setPrePriceText(String prePriceText) {
        this.prePriceText = prePriceText;
    }

    public String getPriceText() {
        return priceText;
    }

    public void setPriceText(String priceText) {
        this.priceText = priceText;
    }

    public String getPostPriceText() {
        return postPriceText;
    }

    public void setPostPriceText(String postPriceText) {
        this.postPriceText = postPriceText;
    }

    public String getSaleStory() {
        return saleStory;
    }

    public void setSaleStory(String saleStory) {
        this.saleStory = saleStory;
    }

    public String getDollarsOff() {
        return dollarsOff;
    }

    public void setDollarsOff(String dollarsOff) {
        this.dollarsOff = dollarsOff;
    }

    public String getPercentOff() {
        return percentOff;
    }

    public void setPercentOff(String percentOff) {
        this.percentOff = percentOff;
    }

    public Date getValidFrom() {
        return validFrom;
    }

    /**
     * The two validity setters change what getType returns on its next call.
     */
    public void setValidFrom(Date validFrom) {
        this.validFrom = validFrom;
    }

    public Date getValidTo() {
        return validTo;
    }

    public void setValidTo(Date validTo) {
        this.validTo = validTo;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        // A non-empty value here hides images in getFullImageUrl.
        this.imageUrl = imageUrl;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public String getDisclaimerText() {
        return disclaimerText;
    }

    public void setDisclaimerText(String disclaimerText) {
        this.disclaimerText = disclaimerText;
    }

    public float getPageRelativeLeftOffset() {
        return pageRelativeLeftOffset;
    }

    public void setPageRelativeLeftOffset(float pageRelativeLeftOffset) {
        this.pageRelativeLeftOffset = pageRelativeLeftOffset;
    }

    public float getPageRelativeTopOffset() {
        return pageRelativeTopOffset;
    }

    public void setPageRelativeTopOffset(float pageRelativeTopOffset) {
        this.pageRelativeTopOffset = pageRelativeTopOffset;
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    public int getItemType() {
        return itemType;
    }

    /**
     * Stores the int as given, with no range check.
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
