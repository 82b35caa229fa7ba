package com.ibm.tpc.rm.api;

import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.common.api.TPCServerException;

/**
 * Registry operations for RM servers.
 */
public interface IRMRegistryService
{
  /*
   * Adds one or more RMServers to the TPC repository.
   */
  TPCResult addRMServers( RMServerRegInfo[] pServers ) throws TPCServerException, TPCRemoteException;

  /*
   * Modifies one of more RMServers in the TPC repository.
   */
  TPCResult modifyRMServers( RMServerRegInfo[] pServers ) throws TPCServerException, TPCRemoteException;

  /*
   * Deletes one or more RMServers from the TPC repository.
   */
  TPCResult deleteRMServers( final String pServerIDs[] ) throws TPCServerException, TPCRemoteException;

  /*
   * Tests the connection to the given RMServers.
   */
  RMConnectionStatus[] testRMServerConnection( RMServerRegInfo pServeridRRegInfo[] ) throws TPCServerException, TPCRemoteException;
}
