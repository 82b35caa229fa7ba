/*
 * Handles volume-deleted events from a storage system event source. getEventMetaData takes the
 * base class setup and adds the subsystem name. handleEvent opens one connection and passes it to
 * each helper in turn. It marks the volume row undetectable and announces its removal, returns the
 * volume's capacity to its extent pool and reruns pool and subsystem post-processing, and finally
 * moves the LSS's last volume ID back when the deleted volume held it. The helpers commit their
 * own updates, and handleEvent commits once more at the end.
 */
package com.ibm.tpc.disk.monitor.napi.ds;

import com.ibm.storage.ess.ni.application.event.NIEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIVolumeDeletedEvent;
import com.ibm.storage.ess.ni.application.resource.NIVolume;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.option.config.NIDataType3380;
import com.ibm.storage.ess.ni.option.config.NIVolumeTypeCKDBase;
import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.discovery.parser.NAPIProcessor;
import com.ibm.tpc.disk.collection.StoragePoolUpdatePostProcess;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResLssTable;
import com.ibm.tpc.infrastructure.database.tables.TResStoragePoolTable;
import com.ibm.tpc.infrastructure.database.tables.TResStorageVolumeTable;
import com.ibm.tpc.infrastructure.mapping.CLIDS8K_StorageSubsystemDBMapper;
import com.ibm.tpc.monitor.eventcorrelator.data.NAPIEvent;
import com.ibm.tpc.monitor.eventcorrelator.data.NAPIEventMetaData;

import java.sql.SQLException;
import java.util.HashMap;

public class DSVolumeDeleteEventHandler extends DSEventHandler
{
    /** The singleton for this class.  */
    private static DSVolumeDeleteEventHandler instance = null;

    /** private constructor method. */
    private DSVolumeDeleteEventHandler ()
    {
        super ();
    }

    /** get method for the singleton for this class.  */
    public static DSEventHandler getInstance ()
    {
        if (instance == null)
            instance = new DSVolumeDeleteEventHandler ();

        return instance;
    }

    @Override
    public NAPIEventMetaData getEventMetaData (NAPIEvent event)
    {
        LogTraceHelper mLTH = LogTraceHelper.entry (this, "getEventMetaData", null); //$NON-NLS-1$

        // get this set up as the base class would
        NAPIEventMetaData eMetaData = super.getEventMetaData (event);

        NIEvent niEvent = (NIEvent) event.getEvent ();
        NIVolume volume = ((NIVolumeDeletedEvent) niEvent).getResourceID ();
        String essName = getESSName (((NIVolumeID) (Object) volume.getID ()).getESS ());
        // The source name comes from the deleted volume's subsystem, the same way the other
        // handlers set it.
        event.setEventSourceName (essName);

        mLTH.exit (eMetaData);

        return eMetaData;
    }

