/*
 * Keeps one trace logger and one level gate per service request type, and turns per-thread trace,
 * audit and configuration calls into work on a shared com.ibm.log LogManager.
 * initializeTraceLogger must run first: until it has built the manager from a property file, calls
 * that need it log a message, throw, or return nothing. startLogger and stopLogger fill and clear
 * matching slots in loggers and servicesFlags, and the sum of servicesFlags drives
 * TraceLogger.enableTrace. The entry, exit, exception and trace methods take the calling thread's
 * service ID and write only when that service has a logger and a positive gate.
 */
package com.syrerio.itsrm.logging;

import com.ibm.log.Level;
import com.ibm.log.PDLogger;
import com.ibm.log.mgr.DataStore;
import com.ibm.log.mgr.DataStoreConfig;
import com.ibm.log.mgr.LogManager;
import com.ibm.log.mgr.PropertyFileDataStore;
import com.syrerio.itsrm.common.TSThread;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.xmsg.LocalizableException;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.util.HashMap;

public class TraceLoggerFactory
{


    /**
     * Level value per request type code, used as a gate: a positive entry lets that service's
     * trace calls write, and the sum over all 12 slots decides whether TraceLogger.enableTrace is
     * on. Zero means off; setTraceConfig stores 1000 for a disabled service.
     */
    public static int[] servicesFlags = new int[12];


    /**
     * Loggers indexed by request type code, the same index as servicesFlags; slot 10 is the audit
     * logger used by auditMessage. A null slot means no logger is started for that service, and
     * codes outside 0..11 make array access throw.
     */
    public static PDLogger[] loggers = new PDLogger[12];

    /**
     * Shared manager; null until initializeTraceLogger succeeds, and set back to null when
     * startLogger cannot obtain a logger.
     */
    public static LogManager mgr;

    private static String agentMachine = null;
    private static final String SEP1 = " ";
    private static final String SEP2 = " | ";
    private static final String SEP3 = ", rc=";











    /**
     * Same as the three-argument form with no audit file, so the audit handler keeps the file name
     * given in the property file.
     */
    public static void initializeTraceLogger(String traceConfigFile, String traceFile)
    {
        initializeTraceLogger(traceConfigFile, traceFile, null);
    }







    /**
     * Clears both flags and every service gate first, so tracing is off even if loading fails. It
     * then loads the property file, points the trace handler (and, only when auditFile is
     * non-null, the audit handler) at the given files, and builds the manager from the merged data
     * store. Any exception is logged as GEN2014E and mgr is not assigned, so after a failed first
     * call it stays null and later startLogger calls only log GEN2015E.
     */
    public static void initializeTraceLogger(String traceConfigFile, String traceFile,
            String auditFile)
    {
        disableTraceFlag();
        disableAuditFlag();
        for (int i = 0; i < 12; i++)
            servicesFlags[i] = 0;

        PropertyFileDataStore pfds = null;
        try
        {
            pfds = new PropertyFileDataStore(traceConfigFile);
            DataStoreConfig cfg = pfds.getConfig("ITSRM.handler.file");
            cfg.setProperty("fileName", traceFile);
            pfds.updateConfig(cfg);
            if (auditFile != null)
            {
                cfg = pfds.getConfig("ITSRMaudit.handler.file");
                cfg.setProperty("fileName", auditFile);
                pfds.updateConfig(cfg);
            }
            mgr = LogManager.getManagerWithMergedDataStore(pfds, false);
        }
        catch (Exception e)
        {
            MessageLog.logException("GEN2014E", e);
        }
    }








