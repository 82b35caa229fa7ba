package com.ibm.tpc.perf.vpa.data;

/**
 * Static helpers for the configuration data of the ESS family (ESS, DS8000, DS6000, DS4000) used
 * by the volume performance advisor and the storage planner: the formats of the ids, their checks,
 * and the conversions between sizes.
 * <p>
 * Id formats:
 * <ul>
 * <li>subsystem: <code>TYPE-MODEL-SERIAL</code>, for example <code>DS8000-922-1301234</code>;
 *     the serial may hold further dashes.</li>
 * <li>cluster: the cluster number (1 or 2); device adapter pair: its number; rank: the disk group
 *     number, followed by <code>-disk</code> for a single disk (JBOD) rank.</li>
 * <li>LUN: LSS and volume number in hexadecimal, <code>LLVV</code> (for example <code>1A03</code>),
 *     and <code>LL-VV</code> for an ESS.</li>
 * </ul>
 * Sizes are counted in sectors of 512 bytes; a MB is 1024 * 1024 bytes. Each check throws an
 * IllegalArgumentException naming the bad value.
 */
public final class ConfigHelper {

    /** The supported DDM speeds in RPM, ascending. */
    public static final int[] ESS_DDM_SPEEDS = { 7200, 10000, 15000 };

    /** The DDM sizes in tenths of a GB, ascending. */
    public static final int[] ESS_DDM_SIZES = { 91, 182, 364, 728, 1456 };

    /** The texts of the host port types, indexed by host type code (as AdvisorHostPort's CIM types). */
    public static final String[] ESS_HOST_TYPES = {
        "Unknown", "AIX", "Windows", "HP-UX", "Solaris", "NetWare", "Windows 2000", "Tru64",
        "OpenVMS", "IRIX", "OS/400", "z/VM", "Linux (x86)", "Linux (PPC)", "Linux (s390)",
        "VMware", "AIX (multipath)", "iSCSI gateway", "SAN file system (AIX)",
        "SAN file system (Linux)", "OS/400 (multipath)", "Other" };

    /** The most volumes that can be assigned to a host port, indexed by host type code. */
    public static final int[] ESS_MAX_ASSIGN = {
        256, 256, 256, 256, 256, 256, 256, 256, 256, 256, 256, 256, 256, 256, 256,
        256, 256, 256, 256, 256, 256, 256 };

    /** The subsystem families that the advisor models. */
    private static final String[] ESS_TYPES = { "ESS", "DS8000", "DS6000", "DS4000" };

    private static final long SECTORS_PER_MB = 2048L;

    /** ESS volumes are allocated in steps of 100 MB. */
    private static final long ESS_VOL_STEP = 100L * SECTORS_PER_MB;

    /** Sectors of a track by track format: 0 = CKD 3380, 1 = fixed block, 2 = CKD 3390. */
    private static final long[] TRACK_SECTORS = { 93L, 64L, 111L };

    /** Sectors of a DS8000 extent by track format: 1 GB for fixed block, 1113 cylinders for CKD. */
    private static final long[] EXTENT_SECTORS = { 1113L * 15L * 93L, 2097152L, 1113L * 15L * 111L };

    private ConfigHelper() {
    }

    // ---- subsystem ids ----

    /**
     * Checks a subsystem id of the form TYPE-MODEL-SERIAL and returns its fields.
     *
     * @return {TYPE, MODEL, SERIAL}
     */
    public static String[] validateEssId(String strEssId) {
        String[] astrRet = mapEssIdToEss(strEssId);
        if (astrRet[0] == null || astrRet[1] == null || astrRet[2] == null
                || astrRet[0].length() == 0 || astrRet[1].length() == 0 || astrRet[2].length() == 0)
            throw new IllegalArgumentException("Invalid subsystem id: " + strEssId);
        validateEssType(astrRet[0]);
        return astrRet;
    }

    /**
     * Splits a subsystem id TYPE-MODEL-SERIAL into {TYPE, MODEL, SERIAL}; missing fields are null.
     */
    public static String[] mapEssIdToEss(String strEssId) {
        String[] astrRet = new String[3];
        int iIdx;
        if (strEssId != null && (iIdx = strEssId.indexOf('-')) != -1) {
            astrRet[0] = strEssId.substring(0, iIdx);
            String strRest = strEssId.substring(iIdx + 1);
            if ((iIdx = strRest.indexOf('-')) != -1) {
                astrRet[1] = strRest.substring(0, iIdx);
                astrRet[2] = strRest.substring(iIdx + 1);
            }
        }
        return astrRet;
    }

