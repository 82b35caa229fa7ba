package com.ibm.srm.utils.logging.profiling;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.logging.Formatter;
import java.util.logging.LogRecord;

/**
 * Writes each profile record as one CSV line: timestamp, thread name, class, method, then the
 * message, whose own fields {@link CsvTimeProfileHelper} already separates with commas.
 */
public class CsvFormatter extends Formatter {

  private static final String CSV_SEPARATOR = ",";
  /**
   * The platform's line separator, so lines end with \r\n on Windows and with \n elsewhere.
   */
  private static final String lineSeparator = System.getProperty("line.separator");
  // Not thread safe on its own, access is synchronized in format()
  private static final DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");

  @Override
  public String format(LogRecord record) {
    StringBuilder builder = new StringBuilder();
    // The one format is shared by every thread that logs, so each use holds its lock.
    synchronized (df) {
      builder.append(df.format(new Date(record.getMillis())));
    }
    // The name is that of the thread calling format(), not one taken from the record. It is the
    // logging thread only when the handler formats on that thread.
    builder.append(CSV_SEPARATOR).append(Thread.currentThread().getName());
    builder.append(CSV_SEPARATOR).append(record.getSourceClassName());
    builder.append(CSV_SEPARATOR).append(record.getSourceMethodName());
    // formatMessage fills in the record's parameters. Commas in the message are left as they are,
    // so they add columns to the line.
    builder.append(CSV_SEPARATOR).append(formatMessage(record));
    return builder.append(lineSeparator).toString();
  }
}
