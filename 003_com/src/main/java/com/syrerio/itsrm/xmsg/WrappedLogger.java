package com.syrerio.itsrm.xmsg;

import java.io.PrintWriter;

/**
 * A logger as seen by the exceptions of this package: it formats rendered message texts, formats
 * messages whose text is not available, and gives the writer that stack traces go to.
 */
public interface WrappedLogger {
  PrintWriter getPrintWriter();

  /**
   * Gets the message id and the text already rendered for the current locale.
   */
  String formatMessage(String id, String localizedText);

  /**
   * Used when no text exists for the id. parms are the values meant for that text.
   */
  String formatUnrecognizedMessage(String id, Object[] parms);
}
