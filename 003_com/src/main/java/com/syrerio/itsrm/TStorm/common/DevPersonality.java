/*
 * Serializable record of a device personality: IDs, NAS and block-storage flags, detectability and
 * discovery time, with a transient link for chaining.
 */
package com.syrerio.itsrm.TStorm.common;

import java.io.Serializable;

public class DevPersonality implements Serializable {
  static final long serialVersionUID = -3174909751779696618L;

  public int devPersID;     
  public int computerID;    
  public int subsystemID;   
  public String isNasFiler;      
  public String isBlockStorage;           
  public int detectable;    
  public long devDiscoveryTime;
  public transient DevPersonality devPersNext;

}
