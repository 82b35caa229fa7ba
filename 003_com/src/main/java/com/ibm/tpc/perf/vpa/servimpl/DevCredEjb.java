package com.ibm.tpc.perf.vpa.servimpl;

import com.ibm.tpc.perf.vpa.advisor.DevCredSession;
import com.ibm.tpc.perf.vpa.advisor.DevCredSessionHome;
import com.ibm.tpc.perf.vpa.client.DevCredProxy;
import com.ibm.tpc.perf.vpa.client.DevCredService;
import com.ibm.tpc.perf.vpa.data.DevCredData;

import java.net.UnknownHostException;
import java.util.Collection;
import java.util.Properties;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;

/**
 * This class implements a client-side proxy to the
 * <code>DevCredService</code> through the
 * <code>DevCredSession</code> EJB, using RMI-IIOP as a transport
 * mechanism.
 *
 *
 */
public class DevCredEjb implements DevCredService
{
  /**
   * The internal resource reference name we'll use to find the EJB home for
   * this session
   */
  private static final String EJB_REF_NAME = "ejb/com/ibm/storage/mdm/pm/advisor/DevCredSessionHome";

  /**
   * The properties to use when looking up the EJB home
   */
  private Properties propEnv;

  /**
   * The username for authentication
   */
  private String strUname;

  /**
   * The password for authentication
   */
  private String strPwd;

  /**
   * The EJB home we'll use to create the EJB session
   */
  private DevCredSessionHome dcshHome = null;

  /**
   * The EJB session we're calling
   */
  private DevCredSession dcsSession = null;

  /**
   * Constructor
   */
  public DevCredEjb(Properties props, String strUsername, String strPassword)
      throws java.lang.ClassCastException, javax.naming.NamingException,
      java.rmi.RemoteException, java.rmi.RemoteException,
      javax.ejb.CreateException
  {
    // The session is looked up eagerly, so a wrong JNDI name, host or credentials fail here rather
    // than on the first business call.
    this.propEnv = props;
    this.strUname = strUsername;
    this.strPwd = strPassword;
    getSession();
  }


  /**
   * Stores the <code>DevCredData</code> object in the database.  The devId can
   * be accessed as <code>dcdNew.getDevId()</code> and must not be
   * <code>null</code>.  If the object is already in the database the
   * <code>DevCredData</code> object will be overwritten, otherwise the
   * <code>DevCredData</code> object is added to the database.
   */
  public void createCredentials(DevCredData dcdNew)
    throws java.rmi.RemoteException, javax.ejb.CreateException
  {
    // Any failure on the cached session, including a business exception, leads to one retry on a
    // freshly created session; the first exception is discarded. A CreateException from the retry
    // is not caught and reaches the caller as declared.
    try { getSession().createCredentials(dcdNew); }
    catch (java.lang.Exception exc) {
      // first let's reset the session and try again
      try { refreshSession().createCredentials(dcdNew); }
      catch (java.lang.ClassCastException cce) {
        throw new java.rmi.RemoteException("Error refreshing client session.", cce);
      }
      catch (javax.naming.NamingException ne) {
        throw new java.rmi.RemoteException("Error refreshing client session.", ne);
      }
      catch (java.rmi.RemoteException re) {
        // RemoteException is a subclass of IOException, so it must be caught before the
        // IOException clause.
        throw new java.rmi.RemoteException("Error refreshing client session.", re);
      }
      catch (java.io.IOException ioe) {
        throw new java.rmi.RemoteException("Error refreshing client session.", ioe);
      }
    }
    return;
  }


  /**
   * Modifies the device credentials for the specified device.  The devId can
   * be accessed with <code>dcdNew.getDevId()</code> and must not be null.
   */
  public void modifyCredentials(DevCredData dcdNew)
    throws java.rmi.RemoteException, javax.ejb.FinderException
  {
    // One retry on a refreshed session after any failure. A FinderException from the retry passes
    // through unwrapped.
    try { getSession().modifyCredentials(dcdNew); }
    catch (java.lang.Exception exc) {
      // first let's reset the session and try again
      try { refreshSession().modifyCredentials(dcdNew); }
      catch (java.lang.ClassCastException cce) {
        throw new java.rmi.RemoteException("Error refreshing client session.", cce);
      }
      catch (javax.naming.NamingException ne) {
        throw new java.rmi.RemoteException("Error refreshing client session.", ne);
      }
      catch (java.rmi.RemoteException re) {
        throw new java.rmi.RemoteException("Error refreshing client session.", re);
      }
      catch (javax.ejb.CreateException ce) {
        throw new java.rmi.RemoteException("Error refreshing client session.", ce);
      }
      catch (java.io.IOException ioe) {
        throw new java.rmi.RemoteException("Error refreshing client session.", ioe);
      }
    }
    return;
  }


