package com.allara.foodbasics.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.allara.foodbasics.AppRunner;
import com.allara.foodbasics.dao.FlyerProductDao;
import com.allara.foodbasics.dao.GroceryProductDao;
import com.allara.foodbasics.model.dto.SignInDTO;
import com.allara.foodbasics.model.mapper.ModelMapper;
import com.metro.foodbasics.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.App;
import app.network.ApiClientFactory;
import app.network.FoodBasicsApi;

/**
 * The session and model rules the screens rest on: the signed-in profile saved and read through
 * App and its DAO, profile completeness, grocery items written through their DAOs, and server
 * message codes.
 */
@RunWith(RobolectricTestRunner.class)
public class ModelRulesTest {
    /**
     * The server is started once per class, before the API calls it.
     */
    @BeforeClass
    public static void startServer() {
        AppRunner.server();
    }

    @Test
    public void sessionProfileGroceryItemsAndMessages() throws Exception {
        Context context = RuntimeEnvironment.getApplication();

        // Signed in through the API as SignInFragment does: the profile round-trips through the DAO.
        FoodBasicsApi api = ApiClientFactory.getApi(context);
        SignInDTO body = new SignInDTO();
        body.username = "test@example.com";
        body.password = "Password1";
        String token = api.login(body).execute().body().getToken();
        // The account call takes the token as a Bearer Authorization header.
        UserProfile profile = ModelMapper.INSTANCE.toModel(api.getAccountInfo("Bearer " + token).execute().body());
        profile.setToken(token);
        profile.setSavedClipped(12.5f);
        App.saveUserProfile(profile);
        // Clears the DAO's identity scope so the next read comes from the database, not the cached
        // object.
        App.daoSession.getUserProfileDao().detachAll();
        UserProfile stored = App.getUserProfile();
        assertEquals(token, App.getAccessToken());
        // Store 201 comes from the server's account info.
        assertEquals(201, stored.getStoreId());
        assertEquals(12.5f, stored.getSavedClipped(), 0f);
        assertTrue(stored.isProfileComplete());

        // Completeness (splash → login route) needs the form fields and the agreement.
        stored.setPostalCode(" ");
        // A blank postal code counts as missing.
        assertFalse(stored.isProfileValid());
        assertFalse(stored.isProfileComplete());
        UserProfile fresh = new UserProfile();
        fresh.setEmail("a@example.com");
        fresh.setName("A");
        fresh.setSurname("B");
        fresh.setPostalCode("M5V 2A8");
        fresh.setToken("t");
        assertTrue(fresh.isProfileValid());
        // Valid form fields alone are not complete; the agreement is never set on this profile.
        assertFalse(fresh.isProfileComplete());

        // Another sign-in replaces the stored profile; logout removes it.
        App.saveUserProfile(fresh);
        // Saving replaces the previous profile, so exactly one row remains.
        assertEquals(1, App.daoSession.getUserProfileDao().loadAll().size());
        assertEquals("a@example.com", App.getUserProfile().getEmail());
        App.logout(context);
        assertFalse(App.isLoggedIn());

        // A typed grocery item: quantity written by update(), row deleted by removeFromList().
        GroceryProductDao groceryDao = App.instance.getGroceryProductDao();
        GroceryProduct milk = new GroceryProduct("Milk");
        // insert returns the new row id, which the entity needs for update and delete.
        milk.setId(groceryDao.insert(milk));
        milk.setQuantity(3);
        milk.setNote("2%");
        milk.update();
        // Detached again so load reads the written row.
        groceryDao.detachAll();
        GroceryProduct loaded = groceryDao.load(milk.getId());
        assertEquals(3, loaded.getQuantity());
        assertEquals("2%", loaded.getNote());
        loaded.removeFromList();
        groceryDao.detachAll();
        assertNull(groceryDao.load(milk.getId()));

        // A flyer product goes on the list and off it again.
        FlyerProductDao flyerDao = App.instance.getFlyerProductDao();
        FlyerProduct apples = new FlyerProduct();
        // A fixed id is used so the row can be loaded by it below.
        apples.setId(5001L);
        apples.toggleGroceryListState();
        assertTrue(apples.isAddedToList());
        apples.setCollected(true);
        // update() works on the attached entity, so the toggle has already inserted it.
        apples.update();
        flyerDao.detachAll();
        assertTrue(flyerDao.load(5001L).isCollected());
        apples.toggleGroceryListState();
        assertFalse(apples.isAddedToList());

        // A server error code shows its local text; an unknown code keeps the server's text.
        assertEquals(context.getString(R.string.sign_up_exist), new Message("422004", "taken").getDescription(context));
        // An unknown code falls back to the server's text unchanged.
        assertEquals("odd", new Message("999999", "odd").getDescription(context));
    }
}
