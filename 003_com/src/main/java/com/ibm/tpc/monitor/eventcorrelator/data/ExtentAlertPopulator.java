package com.ibm.tpc.monitor.eventcorrelator.data;

import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.monitor.AffectedHostAnalyzer;
import com.ibm.tpc.monitor.eventcorrelator.TPCEventDBAccessor;
import com.ibm.tpc.monitor.eventcorrelator.interfaces.AlertCreationException;
import com.ibm.tpc.monitor.eventcorrelator.interfaces.IPopulator;
import com.syrerio.itsrm.server.Alert;
import com.syrerio.itsrm.server.FabricAlert;
import com.syrerio.itsrm.server.guireq.AlertDefinition;
import com.syrerio.sanmgmt.MIBConstants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;

/**
 * @see IPopulator
 */
public class ExtentAlertPopulator implements IPopulator
{
	/**
	 * The extent discovered condition code
	 */
	private static final short EXTENT_DISCOVERED = 339;
	
	/**
	 * The extent status change condition code
	 */
	private static final short EXTENT_STATUS_CHANGE = 339;
	
	/**
	 * The extent total capacity change condition code
	 */
	private static final short EXTENT_TOTAL_CAPACITY_CHANGE = 339;
	
	/**
	 * The ALR4285 (Extent free space change) condition code
	 */
	private static final short EXTENT_FREE_SPACE_CHANGE = 339;
	
	/**
	 * The ALR4293 (Extent status changed to offline) condition code
	 */
	private static final short EXTENT_STATUS_CHANGE_OFFLINE = 339;
	
	/**
	 * The ALR4294 (Extent status changed to online) condition code
	 */
	private static final short EXTENT_STATUS_CHANGE_ONLINE = 339;
	
