/*
 * Per-computer volume group summary in public fields, with no link field or methods; numbers start
 * at 0 and strings at null until assigned.
 */
package com.syrerio.itsrm.TStorm.server.guireq;

import java.io.Serializable;

public class RespRUVolGroup implements Serializable
{
    final static long serialVersionUID = 2170491310332284831L; 

    public String  computerName     = null;
    public int   numOfVolumeGroups  = 0;
    public long  totalCapacity      = 0;
    public long  totalFreeSpace     = 0;
    public short osType             = 0;
    public int   numOfDisks         = 0;
    public long  lastProbeTime      = 0;
    public String  tpcServerName    = null;
    public int   tpcServerID        = 0;


}//CL