    @Override
    public void handleEvent (NAPIEvent event, String processId)
    {
        LogTraceHelper mLTH = LogTraceHelper.entry (this, "handleEvent", null); //$NON-NLS-1$

        NIEvent niEvent = (NIEvent) event.getEvent ();
        mLTH.traceInfo ("Received event: " + niEvent); //$NON-NLS-1$

        // The cast is outside the try block, so a wrong event type throws before any connection is
        // opened.
        NIVolume volume = ((NIVolumeDeletedEvent) niEvent).getResourceID ();
        DBConnection connection = null;

        try
        {
            connection = ServiceUtils.getConnection ();

            String essName = getESSName (((NIVolumeID) (Object) volume.getID ()).getESS ());

            // mark the volume undetectable and publish its removal
            int subsystemAutoID = getSubsystemAutoID (connection, essName);
            // All database work is skipped when the subsystem is unknown or its name is null.
            if (subsystemAutoID != -1 && essName != null)
            {
                int volID = getStorageVolumeAutoID (connection, volume,
                                                    subsystemAutoID, essName);
                if (volID != -1)
                {
                    // The removal is announced only when a row was actually marked; a missing
                    // volume row (-1) skips both steps.
                    int count = markEntityUndetectable (connection, volID, "SVID",
                                                        TResStorageVolumeTable.getTablename ());
                    if (count != 0)
                    {
                        NAPIProcessor.indicateRemovedEntity (null,
                                                             TResStorageVolumeTable.getTablename (), Integer.toString (volID),
                                                             subsystemAutoID);
                    }
                }

                // give the volume's capacity back to its pool and run the subsystem post collection
                updatePoolCapacity (volume, connection, subsystemAutoID, essName + "+" + CLIDS8K_StorageSubsystemDBMapper.NAMEFORMAT);
                // The same device ID string, the name plus "+" plus NAMEFORMAT, is built for the
                // pool update and for this call. Both run even when the volume row was not found.
                NAPIProcessor.runSubsystemPostCollection (essName + "+" + CLIDS8K_StorageSubsystemDBMapper.NAMEFORMAT,
                                                          Integer.toString (subsystemAutoID));

                // Runs last, so a failure in the pool update or the post collection skips it; that
                // failure lands in the catch below.
                updateLSSLastVolID (volume, connection, subsystemAutoID);
            }
        }
        catch (Exception e)
        {
            // Catches every Exception, because updatePoolCapacity is declared to throw Exception.
            mLTH.traceError ("Encountered an error handling volume deleted event.", e); //$NON-NLS-1$
        }
        finally
        {
            if (connection != null)
            {
                try
                {
                    // This final commit covers the undetectable marking; the helpers have already
                    // committed their own updates.
                    connection.commit ();
                }
                catch (Throwable th)
                {
                    mLTH.traceError ("Connection commit failed", th); //$NON-NLS-1$
                }

                try
                {
                    connection.close ();
                    connection = null;
                }
                catch (Throwable th)
                {
                    mLTH.traceError ("Connection close failed", th); //$NON-NLS-1$
                }
            }
        }
        mLTH.exit (true);
    }

    /**
     * Adds the deleted volume's capacity to its pool's available space, writes that sum into three
     * pool columns, publishes the change, then reruns pool post-processing for the subsystem.
     */
    private void updatePoolCapacity (NIVolume volume, DBConnection connection, int subsystemAutoID, String deviceId) throws Exception
    {
        long numberOfBlocks = volume.getCapacity ();

        // The pool's space is in 512-byte blocks. A fixed block capacity is already in them; a CKD
        // capacity is in cylinders, converted as the volume mapper does.
        long volumeCapacity = numberOfBlocks;
        // Trace for a CKD volume of 10 cylinders: a 3380 data type gives 10 * 712140 / 512 =
        // 13908.98, rounded to 13909 blocks; any other type gives 10 * 849960 / 512 = 16600.78,
        // rounded to 16601.
        if (volume.getVolumeType () instanceof NIVolumeTypeCKDBase)
            volumeCapacity = Math.round ((double) numberOfBlocks
                                         * (volume.getDataType () instanceof NIDataType3380 ? 712140 : 849960) / 512.0);

        // The pool is found from the volume's extent pool within this subsystem.
        int poolAutoID = getStoragePoolAutoID (connection, volume.getExtentPool (),
                                               subsystemAutoID);

        DBPreparedStatement ps = null;
        // If no pool row matches, nothing is updated or published, but the post-process at the end
        // still runs.
        String sql = "select " + "TOTAL_AVAILABLE_SPACE" + " from "
                     + TResStoragePoolTable.getTablename () + " where "
                     + "POOL_ID" + " = " + poolAutoID;
        try
        {
            ps = connection.prepareStatement (sql);
            DBResultSet rs = ps.executeQuery ();
            if (rs.next ())
            {
                // Example: 1000 available plus 16601 gives 17601, which is written to the
                // remaining, total available and real capacity columns.
                long availableSpace = rs.getLong (1) + volumeCapacity;
                sql = "update " + TResStoragePoolTable.getTablename () + " set "
                      + "REMAINING_MANAGED_SPACE" + "=" + availableSpace
                      + "," + "TOTAL_AVAILABLE_SPACE" + "="
                      + availableSpace + "," + "REAL_CAPACITY" + "="
                      + availableSpace + " where " + "POOL_ID"
                      + " = " + poolAutoID;
                // The select statement is closed before the update statement reuses the variable;
                // the finally block then closes the update statement.
                ps.close ();
                ps = connection.prepareStatement (sql);
                int count = ps.executeUpdate ();
                // Commits and publishes only when exactly one pool row changed. The old value is
                // rebuilt by subtracting the volume's capacity, so it equals the value that was
                // read.
                if (count == 1)
                {
                    connection.commit ();
                    NAPIProcessor.publishPropertyChangeEvent (
                            TResStoragePoolTable.getTablename (), poolAutoID,
                            "TOTAL_AVAILABLE_SPACE",
                            (Long.valueOf (availableSpace - volumeCapacity)),
                            (Long.valueOf (availableSpace)), subsystemAutoID);
                }
            }
        }
        catch (SQLException se)
        {
            // Rethrown to the caller after the finally block closes the statement.
            throw se;
        }
        finally
        {
            if (ps != null)
            {
                try
                {
                    ps.close ();
                    ps = null;
                }
                catch (SQLException e)
                {}
            }
        }

        // DEVICEID carries the subsystem auto ID as a string and SUBSYSTEMID carries the
        // name-based device ID; the post-process is given null as its first argument.
        HashMap mParameters = new HashMap ();
        mParameters.put ("DEVICEID", "" + subsystemAutoID);
        mParameters.put ("SUBSYSTEMID", deviceId);
        StoragePoolUpdatePostProcess pStoragePoolUpdatePostProcess = new StoragePoolUpdatePostProcess ();
        pStoragePoolUpdatePostProcess.process (null, mParameters);
    }