    /**
     * Fetches the named logger from the manager into the slot for requestTypeCode. If fetching
     * throws, mgr is cleared and tracing turned off, so every later start fails until the manager
     * is initialised again. Without a manager only GEN2015E is logged.
     */
    public static void startLogger(String loggerName, short requestTypeCode)
    {

        if (mgr != null)
        {

            try
            {
                loggers[requestTypeCode] = (PDLogger) mgr.getLogger(loggerName);
            }
            catch (Exception e)
            {
                mgr = null;
                disableTraceFlag();
                MessageLog.logException("GEN2019E", e, loggerName);
            }

            if (loggers[requestTypeCode] != null)
            {

                if (loggers[requestTypeCode].isLogging())
                {
                    // The logger's own level value becomes this service's gate, and it is recorded
                    // only while the logger is logging; the audit flag below is set for code 10
                    // whether or not it is logging.
                    Level lvl = loggers[requestTypeCode].getLevel();
                    servicesFlags[requestTypeCode] = lvl.getValue();

                    enableTraceFlag();
                }

                // request type 10 is the audit logger
                if (requestTypeCode == 10)
                {
                    enableAuditFlag();
                }
                loggers[requestTypeCode].text(Level.DEBUG_MIN, "TraceLogger", "startLogger",
                        loggerName + " started.");
            }
        }

        else
        {
            MessageLog.logMessage("GEN2015E", loggerName);

        }

    }




    /**
     * Returns the logger to the manager, clears its slot and gate, then recomputes the global
     * trace flag from the remaining gates. Example: with slots 1 and 3 positive, stopping 1 leaves
     * the sum above 0 so tracing stays on; stopping 3 as well makes the sum 0 and turns it off.
     * Nothing happens without a manager.
     */
    public static void stopLogger(short requestTypeCode)
    {
        if (mgr != null)
        {
            if (loggers[requestTypeCode] != null)
                mgr.returnLogger(loggers[requestTypeCode]);
            loggers[requestTypeCode] = null;
            servicesFlags[requestTypeCode] = 0;


            int k = 0;
            for (int i = 0; i < 12; i++)
                k += servicesFlags[i];
            if (k > 0)
            {
                enableTraceFlag();
            }
            else
            {
                disableTraceFlag();
            }
            if (requestTypeCode == 10)
            {
                disableAuditFlag();
            }
        }

    }




    /**
     * Reads the level property of the shared ITSRM.filter config and converts it with
     * TraceLevel.getLevel. Requires mgr to be set; before initialisation the call throws
     * NullPointerException.
     */
    public static TraceConfigRequest.TraceLevel getTraceFilterLevel()
    {
        DataStore ds = mgr.getDataStore();
        DataStoreConfig cfg = ds.getConfig("ITSRM.filter");
        return TraceConfigRequest.TraceLevel.getLevel(cfg.getProperty("level"));
    }




    /**
     * Moves level control to the shared filter: the filter config gets the requested level, and
     * each of the six service trace loggers is set to DEBUG_MAX with the filter among its
     * listeners, so the logger level is at its most verbose and the filter level is the one that
     * varies. Returns true only when saving and updating both succeed; a failure is logged as
     * GEN2013E and false is returned. Like getTraceFilterLevel, it needs mgr set.
     */
    public static boolean setTraceFilterLevel(TraceConfigRequest.TraceLevel level)
    {
        boolean result = false;

        DataStore ds = mgr.getDataStore();
        DataStoreConfig cfg = ds.getConfig("ITSRM.filter");
        cfg.setProperty("level", level.levelString());

        resetTraceLoggerConfig("tpcd.logger.trace.Server", ds);
        resetTraceLoggerConfig("tpcd.logger.trace.Agent", ds);
        resetTraceLoggerConfig("tpcd.logger.trace.Scheduler", ds);
        resetTraceLoggerConfig("tpcd.logger.trace.TivoliSRM-Agent", ds);
        resetTraceLoggerConfig("tpcd.logger.trace.TivoliSRM-GUI", ds);
        resetTraceLoggerConfig("tpcd.logger.trace.TivoliSRM-CIMOM", ds);
        try
        {
            ds.saveConfig(false);
            ds.updateConfig(cfg);
            result = true;
        }
        catch (Exception e)
        {
            MessageLog.logException("GEN2013E", e);
        }
        return result;
    }

    /**
     * Sets a logger config to DEBUG_MAX and lists both the ffdc listener and ITSRM.filter as its
     * listeners.
     */
    private static void resetTraceLoggerConfig(String config, DataStore ds)
    {
        DataStoreConfig cfg = ds.getConfig(config);
        cfg.setProperty("level", "DEBUG_MAX");
        cfg.setProperty("listenerNames", "ffdc ITSRM.filter");
    }












