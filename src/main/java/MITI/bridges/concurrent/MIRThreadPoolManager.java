package MITI.bridges.concurrent;

import MITI.MIRException;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.util.log.MIRLogger;
import MITI.util.thread.SimpleThreadPool;

import java.lang.management.ManagementFactory;
import java.lang.management.OperatingSystemMXBean;
import java.util.Collection;

/**
 * Implements a multithreaded tasks executor in a single JVM.
 * <p>
 * <strong>Tasks versus Threads</strong>
 * <p>
 * The hierarchy of terminology:
 * <ul>
 *   <li>Task is a basic activity that needs to be executed.
 *   <li>Thread is an execution unit JVM utilizes to do tasks.
 * </ul>
 * One thread can be used to do multiple tasks, one by one.
 * <p>
 * <strong>Thread pool manager</strong>
 * <p>
 * An object of this class executes a collection of user-provided tasks in a
 * controlled number of threads and reports the progress to the user.
 */
public class MIRThreadPoolManager extends SimpleThreadPool {

    ///////////////////////////////////////////////////////////////////////////
    // Constants
    ///////////////////////////////////////////////////////////////////////////

    // Autodetection of the number of worker threads to use for
    // task execution is requested by user.
    private static final int WORKER_THREADS_AUTO = -1;

    // Status is printed after this number of tasks was executed.
    private static final int DEFAULT_PRINT_STEP = 10;

    // Maximum number of workers to use by default
    private static final int MAX_DEFAULT_WORKERS = 6;

    ///////////////////////////////////////////////////////////////////////////
    // Ordinary fields
    ///////////////////////////////////////////////////////////////////////////

    private MIRLogger mainLogger;   // the user messages logger
    private long tasksCount = 0;    // the number of tasks to be executed
    private boolean displayProgress = true; // wants to see progress information
    private int statusPrintStep = DEFAULT_PRINT_STEP; // status is printed every statusPrintStep tasks.

    ///////////////////////////////////////////////////////////////////////////
    // Static and auxiliary functionality
    ///////////////////////////////////////////////////////////////////////////

    private static boolean jvm64 = false; // is Java VM 64-bit?
    private static int numCpus = 1;       // the number of CPUs on this machine

    // At class loading, determine the number of processors and the architecture.
    static {
        OperatingSystemMXBean bean = ManagementFactory.getOperatingSystemMXBean();
        String osArch = bean.getArch();
        if (osArch != null) {
            jvm64 = (osArch.indexOf("64") >= 0);
        }

        numCpus = bean.getAvailableProcessors();
    }

    /**
     * Returns the number of worker threads to use.
     * configuredValue The value configured by user; it can be -1.
     * checkJvmMemory true if should obey the memory limitations on some systems.
     */
    private static int getNumWorkerThreads(int configuredValue, boolean checkJvmMemory) {
        int result = configuredValue;

        // Automatically detect the number of worker threads.
        if (configuredValue == WORKER_THREADS_AUTO) {
            if (checkJvmMemory && !jvm64) {
                result = 1;
            } else {
                result = Math.max(1, Math.min((numCpus - 1), MAX_DEFAULT_WORKERS));
            }
        }

        return result;
    }

    /**
     * Setups the number of tasks after which the progress is reported to the user.
     * If the number of tasks is not small, increase this number to avoid a bored user.
     */
    private void setStatusPrintStep(final Collection<? extends Task> tasks) {
        if (statusPrintStep != DEFAULT_PRINT_STEP) {
            // Already set by client.
            return;
        }
        
        int tasksSize = tasks.size();
        if (tasksSize < 200) {
            statusPrintStep = 10;
        } else if (tasksSize < 500) {
            statusPrintStep = 15;
        } else if (tasksSize < 1000) {
            statusPrintStep = 20;
        } else if (tasksSize < 2000) {
            statusPrintStep = 25;
        } else if (tasksSize < 3000) {
            statusPrintStep = 30;
        } else if (tasksSize < 4000) {
            statusPrintStep = 50;
        } else {
            statusPrintStep = 100;
        }
    }

    /**
     * This static method allows a third party to have an easy access to the
     * worker threads count computation algorithm.
     *
     * @param inputValue is a configured number of worker threads; a null or
     * empty value leads to automatic detection, invalid values to a single thread.
     * @return actual number of worker threads to use
     * @throws MIRException
     */
    static public int computeWorkerThreadsCount(String inputValue, boolean adjustBasedOnMemory) throws MIRException {
        boolean invalidValue = false;
        int workerThreadsCount = 0;

        // If no corresponding parameter in the params table, assume auto.
        if (inputValue == null || inputValue.isEmpty()) {
            workerThreadsCount = WORKER_THREADS_AUTO;
        } else {
            try {
                workerThreadsCount = Integer.parseInt(inputValue);
                if (workerThreadsCount < 1) {
                    invalidValue = true;
                }
            } catch (NumberFormatException exception) {
                invalidValue = true;
            }
        }

        // Report if encountered problems.
        if (invalidValue) {
            BLIB.INVALID_WORKER_THREADS.log(inputValue);
            workerThreadsCount = 1;
        }

        // Pick the number to appropriate the worker threads.
        int numWorkerThreads = getNumWorkerThreads(workerThreadsCount, adjustBasedOnMemory);

        // Inform the user.
        if (workerThreadsCount == WORKER_THREADS_AUTO) {
            BLIB.AUTO_WORKER_THREADS.log(numWorkerThreads);
        } else {
            BLIB.NUM_WORKER_THREADS.log(numWorkerThreads);
        }

        return numWorkerThreads;
    }

    ///////////////////////////////////////////////////////////////////////////
    // Ordinary methods
    ///////////////////////////////////////////////////////////////////////////

    /**
     * Creates a new thread pool executor.
     */
    public MIRThreadPoolManager(String name, int numThreads, MIRLogger logger) {
        super(name, numThreads);
        mainLogger = logger;
    }

    /**
     * Sets the progress status printing threshold.
     */
    public void setStatusPrintStep(int step) {
        statusPrintStep = step;
    }

    /**
     * Enables or disables the progress presentation to a user.
     */
    public void setDisplayProgress(boolean value) {
        displayProgress = value;
    }

    /**
     * Invoke a set of tasks for execution by the thread pool.
     */
    public void invokeTasks(Collection<? extends Task> tasks) {
        try {
            // Get the total number of tasks to report the execution progress.
            tasksCount = tasks.size();

            // Validate whether the number is not too large to not print too
            // many messages during the status preparation.
            setStatusPrintStep(tasks);

            invokeAll(tasks);
        } catch (InterruptedException e) {
            BLIB.DBG_DEBUG.log(mainLogger, e, "Parallel execution was interrupted!");
            Thread.currentThread().interrupt();
        }
    }

    @Override
    protected void afterExecute(Runnable task, Throwable exception) {
        super.afterExecute(task, exception);

        // Inform the user about the progress.
        long completedCount = getCompletedTaskCount() + 1;
        boolean lastTask = (completedCount == tasksCount);

        if (displayProgress && ((completedCount % statusPrintStep) == 0 || lastTask)) {
            synchronized (mainLogger) {
                BLIB.STS_TASKS_PROGRESS_INDICATOR.log(mainLogger,
                		String.valueOf(completedCount),
                        String.valueOf(tasksCount));
            }
        }
    }
}
