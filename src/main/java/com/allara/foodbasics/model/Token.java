package com.allara.foodbasics.model;

/**
 * The login answer of the REST server: the access token and the user's store.
 */
public class Token {
    private String token;
    private int storeId;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getStoreId() {
        return storeId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }
}
