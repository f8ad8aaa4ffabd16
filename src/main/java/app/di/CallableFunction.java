/*
 * Function that accepts a Callable and returns the object given to the constructor, whatever the
 * Callable is.
 */
package app.di;

import com.allara.foodbasics.FoodBasicsApplication;

import java.util.concurrent.Callable;

public final class CallableFunction implements fd.e_2 {
  public final cd.j_2 scheduler;

  public CallableFunction(bd.c_2 scheduler) {
    this.scheduler = scheduler;
  }

  @Override
  public final Object apply(Object o) {
    // An argument that is not a Callable fails here with ClassCastException before anything is
    // returned.
    Callable callable = (Callable) o;
    int initState = FoodBasicsApplication.initState;
    je.j_2.f(callable, "it");
    return scheduler;
  }
}
