package MITI.sf.client.mimb;

import MITI.messages.MimbAxis.SFCL;
import MITI.mimb.driver.DriverError;
import MITI.mimb.driver.MimbSession;

/**
 * Runs a thread that checks a process execution status and aborts the execution if needed
 * <p>
 * The <tt>run</tt> method of the current thread will terminate as soon as the process has ended or
 * has been stopped, or the thread is interrupted
 */
public class MimbProcessMonitor extends Thread {

    /**
     * The wrapper driver, asked on each poll for the environment that carries abort requests.
     */
    private MimbDriver driver;

    /** internal Mimb driver used to get and abort the process */
    private MITI.mimb.driver.MimbDriver mimbDriver;

    /** mimb session associated with the corresponding driver */
    private MITI.mimb.driver.MimbSession mimbSession;

    /** status refresh interval (in seconds) */
    private int refreshInterval;

    /** maximum time to wait before aborting the process (in seconds) */
    private int maxWaitTime;

    public MimbProcessMonitor(MimbDriver driver, MITI.mimb.driver.MimbDriver mimbDriver, MimbSession mimbSession, int refreshInterval, int maxWaitTime) {
        this.driver = driver;
        this.mimbDriver = mimbDriver;
        this.mimbSession = mimbSession;
        this.refreshInterval = refreshInterval;
        this.maxWaitTime = maxWaitTime;
    }

    /**
     * The <tt>run</tt> method of this current thread will abort the execution of the process as soon as an
     * abort is requested, stop itself as soon as the running process is terminated, or automatically abort
     * the process if <tt>maxWaitTime</tt> is positive and the process runs longer than that many seconds
     */
    @Override
    public void run() {
        // The timeout counts from the start of this thread, not from the start of the process. The
        // first status check comes only after one full refresh interval.
        long startTime = System.currentTimeMillis();
        // A DriverError or an interrupt ends the monitor quietly and does not stop the process.
        try {
            while (true) {
                // The 1000L keeps the multiplication in long arithmetic. For example, 600 seconds
                // becomes 600000 ms without any risk of int overflow for large values.
                Thread.sleep(refreshInterval * 1000L);

                MITI.mimb.driver.MimbStatus status = mimbDriver.getStatus(mimbSession);
                if (status == MITI.mimb.driver.MimbStatus.INVALID) {
                    // Ignore and poll again.
                } else if (status == MITI.mimb.driver.MimbStatus.RUNNING) {
                    // The Mimb process is running. Ask the driver what to do.
                    InterruptibleEnvironment env = driver.getEnvironment();
                    // A null environment means an abort is never requested, and only the timeout
                    // can stop the process.
                    if (env != null && env.isAbortRequested()) {
                        // the user has requested the process to be aborted
                        SFCL.DBG_ABORT_REQUESTED.log();
                        // The monitor stops right after requesting the stop and does not wait for
                        // a terminal status.
                        mimbDriver.stop(mimbSession);
                        break;
                    }

                    // if maximum wait time is specified check if it's expired
                    if (maxWaitTime > 0 && System.currentTimeMillis() - startTime > maxWaitTime * 1000L) {
                        mimbDriver.stop(mimbSession);
                        break;
                    }
                } else if (status == MITI.mimb.driver.MimbStatus.ERROR || status == MITI.mimb.driver.MimbStatus.SUCCESS) {
                    // The process has terminated so the thread can be stopped
                    break;
                }
            }
        } catch (DriverError e) {
            // Ignored.
        } catch (InterruptedException e) {
            // Ignored.
        }
    }
}
