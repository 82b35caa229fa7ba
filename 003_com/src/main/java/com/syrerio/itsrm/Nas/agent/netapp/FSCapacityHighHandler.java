/*
 * Sets the capacity of the probe's current filesystem from one SNMP value, taken as the high part
 * and converted by high32KB2Long. Whatever the field held before is replaced.
 */
package com.syrerio.itsrm.Nas.agent.netapp;

import com.syrerio.itsrm.logging.TraceLogger;

import java.io.Serializable;

class FSCapacityHighHandler implements ItemHandler
{
  public boolean handle(ProbeNetAppFiler parent, Serializable value)
  {
	if (TraceLogger.enableTrace) TraceLogger.entry(FSCapacityHighHandler.class.getName(), "handle", "parent, value");  
	  
    Number number = parent.checkNumber(value);
    // A value that checkNumber rejects returns false and leaves fsCapacity untouched.
    if (number == null)
	{
		if (TraceLogger.enableTrace) TraceLogger.exit(FSCapacityHighHandler.class.getName(), "handle", false);
		
		return false;
	} 
    
    parent.fs.fsCapacity = ProbeNetAppFiler.high32KB2Long(number.intValue());
    
    if (TraceLogger.enableTrace) TraceLogger.exit(FSCapacityHighHandler.class.getName(), "handle", true);
    
    return true;
  }
}
