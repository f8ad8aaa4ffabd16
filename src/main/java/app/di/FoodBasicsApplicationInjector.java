/*
 * Contract for filling the application's injected fields; SingletonComponent implements it and
 * HiltApplication calls it once from onCreate.
 */
package app.di;

import com.allara.foodbasics.FoodBasicsApplication;

public interface FoodBasicsApplicationInjector {
  void injectApplication(FoodBasicsApplication application);
}
