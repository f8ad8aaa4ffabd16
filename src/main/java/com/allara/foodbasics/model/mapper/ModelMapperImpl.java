/*
 * Implements each ModelMapper conversion by explicit field copies, delegating nested or paired
 * fields to small helper methods. Inbound, toModel and updateModel read every UpdateAccountInfoDTO
 * field through a private reader that tolerates a null DTO or null nested object, returning null,
 * false or 0. toModel(CouponDTO) builds seven LocalizeString pairs from the En/Fr fields.
 * Outbound, the toDTO overloads split a SignUpInfo or UserProfile into nested credential, profile
 * and newsletter DTOs. The class holds no fields, so the shared INSTANCE carries no state between
 * calls.
 */
package com.allara.foodbasics.model.mapper;

import com.allara.foodbasics.model.Coupon;
import com.allara.foodbasics.model.LocalizeString;
import com.allara.foodbasics.model.SignUpInfo;
import com.allara.foodbasics.model.UserProfile;
import com.allara.foodbasics.model.dto.CouponDTO;
import com.allara.foodbasics.model.dto.CredentialDTO;
import com.allara.foodbasics.model.dto.NewsLetterSubscriptionDTO;
import com.allara.foodbasics.model.dto.PasswordChangeDTO;
import com.allara.foodbasics.model.dto.ProfileDTO;
import com.allara.foodbasics.model.dto.SignUpInfoDTO;
import com.allara.foodbasics.model.dto.UpdateAccountInfoDTO;
import com.allara.foodbasics.model.dto.UpdateStoreIdDTO;

import java.util.ArrayList;
import java.util.List;

public class ModelMapperImpl extends ModelMapper {
    /**
     * Returns false when either the DTO or its newsletterSubscription is null, so a missing block
     * reads the same as unsubscribed.
     */
    private boolean userProfileNewsletterSubscriptionSubscribed(UpdateAccountInfoDTO updateAccountInfoDTO) {
        if ( updateAccountInfoDTO == null ) {
            return false;
        }
        NewsLetterSubscriptionDTO newsLetterSubscriptionDTO = updateAccountInfoDTO.newsletterSubscription;
        if ( newsLetterSubscriptionDTO == null ) {
            return false;
        }
        boolean subscribed = newsLetterSubscriptionDTO.subscribed;
        return subscribed;
    }

    /**
     * Returns a boxed Long: null when the DTO or profile is absent, otherwise the primitive id,
     * which is 0 if it was never assigned.
     */
    private Long userProfileProfileRegisteredAccountId(UpdateAccountInfoDTO updateAccountInfoDTO) {
        if ( updateAccountInfoDTO == null ) {
            return null;
        }
        ProfileDTO profile = updateAccountInfoDTO.profile;
        if ( profile == null ) {
            return null;
        }
        long registeredAccountId = profile.registeredAccountId;
        return registeredAccountId;
    }

    /**
     * Null-safe read of profile.email; the inner null check returns the same null the field holds,
     * so the result is simply the field or null.
     */
    private String userProfileProfileEmail(UpdateAccountInfoDTO updateAccountInfoDTO) {
        if ( updateAccountInfoDTO == null ) {
            return null;
        }
        ProfileDTO profile = updateAccountInfoDTO.profile;
        if ( profile == null ) {
            return null;
        }
        String email = profile.email;
        if ( email == null ) {
            return null;
        }
        return email;
    }

    /**
     * Returns legalAccept as raw text; callers parse it to boolean only when it is non-null.
     */
    private String userProfileProfileLegalAccept(UpdateAccountInfoDTO updateAccountInfoDTO) {
        if ( updateAccountInfoDTO == null ) {
            return null;
        }
        ProfileDTO profile = updateAccountInfoDTO.profile;
        if ( profile == null ) {
            return null;
        }
        String legalAccept = profile.legalAccept;
        if ( legalAccept == null ) {
            return null;
        }
        return legalAccept;
    }

