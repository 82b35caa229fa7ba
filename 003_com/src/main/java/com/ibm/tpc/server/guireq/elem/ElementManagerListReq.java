package com.ibm.tpc.server.guireq.elem;

import java.io.Serializable;

/**
 *
 * Request for the list of element managers visible to a user.
 */
 public class ElementManagerListReq implements Serializable {
  private static final long serialVersionUID = 3148310945024427304L;

  public String  userId   = null; /* This is the selected user ID */

  /**
   * The handler reads this userId when the request subType is 148.
   */
  public ElementManagerListReq( String userId )
  {
    this.userId   = userId;
  }
}
