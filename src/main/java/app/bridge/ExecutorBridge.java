/*
 * Holds one EngineExecutor built at construction from the given engine config and callback.
 */
package app.bridge;

import config.EngineConfig;

import engine.EngineCallbacks;
import engine.EngineExecutor;

public final class ExecutorBridge {

    public final EngineExecutor executor;

    public ExecutorBridge(EngineConfig config, EngineCallbacks.Callback callback) {
        this.executor = new EngineExecutor(config, callback);
    }
}
