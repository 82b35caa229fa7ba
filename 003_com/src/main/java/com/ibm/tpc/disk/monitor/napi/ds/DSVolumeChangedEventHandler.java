/*
 * Handles volume-changed events from a storage system event source in two steps. getEventMetaData
 * fills metadata and asks for a mini probe only when the volume's capacity differs between the old
 * and new resource. handleEvent chooses one of two paths from the same comparison. If the capacity
 * changed, it runs the LSS and pool mini probe through the first NAPI registered for the event's
 * source. Otherwise, if the access state changed, it writes an operational status on the matching
 * storage volume row and publishes the change.
 */
package com.ibm.tpc.disk.monitor.napi.ds;

import com.ibm.storage.ess.ni.application.event.extensions.NIVolumeChangedEvent;
import com.ibm.storage.ess.ni.application.resource.NIVolume;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.napi.NAPI;
import com.ibm.tpc.discovery.parser.NAPIProcessor;
import com.ibm.tpc.disk.common.NAPIManager;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.tables.TResStorageVolumeTable;
import com.ibm.tpc.monitor.eventcorrelator.data.NAPIEvent;
import com.ibm.tpc.monitor.eventcorrelator.data.NAPIEventMetaData;

import java.sql.SQLException;

/**
 * One shared instance does the work; it keeps no per-event fields, so every call works only on the
 * event passed in.
 */
public class DSVolumeChangedEventHandler extends DSEventHandler
{
    /** The singleton for this class.  */
    private static DSVolumeChangedEventHandler instance = null;

    /** private constructor method. */
    private DSVolumeChangedEventHandler ()
    {
        super ();
    }

    /** get method for the singleton for this class.  */
    public static DSEventHandler getInstance ()
    {
        // Created on the first call; later calls return the same object.
        if (instance == null)
            instance = new DSVolumeChangedEventHandler ();

        return instance;
    }

    @Override
    public NAPIEventMetaData getEventMetaData (NAPIEvent event)
    {
        LogTraceHelper mLTH = LogTraceHelper.entry (this, "getEventMetaData", null); //$NON-NLS-1$

        NAPIEventMetaData eMetaData = new NAPIEventMetaData ();

        // The priority is set on the event itself, not on the metadata; the create handler below
        // uses the same value 2.
        event.setEventPriority ((short) 2);
        eMetaData.setDataSourceID (event.getSource ());
        eMetaData.setEventID (NIVolumeChangedEvent.class.getName ());
        eMetaData.setEventType (NIVolumeChangedEvent.class.getName ());

        // Besides the mini-probe fields, this also sets the event's source name as a side effect.
        getMiniProbeInfo (event, eMetaData);

        mLTH.exit (eMetaData);

        return eMetaData;
    }

    @Override
    protected void getMiniProbeInfo (NAPIEvent event, NAPIEventMetaData eMetaData)
    {
        LogTraceHelper mLTH = LogTraceHelper.entry (this, "getMiniProbeInfo", null); //$NON-NLS-1$

        try
        {
            // The cast assumes the wrapped event is an NIVolumeChangedEvent; a ClassCastException
            // would propagate, though the finally block still logs the exit.
            NIVolumeChangedEvent niEvent = (NIVolumeChangedEvent) event.getEvent ();

            NIVolume oldVolume = niEvent.getOldResource ();
            NIVolume newVolume = niEvent.getNewResource ();

            // Starts as false, so an event whose capacity is unchanged never requests a probe.
            eMetaData.setMiniProbeRequired (false);

            // capacity has changed, kick off mini probe
            if (newVolume.getCapacity () != oldVolume.getCapacity ())
            {
                // The whole changed event becomes the probe data, with the same probe value 273
                // that the create handler uses.
                eMetaData.setMiniProbeData (niEvent);
                eMetaData.setMiniProbeBM (273);
                eMetaData.setMiniProbeRequired (true);
            }

            // The ID is cast through Object to reach NIVolumeID; its ESS part is turned into the
            // subsystem name that labels the event.
            String essName = getESSName (((NIVolumeID) (Object) newVolume.getID ()).getESS ());
            event.setEventSourceName (essName);
        }
        finally
        {
            mLTH.exit (eMetaData);
        }
    }

