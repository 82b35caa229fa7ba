/*
 * Exposes the workload profile operations of WorkloadProfileService over SOAP RPC rather than
 * through a direct remote object. Each public operation encodes its arguments to strings with
 * PerfMgrProxy.encodeObject and hands the operation name plus those strings to invokeRemoteMethod,
 * which sends them through one shared Call bound to a single facade method. The reply string is
 * decoded back into an object; a decoded Exception is rethrown, and any other result is checked
 * against the type the caller expects. Each operation then rethrows the checked exceptions its
 * interface declares, lets runtime exceptions through, and wraps anything else in RemoteException.
 */
package com.ibm.tpc.perf.vpa.servimpl;

import com.ibm.storage.mdm.dm.soap.IBMSOAPTransport;
import com.ibm.tpc.perf.vpa.client.PerfMgrProxy;
import com.ibm.tpc.perf.vpa.client.WorkloadProfileProxy;
import com.ibm.tpc.perf.vpa.client.WorkloadProfileService;
import com.ibm.tpc.perf.PerfActivityTime;
import com.ibm.tpc.perf.vpa.data.WorkloadAnalysis;
import com.ibm.tpc.planner.data.spec.Planner_WorkloadProfile;
import com.ibm.tpc.planner.storage.InvalidParameterException;

import java.net.MalformedURLException;
import java.net.URL;
import java.rmi.RemoteException;
import java.sql.SQLException;
import java.util.Collection;
import java.util.Properties;
import java.util.Vector;

import javax.ejb.CreateException;
import javax.ejb.DuplicateKeyException;
import javax.ejb.FinderException;
import javax.ejb.RemoveException;

import org.apache.soap.Constants;
import org.apache.soap.Fault;
import org.apache.soap.SOAPException;
import org.apache.soap.rpc.Call;
import org.apache.soap.rpc.Parameter;
import org.apache.soap.rpc.Response;
import org.apache.soap.transport.http.SOAPHTTPConnection;

/** Class which provides SOAP access to the workload profile service.
 *  This class implements the WorkloadProfileService interface so it can be used by many callers like a 
 *  normal RMI class.
 *  However, it only supports serializable objects for all parameters and return value, and will send
 *  the parameters and the return value through the SOAP call with an additional encoding.
 */
public class WorkloadProfileSoap implements WorkloadProfileService
{
	/**
	 * Every operation goes through this one remote method; the real operation name travels as the
	 * first SOAP parameter, not as the method name.
	 */
	private static final String SOAP_METHOD     = "requestWorkloadProfileService";
    /**
     * Set as the target object URI of the shared Call in the constructor, by way of strTargetUrl.
     */
    private static final String TARGET_URL	    = "http://mdm.storage.ibm.com/pm/StatelessSoapFacade";

    /**
     * Kept only so getServiceUrl can resolve the endpoint on first use, not at construction.
     */
    private Properties propEnv;
    private String     strUname;
    private String     strPwd;
    /**
     * One Call is built here and reused by every operation and every thread, so its parameters are
     * only changed while holding its lock in invokeRemoteMethod.
     */
    private Call       call;

    // Service endpoint, resolved lazily from propEnv.
    private URL urlService; 
    private String strTargetUrl;

    /** Constructor.
     *
     *  @param props -- the properties used to locate the service endpoint
     *  @param strUsername - the username for HTTP basic authentication (may be null)
     *  @param strPassword - the password for HTTP basic authentication (may be null)
     *
     *  @exception MalformedURLException if the service endpoint is not correctly configured
     */
    public WorkloadProfileSoap(Properties props, String strUsername, String strPassword)
           throws MalformedURLException
    {
        propEnv   = props;
        strUname = strUsername;
        strPwd   = strPassword;

        // The endpoint URL is not resolved here; urlService stays null until the first remote
        // call, so a bad endpoint surfaces then and not from this constructor.
        call = new Call();
        urlService = null;
        strTargetUrl = TARGET_URL;

        String protocol = props.getProperty("com.ibm.tpc.perf.vpa.AppServerSoapProto");
        // Only the value "https", ignoring case, selects IBMSOAPTransport; a missing or any other
        // value falls back to plain SOAPHTTPConnection.
        if (protocol != null && protocol.equalsIgnoreCase("https")) {
            IBMSOAPTransport conn = new IBMSOAPTransport();
            // Credentials are set only when both are non-null; a username with a null password
            // sends neither.
            if (strUsername != null && strPassword != null) {
                conn.setUserName(strUsername);
                conn.setPassword(strPassword);				
            }
            conn.setTcpNoDelay(new Boolean(true));
            call.setSOAPTransport(conn);
        } else {
            SOAPHTTPConnection conn = new SOAPHTTPConnection();
            if (strUsername != null && strPassword != null) {
                conn.setUserName(strUsername);
                conn.setPassword(strPassword);				
            }			
            // Get rid of delay in socket write --> read
            conn.setTcpNoDelay(new Boolean(true));

            call.setSOAPTransport(conn);
        }

        // Encoding style, target URI and method name are fixed for the life of the object; only
        // the parameters change per call.
        call.setEncodingStyleURI(Constants.NS_URI_SOAP_ENC);
        call.setTargetObjectURI(strTargetUrl);
        call.setMethodName(SOAP_METHOD);
    }