    /**
     * If the LSS row's LAST_VOL_ID equals the deleted volume's four hex digit ID, steps it back by
     * one volume number within the same LSS.
     */
    private void updateLSSLastVolID (NIVolume volume, DBConnection connection, int ssAutoID) throws SQLException
    {
        DBPreparedStatement ps = null;

        NIVolumeID volID = (NIVolumeID) (Object) volume.getID ();
        // Example: LSS 0x12 with volume number 0x05 gives LSS "12" and volume ID "1205".
        String hexLSSNumber = paddedHexString (volID.getLSS ().getLSSNumber (), 2);
        String volNumber = hexLSSNumber + paddedHexString (volID.getVolNumber (), 2);

        String sql = "select " + "LAST_VOL_ID" + " from "
                     + TResLssTable.getTablename () + " where "
                     + "SUBSYSTEM_ID" + " = " + ssAutoID + " and "
                     + "LSS_ID" + " = '" + hexLSSNumber + "'";

        try
        {
            ps = connection.prepareStatement (sql);
            DBResultSet rs = ps.executeQuery ();
            if (rs.next ())
            {
                // The comparison ignores case because toHexString produces lowercase digits.
                String lastVolID = rs.getString (1);

                // if the recently deleted volume is the same as the one with max ID,
                // update the LSS to be last ID
                if (lastVolID.equalsIgnoreCase (volNumber))
                {
                    // Example: "1205" becomes "1204"; only the volume part is decremented and the
                    // LSS prefix is kept.
                    volNumber = hexLSSNumber + paddedHexString (volID.getVolNumber () - 1, 2);
                    sql = "update " + TResLssTable.getTablename () + " set "
                          + "LAST_VOL_ID" + "='" + volNumber + "' where "
                          + "SUBSYSTEM_ID" + " = " + ssAutoID + " and "
                          + "LSS_ID" + " = '" + hexLSSNumber + "'";
                    ps.close ();

                    ps = connection.prepareStatement (sql);
                    ps.executeUpdate ();
                    // Committed right away; handleEvent commits the same connection again later.
                    connection.commit ();
                }
            }
        }
        catch (SQLException se)
        {
            throw se;
        }
        finally
        {
            if (ps != null)
            {
                try
                {
                    ps.close ();
                    ps = null;
                }
                catch (Exception ignore)
                {}
            }
        }
    }

    /**
     * Left-pads the lowercase hex form with zeros up to the given length and never truncates: 10
     * gives "0a" and 300 gives "12c".
     */
    private String paddedHexString (int decimalValue, int finalStringLength)
    {
        StringBuilder sb = new StringBuilder (Integer.toHexString (decimalValue));
        while (sb.length () < finalStringLength)
            sb.insert (0, '0');
        return sb.toString ();
    }

}
