package com.allara.foodbasics.model.enums;

/**
 * HTTP status codes the app reacts to.
 */
public enum ErrorType {
    UNAUTHORIZED(401),
    FORBIDDEN(403),
    BAD_REQUEST(400);

    private final int id;

    ErrorType(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
