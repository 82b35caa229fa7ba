package com.ibm.tpc.perf.diskmagic;

import com.ibm.tpc.perf.PmConstants;
import com.ibm.tpc.perf.PmProperties;
import com.ibm.tpc.perf.base.PmControl;
import com.ibm.tpc.perf.identifier.DeviceId;
import com.ibm.tpc.perf.logging.ILoggingService;

import java.io.File;

/**
 * This class is responsible to model performance of storage devices. It communicates with the
 * DiskMagic native libraries through Java Native Interface API.
 */
public class DiskMagicLibrary {

    public static final short DEBUG_NONE = 0;
    public static final short DEBUG_ENTRY_EXIT = 1;
    public static final short DEBUG_DISKMAGIC = 2;
    public static final short DEBUG_ANCHORBLK = 3;
    public static final short DEBUG_MAX = 4;

    public static final short TRACE_MX = 0x0001;
    public static final short TRACE_ST = 0x0002;
    public static final short TRACE_QT = 0x0004;
    public static final short TRACE_BK = 0x0008;
    public static final short TRACE_PW = 0x0010;
    public static final short TRACE_OB = 0x0020;

    // Library status per device type, held by the singleton instance.
    private short[] sLibStatus = new short[11];
    private short debugLevel;
    private short traceFlag;

    // Singleton
    private static DiskMagicLibrary singleton = null;

    // Logger Service
    private static final ILoggingService log = PmControl.getInstance().getLoggingService();

    // DiskMagic library contants
    private static final short LIB_STATUS_UNKNOWN = 0;
    private static final short LIB_STATUS_READY = 1;
    private static final short LIB_STATUS_NOT_READY = 2;

    private static final String[] TPC_DM_LIB_NAMES = { null, "TPCDMUESS", "TPCDMUMM", "TPCDMUMM",
            "TPCDMUSVC", null, null, "TPCDMUXIV" };
    private static final String DISKMAGIC_PATH = "conf" + File.separator + "diskMagicTool"
            + File.separator;


    /**
     * Default constructor to create singleton instance of the DiskMagic library. Upon construction,
     * the libraries are not loaded yet; loading is postponed to the first readiness check.
     *
     * @see DiskMagicLibrary#isLibraryReady(short)
     */
    private DiskMagicLibrary() {
        // Every slot starts as not ready, so device types without a DiskMagic library (0, 1, 5, 6,
        // 8 to 10) always fail the readiness check without any load attempt.
        for (int i = 0; i < sLibStatus.length; i++) {
            sLibStatus[i] = LIB_STATUS_NOT_READY;
        }
        // Postpone DiskMagic library loading to the first isLibraryReady() call for the device
        // types that have a DiskMagic library (see TPC_DM_LIB_NAMES).
        sLibStatus[2] = LIB_STATUS_UNKNOWN;
        // Types 2 and 3 share the TPCDMUMM library; whichever is checked first also sets the
        // other's status after loading.
        sLibStatus[3] = LIB_STATUS_UNKNOWN;
        sLibStatus[4] = LIB_STATUS_UNKNOWN;
        sLibStatus[7] = LIB_STATUS_UNKNOWN;

        // Get the debug level from property file at start.
        String dmDebug = PmProperties.getInstance()
                .getProperty("com.ibm.tpc.perf.DmUtilStatsDebug");
        // The property value must be present, since it is lower-cased before any check; matching
        // is by prefix, so "maxfoo" still selects DEBUG_MAX.
        dmDebug = dmDebug.toLowerCase();
        if (dmDebug.startsWith("entryexit")) {
            debugLevel = DEBUG_ENTRY_EXIT;
        } else if (dmDebug.startsWith("diskmagic")) {
            debugLevel = DEBUG_DISKMAGIC;
        } else if (dmDebug.startsWith("anchorblock")) {
            debugLevel = DEBUG_ANCHORBLK;
        } else if (dmDebug.startsWith("max")) {
            debugLevel = DEBUG_MAX;
        } else {
            debugLevel = DEBUG_NONE;
        }

        // Parse trace flags if debug level is at least DiskMagic outputs.
        traceFlag = 0;
        // Trace flags are read only from the text after the first space, so the level word itself
        // cannot set a flag. Each two-letter token is matched anywhere in that remainder, for
        // example "diskmagic mx qt" gives TRACE_MX | TRACE_QT = 0x0005.
        if (debugLevel >= DEBUG_DISKMAGIC && dmDebug.indexOf(' ') >= 0) {
            dmDebug = dmDebug.substring(dmDebug.indexOf(' '));
            if (dmDebug.contains("mx")) traceFlag |= TRACE_MX;
            if (dmDebug.contains("st")) traceFlag |= TRACE_ST;
            if (dmDebug.contains("qt")) traceFlag |= TRACE_QT;
            if (dmDebug.contains("bk")) traceFlag |= TRACE_BK;
            if (dmDebug.contains("pw")) traceFlag |= TRACE_PW;
            if (dmDebug.contains("ob")) traceFlag |= TRACE_OB;
        }
    }