    /**
     * Same null-tolerant read as the email reader, applied to name.
     */
    private String userProfileProfileName(UpdateAccountInfoDTO updateAccountInfoDTO) {
        if ( updateAccountInfoDTO == null ) {
            return null;
        }
        ProfileDTO profile = updateAccountInfoDTO.profile;
        if ( profile == null ) {
            return null;
        }
        String name = profile.name;
        if ( name == null ) {
            return null;
        }
        return name;
    }

    /**
     * Same null-tolerant read, applied to surname.
     */
    private String userProfileProfileSurname(UpdateAccountInfoDTO updateAccountInfoDTO) {
        if ( updateAccountInfoDTO == null ) {
            return null;
        }
        ProfileDTO profile = updateAccountInfoDTO.profile;
        if ( profile == null ) {
            return null;
        }
        String surname = profile.surname;
        if ( surname == null ) {
            return null;
        }
        return surname;
    }

    /**
     * Same null-tolerant read, applied to postalCode.
     */
    private String userProfileProfilePostalCode(UpdateAccountInfoDTO updateAccountInfoDTO) {
        if ( updateAccountInfoDTO == null ) {
            return null;
        }
        ProfileDTO profile = updateAccountInfoDTO.profile;
        if ( profile == null ) {
            return null;
        }
        String postalCode = profile.postalCode;
        if ( postalCode == null ) {
            return null;
        }
        return postalCode;
    }

    /**
     * Same null-tolerant read, applied to clientCode.
     */
    private String userProfileProfileClientCode(UpdateAccountInfoDTO updateAccountInfoDTO) {
        if ( updateAccountInfoDTO == null ) {
            return null;
        }
        ProfileDTO profile = updateAccountInfoDTO.profile;
        if ( profile == null ) {
            return null;
        }
        String clientCode = profile.clientCode;
        if ( clientCode == null ) {
            return null;
        }
        return clientCode;
    }

    /**
     * An absent DTO or profile reads as false, which cannot be told apart from an explicit
     * opt-out.
     */
    private boolean userProfileProfileOptinEreceipt(UpdateAccountInfoDTO updateAccountInfoDTO) {
        if ( updateAccountInfoDTO == null ) {
            return false;
        }
        ProfileDTO profile = updateAccountInfoDTO.profile;
        if ( profile == null ) {
            return false;
        }
        boolean optinEreceipt = profile.optinEreceipt;
        return optinEreceipt;
    }

    /**
     * An absent DTO or profile reads as false, the same as an unprotected email.
     */
    private boolean userProfileProfileEmailProtected(UpdateAccountInfoDTO updateAccountInfoDTO) {
        if ( updateAccountInfoDTO == null ) {
            return false;
        }
        ProfileDTO profile = updateAccountInfoDTO.profile;
        if ( profile == null ) {
            return false;
        }
        boolean emailProtected = profile.emailProtected;
        return emailProtected;
    }

    /**
     * An absent DTO or profile yields store id 0, the same value as an unset primitive field.
     */
    private int userProfileProfileStoreId(UpdateAccountInfoDTO updateAccountInfoDTO) {
        if ( updateAccountInfoDTO == null ) {
            return 0;
        }
        ProfileDTO profile = updateAccountInfoDTO.profile;
        if ( profile == null ) {
            return 0;
        }
        int storeId = profile.storeId;
        return storeId;
    }

    /**
     * Builds the description1 pair; returns null only for a null DTO, otherwise a new object whose
     * values may themselves be null.
     */
    public LocalizeString couponDTOToLocalizeString(CouponDTO couponDTO) {
        if ( couponDTO == null ) {
            return null;
        }

        LocalizeString localizeString = new LocalizeString();

        localizeString.setEnValue( couponDTO.description1En );
        localizeString.setFrValue( couponDTO.description1Fr );

        return localizeString;
    }

