/*
 * Wraps one subscribed flag; the no-argument constructor leaves it false until assigned.
 */
package com.allara.foodbasics.model.dto;

public class NewsLetterSubscriptionDTO {
    public boolean subscribed;

    public NewsLetterSubscriptionDTO(){

    }
    public NewsLetterSubscriptionDTO(boolean subscribed) {
        this.subscribed = subscribed;
    }
}