	/**
	 * @see IPopulator#populateNew
	 */
	public Alert populateNew( String pID, TPCEvent.AlertTopLevelType topLvlType, int topLvlId, TPCEvent.AlertCat alertCat ) throws AlertCreationException
	{
		// Every path below, whether it returns null, returns an alert or throws, passes through
		// the finally block, so the trace entry opened here is always closed by exit.
		LogTraceHelper mLTH = LogTraceHelper.entry( this, "populateNew", new Object[] { pID } );
		FabricAlert mResult = null;
		
		try
		{
			// Test#1: Is the alert defined at all ?
			short bAlertCondition = EXTENT_DISCOVERED;
			// This returns null rather than throwing, so a caller sees "nothing configured" as a
			// normal outcome, not as an error.
			if( !TPCEventDBAccessor.isAlertDefined( bAlertCondition ) )
			{
				mLTH.traceInfo( "No alert defined for deviceId=" + pID + " with condition=" + bAlertCondition );
				return null;
			}

			int mComputerId = TPCEventDBAccessor.getComputerId( 1 );
			// The resource id is the subsystem that owns the extent, not the extent itself. A
			// non-numeric or null id makes parseInt throw, which is reported below as a generic
			// AlertCreationException.
			int mResourceId = Integer.parseInt( TPCEventDBAccessor.getSubsystemIDForExtentID( pID ) );
			short mResourceType = 78;

			AlertDefinition mAlertDef = new AlertDefinition();
			mAlertDef.aldCondition = bAlertCondition;
			mAlertDef.aldProductID = 3;
			mAlertDef.aldDbmsType = 1;
			mAlertDef.aldType = 20;

			// Test#2: Is there an alert ID for this condition and subsystem ?
			ArrayList remainingAlertIDs = new ArrayList(); // used to 'stack' multiple alerts
			// The first matching alert id is returned here, and any further ids for the same
			// condition and subsystem are added to remainingAlertIDs, which is used later to clone
			// the alert.
			mAlertDef.aldAlertID = TPCEventDBAccessor.getAlertIDByConditionForSubsystems(bAlertCondition, String.valueOf(mResourceId), remainingAlertIDs);
			// Zero or a negative value means no alert is configured for this subsystem, even
			// though the condition is defined in general.
			if( mAlertDef.aldAlertID <= 0 )
			{
				mLTH.traceInfo( "No alertId found for deviceId=" + pID + " with condition=" + bAlertCondition );
				return null;
			}

			int[] mEnterprise = MIBConstants.BTAphysicalEntityEvent;
			int mTrapType = 104;

			// build list of vars for SNMP
			Hashtable mSnmpTable = new Hashtable();

			String mTecClass = "PhysicalEntityEvent";
			Hashtable mTecTable = new Hashtable();

			Hashtable bSnmpValues = new Hashtable(); // helper table for SNMP ids
			Hashtable bTecValues = new Hashtable();  // helper table for TEC slots

			// get needed event data to populate the alert
			if( !TPCEventDBAccessor.getSextentData( pID, bSnmpValues, bTecValues ) )
				throw new AlertCreationException( "Failed to fill SNMP/TEC data for device: " + pID );

			// retrieve fixed value count
			int [][] bVarBindOIDs = MIBConstants.physicalDeviceVarBindOIDs;

			// The SNMP table is keyed by OID position i. getPEValue reads peVarNames at the same
			// index, so peVarNames must have at least as many entries as
			// physicalDeviceVarBindOIDs.
			for( int i=0; i < bVarBindOIDs.length; i++ )
				mSnmpTable.put( bVarBindOIDs[i], this.getPEValue( i, bSnmpValues ) );

			// append event type to bValues & bTecValues
			String bEventType = "TPC_NEW_DEVICE_EVENT";
			// This runs after the SNMP table has already been built from bSnmpValues, so
			// "eventType" reaches the SNMP varbinds only if the later helper calls add it. It does
			// reach the TEC slots through bTecValues.
			bSnmpValues.put( "eventType", bEventType );
			bTecValues.put( "eventType", bEventType );

			// copy the TEC slot values
			for( int i=0; i < peTecSlotNames.length; i++ )
			{
				String value = (String)bTecValues.get( peTecSlotNames[i] );
				// Hashtable rejects null values, so a missing slot is stored as an empty string
				// instead.
				if( value == null ) value = ""; // avoid NPE in tec population

				mTecTable.put( peTecSlotNames[i], value );
			}

			PopulatorHelper.addCommonTecAttributes( mTecTable, "HARMLESS" );

			String mMsgId = "ALR4290I";
			// This repeats the subsystem lookup from above, so the id is read twice from the
			// accessor for one alert.
			String bSubsystemDisplayName = TPCEventDBAccessor.getDisplayNameForStorageSystemID( TPCEventDBAccessor.getSubsystemIDForExtentID( pID ) );
			String bDisplayName = TPCEventDBAccessor.getDisplayNameForStorageExtentID( pID );
			Object[] mMsgParms = { bDisplayName, bSubsystemDisplayName };
			
            //Find the host(s) affected by this extent.	
    		int[] mAffectedResIDs = PopulatorHelper.getIntArrayFromListOfInteger(AffectedHostAnalyzer.getAffectedHostsForExtent(pID));
    		
    				
			// The affected host ids passed here come from the extent, while the resource id is the
			// owning subsystem.
			mResult = new FabricAlert( mComputerId, mResourceId, mResourceType, mAlertDef,
					mEnterprise, mTrapType, mSnmpTable, mTecClass, mTecTable, mMsgId, mMsgParms, mAffectedResIDs );

			// 'stack' further alerts defined for the same condition
			mResult = (FabricAlert)TPCEventDBAccessor.generateAlertChainByCloningFirstAlert( mResult, remainingAlertIDs );
		}
		catch( AlertCreationException pE )
		{
			// This is rethrown unchanged so the specific message is kept and not wrapped by the
			// generic handler below.
			throw pE;
		}
		catch( Exception pE )
		{
			mLTH.traceError( "Exception during alert population for device: " + pID, pE );
			// The original exception is logged but not chained, so the caller gets only this
			// message.
			throw new AlertCreationException( "Could not populate alert for device: " + pID );
		}
		finally
		{
			// mResult is still null here on the early-return and exception paths.
			mLTH.exit( mResult ); // may be null
		}

		return mResult;
	}
	