  /**
   * Deletes the device credentials associated with the input Device ID.
   */
  public void deleteCredentials(String strDevId)
    throws java.rmi.RemoteException, javax.ejb.FinderException,
           javax.ejb.RemoveException
  {
    // One retry on a refreshed session after any failure. Finder and Remove exceptions from the
    // retry reach the caller as declared.
    try { getSession().deleteCredentials(strDevId); }
    catch (java.lang.Exception exc) {
      // first let's reset the session and try again
      try { refreshSession().deleteCredentials(strDevId); }
      catch (java.lang.ClassCastException cce) {
        throw new java.rmi.RemoteException("Error refreshing client session.", cce);
      }
      catch (javax.naming.NamingException ne) {
        throw new java.rmi.RemoteException("Error refreshing client session.", ne);
      }
      catch (java.rmi.RemoteException re) {
        throw new java.rmi.RemoteException("Error refreshing client session.", re);
      }
      catch (javax.ejb.CreateException ce) {
        throw new java.rmi.RemoteException("Error refreshing client session.", ce);
      }
      catch (java.io.IOException ioe) {
        throw new java.rmi.RemoteException("Error refreshing client session.", ioe);
      }
    }
    return;
  }


  /**
   * Returns a <code>DevCredData</code> object corresponding to the input
   * Device ID.
   */
  public DevCredData getCredentials(String strDevId)
    throws java.rmi.RemoteException, javax.ejb.FinderException
  {
    DevCredData dcdRet = null;
    // If the retry also fails with a non-declared error, the caller gets a RemoteException and
    // dcdRet is never assigned.
    try { dcdRet = getSession().getCredentials(strDevId); }
    catch (java.lang.Exception exc) {
      // first let's reset the session and try again
      try { dcdRet = refreshSession().getCredentials(strDevId); }
      catch (java.lang.ClassCastException cce) {
        throw new java.rmi.RemoteException("Error refreshing client session.", cce);
      }
      catch (javax.naming.NamingException ne) {
        throw new java.rmi.RemoteException("Error refreshing client session.", ne);
      }
      catch (java.rmi.RemoteException re) {
        throw new java.rmi.RemoteException("Error refreshing client session.", re);
      }
      catch (javax.ejb.CreateException ce) {
        throw new java.rmi.RemoteException("Error refreshing client session.", ce);
      }
      catch (java.io.IOException ioe) {
        throw new java.rmi.RemoteException("Error refreshing client session.", ioe);
      }
    }
    return dcdRet;
  }


  /**
   * Returns a Collection of DevCredData objects, one per device stored in the
   * database.
   */
  public Collection getAllCredentials()
    throws java.rmi.RemoteException, javax.ejb.FinderException
  {
    Collection col = null;
    // Same single-retry rule as the other business methods; the collection comes straight from the
    // session bean.
    try { col = getSession().getAllCredentials(); }
    catch (java.lang.Exception exc) {
      // first let's reset the session and try again
      try { col = refreshSession().getAllCredentials(); }
      catch (java.lang.ClassCastException cce) {
        throw new java.rmi.RemoteException("Error refreshing client session.", cce);
      }
      catch (javax.naming.NamingException ne) {
        throw new java.rmi.RemoteException("Error refreshing client session.", ne);
      }
      catch (java.rmi.RemoteException re) {
        throw new java.rmi.RemoteException("Error refreshing client session.", re);
      }
      catch (javax.ejb.CreateException ce) {
        throw new java.rmi.RemoteException("Error refreshing client session.", ce);
      }
      catch (java.io.IOException ioe) {
        throw new java.rmi.RemoteException("Error refreshing client session.", ioe);
      }
    }
    return col;
  }


