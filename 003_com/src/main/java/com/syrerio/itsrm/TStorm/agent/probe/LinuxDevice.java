/*
 * Records one Linux device with its type, driver name, device name and SG name, and can be
 * serialized.
 */
package com.syrerio.itsrm.TStorm.agent.probe;

/*
**
** Used for tracking linux devices.
**
*/
public class LinuxDevice implements java.io.Serializable
 {
   /**
    * Holds one of the constants below: UNKNOWN 0, IDE 1, SCSI 2 or KNOWN_NOT_FIXED 3; the
    * constructor stores whatever value is passed without checking it.
    */
   public int      lxdType;                // one of the following...
   public String   lxdDriverName;
   public String   lxdName;
   public String   lxdSGName;

   public static final int     UNKNOWN                = 0;
   public static final int     IDE                    = 1;
   public static final int     SCSI                   = 2;
   public static final int     KNOWN_NOT_FIXED        = 3;

   public LinuxDevice(int type, String driverName, String name, String sgName)
    {
      this.lxdType       = type;
      this.lxdDriverName = driverName;
      this.lxdName       = name;
      this.lxdSGName     = sgName;
    }
 }
//---------------------------------- LinuxDevice ----------------------------------
