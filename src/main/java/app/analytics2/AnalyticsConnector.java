/*
 * Sets up analytics plumbing with a default event publisher, an empty listener list and an App
 * message handler. Further wiring is deferred until the analytics API becomes available.
 */
package app.analytics2;

import analytics.AnalyticsApi;

import deferred.DeferredValue;

import events.DefaultEventPublisher;
import events.EventPublisher;

import java.util.ArrayList;

import logging.EventLogger;

import providers.LazyProvider;

import shared.App;

public final class AnalyticsConnector {

    public volatile EventPublisher eventPublisher;
    public final ArrayList listeners;
    public volatile EventLogger messageHandler;

    public AnalyticsConnector(DeferredValue<AnalyticsApi> analyticsProvider) {

        EventPublisher publisher = new DefaultEventPublisher();
        App app = new App(0);
        this.eventPublisher = publisher;
        this.listeners = new java.util.ArrayList();
        this.messageHandler = app;

        // The dispatcher receives this connector and is handed to whenAvailable. The cast requires
        // the deferred value to be a LazyProvider.
        com.allara.foodbasics.feature.account.complete.Dispatcher dispatcher = new com.allara.foodbasics.feature.account.complete.Dispatcher(12, this);
        ((LazyProvider) analyticsProvider).whenAvailable(dispatcher);
    }
}