    /**
     * Builds the description2 pair the same way.
     */
    public LocalizeString couponDTOToLocalizeString1(CouponDTO couponDTO) {
        if ( couponDTO == null ) {
            return null;
        }

        LocalizeString localizeString = new LocalizeString();

        localizeString.setEnValue( couponDTO.description2En );
        localizeString.setFrValue( couponDTO.description2Fr );

        return localizeString;
    }

    /**
     * Builds the image name pair, one name per language.
     */
    public LocalizeString couponDTOToLocalizeString2(CouponDTO couponDTO) {
        if ( couponDTO == null ) {
            return null;
        }

        LocalizeString localizeString = new LocalizeString();

        localizeString.setEnValue( couponDTO.imageNameEn );
        localizeString.setFrValue( couponDTO.imageNameFr );

        return localizeString;
    }

    /**
     * Builds the modality text pair.
     */
    public LocalizeString couponDTOToLocalizeString3(CouponDTO couponDTO) {
        if ( couponDTO == null ) {
            return null;
        }

        LocalizeString localizeString = new LocalizeString();

        localizeString.setEnValue( couponDTO.modalityTextEn );
        localizeString.setFrValue( couponDTO.modalityTextFr );

        return localizeString;
    }

    /**
     * Builds the offer legal text pair.
     */
    public LocalizeString couponDTOToLocalizeString4(CouponDTO couponDTO) {
        if ( couponDTO == null ) {
            return null;
        }

        LocalizeString localizeString = new LocalizeString();

        localizeString.setFrValue( couponDTO.offerLegalFr );
        localizeString.setEnValue( couponDTO.offerLegalEn );

        return localizeString;
    }

    /**
     * Builds the money text pair.
     */
    public LocalizeString couponDTOToLocalizeString5(CouponDTO couponDTO) {
        if ( couponDTO == null ) {
            return null;
        }

        LocalizeString localizeString = new LocalizeString();

        localizeString.setEnValue( couponDTO.moneyEn );
        localizeString.setFrValue( couponDTO.moneyFr );

        return localizeString;
    }

    /**
     * Builds the short description pair.
     */
    public LocalizeString couponDTOToLocalizeString6(CouponDTO couponDTO) {
        if ( couponDTO == null ) {
            return null;
        }

        LocalizeString localizeString = new LocalizeString();

        localizeString.setEnValue( couponDTO.shortDescriptionEn );
        localizeString.setFrValue( couponDTO.shortDescriptionFr );

        return localizeString;
    }

    /**
     * Uses the sign-up email as the username, so the login name and the profile email are the same
     * string.
     */
    public CredentialDTO signUpInfoToCredentialDTO(SignUpInfo signUpInfo) {
        if ( signUpInfo == null ) {
            return null;
        }

        CredentialDTO credentialDTO = new CredentialDTO();

        credentialDTO.username = signUpInfo.getEmail();
        credentialDTO.password = signUpInfo.getPassword();

        return credentialDTO;
    }

    /**
     * clientCode, optinEreceipt, emailProtected and registeredAccountId stay at their defaults
     * (null, false, false, 0) because sign-up info does not supply them.
     */
    public ProfileDTO signUpInfoToProfileDTO(SignUpInfo signUpInfo) {
        if ( signUpInfo == null ) {
            return null;
        }

        ProfileDTO profileDTO = new ProfileDTO();

        profileDTO.email = signUpInfo.getEmail();
        // Stores the text form of isAgreement(); reading it back goes through
        // Boolean.parseBoolean.
        profileDTO.legalAccept = String.valueOf( signUpInfo.isAgreement() );
        profileDTO.name = signUpInfo.getName();
        profileDTO.surname = signUpInfo.getLastName();
        profileDTO.postalCode = signUpInfo.getPostalCode();
        profileDTO.storeId = signUpInfo.getStoreId();

        return profileDTO;
    }

    /**
     * Copies a non-null value into target.password; a null value leaves the target untouched. The
     * target must be non-null, which toDTO ensures by creating it first.
     */
    public void stringToCredentialDTO(String value, CredentialDTO target) {
        if ( value == null ) {
            return;
        }

        target.password = value;
    }

