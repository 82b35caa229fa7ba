/*
 * Returns a fixed three-byte value from getVRM.
 */
package com.syrerio.itsrm.Nas.gui;

import com.syrerio.itsrm.common.ReturnsVRM;

public class VRMforNas implements ReturnsVRM
{	// nas classes
	public byte[] getVRM()
	{
		return new byte[] {5, 2, 4};
	}
}
