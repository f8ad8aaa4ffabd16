package com.allara.foodbasics.model;

import androidx.databinding.BaseObservable;

import com.allara.foodbasics.utils.Validator;

/**
 * What the sign-up form collects; ModelMapper turns it into a SignUpInfoDTO.
 */
public class SignUpInfo extends BaseObservable {

    private String email;
    private String password;
    private String confirmPassword;
    private String name;
    private String lastName;
    private String postalCode;
    private int storeId;
    private boolean agreement;
    private boolean newsletter;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
        notifyChange();
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
        notifyChange();
    }

    public String getConfirmPassword() {
        return confirmPassword;
    }

    public void setConfirmPassword(String confirmPassword) {
        this.confirmPassword = confirmPassword;
        notifyChange();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
        notifyChange();
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
        notifyChange();
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
        notifyChange();
    }

    public int getStoreId() {
        return storeId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
        notifyChange();
    }

    public boolean isAgreement() {
        return agreement;
    }

    public void setAgreement(boolean agreement) {
        this.agreement = agreement;
        notifyChange();
    }

    public boolean isNewsletter() {
        return newsletter;
    }

    public void setNewsletter(boolean newsletter) {
        this.newsletter = newsletter;
        notifyChange();
    }

    public boolean validateEmail() {
        return Validator.isValidEmail(email);
    }

    public boolean validatePassword() {
        return Validator.isValidPassword(password);
    }

    /** The confirmation repeats a valid password. */
    public boolean validateConfirmPassword() {
        return validatePassword() && password.equals(confirmPassword);
    }

    /** E-mail, password and its confirmation are all valid. */
    public boolean isReady() {
        return validateEmail() && validatePassword() && validateConfirmPassword();
    }
}