    // Implementation of WorkloadProfileService interface:

    /** Creates a new Stored profile, by saving the given values.
     *
     *  @exception DuplicateKeyException -- Thrown if the name already exists.
     *  @exception CreateException -- Thrown if the name or other parms are invalid.
     *  @exception RemoteException -- There was a connection problem.
     */
    public void createProfile( Planner_WorkloadProfile wpdNew )
        throws RemoteException, CreateException
    { 
        String[] astrParms = null;
        String strParm1 = null;

        // Encode the input parms:
        try {
            // Encoding failures become IllegalArgumentException, an unchecked type, so they reach
            // the caller without being wrapped in RemoteException.
            strParm1 = PerfMgrProxy.encodeObject(wpdNew, false);
        }
        catch (Exception exc) {
            throw new IllegalArgumentException("Unable to encode parameter "+wpdNew.toString()+" ("+exc.toString()+"}");
        }
        astrParms = new String[] { strParm1 };
        
        // Call the remote method, and handle returned/thrown exceptions:
        try {
             // A null return type is passed because nothing is expected back; a non-null,
             // non-exception reply would be rejected with ClassCastException.
             invokeRemoteMethod("createProfile", astrParms, null);
        }
        catch (DuplicateKeyException dke) {
            throw dke;
        }
        catch (CreateException ce) {
            throw ce;
        }
        catch (RemoteException re) {
            throw re;
        }
        catch (SOAPException se) {
            throw new RemoteException("WorkloadProfileSoap.createProfile() failed.", se);
        }
        catch (RuntimeException rte) {
            throw rte;
        }
        catch (Exception exc) {
            throw new RemoteException("WorkloadProfileSoap.createProfile() failed.", exc);
        }
    }

    /** Modifies a Stored profile to use the given values.
     * 
     *  @param wpdNew Planner_WorkloadProfile containing values to replace existing.
     *  @exception FinderException --  Thrown if the profile does not exist
     *  @exception RemoteException -- There was a connection problem.
     */
    public void modifyProfile( Planner_WorkloadProfile wpdNew )
        throws RemoteException, FinderException
    {
        String[] astrParms = null;
        String strParm1 = null;

        // Encode the input parms:
        try {    
            strParm1 = PerfMgrProxy.encodeObject(wpdNew, false);
        }
        catch (Exception exc) {
            throw new IllegalArgumentException("Unable to encode parameter "+wpdNew.toString()+" ("+exc.toString()+"}");
        }
        astrParms = new String[] { strParm1 };
       
        // Call the remote method, and handle returned/thrown exceptions:
        try {
            // Any FinderException thrown on the server comes back encoded, is decoded and rethrown
            // by invokeRemoteMethod, and is passed on below.
            invokeRemoteMethod("modifyProfile", astrParms, null);
        }
        catch (FinderException fe) {
            throw fe;
        }
        catch (RemoteException re) {
            throw re;
        }
        catch (SOAPException se) {
            throw new RemoteException("WorkloadProfileSoap.modifyProfile() failed.", se);
        }
        catch (RuntimeException rte) {
            throw rte;
        }
        catch (Exception exc) {
            throw new RemoteException("WorkloadProfileSoap.modifyProfile() failed.", exc);
        }
    }

