package com.syrerio.itsrm.server;

import com.syrerio.itsrm.common.ReturnsVRM;

/**
 * VRM returned for level
 */
public class VRMforOS implements ReturnsVRM
{

   /**
    * Returns level.
    *
    */
	public byte[] getVRM()
	{
		// Fixed level returned as four bytes.
		return new byte[] {4, 2, 2, 6};
   }
}
