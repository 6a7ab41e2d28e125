package MITI.mimb.executable;

import MITI.util.MachineInfo;

/**
 * What the executable knows of the way it was started.
 */
public final class Platform {

    private Platform() {
    }

    /**
     * @return true when the process runs as a service: on Windows outside of any user session
     *     (no SESSIONNAME), elsewhere started directly by the init process (parent process 1)
     */
    public static boolean isRunningAsService() {
        if (MachineInfo.isWindows()) {
            return System.getenv("SESSIONNAME") == null;
        }
        return ProcessHandle.current().parent().map(parent -> parent.pid() == 1).orElse(false);
    }
}
