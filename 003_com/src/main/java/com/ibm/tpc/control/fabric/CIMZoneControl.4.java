package com.ibm.tpc.control.fabric;

import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.disk.common.CIMOMSelector;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.tsanm.zone.interfaces.ZoneControlAgent;
import javax.cim.CIMObjectPath;

/**
 * Each private method wraps one CIMZoneManagement call. It traces entry and arguments when tracing
 * is on, logs an error message with the fabric WWN on failure, and returns 0 or a banded error
 * code.
 */
public class CIMZoneControl extends ZoneControlAgent {
    static final String className = CIMZoneControl.class.getName();

    /**
     * This stays null until assigned elsewhere. Every method below dereferences it inside its try
     * block, so a NullPointerException is caught there and reported as code 8004.
     */
    private CIMZoneManagement cimZoning = null; 
	
	/**
	 * <b>Method:</b> removeZoneFromZoneSetCIM
	 * <p>description: <i>Disassociates a zone from its parent zone set.</i>
	 * @param handle A data structure which holds information regarding
	 * 				 the connection to the CIM server.
	 * @param assocPath Zone Fabric object association path
	 * @param zoneName Zone name.
	 * @param zoneSetName Zone set name
	 * @return Returns 0 for success, otherwise the mapped CIM error plus 120000.
	 */
	private int removeZoneFromZoneSetCIM(CIMOMSelector.FabricConnectionData handle,
			 						     CIMObjectPath assocPath,
			 						     String zoneName , String zoneSetName )
	{
		final String methodName = "removeZoneFromZoneSetCIM";
		
		//
		// Add journal entry if enabled.
		//
		if( traceLogger.isLogging() )
		{
			traceLogger.entry(IRecordType.TYPE_API, className, methodName);   
			// The argument text is built only when tracing is on, so argument strings cost nothing
			// when tracing is off. Null names are printed as "null" and do not fail.
			traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, 
							 "zoneSetName = "+zoneSetName + "zoneName=" + zoneName);
		}

		// This starting value is always replaced before the return, either by the mapped error or
		// by the return code.
		int status = 1111;
		// The TPCResult built here is replaced by the value returned from cimZoning. It is read
		// only after the try block completes normally, because the catch returns early.
		TPCResult mResult = new TPCResult();
		
		//
		// Remove zone from zone set.
		//
		try
		{
			// This uses the zone service path from the connection handle, not assocPath, as the
			// first argument. The path is read from the handle at call time, so it should be valid
			// for the fabric being changed.
			mResult = cimZoning.removeZoneFromZoneSet( handle.getZoneServiceCop(), assocPath,
													   zoneName, zoneSetName );
		}
		catch (Exception cimEx)
		{
			// CIM exception in remove zone from zone set
			msgLogger.message( IRecordType.TYPE_ERR, this, methodName, 
						       "ZoneControl_ErrCimRemoveZoneFromZoneSet", 
        					   new Object[] { zoneName, zoneSetName, handle.getFabricWwn()  } );
			// An exception from the call returns here at once, so no exit trace is written on this
			// path. The fixed code 8004 goes through the same getCIMErr mapping as a nonzero
			// return code, so callers see a value in the same 120000 band either way.
			return getCIMErr(8004) + 120000;
		}
		
		//
		// Error?
		//
		
