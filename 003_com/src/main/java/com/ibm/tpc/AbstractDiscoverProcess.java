package com.ibm.tpc;

import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.interfaces.DiscoverRequest;
import com.ibm.tpc.interfaces.ParameterException;

import java.io.InvalidClassException;
import java.util.Iterator;
import java.util.Map;

/**
 * This class is the base class for discovery system, while this could be used
 * for development new discovery process if need.
 * 
 */
public abstract class AbstractDiscoverProcess
	implements Cloneable
{
	/**
	 * This class provides a transfer object to transmit the full registration
	 * information of an <code>AbstractDiscoverProcess</code>.
	 * <p>This object will, iff registered, return a <code>CapabilityHandler</code>
	 * that will provide for access to the real registration information as well
	 * as a best match mechanism for given criteria.</p> 
	 * 
	 */
	public abstract static class AbstractRegistrationData
	{
		/**
		 * This reference to the name of this registration.
		 */
		protected String mName;
		
		/**
		 * This method forces every deriving class to provide a suitable
		 * <code>CapabilityHandler</code>.
		 * @return An instance of <code>CapabilityHandler</code>, null if
		 * the registration isn't valid.
		 */
		public abstract CapabilityHandler getCapabilityHandler();	
		
		/**
		 * Returns this registration's name.
		 * @return Registration name;
		 */
		public String getName()
		{
			return mName;
		}
	}	
	
	/**
	 * This class is the base class to derive a particular handler.
	 * 
	 * <p>Every <code>CapabilityHandler</code> provides a particular way to match
	 * a <code>DiscoverProcess</code> with the given criteria. It could use the
	 * registration info of the given <code>Process</code> to decide if used for
	 * a particular job.</p>
	 *
	 */
	public abstract static class CapabilityHandler
	{
		/**
		 * Registers a given <code>Process</code>.
		 * @param pProcessClass A class extending <code>DiscoverProcess</code> to be registered.
		 * @return True, if the registration succeeded.
		 * @throws InvalidClassException Thrown if <code>pProcessClass</code> doesn't extend
		 *	 <code>DiscoverProcess</code> or a suitable handler can't be found for the registration
		 *   associated with <code>pProcessClass</code>.
		 * @throws IllegalArgumentException Thrown if <code>pProcessClass</code> represents an
		 * 	abstract class.
		 */
		public abstract boolean registerProcess( Class pProcessClass )
			throws InvalidClassException, IllegalArgumentException;
		/**
		 * Returns the one, matching process for the given criteria.
		 * @param pProcessName Name of the process.
		 * @param pParameters <code>Map</code> that provides a mapping of parameter-names
		 * to parameter-values.
		 * @return Instance of a class matching the given criteria. Null iff no match was found.
		 */
		public abstract AbstractDiscoverProcess findBestMatch( String pProcessName, Map pParameters );
	}
	
	/**
	 * This member points to the request-data.
	 */
	protected DiscoverRequest cRequest=null;
	
	/**
	 * This is the description of the particular process to be used for computer
	 * readable access.
	 */
	protected String cDescription=null;
	
	/**
	 * This member indicates that a class derived from this is to be considered
	 * an outer loop discovery mechanism.
	 */
	protected boolean cIsMainProcess=false;
	/**
	 * @param pDescription Internal description of the the created process.
	 * @param pIsMainProcess True, iff the process is a main loop.
	 * @param pParameters String array containing the names of the parameters
	 * that wil get send to this process.
	 * @param pParameterTypes String array containing the names of the associated types
	 * for each parameter. The index #i in both parameter arrays describes the parameter
	 * and the associate type.
	 */	
	public AbstractDiscoverProcess( String pDescription
		, boolean pIsMainProcess
		,String[] pParameters
		,String[] pParameterTypes )
	{
		// The request is built from the same description and the two parallel arrays; parameter
		// names and types are read back through it, not kept here.
		cRequest = new DiscoverRequest( pDescription, pParameters, pParameterTypes );
		cDescription = pDescription;
		cIsMainProcess = pIsMainProcess;
	}
	/**
	 * Returns a boolean indicating if the inheriting class is to be considered a main-process. 
	 * @return True if it is to be considered, false otherwise.
	 */
	public boolean isMainProcess()
	{
		return cIsMainProcess;
	}
	/**
	 * Returns the description of this process.
	 * @return Process-description.
	 */
	public String getDescription()
	{
		return cDescription;
	}
	/**
	 * Returns a String-array containing the names of all parameters to be given.
	 * @return String-array containing the names of all parameters.
	 */
	public String[] getParameterNames()
	{
		Map mParameters = cRequest.getParameters();
		// The typed array only sizes the result; the order of names follows the key set of the
		// request map, so callers must not rely on it matching the constructor's order.
		return (String[])mParameters.keySet().toArray( new String[mParameters.size()] );
	}
	/**
	 * Returns the parameter-type of a given parameter-name.
	 * @param pParameter Name of the parameter, this method should get the type for.
	 * @return String containing the full qualified class-name this parameter is
	 * representing. If no parameter was given with <code>pParameter</code>, this
	 * method returns null.
	 */
	public String getParameterType( String pParameter )
	{
		return cRequest.getParameterType( pParameter );
	}
	/**
	 * Returns the parameter given by pParameter from the class's request.
	 * @param pParameter String representing the parameter-name.
	 * @return Parameter with the name <code>pParameter</code> if it exists, null if not.. 
	 */
	public Object getParameter( String pParameter )
	{
		return cRequest.getParameter( pParameter );
	}
	
	/**
	 * Looks up a parameter in the given <code>Map</code> and checks that it is an
	 * instance of the given class.
	 * @param pParameters <code>Map</code> of parameter-names to parameter-values.
	 * @param pParamName Name of the parameter to be checked.
	 * @param pParamClass Full qualified class-name the parameter has to be an instance of.
	 * @return Object containing the parameter, iff it can be found in the parameters and matches the type.
	 * @throws ParameterException if the parameter is missing, has the wrong type or the class is unknown.
	 */
	public static Object getParameter( final Map pParameters, final String pParamName, final String pParamClass )
		throws ParameterException
	{
		
		// A key mapped to null counts as missing, the same as an absent key.
		Object mObj = pParameters.get( pParamName );
		if (mObj == null)
			throw new ParameterException( "Parameter " + pParamName + " is missing." );
		try
		{
			// The class is loaded by name on every call, so a type that is not on the class path
			// raises a ParameterException, not a type mismatch.
			if ( !Class.forName( pParamClass ).isInstance( mObj ))
			{
				// Reached only for a non-null value, so reading its class name cannot fail here.
				throw new ParameterException( "Parameter " + pParamName + "(" + mObj.getClass().getName() + ") is not of type " + pParamClass );
			}
		}
		catch (ClassNotFoundException cnfe)
		{
			throw new ParameterException( "Class named " + pParamClass + " is not defined" );
		}
		return mObj;
	}	
	/**
	 * Returns a boolean indicating if all parameters are given this
	 * <code>Process</code> instance needs.
	 * If this process needs another nature of parameter-checking,
	 * e.g. if its okay to get more parameters than specified, this
	 * has to be overridden.
	 * @param pParameters {@link Map} containing all parameters. 
	 * @return True if this request is proper for this
	 * process to start. False else.   
	 */
	public boolean checkParameters( final Map pParameters )
		throws ParameterException
	{
		boolean mResult = true;
		Map mParameters = cRequest.getParameters();
		// Only the counts are compared: a map with the same number of entries but different names
		// passes this check.
		if ( mParameters.size() != pParameters.size() ) {
			throw new ParameterException( "Not all parameters are specified." );
		}
		
		// now comés the real checks:
		Iterator bIter = pParameters.keySet().iterator();
		while ( bIter.hasNext() ) {
			String bName = (String)bIter.next();
			String bType = (String)pParameters.get( bName );
			// Any missing, mistyped or unknown parameter ends the loop with a ParameterException;
			// the result is otherwise always true.
			getParameter( pParameters, bName, bType );
		}
		return mResult;
	}
	/**
	 * This is to be overridden by the implementing processes and does
	 * the real work.
	 *  
	 * @param pScanner Scanner's "transmission-protocol". If this process initially gets called,
	 * this var is null.
	 * @param pParameters Map of strings containing all parameters given to this process.
	 * @return An <code>Object</code> containing the results. All returnables should be
	 * realized as lists of objects of a certain class. 
	 * @throws ParameterException Thrown iff the required parameters are invalid.
	 * @throws Exception Thrown iff the handling throws an exception. 
	 */
	public abstract TPCResult process( final Request pScanner, final Map pParameters )
		throws ParameterException, Exception;
	
	/**
	 * it return the SubSystem ID on which the process is to be invoked.
	 * 
	 * @param pProperties
	 * @return
	 * @throws ParameterException
	 */
	public String getScannerId( Map pProperties )
		throws ParameterException
	{
		// Default for processes not bound to one subsystem; subclasses override to name the
		// target.
		return null;
	} 
	
	/**
	 * This function need to be overridden by the implementing
	 * processes. It will return the Authoritative Reference Type related to this task.
	 *  
	 * @param pProperties
	 * @return
	 * @throws ParameterException
	 */	
	public int getAuthoritativeReferenceType( Map pProperties )
		throws ParameterException
	{
		// Minus one means no reference type; subclasses are expected to override.
		return -1;
	}
	
	/**
	 * This function need to be overridden by the implementing
	 * processes. It will return the Authoritative Reference ID related to this task.
	 *  
	 * @param pProperties
	 * @return
	 * @throws ParameterException
	 */
	public int getAuthoritativeReferenceId( Map pProperties )
		throws ParameterException
	{
		// Minus one means no reference id, as for the reference type.
		return -1;
	}
	
	/**
	 * Default adds nothing to the job log; subclasses override to supply text.
	 */
	public String getProcessInfoForJobLog(Map parameters)
	{
		return null;
	}

	/**
	 * Default gives no computer name for the job log.
	 */
	public String getComputerForJobLog(Map parameters)
	{
		return null;
	}

	
	/**
	 * Returns the request of this <code>Process</code>. This can be used iff you need the
	 * entire request to do any pre-checks (e.g. to determine the command and put it into the
	 * job-name).
	 * 
	 * @return <code>DiscoverRequest</code> associated with this <code>Process</code>.
	 */
	public DiscoverRequest getRequest()
	{
		return cRequest;
	}
	
	/**
	 * Used for debugging
	 * @return string representation of object
	 */
	public String toString() {
		StringBuffer mBuffer = new StringBuffer();
		mBuffer.append( "DiscoverProcess: " + cDescription + "\n");
		Map mParameters = cRequest.getParameters();
		Iterator bIter = mParameters.keySet().iterator();
		while ( bIter.hasNext() )
		{
			String bName = (String)bIter.next();
			// Each value of the request map is printed as the parameter's type name.
			String bType = (String)mParameters.get( bName );
			mBuffer.append( "   " + bName + " of type "+bType+ "\n");
		}
		return mBuffer.toString();
	}
	
	public Object clone()
	{
		Object mResult = null;
		try
		{
			// The copy is shallow: the clone shares the same request object as the original.
			mResult = super.clone();
		}
		catch (Throwable t)
		{
			// On failure the error is only printed and null is returned, so callers must handle a
			// null clone.
			t.printStackTrace();
		}
		return mResult;
	}
}
