/*
 * Carries only a status string as a SAN event; the value is fixed at construction and read through
 * getStatus.
 */
package com.syrerio.sanmgmt.diskmgr.hostservice.manager.data;

import com.syrerio.sanmgmt.event.data.SANEvent;

public class DiskMgrHostServiceEvent extends SANEvent
{
  private String status;

  /**
   * The no-argument form leaves status empty rather than null.
   */
  public DiskMgrHostServiceEvent()
  {
    this.status = "";
  }

  public DiskMgrHostServiceEvent(String st) {
    this.status = st;
  }

  public String getStatus() {
    return this.status;
  }

  static String copyright = "Licensed Materials - Property of Example Corp\n5608-TC1\n(C)Copyright Example Corp. 2000, 2003 All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication \nor disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
}
