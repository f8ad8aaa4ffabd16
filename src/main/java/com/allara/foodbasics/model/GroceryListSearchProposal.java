package com.allara.foodbasics.model;

import drabezo.AppPreferences;

/**
 * One entry of the bundled search_proposal list: a common grocery term in English and French.
 */
public class GroceryListSearchProposal implements SearchItem {

    private String descriptionEn;
    private String descriptionFr;

    public String getDescriptionEn() {
        return descriptionEn;
    }

    public String getDescriptionFr() {
        return descriptionFr;
    }

    /** The term in the app's language. */
    @Override
    public String getDisplayValue() {
        return "fr".equals(AppPreferences.getLanguage()) ? descriptionFr : descriptionEn;
    }

    @Override
    public String getSearchTerm() {
        return getDisplayValue();
    }
}
