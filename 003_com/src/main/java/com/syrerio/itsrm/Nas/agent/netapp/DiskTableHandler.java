package com.syrerio.itsrm.Nas.agent.netapp;

import com.syrerio.itsrm.Nas.common.NasFiler;
import com.syrerio.itsrm.TStorm.common.Device;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.snmp.SnmpSession;
import com.syrerio.snmp.data.LongInput;
import com.syrerio.snmp.data.OID;

import java.io.Serializable;

class DiskTableHandler extends TableHandler
{
  public DiskTableHandler(OID pOID, NasFiler pFiler, SnmpSession pListener)
  {
    super(pOID, pFiler, pListener);
	if (TraceLogger.enableTrace) TraceLogger.entry(DiskTableHandler.class.getName(), "DiskTableHandler", "pOID, pFiler, pListener");

    badTypeMsgID = "NAA0084E";
    // The name part after the table OID is expected to hold three more elements, checked in
    // checkNameLength.
    tableOIDLength = ProbeNetAppFiler.NETAPP_RAIDV_TABLE.length + 1;
    
    if (TraceLogger.enableTrace) TraceLogger.exit(DiskTableHandler.class.getName(), "DiskTableHandler");
  }

  /**
   * Checks the length of component of this OID's name after the table OID.
   * @return message ID, or null if value is OK.
   */
  protected String checkNameLength( )
  {
	 if (TraceLogger.enableTrace) TraceLogger.entry(DiskTableHandler.class.getName(), "checkNameLength", "");
	 
	 String result = null;
	 
    // Three elements past the table OID plus one more are required, because process reads the last
    // three as the disk triple.
    if (array.length != ProbeNetAppFiler.NETAPP_RAIDV_TABLE.length + 4)
    {
      result = "NAA0083E";
    }
    
    if (TraceLogger.enableTrace) TraceLogger.exit(DiskTableHandler.class.getName(), "checkNameLength", result);
    
    return result;
  }
  /**
   * Checks the type of the value bound to this OID.
   */
  protected boolean typeOK(Serializable content)
  {
    return content instanceof LongInput || content instanceof Number;
  }
  protected void process(Serializable content)
  {
	  if (TraceLogger.enableTrace) TraceLogger.entry(DiskTableHandler.class.getName(), "process", "content");
	  
    // Validates the bound value against the filer before the disk is built.
    ProbeNetAppFiler.checkNumber(content, filer);
    // The serial number is the filer name followed by the last three
    // elements of the OID array: "<filer>/<a>.<b>.<c>"
    Device dev = ProbeNetAppFiler.newDisk();
    StringBuffer buf = new StringBuffer(90);
    buf.append(filer.nfName);
    char sep = '/';
    // For filer "f1" and a trailing OID of 2.0.7 the serial number is "f1/2.0.7"; the first
    // separator is '/', later ones '.'.
    for (int i = array.length - 3; i < array.length; i++)
    {
      buf.append(sep);
      sep = '.';
      buf.append(array[i]);
    }
    dev.devSerialNumber = buf.toString();
    ProbeNetAppFiler.encodeTriple(array, dev);
    // Disks are prepended, so the device list ends up in reverse discovery order.
    dev.devNext = comp.cmpDevice;
    comp.cmpDevice = dev;
    
    if (TraceLogger.enableTrace) TraceLogger.exit(DiskTableHandler.class.getName(), "process");
  }
}
