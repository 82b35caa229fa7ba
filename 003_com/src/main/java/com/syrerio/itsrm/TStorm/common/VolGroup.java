package com.syrerio.itsrm.TStorm.common;

import com.syrerio.itsrm.common.Packable;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * This class represents the data collected for a volume group.
 */
public class VolGroup implements java.io.Serializable,Packable {
    static final long serialVersionUID = -555478448336753458L;

    public static final byte NO_ACTION = 0;
    public static final byte NEW = 1;
    public static final byte UPDATE = 2;
    public static final byte DELETE = 3;

    /**
     * Transient, so the list link is not serialized; a deserialized group has no next element.
     */
    public transient VolGroup vgNext; // next VG
    public int vgID = -1; // database id of the volume group, -1 until known
    public int vgComputerID; // the owning computer's database id
    public String vgName; // name of the volume group
    public long vgFreeSpace; // free space in the volume group
    public long vgTotalSpace;
    public short vgType; // the type of VG (Veritas, LVM,...)
    public short vgFlag;
    public int vgVolumes; // the number of volumes in the group
    public int vgDisks; // the number of disks in the group
    public short vgConfig;
    public String vgDiskGroup; // the disk group associated with this vg
    public String vgArray; // the arrays associated with this vg
    public String vgRank; // the ranks associated with this vg
    public String vgLSS;
    public String vgRaidLevels;
    public short vgFormat;
    public short vgStatus;
    public long vgSurfacedLunCap;
    public long vgUnSurfacedLunCap;
    public int vgExtentSize;
    public long vgBackendLunCap;
    public boolean vgIsEncryptable;
    public boolean vgIsEncrypted;
    public short vgSolidState; // solid state device
    public short vgPropagatedStatus;
    public long vgAvailVolCreationSpace;
    public long vgRealCapPool;
    public boolean vgIsSpaceEfficient;
    public TieringInfo vgTieringInfo = null;
    public long vgDiscoveredTime;
    public long vgProbeTime;

    // transient vg fields
    public transient short vgWidth;
    public transient long vgOffset;
    // end vg transient fields

    public Device[] vgDevices; // array of devices in this vg
    public short[] vgConfigs;
    public String[] vgDiskGroups;
    public String[] vgArrays;
    public String[] vgRanks;
    
    // device instance ID
    public String vgInstanceID;
    // device operational status
    public int vgOperationalStatus;
    
    /**
     * Constants for types of volume groups specified by using vgType field of
     * VolGroup.
     */

    public static final short UNKNOWN = -1;
    public static final short VERITAS = 0;
    public static final short LVM = 1;
    public static final short ESS_VS = 2;
    public static final short SPOOL = 3;
    public static final short DS8000_VS = 4;
    public static final short DS6000_VS = 5;
    public static final short MRAID_SPOOL = 6;
    public static final short GPFS_SPOOL = 7;

    /**
     * Indexed by vgType; it has six entries, so MRAID_SPOOL and GPFS_SPOOL fall outside it and
     * show as unknown in getType.
     */
    public static final String TYPES[] = {
            MessageLog.getMessageNoID("STG6103L"),
            MessageLog.getMessageNoID("STG6104L"),
            MessageLog.getMessageNoID("SAG0052I"),
            MessageLog.getMessageNoID("SAG0053I"),
            MessageLog.getMessageNoID("SAG0083I"),
            MessageLog.getMessageNoID("SAG0098I") };
    
    public static final String VG_COMP_TYPES[] = { 
            MessageLog.getMessageNoID("STG6103L"),
            MessageLog.getMessageNoID("STG6104L"),
            MessageLog.getMessageNoID("SAG0053I"),
            MessageLog.getMessageNoID("GEN0185T")
        };
    
    /* Constants for the 12 raid configurations */
    public static final short RAID5 = 0;
    public static final short RAID10 = 1;
    public static final short JBOD = 2;
    public static final short RAID0 = 3;
    public static final short RAID1 = 4;
    public static final short RAID2 = 5;
    public static final short RAID3 = 6;
    public static final short RAID4 = 7;
    public static final short RAID6 = 8;
    public static final short RAID51 = 9;
    public static final short RAID15 = 10;
    public static final short UNKNOWN_CONFIG = 11;
    /**
     * One more than the highest config code, so it equals the number of CONFIGS entries.
     */
    public static final short RAIDTYPE_MAX = 12;