    /** Joins type, model and serial into the subsystem id TYPE-MODEL-SERIAL. */
    public static String mapEssToEssId(String strType, String strModel, String strSerial) {
        return strType + '-' + strModel + '-' + strSerial;
    }

    public static void validateEssType(String strType) {
        for (int i = 0; i < ESS_TYPES.length; i++) {
            if (ESS_TYPES[i].equals(strType))
                return;
        }
        throw new IllegalArgumentException("Unsupported subsystem type: " + strType);
    }

    public static void validateEssModel(String strModel) {
        if (strModel == null || strModel.length() == 0 || strModel.indexOf('-') != -1)
            throw new IllegalArgumentException("Invalid subsystem model: " + strModel);
    }

    /** Tells whether a subsystem type names an ESS. */
    public static boolean isESSDevice(String strType) {
        return strType != null && strType.trim().equalsIgnoreCase(ESS_TYPES[0]);
    }

    // ---- clusters, device adapters, ranks ----

    public static void validateEssClusterNum(short sCluster) {
        if (sCluster < 1 || sCluster > 2)
            throw new IllegalArgumentException("Invalid cluster number: " + sCluster);
    }

    /** Checks a cluster id and returns its number. */
    public static short validateEssClusterId(String strClusterId) {
        short sRet = parseShort(strClusterId, "cluster id");
        validateEssClusterNum(sRet);
        return sRet;
    }

    public static String mapClusterToClusterId(short sCluster) {
        return String.valueOf(sCluster);
    }

    public static void validateEssDaNum(short sDaPair) {
        if (sDaPair < 0 || sDaPair > 31)
            throw new IllegalArgumentException("Invalid device adapter pair: " + sDaPair);
    }

    /** Checks a device adapter pair id and returns its number. */
    public static short validateEssDaId(String strDaId) {
        short sRet = parseShort(strDaId, "device adapter pair id");
        validateEssDaNum(sRet);
        return sRet;
    }

    public static String mapDaToDaId(short sDaPair) {
        return String.valueOf(sDaPair);
    }

    public static void validateEssDiskNum(short sDisk) {
        if (sDisk < 0 || sDisk > 15)
            throw new IllegalArgumentException("Invalid disk number: " + sDisk);
    }

    /** Builds a rank id from the disk group number and, for a single disk rank, its disk number. */
    public static String mapGroupToRankId(int iGroup, int iDisk) {
        return (iDisk > 0 ? iGroup + "-" + iDisk : String.valueOf(iGroup));
    }

    /**
     * Checks a rank id and returns {disk group number, disk number}; the disk number is 0 for a
     * rank of several disks.
     */
    public static int[] validateEssRankId(String strRankId) {
        if (strRankId == null)
            throw new IllegalArgumentException("Invalid rank id: null");
        int iIdx = strRankId.indexOf('-');
        short sGroup = parseShort(iIdx == -1 ? strRankId : strRankId.substring(0, iIdx), "rank id");
        short sDisk = (iIdx == -1 ? 0 : parseShort(strRankId.substring(iIdx + 1), "rank id"));
        if (sGroup < 0)
            throw new IllegalArgumentException("Invalid rank id: " + strRankId);
        validateEssDiskNum(sDisk);
        return new int[] { sGroup, sDisk };
    }

    /** Maps a rank id to {disk group number, disk number}. */
    public static short[] mapRankIdToGroup(String strRankId) {
        int[] aiRank = validateEssRankId(strRankId);
        return new short[] { (short)aiRank[0], (short)aiRank[1] };
    }

    /** RAID types: 0 = JBOD, 1 = RAID 0, 2 = RAID 1, 3 = RAID 3, 4 = RAID 5, 5 = RAID 10, 6 = RAID 6. */
    public static void validateEssRaidType(short sRaidType) {
        if (sRaidType < 0 || sRaidType > 6)
            throw new IllegalArgumentException("Invalid RAID type: " + sRaidType);
    }