	/**
	 * @see IPopulator#populateStateChange(String, int, int, TPCEvent.AlertTopLevelType, int, TPCEvent.AlertCat)
	 */
	public Alert populateStateChange( String pID, int pNewState, int pOldState, TPCEvent.AlertTopLevelType topLvlType, int topLvlId, TPCEvent.AlertCat alertCat ) throws AlertCreationException
	{
		// This delegates with a null attribute map. The overload does not read the map beyond
		// tracing it.
		return this.populateStateChange( pID, pNewState, pOldState, null, topLvlType, topLvlId, alertCat );
	}
	
	/**
	 * @see IPopulator#populatePropertyChange(String, Hashtable, Hashtable, TPCEvent.AlertTopLevelType, int, TPCEvent.AlertCat)
	 */
	public Alert populatePropertyChange( String pID, Hashtable pOldValues, Hashtable pNewValues, TPCEvent.AlertTopLevelType topLvlType, int topLvlId, TPCEvent.AlertCat alertCat ) throws AlertCreationException
	{
		LogTraceHelper mLTH = LogTraceHelper.entry( this, "populatePropertyChange", new Object[] { pID, pOldValues, pNewValues } );
		FabricAlert mResult = null;
		
		try
		{
			// Test#1: Are either of the potential alerts defined ?
			if( !TPCEventDBAccessor.isAnyAlertDefined( new short[] {EXTENT_TOTAL_CAPACITY_CHANGE, EXTENT_FREE_SPACE_CHANGE} ) )
			{
				mLTH.traceInfo( "No alert defined for deviceId=" + pID + " with conditions=" + EXTENT_TOTAL_CAPACITY_CHANGE + "," + EXTENT_FREE_SPACE_CHANGE );
				return null;
			}

			int mComputerId = TPCEventDBAccessor.getComputerId( 1 );
			int mResourceId = Integer.parseInt( TPCEventDBAccessor.getSubsystemIDForExtentID( pID ) );
			short mResourceType = 78;
	
			AlertDefinition mAlertDef = new AlertDefinition();
			int[] mEnterprise = MIBConstants.BTAphysicalEntityEvent;
			int mTrapType = 102;
	
			// build list of vars for SNMP
			Hashtable mSnmpTable = new Hashtable();
	
			String mTecClass = "PEAttributeModifiedEvent";
			Hashtable mTecTable = new Hashtable();
	
			Hashtable bSnmpValues = new Hashtable(); // helper table for SNMP ids
			Hashtable bTecValues = new Hashtable();  // helper table for TEC slots
	
			// get needed event data to populate the alert
			if( !TPCEventDBAccessor.getSextentData( pID, bSnmpValues, bTecValues ) )
				throw new AlertCreationException( "Failed to fill SNMP/TEC data for device: " + pID );
	
			// retrieve fixed value count
			int [][] bVarBindOIDs = MIBConstants.physicalDeviceVarBindOIDs;
	
			for( int i=0; i < bVarBindOIDs.length; i++ )
				mSnmpTable.put( bVarBindOIDs[i], this.getPEValue( i, bSnmpValues ) );
	
			// append event type to bValues & bTecValues
			String bEventType = "TPC_PROPERTY_CHANGE_EVENT";
			bSnmpValues.put( "eventType", bEventType );
			bTecValues.put( "eventType", bEventType );
	
			// copy the TEC slot values
			for( int i=0; i < peTecSlotNames.length; i++ )
			{
				String value = (String)bTecValues.get( peTecSlotNames[i] );
				if( value == null ) value = ""; // avoid NPE in tec population
	
				mTecTable.put( peTecSlotNames[i], value );
			}
	
			// A property change is always sent as MINOR, whichever of the two properties changed.
			PopulatorHelper.addCommonTecAttributes( mTecTable, "MINOR" );
	
			String bParameterName = null;
			String bOldValue = null;
			String bNewValue = null;
			short bAlertCondition;
			String mMsgId;
			Object[] mMsgParms;
			
			String bSubsystemDisplayName = TPCEventDBAccessor.getDisplayNameForStorageSystemID( TPCEventDBAccessor.getSubsystemIDForExtentID( pID ) );
			String bDisplayName = TPCEventDBAccessor.getDisplayNameForStorageExtentID( pID );

			// TOTAL_CAPACITY takes precedence. If both properties changed in one call, only the
			// capacity alert is produced and the free-space change is dropped. Null maps throw
			// NullPointerException and end up as the generic AlertCreationException.
			if( pOldValues.containsKey( "TOTAL_CAPACITY" ) && pNewValues.containsKey( "TOTAL_CAPACITY" ) )
			{
				bAlertCondition = EXTENT_TOTAL_CAPACITY_CHANGE;
				mMsgId = "ALR4292W";
				bParameterName = "TOTAL_CAPACITY";
				// A key that is present with a null value shows as an empty string in the message.
				bOldValue = pOldValues.get(bParameterName) == null ? "" : pOldValues.get(bParameterName).toString();
				bNewValue = pNewValues.get(bParameterName) == null ? "" : pNewValues.get(bParameterName).toString();
				mMsgParms = new Object[] { bOldValue, bNewValue, bDisplayName, bSubsystemDisplayName };
			}
			else if( pOldValues.containsKey( "FREE_SPACE" ) && pNewValues.containsKey( "FREE_SPACE" ) )
			{
				bAlertCondition = EXTENT_FREE_SPACE_CHANGE;
				mMsgId = "ALR4285W";
				bParameterName = "FREE_SPACE";
				bOldValue = pOldValues.get(bParameterName) == null ? "" : pOldValues.get(bParameterName).toString();
				bNewValue = pNewValues.get(bParameterName) == null ? "" : pNewValues.get(bParameterName).toString();
				mMsgParms = new Object[] { bOldValue, bNewValue, bDisplayName, bSubsystemDisplayName };
			}
			else
			{
				// This is thrown after the data lookups have already run, because the key check
				// comes late.
				throw new AlertCreationException( "No alert population done for uncovered properties for device: " + pID );
			}
	
			// The attribute data goes into the SNMP and TEC tables after the fixed varbinds and
			// slots, so it can overwrite entries with the same key.
			PopulatorHelper.addAttributeData( mSnmpTable, mTecTable, bParameterName, bOldValue, bNewValue );
	
			mAlertDef.aldCondition = bAlertCondition;
			mAlertDef.aldProductID = 3;
			mAlertDef.aldDbmsType = 1;
			mAlertDef.aldType = 20;
	
			// Test#2: Is there an alert ID for this condition and subsystem ?
			ArrayList remainingAlertIDs = new ArrayList(); // used to 'stack' multiple alerts
			// This runs after the condition is chosen, because the alert id lookup depends on the
			// specific condition, not the pair checked in Test#1.
			mAlertDef.aldAlertID = TPCEventDBAccessor.getAlertIDByConditionForSubsystems(bAlertCondition, String.valueOf(mResourceId), remainingAlertIDs);
			if( mAlertDef.aldAlertID <= 0 )
			{
				mLTH.traceInfo( "No alertId found for deviceId=" + pID + " with condition=" + bAlertCondition );
				return null;
			}
	
            //Find the host(s) affected by this extent.	
    		int[] mAffectedResIDs = PopulatorHelper.getIntArrayFromListOfInteger(AffectedHostAnalyzer.getAffectedHostsForExtent(pID));
    				
			mResult = new FabricAlert( mComputerId, mResourceId, mResourceType, mAlertDef,
					mEnterprise, mTrapType, mSnmpTable, mTecClass, mTecTable, mMsgId, mMsgParms, mAffectedResIDs );

			// 'stack' further alerts defined for the same condition
			mResult = (FabricAlert)TPCEventDBAccessor.generateAlertChainByCloningFirstAlert( mResult, remainingAlertIDs );
		}
		catch( AlertCreationException pE )
		{
			throw pE;
		}
		catch( Exception pE )
		{
			mLTH.traceError( "Exception during alert population for device: " + pID, pE );
			throw new AlertCreationException( "Could not populate alert for device: " + pID );
		}
		finally
		{
			mLTH.exit( mResult ); // may be null
		}

		return mResult;
	}
	
