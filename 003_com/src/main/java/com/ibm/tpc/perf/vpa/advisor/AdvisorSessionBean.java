/*
 * Exposes the storage planner service as a session bean that hands each call to one of two helpers
 * built on first use: a config mapper, created as an EssConfigMapper, and a LunAdvisor built on
 * that same mapper. The retrieval calls and mapConfig go to the mapper, while advise and
 * acceptAdvice go to the advisor. combinedStoragePlanner runs both steps on one plan, mapping
 * first and then advising. Both close methods drop the helpers, so the next service call builds
 * new ones. The container lifecycle callbacks only log, except ejbRemove, which also clears the
 * mapper.
 */
package com.ibm.tpc.perf.vpa.advisor;

import com.ibm.tpc.gui.planner.StoragePlannerInputs;
import com.ibm.tpc.perf.vpa.data.AccessDeniedException;
import com.ibm.tpc.perf.vpa.data.DeviceCfgDataException;
import com.ibm.tpc.perf.vpa.data.HostAssignmentException;
import com.ibm.tpc.perf.vpa.data.InsufficientSpaceException;
import com.ibm.tpc.perf.vpa.data.MaxSizeTooSmallException;
import com.ibm.tpc.perf.vpa.data.MinSizeTooLargeException;
import com.ibm.tpc.planner.data.PlannerData;
import com.ibm.tpc.planner.storage.ConfigMapper;
import com.ibm.tpc.planner.storage.ConfigRetriever;
import com.ibm.tpc.planner.storage.EssConfigMapper;
import com.ibm.tpc.planner.storage.IStoragePlannerServiceAPI;
import com.ibm.tpc.planner.storage.InvalidParameterException;
import com.ibm.tpc.planner.storage.LunAdvisor;

import java.rmi.RemoteException;
import java.sql.SQLException;
import java.util.Collection;

import javax.ejb.CreateException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

public class AdvisorSessionBean implements SessionBean, IStoragePlannerServiceAPI {
    // data members

    // allow web-server to retrieve the session context from this component
    private SessionContext scSessionCtx;

    // collect data for storage advisor server
    private ConfigRetriever cmMapper;

    // analyze data to provide advise
    private LunAdvisor    laMain;


    // constructor

    public AdvisorSessionBean() {
    }


    // SessionContext methods

    public SessionContext getSessionContext() {
	return scSessionCtx;
    }

    public void setSessionContext(SessionContext scNewCtx) {
	scSessionCtx = scNewCtx;
    }

    public void ejbCreate() throws CreateException {
	System.out.println("AdvisorSessionBean.ejbCreate() called.");
	System.out.print("   EjbObject: ");
	try {
	    // Getting the EJB object can throw, for example when the container does not allow it in
	    // the current lifecycle state; the catch only switches the log text to unknown, so logging
	    // never makes the callback fail.
	    System.out.println(" (" + scSessionCtx.getEJBObject().hashCode() + ")");
	}
	catch (Exception exc) {
	    System.out.println("unknown");
	}
    }

    public void ejbRemove() {
	System.out.println("AdvisorSessionBean.ejbRemove() called.");
	System.out.print("   EjbObject: ");
	try {
	    System.out.println(" (" + scSessionCtx.getEJBObject().hashCode() + ")");
	}
	catch (Exception exc) {
	    System.out.println("unknown");
	}

	// removing session so get rid of any allocated memory    
	cmMapper = null;
    }

    public void ejbActivate() {
	System.out.println("AdvisorSessionBean.ejbActivate() called.");
	System.out.print("   EjbObject: ");
	try {
	    System.out.println(" (" + scSessionCtx.getEJBObject().hashCode() + ")");
	}
	catch (Exception exc) {
	    System.out.println("unknown");
	}
    }

    public void ejbPassivate() {
	System.out.println("AdvisorSessionBean.ejbPassivate() called.");
	System.out.print("   EjbObject: ");
	try {
	    System.out.println(" (" + scSessionCtx.getEJBObject().hashCode() + ")");
	}
	catch (Exception exc) {
	    System.out.println("unknown");
	}
    }


    // utility methods

    public ConfigMapper getMapper() {
	// The first check skips the lock once a mapper exists; the second check, inside the lock,
	// stops a thread that was waiting on the lock from replacing a mapper another thread has just
	// built.
	if (cmMapper == null) {
	    synchronized(this) {
		if (cmMapper == null) {
		    cmMapper =  new EssConfigMapper();
		}
	    }
	}
	return cmMapper;
    }