    /**
     * Same behaviour as stringToCredentialDTO; toDTO uses it for the new credentials.
     */
    public void stringToCredentialDTO1(String value, CredentialDTO target) {
        if ( value == null ) {
            return;
        }

        target.password = value;
    }

    /**
     * Builds credentials and profile from the same SignUpInfo; each helper repeats the null check,
     * so a non-null input always yields both nested objects.
     */
    @Override
    public SignUpInfoDTO toDTO(SignUpInfo signUpInfo) {
        if ( signUpInfo == null ) {
            return null;
        }

        SignUpInfoDTO signUpInfoDTO = new SignUpInfoDTO();

        signUpInfoDTO.credentials = signUpInfoToCredentialDTO( signUpInfo );
        signUpInfoDTO.profile = signUpInfoToProfileDTO( signUpInfo );

        return signUpInfoDTO;
    }

    /**
     * Each LocalizeString helper creates a new object per call, so the Coupon gets seven distinct
     * pairs even when their text is null.
     */
    @Override
    public Coupon toModel(CouponDTO couponDTO) {
        if ( couponDTO == null ) {
            return null;
        }

        Coupon coupon = new Coupon();

        coupon.setDescription1( couponDTOToLocalizeString( couponDTO ) );
        coupon.setDescription2( couponDTOToLocalizeString1( couponDTO ) );
        coupon.setImageName( couponDTOToLocalizeString2( couponDTO ) );
        coupon.setModalityText( couponDTOToLocalizeString3( couponDTO ) );
        coupon.setOfferLegal( couponDTOToLocalizeString4( couponDTO ) );
        coupon.setMoney( couponDTOToLocalizeString5( couponDTO ) );
        coupon.setShortDescription( couponDTOToLocalizeString6( couponDTO ) );
        // The DTO's plain id is copied here, while xcCommerceCouponId is kept in its own field
        // below.
        coupon.setMetroCouponId( couponDTO.id );
        coupon.setBurned( couponDTO.burned );
        coupon.setValueInCents( couponDTO.valueInCents );
        coupon.setLastUsedDate( couponDTO.lastUsedDate );
        coupon.setTemplateCode( couponDTO.templateCode );
        coupon.setValidityEnd( couponDTO.validityEnd );
        coupon.setValidityStart( couponDTO.validityStart );
        coupon.setXcCommerceCouponId( couponDTO.xcCommerceCouponId );
        coupon.setCouponWithClipLimit( couponDTO.couponWithClipLimit );
        coupon.setLimitReached( couponDTO.limitReached );

        return coupon;
    }

    /**
     * The null check comes first because unboxing a null Integer into the int field would throw
     * NullPointerException.
     */
    @Override
    public UpdateStoreIdDTO toUpdateStoreIdDTO(Integer storeId) {
        if ( storeId == null ) {
            return null;
        }

        UpdateStoreIdDTO updateStoreIdDTO = new UpdateStoreIdDTO();

        updateStoreIdDTO.storeId = storeId;

        return updateStoreIdDTO;
    }

