package com.allara.foodbasics.model;

import com.allara.foodbasics.model.enums.GroceryItemType;

import app.App;
import drabezo.AppPreferences;

/**
 * A product the user typed or picked in the grocery list, one row of GROCERY_PRODUCT.
 */
public class GroceryProduct extends GroceryItem {

    private Long id;
    private String descriptionEn;
    private String descriptionFr;

    public GroceryProduct() {
    }

    public GroceryProduct(Long id, String descriptionEn, String descriptionFr, int quantity,
                          String note, boolean collected, long timeStamps) {
        this.id = id;
        this.descriptionEn = descriptionEn;
        this.descriptionFr = descriptionFr;
        this.quantity = quantity;
        this.note = note;
        this.collected = collected;
        this.timeStamps = timeStamps;
    }

    /** A proposal with its English and French descriptions. */
    public GroceryProduct(String descriptionEn, String descriptionFr) {
        this(null, descriptionEn, descriptionFr, 1, null, false, 0);
    }

    /** Free text typed by the user, the same in both languages. */
    public GroceryProduct(String description) {
        this(description, description);
    }

    @Override
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getDescriptionEn() {
        return descriptionEn;
    }

    public void setDescriptionEn(String descriptionEn) {
        this.descriptionEn = descriptionEn;
    }

    public String getDescriptionFr() {
        return descriptionFr;
    }

    public void setDescriptionFr(String descriptionFr) {
        this.descriptionFr = descriptionFr;
    }

    /** The description in the app's language. */
    @Override
    public String getName() {
        return "fr".equals(AppPreferences.getLanguage()) ? descriptionFr : descriptionEn;
    }

    @Override
    public String getFullImageUrl() {
        return null;
    }

    @Override
    public GroceryItemType getType() {
        return GroceryItemType.PRODUCT;
    }

    @Override
    public void update() {
        App.instance.getGroceryProductDao().update(this);
    }

    @Override
    public void removeFromList() {
        App.instance.getGroceryProductDao().delete(this);
    }
}