    /**
     * Expects keys enableFlag (Boolean), level, maxFiles and maxFileSize (Strings). maxFileSize is
     * divided by 1000 before storing, so "5000000" is written as "5000" and getTraceConfig
     * multiplies it back; integer division drops the remainder, so "2500" is stored as "2" and
     * read back as "2000". A missing or non-numeric maxFileSize throws NumberFormatException
     * before the manager check, and a missing enableFlag fails on unboxing. Throws
     * LocalizableException GEN2016E without a manager and GEN2013E if saving fails.
     */
    @SuppressWarnings("unchecked")
    @Deprecated
    public static void setTraceConfig(HashMap traceConfig, short requestTypeCode)
            throws LocalizableException
    {
        Boolean loggingFlag = (Boolean) traceConfig.get("enableFlag");
        String logLevel = (String) traceConfig.get("level");
        String maxFiles = (String) traceConfig.get("maxFiles");
        String maxFileSize = (String) traceConfig.get("maxFileSize");
        int mfs = (Integer.parseInt(maxFileSize)) / 1000;
        maxFileSize = Integer.toString(mfs);

        if (mgr == null)
        {
            String errMsg = MessageLog.getMessage("GEN2016E");
            throw new LocalizableException(errMsg, null);
        }

        DataStore ds = mgr.getDataStore();
        // The handler limits are set on this config, which is kept in handlerCfg before cfg is
        // replaced by the per-service config; both are passed to updateConfig.
        DataStoreConfig cfg = ds.getConfig("ITSRM.handler.file");
        cfg.setProperty("maxFiles", maxFiles);
        cfg.setProperty("maxFileSize", maxFileSize);
        DataStoreConfig handlerCfg = cfg;
        // Codes 1, 2, 3, 4, 5 and 8 pick a service logger config; any other code leaves cfg as the
        // handler config, so only the handler limits change. Enabling routes the logger to the
        // trace file at the requested level; disabling routes it to ffdc only, at DEBUG_MAX.
        switch (requestTypeCode)
        {
        case 1:
            cfg = ds.getConfig("tpcd.logger.trace.Server");
            if (loggingFlag == true)
            {
                cfg.setProperty("listenerNames", "ITSRM.handler.file");
                cfg.setProperty("level", logLevel);
            }
            else
            {
                cfg.setProperty("listenerNames", "ffdc");
                cfg.setProperty("level", "DEBUG_MAX");
            }
            break;

        case 2:
            cfg = ds.getConfig("tpcd.logger.trace.Agent");
            if (loggingFlag == true)

            {
                cfg.setProperty("listenerNames", "ITSRM.handler.file");
                cfg.setProperty("level", logLevel);
            }
            else
            {
                cfg.setProperty("listenerNames", "ffdc");
                cfg.setProperty("level", "DEBUG_MAX");
            }
            break;
        case 3:
            cfg = ds.getConfig("tpcd.logger.trace.Scheduler");
            if (loggingFlag == true)

            {
                cfg.setProperty("listenerNames", "ITSRM.handler.file");
                cfg.setProperty("level", logLevel);
            }
            else
            {
                cfg.setProperty("listenerNames", "ffdc");
                cfg.setProperty("level", "DEBUG_MAX");
            }
            break;
        case 4:
            cfg = ds.getConfig("tpcd.logger.trace.TivoliSRM-Agent");
            if (loggingFlag == true)

            {
                cfg.setProperty("listenerNames", "ITSRM.handler.file");
                cfg.setProperty("level", logLevel);
            }
            else
            {
                cfg.setProperty("listenerNames", "ffdc");
                cfg.setProperty("level", "DEBUG_MAX");
            }
            break;
        case 5:
            cfg = ds.getConfig("tpcd.logger.trace.TivoliSRM-GUI");
            if (loggingFlag == true)

            {
                cfg.setProperty("listenerNames", "ITSRM.handler.file");
                cfg.setProperty("level", logLevel);
            }
            else
            {
                cfg.setProperty("listenerNames", "ffdc");
                cfg.setProperty("level", "DEBUG_MAX");
            }
            break;
        case 8:
            cfg = ds.getConfig("tpcd.logger.trace.TivoliSRM-CIMOM");
            if (loggingFlag == true)

            {
                cfg.setProperty("listenerNames", "ITSRM.handler.file");
                cfg.setProperty("level", logLevel);
            }
            else
            {
                cfg.setProperty("listenerNames", "ffdc");
                cfg.setProperty("level", "DEBUG_MAX");
            }
            break;
        default:
            break;
        }
        // The gate is set even for codes without a config case, and enableTraceFlag runs in both
        // branches, since a disabled service gets 1000 rather than 0.
        if (loggingFlag == true)
        {
            Level lvl = Level.getLevel(logLevel);
            servicesFlags[requestTypeCode] = lvl.getValue();




        }
        else
        {
            servicesFlags[requestTypeCode] = 1000;
        }
        enableTraceFlag();
        try
        {
            // Handler limits are updated before the logger config, and both before the store is
            // saved; any failure is rethrown as GEN2013E with a null second argument.
            ds.updateConfig(handlerCfg);
            ds.updateConfig(cfg);
            ds.saveConfig(false);
        }
        catch (Exception e)
        {
            String errMsg = MessageLog.getMessage("GEN2013E");
            throw new LocalizableException(errMsg, null);
        }
    }