    /**
     * Return the singleton for DiskMagicLibrary after synchronization, which actually should be
     * only an issue for the very first call in some multi-threaded environment.
     *
     * @return The DiskMagicLibrary singleton.
     */
    public static synchronized DiskMagicLibrary getInstance() {
        // The lazy check is safe only because the method is synchronized; the first caller pays
        // for reading the debug property.
        if (singleton == null) {
            singleton = new DiskMagicLibrary();
        }
        return singleton;
    }


    /**
     * By default write a log record to the file using the log service. It can be overridden to
     * support other means of logging.
     *
     * @param srcfile
     *            Name of the Java code file.
     * @param function
     *            Name of the called function.
     * @param message
     *            Message to trace.
     */
    protected void traceMsg(String srcfile, String function, String message) {
        log.traceMsg(srcfile, function, message);
    }


    /**
     * Detects if the library has been successfully loaded, in which case, it returns true to go
     * and perform a modeling.<br>
     * <br>
     *
     * @param devType
     *            The device type to check for library readiness.
     * @return True if the library is ready to be called.
     */
    public synchronized boolean isLibraryReady(short devType) {
        short sStatus = LIB_STATUS_NOT_READY;

        // Out-of-range or non-positive device types keep NOT_READY and are never used to index the
        // library name table.
        if (devType < sLibStatus.length && devType > 0) {
            sStatus = sLibStatus[devType];
        }
        // Only UNKNOWN triggers a load, so each library is tried at most once; a failed load stays
        // NOT_READY for the life of the singleton.
        if (sStatus == LIB_STATUS_UNKNOWN) {
            // Checking the library readiness should only happen for device type ds6k, ds8k, svc
            // or xiv. Then, either load the library if not yet ever tried or return the previously
            // set status code.
            boolean isWin = System.getProperty("os.name").startsWith("Win");
            // On Windows the file is TPCDMUXIV.dll; elsewhere it gets the "lib" prefix and ".so"
            // suffix, for example libTPCDMUXIV.so.
            String libName = getLibDirectory() + (isWin ? "" : "lib") + TPC_DM_LIB_NAMES[devType]
                    + (isWin ? ".dll" : ".so");
            try {
                System.load(libName);
                // A library that loads but fails the version check is stored as NOT_READY and is
                // never reloaded.
                sStatus = sLibStatus[devType] = checkLibVersion(devType);
                // Device types 2 and 3 share the same library file.
                if (devType == 3) {
                    sLibStatus[2] = sStatus;
                } else if (devType == 2) {
                    sLibStatus[3] = sStatus;
                }
            } catch (Throwable thr) {
                // Catch everything even error, and set a bad status.
                sLibStatus[devType] = LIB_STATUS_NOT_READY;
                sStatus = LIB_STATUS_NOT_READY;
                log.traceException(this, "isLibraryReady()", thr, "Unable to load " + libName + ".");
            }
        }
        return sStatus == LIB_STATUS_READY;
    }