    /**
     * Mirrors toModel(UpdateAccountInfoDTO) but writes into an existing profile. Every field
     * except agreement is overwritten, so absent DTO values set strings to null, flags to false,
     * store id to 0 and the account id to null. userProfile must be non-null whenever the DTO is.
     */
    @Override
    public void updateModel(UpdateAccountInfoDTO updateAccountInfoDTO, UserProfile userProfile) {
        if ( updateAccountInfoDTO == null ) {
            return;
        }

        userProfile.setNewsletter( userProfileNewsletterSubscriptionSubscribed( updateAccountInfoDTO ) );
        userProfile.setRegisteredAccountId( userProfileProfileRegisteredAccountId( updateAccountInfoDTO ) );
        userProfile.setEmail( userProfileProfileEmail( updateAccountInfoDTO ) );
        // Agreement is the only field left unchanged when legalAccept is null; otherwise
        // parseBoolean maps "true" in any letter case to true and anything else, e.g. "yes", to
        // false.
        String legalAccept = userProfileProfileLegalAccept( updateAccountInfoDTO );
        if ( legalAccept != null ) {
            userProfile.setAgreement( Boolean.parseBoolean( legalAccept ) );
        }
        userProfile.setName( userProfileProfileName( updateAccountInfoDTO ) );
        userProfile.setSurname( userProfileProfileSurname( updateAccountInfoDTO ) );
        userProfile.setPostalCode( userProfileProfilePostalCode( updateAccountInfoDTO ) );
        userProfile.setClientCode( userProfileProfileClientCode( updateAccountInfoDTO ) );
        userProfile.setEReceipt( userProfileProfileOptinEreceipt( updateAccountInfoDTO ) );
        userProfile.setEmailProtected( userProfileProfileEmailProtected( updateAccountInfoDTO ) );
        userProfile.setStoreId( userProfileProfileStoreId( updateAccountInfoDTO ) );
    }

    /**
     * Writes the profile email as the username; the target must already exist.
     */
    public void userProfileToCredentialDTO(UserProfile userProfile, CredentialDTO target) {
        if ( userProfile == null ) {
            return;
        }

        target.username = userProfile.getEmail();
    }

    /**
     * Same as userProfileToCredentialDTO; toDTO applies it to the new credentials.
     */
    public void userProfileToCredentialDTO1(UserProfile userProfile, CredentialDTO target) {
        if ( userProfile == null ) {
            return;
        }

        target.username = userProfile.getEmail();
    }

    /**
     * Builds a fresh subscription holder from the profile's newsletter flag.
     */
    public NewsLetterSubscriptionDTO userProfileToNewsLetterSubscriptionDTO(UserProfile userProfile) {
        if ( userProfile == null ) {
            return null;
        }

        NewsLetterSubscriptionDTO newsLetterSubscriptionDTO = new NewsLetterSubscriptionDTO();

        newsLetterSubscriptionDTO.subscribed = userProfile.getNewsletter();

        return newsLetterSubscriptionDTO;
    }

    /**
     * registeredAccountId is not copied, so the outgoing profile carries 0 there whatever the
     * profile holds.
     */
    public ProfileDTO userProfileToProfileDTO(UserProfile userProfile) {
        if ( userProfile == null ) {
            return null;
        }

        ProfileDTO profileDTO = new ProfileDTO();

        profileDTO.email = userProfile.getEmail();
        // Text form of getAgreement, which toModel parses back with Boolean.parseBoolean.
        profileDTO.legalAccept = String.valueOf( userProfile.getAgreement() );
        profileDTO.name = userProfile.getName();
        profileDTO.surname = userProfile.getSurname();
        profileDTO.postalCode = userProfile.getPostalCode();
        profileDTO.clientCode = userProfile.getClientCode();
        profileDTO.optinEreceipt = userProfile.getEReceipt();
        profileDTO.emailProtected = userProfile.getEmailProtected();
        profileDTO.storeId = userProfile.getStoreId();

        return profileDTO;
    }

    /**
     * For a non-null profile, both the newsletter and profile parts are always non-null.
     */
    @Override
    public UpdateAccountInfoDTO toDTO(UserProfile userProfile) {
        if ( userProfile == null ) {
            return null;
        }

        UpdateAccountInfoDTO updateAccountInfoDTO = new UpdateAccountInfoDTO();

        updateAccountInfoDTO.newsletterSubscription = userProfileToNewsLetterSubscriptionDTO( userProfile );
        updateAccountInfoDTO.profile = userProfileToProfileDTO( userProfile );

        return updateAccountInfoDTO;
    }

