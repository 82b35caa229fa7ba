package com.ibm.tpc;

import com.ibm.tpc.util.StringMapsHelper;
import com.ibm.tpc.util.UStack;

import java.io.InvalidClassException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * This class provides a root class for every process to be called to
 * communicate with the TSM device server to obtain information.
 * 
 */
public abstract class TSMDiscoverProcess
	extends AbstractDiscoverProcess
{
	/**
	 * This class represents a Handler for the TSM-Registration-mechanism.  
	 */
	public static class TSMCapabilityHandler
		extends CapabilityHandler
	{
		
		/**
		 * This is the default parameter name for the version.
		 */
		public static final String VERSION = "VERSION";
		/**
		 * This is the default parameter name for the release number.
		 */
		public static final String RELEASE = "RELEASE";
		/**
		 * This is the default parameter name for the level number.
		 */
		public static final String LEVEL = "LEVEL";
		/**
		 * This is the default parameter name for the sublevel number.
		 */
		public static final String SUBLEVEL = "SUBLEVEL";
		/**
		 * This is the default parameter name for the platform string.
		 */
		public static final String PLATFORM = "PLATFORM";
		/**
		 * This is the default parameter name for the type of process.
		 */
		public static final String TYPE = "TYPE";		
		/**
		 * This <code>Map</code> contains the registered processes.
		 */
		private Map cProcessMap = new HashMap();
		/**
		 * Registers a given pClass.
		 * @param pProcessClass <code>Class</code> extending TSMDiscoverProcess
		 * @throws InvalidClassException Iff <code>pProcessClass</code> doesn't extend
		 * <code>TSMDiscoverProcess</code>.
		 * @see com.ibm.tpc.AbstractDiscoverProcess.CapabilityHandler#registerProcess(java.lang.Class)
		 */
		public boolean registerProcess( Class pProcessClass )
			throws InvalidClassException, IllegalArgumentException
		{
			// Same superclass walk as the CIMOM handler, stopping at TSMDiscoverProcess; the base
			// class itself is rejected.
			Class mSuperclass = pProcessClass;
			do
			{
				mSuperclass = mSuperclass.getSuperclass();
				if (mSuperclass == null)
					throw new InvalidClassException( pProcessClass.getName(), "Class doesn't extend " + TSMDiscoverProcess.class.getName() );
			}
			while ( !mSuperclass.equals( TSMDiscoverProcess.class ) );
			
			RegistrationData[] mRegistration;
			try
			{
				Method mGetRegistrationData = pProcessClass.getMethod( "getRegistrationData", null );
				mRegistration = (RegistrationData[])mGetRegistrationData.invoke( null, null );
			}
			catch (Exception e)
			{
				throw new InvalidClassException( pProcessClass.getName(), "Class doesn't implement getRegistrationData() properly." );
			}
			for ( int i=0; i<mRegistration.length; i++ )
			{
				// The key order is name, version, release, level, sublevel, platform, type;
				// findBestMatch pushes the lookup values in the same order.
				UStack bStack = new UStack();
				bStack.push( mRegistration[i].getName() );
				bStack.push( mRegistration[i].getVersion() );
				bStack.push( mRegistration[i].getRelease() );
				bStack.push( mRegistration[i].getLevel() );
				bStack.push( mRegistration[i].getSubLevel() );
				bStack.push( mRegistration[i].getPlatform() );
				bStack.push( mRegistration[i].getType() );
				
				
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
			TSMDiscoverProcess mProcess = null;
			
			UStack mData = new UStack();
			// Mirrors the registration key order; missing parameters push null values into the
			// match.
			mData.push( pProcessName );
			mData.push( pParameters.get( VERSION ) );
			mData.push( pParameters.get( RELEASE ) );
			mData.push( pParameters.get( LEVEL ) );
			mData.push( pParameters.get( SUBLEVEL ) );
			mData.push( pParameters.get( PLATFORM ) );
			mData.push( pParameters.get( TYPE ) );
			
			Class mProcessClass = null;
			synchronized ( cProcessMap )
			{
				mProcessClass = StringMapsHelper.findBestMatchWithGauge( cProcessMap, mData, new StringMapsHelper.MatchGauge());
			}
			
			if (mProcessClass != null)
			{
				try
				{
					// Needs a public no-argument constructor; instantiation failures are rethrown
					// unchecked.
					mProcess = (TSMDiscoverProcess)mProcessClass.newInstance();
					mProcess.getRequest().setCommand( pProcessName );
				}
				catch( InstantiationException e)
				{
		            throw new RuntimeException( e );
		        }
				catch( IllegalAccessException e)
				{
		            throw new RuntimeException( e );
		        }			
			}
			// Null when no registered class matches.
			return mProcess;
		}
	}
	/**
	 * This structure stores all data that would be at least necessary to uniquley
	 * register a given <code>TSMDiscoverProcess</code>.
	 */
	public static class RegistrationData
		extends AbstractRegistrationData
	{
		/**
		 * Stores the instance of the handler for this kind of <code>TSMDiscoverProcess</code>.
		 * This may be used to manage all available processes.
		 */
		protected static TSMCapabilityHandler mCapabilityHandler =
			 new TSMCapabilityHandler();
			 
		/**
		 * Version of the TSM device server
		 */
		private String mVersion = null;
		/**
		 * Release of the TSM device server
		 */
		private String mRelease = null;		
		/**
		 * Level of the TSM device server
		 */
		private String mLevel = null;		
		/**
		 * Sub-level of the TSM device server
		 */
		private String mSubLevel = null;		
		/**
		 * Platform of the TSM device server
		 */
		private String mPlatform = null;		
		/**
		 * Type of the TSM device server process.
		 */
		private String mType = null;
				
		/**
		 * This constructor takes all parameters to create a registration entry for a {@link TSMDiscoverProcess}.
		 * 
		 * @param pName String representation of the name of the registered process.
		 * @param pVersion String representation of the version of a TSM device server.
		 * @param pRelease String representation of the release of a TSM device server.
		 * @param pLevel String representation of the level of a TSM device server.
		 * @param pSubLevel String representation of the sub-level of a TSM device server.
		 * @param pPlatform String representation of the platform of a TSM device server.
		 * @param pType String representation of the type of the process.
		 */
		public RegistrationData(  String pName, String pVersion, String pRelease, String pLevel, String pSubLevel, String pPlatform, String pType )
		{
			// A blank name is rejected because it is the first key in the lookup stack.
			if ( pName == null || pName.trim().length()==0 )
				throw new NullPointerException( "Name must be neither null nor whitespace only." );
			mName = pName;
			mVersion = pVersion;
			mRelease = pRelease;
			mLevel = pLevel;
			mSubLevel = pSubLevel;
			mPlatform = pPlatform;
			mType = pType;
		}
		
		/**
		 * Stores the {@link TSMCapabilityHandler} for this kind of registration.
		 * @return Returns CapabilityHandler for this type of registration. */
		public CapabilityHandler getCapabilityHandler()
		{
			return mCapabilityHandler;
		}
		
		/**
		 * Stores the {@link TSMCapabilityHandler} for this kind of registration.
		 * @return Returns CapabilityHandler for this type of registration. */
		public static TSMCapabilityHandler getMCapabilityHandler() {
			return mCapabilityHandler;
		}
		
		/**
		 * @return Returns the mLevel.
		 */
		public String getLevel()
		{
			return mLevel;
		}
		
		/**
		 * @return Returns the mPlatform.
		 */
		public String getPlatform()
		{
			return mPlatform;
		}
	
		/**
		 * @return Returns the mRelease.
		 */
		public String getRelease()
		{
			return mRelease;
		}

		/**
		 * @return Returns the mSubLevel.
		 */
		public String getSubLevel()
		{
			return mSubLevel;
		}

		/**
		 * @return Returns the mVersion.
		 */
		public String getVersion()
		{
			return mVersion;
		}
		
		/**
		 * @return Returns the mType.
		 */
		public String getType()
		{
			return mType;
		}
	}
	/**
	 * @param pDescription
	 * @param pIsMainProcess
	 * @param pParameters
	 * @param pParameterTypes
	 */
	public TSMDiscoverProcess( String pDescription
			, boolean pIsMainProcess
			,String[] pParameters
			,String[] pParameterTypes )
	{
		super( pDescription, pIsMainProcess, pParameters, pParameterTypes );
	}
}
