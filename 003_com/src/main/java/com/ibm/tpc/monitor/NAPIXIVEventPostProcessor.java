/*
 * Sets up the XIV command-line process that collects events, then turns that process's output file
 * into a subsystem status change or a queued NAPI event. In process, the output path is built from
 * the working directory and file name, meta info is built from the file, the stored
 * system-properties timestamp is updated, and the meta-info keys pick one of three outcomes.
 */
package com.ibm.tpc.monitor;

import com.ibm.tpc.common.api.napi.NAPI;
import com.ibm.tpc.discovery.parser.NAPIProcessor;
import com.ibm.tpc.discovery.parser.NAPIXIVSystemPropsUpdater;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.discovery.XIV_CLI_ExternalProcess;
import com.ibm.tpc.disk.monitor.napi.xiv.XIVEventsMetaInfoBuilder;
import com.ibm.tpc.disk.monitor.napi.xiv.XIVOutputFileEvent;
import com.ibm.tpc.epm.impl.GenericNAPIExternalProcess;
import com.ibm.tpc.interfaces.INAPIEventPostProcessor;
import com.ibm.tpc.monitor.eventcorrelator.data.NAPIEvent;

import java.io.File;
import java.util.HashMap;

/**
 * XIV-specific event processing.
 */
public class NAPIXIVEventPostProcessor implements INAPIEventPostProcessor {

    /**
     * Each call builds a new external process; unlike some other devices, no poll interval or
     * last-event time is set here.
     */
    @Override
    public GenericNAPIExternalProcess getEP(NAPI pNapi) {

        // This will call the XIV specific  EP
        return new XIV_CLI_ExternalProcess(null, pNapi, null, "CollectNAPIEvents");
    }


    /**
     * Returns the NAPIEventJob process prefix (must match the prefix of the corresponding handler).
     * @return NAPIEventJob process prefix.
     */
    @Override
    public String getEventJobPrefix() {
        return "XIVEvent";
    }


    @Override
    public void process(GenericNAPIExternalProcess pEp) {

        String methodName = "process()";

        LogTraceHelper mLTH = LogTraceHelper.entry(this, methodName, new Object[] {pEp});

        try {
            /* Build the event meta info from the output file of the event collection*/
            String outputFilename = pEp.getWorkingDir() + File.separator + pEp.getOutputFilename();
            String ssName = pEp.getNapi().getName();
            XIVEventsMetaInfoBuilder xivEventsInfo = new XIVEventsMetaInfoBuilder( ssName);
            HashMap<String, Object> metaInf = xivEventsInfo.buildXIVEventsMetaInfo(outputFilename);

            // update the system properties timestamp from the output file
            NAPIXIVSystemPropsUpdater updater = new NAPIXIVSystemPropsUpdater();
            // The timestamp update runs before the branch, so it happens whichever outcome the
            // meta info selects.
            updater.updateTimeStamp(outputFilename);

            // This key is tested first, so if both keys are present the subsystem is marked
            // missing and no event is posted.
            if(metaInf.containsKey("set_storage_undetectable")) {
                int ssID = pEp.getDeviceID();
                // A failure here is only traced, so process still returns normally.
                try {
                    NAPIProcessor.markSubsystemMissing(String.valueOf(ssID));
                    mLTH.traceHigh("Set undetectable storage ssid= " + ssID + " " + outputFilename + " from XIV events processing");
                }
                catch (Exception e) {
                    mLTH.traceError("Unable to set undetectable storage ssid= " + ssID + " " + outputFilename + " from XIV events processing", e);
                }

            }
            else if ( metaInf.containsKey("process_events") ) {

                // The whole output file and its meta info travel as a single event, with an empty
                // address string.
                NAPIEvent nEvent = new NAPIEvent(ssName,"","XIVEvent", new XIVOutputFileEvent(outputFilename,metaInf), pEp.getDeviceID() );
                NAPIEventProcessor.postNAPIEvent(nEvent);
                mLTH.traceHigh("Queued : " + outputFilename + " ");
            }
            else
            {
                // With neither key present, the file is only logged and nothing is posted.
                mLTH.traceHigh("Discarded : " + outputFilename + " from XIV events processing");
            }
        }
        finally {
            mLTH.exit(null);
        }
    }
}
