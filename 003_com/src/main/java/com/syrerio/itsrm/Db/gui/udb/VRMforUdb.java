package com.syrerio.itsrm.Db.gui.udb;

import com.syrerio.itsrm.common.ReturnsVRM;

public class VRMforUdb
implements ReturnsVRM
{
	/**
	 * The VRM of this component.
	 */
	public byte[] getVRM() {
		// Version, release and modification level, here 5.2.4; a new array is returned on each
		// call.
		byte[] wvrm = {5, 2, 4};
		return wvrm;
	}
}
