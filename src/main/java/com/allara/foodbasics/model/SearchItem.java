/*
 * Contract for searchable entries: a term to match and text to display.
 */
package com.allara.foodbasics.model;

public interface SearchItem {

    String getSearchTerm();

    String getDisplayValue();

}
