package com.syrerio.itsrm.Nas.agent;

import com.syrerio.itsrm.common.ReturnsVRM;

/**
 * Reports the NAS component level as three bytes: version, release, modification.
 */
public class VRMforNAS implements ReturnsVRM
{
    public byte[] getVRM()
	{
		// Return the VRM for the ITSRM NAS component

        byte[] vrm = new byte[3];

        // For this component the result is 5.2.4.
        vrm[0] = 0x5;  // Version: 5
        vrm[1] = 0x2;  // Release: 2
        vrm[2] = 0x4;  // Modification level: 4

        return vrm;
	}
}
