package com.syrerio.itsrm.TStorm.server.agentreq;

import com.syrerio.itsrm.TStorm.common.ExtensionPolicy;

import java.io.Serializable;
import java.util.Vector;

/**
 * LunProvReq holds a Lun Provisioning Request: the number and size of the
 * luns wanted, the extension policy and the luns already known.
 */

public class LunProvReq implements Serializable {
	// Used internally to determine if server and client objects are
	// compatible.
	//
	static final long serialVersionUID = 3067313699799091331L;

	// int numberOfluns
	//
	public int numberOfLuns;
	// desiredSizeMb
	//
	public float desiredSizeMb;
	// extension policy
	//
	public ExtensionPolicy policy;
	// luns within a volume group.
	//
	public Vector lunsWithinVolGroup;
	// all the other luns.
	//
	public Vector otherLunsOnHost;

	// constructor
	public LunProvReq(int aNumberOfLuns, float aDesiredSizeMb,
			ExtensionPolicy aPolicy, Vector aLunsWithinVolGroup, Vector others) {

		// The lists are stored by reference; changes the caller makes later are seen through this
		// request.
		numberOfLuns = aNumberOfLuns;
		desiredSizeMb = aDesiredSizeMb;
		policy = aPolicy;
		lunsWithinVolGroup = aLunsWithinVolGroup;
		otherLunsOnHost = others;

	}

	public LunProvReq(int aNumberOfLuns, float aDesiredSizeMb,
			ExtensionPolicy aPolicy, Vector aLunsWithinVolGroup) {

		numberOfLuns = aNumberOfLuns;
		desiredSizeMb = aDesiredSizeMb;
		policy = aPolicy;
		lunsWithinVolGroup = aLunsWithinVolGroup;
		// Leaves the other-luns list null, so readers must allow for a null getOtherLunsOnHost().
		otherLunsOnHost = null;

	}

	// getters.
	//
	public int getNumberOfLuns() {
		return numberOfLuns;
	}

	public float getDesiredSizeMb() {
		return desiredSizeMb;
	}

	public ExtensionPolicy getPolicy() {
		return policy;
	}

	public Vector getLunsWithinVolGroup() {
		return lunsWithinVolGroup;
	}

	public Vector getOtherLunsOnHost() {
		return otherLunsOnHost;
	}

}
