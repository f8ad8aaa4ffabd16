/*
 * Account profile fields exchanged by the mapper; legalAccept holds a boolean as text, which the
 * mapper writes with String.valueOf and reads back with Boolean.parseBoolean.
 */
package com.allara.foodbasics.model.dto;

public class ProfileDTO {
    public String email;
    public String legalAccept;
    public String name;
    public String surname;
    public String postalCode;
    public String clientCode;
    public boolean optinEreceipt;
    public boolean emailProtected;
    public long registeredAccountId;
    public int storeId;
}
