/*
 * Plain username and password pair with public fields and no logic.
 */
package com.allara.foodbasics.model.dto;

public class SignInDTO {
    public String username;
    public String password;
}
