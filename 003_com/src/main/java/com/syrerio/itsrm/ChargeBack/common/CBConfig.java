package com.syrerio.itsrm.ChargeBack.common;

import java.io.Serializable;

/**
* CBConfig includes the Server's Charge Back Configuration information.
*/
public class CBConfig implements Serializable {

    /**
     * Both CBConfig and CBData declare this same serial version value, so a change to either
     * class's fields needs its own value bumped.
     */
    static final long serialVersionUID = 2053146022022773667L;

    /** Customizable units of space. */
    public static final int KB = 0;
    /**
     * Each unit value is the number of times a byte count is divided by 1024 in WriteInvoice, and
     * also indexes its three-entry spaceUnit array, so values must stay 0 to 2.
     */
    public static final int MB = 1;
    public static final int GB = 2;

    // Type of chargeback report.
    public int reportType = KB;

    /** The two Chargeback report types. */
    public static final int INVOICE = 0;
    /**
     * INVOICE and CIMS are the values reportType is meant to hold, but its initializer uses KB,
     * which happens to equal INVOICE (0).
     */
    public static final int CIMS = 1;


    // Charge Back information for OS users.
    public boolean osUser       = true;      // Whether to do report.
    public int      osUserProfile = 12;
    public double   osUserCost  = 0.0;       // Charge per unit space.
    public int      osUserUnit  = MB;        // Unit of space for charge.

    // Charge Back information for OS computers.
    public boolean osComp      = false;      // Whether to do report.
    public double  osCompCost  = 0.0;        // Charge per unit space.
    public int     osCompUnit  = GB;         // Unit of space for charge.

    // Charge Back information for Database users.
    public boolean dbUser          = false;      // Whether to do report.
    public int     dbUserProfile   = 25;
    public double  dbUserCost      = 0.0;        // Charge per unit space.
    public int     dbUserUnit      = MB;         // Unit of space for charge.

    // Charge Back information for Database tablespaces.
    public boolean dbTbsp      = false;      // Whether to do report.
    public double  dbTbspCost  = 0.0;        // Charge per unit space.
    public int     dbTbspUnit  = MB;         // Unit of space for charge.

    /**
     * Compares every field by value; any field added to the class must be added here and in
     * copyFrom, or edits to it go undetected. Returns false for null.
     */
    public boolean equal(CBConfig original) {
        if (original == null)  return false;
        return (reportType == original.reportType &&
                osUser == original.osUser &&
                osUserProfile == original.osUserProfile &&
                osUserCost == original.osUserCost &&
                osUserUnit == original.osUserUnit &&
                osComp == original.osComp &&
                osCompCost == original.osCompCost &&
                osCompUnit == original.osCompUnit &&
                dbUser == original.dbUser &&
                dbUserProfile == original.dbUserProfile &&
                dbUserCost == original.dbUserCost &&
                dbUserUnit == original.dbUserUnit &&
                dbTbsp == original.dbTbsp &&
                dbTbspCost == original.dbTbspCost &&
                dbTbspUnit == original.dbTbspUnit);
    }

    /**
     * Overwrites every field from original; a null argument throws before any field changes.
     */
    public void copyFrom(CBConfig original) {
        reportType = original.reportType;
        osUser = original.osUser;
        osUserProfile = original.osUserProfile;
        osUserCost = original.osUserCost;
        osUserUnit = original.osUserUnit;
        osComp = original.osComp;
        osCompCost = original.osCompCost;
        osCompUnit = original.osCompUnit;
        dbUser = original.dbUser;
        dbUserProfile = original.dbUserProfile;
        dbUserCost = original.dbUserCost;
        dbUserUnit = original.dbUserUnit;
        dbTbsp = original.dbTbsp;
        dbTbspCost = original.dbTbspCost;
        dbTbspUnit = original.dbTbspUnit;
    }

}
