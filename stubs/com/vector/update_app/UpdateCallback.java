// Stand-in for UpdateAppManager (com.vector.update_app), which no registry serves:
// what the app does with the version check's answer.
package com.vector.update_app;

public abstract class UpdateCallback {
    /** Reads the server's answer. */
    protected abstract UpdateAppBean parseJson(String json);

    /** A newer version exists; manager.download fetches it. */
    protected abstract void hasNewApp(UpdateAppBean updateApp, UpdateAppManager manager);

    /** No newer version, or the check failed with this error. */
    protected void noNewApp(String error) {
    }

    /** The check is about to ask the server. */
    protected void onBefore() {
    }

    /** The server has answered, or failed to. */
    protected void onAfter() {
    }
}
