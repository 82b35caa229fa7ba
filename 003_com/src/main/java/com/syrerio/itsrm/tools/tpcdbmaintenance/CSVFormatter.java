/*
 * Renders a log event as one line: date and time joined by a space, then a comma, then the message
 * text trimmed of surrounding whitespace.
 */
package com.syrerio.itsrm.tools.tpcdbmaintenance;

import com.ibm.log.Formatter;
import com.ibm.log.LogEvent;

public class CSVFormatter extends Formatter {
  
  @Override
  public String format(LogEvent event) {
    String separator = ",";
    StringBuffer buffer = new StringBuffer(256);

    long timeStamp = event.getTimeStamp();
    buffer.append(getDate(timeStamp)).append(" ").append(getTime(timeStamp)).append(separator);
    buffer.append(getText(event).trim());  // remove any leading & trailing whitespace

    return buffer.toString().trim();  // remove any trailing whitespace
  }
}