    /**
     * Returns the map setTraceConfig reads: maxFiles, and maxFileSize multiplied back by 1000
     * (stored "5000" gives "5000000"); codes 1, 2, 3, 4, 5 and 8 also get enableFlag and level,
     * while other codes get only the two handler entries. Throws GEN2017E without a manager, and a
     * missing or non-numeric stored maxFileSize throws NumberFormatException.
     */
    @Deprecated
    public static HashMap getTraceConfig(short requestTypeCode) throws LocalizableException
    {
        HashMap config = new HashMap();
        if (mgr == null)
        {
            String errMsg = MessageLog.getMessage("GEN2017E");
            throw new LocalizableException(errMsg, null);
        }
        DataStore ds = mgr.getDataStore();
        DataStoreConfig cfg = ds.getConfig("ITSRM.handler.file");
        String maxFiles = cfg.getProperty("maxFiles");
        int mfs = (Integer.parseInt(cfg.getProperty("maxFileSize"))) * 1000;
        String maxFileSize = Integer.toString(mfs);
        config.put("maxFiles", maxFiles);
        config.put("maxFileSize", maxFileSize);
        switch (requestTypeCode)
        {
        case 1:
            cfg = ds.getConfig("tpcd.logger.trace.Server");
            String loggingFlag = cfg.getProperty("listenerNames");
            Boolean b;
            // Exact comparison, so a list such as "ffdc ITSRM.filter", written by
            // setTraceFilterLevel, counts as enabled.
            if (loggingFlag.equals("ffdc"))
                b = false;
            else
                b = true;
            String logLevel = cfg.getProperty("level");
            config.put("enableFlag", b);
            config.put("level", logLevel);
            break;
        case 2:
            cfg = ds.getConfig("tpcd.logger.trace.Agent");
            // Other services also derive enablement from the listener list that setTraceConfig
            // writes; a missing list counts as disabled.
            loggingFlag = cfg.getProperty("listenerNames");
            logLevel = cfg.getProperty("level");
            b = loggingFlag != null && !loggingFlag.equals("ffdc");
            config.put("enableFlag", b);
            config.put("level", logLevel);
            break;
        case 3:
            cfg = ds.getConfig("tpcd.logger.trace.Scheduler");
            loggingFlag = cfg.getProperty("listenerNames");
            logLevel = cfg.getProperty("level");
            b = loggingFlag != null && !loggingFlag.equals("ffdc");
            config.put("enableFlag", b);
            config.put("level", logLevel);
            break;
        case 4:
            cfg = ds.getConfig("tpcd.logger.trace.TivoliSRM-Agent");
            loggingFlag = cfg.getProperty("listenerNames");
            logLevel = cfg.getProperty("level");
            b = loggingFlag != null && !loggingFlag.equals("ffdc");
            config.put("enableFlag", b);
            config.put("level", logLevel);
            break;
        case 5:
            cfg = ds.getConfig("tpcd.logger.trace.TivoliSRM-GUI");
            loggingFlag = cfg.getProperty("listenerNames");
            logLevel = cfg.getProperty("level");
            b = loggingFlag != null && !loggingFlag.equals("ffdc");
            config.put("enableFlag", b);
            config.put("level", logLevel);
            break;
        case 8:
            cfg = ds.getConfig("tpcd.logger.trace.TivoliSRM-CIMOM");
            loggingFlag = cfg.getProperty("listenerNames");
            logLevel = cfg.getProperty("level");
            b = loggingFlag != null && !loggingFlag.equals("ffdc");
            config.put("enableFlag", b);
            config.put("level", logLevel);
            break;
        default:
            break;
        }
        return config;
    }













