package com.allara.foodbasics.model;

import android.content.Context;

import com.allara.foodbasics.model.enums.MessageCode;

/**
 * A message for the user: a known server code (shown with its local text), a local string
 * resource, or the server's own error text.
 */
public class Message {

    private MessageCode code;
    private int description;
    private String errorDescription;

    public Message() {
    }

    public Message(int description) {
        this.description = description;
    }

    /**
     * From a server error: the code is looked up in MessageCode; unknown codes keep only the
     * server's text.
     */
    public Message(String code, String errorDescription) {
        this.code = MessageCode.findByCode(code);
        this.errorDescription = errorDescription;
    }

    public Message(MessageCode code) {
        this.code = code;
    }

    public MessageCode getCode() {
        return code;
    }

    public void setCode(MessageCode code) {
        this.code = code;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }

    /**
     * The text to show, or null when the message has none.
     */
    public String getDescription(Context context) {
        if (code != null) {
            if (code.useErrorDescription() && errorDescription != null) {
                return errorDescription;
            }
            return code.getDescription(context);
        }
        if (description != 0) {
            return context.getString(description);
        }
        return errorDescription;
    }
}
