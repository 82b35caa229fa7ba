package com.ibm.tpc.planner.api;

import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.gui.planner.IntegratedPlannerInvoker;
import com.ibm.tpc.gui.planner.StoragePlannerInputs;
import com.ibm.tpc.perf.ServiceCreationException;
import com.ibm.tpc.perf.vpa.data.AccessDeniedException;
import com.ibm.tpc.perf.vpa.data.DeviceCfgDataException;
import com.ibm.tpc.perf.vpa.data.HostAssignmentException;
import com.ibm.tpc.perf.vpa.data.InsufficientSpaceException;
import com.ibm.tpc.perf.vpa.data.MaxSizeTooSmallException;
import com.ibm.tpc.perf.vpa.data.MinSizeTooLargeException;
import com.ibm.tpc.planner.data.PlannerData;
import com.ibm.tpc.planner.host.HostPlannerServiceAPI;
import com.ibm.tpc.planner.security.SecurityPlannerServiceAPI;
import com.ibm.tpc.planner.storage.IStoragePlannerServiceAPI;
import com.ibm.tpc.planner.storage.InvalidParameterException;
import com.ibm.tpc.planner.storage.StoragePlannerServiceAPI;
import com.ibm.tpc.planner.storage.old.AdvisorProxy;
import com.ibm.tpc.planner.storage.resiliency.exception.ResiliencyPlannerException;
import com.ibm.tpc.smac.common.SMACPlanInvoker;
import com.ibm.tpc.smac.util.SmacScheduleHelper;
import com.syrerio.sanmgmt.middleware.data.Status;
import com.syrerio.sanmgmt.middleware.data.TPCRoleChecker;
import com.syrerio.sanmgmt.middleware.interfaces.IService;

import java.rmi.RemoteException;
import java.sql.SQLException;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Wrapper class for planner service APIs
 */
public class PlannerServiceAPI implements IService,IPlannerService {
  
  /**
   * The class object is loaded by name once and cached in a static field, so later reads reuse it;
   * if the name cannot be resolved, class initialisation fails with NoClassDefFoundError.
   */
  public static String className =((PlannerServiceAPI.plannerServiceAPIClass == null) ? (PlannerServiceAPI.plannerServiceAPIClass = loadClass("com.ibm.tpc.planner.api.PlannerServiceAPI")) : PlannerServiceAPI.plannerServiceAPIClass).getName();

  
  /**
   * Service status variable.
   */
  public Status status = new Status(5, 6);
  
  private static final String TSNM_VERSION_CONSTANT = "3.3.1.81";
  
  
  /**
   * Don't perform any cleanup. 
   */
  public boolean saveState() {
    // Returning false reports that no state was saved.
    return false;
  }
  
  /**********************************************************************/
  // Planner Service APIs
  /**********************************************************************/

  /**
   * Security Planner Service Calls
   */

  public PlannerData adviseZoning(
    PlannerData pdata) throws TPCServerException, TPCRemoteException, DeviceCfgDataException, InvalidParameterException  {
	// A new security planner is built on every call, so nothing is kept between zoning requests.
	SecurityPlannerServiceAPI sp = new SecurityPlannerServiceAPI();
    return sp.adviseZoning(pdata);
  }
  
  
  /**********************************************************************/
  // Host Planner Service APIs
  /**********************************************************************/

   public PlannerData adviseHostPlan(
    PlannerData pdata, StoragePlannerInputs spinputs) throws TPCRemoteException, TPCServerException, InvalidParameterException, DeviceCfgDataException, PlannerException {
	// The host planner fills in the given PlannerData, and that same object is returned rather
	// than a new one.
	try (HostPlannerServiceAPI hp = new HostPlannerServiceAPI()) {
		hp.adviseHostPlan(pdata, spinputs);
	}
    return pdata;
  }

  /** Host planning without the checks of the storage inputs. */
  public PlannerData adviseHostPlanBypassChecks(PlannerData pdata)
      throws TPCRemoteException, TPCServerException, InvalidParameterException, DeviceCfgDataException, PlannerException {
	try (HostPlannerServiceAPI hp = new HostPlannerServiceAPI()) {
		return hp.adviseHostPlanBypassChecks(pdata);
	}
  }

