/*
 * Holds one row of the computer selection table: an ID, a configured flag, and host name, IP
 * address, OS type and physical or virtual type copied from a Computer by setComputerData. The
 * getters turn the numeric OS and computer type codes into display text.
 */
package com.ibm.tpc.gui.autoconfig.computer;

import com.ibm.tpc.gui.common.ITableObject;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.syrerio.itsrm.TStorm.common.Computer;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.Serializable;

public class ComputerData implements ITableObject, Serializable {
	private static final long serialVersionUID = 7223485828461159531L;
	
	private int ID;
	private boolean isConfigured=false;
	private short osType;
	private String label;
	private String ipAddr;
	private String opSys;
	private short compType;

/**
 * Only the ID is set here; name, IP and type codes keep their defaults until setComputerData runs.
 */
public ComputerData(int ID) {
	this.ID = ID;
	this.isConfigured=false;
}


/**
 * Replaces the constructor's ID with the Computer's cmpID and leaves isConfigured untouched.
 */
public void setComputerData(Computer comp){
	this.ID = comp.cmpID;
	this.label = comp.cmpHostName;
	this.ipAddr = comp.getIpAddr();
	this.osType = comp.cmpOSType;
	this.compType = comp.getCompType();
}

public String getDescription() {
	return null;
} 


public int getID() {
	return ID;
}

public boolean getIsConfigured() {
	return isConfigured;
}

public void setIsConfigured(boolean isConfigured){
	this.isConfigured=isConfigured;
}

public String getName() {
	return label;
}

public short getOsType() {
	return osType;
}

public String getOsStr(){
	Short os = new Short(osType);
	String osTypeStr;
	// The code is turned into text, for example osType 5 becomes "5", and looked up as a value in
	// the OS_Type constants to find its key; the key then selects the message text, and no key
	// gives null.
	osTypeStr = DBConstants.getKeyFromValue("OS_Type", os.toString());
	if (osTypeStr != null)
		return MessageLog.getMessageNoID(osTypeStr);
	else return null;
}

public String getIp(){
	return ipAddr;
}


public String getType(){
	// 0 = physical, 1 = virtual
	switch (compType){
	case 0:
		return GuiUtil.getString("TOPO_LABEL_COMMON_PHYSICAL");
	case 1:
		return GuiUtil.getString("TOPO_LABEL_COMMON_VIRTUAL");
	// Any code other than 0 or 1 shows as an empty cell.
	default:
		return "";		
	}
	
	
}


/**
 * Creates a copy of this computer data.
 */
@Override
public ComputerData clone() {
	ComputerData comp = new ComputerData(this.ID);
	comp.ID = this.ID;
	comp.label=this.label;
	comp.ipAddr=this.ipAddr;
	comp.osType=this.osType;
	comp.opSys=this.opSys;
	comp.compType=this.compType;
	// Copied explicitly because the constructor above always resets the flag to false.
	comp.isConfigured=this.isConfigured;
	return comp;
}
}