    @Override
    public void handleEvent (NAPIEvent event, String processId)
    {
        LogTraceHelper mLTH = LogTraceHelper.entry (this, "handleEvent", null); //$NON-NLS-1$

        NIVolumeChangedEvent niEvent = (NIVolumeChangedEvent) event.getEvent ();
        mLTH.traceInfo ("Received event: " + niEvent); //$NON-NLS-1$

        NIVolume oldVolume = niEvent.getOldResource ();
        NIVolume newVolume = niEvent.getNewResource ();

        // The connection is opened only in the access-state branch, so on the capacity path it
        // stays null and the finally block skips commit and close.
        DBConnection connection = null;
        String essName = null;
        try
        {
            // The name is resolved before the branch so the catch block can report which subsystem
            // failed.
            essName = getESSName (((NIVolumeID) (Object) newVolume.getID ()).getESS ());

            // capacity has changed, kick off lss mini probe
            if (newVolume.getCapacity () != oldVolume.getCapacity ())
            {
                String napiSource = event.getSource ();

                // Only the NAPI for this event's source is requested and only the first result is
                // used; a null or empty result skips the probe without any error.
                NAPI[] napis = NAPIManager.getNAPIManager ().getNAPIs (
                        new String[]{napiSource});

                if (napis != null && napis.length > 0)
                {
                    runLSSandPoolMiniProbe (napis[0], essName, event.getMiniProbeData ());
                }
            }
            else
            {
                // A change of the volume access state updates the operational status
                connection = ServiceUtils.getConnection ();

                // find a sys id...
                int subsystemAutoID = getSubsystemAutoID (connection, essName);
                // ...find the volume auto id (given the native id)...
                if (subsystemAutoID != -1 && essName != null)
                {
                    // Both lookups return -1 when no row is found, and in that case nothing is
                    // written.
                    int volID = getStorageVolumeAutoID (connection,
                                                        newVolume, subsystemAutoID, essName);

                    if (volID != -1)
                    {
                        // now ready to update the operational status...
                        if (newVolume.getAccessState () != oldVolume.getAccessState ())
                        {
                            // Trace: old state 1 and new state 0 set the column to 4 for this
                            // SVID, then publish 2 to 0; any other new state sets 1024 and
                            // publishes 0 to 2. Equal states write nothing.
                            if (newVolume.getAccessState () == 0)
                            {
                                // store the fail-over state
                                int count = updateOperationalStatusValue (connection,
                                                                          TResStorageVolumeTable.getTablename (),
                                                                          "SVID", volID, 4);
                                // An event is published only when the update touched at least one
                                // row.
                                if (count != 0)
                                {
                                    NAPIProcessor.publishOpStatChangeEvent (
                                            TResStorageVolumeTable.getTablename (), volID,
                                            2, 0,
                                            subsystemAutoID);
                                }
                            }
                            else
                            {
                                // back to normal...
                                int count = updateOperationalStatusValue (connection,
                                                                          TResStorageVolumeTable.getTablename (),
                                                                          "SVID", volID, 1024);
                                if (count != 0)
                                {
                                    NAPIProcessor.publishOpStatChangeEvent (
                                            TResStorageVolumeTable.getTablename (), volID,
                                            0, 2,
                                            subsystemAutoID);
                                }
                            }
                        }
                    }
                }
            }
        }
        catch (SQLException e)
        {
            // Only SQLException is caught here; other runtime exceptions leave the method after
            // the finally block has run.
            mLTH.traceError (
                             "Encountered an error handling volume changed event for subsystem " + essName,
                             e); //$NON-NLS-1$
        }
        finally
        {
            if (connection != null)
            {
                try
                {
                    // The commit runs even after an SQLException, so any update already made is
                    // kept. Commit and close sit in separate try blocks, so a failed commit still
                    // closes the connection.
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

            mLTH.exit (null);
        }
    }

}
