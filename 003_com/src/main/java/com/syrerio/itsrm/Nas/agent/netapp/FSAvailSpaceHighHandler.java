/*
 * Handles one SNMP value as the high part of the current filesystem's free space: the probe checks
 * it as a number, high32KB2Long converts it, and the result overwrites the probe's fs.fsFreeSpace.
 */
package com.syrerio.itsrm.Nas.agent.netapp;

import com.syrerio.itsrm.TStorm.common.Filesystem;
import com.syrerio.itsrm.logging.TraceLogger;

import java.io.Serializable;

class FSAvailSpaceHighHandler implements ItemHandler
{
  public boolean handle(ProbeNetAppFiler parent, Serializable value)
  {
	if (TraceLogger.enableTrace) TraceLogger.entry(FSAvailSpaceHighHandler.class.getName(), "handle", "parent, value");
	
	Number number = parent.checkNumber(value);
    // If checkNumber rejects the value, the method returns false and fsFreeSpace is not changed.
    if (number == null) 
	{
		if (TraceLogger.enableTrace) TraceLogger.exit(FSAvailSpaceHighHandler.class.getName(), "handle", false);
		
		return false;
	}

    Filesystem fs = parent.fs;
    fs.fsFreeSpace = ProbeNetAppFiler.high32KB2Long(number.intValue());
    
    if (TraceLogger.enableTrace) TraceLogger.exit(FSAvailSpaceHighHandler.class.getName(), "handle", true);
    
    return true;
  }
}
