/*
 * TPC exception that can carry a user name and a lock time along with its message. The
 * message-only constructor leaves the name null and the time zero.
 */
package com.ibm.tpc.fabric.interfaces;

import com.ibm.tpc.common.api.TPCException;
import com.ibm.tpc.common.api.TPCMessage;

public class ResourceLockedException extends TPCException
{
  String userName;
  /**
   * Set only by the three-argument constructor; unlike userName, it has no setter.
   */
  long lockMoment;
  
  public ResourceLockedException(TPCMessage msg)
  {
    super(msg);
  }
  
  public ResourceLockedException(TPCMessage msg, String userName, long lockTime)
  {
    super(msg);
    this.userName = userName;
    this.lockMoment = lockTime;
  }

  public String getUserName()
  {
    return userName;
  }

  public void setUserName(String userName)
  {
    this.userName = userName;
  }

  public long getLockMoment()
  {
    return lockMoment;
  }
}
