/*
 * Pairs credentials with a profile, both built from one SignUpInfo by the mapper's toDTO.
 */
package com.allara.foodbasics.model.dto;

public class SignUpInfoDTO {
    public CredentialDTO credentials;
    public ProfileDTO profile;
}
