package com.syrerio.itsrm.pm.common;

import com.ibm.tpc.perf.PerfActivityTime;
import com.ibm.tpc.planner.data.spec.Planner_WorkloadProfile;

import java.io.Serializable;
import java.util.Collection;

/**
 * Request to handle a workload profile, by data and name, together with its nodes, volumes and
 * peak time.
 */
public class WorkloadProfileServiceReq implements Serializable
{
   static final long serialVersionUID = -4902289334777932958L;

   public Planner_WorkloadProfile workloadProfileData;
   public String						 workloadProfileName;
   public Collection   				 advisorNodes;
   public Collection   				 volumeIDs;
   public PerfActivityTime       peakTime;

   //
   // Note, this class contains only public variables and public methods.
   // This needs to be a Java Bean.  And don't forget the no-args constructor!
   //
}