	/**
	 * @see IPopulator#populateOperationalStatusChange(String, int, int, TPCEvent.AlertTopLevelType, int, TPCEvent.AlertCat)
	 */
	public Alert populateOperationalStatusChange( String pID, int pOldStatus, int pNewStatus, TPCEvent.AlertTopLevelType topLvlType, int topLvlId, TPCEvent.AlertCat alertCat ) throws AlertCreationException
	{
		LogTraceHelper mLTH = LogTraceHelper.entry( this, "populateOperationalStatusChange", new Object[] { pID, new Integer( pOldStatus ), new Integer( pNewStatus ) } );
		FabricAlert mResult = null;
		
		try
		{
			// Unlike the other methods, this one has no Test#2 label, but it still checks the
			// alert id further down.
			if( !TPCEventDBAccessor.isAnyAlertDefined( new short[] {EXTENT_STATUS_CHANGE_OFFLINE, EXTENT_STATUS_CHANGE_ONLINE} ) )
			{
				mLTH.traceInfo( "No alert defined for deviceId=" + pID + " with conditions=" + EXTENT_STATUS_CHANGE_OFFLINE + "," + EXTENT_STATUS_CHANGE_ONLINE );
				return null;
			}
	
			int mComputerId = TPCEventDBAccessor.getComputerId( 1 );
			int mResourceId = Integer.parseInt( TPCEventDBAccessor.getSubsystemIDForExtentID( pID ) );
			short mResourceType = 78;
	
			AlertDefinition mAlertDef = new AlertDefinition();
			int[] mEnterprise = MIBConstants.BTAphysicalEntityEvent;
			int mTrapType = 116;
	
			// build list of vars for SNMP
			Hashtable mSnmpTable = new Hashtable();
	
			String mTecClass = "PEOperationalStatusChangeEvent";
			Hashtable mTecTable = new Hashtable();
	
			Hashtable bSnmpValues = new Hashtable(); // helper table for SNMP ids
			Hashtable bTecValues = new Hashtable();  // helper table for TEC slots
	
			// get needed event data to populate the alert
			if( !TPCEventDBAccessor.getSextentData( pID, bSnmpValues, bTecValues ) )
				throw new AlertCreationException( "Failed to fill SNMP/TEC data for device: " + pID );
	
			// retrieve fixed value count
			int [][] bVarBindOIDs = MIBConstants.physicalDeviceVarBindOIDs;
	
			for( int i=0; i < bVarBindOIDs.length; i++ )
				mSnmpTable.put( bVarBindOIDs[i], this.getPEValue( i, bSnmpValues ) );
	
			// append event type to bValues & bTecValues
			String bEventType = "TPC_DEVICE_OPERATIONAL_CHANGE_EVENT";
			bSnmpValues.put( "eventType", bEventType );
			bTecValues.put( "eventType", bEventType );
	
			// copy the TEC slot values
			for( int i=0; i < peTecSlotNames.length; i++ )
			{
				String value = (String)bTecValues.get( peTecSlotNames[i] );
				if( value == null ) value = ""; // avoid NPE in tec population
	
				mTecTable.put( peTecSlotNames[i], value );
			}
	
			PopulatorHelper.addCommonTecAttributes( mTecTable, "MINOR" );
	
			short bAlertCondition;
			String mMsgId;
			// Only a new status of 0 is treated as online. Every other value, including unknown
			// codes, produces the offline alert.
			if( pNewStatus == 0 )
			{
				bAlertCondition = EXTENT_STATUS_CHANGE_ONLINE;
				mMsgId = "ALR4294I";
			}
			else
			{
				bAlertCondition = EXTENT_STATUS_CHANGE_OFFLINE;
				mMsgId = "ALR4293W";
			}
			
			String bSubsystemDisplayName = TPCEventDBAccessor.getDisplayNameForStorageSystemID( TPCEventDBAccessor.getSubsystemIDForExtentID( pID ) );
			String bDisplayName = TPCEventDBAccessor.getDisplayNameForStorageExtentID( pID );

			Object[] mMsgParms = new Object[] { bDisplayName, bSubsystemDisplayName };
	
			// Both raw status codes are added as given, so the old status is carried even though
			// only the new status chooses the condition.
			PopulatorHelper.addOperationalStatusData( mSnmpTable, mTecTable, pOldStatus, pNewStatus );
			
			mAlertDef.aldCondition = bAlertCondition;
			mAlertDef.aldProductID = 3;
			mAlertDef.aldDbmsType = 1;
			mAlertDef.aldType = 20;
	
			ArrayList remainingAlertIDs = new ArrayList(); // used to 'stack' multiple alerts
			mAlertDef.aldAlertID = TPCEventDBAccessor.getAlertIDByConditionForSubsystems(bAlertCondition, String.valueOf(mResourceId), remainingAlertIDs);
			if( mAlertDef.aldAlertID <= 0 )
			{
				mLTH.traceInfo( "No alertId found for deviceId=" + pID + " with condition=" + bAlertCondition );
				return null;
			}
	
            //Find the host(s) affected by this extent.	
    		int[] mAffectedResIDs = PopulatorHelper.getIntArrayFromListOfInteger(AffectedHostAnalyzer.getAffectedHostsForExtent(pID));
		
			mResult = new FabricAlert( mComputerId, mResourceId, mResourceType, mAlertDef,
					mEnterprise, mTrapType, mSnmpTable, mTecClass, mTecTable, mMsgId, mMsgParms, mAffectedResIDs );

			// 'stack' further alerts defined for the same condition
			mResult = (FabricAlert)TPCEventDBAccessor.generateAlertChainByCloningFirstAlert( mResult, remainingAlertIDs );
		}
		catch( AlertCreationException pE )
		{
			throw pE;
		}
		catch( Exception pE )
		{
			mLTH.traceError( "Exception during alert population for device: " + pID, pE );
			throw new AlertCreationException( "Could not populate alert for device: " + pID );
		}
		finally
		{
			mLTH.exit( mResult ); // may be null
		}

		return mResult;
	}
	
