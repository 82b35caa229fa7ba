/*
 * Handles volume-created events from a storage system event source. getEventMetaData always
 * requests a mini probe for the created event and labels the event with its subsystem name.
 * handleEvent does nothing unless a NAPI is registered for the event's source. When one is, it
 * marks the matching storage volume row detectable if that row exists, runs the LSS and pool mini
 * probe, and announces a rediscovered entity only when the marking changed a row.
 */
package com.ibm.tpc.disk.monitor.napi.ds;

import com.ibm.storage.ess.ni.application.event.extensions.NIVolumeCreatedEvent;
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
import com.ibm.tpc.monitor.eventcorrelator.data.TPCEvent;

import java.sql.SQLException;

public class DSVolumeCreateEventHandler extends DSEventHandler
{
    /** The singleton for this class.  */
    private static DSVolumeCreateEventHandler instance = null;

    /** private constructor method. */
    private DSVolumeCreateEventHandler ()
    {
        super ();
    }

    /** get method for the singleton for this class.  */
    public static DSEventHandler getInstance ()
    {
        if (instance == null)
            instance = new DSVolumeCreateEventHandler ();

        return instance;
    }

    @Override
    public NAPIEventMetaData getEventMetaData (NAPIEvent event)
    {
        LogTraceHelper mLTH = LogTraceHelper.entry (this, "getEventMetaData", null); //$NON-NLS-1$

        NAPIEventMetaData eMetaData = new NAPIEventMetaData ();

        // Same priority value that the changed handler uses.
        event.setEventPriority ((short) 2);
        eMetaData.setDataSourceID (event.getSource ());
        eMetaData.setEventID (NIVolumeCreatedEvent.class.getName ());
        eMetaData.setEventType (NIVolumeCreatedEvent.class.getName ());

        // The probe fields are filled before the volume is read, so a bad cast below would throw
        // after the metadata is already populated.
        getMiniProbeInfo (event, eMetaData);

        NIVolumeCreatedEvent niEvent = (NIVolumeCreatedEvent) event.getEvent ();
        NIVolume vol = niEvent.getResourceID ();
        String essName = getESSName (((NIVolumeID) (Object) vol.getID ()).getESS ());
        event.setEventSourceName (essName);
        mLTH.exit (eMetaData);

        return eMetaData;
    }

    // a created volume always requires a mini probe
    @Override
    protected void getMiniProbeInfo (NAPIEvent event, NAPIEventMetaData eMetaData)
    {
        LogTraceHelper mLTH = LogTraceHelper.entry (this, "getMiniProbeInfo", null); //$NON-NLS-1$

        eMetaData.setMiniProbeRequired (true);
        // Unlike the changed handler, this stores the raw wrapped event taken from the NAPIEvent.
        eMetaData.setMiniProbeData (event.getEvent ());
        eMetaData.setMiniProbeBM (273);
        mLTH.exit (true);
    }

    @Override
    public void handleEvent (NAPIEvent event, String processId)
    {
        LogTraceHelper mLTH = LogTraceHelper.entry (this, "handleEvent", null); //$NON-NLS-1$

        DBConnection connection = null;
        NIVolumeCreatedEvent niEvent = (NIVolumeCreatedEvent) event.getEvent ();
        mLTH.traceInfo ("Received event: " + niEvent); //$NON-NLS-1$

        String napiSource = event.getSource ();

        // The lookup sits outside the try block, so an exception it throws is neither logged here
        // nor followed by the cleanup.
        NAPI[] napis = NAPIManager.getNAPIManager ().getNAPIs (
                new String[]{napiSource});

        try
        {
            // if no napis defined, no use continuing
            if (napis != null && napis.length > 0)
            {
                NIVolume vol = niEvent.getResourceID ();
                String essName = getESSName (((NIVolumeID) (Object) vol.getID ()).getESS ());
                // The connection is opened only once a NAPI exists, so the finally block has
                // nothing to close otherwise.
                connection = ServiceUtils.getConnection ();

                int subsystemAutoID = getSubsystemAutoID (connection, essName);
                // These defaults mean an unknown subsystem or volume skips the marking and the
                // announcement, but the mini probe below still runs.
                int count = 0;
                int volID = -1;
                if (subsystemAutoID != -1 && essName != null)
                {
                    volID = getStorageVolumeAutoID (connection,
                                                    vol, subsystemAutoID, essName);
                    // set detectable = true
                    if (volID != -1)
                    {
                        count = markEntityDetectable (connection, volID, "SVID",
                                                      TResStorageVolumeTable.getTablename ());
                    }
                }

                // Runs whether or not the volume row was found, always through the first NAPI
                // returned.
                runLSSandPoolMiniProbe (napis[0], essName, event.getMiniProbeData ());

                // A zero count, from no row found or no row marked, announces nothing.
                if (count != 0)
                {
                    NAPIProcessor.indicatedRediscoveredEntity (
                            TResStorageVolumeTable.getTablename (), Integer.toString (volID),
                            TPCEvent.AlertTopLevelType.STORAGESYSTEM, subsystemAutoID,
                            TPCEvent.AlertCat.STORAGESYSTEM);
                }
            }
        }
        catch (SQLException e)
        {
            mLTH.traceError (
                             "Encountered an error trying to handle volume creation event.", e); //$NON-NLS-1$
        }
        finally
        {
            if (connection != null)
            {
                try
                {
                    // Commit and close failures are silently ignored here, unlike the other
                    // handlers, which log them.
                    connection.commit ();
                }
                catch (Exception ignoere)
                {}
                try
                {
                    connection.close ();
                }
                catch (Exception ignore)
                {}

                connection = null;
            }
        }
        // Outside the finally block, so the exit is logged only when the method returns normally.
        mLTH.exit (true);
    }

}
