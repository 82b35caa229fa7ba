/*
 * Runs the shared simple CIM discovery process with the DiskCIMScanner queue name as its resource
 * queue, otherwise behaving as its superclass.
 */
package com.ibm.tpc.disk.collection;

import com.ibm.tpc.discovery.SimpleCIMDiscoverProcess;
import com.ibm.tpc.discovery.interfaces.Query;

public class DiskSimpleCIMDiscoveryProcess
  extends SimpleCIMDiscoverProcess
{
  public DiskSimpleCIMDiscoveryProcess(String pDescription, boolean pMainProcess, Query[] pQueries, boolean pPersist)
  {
    super(pDescription, pMainProcess, pQueries, pPersist);
  }
  
  protected String getResourceQueueName()
  {
    return DiskCIMScanner.stQueueName;
  }
}
