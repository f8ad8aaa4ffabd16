/*
 * Combines a newsletter subscription and a profile for account updates. updateEmailPreferences
 * always replaces the subscription object, but stores the e-receipt choice only when a profile is
 * already attached.
 */
package com.allara.foodbasics.model.dto;

public class UpdateAccountInfoDTO {
    public NewsLetterSubscriptionDTO newsletterSubscription;
    public ProfileDTO profile;

    public void updateEmailPreferences(boolean subscribedToNewsLetter, boolean e_receiptOptIn){
        newsletterSubscription = new NewsLetterSubscriptionDTO(subscribedToNewsLetter);

        // With no profile attached, the e-receipt value is not stored anywhere.
        if(profile != null)
            profile.optinEreceipt = e_receiptOptIn;

    }
}
