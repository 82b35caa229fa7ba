package com.syrerio.itsrm.TStorm.common;

import com.syrerio.itsrm.common.Packable;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.Serializable;

/**
 * Maintains information about disk drive I/O and errors
 */
public class DiskHistory implements Serializable, Packable {
    /**
     * Changing the field layout without updating this value breaks deserialization of previously
     * serialized instances.
     */
    static final long serialVersionUID = 9010881810475905951L;


    /**
     * pointer to Next record
     */
    public DiskHistory dkhNext;    
    /**
     * Reference to DiskDrive. 
     * <p>
     * One side of one-to-many relationship
     */
    public int dkhDiskID;

    /**
     * Total number of primary defects
     */
    public int dkhPrimaryDefects;

    /**
     * Total number of grown defects
     */
    public int dkhGrownDefects;

    /**
     * Total number of recovered write errors
     */
    public int dkhRecoveredWriteErrors;

    /**
     * Total number of unrecovered write errors
     */
    public int dkhUnrecoveredWriteErrors;

    /**
     * Total bytes written
     */
    public long dkhBytesWritten;

    /**
     * Total number of recovered read errors
     */
    public int dkhRecoveredReadErrors;

    /**
     * Total number of unrecovered read errors
     */
    public int dkhUnrecoveredReadErrors;

    /**
     * Total bytes read
     */
    public long dkhBytesRead;

    /**
     * Total number of recovered verify errors.
     * <p>
     * The verify operation is performed when writing.
     */
    public int dkhRecoveredVerifyErrors;

    /**
     * Total number of unrecovered verify errors
     */
    public int dkhUnrecoveredVerifyErrors;

    /**
     * Total number of non-medium errors
     */
    public int dkhNonMediumErrors;

    /**
     * Time when disk information was collected
     */
    public long dkhTimestamp;

    /**
     * Indicates the temperature of the disk
     */
    public short dkhTemperature;
    
    /**
     * Type of the disk history record
     */
    public byte dkhType;
    
    /**
     * Total bytes available
     */
    public long dkhCapacity;
    
    /**
     * Free space of the disk
     */
    public long dkhFreeSpace;
    
    /**
     * transient variable that stores the dkhGrownDefects before it is modified
     * to adjust for different OS models.
     */
    public transient int dkhOldGrownDefects;
    
    
    /**
     * These codes index TYPES, so their values must stay 0-3 in this order.
     */
    public static final byte DAILY_HIST = (byte) 0;
    public static final byte WEEKLY_HIST = (byte) 1;
    public static final byte MONTHLY_HIST = (byte) 2;
    public static final byte CURRENT_DAILY_HIST = (byte) 3;

    /**
     * The current daily history type reuses the same label as the daily type.
     */
    public static final String[] TYPES = new String[] {
       MessageLog.getMessageNoID("STG1193T"),
       MessageLog.getMessageNoID("STG1194T"),
       MessageLog.getMessageNoID("STG1195T"),
       MessageLog.getMessageNoID("STG1193T")
    };

    public Packable getNext() {
        return dkhNext;
    } // end of getNext()

    /**
     * Throws ClassCastException if p is not a DiskHistory.
     */
    public void setNext(Packable p) {
        dkhNext = (DiskHistory) p;
    }

    /**
     * Writes the counters, timestamp, type, capacity and free space only; the disk ID and the next
     * link are not written.
     */
    public void printDiskHistory(GenericPrint gp) {
        gp.printOpenTag("DiskHistory");
            gp.setAttribute("version", String.valueOf(1));
            gp.printChildNode("dkhPrimaryDefects", String.valueOf (this.dkhPrimaryDefects));
            gp.printChildNode("dkhGrownDefects", String.valueOf (this.dkhGrownDefects));
            gp.printChildNode("dkhRecoveredWriteErrors", String.valueOf (this.dkhRecoveredWriteErrors));
            gp.printChildNode("dkhUnrecoveredWriteErrors", String.valueOf (this.dkhUnrecoveredWriteErrors));
            gp.printChildNode("dkhBytesWritten", String.valueOf (this.dkhBytesWritten));
            gp.printChildNode("dkhRecoveredReadErrors", String.valueOf (this.dkhRecoveredReadErrors));
            gp.printChildNode("dkhUnrecoveredReadErrors", String.valueOf (this.dkhUnrecoveredReadErrors));
            gp.printChildNode("dkhBytesRead", String.valueOf (this.dkhBytesRead));
            gp.printChildNode("dkhRecoveredVerifyErrors", String.valueOf (this.dkhRecoveredVerifyErrors));
            gp.printChildNode("dkhUnrecoveredVerifyErrors", String.valueOf (this.dkhUnrecoveredVerifyErrors));
            gp.printChildNode("dkhNonMediumErrors", String.valueOf (this.dkhNonMediumErrors));
            gp.printChildNode("dkhTimestamp", String.valueOf (this.dkhTimestamp));
            gp.printChildNode("dkhTemperature", String.valueOf (this.dkhTemperature));
            gp.printChildNode("dkhType", String.valueOf (this.dkhType));
            gp.printChildNode("dkhCapacity", String.valueOf (this.dkhCapacity));
            gp.printChildNode("dkhFreeSpace", String.valueOf (this.dkhFreeSpace));
        gp.printCloseTag("DiskHistory");
    }
    
    
} // end of class DiskHistory
