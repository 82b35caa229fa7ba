package com.syrerio.itsrm.Db.server.guireq;

import com.syrerio.itsrm.Db.common.Rdbms;
import com.syrerio.itsrm.server.guireq.LicenseData;

import java.io.Serializable;

/**
 * List of the RDBMS servers on the agent
 */
public class DbLicenseData extends LicenseData implements Cloneable, Serializable
{
  static final long serialVersionUID = -1716084399593479136L;

  public Rdbms[] ldRdbms;    // RDBMS attributes, e.g., version

  /**
   * The copy is shallow, so the clone shares the ldRdbms array with the original.
   */
  public Object clone()
  { return(super.clone()); }

}
