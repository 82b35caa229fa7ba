/*
 * Declares read-only queries on RM servers and their entities: server IDs with or without an
 * attribute filter, attribute maps per server, and entity IDs and attributes selected by an
 * entity-type code. All but the no-argument getRMServers also declare InvalidParameterException
 * and MissingParameterException.
 */
package com.ibm.tpc.rm.api;

import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.common.api.TPCServerException;

import java.util.HashMap;

public interface IRMReportingService
{
  /**
   * The seven entity-type codes run from 1 through 7 with no gaps.
   */
  public static final int ENT_SESSION=1;
  public static final int ENT_COPYSET=2;
  public static final int ENT_ROLEPAIR=3;
  public static final int ENT_SUBSYSTEM=4;
  public static final int ENT_COPYRULE=5;
  public static final int ENT_DOMAIN=6;
  public static final int ENT_VOLPAIR=7;
  
  /**
   * ENT_INVALID is 8, one past the last real code, so the test type >= 1 && type < ENT_INVALID
   * accepts exactly the seven defined types.
   */
  public static final int ENT_INVALID=8;

  
  String[] getRMServers() throws TPCServerException, TPCRemoteException;
		
  String[] getRMServers(HashMap pAttributes) 
      throws TPCServerException, TPCRemoteException,
             InvalidParameterException,MissingParameterException;

  HashMap[] getRMServerDetailedAttributes() 
      throws TPCServerException, TPCRemoteException,
      InvalidParameterException,MissingParameterException;

  HashMap[] getRMServerAttributes(String[] pServerIDs, 
								String[] pAttributes) 
      throws TPCServerException, TPCRemoteException, 
             InvalidParameterException, MissingParameterException;
		
  String[] getEntities(int pEntityType, String[] pServerIDs, 
									HashMap pAttributes) 
      throws TPCServerException,TPCRemoteException,
             InvalidParameterException,MissingParameterException;

  HashMap[] getEntityAttributes(int pEntityType, 
									String[] pEntityIDs, String[] pAttributes) 
      throws TPCServerException, TPCRemoteException,
             InvalidParameterException, MissingParameterException;
}