  /**
   * Validates the input list of Device IDs and returns the associated
   * <code>DevCredData</code> objects.
   * @param astrDevIds  the Device IDs to validate
   * @return            a <code>DevCredData</code> object per Device IDs having
   *                    valid credentials
   */
  public DevCredData[] validateCredentials(String[] astrDevIds)
    throws com.ibm.tpc.planner.storage.InvalidParameterException,
           java.rmi.RemoteException, javax.ejb.FinderException
  {
    DevCredData[] adcdRet = null;
    // InvalidParameterException and FinderException from the retry propagate as declared. Only
    // lookup and transport failures are wrapped.
    try { adcdRet = getSession().validateCredentials(astrDevIds); }
    catch (java.lang.Exception exc) {
      // first let's reset the session and try again
      try { adcdRet = refreshSession().validateCredentials(astrDevIds); }
      catch (java.lang.ClassCastException cce) {
        throw new java.rmi.RemoteException("Error refreshing client session.", cce);
      }
      catch (javax.naming.NamingException ne) {
        throw new java.rmi.RemoteException("Error refreshing client session.", ne);
      }
      catch (java.rmi.RemoteException re) {
        throw new java.rmi.RemoteException("Error refreshing client session.", re);
      }
      catch (javax.ejb.CreateException ce) {
        throw new java.rmi.RemoteException("Error refreshing client session.", ce);
      }
      catch (java.io.IOException ioe) {
        throw new java.rmi.RemoteException("Error refreshing client session.", ioe);
      }
    }
    return adcdRet;
  }


  /**
   * Returns a <code>Session</code> EJB from the home we've created for ourself
   *
   * @return        a <code>Session</code> EJB, if one currently exists.
   *                Otherwise, a new instance is created and returned.
   */
  private synchronized DevCredSession getSession()
      throws java.lang.ClassCastException, javax.naming.NamingException,
      javax.ejb.CreateException, java.rmi.RemoteException
  {
    // The home and session are created lazily, at most once per instance, until refreshSession
    // clears them. Synchronization keeps two threads from creating two sessions.
    if (this.dcsSession == null)
    {
      try
      {
        // The JNDI prefix comes from the environment properties, so the same reference name
        // resolves on different servers.
        final String strResName = DevCredProxy.getFullJndiPrefix(propEnv) + EJB_REF_NAME;
        InitialContext ic = DevCredProxy.getInitialContext(propEnv, strUname, strPwd);
        Object obj = ic.lookup(strResName);
        // narrow is needed for RMI-IIOP stubs; a plain cast can fail on a remote reference.
        dcshHome = (DevCredSessionHome)PortableRemoteObject.narrow(obj, DevCredSessionHome.class);
        dcsSession = dcshHome.create();
      }
      catch (java.lang.ClassCastException cce)
      {
        // Both references are cleared on any failure so the next call starts a full lookup again
        // instead of reusing a half-built state.
        this.dcshHome = null;
        this.dcsSession = null;
        cce.printStackTrace();
        // fillInStackTrace resets the trace to this point after the original trace has already
        // been printed.
        throw (java.lang.ClassCastException)cce.fillInStackTrace();
      }
      catch (javax.naming.NamingException ne)
      {
        this.dcshHome = null;
        this.dcsSession = null;
        ne.printStackTrace();
        throw (javax.naming.NamingException)ne.fillInStackTrace();
      }
      catch (javax.ejb.CreateException ce)
      {
        this.dcshHome = null;
        this.dcsSession = null;
        ce.printStackTrace();
        throw (javax.ejb.CreateException)ce.fillInStackTrace();
      }
      catch (java.rmi.RemoteException re)
      {
        this.dcshHome = null;
        this.dcsSession = null;
        re.printStackTrace();
        throw (java.rmi.RemoteException)re.fillInStackTrace();
      }
      catch (UnknownHostException uhe)
      {
        this.dcshHome = null;
        this.dcsSession = null;
        // UnknownHostException is not declared by this method, so it is reported as a
        // NamingException with the host error as root cause.
        NamingException ne = new NamingException(uhe.getMessage());
        ne.setRootCause(uhe);
        throw ne;
      }
    }
    return this.dcsSession;
  }


  /**
   * Resets our EJB references and then tries again to access the session
   * to see if it works the second time.
   */
  private synchronized DevCredSession refreshSession()
      throws java.lang.ClassCastException, javax.naming.NamingException,
      javax.ejb.CreateException, java.rmi.RemoteException
  {
    // first let's try removing the old session (if any)
    try {
      // Removal of the old session is best effort; a dead server must not block creating a new
      // session.
      if (this.dcsSession != null) this.dcsSession.remove();
    } catch (java.lang.Exception exc) {;} // ignore any failures here

    // Both references are cleared so getSession performs a fresh JNDI lookup and create rather
    // than returning the old session.
    this.dcshHome = null;
    this.dcsSession = null;

    // now let's recreate them
    getSession();

    // Non-null here, because getSession either sets the session or throws.
    return this.dcsSession;
  }

}
