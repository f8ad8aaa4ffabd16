package com.allara.foodbasics.utils;

import app.App;

/**
 * Input checks of the sign-in and sign-up forms: an e-mail of the usual form, and a password that
 * follows the password rules (eight characters, a letter and a number).
 */
public final class Validator {

    private Validator() {
    }

    public static boolean isValidEmail(String email) {
        return App.isValidEmail(email);
    }

    public static boolean isValidPassword(String password) {
        // All three rules must hold; evaluation stops at the first rule that fails.
        return App.isEightCharsValid(password) && App.containsLetter(password) && App.containsNumber(password);
    }
}