    /**
     * Writes the audit handler limits (maxFileSize divided by 1000, as in setTraceConfig) and the
     * tpcd.logger.audit config, whose logging property becomes "true" or "false". When enabled the
     * level is fixed at DEBUG_MAX and the map's level is ignored; when disabled the map's level is
     * stored. Throws NumberFormatException on a bad size, GEN2016E without a manager and GEN2013E
     * on a failed save.
     */
    @SuppressWarnings("unchecked")
    public static void setAuditConfig(HashMap traceConfig, short requestTypeCode)
            throws LocalizableException
    {
        Boolean loggingFlag = (Boolean) traceConfig.get("enableFlag");
        String logLevel;
        if (loggingFlag == true)
        {
            logLevel = "DEBUG_MAX";
        }
        else
        {
            logLevel = (String) traceConfig.get("level");
        }
        String maxFiles = (String) traceConfig.get("maxFiles");
        String maxFileSize = (String) traceConfig.get("maxFileSize");
        int mfs = (Integer.parseInt(maxFileSize)) / 1000;
        maxFileSize = Integer.toString(mfs);

        if (mgr == null)
        {
            String errMsg = MessageLog.getMessage("GEN2016E");
            throw new LocalizableException(errMsg, null);
        }

        DataStore ds = mgr.getDataStore();
        DataStoreConfig cfg = ds.getConfig("ITSRMaudit.handler.file");
        cfg.setProperty("maxFiles", maxFiles);
        cfg.setProperty("maxFileSize", maxFileSize);
        DataStoreConfig handlerCfg = cfg;
        cfg = ds.getConfig("tpcd.logger.audit");
        cfg.setProperty("logging", loggingFlag.toString());
        cfg.setProperty("level", logLevel);
        // Enabling sets this code's gate to the level value and turns tracing on; disabling zeroes
        // the gate and recomputes the global flag from all slots, as stopLogger does. The audit
        // flag is not changed here.
        if (loggingFlag == true)
        {
            Level lvl = Level.getLevel(logLevel);
            enableTraceFlag();
            servicesFlags[requestTypeCode] = lvl.getValue();
        }
        else
        {
            int k = 0;
            servicesFlags[requestTypeCode] = 0;
            for (int i = 0; i < 12; i++)
                k += servicesFlags[i];
            if (k > 0)
            {
                enableTraceFlag();
            }
            else
            {
                disableTraceFlag();
            }
        }
        try
        {
            ds.updateConfig(handlerCfg);
            ds.updateConfig(cfg);
            ds.saveConfig(false);
        }
        catch (Exception e)
        {
            String errMsg = MessageLog.getMessage("GEN2013E");
            throw new LocalizableException(errMsg, null);
        }
    }




    /**
     * Mirrors setAuditConfig: it returns the handler limits with maxFileSize times 1000,
     * enableFlag parsed with Boolean.valueOf (a missing logging property, or any text other than
     * "true" ignoring case, gives false) and the stored level. requestTypeCode is not read. Throws
     * GEN2017E without a manager.
     */
    @SuppressWarnings("unchecked")
    public static HashMap getAuditConfig(short requestTypeCode) throws LocalizableException
    {
        HashMap config = new HashMap();
        if (mgr == null)
        {
            String errMsg = MessageLog.getMessage("GEN2017E");
            throw new LocalizableException(errMsg, null);
        }
        DataStore ds = mgr.getDataStore();
        DataStoreConfig cfg = ds.getConfig("ITSRMaudit.handler.file");
        String maxFiles = cfg.getProperty("maxFiles");
        int mfs = (Integer.parseInt(cfg.getProperty("maxFileSize"))) * 1000;
        String maxFileSize = Integer.toString(mfs);
        config.put("maxFiles", maxFiles);
        config.put("maxFileSize", maxFileSize);
        cfg = ds.getConfig("tpcd.logger.audit");
        String loggingFlag = cfg.getProperty("logging");
        String logLevel = cfg.getProperty("level");
        Boolean b = Boolean.valueOf(loggingFlag);
        config.put("enableFlag", b);
        config.put("level", logLevel);
        return config;
    }