     /** Deletes the Stored profile with the given name.
      *  @param strName -- The profile Name to delete
      *  @exception FinderException -- Thrown if the name does not exist
      *  @exception RemoveException -- Thrown if the profile could not be removed
      *  @exception RemoteException -- There was a connection problem.
      */
    public void deleteProfile( String strName )
        throws RemoteException, FinderException, RemoveException
    {
        String[] astrParms = null;
        String strParm1 = null;

        // Encode the input parms:
        try {    
            strParm1 = PerfMgrProxy.encodeObject(strName, false);
        }
        catch (Exception exc) {
            throw new IllegalArgumentException("Unable to encode parameter "+strName.toString()+" ("+exc.toString()+"}");
        }
        astrParms = new String[] { strParm1 };
        
        // Call the remote method, and handle returned/thrown exceptions:
        try {
            // Both FinderException and RemoveException from the server are rethrown unchanged
            // below; the RemoteException catch after them only sees connection-level failures or
            // remote RemoteExceptions.
            invokeRemoteMethod("deleteProfile", astrParms, null);
        }
        catch (FinderException fe) {
            throw fe;
        }
        catch (RemoveException re) {
            throw re;
        }
        catch (RemoteException re) {
            throw re;
        }
        catch (SOAPException se) {
            throw new RemoteException("WorkloadProfileSoap.deleteProfile() failed.", se);
        }
        catch (RuntimeException rte) {
            throw rte;
        }
        catch (Exception exc) {
            throw new RemoteException("WorkloadProfileSoap.deleteProfile() failed.", exc);
        }
    }

    /** Gets a single existing profile by name.
     *  @param strName -- The Name of the profile
     *  @exception FinderException --  Thrown if the name does not exist
     *  @exception RemoteException -- There was a connection problem.
     */
    public Planner_WorkloadProfile getProfile( String strName )
        throws RemoteException, FinderException
    {
        String[] astrParms = null;
        String strParm1 = null;
        Planner_WorkloadProfile wpd = null;

        // Encode the input parms:
        try {   
        	strParm1 = PerfMgrProxy.encodeObject(strName, false);
        }
        catch (Exception exc) {
            throw new IllegalArgumentException("Unable to encode parameter "+strName.toString()+" ("+exc.toString()+"}");
        }
        astrParms = new String[] { strParm1 };
        
        // Call the remote method, and handle returned/thrown exceptions:
        try {
        	// Because invokeRemoteMethod rejects a null reply when a return type is given, this
        	// cast never yields null; a missing profile has to arrive as an exception.
        	wpd = (Planner_WorkloadProfile) invokeRemoteMethod("getProfile", astrParms, Planner_WorkloadProfile.class);    
        }
        catch (FinderException fe) {
            throw fe;
        }
        catch (RemoteException re) {
            throw re;
        }
        catch (SOAPException se) {
            throw new RemoteException("WorkloadProfileSoap.getProfile() failed.", se);
        }    
        catch (RuntimeException rte) {
            throw rte;
        }
        catch (Exception exc) {
            throw new RemoteException("WorkloadProfileSoap.getProfile() failed.", exc);
        }
        
        return wpd;
    }

     /** Gets a collection of all the saved profiles in the database.  
     *  @exception FinderException -- Thrown if a database error occurred
     *  @exception RemoteException -- Thrown if a problem with distributed com occurred.
     */
    public Collection getAllProfiles()
        throws RemoteException, FinderException
    {
        String[] astrParms = null;
        Collection colRet = null;
        
        // Call the remote method, and handle returned/thrown exceptions:
        try {
            // No arguments are encoded, so the facade receives an empty array, for example
            // strMethodName "getAllProfiles" with astrEncodedParms of length zero.
            astrParms = new String[0];
            // Any Collection implementation is accepted, as the check in invokeRemoteMethod uses
            // isInstance rather than an exact class match.
            colRet = (Collection)invokeRemoteMethod("getAllProfiles", astrParms, Collection.class);
        }
        catch (FinderException fe) {
            throw fe;
        }
        catch (RemoteException re) {
            throw re;
        }
        catch (SOAPException se) {
            throw new RemoteException("WorkloadProfileSoap.getAllProfiles() failed.", se);
        }    
        catch (RuntimeException rte) {
            throw rte;
        }
        catch (Exception exc) {
            throw new RemoteException("WorkloadProfileSoap.getAllProfiles() failed.", exc);
        }
        
        return colRet;
    }