    public static void validateEssTrackFormat(short sFormat) {
        if (sFormat < 0 || sFormat >= TRACK_SECTORS.length)
            throw new IllegalArgumentException("Invalid track format: " + sFormat);
    }

    public static void validateEssRankWidth(short sWidth) {
        if (sWidth < 1 || sWidth > 16)
            throw new IllegalArgumentException("Invalid rank width: " + sWidth);
    }

    /** A JBOD rank holds one disk. */
    public static void validateEssRankType(short sRaidType, short sWidth) {
        if (sRaidType == 0 && sWidth != 1)
            throw new IllegalArgumentException("A JBOD rank has width 1, not " + sWidth);
    }

    public static void validateEssDdmSize(int iDdmSize) {
        if (iDdmSize <= 0)
            throw new IllegalArgumentException("Invalid DDM size: " + iDdmSize);
    }

    public static void validateEssDdmSpeed(int iDdmSpeed) {
        if (iDdmSpeed <= 0)
            throw new IllegalArgumentException("Invalid DDM speed: " + iDdmSpeed);
    }

    // ---- LSSes, volumes, LUNs ----

    public static void validateEssLssLa(short sLss) {
        if (sLss < 0 || sLss > 0xFF)
            throw new IllegalArgumentException("Invalid LSS: " + sLss);
    }

    public static void validateEssVolNum(short sVolNum) {
        if (sVolNum < 0)
            throw new IllegalArgumentException("Invalid volume number: " + sVolNum);
    }

    /** Builds a LUN id from LSS and volume number: LL-VV for an ESS, LLVV otherwise (hexadecimal). */
    public static String mapLssVolToLunId(short sLss, short sVolNum, boolean bEss) {
        String strLss = hex2(sLss);
        String strVol = hex2(sVolNum);
        return (bEss ? strLss + '-' + strVol : strLss + strVol);
    }

    /** Splits a LUN id (either form) into {LSS, volume number}. */
    public static short[] mapLunIdToLssVol(String strLunId) {
        return validateEssLunId(strLunId);
    }

    /** Checks a LUN id (either form) and returns {LSS, volume number}. */
    public static short[] validateEssLunId(String strLunId) {
        String strLss = null;
        String strVol = null;
        if (strLunId != null) {
            int iIdx = strLunId.indexOf('-');
            if (iIdx != -1) {
                strLss = strLunId.substring(0, iIdx);
                strVol = strLunId.substring(iIdx + 1);
            } else if (strLunId.length() > 2) {
                strLss = strLunId.substring(0, strLunId.length() - 2);
                strVol = strLunId.substring(strLunId.length() - 2);
            }
        }
        short[] asRet = new short[2];
        try {
            asRet[0] = Short.parseShort(strLss, 16);
            asRet[1] = Short.parseShort(strVol, 16);
        } catch (NumberFormatException exc) {
            throw new IllegalArgumentException("Invalid LUN id: " + strLunId);
        }
        validateEssLssLa(asRet[0]);
        validateEssVolNum(asRet[1]);
        return asRet;
    }

    /** Volume type codes are those of the repository's volumes, 0 or more. */
    public static void validateEssVolType(short sVolType) {
        if (sVolType < 0)
            throw new IllegalArgumentException("Invalid volume type: " + sVolType);
    }

    public static void validateEssVolLabel(String strLabel) {
        if (strLabel == null)
            return;
        if (strLabel.length() > 64)
            throw new IllegalArgumentException("Volume label too long: " + strLabel);
        for (int i = 0; i < strLabel.length(); i++) {
            if (Character.isISOControl(strLabel.charAt(i)))
                throw new IllegalArgumentException("Invalid character in volume label: " + strLabel);
        }
    }

    /**
     * Checks an ESS volume size and returns it in sectors, rounded up to the 100 MB steps in which
     * an ESS allocates volumes.
     *
     * @param bSectors true if the size is given in sectors, false if in bytes
     */
    public static long validateEssVolSize(short sVolType, long lSize, boolean bSectors) {
        return validateEssVolSize(sVolType, bSectors ? lSize : (lSize + 511L) / 512L);
    }

