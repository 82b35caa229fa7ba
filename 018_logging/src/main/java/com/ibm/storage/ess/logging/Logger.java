package com.ibm.storage.ess.logging;

/**
 * Makes a LogEntry for each call whose level this logger has on and hands it to each of its
 * handlers, which filter it by their own level, format and write it. Programs reach it through
 * LoggerInterface: LogManager.getLogger wraps it in a LoggerWrapper.
 */
public class Logger {

  private Level level;
  private Handler[] handlers;

  /**
   * Package-private so that only LogManager builds loggers. The level and handlers are fixed for
   * the logger's lifetime.
   */
  Logger(Level level, Handler[] handlers) {
    this.level = level;
    this.handlers = handlers;
  }

  public void error(String message, String className, String methodName, Object[] data) {
    log(Level.LEVEL_ERROR, message, className, methodName, data);
  }

  public void warning(String message, String className, String methodName, Object[] data) {
    log(Level.LEVEL_WARNING, message, className, methodName, data);
  }

  public void trace(String message, String className, String methodName, Object[] data) {
    log(Level.LEVEL_TRACE, message, className, methodName, data);
  }

  public void debug_general(String message, String className, String methodName, Object[] data) {
    log(Level.LEVEL_DEBUG_GENERAL, message, className, methodName, data);
  }

  public void debug_detailed(String message, String className, String methodName, Object[] data) {
    log(Level.LEVEL_DEBUG_DETAILED, message, className, methodName, data);
  }

  public void throwable(Throwable t) {
    // Like the other calls, this makes no entry unless the level includes THROWABLE.
    if (level.contains(Level.LEVEL_THROWABLE)) {
      publish(new ThrowableLogEntry(Level.LEVEL_THROWABLE, this, System.currentTimeMillis(), t));
    }
  }

  /**
   * Sends a dump entry to every handler whatever this logger's level: a triggered handler
   * empties its buffer, a binary formatter writes the header that names the logged classes.
   */
  public void dump() {
    publish(new LogEntry(Level.LEVEL_DUMP, this, System.currentTimeMillis(), null, null, null, null));
  }

  public boolean errorLoggingEnabled() {
    return level.contains(Level.LEVEL_ERROR);
  }

  public boolean warningLoggingEnabled() {
    return level.contains(Level.LEVEL_WARNING);
  }

  public boolean traceLoggingEnabled() {
    return level.contains(Level.LEVEL_TRACE);
  }

  public boolean debug_generalLoggingEnabled() {
    return level.contains(Level.LEVEL_DEBUG_GENERAL);
  }

  public boolean debug_detailedLoggingEnabled() {
    return level.contains(Level.LEVEL_DEBUG_DETAILED);
  }

  private void log(Level entryLevel, String message, String className, String methodName, Object[] data) {
    // Checking before the entry is created saves building it for a disabled level. Each handler
    // then filters again with its own level.
    if (level.contains(entryLevel)) {
      publish(new LogEntry(entryLevel, this, System.currentTimeMillis(), className, methodName, message, data));
    }
  }

  private void publish(LogEntry entry) {
    // Handlers run in order on the calling thread. An exception from one handler stops the rest
    // from getting the entry.
    for (int i = 0; i < handlers.length; i++) {
      handlers[i].handle(entry);
    }
  }
}
