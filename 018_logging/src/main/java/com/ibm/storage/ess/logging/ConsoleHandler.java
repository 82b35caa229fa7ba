/*
 * Writes each formatted entry to standard output, standard error or both, as setOutput selects;
 * standard output is the default.
 */
package com.ibm.storage.ess.logging;

import java.io.IOException;

public class ConsoleHandler extends Handler {

  private static final String STD_OUT = "STD_OUT";
  private static final String STD_ERR = "STD_ERR";
  private static final String BOTH = "BOTH";
  private boolean outputOut = true;
  private boolean outputErr = false;
  
  /**
   * Matching ignores case, and any value other than the two names turns on standard output.
   */
  public void setOutput(String output) {
    if (output.equalsIgnoreCase(STD_ERR)) {
      outputErr = true;
      outputOut = false;
    } else if (output.equalsIgnoreCase(BOTH)) {
      outputErr = true;
      outputOut = true;
    } else {
      outputOut = true;
    }
  }
  /**
   * A write failure on one stream is printed, and the rest of that entry is skipped.
   */
  protected void output(FormattedLogEntry entry) {
    try {
      if (outputOut) {
        entry.writeEntry(System.out);
      }
      if (outputErr) {
        entry.writeEntry(System.err);
      }      
    } catch (IOException e) {
      e.printStackTrace();
    }
  }
}