	/**
	 * @see IPopulator#populateStateChange(String, int, int, HashMap, TPCEvent.AlertTopLevelType, int, TPCEvent.AlertCat)
	 */
	public Alert populateStateChange( String pID, int pNewState, int pOldState, HashMap pAttributeMap, TPCEvent.AlertTopLevelType topLvlType, int topLvlId, TPCEvent.AlertCat alertCat ) throws AlertCreationException
	{
		LogTraceHelper mLTH = LogTraceHelper.entry( this, "populateStateChange", new Object[] { pID, new Integer( pNewState ), new Integer( pOldState ), pAttributeMap } );
		FabricAlert mResult = null;
		
		try
		{
			// Test#1: Is the alert defined at all ?
			if( !TPCEventDBAccessor.isAnyAlertDefined( new short[] {EXTENT_STATUS_CHANGE} ) )
			{
				mLTH.traceInfo( "No alert defined for deviceId=" + pID + " with condition=" + EXTENT_STATUS_CHANGE );
				return null;
			}

			int mComputerId = TPCEventDBAccessor.getComputerId( 1 );
			int mResourceId = Integer.parseInt( TPCEventDBAccessor.getSubsystemIDForExtentID( pID ) );
			short mResourceType = 78;

			AlertDefinition mAlertDef = new AlertDefinition();
			int[] mEnterprise = MIBConstants.BTAphysicalEntityEvent;

			// build list of vars for SNMP
			Hashtable mSnmpTable = new Hashtable();

			String mTecClass = "PhysicalEntityEvent";
			Hashtable mTecTable = new Hashtable();

			Hashtable bSnmpValues = new Hashtable(); // helper table for SNMP ids
			Hashtable bTecValues = new Hashtable();  // helper table for TEC slots

			// get needed event data to populate the alert
			if( !TPCEventDBAccessor.getSextentData( pID, bSnmpValues, bTecValues ) )
				throw new AlertCreationException( "Failed to fill SNMP/TEC data for device: " + pID );

			// retrieve fixed value count
			int [][] bVarBindOIDs = MIBConstants.physicalDeviceVarBindOIDs;

			for( int i=0; i < bVarBindOIDs.length; i++ )
				mSnmpTable.put( bVarBindOIDs[i], this.getPEValue( i, bSnmpValues ) );

			// the event type to embed in the alert depends on the new state
			boolean isOnlineOrDetected = pNewState == 1;

			// append event type to bValues & bTecValues
			String bEventType = isOnlineOrDetected ? "TPC_NORMAL_DEVICE_EVENT" : "TPC_MISSING_DEVICE_EVENT";
			bSnmpValues.put( "eventType", bEventType );
			bTecValues.put( "eventType", bEventType );

			// copy the TEC slot values
			for( int i=0; i < peTecSlotNames.length; i++ )
			{
				String value = (String)bTecValues.get( peTecSlotNames[i] );
				if( value == null ) value = ""; // avoid NPE in tec population

				mTecTable.put( peTecSlotNames[i], value );
			}

			String bSeverity = isOnlineOrDetected ? "HARMLESS" : "CRITICAL";
			PopulatorHelper.addCommonTecAttributes( mTecTable, bSeverity );

			// The same message id is used for both directions. The direction is conveyed through
			// the old and new state parameters.
			String mMsgId = "ALR4291W";

			short bAlertCondition = EXTENT_STATUS_CHANGE;

			int mTrapType;

			if( isOnlineOrDetected )
				mTrapType = 112;
			else
				mTrapType = 101;

			String bSubsystemDisplayName = TPCEventDBAccessor.getDisplayNameForStorageSystemID( TPCEventDBAccessor.getSubsystemIDForExtentID( pID ) );
			String bDisplayName = TPCEventDBAccessor.getDisplayNameForStorageExtentID( pID );

			// The states are passed as decimal strings, for example 2 then 1 gives the parameters
			// "2" and "1".
			Object[] mMsgParms = new Object[] { bDisplayName, bSubsystemDisplayName,
					String.valueOf( pOldState ), String.valueOf( pNewState ) };

			mAlertDef.aldCondition = bAlertCondition;
			mAlertDef.aldProductID = 3;
			mAlertDef.aldDbmsType = 1;
			mAlertDef.aldType = 20;

			// Test#2: Is there an alert ID for this condition and subsystem ?
			ArrayList remainingAlertIDs = new ArrayList(); // used to 'stack' multiple alerts
			mAlertDef.aldAlertID = TPCEventDBAccessor.getAlertIDByConditionForSubsystems(bAlertCondition, String.valueOf(mResourceId), remainingAlertIDs);
			if( mAlertDef.aldAlertID <= 0 )
			{
				mLTH.traceInfo( "No alertId found for deviceId=" + pID + " with condition=" + bAlertCondition );
				return null;
			}

            //Find the host(s) affected by this extent.	
    		int[] mAffectedResIDs = PopulatorHelper.getIntArrayFromListOfInteger(AffectedHostAnalyzer.getAffectedHostsForExtent(pID));
    		
			
			mResult = new FabricAlert( mComputerId, mResourceId, mResourceType, mAlertDef,
					mEnterprise, mTrapType, mSnmpTable, mTecClass, mTecTable, mMsgId, mMsgParms, mAffectedResIDs );

			// 'stack' further alerts defined for the same condition
			mResult = (FabricAlert)TPCEventDBAccessor.generateAlertChainByCloningFirstAlert( mResult, remainingAlertIDs );
		}
		catch( AlertCreationException pE )
		{
			throw pE;
		}
		catch( Exception pE )
		{
			mLTH.traceError( "Exception during alert population for device: " + pID, pE );
			throw new AlertCreationException( "Could not populate alert for device: " + pID );
		}
		finally
		{
			mLTH.exit( mResult ); // may be null
		}

		return mResult;
	}

	/**
	 * Looks up the value of the physical entity variable at the given index.
	 * The placeholders "description" and "messageId" are returned as they are.
	 * @param pIndex the index to the field of interest
	 * @param pValues the table holding the values by variable name
	 * @return String the value found for the variable, or "" if null
	 */
	private String getPEValue( int pIndex, Hashtable pValues )
	{
		// This throws ArrayIndexOutOfBoundsException if pIndex is outside peVarNames. Callers
		// index by OID position, so the lengths must stay aligned.
		String mResult, peVarName = peVarNames[pIndex];

		// These names are returned literally so a later step can put the real description and
		// message id in their place.
		if( peVarName.equals( "description" ) || peVarName.equals( "messageId" ) )
			return peVarName; // placeholders are not replaced here

		String mValue = (String)pValues.get( peVarName ); // may be null

		if( mValue != null ) mResult = mValue;
		else mResult = ""; // avoid NPE in tec population

		return mResult;
	}
}
