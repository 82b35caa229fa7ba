package com.ibm.tpc.fabric.logging;

import com.ibm.log.CorporateLevelLogger;
import com.ibm.log.Level;
import com.ibm.log.LogEventListener;
import com.ibm.log.PDLogger;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.LogManagerFactory;

import java.util.Properties;

/**
 * Helper for the Logging/Tracing facilities of the Fabric component. Use this
 * class to control the logging and tracing behavior of this component.
 *
 */
public class FabricLogTraceHelper
{

  /**
   * Disable tracing
   */
  public static final int TRACE_OFF = 0;

  /**
   * Log messages for informational purposes
   */
  public static final int TRACE_INFO = 1;

  /**
   * Log entry/exit tracing
   */
  public static final int TRACE_DEBUG = 2;

  /**
   * Minimum debug tracing
   */
  public static final int TRACE_DEBUG_MIN = 2;

  /**
   * Medium debug tracing
   */
  public static final int TRACE_DEBUG_MID = 3;

  /**
   * Maximum debug tracing
   */
  public static final int TRACE_DEBUG_MAX = 4;

  /**
   * Null until the constructor's lookup succeeds; every method except isTracing and setTraceLevel
   * checks for null before use.
   */
  private ILogger traceLogger = null;

  /**
   * Entry and exit records go out at the lowest debug level, so they appear only once
   * TRACE_DEBUG_MIN or higher is set.
   */
  private static final Level ENTRY_EXIT = Level.DEBUG_MIN;
  /**
   * Exceptions are logged at FATAL, the most severe level, so they still appear when the level is
   * INFO.
   */
  private static final Level EXCEPTION = Level.FATAL;

  private static final String LOGLEVEL = "san.logger.trace.fabric.FabricTraceLogger.level";

  public FabricLogTraceHelper()
  {
    traceLogger = LogManagerFactory.getTraceLogger("san.logger.trace.fabric.FabricTraceLogger");

  }

  /** 
   * Use this method to determine if tracing at the specified level is enabled.
   * 
   * @param traceLevel TRACE_OFF to check if tracing is disabled
   * @return true if tracing for the specified trace level is enabled, otherwise false
   */
  public boolean isTracing(int traceLevel)
  {
    // TRACE_DEBUG and TRACE_DEBUG_MIN share the value 2, so both reach the DEBUG_MIN case; any
    // value outside 0 to 4 returns false.
    switch (traceLevel)
    {
    case TRACE_OFF:
      // TRACE_OFF asks whether logging is switched off, not whether a level passes.
      return !traceLogger.isLogging();
    case TRACE_INFO:
      return traceLogger.isLoggable(Level.INFO);
    case TRACE_DEBUG_MIN:
      return traceLogger.isLoggable(Level.DEBUG_MIN);
    case TRACE_DEBUG_MID:
      return traceLogger.isLoggable(Level.DEBUG_MID);
    case TRACE_DEBUG_MAX:
      return traceLogger.isLoggable(Level.DEBUG_MAX);
    }

    // No null check on traceLogger here, unlike the trace methods.
    return false;
  }

  /**
   * Use this method to set the trace level.
   * 
   * @param traceLevel - value between TRACE_OFF to disable tracing
   * and TRACE_DEBUG_MAX to enable maximum debug tracing.
   * @return true if trace level was set successfully, otherwise false
   */
  public boolean setTraceLevel(int traceLevel)
  {
    // Each non-off case sets the level first and then turns logging on, so a stopped logger starts
    // again at the new level.
    switch (traceLevel)
    {
    case TRACE_OFF:
      // Only turns logging off; the previous level stays and is used again when logging is
      // restarted.
      traceLogger.setLogging(false);
      return true;
    case TRACE_INFO:
      traceLogger.setLevel(Level.INFO);
      if (!traceLogger.isLogging()) traceLogger.setLogging(true);
      return true;
    case TRACE_DEBUG_MIN:
      traceLogger.setLevel(Level.DEBUG_MIN);
      if (!traceLogger.isLogging()) traceLogger.setLogging(true);
      return true;
    case TRACE_DEBUG_MID:
      traceLogger.setLevel(Level.DEBUG_MID);
      if (!traceLogger.isLogging()) traceLogger.setLogging(true);
      return true;
    case TRACE_DEBUG_MAX:
      traceLogger.setLevel(Level.DEBUG_MAX);
      if (!traceLogger.isLogging()) traceLogger.setLogging(true);
      return true;
    }
    // Values outside 0 to 4 change nothing and return false.
    return false;
  }

