/*
 * Declares the single injection method that InjectListener calls on the activity's generated
 * component.
 */
package signin;

import com.allara.foodbasics.feature.account.signin.SignInActivity;

public interface SignInEntryPoint {
  void inject(SignInActivity activity);
}