    /**
     * It calls the DiskMagic utilization method to perform load projecting for given workloads
     * in order of the extents. The first thing is to verify the DiskMagic library is ready for the
     * modeling task.<br>
     * <br>
     *
     * @param devId
     *            The device identity.
     * @param config
     *            The device configuration containing volume configuration data.
     * @param workload
     *            The array of workload definition. Each will be modeled to a ModelOutput.
     * @return The array of utilization results.
     * @throws JniException
     *             An exception occurred while calling the DiskMagic library.
     */
    public ModelOutput[] modelWorkload(DeviceId devId, ConfigurationInput config,
            ExtentInput[] workload) throws JniException {
        final String METHOD = "modelWorkload()";
        log.traceEntry(this, METHOD, devId.getTraceName());

        if (!isLibraryReady(devId.getDeviceType())) {
            throw new IllegalStateException("DiskMagic libraries for "
                    + PmConstants.DEVTYPE_TAGS[devId.getDeviceType()]
                    + " cannot be loaded or are incompatible.");
        }
        // There is one output slot per extent. A null extent leaves its slot null, and the native
        // code is expected to fill only the output objects created here.
        ModelOutput[] retVal = new ModelOutput[workload.length];
        UtilOutput[] utils = null;
        int rc = -1;
        try {
            switch (devId.getDeviceType()) {
                case 2:
                case 3:
                    for (int i = 0; i < retVal.length; i++) {
                        if (workload[i] != null) {
                            // Quick and dirty here, should look into a solution that only creates
                            // UtilOutput objects when outputs are available. That array object must
                            // be provided prior to JNI call.
                            utils = new UtilOutput[workload[i].getWorkloads().length];
                            // Each workload that is not null gets an empty output object to fill;
                            // null workloads keep a null output at the same index.
                            for (int j = utils.length - 1; j >= 0; j--) {
                                if (workload[i].getWorkloads()[j] != null) {
                                    utils[j] = new UtilOutputDs();
                                }
                            }
                            retVal[i] = new ModelOutputDs(utils);
                        }
                    }
                    short level = debugLevel;
                    // The trace flags go into the high byte of the level passed to the DS library,
                    // for example DEBUG_DISKMAGIC with TRACE_ST gives 2 + 0x200 = 0x202. Only the
                    // DS call receives the flags.
                    if (traceFlag != 0) level += 0x100 * traceFlag;
                    rc = modelCallDs(devId, (ConfigurationInputDs) config, workload, retVal, level);
                    break;
                case 4:
                    for (int i = 0; i < retVal.length; i++) {
                        if (workload[i] != null) {
                            utils = new UtilOutput[workload[i].getWorkloads().length];
                            for (int j = utils.length - 1; j >= 0; j--) {
                                if (workload[i].getWorkloads()[j] != null) {
                                    utils[j] = new UtilOutputSvc();
                                }
                            }
                            retVal[i] = new ModelOutputSvc(utils);
                        }
                    }
                    rc = modelCallSvc(devId, (ConfigurationInputSvc) config, workload, retVal,
                            debugLevel);
                    break;
                case 7:
                    for (int i = 0; i < retVal.length; i++) {
                        if (workload[i] != null) {
                            utils = new UtilOutput[workload[i].getWorkloads().length];
                            for (int j = utils.length - 1; j >= 0; j--) {
                                if (workload[i].getWorkloads()[j] != null) {
                                    utils[j] = new UtilOutputXiv();
                                }
                            }
                            retVal[i] = new ModelOutputXiv(utils);
                        }
                    }
                    rc = modelCallXiv(devId, (ConfigurationInputXiv) config, workload, retVal,
                            debugLevel);
                    break;
            }
        } catch (Throwable thr) {
            // Catch everything even error, and throw a plain exception to upper layer.
            log.traceException(this, METHOD, thr,
                    "DiskMagic model call failed for " + devId.getTraceName() + ".");
            // A JniException is rethrown unchanged; any other failure, including an Error or
            // ClassCastException from a config of the wrong subtype, is wrapped.
            if (thr instanceof JniException) {
                throw (JniException) thr;
            }
            throw new JniException("Internal Error occurred during DiskMagic model call.", thr);
        }
        // Any nonzero return code discards all outputs, even if some of them were filled.
        if (rc != 0) {
            throw new JniException("DisMagic model call returned with RC=" + rc
                    + ".  The utilization output is discarded.");
        }

        log.traceExit(this, METHOD, "RC=" + rc);
        return retVal;
    }


    /**
     * It calls method exported by TPCDMUMM for prediction of disk utilization on multiple extents
     * for a DSxK storage server.
     *
     * @param devId
     *            The device identity.
     * @param config
     *            The device configuration.
     * @param workload
     *            The workload to model, one set of output will be retrieved for each.
     * @param retVal
     *            The array of utilization results.
     * @param level
     *            Debug level to be set as DiskMagic debug flag.
     * @return An integer representing the return code. 0 => success; nonzero => error RC from
     *         TPCDMUMM.
     */
    private native int modelCallDs(DeviceId devId, ConfigurationInputDs config,
            ExtentInput[] workload, ModelOutput[] retVal, short level);


