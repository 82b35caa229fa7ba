/*
 * Exposes an advisor service and a device-credential service to string-only callers: every
 * argument and every result crosses the boundary as a string made by PerfMgrProxy.encodeObject and
 * read back with decodeString. initiateSession obtains an advisor service and asks it for its
 * session handle by reflection. It encodes that handle and uses the same string as the client's
 * session id and as the key in a static table of {service, last-use Date}. requestAdvisorService
 * finds the service by that id, or rebuilds it from the decoded handle, then resolves argument
 * types with decodeParms, invokes the named method, encodes the result, and refreshes or drops the
 * entry before purging entries idle for over an hour. requestDevCredService uses the same dispatch
 * without any session state, and no facade method throws: failures come back as an encoded
 * Throwable in place of the result.
 */
package com.ibm.tpc.perf.vpa.advisor;

import com.ibm.tpc.perf.vpa.client.DevCredProxy;
import com.ibm.tpc.perf.vpa.client.DevCredService;
import com.ibm.tpc.perf.vpa.client.PerfMgrProxy;
import com.ibm.tpc.planner.storage.IStoragePlannerServiceAPI;
import com.ibm.tpc.planner.storage.old.AdvisorProxy;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.rmi.RemoteException;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import javax.ejb.CreateException;
import javax.ejb.Handle;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

import org.omg.CORBA.SystemException;
import org.omg.CORBA.UserException;

public class StatefulSoapFacadeBean implements SessionBean {

    /**
     * Static, so one table is shared by every bean instance; each value is an Object[2] holding
     * the IStoragePlannerServiceAPI at index 0 and the Date of its last successful use at index 1,
     * and every reader casts by those positions.
     */
    private static Hashtable htSessions;
    static {
        htSessions = new Hashtable();
    }

    /*
     * Session bean lifecycle methods
     */
    private SessionContext scSessionCtx;

    public SessionContext getSessionContext() {
        return scSessionCtx;
    }

    /**
     * The container sets this before ejbCreate; the lifecycle methods below read it only for their
     * log lines.
     */
    public void setSessionContext(SessionContext scNewCtx) {
        scSessionCtx = scNewCtx;
    }

    /**
     * Like ejbRemove, ejbActivate and ejbPassivate, this only logs, using the EJB object's
     * hashCode to tell instances apart; the catch prints "unknown" when the context is unset or
     * getEJBObject fails.
     */
    public void ejbCreate() throws CreateException {
        System.out.println("StatefulSoapFacadeBean.ejbCreate() called.");
        System.out.print("   EjbObject: ");
        try {
            System.out.println(" (" + scSessionCtx.getEJBObject().hashCode() + ")");
        }
        catch (Exception exc) {
            System.out.println("unknown");
        }
    }

    public void ejbRemove() {
        System.out.println("StatefulSoapFacadeBean.ejbRemove() called.");
        System.out.print("   EjbObject: ");
        try {
            System.out.println(" (" + scSessionCtx.getEJBObject().hashCode() + ")");
        }
        catch (Exception exc) {
            System.out.println("unknown");
        }
    }

    public void ejbActivate() {
        System.out.println("StatefulSoapFacadeBean.ejbActivate() called.");
        System.out.print("   EjbObject: ");
        try {
            System.out.println(" (" + scSessionCtx.getEJBObject().hashCode() + ")");
        }
        catch (Exception exc) {
            System.out.println("unknown");
        }
    }

    public void ejbPassivate() {
        System.out.println("StatefulSoapFacadeBean.ejbPassivate() called.");
        System.out.print("   EjbObject: ");
        try {
            System.out.println(" (" + scSessionCtx.getEJBObject().hashCode() + ")");
        }
        catch (Exception exc) {
            System.out.println("unknown");
        }
    }

    /*
     * Facade methods
     */

