package com.ibm.tpc.tape.monitor;

import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.thread.DiskManagerTimeoutException;
import com.ibm.tpc.disk.monitor.CIMIndicationHandler;
import com.ibm.tpc.disk.monitor.HandlingResult;
import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.objects.TapeLibrary;
import com.ibm.tpc.infrastructure.database.tables.TResStorageSubsystemTable;
import com.ibm.tpc.infrastructure.database.tables.TResTapeDriveTable;
import com.ibm.tpc.infrastructure.database.tables.TResTapeLibraryTable;
import com.ibm.tpc.monitor.eventcorrelator.data.CIMIndicationEvent;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Hashtable;

import javax.wbem.WBEMException;
import javax.cim.CIMInstance;
import javax.wbem.CloseableIterator;

/**
 * Super class with common methods used in the handlers
 *  
 */
public class MediaAccessDeviceIndicationHandler extends CIMIndicationHandler {

    /** CIM class to register for */
    public static final String GENERIC_CLASS = "CIM_ComputerSystem";

    /** COPYRIGHT */
    public static final String COPYRIGHT = "\n    Licensed Materials - Property of IBM\n    5608-VC4\n    (c) Copyright IBM Corp. 2006  All Rights Reserved.\n    US Government Users Restricted Rights - Use, duplication or\n    disclosure restricted by GSA ADP Schedule Contract with\n    IBM Corp.\n";

    public MediaAccessDeviceIndicationHandler(String pIndicationClassname, String pCIMClassname, CIMIndicationEvent pEvent) {
        super(pIndicationClassname, pCIMClassname, pEvent);
    }

    /**
     * @see com.ibm.tpc.disk.monitor.ICIMIndicationHandler#handle(LogTraceHelper,
     *      java.lang.String)
     */
    public HandlingResult handle(LogTraceHelper pLTH, String pProcessID) {
        // Base handler does nothing and returns null; subclasses supply the real handling.
        return null;
    }