    public LunAdvisor getAnalyzer() {
	if (laMain == null) {
	    synchronized(this) {
		if (laMain == null) {
		    // Builds the advisor on the bean's current mapper, creating that mapper first if it is
		    // null, so both helpers work on the same configuration object.
		    laMain = new LunAdvisor(getMapper());
		}
	    }
	}
	return laMain;
    }


    // IStoragePlannerServiceAPI methods

    public Collection retrieveHostData(Collection colEssIds)
	throws AccessDeniedException,
	       DeviceCfgDataException,
	       InvalidParameterException {

	System.out.println("AdvisorSessionBean.retrieveHostData() calling ConfigMapper");

	// The cast gives access to the retrieval methods, since getMapper is declared to return a
	// ConfigMapper; the id collection is passed through unchanged, and the mapper's result is
	// returned as is.
	return ((ConfigRetriever)getMapper()).retrieveHostData(colEssIds);
    }

    public Collection retrieveVolumeData(Collection colEssIds)
	throws AccessDeniedException,
	       DeviceCfgDataException,
	       InvalidParameterException {

	System.out.println("AdvisorSessionBean.retrieveVolumeData() calling ConfigMapper");

	return ((ConfigRetriever)getMapper()).retrieveVolumeData(colEssIds);
    }

    public Collection retrieveVolumeList(Collection colVolIds)
	throws AccessDeniedException,
	       DeviceCfgDataException,
	       InvalidParameterException {

	System.out.println("AdvisorSessionBean.retrieveVolumeList() calling ConfigMapper");

	return ((ConfigRetriever)getMapper()).retrieveVolumeList(colVolIds);
    }

    public PlannerData mapConfig(PlannerData plan, StoragePlannerInputs spinputs, int combinedPlanner)
	throws AccessDeniedException,
	       InsufficientSpaceException,
	       MinSizeTooLargeException,
	       MaxSizeTooSmallException,
	       HostAssignmentException,
	       InvalidParameterException,
	       DeviceCfgDataException,
	       SQLException {
	
	System.out.println("AdvisorSessionBean.configMap() calling ConfigMapper");
	 ((EssConfigMapper) getMapper()).mapConfig(plan,spinputs, combinedPlanner);
	 return plan;
    }

    public PlannerData advise(PlannerData plan, StoragePlannerInputs spinputs)
	throws InsufficientSpaceException,
	       MinSizeTooLargeException,
	       MaxSizeTooSmallException,
	       HostAssignmentException,
	       InvalidParameterException {
	
	System.out.println("AdvisorSessionBean.advise() calling LunAdvisor");
	 // As with mapConfig, the caller gets back the plan it passed in, not a new object.
	 getAnalyzer().advise(plan, spinputs);
	 return plan;
    }

    public void acceptAdvice() {
	System.out.println("AdvisorSessionBean.acceptAdvise() calling LunAdvisor");

	// If the helpers were cleared by close since the last advise call, a new advisor is built
	// here, and that advisor has not received the earlier advise call.
	getAnalyzer().acceptAdvice();
    }

    // discards the mapper and analyzer; the user and session ids are not used
    public void close(String userID, int sessionID) {
	System.out.println("AdvisorSessionBean.close() discarding session");

	// After this reset, the next call to getMapper or getAnalyzer builds new helpers, so objects
	// from the earlier planning session are not reused.
	cmMapper = null;
	laMain = null;
    }

    public void close2() {
	System.out.println("AdvisorSessionBean.close() discarding session");

	// Does the same reset as close, for callers that have no user or session id to pass.
	cmMapper = null;
	laMain = null;
    }

    public PlannerData combinedStoragePlanner(PlannerData plan, StoragePlannerInputs spinputs) throws AccessDeniedException,
											      InsufficientSpaceException,
											      MinSizeTooLargeException,
											      MaxSizeTooSmallException,
											      HostAssignmentException,
											      InvalidParameterException,
											      DeviceCfgDataException,
											      SQLException,
											      RemoteException {

	((EssConfigMapper) getMapper()).mapConfig(plan,spinputs, 1); // combined planner = 1
	getAnalyzer().advise(plan, spinputs);
	return plan;
    }
}
