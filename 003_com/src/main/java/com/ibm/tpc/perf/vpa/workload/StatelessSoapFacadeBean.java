/*
 * Runs a method that a caller names as a string on a lazily obtained WorkloadProfileService
 * implementation, and always returns the outcome as one encoded string. Each string parameter is
 * decoded into an object. Its class, with wrappers turned into primitives, forms the signature
 * used to find the method by reflection. Null parameters take their types from a matching public
 * method. The result, or any failure including a bad decode or lookup, is encoded with
 * PerfMgrProxy, so the caller gets an encoded exception rather than a thrown one.
 */
package com.ibm.tpc.perf.vpa.workload;

import com.ibm.tpc.perf.vpa.client.PerfMgrProxy;
import com.ibm.tpc.perf.vpa.client.WorkloadProfileProxy;
import com.ibm.tpc.perf.vpa.client.WorkloadProfileService;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Vector;

import javax.ejb.CreateException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

import org.omg.CORBA.SystemException;
import org.omg.CORBA.UserException;

//
// FILE OVERVIEW...
//
// The StatelessSoapFacadeBean class implements the StatelessSoapFacade 
// session bean.  It decodes the encoded parameters of a request, invokes 
// the named method on the WorkloadProfileService implementation and 
// returns the encoded result or exception.
//
public class StatelessSoapFacadeBean implements SessionBean
{    
    //
    // Private data members
    //
    private SessionContext scSessionCtx;

    /**
     * Cached service instance shared by every request on this bean; getWorkloadService fills it on
     * first use, and passivation or removal clears it.
     */
    private WorkloadProfileService wps = null;


    //
    // getSessionContext() -- Allow the server to access the context.
    //
    public SessionContext getSessionContext() 
    {
        return scSessionCtx;        
    }


    //
    // setSessionContext() -- Allow the server to change the "home address" 
    // for this instance.
    //
    public void setSessionContext( SessionContext scNewCtx )
    {
        scSessionCtx = scNewCtx;
        
        return;
    }


    //
    // ejbCreate() -- Called by the EJB Container when this instance 
    // is created.
    //
    public void ejbCreate() throws CreateException
    {
        return;
    }

    //
    // ejbActivate() -- Automatically invoked by the container when 
    // the bean instance is reactivated to service a client request.
    //
    public void ejbActivate()
    {
        return;
    }


    //
    // ejbPassivate() -- Called by the container before resources associated 
    // with this instance are cleaned up.
    //
    public void ejbPassivate()
    {
        // Dropping the cached service means the next request after activation builds a fresh one
        // through getWorkloadService.
        wps = null;
    }


    //
    // ejbRemove() -- Called by the container just before this instance 
    // is cleaned up.
    //
    public void ejbRemove()
    {
        wps = null;
    }
    

