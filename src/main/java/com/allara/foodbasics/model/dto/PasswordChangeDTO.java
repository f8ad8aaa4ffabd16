/*
 * Groups old and new credentials; the mapper puts the same email in both usernames.
 */
package com.allara.foodbasics.model.dto;

public class PasswordChangeDTO {
    public CredentialDTO oldCredentials;
    public CredentialDTO newCredentials;
}
