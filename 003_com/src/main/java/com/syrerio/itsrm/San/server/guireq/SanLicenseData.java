/*
 * Adds a two-dimensional array of shares to the license data, and its clone returns the parent
 * class's clone result.
 */
package com.syrerio.itsrm.San.server.guireq;

import com.syrerio.itsrm.server.guireq.LicenseData;

import java.io.Serializable;

public class SanLicenseData extends LicenseData implements Cloneable, Serializable
{
  static final long serialVersionUID = -316084399593479136L;
  
  public int arrayShares[][];
  
  public Object clone() 
  {
    return super.clone();
  }
}