    /**
     * Order must match the RAID constants, since getRaidLevelIndex returns positions in this
     * array.
     */
    public static final String RAID_LEVELS[] = { "RAID5", /* 0 */
        "RAID10",/* 1 */
        "JBOD", /* 2 */
        "RAID0", /* 3 */
        "RAID1", /* 4 */
        "RAID2", /* 5 */
        "RAID3", /* 6 */
        "RAID4", /* 7 */
        "RAID6", /* 8 */
        "RAID51", /* 9 */
        "RAID15" /* 10 */
    };
    
    private static final HashMap raidNameToIndex = new HashMap();
    static {
        for (int i = 0, n = RAID_LEVELS.length; i < n; i++) {
            // Keys are lower-cased so lookups are case-insensitive; the index stored is the
            // position in RAID_LEVELS, which matches the RAID constants above, e.g. "raid6" maps
            // to 8.
            raidNameToIndex.put(RAID_LEVELS[i].toLowerCase(), new Short((short) i));
        }
    }
    
    /**
     * Returns -1 for a null name or a name not in RAID_LEVELS; "UNKNOWN_CONFIG" has no name there,
     * so 11 is never returned.
     */
    public static short getRaidLevelIndex(String raidLevelName) {
        short index = -1;

        Short foundIndex = null;
        if (raidLevelName != null) {
            foundIndex = (Short)raidNameToIndex.get(raidLevelName.toLowerCase());
            if (foundIndex != null) index = foundIndex.shortValue();
        }
        
        return index;
    }

    /**
     * Indexed by vgConfig and vgConfigs entries, so there must be RAIDTYPE_MAX (12) entries, the
     * last being the UNKNOWN_CONFIG label.
     */
    public static final String CONFIGS[] = { 
        MessageLog.getMessageNoID("SAG0057I"),
        MessageLog.getMessageNoID("SAG0058I"),
        MessageLog.getMessageNoID("SAG0059I"),
        MessageLog.getMessageNoID("SAG0516I"), 
        MessageLog.getMessageNoID("SAG0517I"), 
        MessageLog.getMessageNoID("SAG0518I"),
        MessageLog.getMessageNoID("SAG0519I"), 
        MessageLog.getMessageNoID("SAG0520I"), 
        MessageLog.getMessageNoID("SAG0522I"), 
        MessageLog.getMessageNoID("SAG0523I"),
        MessageLog.getMessageNoID("SAG0524I"),
        MessageLog.getMessageNoID("SAG0521I") };

    /* Constants for the track formats */
    public static final short UNKNOWN_FORMAT = 0;
    public static final short FIXED_BLOCK = 1;
    public static final short BLOCK_512 = 2;
    public static final short BLOCK_520_PROTECTED = 3;
    public static final short BLOCK_520_UNPROTECTED = 4;
    public static final short FORMAT_3380 = 5;
    public static final short FORMAT_3390 = 6;
    public static final short FORMAT_3390_EXTENDED = 7;
    public static final short CKD = 8;

    /**
     * Indexed by the track format constants, so entry order must follow them from UNKNOWN_FORMAT 0
     * to CKD 8.
     */
    public static final String FORMATS[] = { MessageLog.getMessageNoID("SAG0600L"), // UNKNOWN_FORMAT
        MessageLog.getMessageNoID("SAG0055I"), // FIXED_BLOCK
        MessageLog.getMessageNoID("SAG0631I"), // BLOCK_512
        MessageLog.getMessageNoID("SAG0632I"), // BLOCK_520_PROTECTED
        MessageLog.getMessageNoID("SAG0633I"), // BLOCK_520_UNPROTECTED
        MessageLog.getMessageNoID("SAG0634I"), // FORMAT_3380
        MessageLog.getMessageNoID("SAG0635I"), // FORMAT_3390
        MessageLog.getMessageNoID("SAG0636I"), // FORMAT_3390_EXTENDED
        MessageLog.getMessageNoID("SAG0056I") // CKD
    };
    
    public static final String SSD[] = { 
        MessageLog.getMessageNoID("SAG0651L"),
        MessageLog.getMessageNoID("SAG0652L"),
        MessageLog.getMessageNoID("SAG0653L")
    };

