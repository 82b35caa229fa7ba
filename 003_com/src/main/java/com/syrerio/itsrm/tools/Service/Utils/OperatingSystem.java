package com.syrerio.itsrm.tools.Service.Utils;

/**
 * The operating system that the service tool runs on, and its folder of installed applications.
 */
public class OperatingSystem
{
    /**
     * Read and lower-cased once, at class load. A missing property gives an empty name.
     */
    private static final String OS_NAME = System.getProperty("os.name", "").toLowerCase();

    public static boolean isWindows()
    {
        return OS_NAME.startsWith("windows");
    }

    /** Every system that is not Windows is a Unix here: Linux, AIX, Solaris, HP-UX, macOS. */
    public static boolean isUnix()
    {
        // An empty name counts as neither Unix nor Windows.
        return !isWindows() && OS_NAME.length() > 0;
    }

    /** @return C:\Program Files (or the system's own) on Windows, /opt elsewhere */
    public static String getApplicationsFolder()
    {
        if (isWindows())
        {
            // The environment variable covers systems installed on another drive.
            String folder = System.getenv("ProgramFiles");
            return folder != null ? folder : "C:\\Program Files";
        }
        return "/opt";
    }
}
