/*
 * Sets up process-wide state at startup: onCreate points RxAndroid's main-thread scheduler at the
 * main looper, sends otherwise undeliverable Rx errors to printStackTrace, and opens the writable
 * database, storing it and a new DAO session on App. It then registers a process lifecycle
 * observer. That observer's onCreate clears the DAO session on an IO thread and subscribes
 * calsaToService, its onStart calls maintenanceService.onStart, and its onDestroy drops every
 * stored subscription. The database step must come first because the observer's onCreate reads
 * App.daoSession.
 */
package com.allara.foodbasics

import android.os.Looper
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.App
import com.allara.foodbasics.dao.DaoMaster
import database.DbHelper
import app.di.HiltApplication
import app.calsato.CalsaToManager
import io.reactivex.rxjava3.android.plugins.RxAndroidPlugins
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.plusAssign
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject
import maintenance.MaintenanceService

class FoodBasicsApplication : HiltApplication() {

    /**
     * Holds the subscriptions made in the lifecycle observer so that onDestroy can drop them
     * together.
     */
    @JvmField val disposables = CompositeDisposable()
    @Inject lateinit var calsaToService: CalsaToManager
    @Inject lateinit var maintenanceService: MaintenanceService

    override fun onCreate() {
        super.onCreate()

        // setup rx scheduler and error handler
        val mainScheduler = AndroidSchedulers.from(Looper.getMainLooper())
        // The handler returns the scheduler built just above, so it has to be installed before any
        // Rx code first asks for the main-thread scheduler.
        RxAndroidPlugins.setInitMainThreadSchedulerHandler { mainScheduler }
        // With a handler set, RxJava prints errors that have nowhere to go instead of passing them
        // to the thread's uncaught-exception handler.
        RxJavaPlugins.setErrorHandler { error -> error.printStackTrace() }

        // setup database
        val db = DbHelper(this).writableDb
        App.database = db
        App.daoSession = DaoMaster(db).newSession()

        // Lifecycle replays earlier events to a newly added observer, so onCreate here can run
        // during registration. The injected services must already be set by then.
        ProcessLifecycleOwner.get().lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) {
                maintenanceService.onStart()
            }

            override fun onDestroy(owner: LifecycleOwner) {
                // clear disposes each subscription but leaves the composite usable, so later
                // additions still work.
                disposables.clear()
            }

            override fun onCreate(owner: LifecycleOwner) {
                // Clearing runs off the main thread, and a failure is only printed, so startup
                // does not stop.
                disposables += Completable.fromCallable { App.daoSession.clear() }
                    .subscribeOn(Schedulers.io())
                    .subscribeBy(onError = { error -> error.printStackTrace() })
                disposables += calsaToService.subscribeIdentity()
            }
        })
    }
}