    /**
     * returns the top level system for a server or storage
     * 
     * @param pMediaAccessDevice the storage or server instance
     * @return top level system instance
     * @throws WBEMException
     * @throws DiskManagerTimeoutException
     */
    protected CIMInstance getTopLevelSystemInstance(CIMInstance pMediaAccessDevice) throws WBEMException,
            DiskManagerTimeoutException {
        // Entry and exit tracing are paired; the finally block always logs the instance found,
        // which is null if nothing was found.
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "getTopLevelSystemInstance", new Object[] { pMediaAccessDevice });
        CIMInstance mTopLevelSystem = null;
        try {
            // which is my top level system
            CloseableIterator mComputerSystem = getEvent().getCIMClient().associators(pMediaAccessDevice.getObjectPath(),
                    "CIM_SystemDevice", "CIM_ComputerSystem", "PartComponent", "GroupComponent", false, false, null, mLTH);
            // Only the first CIM_SystemDevice association is used; any further systems are
            // ignored.
            if (mComputerSystem.hasNext()) {
                mTopLevelSystem = (CIMInstance) mComputerSystem.next();
                CloseableIterator mProfile = getEvent().getCIMClient().associatorNames(mTopLevelSystem.getObjectPath(),
                        "CIM_ElementConformsToProfile", "CIM_RegisteredProfile", "ManagedElement", "ConformantStandard",
                        mLTH);
                // A system counts as top level only when it conforms to a registered profile.
                if (mProfile.hasNext()) {
                    // if we have a profile we are done
                    return mTopLevelSystem;
                }
                // no profile on this level,
                // so lets go up one more level.
                mComputerSystem = getEvent().getCIMClient().associators(mTopLevelSystem.getObjectPath(), "CIM_ComponentCS",
                        "CIM_ComputerSystem", "PartComponent", "GroupComponent", false, false, null, mLTH);
                // The search climbs at most one level through CIM_ComponentCS; deeper nesting ends
                // in the exception below.
                if (mComputerSystem.hasNext()) {
                    mTopLevelSystem = (CIMInstance) mComputerSystem.next();
                    // and ask again if there is a profile attached
                    mProfile = getEvent().getCIMClient().associatorNames(mTopLevelSystem.getObjectPath(),
                            "CIM_ElementConformsToProfile", "CIM_RegisteredProfile", "ManagedElement", "ConformantStandard",
                            mLTH);
                    if (mProfile.hasNext()) {
                        // if we have a profile we are done
                        return mTopLevelSystem;
                    }
                }
            }
            // Reached when no system is found, or when neither of the two levels has a profile.
            throw new RuntimeException("Cannot detect TopLevelComputerSystem");
        } finally {
            mLTH.exit(mTopLevelSystem);
        }
    }

    /**
     * 
     * Changes the attribute "Detectable" of a Storage in the storage subsystem table
     * @param pConn Database connection
     * @param pValue Value for the attribute DETECTABLE that is set to 0 or 1
     * @param pIDvalue SUBSYSTEM_ID of the storage system
     * @return Number of updated objects
     * @throws SQLException
     */
    public static int changeDetectableAttributeForStorageSystem(DBConnection pConn, String pValue, Integer pIDvalue)
            throws SQLException {

        // Any value other than "0" or "1" is rejected without touching the database and reports 0
        // updated rows.
        if (!pValue.equals("0") && !pValue.equals("1")) {
            return 0;
        }

        //hashtable containing parameters for preparedStatement
        Hashtable mParams = new Hashtable();
        // The subsystem id is bound through the DETECTABLE column info, and pValue is concatenated
        // into the SQL text; the check above limits it to "0" or "1".
        mParams.put(TResStorageSubsystemTable.getColumnInfo("DETECTABLE"), pIDvalue
                .toString());

        //Prepares SQL statement as string stringbuffer
        String mSQL = new StringBuffer().append(
                "UPDATE ").append(TResStorageSubsystemTable.getTablename()).append(
                " SET ").append("DETECTABLE").append(" = ").append(
                pValue)
                .append(" WHERE ").append("SUBSYSTEM_ID").append(
                        " = (?)").toString();

        //executes the sql update statement
        return ComplexQuery.sqlUpdate(pConn, mSQL, mParams);

    }

    /**
     * Returns the instance of the the attached CIM_StorageMediaLocation.
     * 
     * @param pPhysicalMedia instance
     * @return the CIM_StorageMediaLocation
     * @throws WBEMException
     * @throws DiskManagerTimeoutException
     */

    protected CIMInstance getStorageMediaLocationInstance(CIMInstance pPhysicalMedia) throws WBEMException,
            DiskManagerTimeoutException {
        LogTraceHelper mLTH = LogTraceHelper
                .entry(this, "getStorageMediaLocationInstance", new Object[] { pPhysicalMedia });
        CIMInstance mStorageMediaLocation = null;
        try {
            // which is my storage media location
            CloseableIterator mStorageMediaLocations = (CloseableIterator) getEvent().getCIMClient().associators(
                    pPhysicalMedia.getObjectPath(), "CIM_PhysicalMediaLocation", "CIM_StorageMediaLocation",
                    "PartComponent", "GroupComponent", false, false, null, mLTH);
            // These lookups return null when the association is empty, so callers must handle a
            // missing location.
            mStorageMediaLocation = mStorageMediaLocations.hasNext() ? (CIMInstance) mStorageMediaLocations
                    .next() : null;
            return mStorageMediaLocation;
        } finally {
            mLTH.exit(mStorageMediaLocation);
        }
    }

    /**
     * Returns the instance of the associated CIM_PhysicalMedia
     * 
     * @param pChassis instance
     * @return associated CIM_PhysicalMedia
     * @throws WBEMException
     * @throws DiskManagerTimeoutException
     */

    protected CIMInstance getPhysicalMediaInstance(CIMInstance pChassis) throws WBEMException, DiskManagerTimeoutException {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "getPhysicalMediaInstance", new Object[] { pChassis });
        CIMInstance mPhysicalMedia = null;
        try {
            // which is my physical media
            CloseableIterator mPhysicalMedias = (CloseableIterator) getEvent().getCIMClient().associators(
                    pChassis.getObjectPath(), "CIM_PackagedComponent", "CIM_PhysicalMedia", "PartComponent",
                    "GroupComponent", false, false, null, mLTH);
            mPhysicalMedia = mPhysicalMedias.hasNext() ? (CIMInstance) mPhysicalMedias.next() : null;
            return mPhysicalMedia;
        } finally {
            mLTH.exit(mPhysicalMedia);
        }
    }

    /**
     * Returns the instance of the associated CIM_Chassis
     * 
     * @param pComputerSystem instance
     * @return CIM_Chassis
     * @throws WBEMException
     * @throws DiskManagerTimeoutException
     */

    protected CIMInstance getChassisInstance(CIMInstance pComputerSystem) throws WBEMException, DiskManagerTimeoutException {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "getChassisInstance", new Object[] { pComputerSystem });
        CIMInstance mChassis = null;
        try {
            // which is my physical package
            CloseableIterator mChassisEnum = (CloseableIterator) getEvent().getCIMClient().associators(
                    pComputerSystem.getObjectPath(), "CIM_ComputerSystemPackage", "CIM_Chassis", "PartComponent",
                    "GroupComponent", false, false, null, mLTH);
            mChassis = mChassisEnum.hasNext() ? (CIMInstance) mChassisEnum.next() : null;
            return mChassis;
        } finally {
            mLTH.exit(mChassis);
        }
    }

    /**
     * Returns the instance of the associated CIM_LogicalPort
     * 
     * @param pComputerSystem instance
     * @return CIM_LogicalPort
     * @throws WBEMException
     * @throws DiskManagerTimeoutException
     */

    protected CIMInstance getLogicalPortInstance(CIMInstance pComputerSystem) throws WBEMException,
            DiskManagerTimeoutException {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "getLogicalPortInstance", new Object[] { pComputerSystem });
        CIMInstance mLogicalPort = null;
        try {
            // which is my LogicalPort
            CloseableIterator mLogicalPorts = (CloseableIterator) getEvent().getCIMClient().associators(
                    pComputerSystem.getObjectPath(), "CIM_SystemDevice", "CIM_LogicalPort", "PartComponent",
                    "GroupComponent", false, false, null, mLTH);
            mLogicalPort = mLogicalPorts.hasNext() ? (CIMInstance) mLogicalPorts.next() : null;
            return mLogicalPort;
        } finally {
            mLTH.exit(mLogicalPort);
        }
    }

    /**
     * Retrieves the first existing TapeLibrary of the given ids
     * @param pTapeLibraryIds array of TapeLibraryId's
     * @return TapeLibrary object
     * @throws SQLException
     */
    protected static TapeLibrary getTapeLibrary(DBConnection pConnection, int[] pTapeLibraryIds) throws SQLException {
        // The ids are tried in order, and the first one whose row can still be retrieved wins. An
        // empty array returns null, and a null array throws.
        for (int i = 0; i < pTapeLibraryIds.length; i++) {
            TapeLibrary mResult = new TapeLibrary();
            mResult.setTapeLibraryId(pTapeLibraryIds[i]);
            if (mResult.retrieve(pConnection)) {
                return mResult;
            }
        }
        return null;
    }

    /**
     * Retrieves the affected TapeDrives from the tape drive table for a TapeLibrary
     * @param pTapeLibrary TapeLibrary object
     * @return array of TapeDrive ID's
     * @throws SQLException
     */
    protected static int[] getAffectedTapeDrives(DBConnection pConnection, TapeLibrary pTapeLibrary) throws SQLException {
        String mQueryString;
        Hashtable mParameters = new Hashtable();
        // The library id is bound through the TAPE_DRIVE_ID column info but is compared against
        // TAPE_LIBRARY_ID in the query.
        mParameters.put(TResTapeDriveTable.getColumnInfo("TAPE_DRIVE_ID"), new Integer(pTapeLibrary.getTapeLibraryId()).toString());
        mQueryString = new StringBuffer()
                .append("SELECT TAPE_DRIVE_ID FROM ")
                .append(TResTapeDriveTable.getTablename())
                .append(" WHERE ")
                .append("TAPE_LIBRARY_ID")
                .append(" = (?)")
                .toString();
 
        DBResultSet mDbResult = ComplexQuery.sqlQuery(pConnection, mQueryString, mParameters);
        try {
            ArrayList mResult = new ArrayList();
            while (mDbResult.next()) {
                mResult.add(new Integer(mDbResult.getInt(1)));
            }
            // Copies the results into a primitive array; when no rows match, this is an empty
            // array, never null.
            int[] mReturn = new int[mResult.size()];
            for (int i = 0; i < mReturn.length; i++) {
                mReturn[i] = ((Integer) mResult.get(i)).intValue();
            }
            return mReturn;

        } finally {
            if (mDbResult != null) {
                // Result resources are released even if reading a row throws.
                mDbResult.closeAll();
            }
        }
    }

    /**
     * Retrieves the locationids of physical media of the tapedrives
     * 
     * @param pTapeDriveIds array of TapeDriveID's
     * @return locationids array of location ID's
     * @throws SQLException
     */
    protected static int[] getAffectedTapeDriveLocationIds(DBConnection pConnection, int[] pTapeDriveIds) throws SQLException {
        String mQueryString;
        Hashtable mParameters = new Hashtable();
        // Each drive id is bound in turn and queried separately.
        mQueryString = new StringBuffer()
                .append("SELECT LOCATION_ID FROM ")
                .append(TResTapeDriveTable.getTablename())
                .append(" WHERE ")
                .append("TAPE_DRIVE_ID")
                .append(" = (?)")
                .toString();
        ArrayList mResult = new ArrayList();
        for (int j = 0; j < pTapeDriveIds.length; j++) {
            mParameters.put(TResTapeDriveTable.getColumnInfo("LOCATION_ID"), new Integer(pTapeDriveIds[j]));
            DBResultSet mDbResult = ComplexQuery.sqlQuery(pConnection, mQueryString, mParameters);
            try {
                while (mDbResult.next()) {
                    mResult.add(new Integer(mDbResult.getInt(1)));
                }
            } finally {
                if (mDbResult != null) {
                    mDbResult.closeAll();
                }
            }
        }
        int[] mReturn = new int[mResult.size()];
        for (int i = 0; i < mReturn.length; i++) {
            mReturn[i] = ((Integer) mResult.get(i)).intValue();
        }
        return mReturn;
    }

    /**
     * detaches a library by setting TAPE_LIBRARY_ID to NULL
     * 
     * @param pConnection
     * @param pTapeLibrary the library to detach
     * @throws SQLException
     */
    protected static void detachLibrary(DBConnection pConnection, TapeLibrary pTapeLibrary) throws SQLException {
        String mQueryString;
        Hashtable mParameters = new Hashtable();
        // Clears TAPE_LIBRARY_ID on every row holding this library id. CAST gives the NULL an
        // explicit INTEGER type.
        mParameters.put(TResTapeLibraryTable.getColumnInfo("TAPE_LIBRARY_ID"), new Integer(pTapeLibrary.getTapeLibraryId())
                .toString());
        // build sql
        mQueryString = new StringBuffer().append("UPDATE ").append(TResTapeLibraryTable.getTablename()).append(" SET ")
                .append("TAPE_LIBRARY_ID").append(" = CAST(").append("NULL AS INTEGER) WHERE ")
                .append("TAPE_LIBRARY_ID").append(" = ").append("(?)").toString();
        ComplexQuery.sqlUpdate(pConnection, mQueryString, mParameters);
    }
}
