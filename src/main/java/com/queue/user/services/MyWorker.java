/*
 * Defines a WorkManager worker whose doWork only logs a message and reports success with empty
 * output data, so every run completes successfully without doing any other work.
 */
package com.queue.user.services;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

public class MyWorker extends Worker {
    public MyWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);


    }

        @NonNull
        @Override
        public Result doWork() {
            Log.d("MyWorker", "Performing long running task in scheduled job");
            // Indicate whether the work finished successfully with the result
            return new Result.Success(Data.EMPTY);
        }
    }