    public String initiateSession() {

        // On success the return is the encoded handle, which the client must pass back as
        // strSessionId to requestAdvisorService; on failure it is an encoded exception, so a
        // caller can only tell the two apart by decoding the string.
        System.out.println("StatefulSoapFacade.initiateSession() entered");

        // Declare variables used
        String strRet = null;
        IStoragePlannerServiceAPI as = null;
        Handle hanSessId = null;
        Method methReq = null;

        try {
            // Get a session reference
            AdvisorProxy.setProperty(
                                            "com.ibm.tpc.perf.vpa.AdvisorImplementation",
                                            "com.ibm.tpc.perf.vpa.servimpl.AdvisorEjb"
                                        );
            as = AdvisorProxy.getInstance();
            // The method is looked up on the runtime class of the instance, so it need not be
            // declared on IStoragePlannerServiceAPI; if the class has no public no-argument
            // getSessionHandle, NoSuchMethodException ends in the catch below.
            methReq = as.getClass().getMethod("getSessionHandle");
            hanSessId = (Handle) methReq.invoke(as);

            // Encode session handle for passing back to the client
            strRet = PerfMgrProxy.encodeObject(hanSessId, true);

            // Store EJB session in hashtable
            htSessions.put(strRet, new Object[] { as, new Date() });
            // The entry is already stored at this point, so if this log line throws, the catch
            // replaces the returned handle with an encoded exception while the table keeps the
            // session.
            System.out.println("StatefulSoapFacade.initiateSession() creating session " +
                               hanSessId.getEJBObject().hashCode() + " (" + as + ")");
        }
        catch (Throwable e) {
            // A failure inside the invoked service arrives wrapped in InvocationTargetException;
            // for example, a CORBA SystemException held as RemoteException.detail inside one is
            // returned as a new RemoteException carrying only the text.
            Throwable thr = e;

            // Peel off the InvocationTargetException to get to the
            // exception that occurred in the ejb
            if (thr instanceof InvocationTargetException)
                thr = ((InvocationTargetException) thr).getTargetException();

            // Replace CORBA exceptions with a plain remote exception
            // so that the exception we return can be serialized
            Throwable thrTmp = thr;
            // detail is the nested cause of a RemoteException, so a CORBA exception wrapped one
            // level deep is also replaced.
            if (thr instanceof RemoteException)
                thrTmp = ((RemoteException)thr).detail;
            if (thrTmp instanceof SystemException ||
                thrTmp instanceof UserException)
                thr = new RemoteException(thr.toString());

            // Try to serialize the exception.  If it can't be
            // serialized, pass back a simple remote exception
            // carrying its text instead.
            try {
                strRet = PerfMgrProxy.encodeObject(thr, true);
            }
            catch (Exception exc) {
                Throwable thr1 = new RemoteException(thr.toString());
                try {
                    strRet = PerfMgrProxy.encodeObject(thr1, true);
                }
                catch (Exception exc1) {}
            }
        }
        System.out.println("StatefulSoapFacade.initiateSession() exiting");
        return strRet;
    }

