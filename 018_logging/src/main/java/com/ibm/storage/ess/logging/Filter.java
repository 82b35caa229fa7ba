/*
 * Decides, entry by entry, whether a log entry is logged.
 */
package com.ibm.storage.ess.logging;

public interface Filter {
  boolean isLoggable(LogEntry entry);
}
