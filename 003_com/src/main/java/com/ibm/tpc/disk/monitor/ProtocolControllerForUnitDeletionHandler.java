package com.ibm.tpc.disk.monitor;

import com.ibm.tpc.discovery.parser.Processor;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.objects.DataPath;
import com.ibm.tpc.infrastructure.database.tables.TResDataPathTable;
import com.ibm.tpc.infrastructure.database.tables.TResMaskingInfoTable;
import com.ibm.tpc.infrastructure.database.tables.TResStorageVolumeTable;
import com.ibm.tpc.monitor.eventcorrelator.TPCEventDBAccessor;
import com.ibm.tpc.monitor.eventcorrelator.data.CIMIndicationEvent;
import com.ibm.tpc.monitor.eventcorrelator.data.TPCEvent;

import java.sql.SQLException;
import java.util.Hashtable;

import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.wbem.WBEMException;

/**
 * CIM Indication Handler for deletions of ProtocolControllerForUnit instances.
 *
 */
public class ProtocolControllerForUnitDeletionHandler extends
        ProtocolControllerForUnitIndicationHandler implements
        ICIMIndicationHandler {

    /**
     * Constant holding the copyright string.
     */
    public static final String COPYRIGHT = "\n    Licensed Materials - Property of IBM"
            + "\n    5608-VC4"
            + "\n    (c) Copyright IBM Corp. 2005  All Rights Reserved."
            + "\n    US Government Users Restricted Rights - Use, duplication or"
            + "\n    disclosure restricted by GSA ADP Schedule Contract with"
            + "\n    IBM Corp.\n";
    
    /**
     * Implementation of the getRegistrationData function for this indication 
     * handler. This indication handler will only be instantiated for 
     * CIM_InstDeletion indications for CIM_ProtocolControllerForUnit.
     * 
     * @return An array with Registration Data.
     */
    public static RegistrationData[] getRegistrationData() {
        // Registers only for deletions of the generic association class, so every vendor subclass
        // instance of CIM_ProtocolControllerForUnit also arrives here.
        RegistrationData mR1 = new RegistrationData("CIM_ProtocolControllerForUnit", "CIM_InstDeletion");
        return new RegistrationData[] { mR1, };
    }

    /**
     * Creates the Indication Handler for the given Event.
     * 
     * @param pIndicationClassname Indication class name this handler has been registered to.
     * @param pCIMClassname The CIM class of the source instance.
     * @param pEvent   The received event.
     */
    public ProtocolControllerForUnitDeletionHandler(final String pIndicationClassname, 
            final String pCIMClassname, final CIMIndicationEvent pEvent) {
        super(pIndicationClassname, pCIMClassname, pEvent);
    }

    /**
     * Handles a received CIM Indication. The runtime will create an instance of this
     * ICIMIndicationHandler implementation for every received indication matching the
     * registration data of this handler.
     * 
     * This handle method removes the data paths of the volume through the protocol
     * controller from the database and updates the volume if no paths exist anymore.
     * 
     * @param pLth
     *            The LogTraceHandler.
     * @param pProcessId
     *            The ID to use for the result summary.
     * @return The result of the handling.
     */
    public HandlingResult handle(final LogTraceHelper pLth, final String pProcessId) {
        
        // The source object path of a deleted association instance holds only its keys, so the
        // controller and the volume are read from the reference keys rather than from the
        // instance.
        final CIMObjectPath mProConForUnit = getEvent().getSourceCop();
        
        final CIMObjectPath mControllerCOP;
        final CIMObjectPath mVolumeCOP;
        boolean mDeletePC = false;
        try {
            // Antecedent is the protocol controller and Dependent is the volume. A missing key
            // gives a NullPointerException, which is not caught here.
            final Object mController = mProConForUnit.getKey("Antecedent").getValue();
            mControllerCOP = CIMIndicationEvent.parseWithoutHTTP(mController.toString());
            final Object mVolume = mProConForUnit.getKey("Dependent").getValue();
            mVolumeCOP = CIMIndicationEvent.parseWithoutHTTP(mVolume.toString());
        } catch (WBEMException pEx) {
            // A key that cannot be parsed aborts the handling before any database work starts.
            throw new RuntimeException(pEx);
        }
        
        try {
            // We do this to see if the connection still exists. If not then remove the pc
            final CIMInstance mTopLevelCS =
                    getAttachedTopLevelSystem(mControllerCOP);
            // The stored SMIS version is set only when the top level system can still be reached.
            // The call is kept for its side effect of testing whether the controller still has a
            // connection.
            mSMISVersion = getSMISVersion(mTopLevelCS);
        } catch (Exception pE) {
            // The failure is recognised only by its exact message text, and a null message throws
            // a NullPointerException here. Any other failure aborts the handling before the
            // database is touched.
            if (pE.getMessage().equals("Failed to determine TopLevelComputerSystem")) {
                mDeletePC = true;
            } else {
                throw new RuntimeException(pE);
            }
        }
        
        try {
            final DBConnection mConnection = (DBConnection) 
                DBConnPoolDataSource.getInstance().getPooledConnection();
            try {
                final int mVolumeId = DiskMonitorHelper.getVolumeId(mConnection, getEvent(), mVolumeCOP);
                // Reads the subsystem id on its own database access, outside mConnection, and
                // before any delete. It is used only for the state change event.
                final int bSubsystemId = Integer.parseInt(TPCEventDBAccessor.getSubsystemIDForVolumeID(Integer.toString(mVolumeId)));                
                // find masking_info_id
                final Hashtable mWhere = new Hashtable();
                // The where map is keyed by column info. The values bind to the (?) placeholders
                // of the SQL that follows.
                mWhere.put(TResMaskingInfoTable.getColumnInfo("CONTOLLER_COP"),
                mControllerCOP.toString());
              
                final String mSQL = "SELECT MASKING_INFO_ID FROM " 
                    + TResMaskingInfoTable.getTablename() + " WHERE "
                    + "CONTOLLER_COP" + " = (?) ";
                
                // One controller COP can match several masking rows, and each matching row is
                // handled in the loop below.
                DBResultSet mDbResult = com.ibm.tpc.infrastructure.database.ComplexQuery.sqlQuery(
                    mConnection, mSQL, mWhere);
                
                try {
                    while (mDbResult.next()) {
                        // The where map is reused for each query. It is cleared each time so that
                        // keys from the earlier query do not bind to the wrong statement.
                        mWhere.clear();
                        mWhere.put(TResDataPathTable.getColumnInfo(
                                "MASKING_INFO_ID"), Integer.toString(mDbResult.getInt(1)));
                        mWhere.put(TResDataPathTable.getColumnInfo(
                                "VOLUME_ID"), Integer.toString(mVolumeId));
                        
                        // Deletes only the paths that join this masking row to this volume. Paths
                        // of the same volume through other controllers stay in place.
                        DataPath.deletes(mConnection, mWhere);
                    }
                    
                    // The masking row is removed only when the top level system could not be
                    // reached. Otherwise only the paths of the volume through it are removed, and
                    // the row is kept.
                    if (mDeletePC) {
                        //remove Protocol controller
                        final String mSQLDelete = "Delete  FROM " 
                            + TResMaskingInfoTable.getTablename() + " WHERE "
                            + "CONTOLLER_COP" + " = (?) ";
                        mWhere.clear();
                        mWhere.put(TResMaskingInfoTable.getColumnInfo(
                                "CONTOLLER_COP"), mControllerCOP.toString());                        
                   
                        com.ibm.tpc.infrastructure.database.ComplexQuery.sqlUpdate(
                                mConnection, mSQLDelete, mWhere);
                    }
                    // Clears IS_ASSIGNED only when no data path of the volume is left after the
                    // deletes above. A volume that is still reachable through another controller
                    // stays assigned.
                    final String mSQLUpdate = "update " + TResStorageVolumeTable.getTablename() 
                        + " SVT"
                        + " set " + "IS_ASSIGNED" + " = 0"
                        + " where " + "SVID"
                        + " = (?)"
                        + " and not exists"
                        + " (select 1 from " + TResDataPathTable.getTablename() + " DPT"
                        + " where DPT." + "VOLUME_ID" + " = SVT." + "SVID"
                        + ")";
                    mWhere.clear();
                    mWhere.put(TResStorageVolumeTable.getColumnInfo(
                            "SVID"), Integer.toString(mVolumeId));
                    
                    com.ibm.tpc.infrastructure.database.ComplexQuery.sqlUpdate(
                            mConnection, mSQLUpdate, mWhere);
                    
                    // Commits the deletes and the volume update together. The events below are
                    // sent only after the commit, so they never report changes that were rolled
                    // back.
                    mConnection.commit();
                     
                    // Report the state change of the volume's data paths.
                    Processor.getEventMonitorProxy().handleDeviceStateChange(pProcessId,
                            DataPath.getTablename(), Integer.toString(mVolumeId),
                            1, 0, TPCEvent.AlertTopLevelType.STORAGESYSTEM,
                            bSubsystemId, TPCEvent.AlertCat.STORAGESYSTEM);
                    
                    // Ensure that model update is triggered.
                    Processor.getEventMonitorProxy().handleModelUpdate(pProcessId);
                } catch (Exception pEx) {
                    try {
                        // Any failure in the block undoes all uncommitted deletes. The first
                        // exception is then passed on to the caller.
                        mConnection.rollback();
                    } catch (Throwable pT) {
                        throw pT;
                    }
                    throw new RuntimeException(pEx);
                } finally {
                    if (mDbResult != null) {
                        mDbResult.closeAll();
                    }
                }
            } finally {
                if (mConnection != null) {
                    // Closes the connection on every path, including after a rollback.
                    mConnection.close();
                }
            }
        } catch (SQLException pEx) {
            throw new RuntimeException(pEx);
        }
        return HandlingResult.SUCCESS;
    }
}
