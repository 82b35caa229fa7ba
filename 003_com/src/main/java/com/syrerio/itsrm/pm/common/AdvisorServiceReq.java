package com.syrerio.itsrm.pm.common;

import com.ibm.tpc.perf.PerfActivityTime;
import com.ibm.tpc.planner.data.spec.Planner_WorkloadProfile;

import java.io.Serializable;
import java.util.Collection;

/**
 * Request carrying the inputs for one advisor call, sent by Java serialization, so the field set
 * is part of the wire format.
 */
public class AdvisorServiceReq implements Serializable
{
   /**
    * Keep this value while fields stay compatible, or serialized requests will fail to read.
    */
   static final long serialVersionUID = 353649248062592451L;

   public int                 sessionID;
   public Collection          essIDs;
   public Collection          volumeIDs;
   public Collection          advisorHosts;
   public boolean             bCurrHostAttach;
   public long                totalStorageMB;
   public long                minimumStorageMB;
   public long                maximumStorageMB;
   public boolean			  bUseLuns;
   public PerfActivityTime    peakTime;
   public Planner_WorkloadProfile workloadProfile;
   public Collection          advisorNodes;
   public long				  seed; 
   
   //
   // Note, this class contains only public variables and public methods.
   // This needs to be a Java Bean.  And don't forget the no-args constructor!
   //
}
