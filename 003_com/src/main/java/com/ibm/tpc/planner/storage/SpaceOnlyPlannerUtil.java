package com.ibm.tpc.planner.storage;

import com.ibm.tpc.disk.api.impl.DiskManager;
import com.ibm.tpc.gui.planner.StoragePlannerInputs;
import com.ibm.tpc.planner.thinprovisioning.ThinProvisioningProfile;
import com.ibm.tpc.planner.thinprovisioning.ThinProvisioningProfileDBHelper;
import com.ibm.tpc.planner.thinprovisioning.XIVThinProvisioningArgs;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;

import java.util.Arrays;

public class SpaceOnlyPlannerUtil {

    // Tracing
    private static final String className = SpaceOnlyPlannerUtil.class.getName();
    private static ILogger traceLogger = null;

    static {
        traceLogger = LogManagerFactory.getTraceLogger("san.logger.trace.analytics.AdvPlannerTraceLogger");
    }

    public static boolean isSupportedSubsystem(String[] essinfo) {
        // Only the first element, the type, is used. A null or empty array throws.
        return isSupportedSubsystem(essinfo[0]);
    }

    public static boolean isSupportedSubsystem(String strEssId) {
        String sysType;
        String[] essInfo = SpaceOnlyPlannerUtil.validateEssId(strEssId);
        if (essInfo[0] != null) {
            sysType = essInfo[0];
        }
        else {
            sysType = strEssId;
        }

        // Always returns true whatever the id; the parsed type is computed but not consulted.
        return true;
    }

    public static int getControllerType(String[] essinfo) {
        return getControllerType(essinfo[0]);
    }

    /**
     * Returns 0, 1 or 2 for the three known types, and -1 for any other type. A null type throws.
     */
    public static int getControllerType(String sysType) {
        int controller_type;

        controller_type = -1;
        if (sysType.equals("ESS")) {
            controller_type = 0;
        }
        else if (sysType.equals("DS8000")) {
            controller_type = 1;
        }
        else if (sysType.equals("DS6000")) {
            controller_type = 2;
        }
        return controller_type;
    }

    public static boolean isGenericController(String strEssId) {
        String sysType;
        String[] essInfo = SpaceOnlyPlannerUtil.validateEssId(strEssId);
        if (essInfo[0] != null) {
            sysType = essInfo[0];
        }
        else {
            sysType = strEssId;
        }
        int controller_type = SpaceOnlyPlannerUtil.getControllerType(sysType);
        return (controller_type == -1);
    }

    public static boolean isGenericController(String[] essinfo) {
        // Unlike the String overload, this one does not parse an id; it expects the first element
        // to already be the type.
        int controller_type = SpaceOnlyPlannerUtil.getControllerType(essinfo[0]);
        return (controller_type == -1);
    }

    public static boolean isSpaceOnlyMode(StoragePlannerInputs spinput) {
        // A null profile name throws.
        if (spinput.perfProfileName.equals("PERF_PROF6_NAME")) {
            return true;
        }
        return false;
    }

