/*
 * Merges one SNMP value into the current filesystem's used space as its low part, combining it
 * through low32KB2Long with the value fsUsedSpace already holds.
 */
package com.syrerio.itsrm.Nas.agent.netapp;

import com.syrerio.itsrm.TStorm.common.Filesystem;
import com.syrerio.itsrm.logging.TraceLogger;

import java.io.Serializable;

class FSUsedSpaceLowHandler implements ItemHandler
{
  public boolean handle(ProbeNetAppFiler parent, Serializable value)
  {
	if (TraceLogger.enableTrace) TraceLogger.entry(FSUsedSpaceLowHandler.class.getName(), "handle", "parent, value"); 	  
	  
    Number number = parent.checkNumber(value);
    if (number == null) 
	{
		if (TraceLogger.enableTrace) TraceLogger.exit(FSUsedSpaceLowHandler.class.getName(), "handle", false);
		
		return false;
	} 
    
    Filesystem fs = parent.fs;
    // The high-part handler writes this field without reading it. So it must handle its value
    // first, or the low part combined here is discarded.
    fs.fsUsedSpace = ProbeNetAppFiler.low32KB2Long(number.intValue(), fs.fsUsedSpace);

    if (TraceLogger.enableTrace) TraceLogger.exit(FSUsedSpaceLowHandler.class.getName(), "handle", true);
    
    return true;
  }
}