  /**
   * Use this method to stop writing messages to the trace log.
   */
  public void stopTraceLogger()
  {
    if (traceLogger != null) traceLogger.setLogging(false);
  }

  /**
   * Use this method to start tracing after it has been previously stopped.
   */
  public void restartTraceLogger()
  {
    if (traceLogger != null) traceLogger.setLogging(true);
  }

  /**
   * Use this method to trace entry to a method with no arguments.
   * Results in a TraceDebug message routed to Logger
   */
  public void traceEntry(Object oClass, String strMethodName)
  {
    // The level check comes before the call so that no trace work is done when entry tracing is
    // off.
    if (traceLogger != null && traceLogger.isLoggable(ENTRY_EXIT))
    {
      traceLogger.entry(ENTRY_EXIT, oClass, strMethodName);
    }
  }

  /**
   * Use this method to trace entry to a method with 1 argument.
   * Results in a TraceDebug message routed to Logger
   */
  public void traceEntry(Object oClass, String strMethodName, Object oParm)
  {
    // The one- and two-argument forms wrap their arguments in an array and go through the array
    // overload, so they share its null and level checks.
    Object[] astrParms =
    { oParm };
    traceEntry(oClass, strMethodName, astrParms);
  }

  /**
   * Use this method to trace entry to a method with 2 arguments.
   * Results in a TraceDebug message routed to Logger
   */
  public void traceEntry(Object oClass, String strMethodName, Object oParm1, Object oParm2)
  {
    Object[] astrParms =
    { oParm1, oParm2 };
    traceEntry(oClass, strMethodName, astrParms);
  }

  /**
   * Use this method to trace entry to a method with > 2 arguments.
   * Results in a TraceDebug message routed to Logger
   */
  public void traceEntry(Object oClass, String strMethodName, Object[] oParms)
  {
    if (traceLogger != null && traceLogger.isLoggable(ENTRY_EXIT))
    {
      traceLogger.entry(ENTRY_EXIT, oClass, strMethodName, oParms);
    }
  }

  /**
   * Use this method to trace exit from a method with no return value.
   * Results in a TraceDebug message routed to Logger
   */
  public void traceExit(Object oClass, String strMethodName)
  {

    if (traceLogger != null && traceLogger.isLoggable(ENTRY_EXIT))
    {
      traceLogger.exit(ENTRY_EXIT, oClass, strMethodName);
    }
  }

  /**
   * Use this method to trace exit from a method with a return value that is an object.
   * Results in a TraceDebug message routed to Logger
   */
  public void traceExit(Object oClass, String strMethodName, Object oRetVal)
  {
    if (traceLogger != null && traceLogger.isLoggable(ENTRY_EXIT))
    {
      traceLogger.exit(ENTRY_EXIT, oClass, strMethodName, oRetVal);
    }
  }

  /**
   * Use this method to trace exit from a method with a return value that is a primitive int.
   * Results in a TraceDebug message routed to Logger
   */
  public void traceExit(Object oClass, String strMethodName, int iRetVal)
  {
    if (traceLogger != null && traceLogger.isLoggable(ENTRY_EXIT))
    {
      traceLogger.exit(ENTRY_EXIT, oClass, strMethodName, iRetVal);
    }
  }

  /**
   * Use this method to trace an info message.
   * Results in a TraceInfo message routed to Logger.
   */
  public void traceInfo(Object oClass, String strMethodName, String strMessage)
  {
    if (traceLogger != null && traceLogger.isLoggable(Level.INFO))
    {
      traceLogger.text(Level.INFO, oClass, strMethodName, strMessage);
    }
  }

  /**
   * Use this method to trace a warning.
   * Results in a TraceWarning message routed to Logger.
   */
  public void traceWarning(Object oClass, String strMethodName, String strMessage)
  {
    if (traceLogger != null && traceLogger.isLoggable(Level.WARN))
    {
      traceLogger.text(Level.WARN, oClass, strMethodName, strMessage);
    }
  }

  /**
   * Use this method to trace an exception.
   *  Results in TraceException message routed to Logger.
   */
  public void traceException(Object oClass, String strMethodName, Throwable tException)
  {
    if (traceLogger != null && traceLogger.isLoggable(EXCEPTION))
    {
      traceLogger.exception(EXCEPTION, oClass, strMethodName, tException);
    }
  }