    public String requestAdvisorService(String strSessionId, String strMethodName,
                                        String[] astrEncodedParms) {
        // strSessionId is the string returned by initiateSession, strMethodName must name a public
        // method of the service's runtime class, and a null astrEncodedParms means no arguments.
        System.out.println("StatefulSoapFacade.requestAdvisorService() entered");

        // Declare variables used
        String strRet = null;
        IStoragePlannerServiceAPI as = null;
        Object objRet = null;
        Handle hanSessId = null;
        Object[] aobjParms = null;
        Class[] aclsClass = null;
        Method methReq = null;

        try {
            // See if we have a session ready or not
            objRet = htSessions.get(strSessionId);
            // A miss covers an id never stored, one purged by maintainSessionCache and one dropped
            // after remove or close; a null strSessionId makes Hashtable.get throw
            // NullPointerException, which comes back encoded.
            if (objRet != null) {
                as = (IStoragePlannerServiceAPI) ((Object[])objRet)[0];
                System.out.println("StatefulSoapFacade.requestAdvisorService() retrieved session (" +
                                   as + ")");
            }

            // Initialize the session if we don't have it using the
            // handle for the session
            if (as == null) {
                // Rebuild path: the session id itself is the encoded Handle, so the service can be
                // reattached with no table entry at all.
                System.out.println("StatefulSoapFacade.requestAdvisorService() " +
                                   "- unable to retrieve session from cache.");

                // Dump session cache for debugging
                dumpSessionCache();

                AdvisorProxy.setProperty(
                                                "com.ibm.tpc.perf.vpa.AdvisorImplementation",
                                                "com.ibm.tpc.perf.vpa.servimpl.AdvisorEjb"
                                            );
                as = AdvisorProxy.getInstance();
                // A string that does not decode to a Handle fails here with ClassCastException or
                // a decode error, which the catch returns encoded.
                hanSessId = (Handle) PerfMgrProxy.decodeString(strSessionId);
                // Reattach the service to the session behind the handle
                methReq = as.getClass().getMethod(
                                                     "initializeSession",
                                                     new Class[] {
                                                         classHandle == null
                                                         ?
                                                         (classHandle = classForName("javax.ejb.Handle"))
                                                         :
                                                         classHandle
                                                     }
                                                 );
                // classHandle is loaded once through classForName and kept in the static field for
                // later calls.
                methReq.invoke(as, new Object[] { hanSessId });
                System.out.println("StatefulSoapFacade.requestAdvisorService() recreated session " +
                                   hanSessId.getEJBObject().hashCode() + "(" + as + ")");
            }

            // If no parameters are being passed in for the request,
            // then make sure we handle things properly
            if (astrEncodedParms == null) {
                // With an empty array the lookup below becomes getMethod(name, new Class[0]),
                // which finds the no-argument overload.
                astrEncodedParms = new String[0];
            }

            // Construct parameter list
            aobjParms = new Object[astrEncodedParms.length];
            // decodeParms fills both arrays in place, index for index with the encoded strings.
            aclsClass = new Class[astrEncodedParms.length];
            // Throws IllegalArgumentException for an undecodable parameter or a null whose type
            // cannot be resolved; it is caught below and returned encoded.
            decodeParms(as.getClass(), strMethodName, astrEncodedParms, aobjParms, aclsClass);

            // Invoke requested method
            System.out.println("StatefulSoapFacade.requestAdvisorService() invoking method " +
                               strMethodName);
            // getMethod needs exact declared types: a decoded Integer was mapped to int, so a
            // method declared with an Integer parameter is not found, and an ArrayList argument
            // was typed as Collection, so a method declared with List is not found either.
            methReq = as.getClass().getMethod(strMethodName, aclsClass);
            // A void method yields null here, and that null is what gets encoded as the result.
            objRet = methReq.invoke(as, aobjParms);

            // Encode the return value
            strRet = PerfMgrProxy.encodeObject(objRet, true);

            // Update the session
            System.out.println("StatefulSoapFacadeBean.requestAdvisorService() " +
                               "updating session (" + as + ")");
            // Reached only when the call returned normally, so a failed call leaves the old date
            // in place; "remove" or "close" drops the entry, and any other method stores a fresh
            // Date, restarting the one-hour idle window.
            if (strMethodName.equals("remove") ||
                strMethodName.equals("close"))
                // Remove Session
                htSessions.remove(strSessionId);
            else
                // Update session date
                htSessions.put(strSessionId, new Object[] { as, new Date() });
            // The purge runs only after successful advisor requests, never from initiateSession or
            // requestDevCredService.
            maintainSessionCache();
        }
        catch (Throwable e) {
            // Same translation as in initiateSession: unwrap, replace CORBA types, then encode
            // with a text-only fallback.
            Throwable thr = e;

            // Peel off the InvocationTargetException to get to the
            // exception that occurred in the ejb
            if (thr instanceof InvocationTargetException)
                thr = ((InvocationTargetException) thr).getTargetException();

            // Replace CORBA exceptions with a plain remote exception
            // so that the exception we return can be serialized
            Throwable thrTmp = thr;
            if (thr instanceof RemoteException)
                thrTmp = ((RemoteException)thr).detail;
            if (thrTmp instanceof SystemException ||
                thrTmp instanceof UserException)
                thr = new RemoteException(thr.toString());

            // Try to serialize the exception.  If it can't be
            // serialized, pass back a simple remote exception
            // carrying its text instead.
            try {
                strRet = PerfMgrProxy.encodeObject(thr, true);
            }
            catch (Exception exc) {
                Throwable thr1 = new RemoteException(thr.toString());
                try {
                    strRet = PerfMgrProxy.encodeObject(thr1, true);
                }
                catch (Exception exc1) {}
            }
        }
        System.out.println("StatefulSoapFacade.requestAdvisorService() exiting");
        return strRet;
    }

