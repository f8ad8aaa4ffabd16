/*
 * Callable that, when enabled, schedules a ReportTask built from the crash reporter and settings
 * provider on the reporter's background executor. It returns null in every case and schedules
 * nothing when disabled.
 */
package app.analytics2;

import androidx.emoji2.text.TaskRunnable;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import reporting.BackgroundExecutors;
import reporting.CrashReporter;
import reporting.ReportTask;

import settings.SettingsProvider;

import tasks.TaskSource;

public final class CrashlyticsInitTask implements Callable {

    public final boolean enabled;
    public final CrashReporter settings;
    /**
     * Despite its name, this holds the SettingsProvider that is passed to ReportTask.
     */
    public final SettingsProvider executor;

    public CrashlyticsInitTask(boolean enabled, CrashReporter reporter, SettingsProvider provider) {
        this.enabled = enabled;
        this.settings = reporter;
        this.executor = provider;
    }

    @Override
    public final Object call() {
        if (enabled) {
            CrashReporter reporter = settings;

            SettingsProvider provider = executor;
            ReportTask task = new ReportTask(reporter, provider);

            ExecutorService executorService = BackgroundExecutors.executorService;
            final TaskSource taskSource = new TaskSource<>();
            Executor executor = reporter.backgroundExecutor;
            // The work is queued on reporter.backgroundExecutor, so call() returns without waiting
            // for it to run.
            executor.execute(new TaskRunnable(task, executor, 2, taskSource));
        }
        return null;
    }
}
