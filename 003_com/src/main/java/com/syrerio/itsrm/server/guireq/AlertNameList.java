package com.syrerio.itsrm.server.guireq;

import com.syrerio.itsrm.common.NameList;

/**
  * This class represents a list of names associated with some products alerts 
  * (for example, the names of all storage subsystems that have alerts).  
  */

public class AlertNameList extends NameList implements Cloneable  {
  /**
   * Adds product identification to the name list inherited from NameList.
   */
  static final long serialVersionUID = -5392822348028430058L;

  /**
   * Constructor.
   */
  public AlertNameList() {
  }
  
  /**
   * Make a copy of this list.
   *
   * @return copy of the name list.
   */
  public Object clone() {
    return super.clone();
  }
  
  public short nlProductID;
  /**
   * -1 is the default when no sub-product is set.
   */
  public byte nlSubProductID = -1;
}