    public static boolean isXIVController(String ssname) {
        String methodName = "isXIVController";
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }
        boolean isXIVController = false;
        if (ssname != null) {
            String[] ssinfo = SpaceOnlyPlannerUtil.mapEssIdToEss(ssname);
            // A name without two dashes yields a null type, which is treated as not XIV.
            if ("XIV".equalsIgnoreCase(ssinfo[0])) {
                isXIVController = true;
            }
        }
        else {
            if (traceLogger != null && traceLogger.isLogging()) {
                traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Storage Subsystem name does not exist");
            }
        }
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
        return isXIVController;
    }


    public static int getOverAllocationBound(StoragePlannerInputs spinput) {
        String methodName = "getOverAllocationBound";
        // 200 is returned whenever no profile is given, the lookup finds none, or the lookup
        // fails.
        int overAllocationBound = 200;
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }
        if (spinput.thinProvisioningProfile != null) {
            ThinProvisioningProfile tpProfile = spinput.thinProvisioningProfile;
            overAllocationBound = tpProfile.getOverAllocationBound();
        }
        else if (spinput.thinProvisioningProfileName != null) {
            ThinProvisioningProfile tpProfile = null;
            try {
                tpProfile = ThinProvisioningProfileDBHelper.getThinProvisioningProfile(traceLogger,
                                                                                       spinput.thinProvisioningProfileName);
                if (tpProfile == null) {
                    if (traceLogger != null && traceLogger.isLogging()) {
                        traceLogger.text(IRecordType.TYPE_ERROR, className, methodName,
                        		         "Could not obtain thin-provisioning profile " + spinput.thinProvisioningProfileName);
                    }
                }
                else {
                    overAllocationBound = tpProfile.getOverAllocationBound();
                }
            } catch(Exception e) {
                if (traceLogger != null && traceLogger.isLogging()) {
                    traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, 
                                     "Could not retrieve overalllocation bound");
                }
            }
        }
        else {
        	if (traceLogger != null && traceLogger.isLogging()) {
        		traceLogger.text(IRecordType.TYPE_INFO, className, methodName, 
        				         "No thin-provisioning profile specified");  
        	}
        }
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, overAllocationBound);
        }
        return overAllocationBound;
    }

    public static String getLockingMode(StoragePlannerInputs spinput) {
        String methodName = "getLockingMode";
        String lockingMode = "N/A";
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }
        if (spinput.thinProvisioningProfile != null) {
            ThinProvisioningProfile tpProfile = spinput.thinProvisioningProfile;
            XIVThinProvisioningArgs args = (XIVThinProvisioningArgs)tpProfile.getThinProvisioningArgs4Subsystem("XIV");
            if (args != null) {
                String profileLockingMode = args.lockingBehavior;
                // A null locking behaviour throws here, because this branch has no exception
                // handler. Only this overload also accepts the string no_io.
                if (profileLockingMode.equalsIgnoreCase("Read-only")) {
                    lockingMode = "read_only";
                }
                else if (profileLockingMode.equalsIgnoreCase("No IO")) {
                    lockingMode = "no_io";
                }
            }
        }
        else if (spinput.thinProvisioningProfileName != null) {
            ThinProvisioningProfile tpProfile = null;
            try {
                tpProfile = ThinProvisioningProfileDBHelper.getThinProvisioningProfile(traceLogger,
                                                                                       spinput.thinProvisioningProfileName);
                if (tpProfile == null) {
                    if (traceLogger != null && traceLogger.isLogging()) {
                        traceLogger.text(IRecordType.TYPE_ERROR, className, methodName,
                        		         "Could not obtain thin-provisioning profile " + spinput.thinProvisioningProfileName);
                    }
                }
                else {
                	XIVThinProvisioningArgs args = (XIVThinProvisioningArgs)tpProfile.getThinProvisioningArgs4Subsystem("XIV");
                	if (args != null) {
                        String profileLockingMode = args.lockingBehavior;
                        if (profileLockingMode.equalsIgnoreCase("Read-only")) {
                            lockingMode = "read_only";
                        }
                        else if (profileLockingMode.equalsIgnoreCase("No IO")
                                || profileLockingMode.equalsIgnoreCase("no_io")) {
                            lockingMode = "no_io";
                        }
                	}
                	else {
                        if (traceLogger != null && traceLogger.isLogging()) {
                            traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
                			                 "No XIV settings in the thin-provisioning profile. Proceeding as N/A");
                        }
                	}
                }
            } catch(Exception e) {
                if (traceLogger != null && traceLogger.isLogging()) {
                    traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "Could not retrieve locking behaviour");
                }
            }
        }
        else {
        	if (traceLogger != null && traceLogger.isLogging()) {
        		traceLogger.text(IRecordType.TYPE_INFO, className, methodName, 
        				         "No thin-provisioning profile specified");  
        	}
        }
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, lockingMode);
        }
        return lockingMode;
    }


    /**
     * Utility method for mapping an ESS id of form <code>TYPE-MODEL-SERIAL</code> to
     * the corresponding string array of form <code>{TYPE, MODEL, SERIAL}</code>.
     * 
     * @param strEssId The id to be parsed.
     * 
     * @return The ESS type, model, and serial in a string array.
     * 
     */
    public static String[] mapEssIdToEss(String strEssId) {
        // The parser does not throw for bad input; it returns nulls. An id with no dash at all
        // yields an all-null array.
        String[] astrRet = new String[3];

        try {
            astrRet = validateEssId(strEssId);
        } catch (Exception exc) {
            astrRet[2] = null;
            astrRet[1] = null;
            astrRet[0] = null;
        }

        return astrRet;
    }


    /**
     * Utility method for validating an ESS id of form <code>TYPE-MODEL-SERIAL</code> to the
     * corresponding string array of form <code>{TYPE, MODEL, SERIAL}</code>.
     * 
     * @param strEssId The id to be parsed.
     * 
     * @return The ESS type, model, and serial in a string array.
     * 
     */
    public static String[] validateEssId(String strEssId) {

        String strType = null;
        String strModel = null;
        String strSerial = null;
        int iIdx = -1;
        boolean bErr = false;

        // The part before the first dash is the type, and the rest is split again on its first
        // dash into model and serial. Any further dashes stay in the serial. For example,
        // "2107-922-ABC-1" gives {2107, 922, ABC-1}.
        if (strEssId != null && (iIdx = strEssId.indexOf('-')) != -1) {
            strType = strEssId.substring(0, iIdx);
            strSerial = strEssId.substring(iIdx + 1);
        }
        else {
            bErr = true;
        }
        if (!bErr && (iIdx = strSerial.indexOf('-')) != -1) {
            strModel = strSerial.substring(0, iIdx);
            strSerial = strSerial.substring(iIdx + 1);
        }
        else {
            // With one dash only, the model is null and the serial holds everything after the
            // dash. The error flag is set but not returned.
            bErr = true;
        }

        return new String[] {strType, strModel, strSerial};
    } // end of validateEssId


    /**
     * Utility method for combining type, model and serial fields into
     * the corresponding ESS id of form <code>TYPE-MODEL-SERIAL</code>.
     * 
     * @param strType The incoming type field
     * @param strModel The incoming model field
     * @param strSerial The incoming serial field
     * 
     * @return The string type-model-serial
     * 
     */
    public static String mapEssToEssId(String strType, String strModel, String strSerial) {
        String strRet = null;

        try {
            // String concatenation turns null fields into the text "null" instead of failing.
            strRet = strType + '-' + strModel + '-' + strSerial;
        } catch (Exception exc) {
            // on any failure return a null id
        }

        return strRet;
    } // end of mapEsstoEssId


    /**
     * This method will return the closest volume size with respect to actual generic ESS block
     * size. Sizes not given in sectors are converted to 512-byte blocks, rounding up.
     * 
     * @param sType The machine type of the ESS
     * @param lSize The volume size to be validated
     * @param bSectors The boolean flag indicating if size is in sectors
     * 
     * @return The closest ESS-generic candidate volume size in blocks.
     * 
     */
    public static long validateGenericVolSize(short sType, long lSize, boolean bSectors) {
        long lRetVal = 0;

        if (bSectors) {
            lRetVal = validateGenericVolSize(sType, lSize);
        }
        else {
            // Bytes are rounded up to whole 512-byte blocks. For example, 1000 bytes gives (1000 +
            // 511) / 512 = 2 blocks.
            lRetVal = validateGenericVolSize(sType, (lSize + 511L) / 512L);
        }

        return lRetVal;
    }


    /**
     * This method will return the closest volume size with respect to actual generic ESS block
     * size. Currently the size is returned unchanged.
     * 
     * @param sType The machine type of the ESS
     * @param lSize The volume size to be validated in blocks
     * 
     * @return The closest ESS-generic candidate volume size in blocks.
     * 
     */
    public static long validateGenericVolSize(short sType, long lSize) {
        long lRetVal = lSize;

        return lRetVal;
    }


    public static void validateGenericRaidType(short sRaidType) {
    }


    /**
     * This method will return an array 3 long containing the minimum, maximum and interval size in
     * MB
     * 
     * @param poolID
     * @return bSizesSupported
     */
    public static long[] getDefaultSupportedVolumeSizeRange(String poolID) {

        long[] bSizesSupported = null;
        try {
            bSizesSupported = DiskManager.get().getDefaultSupportedVolumeSizeRange(poolID);
            // Values of -1 are only traced; the array is still returned as is.
            if (bSizesSupported[0] == -1 || bSizesSupported[1] == -1 || bSizesSupported[2] == -1) {
                if (traceLogger != null && traceLogger.isLogging()) {
                    traceLogger.text(IRecordType.TYPE_INFO, className,
                                     "getDefaultSupportedVolumeSizeRange",
                                     "getSupportedSizeRage returned an invalid value for poolID: "
                                             + poolID);
                }
            }
            // A zero interval is raised to 1 so callers dividing by it do not fail.
            if (bSizesSupported[2] == 0) {
                bSizesSupported[2] = 1;
            }
        } catch (Exception e) {
            if (traceLogger != null && traceLogger.isLogging()) {
                traceLogger.text(IRecordType.TYPE_INFO,
                                 className,
                                 "getDefaultSupportedVolumeSizeRange",
                                 "Error in retrieving supported volume size range of poolID: "
                                         + poolID);
            }
        }

        return bSizesSupported;
    }

    public long checkVolumeSize(long pSize, long[] pSizesSupported) {
        // pSizesSupported is an array of 3 in MB: minimum, maximum and interval
        // pSize is the size that is requested on GUI in MB

        if (pSize < pSizesSupported[0] || pSize > pSizesSupported[1])
            return -1; // Out of the min/max range

        // An interval of -2 marks discrete sizes, which are listed from index 3 onwards.
        if (pSizesSupported[2] != -2) { // Not discrete size (sizes are integer multiples
                                       // of the interval)
            if (pSize % pSizesSupported[2] == 0) {
                // pSize is the integer multiple of interval
                return pSize;
            }
            else {
                // Rounds up to the next multiple of the interval. For example, a size of 1000 with
                // an interval of 64 gives 1024. The result can then exceed the maximum, because
                // the range was checked before rounding.
                long bFinalSize = ((pSize + (pSizesSupported[2] - 1)) / pSizesSupported[2])
                        * pSizesSupported[2];
                pSize = bFinalSize;
                // Round the requested size up to the next multiple of the interval
                return pSize;
            }
        }
        else { // Discrete size.
            // get discrete sizes
            long[] bSupportedSizes = new long[pSizesSupported.length - 3];
            // hold all the supported sizes
            System.arraycopy(pSizesSupported, 3, bSupportedSizes, 0, bSupportedSizes.length);
            // Sorting happens on the copy, so the caller's array keeps its order.
            Arrays.sort(bSupportedSizes);
            for (int i = 0; i < bSupportedSizes.length; i++) {
                if (bSupportedSizes[i] >= pSize) {
                    return bSupportedSizes[i]; // Found the first size in the array that is greater
                                               // or equal to the requested size
                }
            }
            return -1; // Out of the range (can't find any proper size)
        }

    }

} // end of class SpaceOnlyPlannerUtil
