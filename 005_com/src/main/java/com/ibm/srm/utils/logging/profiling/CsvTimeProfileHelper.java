/*
 * Writes time records as CSV lines: the identifiers without brackets, a comma, then the formatted
 * wall-clock total. Only the total is placed in metadata. The overload that takes metadata is not
 * overridden, so it keeps the parent's TIME format.
 */
package com.ibm.srm.utils.logging.profiling;

import com.ibm.srm.utils.logging.ITracer;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class CsvTimeProfileHelper extends TimeProfileHelper {

  final String CSV_SEPARATOR = ",";

  @Override
  public void profile(ITracer tracer, String className, String methodName, String... additionalIdentifiers) {

    calculateTotalAndExecutedTimes();

    String identifier = "";

    if (additionalIdentifiers.length > 0) {
      identifier = Arrays.toString(additionalIdentifiers);
    }

    // For example, {"a","b"} becomes "[a, b]" and then "a, b". An empty array stays "", so the
    // line starts with the separator.
    identifier = identifier.replace("[", "");
    identifier = identifier.replaceAll("]", "");

    Map<String, Object> metadata = new HashMap<String, Object>();
    metadata.put(TRACE_KEY_TOTAL_TIME, new Long(totalWallClockTime));

    tracer.profile(className, methodName, metadata, identifier + this.CSV_SEPARATOR + formatTime(totalWallClockTime));
  }

}
