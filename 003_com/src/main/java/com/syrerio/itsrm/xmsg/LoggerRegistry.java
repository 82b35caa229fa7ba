/*
 * Maps class loaders to loggers, so that code loaded by different loaders prints through its own
 * logger, with one default logger for any loader that has no entry.
 */
package com.syrerio.itsrm.xmsg;

import java.util.HashMap;
import java.util.Map;

public class LoggerRegistry {
  private static WrappedLogger defaultLogger;
  private static Map byClassLoaderMap = new HashMap();

  public static void setDefaultLogger(WrappedLogger pDefaultLogger) {
    defaultLogger = pDefaultLogger;
  }

  public static void setLogger(ClassLoader loader, WrappedLogger logger) {
    synchronized (byClassLoaderMap) {
      byClassLoaderMap.put(loader, logger);
    }
  }

  /**
   * A null loader skips the map; the result is null if there is neither a mapping nor a default
   * logger.
   */
  static WrappedLogger getLogger(ClassLoader loader) {
    WrappedLogger result = null;
    if (loader != null) {
      synchronized (byClassLoaderMap) {
        result = (WrappedLogger) byClassLoaderMap.get(loader);
      }
    }
    if (result == null) {
      result = defaultLogger;
    }
    return result;
  }
}
