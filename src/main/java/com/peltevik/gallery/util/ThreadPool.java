package com.peltevik.gallery.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs jobs on background threads and tells their listener when each is done.
 */
public class ThreadPool {
    private final ExecutorService executor = Executors.newFixedThreadPool(2, new NamedThreadFactory("gallery-job", android.os.Process.THREAD_PRIORITY_BACKGROUND));

    public <T> JobResult<T> submit(Job<T> job, JobCompleteListener<T> listener) {
        JobResult<T> result = new JobResult<T>();
        result.future = executor.submit(() -> {
            if (!result.isCancelled()) {
                result.set(job.run(result));
            }
            if (!result.isCancelled() && listener != null) {
                listener.onDone(result);
            }
        });
        return result;
    }
}
