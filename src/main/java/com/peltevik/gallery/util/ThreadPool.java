/*
 * Runs jobs on a fixed pool of two background-priority threads. Each job gets a JobResult as its
 * cancel handle, and a listener hears of it when it finishes uncancelled.
 */
package com.peltevik.gallery.util;

import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs jobs on background threads and tells their listener when each is done.
 */
public class ThreadPool {
    private final ExecutorService executor = Executors.newFixedThreadPool(2, new NamedThreadFactory("gallery-job", android.os.Process.THREAD_PRIORITY_BACKGROUND));

    public <T> JobResult<T> submit(Job<T> job, JobCompleteListener<T> listener) {
        JobResult<T> result = new JobResult<T>();
        result.future = executor.submit(new JobRunnable<T>(job, listener, result));
        return result;
    }

    /** Runs the job unless it is cancelled, then tells the listener. */
    private static class JobRunnable<T> implements Runnable {
        private final Job<T> job;
        private final JobCompleteListener<T> listener;
        private final JobResult<T> result;

        JobRunnable(Job<T> job, JobCompleteListener<T> listener, JobResult<T> result) {
            this.job = job;
            this.listener = listener;
            this.result = result;
        }

        @Override
        public void run() {
            // A job cancelled before it starts never runs.
            if (!result.isCancelled()) {
                try {
                    result.set(job.run(result));
                } catch (RuntimeException e) {
                    Log.w("ThreadPool", "job failed", e);
                    result.set(null);
                }
            }
            // Checked again after running, so a job cancelled meanwhile never reaches its
            // listener.
            if (!result.isCancelled() && listener != null) {
                listener.onDone(result);
            }
        }
    }
}