    public String requestDevCredService(String strMethodName, String[] astrEncodedParms) {
        // Stateless counterpart of requestAdvisorService: a DevCredService is obtained on every
        // call, nothing is cached, and the same decode, invoke and encode steps apply.
        System.out.println("StatefulSoapFacade.requestDevCredService() entered");

        // Declare variables used
        String strRet = null;
        DevCredService dcs = null;
        Object objRet = null;
        Object[] aobjParms = null;
        Class[] aclsClass = null;
        Method methReq = null;

        try {
            // Get the device credential service
            DevCredProxy.setProperty(
                                                "com.ibm.tpc.perf.vpa.DevCredImplementation",
                                                "com.ibm.tpc.perf.vpa.servimpl.DevCredEjb"
                                            );
            // Obtained after the property is set, in the same order used for the advisor service.
            dcs = DevCredProxy.getInstance();

            // If no parameters are being passed in for the request,
            // then make sure we handle things properly
            if (astrEncodedParms == null) {
                // A null argument array becomes empty, so a no-argument method is looked up with
                // an empty type list.
                astrEncodedParms = new String[0];
            }

            // Construct parameter list
            aobjParms = new Object[astrEncodedParms.length];
            aclsClass = new Class[astrEncodedParms.length];
            // Nulls are resolved against the methods of the DevCredService runtime class, not the
            // advisor class.
            decodeParms(dcs.getClass(), strMethodName, astrEncodedParms, aobjParms, aclsClass);

            // Invoke requested method
            System.out.println("StatefulSoapFacade.requestDevCredService() invoking method " +
                               strMethodName);
            // The same exact-type matching applies: the types from decodeParms must equal the
            // declared parameter types.
            methReq = dcs.getClass().getMethod(strMethodName, aclsClass);
            objRet = methReq.invoke(dcs, aobjParms);

            // Encode the return value
            strRet = PerfMgrProxy.encodeObject(objRet, true);
        }
        catch (Throwable e) {
            Throwable thr = e;

            // Peel off the InvocationTargetException to get to the
            // exception that occurred in the ejb
            if (thr instanceof InvocationTargetException)
                thr = ((InvocationTargetException) thr).getTargetException();

            // Replace CORBA exceptions with a plain remote exception
            // so that the exception we return can be serialized
            Throwable thrTmp = thr;
            if (thr instanceof RemoteException)
                thrTmp = ((RemoteException)thr).detail;
            if (thrTmp instanceof SystemException ||
                thrTmp instanceof UserException)
                thr = new RemoteException(thr.toString());

            // Try to serialize the exception.  If it can't be
            // serialized, pass back a simple remote exception
            // carrying its text instead.
            try {
                // If the exception cannot be encoded, the fallback below keeps only its text.
                strRet = PerfMgrProxy.encodeObject(thr, true);
            }
            catch (Exception exc) {
                Throwable thr1 = new RemoteException(thr.toString());
                try {
                    strRet = PerfMgrProxy.encodeObject(thr1, true);
                }
                catch (Exception exc1) {}
            }
        }
        System.out.println("StatefulSoapFacade.requestDevCredService() exiting");
        return strRet;
    }

    /**
     * An entry is dropped once now is strictly after its last-use Date plus one hour: one stamped
     * 10:00 stays through 11:00 exactly and is removed on the first sweep after that; the service
     * object itself is only logged, not removed or closed.
     */
    private void maintainSessionCache() {
        // Remove stale sessions if older than one hour
        synchronized (htSessions) {
        // Locking the table's own monitor makes other threads' put, get and remove calls wait
        // during the sweep, and itr.remove() deletes entries without
        // ConcurrentModificationException.
        Iterator itr = htSessions.entrySet().iterator();
        while (itr.hasNext()) {

            Map.Entry me = (Map.Entry) itr.next();
            // Calendar.add carries into the next day, so a 23:30 stamp expires after 00:30.
            Calendar cal = Calendar.getInstance();
            cal.setTime((Date)((Object[])me.getValue())[1]);
            cal.add(Calendar.HOUR_OF_DAY, 1);
            // new Date() is taken for each entry, so the cut-off moves slightly during a long
            // sweep.
            if (new Date().after(cal.getTime())) {
                IStoragePlannerServiceAPI as =
                    (IStoragePlannerServiceAPI) ((Object[])me.getValue())[0];
                itr.remove();
                System.out.println("StatefulSoapFacadeBean.maintainSessionCache() " +
                                   "removed session (" + as + ")");
            }
        }
        }
    }