		if ( mResult.getRc() != 0 )
		{
			// The message key and arguments are the same as in the exception path. The log does
			// not show whether the call threw or returned an error code, but the returned status
			// does show it.
			msgLogger.message( IRecordType.TYPE_ERR, this, methodName, 
				       "ZoneControl_ErrCimRemoveZoneFromZoneSet", 
    					new Object[] { zoneName, zoneSetName, handle.getFabricWwn()  } );

			// The offset marks which operation failed: 120000 zone from zone set, 130000 alias
			// from zone, 140000 member from zone, 150000 member from alias, then 160000 to 190000
			// for the deletes. For example, if getCIMErr returns 7, this gives 120007. Keep the
			// bands apart so callers can still tell the operation from the status alone.
			status = getCIMErr(mResult.getRc()) + 120000;
		} else {
			// This branch runs only when the return code is 0, so success always returns 0 and
			// never carries an offset.
			status = mResult.getRc(); 
		}
		//
		// Add journal entry if enabled.
		//
		if( traceLogger.isLogging() )
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		
		return status;
	}
	
	
	
	/**
	 * <b>Method:</b> removeZoneMemberFromZoneCIM
	 * <p>description: <i>Disassociates a zone member from its parent zone.</i>
	 * @param handle A data structure which holds information regarding
	 * 				 the connection to the CIM server.
	 * @param assocPath Zone Fabric object association path
	 * @param wwn The WWN of the member to dissassociate.
	 * @param zoneName Zone name.
	 * @return Returns 0 for success, otherwise the mapped CIM error plus 140000.
	 */
	private int removeZoneMemberFromZoneCIM( CIMOMSelector.FabricConnectionData handle,
			   							 	 CIMObjectPath assocPath,
			   							 	 String wwn, String zoneName )
	{
		final String methodName = "removeZoneMemberFromZoneCIM";
		
		//
		// Add journal entry if enabled.
		//
		if( traceLogger.isLogging() )
		{
			traceLogger.entry(IRecordType.TYPE_API, className, methodName);   
			traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, 
							 "zoneName = "+zoneName + "zoneMemberName=" + wwn);
		}

		int status = 1111;
		TPCResult mResult = new TPCResult();
		
		//
		// Remove zone member from zone
		//
		try
		{
			mResult = cimZoning.removeZoneMemberFromZone( handle.getZoneServiceCop(), assocPath, 
															wwn, zoneName );
		}
		catch (Exception cimEx)
		{
			// CIM exception in remove zone member from zone
			msgLogger.message( IRecordType.TYPE_ERR, this, methodName, 
						       "ZoneControl_ErrCimRemoveZoneMemberFromZone", 
        					   new Object[] { wwn, zoneName, handle.getFabricWwn()  } );
			// An exception maps to 8004 in the 140000 band, like a failed return code, and exits
			// without an exit trace.
			return getCIMErr(8004) + 140000;
		}
		
		//
		// Error?
		//
		
		if ( mResult.getRc() != 0 )
		{
		  	  msgLogger.message( IRecordType.TYPE_ERR, this, methodName, 
				       "ZoneControl_ErrCimRemoveZoneMemberFromZone", 
    					new Object[] { wwn, zoneName, handle.getFabricWwn()  } );
		  	  // For example, if getCIMErr returns 3, this gives 140003, which marks a failed
		  	  // member removal from a zone.
		  	  status = getCIMErr(mResult.getRc()) + 140000;
		} else {
			status = mResult.getRc(); 
		}

		
		//
		// Add journal entry if enabled.
		//
		if( traceLogger.isLogging() )
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		
		return status;
	}
	
	/**
	 * <b>Method:</b> removeZoneMemberFromZoneAliasCIM
	 * <p>description: <i>Disassociates a zone member from its parent zone alias.</i>
	 * @param handle A data structure which holds information regarding
	 * 				 the connection to the CIM server.
	 * @param assocPath Zone Fabric object association path
	 * @param wwn The WWN of the member to dissassociate.
	 * @param zoneAliasName Zone Alias name.
	 * @return Returns 0 for success, otherwise the mapped CIM error plus 150000.
	 */
	private int removeZoneMemberFromZoneAliasCIM( CIMOMSelector.FabricConnectionData handle,
			   							 		  CIMObjectPath assocPath,
			   							 		  String wwn, String zoneAliasName )
	{
		final String methodName = "removeZoneMemberFromZoneAliasCIM";
		
		//
		// Add journal entry if enabled.
		//
		if( traceLogger.isLogging() )
		{
			traceLogger.entry(IRecordType.TYPE_API, className, methodName);   
			traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, 
							 "zoneAliasName = "+zoneAliasName + "zoneMemberName=" + wwn);
		}

		int status = 1111;
		TPCResult mResult = new TPCResult();
		
		//
		// Remove zone member from zone alias
		//
		try
		{
			mResult = cimZoning.removeZoneMemberFromZoneAlias( handle.getZoneServiceCop(), assocPath, 
															   wwn, zoneAliasName );
		}
		catch (Exception cimEx)
		{
			// CIM exception in remove zone member from zone alias
			msgLogger.message( IRecordType.TYPE_ERR, this, methodName, 
						       "ZoneControl_ErrCimRemoveZoneMemberFromZoneAlias", 
        					   new Object[] { wwn, zoneAliasName, handle.getFabricWwn()  } );
			// An exception maps to 8004 in the 150000 band and exits without an exit trace.
			return getCIMErr(8004) + 150000;
		}
		
		//
		// Error?
		//
		
		if ( mResult.getRc() != 0 )
		{
		  	  msgLogger.message( IRecordType.TYPE_ERR, this, methodName, 
				       "ZoneControl_ErrCimRemoveZoneMemberFromZoneAlias", 
    					new Object[] { wwn, zoneAliasName, handle.getFabricWwn()  } );
		  	  // The 150000 band marks a failed member removal from a zone alias.
		  	  status = getCIMErr(mResult.getRc()) + 150000;
		} else {
			status = mResult.getRc(); 
		}

		
		//
		// Add journal entry if enabled.
		//
		if( traceLogger.isLogging() )
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		
		return status;
	}

	
	/**
	 * <b>Method:</b> removeZoneAliasFromZoneCIM
	 * <p>description: <i>Disassociates a zone alias from its parent zone.</i>
	 * @param handle A data structure which holds information regarding
	 * 				 the connection to the CIM server.
	 * @param assocPath Zone Fabric object association path
	 * @param zoneAliasName Zone Alias name.
	 * @param zoneName Zone name.
	 * @return Returns 0 for success, otherwise the mapped CIM error plus 130000.
	 */
	private int removeZoneAliasFromZoneCIM( CIMOMSelector.FabricConnectionData handle,
	 										CIMObjectPath assocPath,
	 										String zoneAliasName , String zoneName )
	{
		// This string names the method in trace and message output. Search logs for this exact
		// value.
		final String methodName = "removeZoneAliasZoneCIM";
		
		//
		// Add journal entry if enabled.
		//
		if( traceLogger.isLogging() )
		{
			traceLogger.entry(IRecordType.TYPE_API, className, methodName);   
			traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, 
							 "zoneAliasName = "+zoneAliasName + "zoneName=" + zoneName);
		}

		int status = 1111;
		TPCResult mResult = new TPCResult();
		
		//
		// Remove zone alias from zone
		//
		try
		{
			mResult = cimZoning.removeZoneAliasFromZone( handle.getZoneServiceCop(), assocPath, 
														 zoneAliasName, zoneName );
		}
		catch (Exception cimEx)
		{
			// CIM exception in remove zone alias from zone
			msgLogger.message( IRecordType.TYPE_ERR, this, methodName, 
						       "ZoneControl_ErrCimRemoveZoneAliasFromZone", 
        					   new Object[] { zoneAliasName, zoneName, handle.getFabricWwn()  } );
			// An exception maps to 8004 in the 130000 band and exits without an exit trace.
			return getCIMErr(8004) + 130000;
		}
		
		//
		// Error?
		//
		
		if ( mResult.getRc() != 0 )
		{
		  	  msgLogger.message( IRecordType.TYPE_ERR, this, methodName, 
				       "ZoneControl_ErrCimRemoveZoneAliasFromZone", 
    					new Object[] { zoneAliasName, zoneName, handle.getFabricWwn()  } );
		  	  // The 130000 band marks a failed alias removal from a zone.
		  	  status = getCIMErr(mResult.getRc()) + 130000;
		} else {
			status = mResult.getRc(); 
		}

		
		//
		// Add journal entry if enabled.
		//
		if( traceLogger.isLogging() )
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		
		return status;
	}
	
	/**
	 * <b>Method:</b> deleteZoneMemberCIM
	 * <p>description: <i>Deletes a zone member.</i>
	 * @param handle A data structure which holds information regarding
	 * 				 the connection to the CIM server.
	 * @param zoneMemberPath Zone Member Fabric object path
	 * @param wwn The WWN of the member to delete.
	 * @return Returns 0 for success, otherwise the mapped CIM error plus 160000.
	 */
	private int deleteZoneMemberCIM( CIMOMSelector.FabricConnectionData handle,
									 CIMObjectPath zoneMemberPath, String wwn )
	{
		final String methodName = "deleteZoneMemberCIM";
		
		//
		// Add journal entry if enabled.
		//
		if( traceLogger.isLogging() )
		{
			traceLogger.entry(IRecordType.TYPE_API, className, methodName);   
			traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, 
							 "zoneMemberName=" + wwn);
		}

		int status = 1111;
		TPCResult mResult = new TPCResult();
		
		//
		// Delete zone member
		//
		try
		{
			// The delete uses the member's own object path instead of an association path, and the
			// WWN is passed along with it.
			mResult = cimZoning.deleteZoneMember( handle.getZoneServiceCop(), zoneMemberPath, wwn );
		}
		catch (Exception cimEx)
		{
			// CIM exception in delete zone member 
			msgLogger.message( IRecordType.TYPE_ERR, this, methodName, 
						       "ZoneControl_ErrCimDeleteZoneMember", 
        					   new Object[] { wwn, handle.getFabricWwn()  } );
			// An exception maps to 8004 in the 160000 band and exits without an exit trace.
			return getCIMErr(8004) + 160000;
		}
		
		//
		// Error?
		//
		
		if ( mResult.getRc() != 0 )
		{
		  	  msgLogger.message( IRecordType.TYPE_ERR, this, methodName, 
				       "ZoneControl_ErrCimDeleteZoneMember", 
    					new Object[] { wwn, handle.getFabricWwn()  } );
		  	  // The 160000 band marks a failed zone member delete.
		  	  status = getCIMErr(mResult.getRc()) + 160000;
		} else {
			status = mResult.getRc(); 
		}

		
		//
		// Add journal entry if enabled.
		//
		if( traceLogger.isLogging() )
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		
		return status;
	}
	
	/**
	 * <b>Method:</b> deleteZoneCIM
	 * <p>description: <i>Deletes a zone.</i>
	 * @param handle A data structure which holds information regarding
	 * 				 the connection to the CIM server.
	 * @param zonePath Zone Fabric object path
	 * @param zoneName The name of the zone to delete.
	 * @return Returns 0 for success, otherwise the mapped CIM error plus 170000.
	 */
	private int deleteZoneCIM( CIMOMSelector.FabricConnectionData handle,
	 						   CIMObjectPath zonePath, String zoneName )
	{
		final String methodName = "deleteZoneCIM";
		
		//
		// Add journal entry if enabled.
		//
		if( traceLogger.isLogging() )
		{
			traceLogger.entry(IRecordType.TYPE_API, className, methodName);   
			traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, 
							 "zoneName=" + zoneName);
		}

		int status = 1111;
		TPCResult mResult = new TPCResult();
		
		//
		// Delete zone
		//
		try
		{
			mResult = cimZoning.deleteZone( handle.getZoneServiceCop(), zonePath, zoneName );
		}
		catch (Exception cimEx)
		{
			// CIM exception in delete zone 
			msgLogger.message( IRecordType.TYPE_ERR, this, methodName, 
						       "ZoneControl_ErrCimDeleteZone", 
        					   new Object[] { zoneName,  handle.getFabricWwn()  } );
			// An exception maps to 8004 in the 170000 band and exits without an exit trace.
			return getCIMErr(8004) + 170000;
		}
		
		//
		// Error?
		//
		
		if ( mResult.getRc() != 0 )
		{
		  	  msgLogger.message( IRecordType.TYPE_ERR, this, methodName, 
				       "ZoneControl_ErrCimDeleteZone", 
    					new Object[] { zoneName, handle.getFabricWwn()  } );

		  	  // The 170000 band marks a failed zone delete.
		  	  status = getCIMErr(mResult.getRc()) + 170000;
		} else {
			status = mResult.getRc(); 
		}

		
		//
		// Add journal entry if enabled.
		//
		if( traceLogger.isLogging() )
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		
		return status;
	}
	
	/**
	 * <b>Method:</b> deleteZoneSetCIM
	 * <p>description: <i>Deletes a zone set.</i>
	 * @param handle A data structure which holds information regarding
	 * 				 the connection to the CIM server.
	 * @param zoneSetPath Zone Set Fabric object path
	 * @param zoneSetName The name of the zone set to delete.
	 * @return Returns 0 for success, otherwise the mapped CIM error plus 180000.
	 */
	private int deleteZoneSetCIM( CIMOMSelector.FabricConnectionData handle,
	 						   CIMObjectPath zoneSetPath, String zoneSetName )
	{
		final String methodName = "deleteZoneSetCIM";
		
		//
		// Add journal entry if enabled.
		//
		if( traceLogger.isLogging() )
		{
			traceLogger.entry(IRecordType.TYPE_API, className, methodName);   
			traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, 
							 "zoneSetName=" + zoneSetName);
		}

		int status = 1111;
		TPCResult mResult = new TPCResult();
		
		//
		// Delete zone set
		//
		try
		{
			mResult = cimZoning.deleteZoneSet( handle.getZoneServiceCop(), zoneSetPath, zoneSetName );
		}
		catch (Exception cimEx)
		{
			// CIM exception in delete zone set 
			msgLogger.message( IRecordType.TYPE_ERR, this, methodName, 
						       "ZoneControl_ErrCimDeleteZoneSet", 
        					   new Object[] { zoneSetName, handle.getFabricWwn()  } );
			// An exception maps to 8004 in the 180000 band and exits without an exit trace.
			return getCIMErr(8004) + 180000;
		}
		
		//
		// Error?
		//
		
		if ( mResult.getRc() != 0 )
		{
		  	  msgLogger.message( IRecordType.TYPE_ERR, this, methodName, 
				       "ZoneControl_ErrCimDeleteZoneSet", 
    					new Object[] { zoneSetName, handle.getFabricWwn()  } );
		  	  // The 180000 band marks a failed zone set delete.
		  	  status = getCIMErr(mResult.getRc()) + 180000;
		} else {
			status = mResult.getRc(); 
		}

		
		//
		// Add journal entry if enabled.
		//
		if( traceLogger.isLogging() )
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		
		return status;
	}
	
	/**
	 * <b>Method:</b> deleteZoneAliasCIM
	 * <p>description: <i>Deletes a zone alias.</i>
	 * @param handle A data structure which holds information regarding
	 * 				 the connection to the CIM server.
	 * @param zoneAliasPath Zone Alias Fabric object path
	 * @param zoneAliasName The name of the zone alias to delete.
	 * @return Returns 0 for success, otherwise the mapped CIM error plus 190000.
	 */
	private int deleteZoneAliasCIM( CIMOMSelector.FabricConnectionData handle,
	 						   CIMObjectPath zoneAliasPath, String zoneAliasName )
	{
		final String methodName = "deleteZoneAliasCIM";
		
		//
		// Add journal entry if enabled.
		//
		if( traceLogger.isLogging() )
		{
			traceLogger.entry(IRecordType.TYPE_API, className, methodName);   
			traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, 
							 "zoneAliasName=" + zoneAliasName);
		}

		int status = 1111;
		TPCResult mResult = new TPCResult();
		
		//
		// Delete zone alias
		//
		try
		{
			mResult = cimZoning.deleteZoneAlias( handle.getZoneServiceCop(), zoneAliasPath, zoneAliasName );
		}
		catch (Exception cimEx)
		{
			// CIM exception in delete zone alias
			msgLogger.message( IRecordType.TYPE_ERR, this, methodName, 
						       "ZoneControl_ErrCimDeleteZoneAlias", 
        					   new Object[] { zoneAliasName, handle.getFabricWwn()  } );
			// An exception maps to 8004 in the 190000 band and exits without an exit trace.
			return getCIMErr(8004) + 190000;
		}
		
		//
		// Error?
		//
		
		if ( mResult.getRc() != 0 )
		{
		  	  msgLogger.message( IRecordType.TYPE_ERR, this, methodName, 
				       "ZoneControl_ErrCimDeleteZoneAlias", 
    					new Object[] { zoneAliasName, handle.getFabricWwn()  } );
		  	  // The 190000 band marks a failed zone alias delete.
		  	  status = getCIMErr(mResult.getRc()) + 190000;
		} else {
			status = mResult.getRc(); 
		}

		
		//
		// Add journal entry if enabled.
		//
		if( traceLogger.isLogging() )
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		
		return status;
	}


}
