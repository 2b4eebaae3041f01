/*
 * Supplies WorkManager's configuration with every setting left at its default, so the worker runs
 * with the default executor and factory.
 */
package com.queue.user;

import android.app.Application;

import androidx.work.Configuration;

/**
 * The app's Application. WorkManager asks it for its configuration on first use (on-demand
 * initialisation), as the startup provider of WorkManager's own manifest would otherwise do; so
 * MyWorker runs once a request for it is enqueued.
 */
public class QueueApplication extends Application implements Configuration.Provider {

    @Override
    public Configuration getWorkManagerConfiguration() {
        // Builds a new default Configuration on each call; WorkManager reads it when it first
        // initialises.
        return new Configuration.Builder().build();
    }
}
