/*
 * Declares failover and standby-role operations on RM servers, each taking one or two
 * RMServerRegInfo values and returning a String array. swapServerRoles takes the active server
 * first and the standby second, and setAutomaticFailover pairs the active server with an on/off
 * flag.
 */
package com.ibm.tpc.rm.api;

import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.common.api.TPCServerException;

/**
 * Server role operations for RM servers.
 */
public interface IRMServerService
{
  String[] takeover( RMServerRegInfo pStandbyServer ) throws TPCServerException, TPCRemoteException;

  String[] setThisServerAsStandby( RMServerRegInfo pServer ) throws TPCServerException, TPCRemoteException;

  String[] removeStandby( RMServerRegInfo pServer ) throws TPCServerException, TPCRemoteException;

  String[] defineStandby( RMServerRegInfo pServer ) throws TPCServerException, TPCRemoteException;

  String[] reconnect( RMServerRegInfo pServer ) throws TPCServerException, TPCRemoteException;

  String[] swapServerRoles( RMServerRegInfo pActiveServer, RMServerRegInfo pStandbyServer )throws TPCServerException, TPCRemoteException;

  String[] setAutomaticFailover( RMServerRegInfo pActiveServer, boolean pAutoFailover ) throws TPCServerException, TPCRemoteException;
}
