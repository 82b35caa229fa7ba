package com.syrerio.itsrm.TStorm.server.svp;

import com.syrerio.itsrm.cim.access.CIMAccessParameterSet;
import com.syrerio.itsrm.cim.access.CIMService;

/**
 * Contains the parameters required to establish a connection to a CIM interface.
 *
 */
public class CIMStorageSystemAccessParms {

	public int apSubsystemID;
	public String apSubsystemName;
	public short apSubsystemType;
	public CIMService apCimom;
	public CIMAccessParameterSet apAccessParms;
	public String apNameSpace;
	public String apObjectPath;
	public int apCimomID;
	/**
	 * Transient, so the connected state is not kept when the parameters are serialized.
	 */
	public transient boolean apConnected;

	/**
	 * @return The apCimom.
	 */
	public CIMService getCIMService() {
		return apCimom;
	}

	public CIMAccessParameterSet getCIMAccessParameterSet() {
		return apAccessParms;
	}

	/**
	 * @return The apNameSpace.
	 */
	public String getNameSpace() {
		return apNameSpace;
	}

	/**
	 * @return The apObjectPath.
	 */
	public String getObjectPath() {
		return apObjectPath;
	}

	/**
	 * @return The apSubsystemName.
	 */
	public String getSubsystemName() {
		return apSubsystemName;
	}

	/**
	 * @return The apSubsystemType.
	 */
	public short getSubsystemType() {
		return apSubsystemType;
	}

	/**
	 * @return The apSubsystemID.
	 */
	public int getSubsystemID() {
		return apSubsystemID;
	}
	
	public int getCimomID() {
		return apCimomID;
	}

}