    /** Checks an ESS volume size in sectors and returns it rounded up to a 100 MB step. */
    public static long validateEssVolSize(short sVolType, long lSize) {
        validateEssVolType(sVolType);
        if (lSize <= 0)
            throw new IllegalArgumentException("Invalid volume size: " + lSize);
        return (lSize + ESS_VOL_STEP - 1) / ESS_VOL_STEP * ESS_VOL_STEP;
    }

    /**
     * Checks a DS volume size and returns it in sectors; a DS pool takes its extent rounding as a
     * pool-wide cost, so the size stays as it is.
     */
    public static long validateDsVolSize(short sVolType, long lSize, boolean bSectors) {
        validateEssVolType(sVolType);
        long lSects = (bSectors ? lSize : (lSize + 511L) / 512L);
        if (lSects <= 0)
            throw new IllegalArgumentException("Invalid volume size: " + lSize);
        return lSects;
    }

    // ---- host ports ----

    public static void validateEssHostType(short sHostType) {
        if (sHostType < 0 || sHostType >= ESS_HOST_TYPES.length)
            throw new IllegalArgumentException("Invalid host type: " + sHostType);
    }

    /** A WWN is 16 hexadecimal digits. */
    public static void validateWwn(String strWwn) {
        if (strWwn == null || strWwn.length() != 16)
            throw new IllegalArgumentException("Invalid WWN: " + strWwn);
        for (int i = 0; i < 16; i++) {
            if (Character.digit(strWwn.charAt(i), 16) < 0)
                throw new IllegalArgumentException("Invalid WWN: " + strWwn);
        }
    }

    // ---- sizes ----

    public static long convertSectorsToMb(long lSectors) {
        return lSectors / SECTORS_PER_MB;
    }

    public static long convertMbToSectors(long lMb) {
        return lMb * SECTORS_PER_MB;
    }

    /** DS sizes count decimal MB (1,000,000 bytes); the result is rounded up to whole sectors. */
    public static long convertDsMbToSectors(long lMb) {
        return (lMb * 1000000L + 511L) / 512L;
    }

    public static long convertBytesToSectors(long lBytes) {
        return lBytes / 512L;
    }

    /** The repository counts capacities in 512-byte units, which are sectors here. */
    public static long convert512BUnitsToSectors(double dUnits) {
        return (long)dUnits;
    }

    /**
     * The space of a rank that volumes can use: an ESS stripes each volume over the disks of the
     * rank a track at a time, so only whole stripes (width * track) count.
     */
    public static long computeLogicalVolSpace(long lSpace, short sVolType, short sTrackFormat,
        short sRankWidth, int iDdmSize) {
        long lStripe = stripeSectors(sTrackFormat, sRankWidth);
        return (lSpace / lStripe) * lStripe;
    }

    /** The rank space that a volume of the given size takes: whole stripes. */
    public static long computePhysicalVolSpace(long lVolSize, short sVolType, short sTrackFormat,
        short sRankWidth, int iDdmSize) {
        long lStripe = stripeSectors(sTrackFormat, sRankWidth);
        return (lVolSize + lStripe - 1) / lStripe * lStripe;
    }

    /** The space of a DS8000 extent pool that volumes can use: whole extents. */
    public static long computeLogicalVolSpaceDs8000(long lSpace, short sVolType, short sTrackFormat) {
        long lExtent = EXTENT_SECTORS[trackFormatIndex(sTrackFormat)];
        return (lSpace / lExtent) * lExtent;
    }

    private static long stripeSectors(short sTrackFormat, short sRankWidth) {
        return TRACK_SECTORS[trackFormatIndex(sTrackFormat)] * Math.max(1, sRankWidth);
    }

    private static int trackFormatIndex(short sTrackFormat) {
        return (sTrackFormat >= 0 && sTrackFormat < TRACK_SECTORS.length ? sTrackFormat : 1);
    }

    private static short parseShort(String strValue, String strWhat) {
        try {
            return Short.parseShort(strValue == null ? null : strValue.trim());
        } catch (NumberFormatException exc) {
            throw new IllegalArgumentException("Invalid " + strWhat + ": " + strValue);
        }
    }

    private static String hex2(short sValue) {
        String strHex = Integer.toHexString(sValue & 0xFFFF).toUpperCase();
        return (strHex.length() < 2 ? "0" + strHex : strHex);
    }
}