    public static final int OPERATIONAL = 0;
    public static final int REBUILDING = 1;
    public static final int READ_ONLY = 2;
    public static final int FAILED = 3;

    /**
     * Indexed by vgStatus using the OPERATIONAL to FAILED constants.
     */
    public static final String STATUS[] = { MessageLog.getMessageNoID("SAG0043L"), // OPERATIONAL
        MessageLog.getMessageNoID("SAG0044L"), // REBUILDING
        MessageLog.getMessageNoID("SAG0045L"), // READ_ONLY
        MessageLog.getMessageNoID("SAG0046L") // FAILED
    };

    /**
     * Each entry belongs to one bit of vgOperationalStatus, in bit order, as read by
     * getOperationalStatus.
     */
    public static final String OPERATIONAL_STATUS[] = { MessageLog.getMessageNoID("SAG0600L"),
        MessageLog.getMessageNoID("SAG0601L"),
        MessageLog.getMessageNoID("SAG0602L"),
        MessageLog.getMessageNoID("SAG0603L"),
        MessageLog.getMessageNoID("SAG0604L"),
        MessageLog.getMessageNoID("SAG0605L"),
        MessageLog.getMessageNoID("SAG0606L"),
        MessageLog.getMessageNoID("SAG0607L"),
        MessageLog.getMessageNoID("SAG0608L"),
        MessageLog.getMessageNoID("SAG0609L"),
        MessageLog.getMessageNoID("SAG0610L"),
        MessageLog.getMessageNoID("SAG0611L"),
        MessageLog.getMessageNoID("SAG0612L"),
        MessageLog.getMessageNoID("SAG0613L"),
        MessageLog.getMessageNoID("SAG0614L"),
        MessageLog.getMessageNoID("SAG0615L"),
        MessageLog.getMessageNoID("SAG0616L"),
        MessageLog.getMessageNoID("SAG0617L"),
        MessageLog.getMessageNoID("SAG0618L") };
    
    /**
     * Compares two volume groups.
     * 
     * @param o
     *            Object to compare
     * @return True if the objects are equal, otherwise false
     */
    public boolean equals(Object o) {
        // Casts without a type check, so a non-VolGroup argument throws ClassCastException and
        // null throws NullPointerException. Only the fields listed below take part; device, array,
        // rank and tiering data are ignored.
        VolGroup that = (VolGroup) o;

        return this.vgComputerID == that.vgComputerID
                && this.vgID == that.vgID
                && Util.stringsEqual(this.vgName, that.vgName)
                && this.vgFreeSpace == that.vgFreeSpace
                && this.vgTotalSpace == that.vgTotalSpace
                && this.vgType == that.vgType && this.vgVolumes == that.vgVolumes
                && this.vgConfig == that.vgConfig
                && this.vgStatus == that.vgStatus
                && this.vgPropagatedStatus == that.vgPropagatedStatus
                && this.vgOperationalStatus == that.vgOperationalStatus
                && this.vgFormat == that.vgFormat
                && this.vgSurfacedLunCap == that.vgSurfacedLunCap
                && this.vgUnSurfacedLunCap == that.vgUnSurfacedLunCap
                && this.vgDisks == that.vgDisks
                && this.vgProbeTime == that.vgProbeTime
                && this.vgAvailVolCreationSpace == that.vgAvailVolCreationSpace
                && this.vgRealCapPool == that.vgRealCapPool
                && this.vgIsSpaceEfficient == that.vgIsSpaceEfficient
                && Util.stringsEqual(this.vgDiskGroup, that.vgDiskGroup)
                && Util.stringsEqual(this.vgLSS, that.vgLSS)
                && this.vgIsEncryptable == that.vgIsEncryptable
                && this.vgIsEncrypted == that.vgIsEncrypted
                && this.vgSolidState == that.vgSolidState;
    }

    /* This is part of Packable interface and it returns next element in list */
    public Packable getNext() {
        return vgNext;
    }

    /* This is part of Packable interface and it sets next element in list */
    public void setNext(Packable next) {
        // Throws ClassCastException unless next is a VolGroup or null.
        vgNext = (VolGroup) next;
    }

