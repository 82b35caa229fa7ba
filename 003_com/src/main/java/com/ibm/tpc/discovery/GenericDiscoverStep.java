package com.ibm.tpc.discovery;

import com.ibm.tpc.IStep;
import com.ibm.tpc.discovery.parser.GenericProcessor;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.LogManagerFactory;

import java.util.ArrayList;

/**
 * Base class for discover steps.
 */
public abstract class GenericDiscoverStep implements IStep {
    /**
     * The default message logger name
     */
    public static final String MESSAGE_NAME = "san.DiscoverProcessMsgLogger";

    /**
     * The default trace logger name
     */
    public static final String TRACE_NAME = "san.logger.trace.fabric.DiscoverProcessTraceLogger";

    /**
     * Subclasses may overwrite this so log entries carry their own name.
     */
    protected String className = GenericDiscoverStep.class.getName();

    /** Message Logger */
    public static ILogger msgLogger = null;
    /** Trace Logger */
    public static ILogger traceLogger = null;

    protected String cmd = null;
    protected String instanceName = null;
    protected boolean fetchAll = false;
    protected GenericProcessor processor  = null;
    /**
     * Child steps in the order they were added; nothing else here reads the list.
     */
    protected ArrayList steps = new ArrayList();
    /**
     * Never null once constructed: every path replaces null with the no-op logger.
     */
    protected IProgressLogger progressLogger = null;

    static {
        msgLogger = LogManagerFactory.getMessageLogger(MESSAGE_NAME);
        traceLogger = LogManagerFactory.getTraceLogger(TRACE_NAME);
    }

    /** 
     * Create discover step which logs no progress.
     * 
     * @param cmd the command to use for the discover step
     * @param instanceName the instance name to use for the discover step, can be null
     * @param pProcessor the processor to use for results
     */
    public GenericDiscoverStep(final String cmd, final String instanceName, 
            final GenericProcessor pProcessor) {

        // fetchAll stays false here; neither constructor sets it.
        this.cmd = cmd;
        this.instanceName = instanceName;

        this.processor = pProcessor;

        this.progressLogger = NullProgressLogger.NULL_LOGGER;
    }

    public GenericDiscoverStep(final String cmd, final String instanceName, 
            final GenericProcessor pProcessor, final IProgressLogger pProgressLogger) {

        this.cmd = cmd;
        this.instanceName = instanceName;

        this.processor  = pProcessor;
        
        // A null logger is swapped for the shared no-op logger so progress calls need no null
        // check.
        this.progressLogger = (pProgressLogger != null ? pProgressLogger : NullProgressLogger.NULL_LOGGER );
    }
    
    /**
     * Same null handling as the constructor, so progressLogger stays non-null after any call.
     */
    public void setProgressLogger(IProgressLogger pProgressLogger) {
        this.progressLogger = (pProgressLogger != null ? pProgressLogger : NullProgressLogger.NULL_LOGGER );
    }

    /**
     * No duplicate or null check; the same step added twice is held twice.
     */
    public void addNextStep(final IStep step) {
        this.steps.add(step);
    }
    
    public String getCmd() {
        return cmd;
    }

    public String getInstanceName() {
        return instanceName;
    }
}
