/*
 * Maps numeric resource-type codes to view names through a static table that is built once when
 * the class is initialized, with getViewForResType as the only lookup. Codes 500 to 523 each have
 * an entry, while RES_DEVICE_SERVER (0) has none. Several codes share a view, so a view name
 * cannot be traced back to a single code.
 */
package com.ibm.tpc.monitor.clientalert;

import java.util.HashMap;

public class AlertDistribution 
{
  public static final int RES_ENDPOINT_PORT        = 500;
  public static final int RES_SUBSYSTEM            = 501;
  public static final int RES_VOLUME               = 502;
  public static final int RES_TAPE                 = 503;
  public static final int RES_BACKEND_CONTROLLER   = 504;
  public static final int RES_DATA_PATH            = 505;
  public static final int RES_DISK_DRIVE           = 506;
  public static final int RES_DISK_GROUP           = 507;
  public static final int RES_FABRIC2SWITCH        = 508; 
  public static final int RES_FABRIC               = 509;
  public static final int RES_NODE2HBA             = 510;
  public static final int RES_HBA                  = 511;
  public static final int RES_HOST                 = 512;
  public static final int RES_HYPERVISOR           = 513;
  public static final int RES_PORT                 = 514;
  public static final int RES_NODE                 = 515;
  public static final int RES_NODE_ENDPOINT        = 516;
  public static final int RES_ENDPOINT             = 517;
  public static final int RES_POOL                 = 518;
  public static final int RES_REDUNDANCY           = 519;
  public static final int RES_SWITCH               = 520;
  public static final int RES_VMWARE               = 521;
  public static final int RES_ZONE                 = 522;
  public static final int RES_SWITCH_BLADE         = 523;
  /**
   * No table entry is added for this code, so getViewForResType(0) returns null.
   */
  public static final int RES_DEVICE_SERVER        = 0;

	/**
	 * Keys are boxed codes, and the static block below is the only writer in this class. Several
	 * keys map to the same view, e.g. 500, 514, 516 and 517 all map to "PORT", and 501 and 519
	 * both map to "STORAGESUBSYSTEM".
	 */
	private static HashMap<Integer, String> resTypeToViewMapping = new HashMap<Integer, String>();
	static
	{
	  	resTypeToViewMapping.put(RES_ENDPOINT_PORT, "PORT");
	    resTypeToViewMapping.put(RES_SUBSYSTEM, "STORAGESUBSYSTEM");
	    resTypeToViewMapping.put(RES_VOLUME, "STORAGEVOLUME");
	    resTypeToViewMapping.put(RES_TAPE, "TAPELIBRARY");
	    resTypeToViewMapping.put(RES_BACKEND_CONTROLLER, "BACKENDCONTROLLER");
	    resTypeToViewMapping.put(RES_DATA_PATH, "STORAGEVOLUME_PATH");
	    resTypeToViewMapping.put(RES_DISK_DRIVE, "DISKDRIVE");
	    resTypeToViewMapping.put(RES_DISK_GROUP, "STORAGESUBSYSTEM_DISKGROUP");
	    resTypeToViewMapping.put(RES_FABRIC2SWITCH, "FABRIC2SWITCH");
	    resTypeToViewMapping.put(RES_FABRIC, "FABRIC");
	    resTypeToViewMapping.put(RES_NODE2HBA, "FABRICNODE2HBA");
	    resTypeToViewMapping.put(RES_HBA, "HOSTBUSADAPTER");
	    resTypeToViewMapping.put(RES_HOST, "COMPUTERSYSTEM");
	    resTypeToViewMapping.put(RES_HYPERVISOR, "HYPERVISOR");
	    resTypeToViewMapping.put(RES_PORT, "PORT");
	    resTypeToViewMapping.put(RES_NODE, "FABRIC_NODE");
	    resTypeToViewMapping.put(RES_NODE_ENDPOINT, "PORT");
	    resTypeToViewMapping.put(RES_ENDPOINT, "PORT");
	    resTypeToViewMapping.put(RES_POOL, "STORAGEPOOL");
	    resTypeToViewMapping.put(RES_REDUNDANCY, "STORAGESUBSYSTEM");
	    resTypeToViewMapping.put(RES_SWITCH, "SWITCH");
	    resTypeToViewMapping.put(RES_VMWARE, "VIRTUALMACHINE");
	    resTypeToViewMapping.put(RES_ZONE, "ZONE");
	    resTypeToViewMapping.put(RES_SWITCH_BLADE, "SWITCH_BLADE");
	}
	
    public static String getViewForResType(int pResType)
    {
      String mViewName = null;
      // Boxing the int gives a key that equals the stored Integer keys by value, so the lookup
      // finds the entry. Any code without an entry, such as 0 or 524, yields null rather than an
      // exception, and callers must handle that null.
      mViewName = resTypeToViewMapping.get(new Integer(pResType));
      return mViewName;
    }
}