    /**
     * Logs an entry record for the calling thread's service at DEBUG_MAX. The service ID from
     * TSThread indexes loggers, servicesFlags and RequestCode.serviceNames, so it must be below
     * 12. Example: method "load" with args "id=7" gives " load(id=7)  --" followed by the service
     * name. Nothing is written when the service has no logger or a zero gate.
     */
    public static void entry(String className, String method, String args)
    {
        short serviceID = TSThread.getServiceID();


        if (loggers[serviceID] == null)
            return;


        if (servicesFlags[serviceID] > 0)
        {

            StringBuffer sb = new StringBuffer();
            sb.append(SEP1);
            sb.append(method);
            sb.append("(");
            sb.append(args);
            sb.append(")");
            sb.append("  --");
            sb.append(RequestCode.serviceNames[serviceID]);
            if (loggers[serviceID] != null)
                loggers[serviceID].entry(Level.DEBUG_MAX, className, sb.toString());

        }
    }








    /**
     * Uses the same checks as entry; the message is " method  --" plus the service name, written
     * as an exit record at DEBUG_MAX.
     */
    public static void exit(String className, String method)
    {
        short serviceID = TSThread.getServiceID();


        if (loggers[serviceID] == null)
            return;


        if (servicesFlags[serviceID] > 0)
        {
            StringBuffer sb = new StringBuffer();
            sb.append(SEP1);
            sb.append(method);
            sb.append("  --");
            sb.append(RequestCode.serviceNames[serviceID]);
            if (loggers[serviceID] != null)
                loggers[serviceID].exit(Level.DEBUG_MAX, className, sb.toString());

        }
    }










    /**
     * Adds ", rc=" and the return value's string form after the method name, so "count" returning
     * 3 gives " count, rc=3  --" plus the service name; a null returnVal is appended as "null".
     */
    public static void exit(String className, String method, Object returnVal)
    {
        short serviceID = TSThread.getServiceID();


        if (loggers[serviceID] == null)
            return;


        if (servicesFlags[serviceID] > 0)
        {

            StringBuffer sb = new StringBuffer();
            sb.append(SEP1);
            sb.append(method);
            sb.append(SEP3);
            sb.append(returnVal);
            sb.append("  --");
            sb.append(RequestCode.serviceNames[serviceID]);
            if (loggers[serviceID] != null)
                loggers[serviceID].exit(Level.DEBUG_MAX, className, sb.toString());

        }
    }

    /**
     * Boxes the value so the Object form appends true or false.
     */
    public static void exit(String className, String method, boolean returnVal)
    {
        exit(className, method, new Boolean(returnVal));
    }

    /**
     * Primitive overloads pass decimal text to the Object form, which appends it unchanged.
     */
    public static void exit(String className, String method, int returnVal)
    {
        exit(className, method, Integer.toString(returnVal));
    }

    public static void exit(String className, String method, short returnVal)
    {
        exit(className, method, Integer.toString(returnVal));
    }

    /**
     * The char widens to int in Integer.toString, so 'A' is logged as rc=65, not as the character.
     */
    public static void exit(String className, String method, char returnVal)
    {
        exit(className, method, Integer.toString(returnVal));
    }

    public static void exit(String className, String method, byte returnVal)
    {
        exit(className, method, Integer.toString(returnVal));
    }

    public static void exit(String className, String method, long returnVal)
    {
        exit(className, method, Long.toString(returnVal));
    }







    /**
     * Logs the throwable at ERROR with the text "EXCEPTION ", under the same logger and gate
     * checks as entry; unlike entry and exit, the message carries no service name.
     */
    public static void exception(String className, String method, Throwable e)
    {
        short serviceID = TSThread.getServiceID();

        if (loggers[serviceID] == null)
            return;


        if (servicesFlags[serviceID] > 0)
        {
            StringBuffer sb = new StringBuffer();
            sb.append("EXCEPTION ");
            if (loggers[serviceID] != null)
                loggers[serviceID].exception(Level.ERROR, className, method, e, sb.toString());

        }
    }








