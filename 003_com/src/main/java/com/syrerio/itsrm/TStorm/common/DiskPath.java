package com.syrerio.itsrm.TStorm.common;

import com.syrerio.itsrm.common.Packable;

import java.io.Serializable;

/**
 * Packable record for one access path from a computer's HBA to a disk; records are chained through
 * dpNext.
 */
public class DiskPath implements Serializable, Packable {
    static final long serialVersionUID = -667309172924152617L;

    /**
     * Reference to the HBA that is connected to the disk drive.
     * <p>
     * One side of one-to-many relationship
     */
    public int dpCtlrID;

    /**
     * Reference to the computer that has access to the disk drive
     */
    public int dpComputerID;

    /**
     * Instance number of the HBA controller
     */
    public short dpInstance;
    public short dpBusNumber;
    public String dpCtlrName, dpPathName, dpComputerName;

    /**
     * Operating system type of the computer
     */
    public short dpOSType;
    public short dpCtlrType;
    public int dpTarget;
    public int dpLUN;

    public DiskPath dpNext;

    public Packable getNext() {
        return dpNext;
    } // end of getNext()

    /**
     * Throws ClassCastException if p is not a DiskPath.
     */
    public void setNext(Packable p) {
        dpNext = (DiskPath) p;
    }
} // end of class DiskPath
