/*
 * Runs one event-collection pass for an SVC system, with an optional SONAS connection. run() reads
 * the required last-poll-time and poll-interval properties through parseArgs and opens the
 * connections. It then gives both values to an SVCNapiEvents helper that collects error-log dumps
 * over the SVC SSH session, and reports progress through updateStatus. The poll fields are set
 * only by parseArgs or the public setters and are read when the helper is configured, so parsing
 * must happen before that. The finally block closes the connections whether collection succeeds or
 * fails.
 */
package com.ibm.tpc.ep.svc;

import com.ibm.log.Level;
import com.ibm.srm.dc.common.exception.NAPIConnectionException;
import com.ibm.srm.dc.common.exception.CommandFailedException;
import com.ibm.tpc.common.ep.svc.connect.CommonCollectorSvcNapi;
import com.ibm.tpc.ep.base.EPHdlrRunException;
import com.ibm.tpc.ep.common.NapiUtilities;

import java.util.Calendar;
import java.util.Properties;

/**
 * This class will perform SVC Events collection.
 */
public class IFSNapiEvents extends IFSNAPI {

    /**
     * Both poll values start at -1 and keep that value until parseArgs or a setter overwrites
     * them.
     */
    private long lastPollTime = -1;
    private long pollInterval = -1;
    private Calendar lastProcessTimeCalendar = null;
    
    @Override
    protected void parseArgs(Properties props) throws EPHdlrRunException {
        final String methodName = "parseArgs";
        
        // Base arguments are parsed first, so a bad base property fails before the poll properties
        // are checked.
        super.parseArgs(props);
        
        String lastPollTimeKey = "last_poll_time";
        String strLastPollTime = NapiUtilities.retrieveRequiredProperty(lastPollTimeKey, props, -1);
        // A null value is rejected here, before parsing, so the parse below always receives a
        // string.
        if (strLastPollTime == null) {
            throw new EPHdlrRunException("The last poll time read from property key " + lastPollTimeKey + 
                    " is null");
        }
        
        String pollIntervalKey = "poll_interval";
        String strPollInterval = NapiUtilities.retrieveRequiredProperty(pollIntervalKey, props, -1);
        if (strPollInterval == null) {
            throw new EPHdlrRunException("The poll interval read from property key " + pollIntervalKey + 
                    " is null");
        }

        long longValue = -1;
        
        try {
            longValue = Long.parseLong(strLastPollTime);
            setLastPollTime(longValue);
            longValue = -1;
        } catch (Exception e) {
            throw new EPHdlrRunException("The value, " + strLastPollTime +
                                                 ", associated with the required property key " + lastPollTimeKey +
                                                 " is not a valid long value.");
        }

        try {
            // The interval is parsed with Integer.valueOf and then widened, so "300" becomes 300L.
            // A value beyond int range, such as "3000000000", throws and is reported here even
            // though it would fit in a long.
            longValue = Integer.valueOf(strPollInterval);
            setPollInterval(longValue);
        } catch (Exception e) {
            throw new EPHdlrRunException("The value, " + strPollInterval +
                                                 ", associated with the required property key " + pollIntervalKey +
                                                 " is not a valid long value.");
        }
        
        if (cTraceLogger.isLoggable(Level.INFO)) {
            cTraceLogger.exit(Level.INFO, this, methodName);
        }
    }
    
    @Override
    public void run() throws EPHdlrRunException {
        final String methodName = "run()";
        
        cTraceLogger.entry(Level.INFO, this, methodName);
        
        try {
            // Status 0 marks the start. A successful run ends at Integer.MAX_VALUE, a connection
            // failure at -100 and any other failure at -1.
            updateStatus(0);
            parseArgs(cProperties);

            connectSVC();

            // SONAS is connected only when an address was set; otherwise collection uses the SVC
            // connection alone.
            if (sonasIP != null) {
                connectSONAS();
            }
            
            SVCNapiEvents svcHandler = new SVCNapiEvents();
            // The helper shares this run's base layer, loggers and properties, and then receives
            // the poll window parsed above before collection starts.
            svcHandler.init(cBaseLayer, cTraceLogger, cProperties, true);
            svcHandler.setLastPollTime(lastPollTime);
            svcHandler.setPollInterval(pollInterval);
            
            svcHandler.collectDumpsUsingCatErrlog(CommonCollectorSvcNapi.DumpTypes.ERROR_LOG_DUMP, svcSsh);
            
            updateStatus(Integer.MAX_VALUE);
        } catch(NAPIConnectionException e) {
            cTraceLogger.exception(Level.ERROR, this, methodName, e);
            cMsgLogger.message(Level.ERROR, this, methodName, "HWNEP0111E", e.getRc());
            updateStatus(-100);
        } catch (CommandFailedException e) {
            cTraceLogger.exception(Level.ERROR, this, methodName, e);
            String messageIdentifier = e.getMessageIdentifier();
            cMsgLogger.message(Level.ERROR, this, methodName, "HWNEP0112E", e.getMessage());
            // An extra message naming the system is logged only when the CLI reported CMMVC6253E,
            // compared ignoring case and surrounding spaces, and a display name is known.
            if((messageIdentifier.trim()).equalsIgnoreCase("CMMVC6253E") && displayName != null){
                cMsgLogger.message(Level.ERROR, this, methodName, "HWNEP0116E", displayName);
            }
            
            updateStatus(-1);
        } catch (Exception e) {
            cTraceLogger.exception(Level.ERROR, this, methodName, e);
            updateStatus(-1);
        } catch (Throwable t) {
            cTraceLogger.exception(Level.ERROR, this, methodName, t);
            updateStatus(-1);
        } finally {
            // Each resource is released only if it exists, so a run that fails part-way through
            // connecting still closes what it opened. An error while closing is logged and not
            // rethrown, so the status already set stays unchanged.
            try {
                if (getSvcConnection() != null) {
                    getSvcConnection().closeSecureSession();
                }
                if (getProvider() != null) {
                    getProvider().shutdown();
                }
                if (getSonasConnection() != null) {
                    getSonasConnection().disconnect();
                }
            } catch (Exception e) {
                cTraceLogger.exception(Level.ERROR, this, methodName, e);
            }
        }
    }

    public void setLastPollTime(long value) {
        lastPollTime = value;
    }

    public void setPollInterval(long value) {
        pollInterval = value;
    }

}
