package com.ibm.tpc.saas.service;

import com.ibm.log.Level;
import com.syrerio.sanmgmt.dbconnparms.interfaces.ICallback;
import com.syrerio.sanmgmt.dbconnparms.interfaces.ISANDBParmsServiceR2;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.LogManagerFactory;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;
import com.syrerio.sanmgmt.middleware.data.Status;
import com.syrerio.sanmgmt.middleware.interfaces.IService;

import java.io.File;
import java.util.Locale;

/**
 * Service representing the embedded data collector agent. On shutdown it deregisters itself from the configuration service.
 *
 */
public class EmbeddedCollectorAgent
implements IService, ICallback
{
    public static final String SERVICE_NAME = "Embedded collector agent";

    /** The short name to use for the collector created by this class. */
    public static final String COLLECTOR_ID = "EMBEDDED_COLLECTOR";

    /** The path, relative to the server install directory, to our lib directory. */
    public static final String DEVICE_SERVER_LIB_DIR = "lib";

    /** The path, relative to the server instance directory, to our Java external procedure classes directory. */
    public static final String DEVICE_SERVER_CLASSES_DIR = "lib/patches.jar";

    /**
     * The path, relative to the server instance directory, to our binary directory. This is Windows specific.
     */
    public static final String DEVICE_SERVER_BIN_DIR_WINDOWS = "bin/win64_x64/bin/";

    /** As Windows above but for Linux. */
    public static final String DEVICE_SERVER_BIN_DIR_LINUX = "bin/linux/bin/";

    /**
     * The path, relative to the server install directory, to our AIX binary directory.
     */
    public static final String DEVICE_SERVER_BIN_DIR_AIX = "bin/aix/bin/";

    Status status;

    /** Logger used for trace logging. */
    @Deprecated
    ILogger traceLogger;

    /**
     * The trace logger is created here, so it is never null when shutdown logs a failure.
     */
    public EmbeddedCollectorAgent()
    {
        // Initial status; shutdown sets the same values again.
        status = new Status(5, 10);
        traceLogger = LogManagerFactory.getTraceLogger("san.logger.trace.EmbeddedCollectorAgentTraceLogger");

    }

    /* Methods Required By IService Interface */

    public String getVersion()
    {
        return "5.4.9.0";
    }

    public String getName()
    {
        return SERVICE_NAME;
    }

    public boolean saveState()
    {
        return false;
    }

    public boolean restore()
    {
        return false;
    }

    public boolean remove()
    {
        return false;
    }

    /**
     * Startup does no work and always reports success.
     */
    public boolean startup()
    {
        boolean started = false;
        started = true;

        return started;
    }

    /**
     * Always returns true, even when deregistration fails, so a failure does not hold up shutdown.
     */
    public boolean shutdown()
    {

        // Status is reset before deregistering, so it is reset even if the config service lookup
        // throws.
        status = new Status(5, 10);

        try
        {

            ISANDBParmsServiceR2 mConfigService =
                (ISANDBParmsServiceR2)ServiceRegistry.bindLocal("ConfigService", ISANDBParmsServiceR2.class);

            // Any exception from the lookup or from deregistering is caught and only logged at
            // WARN.
            mConfigService.deRegister("", "SaasAgent", null, SERVICE_NAME);
        }
        catch (Exception exc)
        {
            traceLogger.exception(Level.WARN, SERVICE_NAME, "shutdown", exc);
        }
        return true;
    }

    public String getDescription()
    {
        return SERVICE_NAME;
    }

    /**
     * Returns null, so callers must not expect statistics from this service.
     */
    public String getStats()
    {
        return null;
    }

    // Localization methods -- not used
    public String getLocalizedName(Locale local)
    {
        return SERVICE_NAME;
    }

    public String getLocalizedDescription(Locale local)
    {
        return SERVICE_NAME;
    }

    public Status getStatus()
    {
        return status;
    }

    /* Methods Required By Callback Interface */

    public void propCallback(String propName, String group, String value)
    {
    }

    /**
     * Gets the binary directory based on current os
     * @param baseDir May be either the Core install dir or the subsystem instance dir depending on which is running
     */
    private File getBinDir(File baseDir)
    {
        File binDir = null;
        // A missing os.name property becomes an empty string, which falls through to the AIX
        // directory.
        String osName = System.getProperty("os.name", ""); //$NON-NLS-1$ //$NON-NLS-2$ //$NLS-1$ //$NLS-2$
        // Lowercasing with the English locale keeps the prefix checks stable under locales that
        // change case rules for "i".
        osName = osName.toLowerCase(Locale.ENGLISH);
        if (osName.startsWith("win")) //$NON-NLS-1$
        {
            binDir = new File(baseDir, DEVICE_SERVER_BIN_DIR_WINDOWS);
        }
        else if (osName.startsWith("lin")) //$NON-NLS-1$
        {
            binDir = new File(baseDir, DEVICE_SERVER_BIN_DIR_LINUX);
        }
        else
        {
            binDir = new File(baseDir, DEVICE_SERVER_BIN_DIR_AIX);
        }
        return binDir;
    }

}
