package com.syrerio.itsrm.Db.agent.oracle;

import com.syrerio.itsrm.common.ReturnsVRM;

/**
 * Reports the version, release and modification level of the Oracle agent.
 */
public class VRMforOracle implements ReturnsVRM {

  /**
   * getVRM - Get the version, release and modification level of the Oracle agent
   *
   * @return byte[]
   *
   */
  public byte[] getVRM() {

    // The three bytes are the version, the release and the modification level, in that order.
    return new byte[] {
        5, 2, 4}
    ;
  }
}
