package com.syrerio.itsrm.San.gui;

import com.syrerio.itsrm.common.ReturnsVRM;

/**
 * This class returns a VRM of version 5.2.4
 */
public class VRMforSym implements ReturnsVRM
{
	
	/**
	 * Returns version, release and modification as three bytes: 5, 2, 4.
	 */
	public byte[] getVRM()
	{
		byte[] bArr = new byte[3];
		bArr[0] = 5;
		bArr[1] = 2;
		bArr[2] = 4;

		return bArr;
	}
}
