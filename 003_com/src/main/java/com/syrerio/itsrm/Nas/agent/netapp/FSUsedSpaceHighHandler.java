/*
 * Sets the used space of the probe's current filesystem from one SNMP value taken as the high
 * part. The high32KB2Long result replaces the field's previous value.
 */
package com.syrerio.itsrm.Nas.agent.netapp;

import com.syrerio.itsrm.TStorm.common.Filesystem;
import com.syrerio.itsrm.logging.TraceLogger;

import java.io.Serializable;

class FSUsedSpaceHighHandler implements ItemHandler
{
  public boolean handle(ProbeNetAppFiler parent, Serializable value)
  {
	if (TraceLogger.enableTrace) TraceLogger.entry(FSUsedSpaceHighHandler.class.getName(), "handle", "parent, value");
	  
    // A value that checkNumber does not accept makes handle return false, and fsUsedSpace stays
    // unchanged.
    Number number = parent.checkNumber(value);
    if (number == null) 
	{
		if (TraceLogger.enableTrace) TraceLogger.exit(FSUsedSpaceHighHandler.class.getName(), "handle", false);
		
		return false;
	} 
    
    Filesystem fs = parent.fs;
    fs.fsUsedSpace = ProbeNetAppFiler.high32KB2Long(number.intValue());
    
    if (TraceLogger.enableTrace) TraceLogger.exit(FSUsedSpaceHighHandler.class.getName(), "handle", true);
    
    return true;
  }
}
