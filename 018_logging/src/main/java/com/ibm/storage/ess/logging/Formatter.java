/*
 * Turns a log entry into a formatted entry that handlers write out.
 */
package com.ibm.storage.ess.logging;

public interface Formatter {
  FormattedLogEntry format(LogEntry entry);
}