    /**
     * Called only on a cache miss; it prints the key's hashCode rather than the key, which is the
     * full encoded handle.
     */
    private void dumpSessionCache() {
        // Dump the hash table
        System.out.println("StatefulSoapFacadeBean.dumpSessionCache()");
        synchronized (htSessions) {
        Iterator itr = htSessions.entrySet().iterator();
        while (itr.hasNext()) {
            Map.Entry me = (Map.Entry) itr.next();
            IStoragePlannerServiceAPI as =
                (IStoragePlannerServiceAPI) ((Object[])me.getValue())[0];
            System.out.println("   session=(" + as + ")" +
                               ", date=" + ((Object[])me.getValue())[1] +
                               ", key=" + me.getKey().hashCode());
        }
        }
    }

    /**
     * Both output arrays must be at least as long as astrEncodedParms; clsTarget and strMethodName
     * are consulted only when some parameter decodes to null.
     */
    private void decodeParms(Class clsTarget, String strMethodName, String[] astrEncodedParms,
                             Object[] aobjDecodedParms, Class[] aclsDecodedTypes) {

        /* Decodes each parameter passed in from the client with
         * PerfMgrProxy.decodeString and works out the type the target method
         * expects for it.  Decoding yields wrapper objects (e.g. a
         * java.lang.Integer for an int), so wrapper classes are mapped to
         * their primitive types.  If any parameter is null, the method on the
         * target class matching the known types is looked up and its
         * parameter types are used for the null parameters.
         */

        // Loop through encoded strings decoding them to objects and
        // storing the actual type (if not null) in provided array
        boolean bNulls = false;
        // The parameter number in the error message is one-based, so a failure at index 2 reports
        // parameter 3.
        for (int i = 0; i < astrEncodedParms.length; i++) {
            try {
                // Get the parameter's original object
                aobjDecodedParms[i] = PerfMgrProxy.decodeString(astrEncodedParms[i]);

                // Set the class
                if (aobjDecodedParms[i] == null) {
                    // A null value carries no class, so its type is filled in later from a
                    // matching method signature.
                    aclsDecodedTypes[i] = null;
                    bNulls = true;
                }
                else
                {
                    // Get current class
                    aclsDecodedTypes[i] = aobjDecodedParms[i].getClass();

                    // Translate java wrapper classes to primitive
                    // types
                    if (aclsDecodedTypes[i] ==
                        (classInteger == null ? (classInteger = classForName("java.lang.Integer")) : classInteger))
                        aclsDecodedTypes[i] = Integer.TYPE;
                    else if (aclsDecodedTypes[i] ==
                             (classShort == null ? (classShort = classForName("java.lang.Short")) : classShort))
                        aclsDecodedTypes[i] = Short.TYPE;
                    else if (aclsDecodedTypes[i] ==
                             (classLong == null ? (classLong = classForName("java.lang.Long")) : classLong))
                        aclsDecodedTypes[i] = Long.TYPE;
                    else if (aclsDecodedTypes[i] ==
                             (classFloat == null ? (classFloat = classForName("java.lang.Float")) : classFloat))
                        aclsDecodedTypes[i] = Float.TYPE;
                    else if (aclsDecodedTypes[i] ==
                             (classDouble == null ? (classDouble = classForName("java.lang.Double")) : classDouble))
                        aclsDecodedTypes[i] = Double.TYPE;
                    else if (aclsDecodedTypes[i] ==
                             (classBoolean == null ? (classBoolean = classForName("java.lang.Boolean")) : classBoolean))
                        aclsDecodedTypes[i] = Boolean.TYPE;
                    else if (aclsDecodedTypes[i] ==
                             (classCharacter == null ? (classCharacter = classForName("java.lang.Character")) : classCharacter))
                        aclsDecodedTypes[i] = Character.TYPE;
                    else if (aclsDecodedTypes[i] ==
                             (classByte == null ? (classByte = classForName("java.lang.Byte")) : classByte))
                        aclsDecodedTypes[i] = Byte.TYPE;

                    // Handle case where target method signature
                    // takes java.util.Collection interface
                    else if (aobjDecodedParms[i] instanceof Collection) {
                            // Reached only for non-wrapper values; any Collection implementation,
                            // such as a Vector, is typed as java.util.Collection, while other
                            // objects keep their exact runtime class, so a Hashtable stays
                            // Hashtable.
                            aclsDecodedTypes[i] = (classCollection == null ?
                                                   (classCollection = classForName("java.util.Collection")) :
                                                   classCollection);
                    }
                }
            }
            catch (Exception exc) {
                // Wraps decode and class-loading failures; a NoClassDefFoundError from
                // classForName is an Error, passes this catch and reaches the caller's
                // catch(Throwable).
                throw new IllegalArgumentException("Unable to process parameter " + (i+1) + 
                                                   ".  (" + exc.toString() + ")");
            }
        }

        // Null parameters were passed, but we need to figure out the actual
        // expected class from the method signature
        if (bNulls) {
            // Candidates are the public methods with the requested name and parameter count, and
            // any that conflict at a position whose type is known are dropped; for example,
            // decoded types [int, null] with m(int,String) and m(long,String) keep only the first,
            // and the null becomes String.
            try {
                // Get list of methods on primary class that match the expected parameter
                // count
                Method[] amet = clsTarget.getMethods();
                Class[] acls = null;
                // Sized to the full method list as an upper bound; it holds only the name and
                // count matches.
                Vector vec = new Vector(amet.length);
                for (int i = 0; i < amet.length; i++)
                    if (amet[i].getName().equals(strMethodName) &&
                        amet[i].getParameterTypes().length == aclsDecodedTypes.length)
                        vec.addElement(amet[i]);

                // Now repeatedly remove methods that don't match
                for (int i = vec.size()-1; i >= 0; i--) {
                    // Walking backwards means removeElementAt(i) shifts only elements already
                    // checked.
                    acls = ((Method)vec.elementAt(i)).getParameterTypes();
                    for (int j = 0; j < acls.length; j++)
                        if (aclsDecodedTypes[j] != null &&
                            aclsDecodedTypes[j] != acls[j]) {
                            // Comparison is exact, so a candidate declaring Object where a String
                            // was decoded is dropped too.
                            vec.removeElementAt(i);
                            break;
                        }
                }

                // First remaining element supplies the parameter types
                acls = ((Method)vec.elementAt(0)).getParameterTypes();
                // With no candidate left, elementAt(0) throws ArrayIndexOutOfBoundsException into
                // the catch below; with several left, the first in getMethods order supplies the
                // types.
                for (int i = 0; i < aclsDecodedTypes.length; i++)
                    if (aclsDecodedTypes[i] == null)
                        aclsDecodedTypes[i] = acls[i];
            }
            catch (Exception exc) {
                // Throw exception
                StringBuffer sb = new StringBuffer(256);
                // The message lists the partly resolved signature, for example "X.m(int,null) )",
                // with "null" for each type still unknown.
                sb.append("Unable to find method with matching signature.")
                    .append("  (")
                    .append(clsTarget.getName())
                    .append('.')
                    .append(strMethodName)
                    .append('(');
                for (int i = 0; i < aclsDecodedTypes.length; i++) {
                    sb.append(i != 0 ? "," : "")
                        .append(aclsDecodedTypes[i] == null ?
                                "null" : aclsDecodedTypes[i].getName());
                }
                sb.append(") )");
                throw new IllegalArgumentException(sb.toString());
            }
        }
    }

    /*
     * Cache for classes used when decoding method parameters
     */
    static Class classHandle;
    /**
     * These fields, like classHandle, stay null until first needed, when the conditional
     * expressions in requestAdvisorService and decodeParms set them from classForName.
     */
    static Class classInteger;
    static Class classShort;
    static Class classLong;
    static Class classFloat;
    static Class classDouble;
    static Class classBoolean;
    static Class classCharacter;
    static Class classByte;
    static Class classCollection;

    /*
     * Loads a class by name, turning a missing class into NoClassDefFoundError
     */
    static Class classForName(String className) {
        try {
            // Each lookup names a core class, so the class's own loader resolves it.
            return Class.forName(className);
        }
        catch (ClassNotFoundException e) {
            // Turning the checked exception into an Error lets classForName be used inside the
            // conditional expressions above without a try block.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
