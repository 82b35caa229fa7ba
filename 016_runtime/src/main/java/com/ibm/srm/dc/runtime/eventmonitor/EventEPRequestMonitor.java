package com.ibm.srm.dc.runtime.eventmonitor;

import com.ibm.srm.dc.common.api.event.AbstractEventEPRequest;
import com.ibm.srm.dc.common.datamodel.DeviceId;
import com.ibm.srm.dc.runtime.api.constants.RequestType;
import com.ibm.srm.dc.runtime.cache.ControllerService;
import com.ibm.srm.dc.runtime.logging.LoggerUtil;
import com.ibm.srm.dc.runtime.request.EPTaskRequest;
import com.ibm.srm.dc.runtime.scheduler.job.SystemActionRequest;
import com.ibm.srm.dc.runtime.scheduler.job.SystemActionTask;
import com.ibm.srm.utils.api.datamodel.DataCollectionType;
import com.ibm.srm.utils.logging.ITracer;

import java.io.File;
import java.util.Properties;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * EventEPRequestMonitor is the singleton class responsible for adding Event EP/miniprobe tasks
 * to the EP/miniprobe task queues once the appropriate conditions have been met.
 */
public class EventEPRequestMonitor implements Runnable {
    private static final ITracer TRACER = LoggerUtil.getTracer();
    private static final String CLASS_NAME = EventEPRequestMonitor.class.getSimpleName();
    /**
     * The instance is created eagerly at class load, so every getInstance() call returns the same
     * object without locking.
     */
    private static EventEPRequestMonitor INSTANCE = new EventEPRequestMonitor();
    /**
     * The queue below is unbounded, so this value is only reported through getMAX_QUEUE_ENTRIES()
     * and never enforced here.
     */
    private static int MAX_QUEUE_ENTRIES = 50;

    // Used to carry information loaded from dataCollectorProperties into the event EP request under
    // creation. Currently, the expectation is that the calling code will set this member variable
    // upon startup.
    private Properties dataCollectorProperties = null;

    /* The queue containing the requests for event-driven EP and miniprobe tasks */
    private static BlockingQueue<AbstractEventEPRequest> eventEPRequestQueue = new LinkedBlockingQueue<AbstractEventEPRequest>();

    /** Constructor -- intentionally private */
    private EventEPRequestMonitor() {

    }

    /**
     * Gets the single instance of {@link EventEPRequestMonitor} for this JVM
     *
     * @return The singleton instance of the EventEPRequestMonitor
     */
    public static EventEPRequestMonitor getInstance() {
        return INSTANCE;
    }

    /**
     * Initializes the EventEPRequestMonitor -- currently this is simply to set dataCollectorProperties.
     *
     * @param properties The dataCollector.properties that have been loaded
     */
    public void init(Properties properties) {
        this.dataCollectorProperties = properties;
    }

    @Override
    public void run() {
        // The stop flag is checked only between takes, so after a stop request the loop exits once
        // take() returns or is interrupted.
        while (!ControllerService.isCollectorStopRequested()) {
            try {
                // take() will block until there is something in the queue
                AbstractEventEPRequest eEPRequest = eventEPRequestQueue.take();
                // Requests are handled one at a time on this thread; a slow submit delays every
                // request queued behind it.
                submitEventEPRequest(eEPRequest);
            } catch (InterruptedException e) {
                // Interrupted while waiting; keep looping until the collector is asked to stop
            }
        }
    }

    // Create a system action request and task for the activity represented by eEPRequest, and submit
    // it to the EPTask/MiniProbeTask completion service for execution
    private void submitEventEPRequest(AbstractEventEPRequest eventEPRequest) {
        TRACER.debug(CLASS_NAME, "submitEventEPRequest", "Attempting to create an event EP request for: ", new Object [] {eventEPRequest});

        try {
            RequestType requestType = null;
            // Only MINI_PROBE maps to a request type; every other collection type leaves
            // requestType null and is dropped below.
            if (eventEPRequest.getDataCollectionType() == DataCollectionType.MINI_PROBE) {
                requestType = RequestType.MINIPROBE;
            }

            if (requestType == null) {
                // The DataCollectionType isn't supported in this context -- ignore the request
                return;
            }

            // Create a SystemActionRequest based on the device information passed in the AbstractEventEPRequest
            SystemActionRequest request = new SystemActionRequest(eventEPRequest.getSystemID(),
                    requestType);

            // Get the TaskRequest from the SystemActionRequest and update it...
            EPTaskRequest epTaskRequest = (EPTaskRequest) request.getTaskRequest();
            // The input properties are changed in place, so the task built from this request sees
            // both updates.
            Properties inputProperties = epTaskRequest.getInputProperties();
            eventEPRequest.addUploadInputProperties(inputProperties);
            eventEPRequest.updateInputProperties(inputProperties);

            request.setProfiler(eventEPRequest.getProfiler());

            // reset the working directory of the task and its stats context
            String correctWorkingDirectory = epTaskRequest.getWorkingDirectory();
            // The directory is read from the task request and written back unchanged, then copied
            // into the stats context so both hold the same value.
            epTaskRequest.setWorkingDirectory(correctWorkingDirectory);
            epTaskRequest.getPdcStatsContext().setWorkingDirectory(correctWorkingDirectory);
            /* updating the temp dir */
            epTaskRequest.getPdcStatsContext().setTempDir(correctWorkingDirectory + File.separator
                    + DeviceId.getDeviceInternalName(eventEPRequest.getSystemID()));

            // The task runs asynchronously on the completion service; failures after submission
            // are not caught here.
            ControllerService.getCompletionService().submit(new SystemActionTask(request));
      } catch (Exception e) {
            // Any failure while building or submitting is only traced at debug level and the
            // request is lost; the monitor loop keeps running.
            TRACER.debug(CLASS_NAME, "submitEventEPRequest", "Encountered an error creating/sending an event EP request request.", e);
        }
    }

    /**
     * Gets the MAX_QUEUE_ENTRIES -- this is the expected maximum number of entries in the queue of
     * events requiring EP requests at any given time.
     *
     * @return The MAX_QUEUE_ENTRIES
     */
    public static int getMAX_QUEUE_ENTRIES() {
        return MAX_QUEUE_ENTRIES;
    }

    /**
     * Gets the queue of incoming Event EP requests
     *
     * @return The queue
     */
    public static BlockingQueue<AbstractEventEPRequest> getEventEPRequestQueue() {
        return eventEPRequestQueue;
    }
}
