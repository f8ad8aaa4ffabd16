/*
 * Carries one store id, built by the mapper from a non-null Integer.
 */
package com.allara.foodbasics.model.dto;

public class UpdateStoreIdDTO {
    public int storeId;
}