    /**
     * Returns null only when all three inputs are null; otherwise each part is filled
     * independently. Trace: a profile with email E plus passwords p1 and p2 yields oldCredentials
     * {E, p1} and newCredentials {E, p2}.
     */
    @Override
    public PasswordChangeDTO toDTO(UserProfile userProfile, String oldPassword, String newPassword) {
        if ( userProfile == null && oldPassword == null && newPassword == null ) {
            return null;
        }

        PasswordChangeDTO passwordChangeDTO = new PasswordChangeDTO();

        if ( userProfile != null ) {
            // Each credential holder is created lazily, so the profile step and the password steps
            // below fill the same object whichever inputs are null.
            if ( passwordChangeDTO.oldCredentials == null ) {
                passwordChangeDTO.oldCredentials = new CredentialDTO();
            }
            userProfileToCredentialDTO( userProfile, passwordChangeDTO.oldCredentials );
            if ( passwordChangeDTO.newCredentials == null ) {
                passwordChangeDTO.newCredentials = new CredentialDTO();
            }
            userProfileToCredentialDTO1( userProfile, passwordChangeDTO.newCredentials );
        }
        // With a null profile but a password present, the credentials exist with a null username.
        if ( oldPassword != null ) {
            if ( passwordChangeDTO.oldCredentials == null ) {
                passwordChangeDTO.oldCredentials = new CredentialDTO();
            }
            stringToCredentialDTO( oldPassword, passwordChangeDTO.oldCredentials );
        }
        if ( newPassword != null ) {
            if ( passwordChangeDTO.newCredentials == null ) {
                passwordChangeDTO.newCredentials = new CredentialDTO();
            }
            stringToCredentialDTO1( newPassword, passwordChangeDTO.newCredentials );
        }

        return passwordChangeDTO;
    }

    /**
     * Keeps order and size; null elements become null Coupons because toModel(CouponDTO) returns
     * null for them, and an empty list gives a new empty list.
     */
    @Override
    public List<Coupon> toModel(List<CouponDTO> couponDTOs) {
        if ( couponDTOs == null ) {
            return null;
        }

        List<Coupon> list = new ArrayList<Coupon>( couponDTOs.size() );
        for ( CouponDTO couponDTO : couponDTOs ) {
            list.add( toModel( couponDTO ) );
        }

        return list;
    }

    /**
     * Builds a new profile through the same null-tolerant readers as updateModel; agreement is set
     * only when legalAccept is non-null, otherwise it keeps UserProfile's own default.
     */
    @Override
    public UserProfile toModel(UpdateAccountInfoDTO updateAccountInfoDTO) {
        if ( updateAccountInfoDTO == null ) {
            return null;
        }

        UserProfile userProfile = new UserProfile();

        userProfile.setNewsletter( userProfileNewsletterSubscriptionSubscribed( updateAccountInfoDTO ) );
        // A missing profile block gives a null Long here rather than 0.
        userProfile.setRegisteredAccountId( userProfileProfileRegisteredAccountId( updateAccountInfoDTO ) );
        userProfile.setEmail( userProfileProfileEmail( updateAccountInfoDTO ) );
        String legalAccept = userProfileProfileLegalAccept( updateAccountInfoDTO );
        if ( legalAccept != null ) {
            userProfile.setAgreement( Boolean.parseBoolean( legalAccept ) );
        }
        userProfile.setName( userProfileProfileName( updateAccountInfoDTO ) );
        userProfile.setSurname( userProfileProfileSurname( updateAccountInfoDTO ) );
        userProfile.setPostalCode( userProfileProfilePostalCode( updateAccountInfoDTO ) );
        userProfile.setClientCode( userProfileProfileClientCode( updateAccountInfoDTO ) );
        userProfile.setEReceipt( userProfileProfileOptinEreceipt( updateAccountInfoDTO ) );
        userProfile.setEmailProtected( userProfileProfileEmailProtected( updateAccountInfoDTO ) );
        userProfile.setStoreId( userProfileProfileStoreId( updateAccountInfoDTO ) );

        return userProfile;
    }
}
