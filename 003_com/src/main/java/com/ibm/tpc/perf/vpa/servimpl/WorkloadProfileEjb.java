package com.ibm.tpc.perf.vpa.servimpl;

import com.ibm.tpc.perf.vpa.client.WorkloadProfileProxy;
import com.ibm.tpc.perf.vpa.client.WorkloadProfileService;
import com.ibm.tpc.perf.PerfActivityTime;
import com.ibm.tpc.perf.vpa.data.WorkloadAnalysis;
import com.ibm.tpc.perf.vpa.workload.WorkloadProfileSession;
import com.ibm.tpc.perf.vpa.workload.WorkloadProfileSessionHome;
import com.ibm.tpc.planner.data.spec.Planner_WorkloadProfile;
import com.ibm.tpc.planner.storage.InvalidParameterException;

import java.io.IOException;
import java.net.UnknownHostException;
import java.rmi.RemoteException;
import java.sql.SQLException;
import java.util.Collection;
import java.util.Properties;

import javax.ejb.CreateException;
import javax.ejb.FinderException;
import javax.ejb.RemoveException;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;

/**
 * The implementation for the workload profile access via the WorkloadProfile session EJB.
 */
public class WorkloadProfileEjb implements WorkloadProfileService
{


  //
  // Class data
  //

  private static final String EJB_REF_NAME = "ejb/com/ibm/storage/mdm/pm/workload/WorkloadProfileSessionHome";

  private Properties propEnv; // The VPA client environment properties
  private String strUname; // The userid to login with
  private String strPwd; // The password for the specified userid
  private WorkloadProfileSessionHome wpshHome = null; // The reference to the EJB home
  private WorkloadProfileSession wpsSession = null; // The reference to the EJB itself


  //
  // Class construction
  //

  /**
   * Initializes this object for use, referencing the specified WorkloadProfile EJB application and server.
   * 
   * @param props
   *          The VPA client environment properties
   * @param strUsername
   *          The userid to login with
   * @param strPassword
   *          The password for the specified userid
   * @exception ClassCastException
   *                if the returned object cannot be narrowed properly to the home.
   * @exception NamingException
   *                if a naming exception occurs while locating the home.
   * @exception CreateException
   *                if a home.create() fails.
   * @exception RemoteException
   *                if a remote exception occurs during the create() .
   */
  public WorkloadProfileEjb(Properties props, String strUsername, String strPassword) throws ClassCastException,
      NamingException, CreateException, RemoteException
  {
    // The credentials are kept so that a later refreshSession can log in again with the same
    // identity.
    this.propEnv = props;
    this.strUname = strUsername;
    this.strPwd = strPassword;

    // Obtain the EJB session for this and subsequent access
    this.getSession();
  }


  //
  // Manageability interface
  //

  public void createProfile(Planner_WorkloadProfile wpdNew) throws RemoteException, CreateException
  {
    try
    {
      // Any failure, including application errors such as a duplicate profile, triggers exactly
      // one retry with a new session. The retry's own errors propagate unchanged, except lookup
      // failures, which become RemoteException.
      this.getSession().createProfile(wpdNew);
    }
    catch (Exception exc)
    {
      // Refresh the EJB reference, which may resolve the problem, and retry the call
      try
      {
        this.refreshSession().createProfile(wpdNew);
      }
      catch (ClassCastException cce)
      {
        throw new RemoteException("Error refreshing client session.", cce);
      }
      catch (NamingException ne)
      {
        throw new RemoteException("Error refreshing client session.", ne);
      }
      catch (IOException ioe)
      {
        throw new RemoteException("Error refreshing client session.", ioe);
      }
    }
  } // createProfile

  public void modifyProfile(Planner_WorkloadProfile wpdNew) throws RemoteException, FinderException
  {
    try
    {
      // Same single-retry pattern as createProfile; a FinderException from the retry is thrown as
      // is.
      this.getSession().modifyProfile(wpdNew);
    }
    catch (Exception exc)
    {
      // Refresh the EJB reference, which may resolve the problem, and retry the call
      try
      {
        this.refreshSession().modifyProfile(wpdNew);
      }
      catch (ClassCastException cce)
      {
        throw new RemoteException("Error refreshing client session.", cce);
      }
      catch (NamingException ne)
      {
        throw new RemoteException("Error refreshing client session.", ne);
      }
      catch (CreateException ce)
      {
        throw new RemoteException("Error refreshing client session.", ce);
      }
      catch (IOException ioe)
      {
        throw new RemoteException("Error refreshing client session.", ioe);
      }
    }
  } // modifyProfile

  public void deleteProfile(String strName) throws RemoteException, FinderException, RemoveException
  {
    try
    {
      this.getSession().deleteProfile(strName);
    }
    catch (Exception exc)
    {
      // Refresh the EJB reference, which may resolve the problem, and retry the call
      try
      {
        this.refreshSession().deleteProfile(strName);
      }
      catch (ClassCastException cce)
      {
        throw new RemoteException("Error refreshing client session.", cce);
      }
      catch (NamingException ne)
      {
        throw new RemoteException("Error refreshing client session.", ne);
      }
      catch (CreateException ce)
      {
        throw new RemoteException("Error refreshing client session.", ce);
      }
      catch (IOException ioe)
      {
        throw new RemoteException("Error refreshing client session.", ioe);
      }
    }
  }