    /** Analyze the given workload.
     *
     *  @param colVolNodes -- collection of VolumeNode representing all vols analyzed
     *  @param patPeak -- PerfActivityTime describing the peak activity, or period for average only
     *  @return the analysis of the given workload
     *  @exception InvalidParameterException if a parameter is rejected by the service
     *  @exception RemoteException if the remote call failed
     *  @exception SQLException if a database error occurred
     */
    public WorkloadAnalysis analyzeWorkload( Collection colVolNodes, PerfActivityTime patPeak )
        throws InvalidParameterException, RemoteException, SQLException
    {
        String[] astrParms = null;
        String strParm1 = null;
        String strParm2 = null;
        WorkloadAnalysis waRet = null;

        // Encode the input parms:
        try {    
            strParm1 = PerfMgrProxy.encodeObject(colVolNodes, false);
            strParm2 = PerfMgrProxy.encodeObject(patPeak, false);
        }
        catch (Exception exc) {
            // strParm1 is still null only when encoding colVolNodes threw, so the message names
            // that argument; otherwise the failure came from encoding patPeak.
            Object objTmp = (strParm1 == null) ? colVolNodes : patPeak;
            throw new IllegalArgumentException("Unable to encode parameter "+objTmp.toString()+" ("+exc.toString()+"}");
        }
        // The order of this array is the order the facade receives them: index 0 is the volume
        // nodes, index 1 the peak time.
        astrParms = new String[] { strParm1, strParm2 };

        // Call the remote method, and handle returned/thrown exceptions:
        try {
            // SQLException and InvalidParameterException raised on the server are decoded and
            // rethrown by invokeRemoteMethod, then passed on unchanged below.
            waRet = (WorkloadAnalysis)invokeRemoteMethod("analyzeWorkload", astrParms, WorkloadAnalysis.class);
        }
        catch (InvalidParameterException ipe) {
            throw ipe;
        }
        catch (RemoteException re) {
            throw re;
        }
        catch (SQLException sqle) {
            throw sqle;
        }    
        catch (SOAPException se) {
            throw new RemoteException("WorkloadProfileSoap.analyzeWorkload() failed.", se);
        }
        catch (RuntimeException rte) {
            throw rte;
        }
        catch (Exception exc) {
            throw new RemoteException("WorkloadProfileSoap.analyzeWorkload() failed.", exc);
        }
        
        return waRet;
    }

    // Private methods:

    private synchronized URL getServiceUrl()
            throws MalformedURLException
    {
        if ( urlService == null )
            urlService = WorkloadProfileProxy.getEndPoint(propEnv);

        return urlService;
    }


    /**
     * Returns the decoded reply, which is null only when clRetType is null, or an instance of
     * clRetType when one is given; remote exceptions are thrown, not returned.
     */
    private Object invokeRemoteMethod(String strMethod, String[] astrParms, Class clRetType)
            throws Exception  // Only Exception and its subclasses are possible.
    {
        Object objRet = null;  // the final return value
        Response resp = null;
        Vector vecParms = null;
        Parameter parm1 = null;
        Parameter parm2 = null;

        // Build the vector of parameters to use in the call:
        vecParms = new Vector();
        // The two parameter names form the wire contract with the facade's single method; renaming
        // them here changes what the server receives.
        parm1 = new Parameter("strMethodName", String.class, strMethod, Constants.NS_URI_SOAP_ENC);
        parm2 = new Parameter("astrEncodedParms", String[].class, astrParms, Constants.NS_URI_SOAP_ENC);
        vecParms.addElement(parm1);
        vecParms.addElement(parm2);
        // setParams and invoke must happen together under the lock, or another thread could
        // replace the parameters of the shared Call between the two steps.
        synchronized (call) {
        call.setParams(vecParms);
	
        // getServiceUrl takes its own lock while the Call lock is held; it is the only nested lock
        // in this class.
        resp = call.invoke(getServiceUrl(), "");
        }

        // A SOAP fault means the request itself failed; its code and text are carried into a
        // SOAPException, which callers wrap in RemoteException.
        if ( resp.generatedFault() )
        {
            Fault fault = resp.getFault();
            throw new SOAPException(fault.getFaultCode(), fault.getFaultString());
        }
        else
        {
            // The facade always answers with one encoded string, the counterpart of the encoding
            // done by each public operation.
            String strResult = (String)resp.getReturnValue().getValue();
            try {
                objRet = PerfMgrProxy.decodeString(strResult);       
            }
            catch (Exception exc) {
                // Thrown as an unchecked exception, so callers pass it through rather than
                // wrapping it in RemoteException.
                throw new IllegalStateException("Unable to decode return object.  ("+exc.toString()+")");
            }

            // Throw any exception that was generated remotely:
            if ( (objRet != null) && (objRet instanceof Exception) ) {
                // Declared checked types such as FinderException reach the caller this way; any
                // other checked type is wrapped by the caller's last catch.
                throw (Exception)objRet;
            }

            // Examine the return object's class for correctness:
            if ( ((objRet == null) && (clRetType != null)) ||
                 ((objRet != null) && (clRetType == null)) ||
                 ((objRet != null) && (! clRetType.isInstance(objRet))) )
            {
                throw new ClassCastException("Invalid return value received from method "+strMethod+": "+
                                             ((objRet == null) ? "null" : objRet.getClass().getName()));
            }
        }
        return objRet;
    }
}
