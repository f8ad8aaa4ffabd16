/*
 * Holds one float total that starts at zero until assigned.
 */
package com.allara.foodbasics.model.dto;

public class TotalAmountDTO {
    public float totalAmount = 0.00f;
}
