/*
 * A StorageException subtype holding no state: every constructor hands the message ID, arguments,
 * system error text and optional cause to the superclass, and the shorter ones pass null instead.
 */
package com.syrerio.itsrm.cim.util;

import com.syrerio.itsrm.storage.StorageException;

public class DeleteViewException extends StorageException
{

  public DeleteViewException( String errorMsgID, Object[] args, String sysError, Exception e )
  {
    super( errorMsgID, args, sysError, e );
  }
  
  public DeleteViewException( String errorMsgID, Object[] args, String sysError )
  {
    super( errorMsgID, args, sysError);
  }

  public DeleteViewException( String errorMsgID, Object[] args )
  {
    this( errorMsgID, args, null );
  }
  
  /**
   * All three values reach the superclass as null.
   */
  public DeleteViewException()
  {
    this( null, null, null );
    
  }
}
