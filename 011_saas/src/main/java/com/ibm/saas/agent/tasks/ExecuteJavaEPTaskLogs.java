/*
 * Runs a Java EP like its parent while also building a support log handler from the request's
 * input properties and starting its receiver thread during construction, so log receiving is
 * already running when the constructor returns.
 */
package com.ibm.saas.agent.tasks;

import com.ibm.collector.CollectorIdentification;
import com.ibm.srm.utils.logging.ILoggerAndITracer;
import com.ibm.tpc.common.api.Ticket;
import com.ibm.tpc.ep.base.EPLauncher;
import com.ibm.tpc.saas.request.Attachment;

import java.util.Properties;

public class ExecuteJavaEPTaskLogs extends ExecuteJavaEPTask {

    /**
     * Handle the logging done in support mode for logs.
     */
    protected ILoggerAndITracer loggerAndTracer;

    public ExecuteJavaEPTaskLogs(int processID, String[] javaOptions, String relativeEpDir, String inputFileName, String stdInput, Attachment[] attachments,
            Properties inputProperties, Properties loggingProperties, String launcherClass, int logSyncFreq,
            CollectorIdentification collectorIdentification, long timeout) {
        // The launcher is always EPLauncher and the sync frequency is always 0, whatever
        // launcherClass and logSyncFreq are passed.
        super(processID, javaOptions, relativeEpDir, inputFileName, stdInput, attachments, inputProperties, loggingProperties,
            EPLauncher.class.getName(), 0, collectorIdentification,
            timeout);

        // A missing or non-numeric DEVICE_ID makes Long.valueOf throw NumberFormatException, so
        // the ticket keeps -1; for example "abc" yields -1.
        Long deviceId = -1L;
        String deviceIdStr = inputProperties.getProperty("DEVICE_ID");
        try {
            deviceId = Long.valueOf(deviceIdStr);
        } catch (NumberFormatException e) {
            // Bad deviceId, keep -1
        }

        //
        // Prepare the SupportLogHndlr object that communicates the logs.
        //
        SupportLogHndlr hndlr = new SupportLogHndlr(
            Integer.valueOf(inputProperties.getProperty("EVENT_LISTENER_PORT")),
            inputProperties.getProperty("DEVICE_IP"),
            new Ticket(inputProperties.getProperty("PMR"),
                       inputProperties.getProperty("LOG_COLLECTION_LEVEL"),
                       inputProperties.getProperty("DEVICE_TYPE"),
                       inputProperties.getProperty("DEVICE_MODEL"),
                       inputProperties.getProperty("DEVICE_SERIAL"),
                       deviceId),
            collectorConfig,
            timeout,
            inputProperties.getProperty("CORRELATION_ID"));
        // EVENT_LISTENER_PORT is parsed with no such guard, so a missing or non-numeric port
        // throws NumberFormatException out of the constructor before this start.
        hndlr.initReceiverThread();

    }

}
