package com.ibm.tpc;

import com.ibm.srm.deviceserver.utils.logging.DeviceServerLogAndTraceManager;
import com.ibm.srm.utils.logging.ILoggerAndITracer;
import com.ibm.srm.utils.logging.ITracer;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.disk.common.CIMOMSelector;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.thread.DiskManagerTimeoutException;
import com.ibm.tpc.infrastructure.database.objects.CapabilityData;
import com.ibm.tpc.util.StringMapsHelper;
import com.ibm.tpc.util.UStack;

import java.io.InvalidClassException;
import java.lang.reflect.Method;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.SSLException;
import javax.wbem.WBEMException;

/**
 * This class provides a root class for every process to be called during
 * a discovery. This class may be used directly to start up <em>outer loop</em>
 * processes which will then perform the entire discovery without further requests
 * comming in to the <code>Request-Mechanism</code>.
 * 
 */
public abstract class DiscoverProcess
	extends AbstractDiscoverProcess
{
	/**
	 * This constant states the copyright for TPC.
	 */
	public static final String COPYRIGHT = "\n    Licensed Materials - Property of Example Vendor\n    5608-TPC\n    (c) Copyright Example Vendor Inc. 2005  All Rights Reserved.\n    US Government Users Restricted Rights - Use, duplication or\n    disclosure restricted by GSA ADP Schedule Contract with\n    Example Vendor Inc.\n";
	
	/**
	 * This class represents a Handler for the CIMOM-Registration-mechanism.  
	 */
	public static class CIMOMCapabilityHandler
		extends CapabilityHandler
	{
		/**
		 * This <code>Map</code> contains the registered processes.
		 */
		private Map cProcessMap = new HashMap();
		/**
		 * Registers a given pClass.
		 * @param pProcessClass <code>Class</code> extending DiscoverProcess
		 * @throws InvalidClassException Iff <code>pProcessClass</code> doesn't extend
		 * <code>DiscoverProcess</code>.
		 * @see com.ibm.tpc.AbstractDiscoverProcess.CapabilityHandler#registerProcess(java.lang.Class)
		 */
		public boolean registerProcess( Class pProcessClass )
			throws InvalidClassException, IllegalArgumentException
		{
			// Walks up the superclass chain until it reaches DiscoverProcess; reaching Object's
			// null parent means the class is unrelated. The class itself is never compared, so
			// passing DiscoverProcess directly is rejected.
			Class mSuperclass = pProcessClass;
			do
			{
				mSuperclass = mSuperclass.getSuperclass();
				if (mSuperclass == null)
					throw new InvalidClassException( pProcessClass.getName(), "Class doesn't extend " + DiscoverProcess.class.getName() );
			}
			while ( !mSuperclass.equals( DiscoverProcess.class ) );
			
			RegistrationData[] mRegistration;
			try
			{
				// The registration data comes from a public static no-argument method; any
				// reflection failure or wrong return type becomes an InvalidClassException.
				Method mGetRegistrationData = pProcessClass.getMethod( "getRegistrationData", null );
				mRegistration = (RegistrationData[])mGetRegistrationData.invoke( null, null );
			}
			catch (Exception e)
			{
				throw new InvalidClassException( pProcessClass.getName(), "Class doesn't implement getRegistrationData() properly." );
			}
			for ( int i=0; i<mRegistration.length; i++ )
			{
				// Keys are pushed in reverse of the lookup order in findBestMatch so both stacks
				// pop in the same sequence: name, SMI-S version, profile, vendor, model,
				// instrumentation version.
				UStack bStack = new UStack();
				bStack.push( mRegistration[i].getInstrumentationVersion() );
				bStack.push( mRegistration[i].getModel() );
				bStack.push( mRegistration[i].getVendor() );
				bStack.push( mRegistration[i].getProfile() );
				bStack.push( mRegistration[i].getSmisVersion() );
				bStack.push( mRegistration[i].getName() );
								
				// The map is shared by every registration through one static handler, so adds and
				// lookups lock on it.
				synchronized ( cProcessMap )
				{
					StringMapsHelper.addClassToMap( cProcessMap, bStack, pProcessClass );
				}
			}
			
			return true;
		}
		/* (non-Javadoc)
		 * @see com.ibm.tpc.AbstractDiscoverProcess.CapabilityHandler#findBestMatch(java.lang.String, java.util.Map)
		 */
		public AbstractDiscoverProcess findBestMatch( String pProcessName, Map pParameters )
		{
			// Fill in the connection data of the subsystem if no CIMOM was given
			if ( pParameters.get( "CIMOM" ) == null )
			{
				// Without a CIMOM entry, DEVICEID must be present and numeric, or this throws.
				int bSubsystemId = Integer.parseInt( pParameters.get( "DEVICEID" ).toString() );
				CIMOMSelector.SubsystemConnectionData bSystemConnection = 
					CIMOMSelector.getSelector().getCimomForSubsystem( bSubsystemId );
				
				// The CIMOM array order is url, namespace, user, encrypted password; the url at
				// index 0 is what checkException reports.
				pParameters.put( "CIMOM", 
					new String[] {
						bSystemConnection.getCimom().getServiceUrl(),
						bSystemConnection.getCimNamespace(),
						bSystemConnection.getCimom().getUserId(),
						bSystemConnection.getCimom().getEncryptedPassword()
					});
				pParameters.put( "CAPABILITY", bSystemConnection.getCapability() );
				pParameters.put( "TL_CS", bSystemConnection.getSubsystemCop() );
				pParameters.put( "VENDOR", bSystemConnection.getSubsystem().getVendor() );
				pParameters.put( "MODEL", bSystemConnection.getSubsystem().getModel() );
				pParameters.put( "CIMOMSWLVL", bSystemConnection.getCimom().getSoftwareLevel() );				
			}
			
			// Pushed in reverse of the registration key order so both stacks pop alike; CAPABILITY
			// must hold a CapabilityData.
			UStack mData = new UStack();
			mData.push( pParameters.get( "CIMOMSWLVL" ) );
			mData.push( pParameters.get( "MODEL" ) );
			mData.push( pParameters.get( "VENDOR" ) );
			mData.push( ((CapabilityData)pParameters.get( "CAPABILITY" )).getSmisProfile() );
			mData.push( ((CapabilityData)pParameters.get( "CAPABILITY" )).getSmisVersion() );
			mData.push( pProcessName );
			Class mProcessClass = null;
			synchronized ( cProcessMap )
			{
				mProcessClass = StringMapsHelper.findBestMatchWithGauge( cProcessMap, mData, new StringMapsHelper.MatchGauge() );
			}
			if ( mProcessClass != null )
				try
				{
					// The matched class needs a public no-argument constructor; failures surface
					// as unchecked exceptions.
					DiscoverProcess bDiscoverInstance = (DiscoverProcess)mProcessClass.newInstance();
					bDiscoverInstance.getRequest().setCommand( pProcessName );
					return bDiscoverInstance;					
				}
			    catch (InstantiationException e)
			    {
		            throw new RuntimeException( e );
		        }
			    catch (IllegalAccessException e)
			    {
		            throw new RuntimeException( e );
		        }
			else
				return null;
		}
	}
	/**
	 * This structure stores all data that would be at least necessary to uniquley
	 * register a given <code>DiscoverProcess</code>.
	 */
	public static class RegistrationData
		extends AbstractRegistrationData
	{
		/**
		 * Stores the instance of the handler for this kind of <code>DiscoverProcess</code>.
		 * This may be used to manage all available processes.
		 */
		protected static CIMOMCapabilityHandler mCapabilityHandler =
			new CIMOMCapabilityHandler();
		
		private String mInstrumentationVersion;
		private String mModel;
		private String mVendor;
		private String mProfile;
		private String mSmisVersion;
		/**
		 * @param aName
		 * @param aSmis
		 * @param aProfile
		 * @param aVendor
		 * @param aModel
		 * @param aInstrumentation
		 */
		public RegistrationData(  String aName, String aSmis, String aProfile, String aVendor, String aModel, String aInstrumentation  )
		{
			// An empty or whitespace-only name is refused because the name is the first lookup
			// key.
			if ( aName == null || aName.trim().length()==0 )
				throw new NullPointerException( "Name must be neither null nor whitespace only." );
			mName = aName;
			mSmisVersion = aSmis;
			mProfile = aProfile;
			mVendor = aVendor;
			mModel = aModel;
			mInstrumentationVersion = aInstrumentation;
		}
		
		/**
		 * Stores the {@link CIMOMCapabilityHandler} for this kind of registration.
		 * @return Returns CapabilityHandler for this type of registration. */
		public CapabilityHandler getCapabilityHandler()
		{
			return mCapabilityHandler;
		}
		/**
		 * @return Returns the mInstrumentationVersion.
		 */
		public String getInstrumentationVersion()
		{
			return mInstrumentationVersion;
		}
		/**
		 * @return Returns the mModel.
		 */
		public String getModel()
		{
			return mModel;
		}
		/**
		 * @return Returns the mProfile.
		 */
		public String getProfile()
		{
			return mProfile;
		}
		/**
		 * @return Returns the mSmis.
		 */
		public String getSmisVersion()
		{
			return mSmisVersion;
		}
		/**
		 * @return Returns the mVendor.
		 */
		public String getVendor()
		{
			return mVendor;
		}
		/**
		 * Every field is compared with equals, so a null field other than the name throws here;
		 * hashCode is not overridden to match.
		 */
		public boolean equals( Object aObj )
		{
			if ( aObj instanceof RegistrationData )
			{
				RegistrationData mRhs = (RegistrationData)aObj;
				return mName.equals( mRhs.mName )
					&& mSmisVersion.equals( mRhs.mSmisVersion )
					&& mProfile.equals( mRhs.mProfile )
					&& mVendor.equals( mRhs.mVendor )
					&& mModel.equals( mRhs.mModel )
					&& mInstrumentationVersion.equals( mRhs.mInstrumentationVersion );
			}
			else
				return false;
		}
	}
	/**
	 * @param pDescription
	 * @param pIsMainProcess
	 * @param pParameters
	 * @param pParameterTypes
	 */
	public DiscoverProcess( String pDescription
			, boolean pIsMainProcess
			,String[] pParameters
			,String[] pParameterTypes )
	{
		super( pDescription, pIsMainProcess, pParameters, pParameterTypes );
	}

	
	public void checkException(Throwable pEx, LogTraceHelper pLTH, Map pParameters)
	{
		if (pEx != null)
		{
			if ( pEx instanceof WBEMException)
			{
				// A match at index 0 is not counted, as the test is greater than zero.
				if (pEx.getMessage().indexOf("ERR_TIME_OUT") > 0)
				{//Connection problems with CIM Agent.
					pLTH.traceError("CIMOM timout Failure", pEx);
					// Needs a CIMOM entry holding a String array; every branch that logs a message
					// code reads index 0 as the agent url.
					pLTH.logMsg("HWN021650E", new Object[] { ((String[])pParameters.get( "CIMOM" ))[0]});
				}
				else
				{
					// Only failures caused by SSL, refused connections or socket timeouts count as
					// connection problems here; a plain SocketException does not, unlike the
					// nested case below.
					if ( ((WBEMException)pEx).getID()==WBEMException.CIM_ERR_FAILED
							 && (pEx.getCause() instanceof SSLException
									 	|| pEx.getCause() instanceof ConnectException
									 	|| pEx.getCause() instanceof SocketTimeoutException))
					{//Connection problems with CIM Agent.
						pLTH.traceError("CIMOM Connection Failure", pEx);
						pLTH.logMsg("HWN021537E", new Object[] { ((String[])pParameters.get( "CIMOM" ))[0],pEx.getMessage()});
					}
					else
					{//Unexpected error with CIM Agent. 
						
						pLTH.traceError("CIMOM Exception",pEx);
						pLTH.logMsg("HWN021529E", new Object[] {((String[])pParameters.get( "CIMOM" ))[0]});
					}
				}
			}
			else if ( pEx instanceof DiskManagerTimeoutException )
			{//Connection problems with CIM Agent.
				pLTH.traceError("CIMOM timout Failure", pEx);
				pLTH.logMsg("HWN021650E", new Object[] { ((String[])pParameters.get( "CIMOM" ))[0]});
			}
			else
			{// try to get the WBEM Exception
				// Searches the cause chain for the innermost WBEMException; if none is found the
				// direct cause is used.
				Throwable bCauseEx = pEx.getCause();
				Throwable bInnerCause = bCauseEx;
				while( bInnerCause != null  && !(bInnerCause instanceof WBEMException) ) {
					bInnerCause = bInnerCause.getCause();
				}
				if( bInnerCause != null) {
					bCauseEx = bInnerCause;
				}
				if (bCauseEx != null)
				{
					if ( bCauseEx instanceof WBEMException)
					{
						if( bCauseEx.getMessage().indexOf("ERR_TIME_OUT") > 0) 
						{//Connection problems with CIM Agent.
							pLTH.traceError( "CIMOM timout Failure", bCauseEx );
							pLTH.logMsg("HWN021650E", new Object[] { ((String[])pParameters.get( "CIMOM" ))[0]});
						}
						else if ( bCauseEx.getMessage().indexOf("EXT_ERR_UNABLE_TO_CONNECT") > 0) 
						{//Connection problems with CIM Agent.
							pLTH.traceError( "CIMOM connection Failure", bCauseEx );
							pLTH.logMsg("HWN021537E", new Object[] { ((String[])pParameters.get( "CIMOM" ))[0],bCauseEx.getMessage()});
						}
						else if ( ((WBEMException)bCauseEx).getID()==WBEMException.CIM_ERR_FAILED
										 && (bCauseEx.getCause() instanceof SSLException
												|| bCauseEx.getCause() instanceof ConnectException
												|| bCauseEx.getCause() instanceof SocketTimeoutException
												|| bCauseEx.getCause() instanceof SocketException))
						{//Connection problems with CIM Agent.
							pLTH.traceError("CIMOM Connection Failure", bCauseEx);
							pLTH.logMsg("HWN021537E", new Object[] { ((String[])pParameters.get( "CIMOM" ))[0],bCauseEx.getMessage()});
						}
						else
						{//Unexpected error with CIM Agent. 
							pLTH.traceError( "CIMOM Exception", bCauseEx );
							pLTH.logMsg("HWN021529E", new Object[] {((String[])pParameters.get( "CIMOM" ))[0]});
						}
					}
					else if ( bCauseEx instanceof DiskManagerTimeoutException )
					{//Connection problems with CIM Agent.
						pLTH.traceError("CIMOM timout Failure", bCauseEx);
						pLTH.logMsg("HWN021650E", new Object[] { ((String[])pParameters.get( "CIMOM" ))[0]});
					}
					else
					{//Unexpected error. 
						pLTH.traceError("Unexpected error ",bCauseEx);
						pLTH.logMsg("HWN021503E", null);
					}
				}
				else {
					pLTH.traceError("Unexpected error ",pEx);
					pLTH.logMsg("HWN021503E", null);
				}
			}
		}
	}	

	/**
	 * The job's logger and tracer: the request's, else a new one for this process, which the
	 * caller closes with closeJobLoggerAndTracerWhenNotFromRequest.
	 */
	protected ILoggerAndITracer getJobLoggerAndTracerFromRequest(Request pRequest, Map pParameters)
	{
		if (pRequest != null && pRequest.getJobLoggerAndTracer() != null)
			return pRequest.getJobLoggerAndTracer();
		String mInfo = pParameters == null ? null : getProcessInfoForJobLog(pParameters);
		return DeviceServerLogAndTraceManager.getJobLoggerAndTracer(
				getClass().getSimpleName() + (pRequest == null ? "" : "_" + pRequest.getId()) + (mInfo == null ? "" : "_" + mInfo));
	}

	/** Closes a logger and tracer of getJobLoggerAndTracerFromRequest that is not the request's. */
	protected void closeJobLoggerAndTracerWhenNotFromRequest(Request pRequest, ILoggerAndITracer pLoggerAndTracer)
	{
		if (pLoggerAndTracer != null && (pRequest == null || pRequest.getJobLoggerAndTracer() != pLoggerAndTracer))
			pLoggerAndTracer.close();
	}

	/**
	 * Gives a managed device the customer of this installation (T_CUSTOMER) in its
	 * T_CUSTOMER2DEVICE row, after a probe or when the inventory no longer lists it.
	 */
	public static void updateCustomerNumber(ITracer tracer, int pDeviceId)
	{
		final String mSQL = "UPDATE T_CUSTOMER2DEVICE SET (CUSTOMER_NUMBER, COUNTRY_CODE) = "
				+ "(SELECT CUSTOMER_NUMBER, COUNTRY_CODE FROM T_CUSTOMER FETCH FIRST 1 ROW ONLY) "
				+ "WHERE ID = ? AND EXISTS (SELECT 1 FROM T_CUSTOMER)";
		try (DBConnection mCon = ServiceUtils.getConnection();
				DBPreparedStatement mPS = mCon.prepareStatement(mSQL))
		{
			mPS.setInt(1, pDeviceId);
			int mRows = mPS.executeUpdate();
			mCon.commit();
			ITracer.info(tracer, DiscoverProcess.class.getName(), "updateCustomerNumber",
					"Updated the customer of device " + pDeviceId + " in " + mRows + " rows");
		}
		catch (Exception e)
		{
			ITracer.error(tracer, DiscoverProcess.class.getName(), "updateCustomerNumber",
					"Cannot update the customer of device " + pDeviceId, e);
		}
	}
}
