/*
 * Contract for connection-test collectors: checkConnection throws on any failure to reach the
 * device, and writeResultToFile persists the resulting SystemActionResult.
 */
package com.ibm.srm.dc.common.api.testconn;

import com.ibm.srm.dc.common.api.IDataCollector;
import com.ibm.srm.dc.common.api.IStatsContext;
import com.ibm.srm.utils.api.datamodel.SystemActionResult;

import java.io.IOException;

public abstract interface ITestConnection extends IDataCollector
{  
  public abstract void checkConnection(IStatsContext paramIStatsContext)
    throws Exception;
  
  public void writeResultToFile(IStatsContext paramIStatsContext, SystemActionResult systemActionResult) throws IOException;
}
