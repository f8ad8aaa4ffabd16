/*
 * Maps server message code strings to localized string resources. findByCode scans all constants
 * in declaration order comparing with equals, and returns null when nothing matches, including for
 * a null argument, since equals(null) is false. getDescription resolves the resource through a
 * Context and returns null when the resource id is 0. Every constant uses the two-argument
 * constructor, so useErrorDescription is false for all of them.
 */
package com.allara.foodbasics.model.enums;

import android.content.Context;

import com.metro.foodbasics.R;

public enum MessageCode {

    
    ACCOUNT_EXIST("422004", R.string.sign_up_exist),
    ACCOUNT_CREATED_NEWS_LETTER_ERROR("407001", R.string.create_account_failure_newsletter_notsaved),
    ACCOUNT_CREATED_EMAIL_CONFIRMATION_ERROR("470002", R.string.create_account_failure_noconfirmation_email),
    INVALID_EMAIL("422001", R.string.contest_email_error),
    STORE_INVALID("404003", R.string.store_not_found),
    COUPON_LIMIT_REACHED("409001", R.string.coupon_no_longer_available);

    private final String code;
    private final int description;
    /**
     * Not final, but only the constructors assign it.
     */
    private boolean useErrorDescription;

    MessageCode(final String code, final int description) {
        useErrorDescription = false;
        this.code = code;
        this.description = description;
    }

    MessageCode(final String code, final int description, final boolean useErrorDescription) {
        this.code = code;
        this.description = description;
        this.useErrorDescription = useErrorDescription;
    }

    public String getCode() {
        return code;
    }

    public String getDescription(final Context context) {
        String result = null;

        // A zero id means no description resource, so null comes back instead of calling
        // getString.
        if (description != 0) {
            result = context.getString(description);
        }
        return result;
    }

    public boolean useErrorDescription() {
        return useErrorDescription;
    }

    /**
     * Linear search over six constants; callers must handle the null result for unknown codes.
     */
    public static MessageCode findByCode(final String codeToFind) {
        for (MessageCode code : MessageCode.values()) {
            if (code.getCode().equals(codeToFind)) {
                return code;
            }
        }
        return null;
    }
}