  public Planner_WorkloadProfile getProfile(String strName) throws RemoteException, FinderException
  {
    Planner_WorkloadProfile wpd = null;

    // Obtain a reference to the specified workload profile
    try
    {
      // A profile that does not exist fails twice, once per session, before FinderException
      // reaches the caller.
      wpd = this.getSession().getProfile(strName);
    }
    catch (Exception exc)
    {
      // Refresh the EJB reference, which may resolve the problem, and retry the call
      try
      {
        wpd = this.refreshSession().getProfile(strName);
      }
      catch (ClassCastException cce)
      {
        throw new RemoteException("Error refreshing client session.", cce);
      }
      catch (NamingException ne)
      {
        throw new RemoteException("Error refreshing client session.", ne);
      }
      catch (CreateException ce)
      {
        throw new RemoteException("Error refreshing client session.", ce);
      }
      catch (IOException ioe)
      {
        throw new RemoteException("Error refreshing client session.", ioe);
      }
    }

    return wpd;
  } // getProfile

  public Collection getAllProfiles() throws RemoteException, FinderException
  {
    Collection col = null;

    // Obtain a collection of all of the workload profiles
    try
    {
      col = this.getSession().getAllProfiles();
    }
    catch (Exception exc)
    {
      // Refresh the EJB reference, which may resolve the problem, and retry the call
      try
      {
        col = this.refreshSession().getAllProfiles();
      }
      catch (ClassCastException cce)
      {
        throw new RemoteException("Error refreshing client session.", cce);
      }
      catch (NamingException ne)
      {
        throw new RemoteException("Error refreshing client session.", ne);
      }
      catch (CreateException ce)
      {
        throw new RemoteException("Error refreshing client session.", ce);
      }
      catch (IOException ioe)
      {
        throw new RemoteException("Error refreshing client session.", ioe);
      }
    }

    return col;
  } // getAllProfiles


  //
  // Workload Profile Service interface
  //

  public WorkloadAnalysis analyzeWorkload(Collection colVolNodes,
                                          PerfActivityTime patPeak) throws InvalidParameterException, RemoteException, SQLException
  {
    WorkloadAnalysis waRet = null;

    // Analyze the workload of the specified volumes
    try
    {
      // The whole analysis is rerun on the new session, so a slow or failing analysis costs twice;
      // errors from the retry propagate as thrown.
      waRet = this.getSession().analyzeWorkload(colVolNodes, patPeak);
    }
    catch (Exception exc)
    {
      // Refresh the EJB reference and retry the workload analysis
      try
      {
        waRet = this.refreshSession().analyzeWorkload(colVolNodes, patPeak);
      }
      catch (ClassCastException cce)
      {
        throw new RemoteException("Error refreshing client session.", cce);
      }
      catch (NamingException ne)
      {
        throw new RemoteException("Error refreshing client session.", ne);
      }
      catch (CreateException ce)
      {
        throw new RemoteException("Error refreshing client session.", ce);
      }
      catch (IOException ioe)
      {
        throw new RemoteException("Error refreshing client session.", ioe);
      }
    }

    return waRet;
  } // analyzeWorkload


  //
  // Private helper methods
  //

  private synchronized WorkloadProfileSession getSession() throws ClassCastException,
      NamingException, CreateException, RemoteException
  {
    // Look for the WorkloadProfile session
    if (this.wpsSession == null)
    {
      try
      {
        // The JNDI name is the environment-specific prefix followed by the fixed home reference
        // name.
        String strResName = WorkloadProfileProxy.getFullJndiPrefix(this.propEnv)
            + EJB_REF_NAME;
        InitialContext ic = WorkloadProfileProxy
            .getInitialContext(this.propEnv, this.strUname, this.strPwd);
        Object obj = ic.lookup(strResName);
        this.wpshHome = (WorkloadProfileSessionHome) PortableRemoteObject.narrow(obj,
            WorkloadProfileSessionHome.class);
        // The home and session are created together, so a non-null session always has a matching
        // home.
        this.wpsSession = this.wpshHome.create();
      }
      catch (ClassCastException cce)
      {
        // Both references are cleared on every failure so the next call tries the full lookup
        // again instead of using a half-built state.
        this.wpshHome = null;
        this.wpsSession = null;
        cce.printStackTrace();
        // fillInStackTrace replaces the recorded trace with this point; the original trace exists
        // only in the printed output.
        throw (ClassCastException) cce.fillInStackTrace();
      }
      catch (NamingException ne)
      {
        this.wpshHome = null;
        this.wpsSession = null;
        ne.printStackTrace();
        throw (NamingException) ne.fillInStackTrace();
      }
      catch (CreateException ce)
      {
        this.wpshHome = null;
        this.wpsSession = null;
        ce.printStackTrace();
        throw (CreateException) ce.fillInStackTrace();
      }
      catch (RemoteException re)
      {
        this.wpshHome = null;
        this.wpsSession = null;
        re.printStackTrace();
        throw (RemoteException) re.fillInStackTrace();
      }
      catch (UnknownHostException uhe)
      {
        this.wpshHome = null;
        this.wpsSession = null;
        // UnknownHostException is not declared by this method, so it is wrapped as a
        // NamingException with the host error kept as root cause.
        NamingException ne = new NamingException(uhe.getMessage());
        ne.setRootCause(uhe);
        throw ne;
      }
    }

    return this.wpsSession;
  } // getSession

  private synchronized WorkloadProfileSession refreshSession() throws ClassCastException,
      NamingException, CreateException, RemoteException
  {
    // Ensure that the current session is purged
    try
    {
      if (this.wpsSession != null)
      {
        // Removing the old bean is best effort; it usually fails when the server has already
        // dropped the session, and that is ignored.
        this.wpsSession.remove();
      }
    }
    catch (Exception exc)
    {
      // Do nothing - the bean session has bailed, so we need to create a new session
    }
    this.wpshHome = null;
    this.wpsSession = null;

    // Re-obtain the session
    this.getSession();

    return this.wpsSession;
  } // refreshSession

} // class WorkloadProfileEjb
