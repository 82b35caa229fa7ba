package com.ibm.storage.ess.logging;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * A log entry in the form a Handler writes out, made by a Formatter: a text line
 * (StringFormattedLogEntry) or a binary record (BinaryFormattedLogEntry).
 */
public abstract class FormattedLogEntry {

  /**
   * Writes this entry to the stream; the stream is left open.
   */
  public abstract void writeEntry(OutputStream streamToWriteTo) throws IOException;

  /**
   * Fills this entry from the stream, in the layout writeEntry writes.
   */
  public abstract void readEntry(InputStream streamToReadFrom) throws IOException;

  /**
   * The stack trace as one string, so that it can be stored in one entry.
   */
  protected String getStackTrace(Throwable t) {
    // printStackTrace writes the causes too, so the whole chain lands in the one entry. A
    // StringWriter needs no closing.
    StringWriter writer = new StringWriter();
    t.printStackTrace(new PrintWriter(writer));
    return writer.toString();
  }
}