    //
    // Invoke the requested method with the given parameters on the 
    // WorkloadProfileService session bean.
    //
    public String
    requestWorkloadProfileService( String strMethodName, String[] astrEncodedParms )
    {
        // Failures never leave this method as exceptions: the catch below encodes them into
        // strRet.
        System.out.println( "StatelessSoapFacade.requestWorkloadProfileService() entered" );
        String strRet = null;
        Object objRet = null;
        Object[] aobjParms = null;
        Class[] aclsClass = null;
        Method methReq = null;
        
        try
        {
            // A null parameter list is treated as a call to a zero-argument method.
            if ( astrEncodedParms == null )
            {
                astrEncodedParms = new String[ 0 ];
            }
            // Both arrays are filled in place by decodeParms, one slot per encoded parameter.
            aobjParms = new Object[ astrEncodedParms.length ];
            aclsClass = new Class[ astrEncodedParms.length ];
            
            decodeParms( getWorkloadService().getClass(), strMethodName, 
                         astrEncodedParms, aobjParms, aclsClass );
            
            System.out.println( "StatelessSoapFacade.requestWorkloadProfileService() " +
                                "invoking method " + strMethodName );
            // getMethod needs an exact match of public parameter types, so the types built by
            // decodeParms must equal the declared ones.
            methReq = getWorkloadService().
                getClass().getMethod( strMethodName, aclsClass );
            
            objRet = methReq.invoke( getWorkloadService(), aobjParms );
            strRet = PerfMgrProxy.encodeObject( objRet, true );
        }
        catch ( Throwable e )
        {
            // The exception is unwrapped in two steps: first from reflection's
            // InvocationTargetException, then from a RemoteException's detail.
            Throwable thr = e;
            if ( thr instanceof InvocationTargetException )
            {
                thr = ((InvocationTargetException) thr).getTargetException();
            }
            
            Throwable thrTmp = thr;
            if ( thr instanceof RemoteException )
            {
                thrTmp = ((RemoteException) thr).detail;
            }
            
            // A CORBA exception, whether thrown directly or wrapped as a RemoteException's detail,
            // is replaced by a plain RemoteException carrying only its text.
            if ( thrTmp instanceof SystemException )
            {
                thr = new RemoteException( thr.toString() );
            }
            else if ( thrTmp instanceof UserException )
            {
                thr = new RemoteException( thr.toString() );
            }
            
            try
            {
                
                strRet = PerfMgrProxy.encodeObject( thr, true );
            }
            catch ( Exception exc )
            {
                // If the exception itself cannot be encoded, its text is sent in a RemoteException
                // instead. If even that fails, null is returned.
                Throwable thr1 = new RemoteException( thr.toString() );
                try { strRet = PerfMgrProxy.encodeObject( thr1, true ); } catch ( Exception exc2 ) {}
            }
            
            
        }
        
        System.out.println( "StatelessSoapFacade.requestWorkloadProfileService() exiting" );

        return strRet;
    }
    
    
    //
    // decodeParms() -- From the given list of unmarshalled parameters, determine 
    // the signature of the specified method.
    //
    private void 
    decodeParms( Class clsTarget, String strMethodName, String[] astrEncodedParms,
                 Object[] aobjDecodedParms, Class[] aclsDecodedTypes )
    {
        // Set when any parameter decodes to null, since null has no class to put into the
        // signature.
        boolean bNulls = false;
        
        for (  int i = 0; i < astrEncodedParms.length; i++ )
        {
            try
            {
                // Any decode failure becomes an IllegalArgumentException naming the 1-based
                // position; the caller encodes it like any other error.
                aobjDecodedParms[i] = PerfMgrProxy.decodeString( astrEncodedParms[i] );
                
                if ( aobjDecodedParms[i] == null )
                {
                    aclsDecodedTypes[i] = null;
                    bNulls = true;
                }
                else
                {
                    aclsDecodedTypes[i] = aobjDecodedParms[i].getClass();
                    
                    // Wrappers become primitives, so a decoded Integer 5 yields int.class and
                    // matches foo(int). A parameter declared as Integer would not be found.
                    if ( aclsDecodedTypes[i] == Integer.class )
                    {
                        aclsDecodedTypes[i] = Integer.TYPE;
                    }
                    else if ( aclsDecodedTypes[i] == Short.class )
                    {
                        aclsDecodedTypes[i] = Short.TYPE;
                    }
                    else if ( aclsDecodedTypes[i] == Long.class )
                    {
                        aclsDecodedTypes[i] = Long.TYPE;
                    }
                    else if ( aclsDecodedTypes[i] == Float.class )
                    {
                        aclsDecodedTypes[i] = Float.TYPE;
                    }
                    else if ( aclsDecodedTypes[i] == Double.class )
                    {
                        aclsDecodedTypes[i] = Double.TYPE;
                    }
                    else if ( aclsDecodedTypes[i] == Boolean.class )
                    {
                        aclsDecodedTypes[i] = Boolean.TYPE;
                    }
                    else if ( aclsDecodedTypes[i] == Character.class )
                    {
                        aclsDecodedTypes[i] = Character.TYPE;
                    }
                    else if ( aclsDecodedTypes[i] == Byte.class )
                    {
                        aclsDecodedTypes[i] = Byte.TYPE;
                    }
                    else if ( aobjDecodedParms[i] instanceof Collection )
                    {
                        aclsDecodedTypes[i] = Collection.class;
                    }
                }
            }
            catch ( Exception exc )
            {
                throw new IllegalArgumentException( "Unable to process parameter " + (i + 1) +
                                                    ".  (" + exc.toString() + ")" );
            }
        }
        
        // With nulls present, the signature is completed from the public methods of the target
        // class rather than from the decoded values.
        if ( bNulls )
        {
            try
            {
                Method[] amet = clsTarget.getMethods();
                Class[] acls = null;
                Vector vec = new Vector( amet.length );
                
                // Candidates are the public methods with the requested name and the same number of
                // parameters.
                for ( int i = 0; i < amet.length; i++ )
                {
                    if ( amet[i].getName().equals( strMethodName ) &&
                         amet[i].getParameterTypes().length == aclsDecodedTypes.length )
                    {
                        vec.addElement( amet[i] );
                    }
                }
                
                // The loop runs backwards so that removeElementAt does not shift the candidates
                // still to be checked.
                for ( int i = vec.size() - 1; i >= 0; i-- )
                {
                    acls = ((Method) vec.elementAt( i )).getParameterTypes();
                    for ( int j = 0; j < acls.length; j++ )
                    {
                        // A null slot matches any declared type. For example, for foo(String,int)
                        // and foo(Long,int) with arguments [null, 3], both stay as candidates.
                        if ( aclsDecodedTypes[j] != null && 
                             aclsDecodedTypes[j] != acls[j] )
                        {
                            vec.removeElementAt( i );
                            break;
                        }
                    }
                }
                
                // The first surviving candidate supplies the types of the null slots. If none
                // survive, elementAt throws and the catch reports the partial signature.
                acls = ((Method) vec.elementAt( 0 )).getParameterTypes();
                for ( int i = 0; i < aclsDecodedTypes.length; i++ )
                {
                    if ( aclsDecodedTypes[i] == null )
                    {
                        aclsDecodedTypes[i] = acls[i];
                    }
                }
            }
            catch ( Exception exc )
            {
                // The message lists the known types and "null" for the unresolved ones, e.g.
                // "Impl.foo(null,int) )".
                StringBuffer sb = new StringBuffer( 256 );
                
                sb.append( "Unable to find method with matching signature.  (" ).
                    append( clsTarget.getName() ).
                    append( '.' ).
                    append( strMethodName ).
                    append( '(' );
                
                for ( int i = 0; i < aclsDecodedTypes.length; i++ )
                {
                    sb.append( i != 0 ? "," : "" ).
                        
                        append( aclsDecodedTypes[i] == null ? "null" : 
                                aclsDecodedTypes[i].getName() );
                }
                
                sb.append( ") )" );
                
                throw new IllegalArgumentException( sb.toString() );
            }
            
        }      
        
    }


    //
    // Obtain an implementation of WorkloadProfileService.
    //
    private synchronized WorkloadProfileService
    getWorkloadService() throws Exception
    {
        // Synchronized, so concurrent callers build and cache only one instance.
        if ( wps == null )
        {
            // The implementation class property is set before getInstance, so the proxy creates
            // that implementation.
            WorkloadProfileProxy.setProperty( "com.ibm.tpc.perf.vpa.WorkloadImplementation", 
                                              "com.ibm.tpc.perf.vpa.servimpl.WorkloadProfileEjb");
            wps = WorkloadProfileProxy.getInstance();
        }
        return wps;
    }


}