  /**
   * Use this method to trace an exception.
   *  Results in TraceException message routed to Logger.
   */
  public void traceException(Object oClass, String strMethodName, Throwable tException, String strMessage)
  {
    if (traceLogger != null && traceLogger.isLoggable(EXCEPTION))
    {
      traceLogger.exception(EXCEPTION, oClass, strMethodName, tException, strMessage);
    }
  }

  /**
   * Tries the lookup again if the constructor's lookup gave null. Sets the message file on the
   * shared trace logger itself, so the change also affects this helper's own tracing. Each call
   * returns a new wrapper.
   */
  public PDLogger getTraceLogger()
  {
    if (traceLogger == null)
    {
      traceLogger = LogManagerFactory.getTraceLogger("san.logger.trace.fabric.FabricTraceLogger");
    }

    if (traceLogger != null)
    {
      traceLogger.setMessageFile("com.ibm.tpc.discovery.resources.JobLoggingTMS");
      TpcLogger tpcLogger = new TpcLogger(traceLogger);
      return tpcLogger;
    }

    return null;
  }

  /**
   * Lets the shared ILogger be passed where a PDLogger is needed. Calls and queries go to the
   * wrapped logger. Setters update both this object's own state and the wrapped logger, so the two
   * stay the same.
   */
  class TpcLogger extends PDLogger implements ILogger
  {
    private ILogger logger = null;

    public TpcLogger(ILogger logger)
    {
      // Copies the wrapped logger's configuration into the PDLogger base when the wrapper is
      // built; the logger argument must not be null here.
      super.setConfig(logger.getConfig());
      this.logger = logger;
    }

    @Override
    public void addLogEventListener(LogEventListener logEventListener)
    {
      if (logger != null) logger.addLogEventListener(logEventListener);
    }

    @Override
    public void entry(Level level, Object loggingClass, String loggingMethod, Object parm1, Object parm2)
    {
      if (logger != null) logger.entry(level, loggingClass, loggingMethod, parm1, parm2);

    }

    @Override
    public void entry(Level level, Object loggingClass, String loggingMethod, Object parm1)
    {
      if (logger != null) logger.entry(level, loggingClass, loggingMethod, parm1);
    }

    @Override
    public void entry(Level level, Object loggingClass, String loggingMethod, Object[] parms)
    {
      if (logger != null) logger.entry(level, loggingClass, loggingMethod, parms);
    }

    @Override
    public void entry(Level level, Object loggingClass, String loggingMethod)
    {
      if (logger != null) logger.entry(level, loggingClass, loggingMethod);
    }

    @Override
    public void exception(Level level, Object loggingClass, String loggingMethod, Throwable throwable, String text)
    {
      if (logger != null) logger.exception(level, loggingClass, loggingMethod, throwable, text);
    }

    @Override
    public void exception(Level level, Object loggingClass, String loggingMethod, Throwable throwable)
    {
      if (logger != null) logger.exception(level, loggingClass, loggingMethod, throwable);
    }

    @Override
    public void exit(Level level, Object loggingClass, String loggingMethod, boolean retValue)
    {
      if (logger != null) logger.exit(level, loggingClass, loggingMethod, retValue);
    }

    @Override
    public void exit(Level level, Object loggingClass, String loggingMethod, byte retValue)
    {
      if (logger != null) logger.exit(level, loggingClass, loggingMethod, retValue);
    }

    @Override
    public void exit(Level level, Object loggingClass, String loggingMethod, char retValue)
    {
      if (logger != null) logger.exit(level, loggingClass, loggingMethod, retValue);
    }

    @Override
    public void exit(Level level, Object loggingClass, String loggingMethod, int retValue)
    {
      if (logger != null) logger.exit(level, loggingClass, loggingMethod, retValue);
    }

    @Override
    public void exit(Level level, Object loggingClass, String loggingMethod, long retValue)
    {
      if (logger != null) logger.exit(level, loggingClass, loggingMethod, retValue);
    }

    @Override
    public void exit(Level level, Object loggingClass, String loggingMethod, Object retValue)
    {
      if (logger != null) logger.exit(level, loggingClass, loggingMethod, retValue);
    }

