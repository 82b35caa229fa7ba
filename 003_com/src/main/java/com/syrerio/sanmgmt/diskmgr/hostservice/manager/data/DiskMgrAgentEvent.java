/*
 * Holds an agent's GUID, port and status text as a SAN event; fields are set only by the
 * constructors and read back by getters, with no setters.
 */
package com.syrerio.sanmgmt.diskmgr.hostservice.manager.data;

import com.syrerio.sanmgmt.event.data.SANEvent;
import com.syrerio.srm.guid.GuidO;

public class DiskMgrAgentEvent extends SANEvent
{
  private GuidO guid;
  private int agentPort;
  private String status;

  /**
   * Defaults mark unset data: null GUID, port -1 and empty status.
   */
  public DiskMgrAgentEvent()
  {
    this.guid = null;
    this.agentPort = -1;
    this.status = ""; }

  /**
   * No check is made on the port range or on null arguments.
   */
  public DiskMgrAgentEvent(GuidO guid, int port, String st) {
    this.guid = guid;
    this.agentPort = port;
    this.status = st; } 
  public GuidO getGuid() {
    return this.guid;
  }

  public int getPort()
  {
    return this.agentPort;
  }

  public String getStatus() {
    return this.status;
  }

  static String copyright = "Licensed Materials - Property of Example Corp\n5608-TC1\n(C)Copyright Example Corp. 2000, 2003 All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication \nor disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
}
