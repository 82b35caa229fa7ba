package com.syrerio.itsrm.Db.gui.sqlserver;

import com.syrerio.itsrm.common.ReturnsVRM;

public class VRMforSqlserver
implements ReturnsVRM
{
	/**
	 * The VRM of this component.
	 */
	public byte[] getVRM() {
		// Version, release and modification level, here 5.2.4; a new array is returned on each
		// call.
		byte[] vrm = {5, 2, 4};
		return vrm;
	}
}
