package com.syrerio.itsrm.TStorm.multipath;

import com.syrerio.itsrm.request.Response;

/**
 * Server side multipath reads/writes interface.
 */
public interface IMultipath
{
  /**
   * set Multipath policy on agent for a host
   * @param hostid   id of host of which policy is to be set
   * @param policy   policy that is to be set
   * @param vpaths   virtual paths the policy is set on
   * @return Response data
   */
  public Response setMultipathPolicy(int hostid, int policy, String[] vpaths);

  /**
   * sets the path state on agent
   * @param hostid    id of host
   * @param state     state of paths
   * @param vpath     a virtual path whose path states have to be updated
   * @param paths     paths that need to be set
   * @return Response data
   */
  public Response setPathState(int hostid, int state, String vpath, String[] paths);

  /**
   * Walks the bus to detect any configuration changes
   * @return Response data
   * @param hostid  id of host which is to be walked
   */
  public Response walkTheBus(int hostid);


}