    /**
     * It calls method exported by TPCDMUSVC for prediction of disk utilization on multiple extents
     * for the entire SVC cluster.
     *
     * @param devId
     *            The device identity.
     * @param config
     *            The device configuration.
     * @param workload
     *            The workload to model, one set of output will be retrieved for each.
     * @param retVal
     *            The array of utilization results.
     * @param level
     *            Debug level to be set as DiskMagic debug flag.
     * @return An integer representing the return code. 0 => success; nonzero => error RC from
     *         TPCDMUSVC.
     */
    private native int modelCallSvc(DeviceId devId, ConfigurationInputSvc config,
            ExtentInput[] workload, ModelOutput[] retVal, short level);


    /**
     * It calls method exported by TPCDMUXIV for prediction of disk utilization on multiple extents
     * for an IBM XIV system.
     *
     * @param devId
     *            The device identity.
     * @param config
     *            The device configuration.
     * @param workload
     *            The workload to model, one set of output will be retrieved for each.
     * @param retVal
     *            The array of utilization results.
     * @param level
     *            Debug level to be set as DiskMagic debug flag.
     * @return An integer representing the return code. 0 => success; nonzero => error RC from
     *         TPCDMUXIV.
     */
    private native int modelCallXiv(DeviceId devId, ConfigurationInputXiv config,
            ExtentInput[] workload, ModelOutput[] retVal, short level);


    /**
     * Compute the path where the DiskMagic libraries are to be found in regarding of the TPC
     * installation.
     *
     * @return The complete path to the DiskMagic library files.
     */
    private static String getLibDirectory() {
        return PmControl.getDevSrvDir() + DISKMAGIC_PATH;
    }


    /**
     * Compute the path where the DiskMagic debug traces are to be stored.
     *
     * @param devId
     *            Device identification information.
     * @return The complete path to the directory where DiskMagic debug traces are to found.
     */
    protected static String getDebugDirectory(DeviceId devId) {
        return PmControl.getDebugDir(devId);
    }


    /**
     * Check if the DiskMagic library loaded was correctly built to be compatible with that java
     * implementation.<br>
     * <br>
     *
     * @param devType
     *            The device type to check for incompatibility. One same library is being loaded
     *            for both DS device types.
     * @return The library readiness, LIB_STATUS_READY means the library can run.
     */
    private short checkLibVersion(short devType) {
        final String METHOD = "checkLibVersion()";
        log.traceEntry(this, METHOD, PmConstants.DEVTYPE_TAGS[devType]);

        short sRetVal = LIB_STATUS_NOT_READY;
        int iRc = -1;
        try {
            switch (devType) {
                case 2:
                case 3:
                    iRc = versionCheckDs(debugLevel);
                    break;
                case 4:
                    iRc = versionCheckSvc(debugLevel);
                    break;
                case 7:
                    iRc = versionCheckXiv(debugLevel);
                    break;
            }
        } catch (Throwable thr) {
            // Catch everything even error, and just trace it.
            log.traceException(this, METHOD, thr, "DiskMagic version check failed for "
                    + PmConstants.DEVTYPE_TAGS[devType] + ".");
        }
        // Only a return code of 0 makes the library ready; an exception leaves iRc at -1.
        if (iRc == 0) sRetVal = LIB_STATUS_READY;

        log.traceExit(this, METHOD, "iRC=" + iRc + ", "
                + (sRetVal == LIB_STATUS_READY ? "compatible" : "incompatible"));
        return sRetVal;
    }

    /**
     * It calls method exported by TPCDMUMM for checking if the JNI implementation is compatible
     * with this TPCDMUMM native library.
     *
     * @param level
     *            Debug level to be set as DiskMagic debug flag.
     * @return An integer representing the return code. 0 => success; nonzero => error RC from
     *         TPCDMUMM.
     */
    private native int versionCheckDs(short level);


    /**
     * It calls method exported by TPCDMUSVC for checking if the JNI implementation is compatible
     * with this TPCDMUSVC native library.
     *
     * @param level
     *            Debug level to be set as DiskMagic debug flag.
     * @return An integer representing the return code. 0 => success; nonzero => error RC from
     *         TPCDMUSVC.
     */
    private native int versionCheckSvc(short level);


    /**
     * It calls method exported by TPCDMUXIV for checking if the JNI implementation is compatible
     * with this TPCDMUXIV native library.
     *
     * @param level
     *            Debug level to be set as DiskMagic debug flag.
     * @return An integer representing the return code. 0 => success; nonzero => error RC from
     *         TPCDMUXIV.
     */
    private native int versionCheckXiv(short level);

}
