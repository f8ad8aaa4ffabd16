/*
 * Username and password pair; the mapper fills username from a profile's email.
 */
package com.allara.foodbasics.model.dto;

public class CredentialDTO {
    public String username;
    public String password;
}