    public String getOperationalStatus(int status) {
        String operationalStatus = new String();
        
        for (int i = 0; i < OPERATIONAL_STATUS.length; i++) {
            int mask = 1 << i;
            // Each set bit i of status selects OPERATIONAL_STATUS[i], so only bits 0 to 18 are
            // read; e.g. status 0x5 (bits 0 and 2) yields the first and third labels joined by ",
            // ".
            if ((mask & status) != 0) {
                operationalStatus = operationalStatus.concat(OPERATIONAL_STATUS[i]);
                operationalStatus = operationalStatus.concat(", ");
            }
        }
        if (operationalStatus.length() != 0) {
            // Drops the trailing ", " left after the last matched label; it runs only when at
            // least one bit matched, so the length is at least 2.
            operationalStatus = operationalStatus.substring(0, operationalStatus.length()-2);
        } else {
            // No bit in range was set, including status 0, so the result is the same label as
            // OPERATIONAL_STATUS[0].
            operationalStatus = MessageLog.getMessageNoID("SAG0600L");
        }
        return operationalStatus;
    }
    
    public String getStatus() {
        String result = MessageLog.getMessageNoID("STG1020L"); /* Unknown */
        // Negative values, such as UNKNOWN, skip the lookup; values past the end of STATUS are
        // caught below, so both cases give the unknown label.
        if (vgStatus > -1)// makes sure vgStatus is set to legal value
        {
            try {
                result = STATUS[vgStatus];
            } catch (ArrayIndexOutOfBoundsException e) {

            } // vgStatus not found
        }
        return result;
    }

    /* returns the name of volume format */
    public String getTrackFormat() {
        return getTrackFormat(this.vgFormat);
    }
 
    /**
     * Any format outside FORMATS, negative or too large, gives the unknown label instead of
     * throwing.
     */
    public static String getTrackFormat(short format) {
        String result = MessageLog.getMessageNoID("STG1020L"); /* Unknown */
        if (format > -1)
        // makes sure trackformat is set to legal value
        {
            try {
                result = FORMATS[format];
            } // trackformat is the index to type
            catch (ArrayIndexOutOfBoundsException e) {

            } // index out of bounds check
        }
        return result; // returns the name of volume format
    }
 
    /* returns the name of the solid state setting */
    public String getSolidState() {
        return getSolidState(this.vgSolidState);
    }

    /**
     * Any value outside SSD, negative or too large, gives the unknown label.
     */
    public static String getSolidState(short solidState) {
    	String result = MessageLog.getMessageNoID("STG1020L"); /* Unknown */
        if (solidState > -1)
        // makes sure solidState is set to legal value
        {
            try {
                result = SSD[solidState];
            } // solidState is the index to the name
            catch (ArrayIndexOutOfBoundsException e) {

            } // index out of bounds check
        }
        return result; // returns the name of the solid state setting
    }
    public String getType() // returns the name of volume type
    {
        String result = MessageLog.getMessageNoID("STG1020L"); /* Unknown */
        if (vgType > -1) // makes sure vgType is set to legal value
        {
            try {
                result = TYPES[vgType];
            } // vgType is the index to type
            catch (ArrayIndexOutOfBoundsException e) {

            } // index out of bounds check
        }
        return result; // returns the name of volume type
    }

    public String getConfig() // returns the name of the raid configuration
    {
        String result = MessageLog.getMessageNoID("STG1020L"); /* Unknown */
        if (vgConfig > -1) // makes sure vgConfig is set to legal value
        {
            try {
                result = CONFIGS[vgConfig];
            } // vgConfig is the index to the configuration
            catch (ArrayIndexOutOfBoundsException e) {

            } // index out of bounds check
        }
        return result; // returns the name of the raid configuration
    }

    public String getConfigs() {

        StringBuffer result = new StringBuffer(256);

        String raidLevel = null;

        // Throws NullPointerException if vgConfigs is null. The codes are written as raw numbers,
        // not labels, and a trailing "," always follows, so an empty array gives ",".
        for (int i = 0; i < this.vgConfigs.length; i++) {
            if (i > 0)
                result.append(new String(", ")); // separate entries after the first

            result.append(Short.toString(this.vgConfigs[i]));
        }
        result.append(new String(",")); // append comma at end

        return result.toString();
    }

    // Get configurations to display in gui, separated by ", "

    public String getConfigsforDisplay() {
        return getConfigsforDisplay(vgConfigs);
    }