  /** Storage, host and zoning advice for the plan, by the SAN planner orchestrator. */
  public PlannerData integratedSANAdvise(PlannerData inputData, StoragePlannerInputs storagePlanInputs)
	throws AccessDeniedException, InsufficientSpaceException, MinSizeTooLargeException,
	MaxSizeTooSmallException, HostAssignmentException, PlannerConfigException, InvalidParameterException,
	DeviceCfgDataException, SQLException, RemoteException, TPCRemoteException, TPCServerException, ResiliencyPlannerException, PlannerException {
	return new SanPlannerOrchestrator().integratedSANAdvise(inputData, storagePlanInputs);
  }

  /** The advice of integratedSANAdvise for the invoker's plan and storage inputs, kept in the invoker. */
  public IntegratedPlannerInvoker integratedPlanningAdvice(IntegratedPlannerInvoker planInput)
	throws AccessDeniedException, InsufficientSpaceException, MinSizeTooLargeException,
	MaxSizeTooSmallException, HostAssignmentException, PlannerConfigException, InvalidParameterException,
	DeviceCfgDataException, SQLException, RemoteException, TPCRemoteException, TPCServerException, ResiliencyPlannerException, PlannerException {
	PlannerData plan = planInput.advise != null ? planInput.advise : new PlannerData();
	planInput.advise = integratedSANAdvise(plan, planInput.storage);
	planInput.hasAdvise = true;
	return planInput;
  }

  /**
   * Stores the plan's schedule (name, description, creator) as a disabled planner schedule, as the
   * provisioning plans are stored; the id it gets is set in the invoker. The planner inputs
   * themselves are not stored with it (nothing calls this yet).
   */
  public PlanStatus schedulePlan(IntegratedPlannerInvoker planInput) throws TPCRemoteException, PlannerException {
	SMACPlanInvoker plan = new SMACPlanInvoker();
	plan.setName(planInput.getName());
	plan.setDescription(planInput.getDescription());
	plan.creator = planInput.creator;
	plan = SmacScheduleHelper.getSmacScheduleHelper().schedulePlan(plan);
	planInput.ID = plan.ID;
	return new PlanStatus(plan.getName(), plan.ID);
  }

  public PlanStatus retrievePlanStatus(int plannerScheduleID) throws TPCRemoteException, PlannerException {
	return SmacScheduleHelper.getSmacScheduleHelper().retrievePlanStatus(plannerScheduleID);
  }
  
  public String getDescription() {
	    return "Planner (Host, Storage, Security ";
	  }

  public String getName() {
    return SERVICE_NAME;
  }

  public String getStats(){
    return "OK";
  }
  
  public Status getStatus() {
    return status;
  }
  
  public String getVersion() {
	    return TSNM_VERSION_CONSTANT;
	  }
  
  public boolean remove() {
    return false; // don't start/remove from tpc
  }

  public boolean restore() {
    return false; // don't start/restore from tpc
  }

  public boolean shutdown() {
    // Two run statuses are set in a row, so observers see the first value briefly and the second
    // one after the call.
    status.setRunStatus(11);
    status.setRunStatus(10);
    return true;
  }

  public boolean startup() {
    final String methodName = "startup";
    // The last value set here, 8, is the status that acceptAdvice checks before it forwards
    // anything.
    status.setRunStatus(9);
    status.setRunStatus(8);
    return true;
  }
  
  public Hashtable getRoleMap() {
		// we return a map with each service needing a mapping
		Hashtable roleMap = new Hashtable();
		// Only the key "Planner " (with its trailing space) is mapped, and it requires the
		// TPC_ADMIN role.
		roleMap.put("Planner ", new Integer(TPCRoleChecker.TPC_ADMIN));
		return roleMap;
	}
	
	/**
	 * Both maps are returned empty, so this method adds no role or license entries.
	 */
	public Hashtable[] getRoleAndLicenseMaps() {
		// get the default role map Hashtable
		Hashtable roleMap = new Hashtable();
		// get the default license map Hashtable
		Hashtable licenseMap = new Hashtable();
		return new Hashtable[] { roleMap, licenseMap };
	}

	public String getLocalizedName(Locale locale) {
		// The resource bundle class is resolved once and cached in serviceMessagesClass; the
		// lookup follows the standard ResourceBundle locale fallback.
		ResourceBundle rb = ResourceBundle.getBundle(( (serviceMessagesClass == null) ? (serviceMessagesClass = loadClass("com.ibm.tpc.resources.ServiceMessages")) : serviceMessagesClass).getName(), locale);
		return rb.getString("PlannerService_Name");
	}