    @Override
    public void exit(Level level, Object loggingClass, String loggingMethod, short retValue)
    {
      if (logger != null) logger.exit(level, loggingClass, loggingMethod, retValue);
    }

    @Override
    public void exit(Level level, Object loggingClass, String loggingMethod)
    {
      if (logger != null) logger.exit(level, loggingClass, loggingMethod);
    }

    @Override
    public Properties getConfig()
    {
      // Reads come from the wrapped logger, not from the configuration copied into the base at
      // construction.
      if (logger != null) return logger.getConfig();
      else return null;
    }

    @Override
    public Level getLevel()
    {
      if (logger != null) return logger.getLevel();
      else return null;
    }

    @Override
    public LogEventListener[] getLogEventListeners()
    {
      if (logger != null) return logger.getLogEventListeners();
      else return null;
    }

    @Override
    public String getProductInstance()
    {
      if (logger != null) return logger.getProductInstance();
      else return null;
    }

    @Override
    public String getServerFormat()
    {
      if (logger != null) return logger.getServerFormat();
      else return null;
    }

    @Override
    public boolean isLoggable(Level level)
    {
      if (logger != null) return logger.isLoggable(level);
      else return false;
    }

    @Override
    public void message(Level level, Object loggingClass, String loggingMethod, String key, Object insert1, Object insert2)
    {
      if (logger != null) logger.message(level, loggingClass, loggingMethod, key, insert1, insert2);
    }

    @Override
    public void message(Level level, Object loggingClass, String loggingMethod, String key, Object insert1)
    {
      if (logger != null) logger.message(level, loggingClass, loggingMethod, key, insert1);
    }

    @Override
    public void message(Level level, Object loggingClass, String loggingMethod, String key, Object[] inserts)
    {
      if (logger != null) logger.message(level, loggingClass, loggingMethod, key, inserts);
    }

    @Override
    public void message(Level level, Object loggingClass, String loggingMethod, String key)
    {
      if (logger != null) logger.message(level, loggingClass, loggingMethod, key);

    }

    @Override
    public void setClient(String client)
    {
      super.setClient(client);
      if (logger != null) logger.setClient(client);
    }

    @Override
    public void setComponent(String name)
    {
      super.setComponent(name);
      if (logger != null) logger.setComponent(name);
    }

    @Override
    public void setConfig(Properties prop)
    {
      super.setConfig(prop);
      if (logger != null) logger.setConfig(prop);
    }

    @Override
    public void setLevel(Level level)
    {
      super.setLevel(level);
      if (logger != null) logger.setLevel(level);
    }

    @Override
    public void setLogging(boolean flag)
    {
      super.setLogging(flag);
      if (logger != null) logger.setLogging(flag);
    }

    @Override
    public void setMessageFile(String msgFile)
    {
      super.setMessageFile(msgFile);
      if (logger != null) logger.setMessageFile(msgFile);
    }

    @Override
    public void setOrganization(String name)
    {
      super.setOrganization(name);
      if (logger != null) logger.setOrganization(name);
    }

    @Override
    public void setProduct(String name)
    {
      super.setProduct(name);
      if (logger != null) logger.setProduct(name);
    }

    @Override
    public void setProductInstance(String productInstance)
    {
      super.setProductInstance(productInstance);
      if (logger != null) logger.setProductInstance(productInstance);
    }

    @Override
    public void setServerFormat(String serverFormat)
    {
      super.setServerFormat(serverFormat);
      if (logger != null) logger.setServerFormat(serverFormat);
    }

    @Override
    public void text(Level level, Object loggingClass, String loggingMethod, String text, Object insert1, Object insert2)
    {
      if (logger != null) logger.text(level, loggingClass, loggingMethod, text, insert1, insert2);
    }

    @Override
    public void text(Level level, Object loggingClass, String loggingMethod, String text, Object insert1)
    {
      if (logger != null) logger.text(level, loggingClass, loggingMethod, text, insert1);
    }

    @Override
    public void text(Level level, Object loggingClass, String loggingMethod, String text, Object[] inserts)
    {
      if (logger != null) logger.text(level, loggingClass, loggingMethod, text, inserts);
    }

    @Override
    public void text(Level level, Object loggingClass, String loggingMethod, String text)
    {
      if (logger != null) logger.text(level, loggingClass, loggingMethod, text);
    }

    /**
     * Always returns null.
     */
    public CorporateLevelLogger getLoggerImpl()
    {
      return null;
    }

  }
}