    public static String getConfigsforDisplay(short[] raidConfigs) {
        // A null array yields an empty string rather than the unknown label.
        String result = new String();
        String raidLevel = new String();

        if (raidConfigs != null) {
            for (int i = 0; i < raidConfigs.length; i++) {
                // A negative code maps to the UNKNOWN_CONFIG label; a code of RAIDTYPE_MAX or
                // above is not checked and throws ArrayIndexOutOfBoundsException.
                if (raidConfigs[i] < 0)
                    raidLevel = CONFIGS[UNKNOWN_CONFIG];
                else
                    raidLevel = CONFIGS[raidConfigs[i]];

                result = result.concat(raidLevel);
                result = result.concat(new String(", "));
            }

            if (result.length() >= 2)
                result = result.substring(0, result.length() - 2); // truncate last separator
        }

        return result;
    }

    public String getArraySitesforDisplay()
    {
        return vgArray;
    }
    
    /**
     * Lists vgDiskGroups, not vgArrays, as a sorted string with a leading space and trailing
     * comma, e.g. {"b","a"} gives " a, b,"; an empty array gives ",".
     */
    public String getArraySitesforDB()
    {
        StringBuffer ret = new StringBuffer(256);
        List aslist = Arrays.asList(vgDiskGroups);
        // Arrays.asList is backed by the array, so sorting here reorders vgDiskGroups itself; a
        // null array or null element throws.
        Collections.sort(aslist);
        for (int i = 0; i < aslist.size(); i++)
        {
            if (i == 0) ret.append(' ');
           if (i > 0) // separate entries after the first
               ret.append(new String(", "));
            ret.append((String)aslist.get(i));
        }
        ret.append(',');
        return ret.toString();
    }
    
    public String getArrays()
    {
        StringBuffer ret = new StringBuffer(256);
        List arraylist = Arrays.asList(vgArrays);
        // Sorting reorders vgArrays in place, because the list is backed by the array.
        Collections.sort(arraylist);
        for (int i = 0; i < arraylist.size(); i++)
        {
           if (i > 0) // separate entries after the first
               ret.append(new String(", "));
            ret.append((String)arraylist.get(i));
        }
        return ret.toString();
    }
    
    public String getRanks()
    {
        StringBuffer ret = new StringBuffer(256);
        List ranklist = Arrays.asList(vgRanks);
        // Sorting reorders vgRanks in place, because the list is backed by the array.
        Collections.sort(ranklist);
        for (int i = 0; i < ranklist.size(); i++)
        {
           if (i > 0) // separate entries after the first
               ret.append(new String(", "));
            ret.append((String)ranklist.get(i));
        }
        return ret.toString();
    }

    public void printVolGroup(com.syrerio.itsrm.TStorm.common.GenericPrint gp) {
        int ind = 0;
        printVolGroup(gp, ind);
    }

    public void printVolGroup(com.syrerio.itsrm.TStorm.common.GenericPrint gp, int ind) {
        
        gp.printOpenTag("VolGroup");
        gp.setAttribute("version", String.valueOf(1));
        // Index 0 is what the one-argument overload passes, so no INDEX node is written for it.
        if (ind != 0)
            gp.printChildNode("INDEX", String.valueOf(ind));
        gp.printChildNode("Name", this.vgName);
        gp.printChildNode("FreeSpace", String.valueOf(this.vgFreeSpace));
        gp.printChildNode("TotalSpace", String.valueOf(this.vgTotalSpace));
        gp.printChildNode("Type", String.valueOf(this.vgType));
        gp.printChildNode("Flag", String.valueOf(this.vgFlag));
        gp.printChildNode("DiscoveredTime", String.valueOf(this.vgDiscoveredTime));
        gp.printChildNode("ProbeTime", String.valueOf(this.vgProbeTime));

        if (this.vgDevices != null)
            for (int i = 0; i < this.vgDevices.length; i++) {
                gp.printOpenTag("Disk");
                gp.setAttribute("version", String.valueOf(1));
                gp.printChildNode("INDEX", String.valueOf(i));
                // Throws NullPointerException if any element of vgDevices is null; only a null
                // array is skipped.
                gp.printChildNode("ID", this.vgDevices[i].makeDeviceKey());
                gp.printCloseTag("Disk");
            }
        gp.printCloseTag("VolGroup");
    }
}
