/*
 * A StorageException subtype with no state of its own: every constructor forwards a message ID,
 * its arguments, a system error text and an optional cause, and the shorter ones pass null.
 */
package com.syrerio.itsrm.cim.util;

import com.syrerio.itsrm.storage.StorageException;

public class AssignAccessException extends StorageException
{

  public AssignAccessException( String errorMsgID, Object[] args, String sysError, Exception e )
  {
    super( errorMsgID, args, sysError, e );
  }
  
  public AssignAccessException( String errorMsgID, Object[] args, String sysError )
  {
    super( errorMsgID, args, sysError);
  }

  public AssignAccessException( String errorMsgID, Object[] args )
  {
    this( errorMsgID, args, null );
  }
  
  /**
   * All three values reach StorageException as null.
   */
  public AssignAccessException()
  {
    this( null, null, null );
    
  }
}
