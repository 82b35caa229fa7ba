package com.syrerio.itsrm.Db.agent.udb;

import com.syrerio.itsrm.common.ReturnsVRM;

public class VRMforUdb implements ReturnsVRM {
  /**
   * Return the Version, Release, and Modification level for UDB.
   * 
   * @return byte array with version, release, and modification
   */
  public byte[] getVRM() {
    // A fixed level, whatever UDB is installed.
    return new byte[] { 5, 2, 4 }; // version 5, release 2, modification 4
  }
}
