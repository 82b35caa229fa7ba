/*
 * Merges one SNMP value into the current filesystem's capacity as its low part, giving
 * low32KB2Long both the new value and the capacity already stored.
 */
package com.syrerio.itsrm.Nas.agent.netapp;

import com.syrerio.itsrm.TStorm.common.Filesystem;
import com.syrerio.itsrm.logging.TraceLogger;

import java.io.Serializable;

class FSCapacityLowHandler implements ItemHandler
{
  public boolean handle(ProbeNetAppFiler parent, Serializable value)
  {
	if (TraceLogger.enableTrace) TraceLogger.entry(FSCapacityLowHandler.class.getName(), "handle", "parent, value");
	
    Number number = parent.checkNumber(value);
    if (number == null) 
	{
		if (TraceLogger.enableTrace) TraceLogger.exit(FSCapacityLowHandler.class.getName(), "handle", false);
		
		return false;
	}
    
    Filesystem fs = parent.fs;
    // The result depends on what fsCapacity already holds. The high-part handler overwrites the
    // field, so it must run first.
    fs.fsCapacity = ProbeNetAppFiler.low32KB2Long(number.intValue(), fs.fsCapacity);
    
    if (TraceLogger.enableTrace) TraceLogger.exit(FSCapacityLowHandler.class.getName(), "handle", true);
    
    return true;
  }
}