    /**
     * Maps debugLevel 1 to DEBUG_MIN, 2 to DEBUG_MID, and 3 or any other value to DEBUG_MAX, then
     * writes msg as a text record whose method field is the method name plus "  --" and the
     * service name.
     */
    public static void traceMessage(int debugLevel, String className, String method, String msg)
    {
        short serviceID = TSThread.getServiceID();

        if (loggers[serviceID] == null)
            return;
        if (servicesFlags[serviceID] > 0)
        {

            Level levelValue = Level.DEBUG_MAX;
            switch (debugLevel)
            {
            case 1:
                levelValue = Level.DEBUG_MIN;
                break;
            case 2:
                levelValue = Level.DEBUG_MID;
                break;
            case 3:
                levelValue = Level.DEBUG_MAX;
                break;
            }

            PDLogger pdlogger = loggers[serviceID];
            if (pdlogger != null)
            {
                StringBuffer requestCode = new StringBuffer();
                requestCode.append(method);
                requestCode.append("  --");
                requestCode.append(RequestCode.serviceNames[serviceID]);
                pdlogger.text(levelValue, className, requestCode.toString(), msg);
            }

        }
    }




    /**
     * The four flag setters are synchronized on this class, so their writes to TraceLogger's flags
     * never interleave with each other.
     */
    private static synchronized void enableTraceFlag()
    {
        TraceLogger.enableTrace = true;
    }




    private static synchronized void disableTraceFlag()
    {
        TraceLogger.enableTrace = false;
    }




    private static synchronized void enableAuditFlag()
    {
        TraceLogger.enableAudit = true;
    }




    private static synchronized void disableAuditFlag()
    {
        TraceLogger.enableAudit = false;
    }







    /**
     * Writes to the audit logger in slot 10 at DEBUG_MAX with no flag check; startLogger must have
     * filled slot 10 first, or the call throws NullPointerException.
     */
    public static void auditMessage(String className, String method, String msg)
    {
        Level levelValue = Level.DEBUG_MAX;

        loggers[10].text(levelValue, className, method, msg);
    }






    /**
     * True only when the thread's service has a logger, a positive gate, and a logger that accepts
     * the level. A service ID of 12 or more gives false rather than an array error.
     */
    public static boolean isTraceable(Level level)
    {
        short serviceID = TSThread.getServiceID();
        PDLogger logger = null;
        int serviceFlag = 0;

        if (serviceID < loggers.length)
            logger = loggers[serviceID];
        if (serviceID < servicesFlags.length)
            serviceFlag = servicesFlags[serviceID];

        return logger != null && serviceFlag > 0 && logger.isLoggable(level);
    }






    /**
     * Uses the same debugLevel mapping as traceMessage, so unknown values test DEBUG_MAX.
     */
    public static boolean isTraceable(int debugLevel)
    {
        Level levelValue = Level.DEBUG_MAX;

        switch (debugLevel)
        {
        case 1:
            levelValue = Level.DEBUG_MIN;
            break;
        case 2:
            levelValue = Level.DEBUG_MID;
            break;
        case 3:
            levelValue = Level.DEBUG_MAX;
            break;
        }

        return isTraceable(levelValue);
    }




    /**
     * Entry and exit checks use DEBUG_MAX, the level at which entry and exit write.
     */
    public static boolean isTraceableEntry()
    {
        return isTraceable(Level.DEBUG_MAX);
    }




    public static boolean isTraceableExit()
    {
        return isTraceable(Level.DEBUG_MAX);
    }




    public static boolean isTraceableException()
    {
        return isTraceable(Level.DEBUG_MIN);
    }








    /**
     * Fetches a logger by name straight from the manager without touching loggers or
     * servicesFlags; returns null before initialisation.
     */
    public static PDLogger getLogger(String loggerName)
    {
        if (mgr != null)
            return (PDLogger) mgr.getLogger(loggerName);
        else
            return null;
    }

}
