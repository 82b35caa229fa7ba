/*
 * Holds one storage subsystem's identity, probe times and capacity figures as public fields that
 * callers fill and read directly, and is Serializable so it can be passed whole. getName returns
 * displayName through Util.getTranslatedName and adds entry and exit trace records only when
 * TraceLogger.enableTrace is set. setName stores the raw value, so translation happens on each
 * read rather than when the name is stored.
 */
package com.syrerio.itsrm.TStorm.common;

import com.syrerio.itsrm.TStorm.server.guireq.RespFSspace;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.logging.TraceLogger;

import java.io.Serializable;
import java.sql.Timestamp;

public class RUSubsystemBean
   implements Serializable
{

   /**
    * A fixed serialVersionUID lets serialized instances be read by other builds of this class as
    * long as the field layout stays compatible.
    */
   public static final long serialVersionUID = -5396681975069356176L;

   public String    creator;
   public short     osType             = 25;
   public int       tpcServerID        = 0;
   public String    tpcServerName      = null;
   public String    tpcSubsystemID;
   public String    displayName;
   /**
    * Both probe times start as a Timestamp one millisecond before the epoch rather than null, so a
    * reader gets a non-null value until a setter replaces it.
    */
   public Timestamp ruProbeTime        = new Timestamp(-1);
   public Timestamp entityProbeTime    = new Timestamp(-1);

   public String    latest;

   public long      diskCapacity       = 0;

   public long      diskUnallocSpace   = 0;
   public short     nSubsystems        = 0;
   public short     nDisks             = 0;
   public int       nLuns              = 0;
   public long      lunCapacity        = 0;
   public long      usableLunCapacity  = 0;

   public long      datamgrVisibleLunCapacity     = 0;
   public long      datamgrNotVisibleLunCapacity  = 0;

   public long      overhead                      = 0;
   public long      total_overhead                = 0;
   public long      redundancyOverhead            = 0;
   public long      capacityOverhead              = 0;
   public long      formattedCapacity             = 0;
   public long      formattedSpaceNoVols          = 0;
   public long      undefCapDGArraysite           = 0;
   public long      cache                         = 0;

   public String    manufacturerName;
   public String    modelName;
   public String    serialNumber;
   public String    firmwareRev;

   public long      ssAssignedLunCapacity         = 0;    
   public long      ssUnAssignedLunCapacity       = 0;    

   public long      lunCapacityZOS                = 0;

   public long      freshCopyTargetCapacity       = 0;

   public long      ssTotalFormattedFreeSpace     = 0;

   public long      openSystemLunCapacity         = 0;

   /**
    * Unlike the other capacity fields this one is a double, so any sum that mixes it with them is
    * done in floating point.
    */
   public double    physicalDiskCapacity          = 0;

   public long      backendLunCapacity            = 0;

   public String getName()
   {
      if (TraceLogger.enableTrace)
      {
         String msg = "";
         TraceLogger.entry(RespFSspace.class.getName(), "getName", msg);
      }

      // The translated name is kept in a local so the same value is both traced on exit and
      // returned.
      String traceResult = Util.getTranslatedName(displayName);

      if (TraceLogger.enableTrace)
      {
         TraceLogger.exit(RespFSspace.class.getName(), "getName", traceResult);
      }

      return traceResult;
   }

   public void setName(String name)
   {
      displayName = name;
   }

   /**
    *  get entityProbeTime
    */
   public Timestamp getEntityProbeTime()
   {
      return entityProbeTime;
   }

   /**
    * set entityProbeTime
    */
   public void setEntityProbeTime(Timestamp entityProbeTime)
   {
      this.entityProbeTime = entityProbeTime;
   }

}
