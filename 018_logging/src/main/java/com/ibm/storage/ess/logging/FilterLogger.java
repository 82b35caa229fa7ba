/*
 * Passes every logging call and level check to one current logger. applyFilterLogger sets that
 * logger to the one registered for a class name, or to the default when none is registered. The
 * current logger is one field shared by all callers, so each call goes to whichever logger was
 * applied last.
 */
package com.ibm.storage.ess.logging;

import java.util.HashMap;
import java.util.Map;

public class FilterLogger extends LoggerInterface {

  private LoggerInterface defaultLogger = null;
  private LoggerInterface logger = null;
  /**
   * Maps a class name to the logger used for it; adding a name again replaces the earlier logger.
   */
  private Map loggers = new HashMap();
  
  /**
   * The default logger is also the starting current logger.
   */
  public FilterLogger(final LoggerInterface defaultLogger) {
    this.defaultLogger = defaultLogger;
    logger = defaultLogger;
  }
  
  public void debug_detailed(String className, String methodName, String message,
      Object[] data) {
    logger.debug_detailed(className, methodName, message, data);
  }

  public boolean debug_detailedLoggingEnabled() {
    return logger.debug_detailedLoggingEnabled();
  }

  public void debug_general(String className, String methodName, String message,
      Object[] data) {
    logger.debug_general(className, methodName, message, data);
  }

  public boolean debug_generalLoggingEnabled() {
    return logger.debug_generalLoggingEnabled();
  }

  public void dump() {
    logger.dump();
  }

  public void error(String className, String methodName, String message,
      Object[] data) {
    logger.error(className, methodName, message, data);
  }

  public boolean errorLoggingEnabled() {
    return logger.errorLoggingEnabled();
  }

  public void throwable(Throwable throwable) {
    logger.throwable(throwable);
  }

  public void trace(String className, String methodName, String message,
      Object[] data) {
    logger.trace(className, methodName, message, data);
  }

  public boolean traceLoggingEnabled() {
    return logger.traceLoggingEnabled();
  }

  public void warning(String className, String methodName, String message,
      Object[] data) {
    logger.warning(className, methodName, message, data);
  }

  public boolean warningLoggingEnabled() {
    return logger.warningLoggingEnabled();
  }

  public void addFilterLogger(String classname, LoggerInterface logger){
    loggers.put(classname, logger);
  }
  
  private LoggerInterface getLogger(String classname){
    if (loggers.containsKey(classname)) {
      return (LoggerInterface)loggers.get(classname);
    } else {
      return defaultLogger;
    }
  }
  
  /**
   * The choice lasts until the next call: applying a registered name routes all later calls to its
   * logger, and applying an unknown name returns them to the default.
   */
  public void applyFilterLogger(String classname) {
    logger = getLogger(classname);
  }
  
}