	/**
	 * This shares the cached bundle class with getLocalizedName and reads only the description
	 * key.
	 */
	public String getLocalizedDescription(Locale locale) {
		ResourceBundle rb = ResourceBundle.getBundle(( (serviceMessagesClass == null) ? (serviceMessagesClass = loadClass("com.ibm.tpc.resources.ServiceMessages")) : serviceMessagesClass).getName(), locale);
		return rb.getString("PlannerService_Description");
	}

	/**
	 * This always returns null, so callers must handle a null collection whatever IDs they pass.
	 */
	public Collection retrieveHostData(Collection colEssIds) 
		throws AccessDeniedException, DeviceCfgDataException, InvalidParameterException, RemoteException {
		return null;
	}

	public Collection retrieveVolumeData(Collection colEssIds) 
		throws AccessDeniedException, DeviceCfgDataException, InvalidParameterException, RemoteException {
		return null;
	}

	public Collection retrieveVolumeList(Collection colVolIds) 
		throws AccessDeniedException, DeviceCfgDataException, InvalidParameterException, RemoteException {
		return null;	
	}
        

//============================================================================================
	private void getAdvisorService() throws TPCServerException {
	    // The proxy is fetched lazily and only while the field is still null; any exception from
	    // getInstance is swallowed, so the field can remain null.
	    if (advisorService == null) {
	      try {
	        advisorService = AdvisorProxy.getInstance();
	      } catch (ServiceCreationException sce) {
	      } catch (Exception e) {
	      }
	    }
	  }
	
	
	 /**
     * Plan storage, zone switches and map gthe storage for a set of requests
     * @param pdata -  PlannerData object
     * @param spinputs -  StoragePlannerInputs object
     */
	public PlannerData combinedStoragePlanner(PlannerData pdata,StoragePlannerInputs spinputs)
							   throws  AccessDeniedException,
									   InsufficientSpaceException,
									   MinSizeTooLargeException,
									   MaxSizeTooSmallException,
									   HostAssignmentException,
									   InvalidParameterException,
									   DeviceCfgDataException,
									   SQLException,
									   RemoteException, PlannerException {
		// A fresh storage planner is made on each call with all three constructor arguments null;
		// it works on pdata in place, and pdata itself is returned.
		StoragePlannerServiceAPI sp = new StoragePlannerServiceAPI();

		sp.combinedStoragePlanner(pdata,spinputs);
	    return pdata;
	}

	/**
     * Map an existing configuration including zoning and masking - step2 of the planner.
     * @param pdata -  PlannerData object
     * @param spinputs -  StoragePlannerInputs object
     */
	public PlannerData mapConfig(PlannerData pdata,StoragePlannerInputs spinputs,int combinedPlanner)
	  throws AccessDeniedException,
			 InsufficientSpaceException,
			 MinSizeTooLargeException,
			 MaxSizeTooSmallException,
			 HostAssignmentException,
			 InvalidParameterException,
			 DeviceCfgDataException,
			 SQLException,
			 RemoteException, PlannerException {
		// As in combinedStoragePlanner, pdata is changed in place and returned, and
		// combinedPlanner is passed through unchanged.
		StoragePlannerServiceAPI sp = new StoragePlannerServiceAPI();	
	  sp.mapConfig(pdata,spinputs,combinedPlanner);
	  return  pdata;
	}
	
	
	 /**
	   * Used by Storage Planner to indicate that the user has not rejected the 
	   * storage allocation recommendations.
	   *
	   * @exception RemoteException - if invocation of remote method fails
	  */
	  public void acceptAdvice() throws RemoteException {
		  // only forwarded while the service is started
		  if (status.getRunStatus() == 8) {
			    // The proxy is obtained only on the first accepted call, which makes acceptAdvice
			    // the sole place that fills advisorService.
			    getAdvisorService();
			    if (advisorService == null) {
			      throw new RemoteException("Advisor service is not available");
			    }
			    advisorService.acceptAdvice();
		  }
	  }
	  
	  /**
	   * This field is set lazily by getAdvisorService and is never reset afterwards.
	   */
	  private IStoragePlannerServiceAPI advisorService = null;

	  public void close(String userID, int sessionID) 
	        throws RemoteException 
	   {
	  
	   }
	 
	  public void close2() 
	        throws RemoteException 
	   {
	  
	   }
	 
	  

    static Class plannerServiceAPIClass;
    static Class serviceMessagesClass;  
    
    static Class loadClass(String name) {
        try {
            // A missing class is rethrown as an Error, so callers of loadClass never get a checked
            // exception.
            return Class.forName(name); // $JL-EXC$
        }
        catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage()); // $JL-EXC$
        }
    }

}
