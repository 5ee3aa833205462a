/*
 * Stand-in for the task runner library (com.helper.task.core.runner.TaskRunner): runs tasks one by
 * one on a background thread.
 */
package com.helper.task.core.runner;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class TaskRunner {

    private static final TaskRunner INSTANCE = new TaskRunner();
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private TaskRunner() {
    }

    public static TaskRunner getInstance() {
        return INSTANCE;
    }

    public static void execute(Runnable task) {
        EXECUTOR.execute(task);
    }
}
