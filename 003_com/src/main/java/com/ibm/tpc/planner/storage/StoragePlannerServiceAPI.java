/*
 * Routes storage planner requests to one VolumeAdvisor per service object, created lazily on first
 * use and reused for mapping, advising and advice acceptance. Host and volume retrieval skip that
 * advisor and use a fresh EssConfigMapper per call. combinedStoragePlanner chains the two advisor
 * steps, mapping first and advising second, on the same plan. The StoragePlannerInputs overloads
 * ignore their inputs, so every request reaches the same cached advisor.
 */
package com.ibm.tpc.planner.storage;

import com.ibm.tpc.gui.planner.StoragePlannerInputs;
import com.ibm.tpc.perf.vpa.data.AccessDeniedException;
import com.ibm.tpc.perf.vpa.data.DeviceCfgDataException;
import com.ibm.tpc.perf.vpa.data.HostAssignmentException;
import com.ibm.tpc.perf.vpa.data.InsufficientSpaceException;
import com.ibm.tpc.perf.vpa.data.MaxSizeTooSmallException;
import com.ibm.tpc.perf.vpa.data.MinSizeTooLargeException;
import com.ibm.tpc.planner.api.PlannerException;
import com.ibm.tpc.planner.data.PlannerData;
import com.ibm.tpc.planner.storage.volume.VolumeAdvisor;

import java.rmi.RemoteException;
import java.sql.SQLException;
import java.util.Collection;

public class StoragePlannerServiceAPI implements IStoragePlannerServiceAPI
{

  //
  // volume mapping or volume advising request
  //
  private VolumeAdvisor cmCache = null;
  // space-only volume mapper
  private SpaceOnlyConfigMapper cmCacheSpaceOnly;
  
  // space-only analyzer
  private LunAdvisor laAnalyzerSpaceOnly;
  
  // Lazily creates the shared VolumeAdvisor.
  public synchronized VolumeAdvisor getMapper()
  {
    if (this.cmCache == null)
    {
      this.cmCache = new VolumeAdvisor();
    }

    return this.cmCache;
  }
  
  /**
   * Fills the same cmCache field as getMapper, so whichever runs first creates the advisor and
   * both return that one instance; synchronizing on this object stops two threads from each
   * creating their own.
   */
  public synchronized VolumeAdvisor getAnalyzer()
  {
    if (this.cmCache == null)
    {
      this.cmCache = new VolumeAdvisor();
    }

    return this.cmCache;
  }
  
  public synchronized VolumeAdvisor getMapper(StoragePlannerInputs spinputs)
  {
	  // The inputs are ignored, so space-only and other requests share one advisor.
	  return getMapper();
  }
   
  public synchronized VolumeAdvisor getAnalyzer(StoragePlannerInputs spinputs)
  {
	  // Returns the same instance getAnalyzer() would, since both accessors share cmCache.
	  return getMapper();
  }

  public StoragePlannerServiceAPI()
  {
  }

  //
  // no-op
  //
  public void close2()
  {
  }

  //
  // no-op
  //
  public void close( String iuserID, int isessionID )
  {
  }

  //
  // advice acceptance
  //
  public void acceptAdvice()
  {
	  // Acts on the same advisor instance that advise and mapConfig use, creating it if neither
	  // has run yet.
	  getAnalyzer().acceptAdvice();
  }
  
  public Collection retrieveHostData( Collection colEssIds )
  throws AccessDeniedException,
         DeviceCfgDataException,
         InvalidParameterException
         
  {
    // A new mapper per call keeps these retrieval methods apart from the cached advisor.
    EssConfigMapper cm = new EssConfigMapper();
    return cm.retrieveHostData(colEssIds);  
  }

  public Collection retrieveVolumeData( Collection colEssIds )
  throws AccessDeniedException,
         DeviceCfgDataException,
         InvalidParameterException
         
  {
    EssConfigMapper cm = new EssConfigMapper();
    return cm.retrieveVolumeData(colEssIds);  
  }

  public Collection retrieveVolumeList( Collection colVolIds )
  throws AccessDeniedException,
         DeviceCfgDataException,
         InvalidParameterException
         
  {
    EssConfigMapper cm = new EssConfigMapper();
    return cm.retrieveVolumeList(colVolIds);  
  }

  public PlannerData mapConfig( PlannerData plan,
                                StoragePlannerInputs spinputs,
                                int combinedPlanner )
  throws AccessDeniedException,
         InsufficientSpaceException,
         MinSizeTooLargeException,
         MaxSizeTooSmallException,
         HostAssignmentException,
         InvalidParameterException,
         DeviceCfgDataException,
         SQLException,
         PlannerException
  {
	  // The advisor is chosen before the mapping call, so the first mapConfig call also creates
	  // it.
	  return getMapper(spinputs).mapConfig(plan, spinputs, combinedPlanner);
  }
  
  public PlannerData combinedStoragePlanner( PlannerData plan,
                                             StoragePlannerInputs spinputs )
  throws AccessDeniedException,
         InsufficientSpaceException,
         MinSizeTooLargeException,
         MaxSizeTooSmallException,
         HostAssignmentException,
         InvalidParameterException,
         DeviceCfgDataException,
         SQLException,
         RemoteException,
         PlannerException
         
  {
    // The returned plan is discarded; the combinedPlanner flag is passed as 1, and advise then
    // receives the same plan object, so mapping always runs before advising.
    mapConfig(plan, spinputs, 1);
    return advise(plan, spinputs);                                        
  }
  
 
  public PlannerData advise( PlannerData plan,
                             StoragePlannerInputs spinputs
                           )
  throws InsufficientSpaceException,
         MinSizeTooLargeException,
         MaxSizeTooSmallException,
         HostAssignmentException,
         InvalidParameterException,
         PlannerException

  {
	  return getAnalyzer(spinputs).advise(plan, spinputs);
  }
}
