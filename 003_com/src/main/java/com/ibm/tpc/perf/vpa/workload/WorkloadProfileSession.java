package com.ibm.tpc.perf.vpa.workload;

import com.ibm.tpc.perf.vpa.client.WorkloadProfileService;
import com.ibm.tpc.perf.PerfActivityTime;
import com.ibm.tpc.perf.vpa.data.WorkloadAnalysis;
import com.ibm.tpc.planner.data.spec.Planner_WorkloadProfile;
import com.ibm.tpc.planner.storage.InvalidParameterException;

import java.io.IOException;
import java.rmi.RemoteException;
import java.sql.SQLException;
import java.util.Collection;

import javax.ejb.CreateException;
import javax.ejb.EJBObject;
import javax.ejb.FinderException;
import javax.ejb.RemoveException;

/**
 * Remote interface for accessing workload profiles from the EJB store.
 * 
 */
public interface WorkloadProfileSession 
	extends EJBObject, WorkloadProfileService
{
    /**
     * Persists a new client profile to the EJB store.
     * 
     * @param profile  the <code>Planner_WorkloadProfile</code> to be written
     * 
     * @throws CreateException if the profile cannot be created
     */
    public void createProfile(Planner_WorkloadProfile profile)
        throws RemoteException, CreateException, IOException;

    /**
     * Updates a client profile that has already been persisted.
     * 
     * @param profile  the <code>Planner_WorkloadProfile</code> to be updated
     * 
     * @throws FinderException if the profile cannot be found
     */
    public void modifyProfile(Planner_WorkloadProfile profile)
        throws RemoteException, FinderException, IOException;

    /**
     * Deletes a persisted client profile object.
     * 
     * @param strName  the name of the profile to be deleted
     * 
     * @throws FinderException if the profile cannot be found
     * @throws RemoveException if the profile cannot be deleted
     */
    public void deleteProfile(String strName)
        throws RemoteException, FinderException, RemoveException, IOException;

    /**
     * Retrieves a persisted client profile object.
     * 
     * @param strName  the name of the profile to retrieve
     * 
     * @return the named profile
     * 
     * @throws FinderException if the profile cannot be found
     */
    public Planner_WorkloadProfile getProfile(String strName)
        throws RemoteException, FinderException, IOException;
    
    /**
     * Retrieves all persisted client profile objects.
     * 
     * @return a collection of the profiles registered in the EJB store
     * 
     * @throws FinderException if the profiles cannot be looked up
     */
    public Collection getAllProfiles()
        throws RemoteException, FinderException, IOException;
    
    /**
     * analyze the workloads
     * 
     * @param colWorkloads the collection of specified workload profiles
     * @param patActivity the activity time
     * @return the analysis of the workloads
     * 
     * @throws InvalidParameterException
     * @throws RemoteException
     * @throws SQLException
     * @throws IOException
     */
    public WorkloadAnalysis analyzeWorkload(Collection colWorkloads,
                                            PerfActivityTime patActivity)
        throws InvalidParameterException, RemoteException, SQLException, IOException;
    
    /**
     * Predefines a set of profiles.
     * 
     * @throws Exception
     */
    public void predefineProfiles()
        throws RemoteException, Exception;
}
