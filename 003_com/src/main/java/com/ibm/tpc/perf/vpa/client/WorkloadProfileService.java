/*
 * Contract for storing named workload profiles and analysing a set of them over a
 * PerfActivityTime.
 */
package com.ibm.tpc.perf.vpa.client;

import com.ibm.tpc.perf.PerfActivityTime;
import com.ibm.tpc.perf.vpa.data.WorkloadAnalysis;
import com.ibm.tpc.planner.data.spec.Planner_WorkloadProfile;
import com.ibm.tpc.planner.storage.InvalidParameterException;

import java.io.IOException;
import java.rmi.RemoteException;
import java.sql.SQLException;
import java.util.Collection;

import javax.ejb.CreateException;
import javax.ejb.FinderException;
import javax.ejb.RemoveException;

public interface WorkloadProfileService
{
    /**
     * Create and modify take the full profile data.
     */
    public void createProfile( Planner_WorkloadProfile profileData )
        throws RemoteException, CreateException, IOException;

    public void modifyProfile(Planner_WorkloadProfile profileData)
        throws RemoteException, FinderException, IOException;
        
    /**
     * Deletion and lookup address a profile only by its name.
     */
    public void deleteProfile(String profileName)
        throws RemoteException, FinderException, RemoveException, IOException;
        
    public Planner_WorkloadProfile getProfile(String profileName)
        throws RemoteException, FinderException, IOException;

    public Collection getAllProfiles()
        throws RemoteException, FinderException, IOException;
    /**
     * Takes a collection of profile names, not profile objects, together with the time
     * specification for the analysis.
     */
    public WorkloadAnalysis analyzeWorkload( Collection profileNames, PerfActivityTime timeSpec )
        throws InvalidParameterException, RemoteException, SQLException, IOException;

}
