/*
 * Formats a log event as date, time and trimmed message text, each joined by the formatter's own
 * separator, and trims trailing whitespace from the finished line.
 */
package com.syrerio.itsrm.tools.tpcdbmaintenance;

import com.ibm.log.Formatter;
import com.ibm.log.LogEvent;

public class SimpleFormatter extends Formatter {

	/**
	 * A fixed serial version keeps serialized formatters compatible across builds.
	 */
	private static final long serialVersionUID = -7891866888782913198L;

	@Override
  public String format(LogEvent event) {
    String separator = getSeparator();
    StringBuffer buffer = new StringBuffer(256);

    long timeStamp = event.getTimeStamp();
    buffer.append(getDate(timeStamp)).append(separator);
    buffer.append(getTime(timeStamp)).append(separator);
    buffer.append(getText(event).trim());  // remove any leading & trailing
                                         // whitespace

    return buffer.toString().trim();  // remove any trailing whitespace
  }

}
