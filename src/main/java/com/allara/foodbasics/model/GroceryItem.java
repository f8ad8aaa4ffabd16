package com.allara.foodbasics.model;

import androidx.databinding.BaseObservable;

import com.allara.foodbasics.model.enums.GroceryItemType;
import com.metro.foodbasics.R;

/**
 * What a grocery-list row shows, shared by typed products (GroceryProduct) and flyer products
 * (FlyerProduct): quantity, note, the collected check and the time it was added.
 */
public abstract class GroceryItem extends BaseObservable {

    protected int quantity;
    protected String note;
    protected boolean collected;
    protected long timeStamps;

    public abstract Long getId();

    public abstract String getName();

    public abstract String getFullImageUrl();

    public abstract GroceryItemType getType();

    /** Writes the item's current state to its table. */
    public abstract void update();

    /** Deletes the item from its table, which takes it off the grocery list. */
    public abstract void removeFromList();

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
        notifyChange();
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
        // The grocery list saves a note when this property id is notified.
        notifyPropertyChanged(R.integer.property_id_note);
    }

    public boolean isCollected() {
        return collected;
    }

    public boolean getCollected() {
        return collected;
    }

    public void setCollected(boolean collected) {
        this.collected = collected;
        notifyChange();
    }

    public long getTimeStamps() {
        return timeStamps;
    }

    public void setTimeStamps(long timeStamps) {
        this.timeStamps = timeStamps;
    }
}
