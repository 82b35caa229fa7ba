/*
 * Sets profiling up to write CSV-formatted time records. The constructor gives the tracer's first
 * closeable resource, cast to a logging Handler, a CsvFormatter. It also installs a
 * CsvTimeProfileHelper as the time helper. The parent's no-argument constructor leaves the helper
 * list empty, so no memory figures are recorded.
 */
package com.ibm.srm.utils.logging.profiling;

import com.ibm.srm.utils.logging.ITracer;
import com.ibm.srm.utils.runtime.leaktracker.CloseableContainer;
import com.ibm.srm.utils.runtime.leaktracker.CloseableResource;

import java.util.logging.Handler;

/**
 * Delegate for the trace facility.
 * 
 */
public class CsvProfileHelper extends ProfileHelper {

  private long id;

  public CsvProfileHelper(ITracer tracer) {
    this.tracer = tracer;
    this.id = System.currentTimeMillis();
    // The tracer must also implement CloseableContainer, or this cast throws ClassCastException.
    CloseableResource[] cr = ((CloseableContainer) tracer).getCloseableResources();
    if (cr != null && cr.length > 0) {
      Handler handler = (Handler) cr[0];
      handler.setFormatter(new CsvFormatter());
    }
    this.timeProfileHelper = new CsvTimeProfileHelper();
  }

  @Override
  public void recordAndReset(String className, String methodName, String... additionalIdenfitiers) {
    super.recordAndReset(className, methodName, additionalIdenfitiers);
    // This restarts the timer even when profiling is disabled and the parent call did nothing.
    timeProfileHelper.recordInitial();
  }

  public long getId() {
    return id;
  }
}
