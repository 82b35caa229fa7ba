/*
 * Stores one SNMP value as the maximum file count of the probe's current filesystem. The value is
 * taken as a plain long, with no conversion.
 */
package com.syrerio.itsrm.Nas.agent.netapp;

import com.syrerio.itsrm.logging.TraceLogger;

import java.io.Serializable;

class InodeCapacityHandler implements ItemHandler
{
  public boolean handle(ProbeNetAppFiler parent, Serializable value)
  {
	if (TraceLogger.enableTrace) TraceLogger.entry(InodeCapacityHandler.class.getName(), "handle", "parent, value");  
	  
    Number number = parent.checkNumber(value);
    // A value rejected by checkNumber makes handle return false and leaves fsMaxFiles as it was.
    if (number == null) 
	{
		if (TraceLogger.enableTrace) TraceLogger.exit(InodeCapacityHandler.class.getName(), "handle", false);
		
		return false;
	}

    parent.fs.fsMaxFiles = number.longValue();
    
    if (TraceLogger.enableTrace) TraceLogger.exit(InodeCapacityHandler.class.getName(), "handle", true);
    
    return true;
  }
}
