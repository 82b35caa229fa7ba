/*
 * A StorageException subtype that adds nothing: each constructor passes the message ID, arguments,
 * system error text and optional cause upward, and the shorter forms fill the gaps with null.
 */
package com.syrerio.itsrm.cim.util;

import com.syrerio.itsrm.storage.StorageException;

public class AttachDeviceException extends StorageException
{

  public AttachDeviceException( String errorMsgID, Object[] args, String sysError, Exception e )
  {
    super( errorMsgID, args, sysError, e );
  }
  
  public AttachDeviceException( String errorMsgID, Object[] args, String sysError )
  {
    super( errorMsgID, args, sysError);
  }

  public AttachDeviceException( String errorMsgID, Object[] args )
  {
    this( errorMsgID, args, null );
  }
  
  /**
   * Message ID, arguments and system error all end up null.
   */
  public AttachDeviceException()
  {
    this( null, null, null );
    
  }
}
