/*
 * Stand-in for the query client of the ZIMon performance collector (Spectrum Scale), which no
 * public registry serves: where the query handler sends its log messages.
 */
package com.ibm.zimon.qh;

import java.util.logging.Level;

public interface QHLogInterface {

	void log(Level level, String message);
}
