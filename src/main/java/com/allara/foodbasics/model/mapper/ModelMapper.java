/*
 * Declares the conversions between the app model (UserProfile, SignUpInfo, Coupon) and the DTOs,
 * and exposes one shared implementation. When ModelMapper is first initialized, a static block
 * loads the class named by appending Impl to this class's fully qualified name, instantiates it by
 * reflection, and stores it in INSTANCE.
 */
package com.allara.foodbasics.model.mapper;

import com.allara.foodbasics.model.Coupon;
import com.allara.foodbasics.model.SignUpInfo;
import com.allara.foodbasics.model.UserProfile;
import com.allara.foodbasics.model.dto.CouponDTO;
import com.allara.foodbasics.model.dto.PasswordChangeDTO;
import com.allara.foodbasics.model.dto.SignUpInfoDTO;
import com.allara.foodbasics.model.dto.UpdateAccountInfoDTO;
import com.allara.foodbasics.model.dto.UpdateStoreIdDTO;

import java.util.List;

public abstract class ModelMapper {

    /**
     * Assigned once by the static block below.
     */
    public static ModelMapper INSTANCE;

    // Loads the generated mapper implementation through the class loader
    static {
        Object mapper;
        try {
            // The name is built from this class's own name plus Impl, so ModelMapperImpl must stay
            // in the same package with a public no-argument constructor.
            mapper = Class.forName(ModelMapper.class.getName() + "Impl", true, ModelMapper.class.getClassLoader())
                    .getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            // Rethrowing makes class initialization fail: the first use of ModelMapper throws
            // ExceptionInInitializerError and later uses throw NoClassDefFoundError.
            throw new RuntimeException(e);
        }
        INSTANCE = (ModelMapper) mapper;
    }

    
    public abstract UserProfile toModel(UpdateAccountInfoDTO updateAccountInfoDTO);

    /**
     * Overwrites fields of the given profile in place rather than creating a new one.
     */
    public abstract void updateModel(UpdateAccountInfoDTO updateAccountInfoDTO, UserProfile userProfile);

    
    public abstract UpdateAccountInfoDTO toDTO(UserProfile userProfile);

    
    public abstract SignUpInfoDTO toDTO(SignUpInfo signUpInfo);

    
    public abstract Coupon toModel(CouponDTO couponDTO);

    
    public abstract List<Coupon> toModel(List<CouponDTO> couponDTOs);

    
    public abstract UpdateStoreIdDTO toUpdateStoreIdDTO(Integer storeId);

    
    /**
     * Combines the profile's email with both passwords into one change request.
     */
    public abstract PasswordChangeDTO toDTO(UserProfile userProfile,
                                           String oldPassword,
                                           String newPassword);
}
