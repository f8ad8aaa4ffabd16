/*
 * Carries a single web view URL string as a plain data holder.
 */
package com.allara.foodbasics.model.dto;

public class ProductFinderUrlDTO {
    public String webviewUrl;
}
