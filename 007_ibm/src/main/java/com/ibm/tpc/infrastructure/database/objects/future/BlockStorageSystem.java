package com.ibm.tpc.infrastructure.database.objects.future;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TBlockStorageSystemTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

/**
 *  This class provides programatic access to a row in the  T_BLOCK_STORAGE_SYSTEM 
 */
public class BlockStorageSystem extends TBlockStorageSystemTable
{

	/**
	 * This class provides programmatic access to a DB cursor. 
	 * Example usage:
	 * 
	 * BlockStorageSystemCursor cursor = null;
	 * BlockStorageSystem x = null;
	 * try
	 * {
	 *    cursor = BlockStorageSystem.getCursor (con, htWhereClause, columns) ;
	 *    while  (  (x = cursor.getObject () ) != null )
	 *    {
	 *        .........
	 *    }
	 * }
	 * finally
	 * {
	 *    if (cursor != null )
	 *       cursor.close () ;
	 * }
	 * 
	 */
	 public static class BlockStorageSystemCursor extends DBCursor
	 {
		/**
		 * A single instance is reused by getAttributes. Every call overwrites it, so a caller that
		 * keeps the returned reference sees it change on the next call.
		 */
		private BlockStorageSystem element = new BlockStorageSystem ();
		private DBConnection con;
		
		/**
		 * Create a cursor for the table using the specified connection and the supplied search parameters
		 * @param con  DB connection
		 * @param htWhereClause The search attributes. Send null to get a cursor over the entire table
		 * @param columns The list of columns that need to be retrieved. Send in null for all table columns
		 * @throws SQLException
		 */
		 public BlockStorageSystemCursor (DBConnection con,
		                              Hashtable<ColumnInfo, Object> htWhereClause,
		                              Vector<String> columns) throws SQLException
		 {
			// The table name is fixed, so this cursor always reads T_BLOCK_STORAGE_SYSTEM. A null
			// where clause or a null column list is passed on unchanged to DBCursor.
			super ("T_BLOCK_STORAGE_SYSTEM", con, htWhereClause, columns) ;
			this.con = con;
		 }

		/**
		 * Returns a BlockStorageSystem object in the cursor if one exist. Returns a null if there are no more objects.
		 * If any of the attributes were not included in the list of columns specified in the initial cursor call then
		 * those attributes will contain invalid values
		 * @return BlockStorageSystem object if one exist, else null
		 */
		public BlockStorageSystem getObject () throws SQLException
		{
			BlockStorageSystem el = null;
			
			// Only a null result set ends the cursor here. This method does not advance the result
			// set itself.
			if (DBrs != null)
			{
				// Each call builds a new object, so returned values stay independent of later
				// calls. getAttributes avoids this allocation.
				el = new BlockStorageSystem ();
				el.setFields (con, DBrs) ;
			}
			
			return el;
		}
		
		/**
		 * Returns a BlockStorageSystem "cached" object in the cursor if one exist. Returns a null if there are no more objects.
		 * If any of the attributes were not included in the list of columns specified in the initial cursor call then
		 * those attributes will contain invalid values<br>
		 * This is a more performant version of getObject ()<br>
		 * @return BlockStorageSystem object if one exist, else null
		 */
		public BlockStorageSystem getAttributes () throws SQLException
		{
			// Returns the shared element, not a copy. Copy any values that must outlive the next
			// call.
			if (DBrs != null)
			{
				// Columns left out of the cursor's column list still go through setFields, so
				// those attributes hold whatever the result set returns for them.
				element.setFields (con, DBrs) ;
				return element;
			}
			return null;
		}
	}

	public static BlockStorageSystemCursor getCursor (DBConnection con, 
	                                       	     Hashtable<ColumnInfo, Object> htWhereClause,
	                                             Vector<String> columns ) throws SQLException
	{
		// The caller owns the returned cursor and must close it, as shown in the cursor's class
		// comment.
		return new BlockStorageSystemCursor (con, htWhereClause, columns) ;
	}

	public BlockStorageSystem ()
	{
		// clear() presumably sets each field to its sentinel, which is what the != checks in
		// setNonKeyValues test against. A new object therefore starts with no columns to write.
		clear ();
	}
	
	/*
	 * Create a DB object based on the input list of values
	 */
	public BlockStorageSystem 
(
int Id
,String UpdateId
,String DeviceName
,String DisplayName
,String ModelName
,String VendorName
,String CodeLevel
,String SerialNumber
,short SpecificDeviceType
,String DisplayProductLabel
,String DisplayMachineType
,String DisplayModelNumber
,String IpAddress
,String SecondIpAddress
,String ThirdIpAddress
,short IsManaged
,String UserProvidedLocation
,String TimeZone
,String ElementManager
,short ProbeStatus
,short ProbeEnabled
,short ProbeDefined
,short ProbeIntervalNumber
,int ProbeJobRunNumber
,String ProbeRepeatType
,String ProbeScheduleType
,int ProbeScheduleId
,double ProbeStartDay
,double ProbeStartHour
,double ProbeStartMinute
,double ProbeStartMonth
,double ProbeStartYear
,String ProbeRunMonday
,String ProbeRunTuesday
,String ProbeRunWednesday
,String ProbeRunThursday
,String ProbeRunFriday
,String ProbeRunSaturday
,String ProbeRunSunday
,Timestamp LastProbeTime
,short PmDefined
,short PmEnabled
,short PmState
,short PmCompletion
,short PmInterval
,String PmScheduler
,int PmScheduleId
,Timestamp LastSuccessfulPmTime
,short TurboPerformance
,String UserAttrib1
,String UserAttrib2
,String UserAttrib3
,long ReadCache
,long WriteCache
,short ConsolidatedStatus
,short PropagatedStatus
,short AckStatus
,short IsCompressionActive
,short IsOptimizable
,short VirtualizerConnectionStatus
,String NodeWwn
,long PhysicalDiskCapacity
,double AllocationPercent
,long UsedSpace
,double CompressionSavingPercent
,double DeduplicationSavingPercent
,double DataReductionSavingPercent
,double EffectiveCapacityPercent
,long EffectiveCapacity
,long PoolCapacity
,long PoolReservedSpace
,long PoolUnreservedSpace
,long PoolUsedSpace
,long PoolAvailableSpace
,double PoolAvailableSpacePercent
,double PoolShortfallPercent
,long VolumeRelativeAssignedSpace
,long VolumeSpace
,long VolumeAssignedSpace
,long VolumeUnassignedSpace
,double VolumeUnassignedSpacePercent
,long VolumeUnallocatedSpace
,long VolumeUnallocatableSpace
,long VolumeAllocatedSpace
,int NumConnectedPorts
,int NumPorts
,int NumManagedDisks
,int NumDisks
,int NumVolumes
,int NumPools
,int NumFlashcopyVolumes
,int NumMirroredVolumes
,int NumProtectedVolumes
,int NumReplicaAsynchVolumes
,int NumReplicaSynchVolumes
,int NumUnprotectedVolumes
,int NumStoragePools
,int NumNsds
,Timestamp UpdateTimestamp
	)
	{
		// clear() runs first so that the inherited state is reset before every column is assigned
		// from the arguments.
		clear ();
		m_Id = Id ;
		m_UpdateId = UpdateId ;
		m_DeviceName = DeviceName ;
		m_DisplayName = DisplayName ;
		m_ModelName = ModelName ;
		m_VendorName = VendorName ;
		m_CodeLevel = CodeLevel ;
		m_SerialNumber = SerialNumber ;
		m_SpecificDeviceType = SpecificDeviceType ;
		m_DisplayProductLabel = DisplayProductLabel ;
		m_DisplayMachineType = DisplayMachineType ;
		m_DisplayModelNumber = DisplayModelNumber ;
		m_IpAddress = IpAddress ;
		m_SecondIpAddress = SecondIpAddress ;
		m_ThirdIpAddress = ThirdIpAddress ;
		m_IsManaged = IsManaged ;
		m_UserProvidedLocation = UserProvidedLocation ;
		m_TimeZone = TimeZone ;
		m_ElementManager = ElementManager ;
		m_ProbeStatus = ProbeStatus ;
		m_ProbeEnabled = ProbeEnabled ;
		m_ProbeDefined = ProbeDefined ;
		m_ProbeIntervalNumber = ProbeIntervalNumber ;
		m_ProbeJobRunNumber = ProbeJobRunNumber ;
		m_ProbeRepeatType = ProbeRepeatType ;
		m_ProbeScheduleType = ProbeScheduleType ;
		m_ProbeScheduleId = ProbeScheduleId ;
		m_ProbeStartDay = ProbeStartDay ;
		m_ProbeStartHour = ProbeStartHour ;
		m_ProbeStartMinute = ProbeStartMinute ;
		m_ProbeStartMonth = ProbeStartMonth ;
		m_ProbeStartYear = ProbeStartYear ;
		m_ProbeRunMonday = ProbeRunMonday ;
		m_ProbeRunTuesday = ProbeRunTuesday ;
		m_ProbeRunWednesday = ProbeRunWednesday ;
		m_ProbeRunThursday = ProbeRunThursday ;
		m_ProbeRunFriday = ProbeRunFriday ;
		m_ProbeRunSaturday = ProbeRunSaturday ;
		m_ProbeRunSunday = ProbeRunSunday ;
		m_LastProbeTime = LastProbeTime ;
		m_PmDefined = PmDefined ;
		m_PmEnabled = PmEnabled ;
		m_PmState = PmState ;
		m_PmCompletion = PmCompletion ;
		m_PmInterval = PmInterval ;
		m_PmScheduler = PmScheduler ;
		m_PmScheduleId = PmScheduleId ;
		m_LastSuccessfulPmTime = LastSuccessfulPmTime ;
		m_TurboPerformance = TurboPerformance ;
		m_UserAttrib1 = UserAttrib1 ;
		m_UserAttrib2 = UserAttrib2 ;
		m_UserAttrib3 = UserAttrib3 ;
		m_ReadCache = ReadCache ;
		m_WriteCache = WriteCache ;
		m_ConsolidatedStatus = ConsolidatedStatus ;
		m_PropagatedStatus = PropagatedStatus ;
		m_AckStatus = AckStatus ;
		m_IsCompressionActive = IsCompressionActive ;
		m_IsOptimizable = IsOptimizable ;
		m_VirtualizerConnectionStatus = VirtualizerConnectionStatus ;
		m_NodeWwn = NodeWwn ;
		m_PhysicalDiskCapacity = PhysicalDiskCapacity ;
		m_AllocationPercent = AllocationPercent ;
		m_UsedSpace = UsedSpace ;
		m_CompressionSavingPercent = CompressionSavingPercent ;
		m_DeduplicationSavingPercent = DeduplicationSavingPercent ;
		m_DataReductionSavingPercent = DataReductionSavingPercent ;
		m_EffectiveCapacityPercent = EffectiveCapacityPercent ;
		m_EffectiveCapacity = EffectiveCapacity ;
		m_PoolCapacity = PoolCapacity ;
		m_PoolReservedSpace = PoolReservedSpace ;
		m_PoolUnreservedSpace = PoolUnreservedSpace ;
		m_PoolUsedSpace = PoolUsedSpace ;
		m_PoolAvailableSpace = PoolAvailableSpace ;
		m_PoolAvailableSpacePercent = PoolAvailableSpacePercent ;
		m_PoolShortfallPercent = PoolShortfallPercent ;
		m_VolumeRelativeAssignedSpace = VolumeRelativeAssignedSpace ;
		m_VolumeSpace = VolumeSpace ;
		m_VolumeAssignedSpace = VolumeAssignedSpace ;
		m_VolumeUnassignedSpace = VolumeUnassignedSpace ;
		m_VolumeUnassignedSpacePercent = VolumeUnassignedSpacePercent ;
		m_VolumeUnallocatedSpace = VolumeUnallocatedSpace ;
		m_VolumeUnallocatableSpace = VolumeUnallocatableSpace ;
		m_VolumeAllocatedSpace = VolumeAllocatedSpace ;
		m_NumConnectedPorts = NumConnectedPorts ;
		m_NumPorts = NumPorts ;
		m_NumManagedDisks = NumManagedDisks ;
		m_NumDisks = NumDisks ;
		m_NumVolumes = NumVolumes ;
		m_NumPools = NumPools ;
		m_NumFlashcopyVolumes = NumFlashcopyVolumes ;
		m_NumMirroredVolumes = NumMirroredVolumes ;
		m_NumProtectedVolumes = NumProtectedVolumes ;
		m_NumReplicaAsynchVolumes = NumReplicaAsynchVolumes ;
		m_NumReplicaSynchVolumes = NumReplicaSynchVolumes ;
		m_NumUnprotectedVolumes = NumUnprotectedVolumes ;
		m_NumStoragePools = NumStoragePools ;
		m_NumNsds = NumNsds ;
		m_UpdateTimestamp = UpdateTimestamp ;
	}
	
	/*
	 *  Note : the PKs are not being set
	 */
	private void setNonKeyValues (Hashtable <ColumnInfo, Object> htColsAndValues)
	{
		// Populate Int32 Columns if valid
		if (m_Id != Integer.MIN_VALUE) htColsAndValues.put (getColumnInfo  ("ID"), String.valueOf (m_Id));	
			
		// Populate String Fields if valid
		if (m_UpdateId != DBConstants.INVALID_STRING_VALUE) htColsAndValues.put (getColumnInfo  ("UPDATE_ID"), m_UpdateId);	
		// Strings are compared by reference with !=, so a field is skipped only when it holds the
		// very INVALID_STRING_VALUE instance. An equal string built elsewhere would still be
		// written.
		if (m_DeviceName != DBConstants.INVALID_STRING_VALUE) htColsAndValues.put (getColumnInfo  ("DEVICE_NAME"), m_DeviceName);	
		if (m_DisplayName != DBConstants.INVALID_STRING_VALUE) htColsAndValues.put (getColumnInfo  ("DISPLAY_NAME"), m_DisplayName);	
		if (m_ModelName != DBConstants.INVALID_STRING_VALUE) htColsAndValues.put (getColumnInfo  ("MODEL_NAME"), m_ModelName);	
		if (m_VendorName != DBConstants.INVALID_STRING_VALUE) htColsAndValues.put (getColumnInfo  ("VENDOR_NAME"), m_VendorName);	
		if (m_CodeLevel != DBConstants.INVALID_STRING_VALUE) htColsAndValues.put (getColumnInfo  ("CODE_LEVEL"), m_CodeLevel);	
		if (m_SerialNumber != DBConstants.INVALID_STRING_VALUE) htColsAndValues.put (getColumnInfo  ("SERIAL_NUMBER"), m_SerialNumber);	
			
		// Populate Int16 Columns if valid
		if (m_SpecificDeviceType != -32768) htColsAndValues.put (getColumnInfo  ("SPECIFIC_DEVICE_TYPE"), String.valueOf (m_SpecificDeviceType));
			
		// Populate String Fields if valid
		if (m_DisplayProductLabel != DBConstants.INVALID_STRING_VALUE) htColsAndValues.put (getColumnInfo  ("DISPLAY_PRODUCT_LABEL"), m_DisplayProductLabel);	
		if (m_DisplayMachineType != DBConstants.INVALID_STRING_VALUE) htColsAndValues.put (getColumnInfo  ("DISPLAY_MACHINE_TYPE"), m_DisplayMachineType);	
		if (m_DisplayModelNumber != DBConstants.INVALID_STRING_VALUE) htColsAndValues.put (getColumnInfo  ("DISPLAY_MODEL_NUMBER"), m_DisplayModelNumber);	
		if (m_IpAddress != DBConstants.INVALID_STRING_VALUE) htColsAndValues.put (getColumnInfo  ("IP_ADDRESS"), m_IpAddress);	
		if (m_SecondIpAddress != DBConstants.INVALID_STRING_VALUE) htColsAndValues.put (getColumnInfo  ("SECOND_IP_ADDRESS"), m_SecondIpAddress);	
		if (m_ThirdIpAddress != DBConstants.INVALID_STRING_VALUE) htColsAndValues.put (getColumnInfo  ("THIRD_IP_ADDRESS"), m_ThirdIpAddress);	
			
		// Populate Int16 Columns if valid
		if (m_IsManaged != -32768) htColsAndValues.put (getColumnInfo  ("IS_MANAGED"), String.valueOf (m_IsManaged));
			
		// Populate String Fields if valid
		if (m_UserProvidedLocation != DBConstants.INVALID_STRING_VALUE) htColsAndValues.put (getColumnInfo  ("USER_PROVIDED_LOCATION"), m_UserProvidedLocation);	
		if (m_TimeZone != DBConstants.INVALID_STRING_VALUE) htColsAndValues.put (getColumnInfo  ("TIME_ZONE"), m_TimeZone);	
		if (m_ElementManager != DBConstants.INVALID_STRING_VALUE) htColsAndValues.put (getColumnInfo  ("ELEMENT_MANAGER"), m_ElementManager);	
			
		// Populate Int16 Columns if valid
		if (m_ProbeStatus != -32768) htColsAndValues.put (getColumnInfo  ("PROBE_STATUS"), String.valueOf (m_ProbeStatus));
		if (m_ProbeEnabled != -32768) htColsAndValues.put (getColumnInfo  ("PROBE_ENABLED"), String.valueOf (m_ProbeEnabled));
		if (m_ProbeDefined != -32768) htColsAndValues.put (getColumnInfo  ("PROBE_DEFINED"), String.valueOf (m_ProbeDefined));
		if (m_ProbeIntervalNumber != -32768) htColsAndValues.put (getColumnInfo  ("PROBE_INTERVAL_NUMBER"), String.valueOf (m_ProbeIntervalNumber));
			
		// Populate Int32 Columns if valid
		if (m_ProbeJobRunNumber != Integer.MIN_VALUE) htColsAndValues.put (getColumnInfo  ("PROBE_JOB_RUN_NUMBER"), String.valueOf (m_ProbeJobRunNumber));	
			
		// Populate String Fields if valid
		if (m_ProbeRepeatType != DBConstants.INVALID_STRING_VALUE) htColsAndValues.put (getColumnInfo  ("PROBE_REPEAT_TYPE"), m_ProbeRepeatType);	
		if (m_ProbeScheduleType != DBConstants.INVALID_STRING_VALUE) htColsAndValues.put (getColumnInfo  ("PROBE_SCHEDULE_TYPE"), m_ProbeScheduleType);	
			
		// Populate Int32 Columns if valid
		if (m_ProbeScheduleId != Integer.MIN_VALUE) htColsAndValues.put (getColumnInfo  ("PROBE_SCHEDULE_ID"), String.valueOf (m_ProbeScheduleId));	
			
		// Populate double Columns if valid
		if (m_ProbeStartDay != Double.MIN_VALUE) htColsAndValues.put (getColumnInfo  ("PROBE_START_DAY"), String.valueOf (m_ProbeStartDay));	
		if (m_ProbeStartHour != Double.MIN_VALUE) htColsAndValues.put (getColumnInfo  ("PROBE_START_HOUR"), String.valueOf (m_ProbeStartHour));	
		if (m_ProbeStartMinute != Double.MIN_VALUE) htColsAndValues.put (getColumnInfo  ("PROBE_START_MINUTE"), String.valueOf (m_ProbeStartMinute));	
		if (m_ProbeStartMonth != Double.MIN_VALUE) htColsAndValues.put (getColumnInfo  ("PROBE_START_MONTH"), String.valueOf (m_ProbeStartMonth));	
		if (m_ProbeStartYear != Double.MIN_VALUE) htColsAndValues.put (getColumnInfo  ("PROBE_START_YEAR"), String.valueOf (m_ProbeStartYear));	
			
		// Populate String Fields if valid
		if (m_ProbeRunMonday != DBConstants.INVALID_STRING_VALUE) htColsAndValues.put (getColumnInfo  ("PROBE_RUN_MONDAY"), m_ProbeRunMonday);	
		if (m_ProbeRunTuesday != DBConstants.INVALID_STRING_VALUE) htColsAndValues.put (getColumnInfo  ("PROBE_RUN_TUESDAY"), m_ProbeRunTuesday);	
		if (m_ProbeRunWednesday != DBConstants.INVALID_STRING_VALUE) htColsAndValues.put (getColumnInfo  ("PROBE_RUN_WEDNESDAY"), m_ProbeRunWednesday);	
		if (m_ProbeRunThursday != DBConstants.INVALID_STRING_VALUE) htColsAndValues.put (getColumnInfo  ("PROBE_RUN_THURSDAY"), m_ProbeRunThursday);	
		if (m_ProbeRunFriday != DBConstants.INVALID_STRING_VALUE) htColsAndValues.put (getColumnInfo  ("PROBE_RUN_FRIDAY"), m_ProbeRunFriday);	
		if (m_ProbeRunSaturday != DBConstants.INVALID_STRING_VALUE) htColsAndValues.put (getColumnInfo  ("PROBE_RUN_SATURDAY"), m_ProbeRunSaturday);	
		if (m_ProbeRunSunday != DBConstants.INVALID_STRING_VALUE) htColsAndValues.put (getColumnInfo  ("PROBE_RUN_SUNDAY"), m_ProbeRunSunday);	
			
		// Populate the Timestamp columns if valid
		if (m_LastProbeTime != DBConstants.INVALID_TIMESTAMP_VALUE) htColsAndValues.put (getColumnInfo  ("LAST_PROBE_TIME"), m_LastProbeTime);
			
		// Populate Int16 Columns if valid
		if (m_PmDefined != -32768) htColsAndValues.put (getColumnInfo  ("PM_DEFINED"), String.valueOf (m_PmDefined));
		if (m_PmEnabled != -32768) htColsAndValues.put (getColumnInfo  ("PM_ENABLED"), String.valueOf (m_PmEnabled));
		if (m_PmState != -32768) htColsAndValues.put (getColumnInfo  ("PM_STATE"), String.valueOf (m_PmState));
		if (m_PmCompletion != -32768) htColsAndValues.put (getColumnInfo  ("PM_COMPLETION"), String.valueOf (m_PmCompletion));
		if (m_PmInterval != -32768) htColsAndValues.put (getColumnInfo  ("PM_INTERVAL"), String.valueOf (m_PmInterval));
			
		// Populate String Fields if valid
		if (m_PmScheduler != DBConstants.INVALID_STRING_VALUE) htColsAndValues.put (getColumnInfo  ("PM_SCHEDULER"), m_PmScheduler);	
			
		// Populate Int32 Columns if valid
		if (m_PmScheduleId != Integer.MIN_VALUE) htColsAndValues.put (getColumnInfo  ("PM_SCHEDULE_ID"), String.valueOf (m_PmScheduleId));	
			
		// Populate the Timestamp columns if valid
		if (m_LastSuccessfulPmTime != DBConstants.INVALID_TIMESTAMP_VALUE) htColsAndValues.put (getColumnInfo  ("LAST_SUCCESSFUL_PM_TIME"), m_LastSuccessfulPmTime);
			
		// Populate Int16 Columns if valid
		if (m_TurboPerformance != -32768) htColsAndValues.put (getColumnInfo  ("TURBO_PERFORMANCE"), String.valueOf (m_TurboPerformance));
			
		// Populate String Fields if valid
		if (m_UserAttrib1 != DBConstants.INVALID_STRING_VALUE) htColsAndValues.put (getColumnInfo  ("USER_ATTRIB1"), m_UserAttrib1);	
		if (m_UserAttrib2 != DBConstants.INVALID_STRING_VALUE) htColsAndValues.put (getColumnInfo  ("USER_ATTRIB2"), m_UserAttrib2);	
		if (m_UserAttrib3 != DBConstants.INVALID_STRING_VALUE) htColsAndValues.put (getColumnInfo  ("USER_ATTRIB3"), m_UserAttrib3);	
			
		// Populate Int64 Columns if valid
		if (m_ReadCache != Long.MIN_VALUE) htColsAndValues.put (getColumnInfo  ("READ_CACHE"), String.valueOf (m_ReadCache));
		if (m_WriteCache != Long.MIN_VALUE) htColsAndValues.put (getColumnInfo  ("WRITE_CACHE"), String.valueOf (m_WriteCache));
			
		// Populate Int16 Columns if valid
		if (m_ConsolidatedStatus != -32768) htColsAndValues.put (getColumnInfo  ("CONSOLIDATED_STATUS"), String.valueOf (m_ConsolidatedStatus));
		if (m_PropagatedStatus != -32768) htColsAndValues.put (getColumnInfo  ("PROPAGATED_STATUS"), String.valueOf (m_PropagatedStatus));
		if (m_AckStatus != -32768) htColsAndValues.put (getColumnInfo  ("ACK_STATUS"), String.valueOf (m_AckStatus));
		if (m_IsCompressionActive != -32768) htColsAndValues.put (getColumnInfo  ("IS_COMPRESSION_ACTIVE"), String.valueOf (m_IsCompressionActive));
		if (m_IsOptimizable != -32768) htColsAndValues.put (getColumnInfo  ("IS_OPTIMIZABLE"), String.valueOf (m_IsOptimizable));
		if (m_VirtualizerConnectionStatus != -32768) htColsAndValues.put (getColumnInfo  ("VIRTUALIZER_CONNECTION_STATUS"), String.valueOf (m_VirtualizerConnectionStatus));
			
		// Populate String Columns if valid
		if (m_NodeWwn != DBConstants.INVALID_STRING_VALUE) htColsAndValues.put (getColumnInfo  ("NODE_WWN"), m_NodeWwn);	
			
		// Populate Int64 Columns if valid
		if (m_PhysicalDiskCapacity != Long.MIN_VALUE) htColsAndValues.put (getColumnInfo  ("PHYSICAL_DISK_CAPACITY"), String.valueOf (m_PhysicalDiskCapacity));
			
		// Populate double columns (if valid)
		if (m_AllocationPercent != Double.MIN_VALUE) htColsAndValues.put (getColumnInfo  ("ALLOCATION_PERCENT"), String.valueOf (m_AllocationPercent));
			
		// Populate Int64 Columns if valid
		if (m_UsedSpace != Long.MIN_VALUE) htColsAndValues.put (getColumnInfo  ("USED_SPACE"), String.valueOf (m_UsedSpace));
			
		// Populate double columns (if valid)
		if (m_CompressionSavingPercent != Double.MIN_VALUE) htColsAndValues.put (getColumnInfo  ("COMPRESSION_SAVING_PERCENT"), String.valueOf (m_CompressionSavingPercent));
		if (m_DeduplicationSavingPercent != Double.MIN_VALUE) htColsAndValues.put (getColumnInfo  ("DEDUPLICATION_SAVING_PERCENT"), String.valueOf (m_DeduplicationSavingPercent));
		if (m_DataReductionSavingPercent != Double.MIN_VALUE) htColsAndValues.put (getColumnInfo  ("DATA_REDUCTION_SAVING_PERCENT"), String.valueOf (m_DataReductionSavingPercent));
		if (m_EffectiveCapacityPercent != Double.MIN_VALUE) htColsAndValues.put (getColumnInfo  ("EFFECTIVE_CAPACITY_PERCENT"), String.valueOf (m_EffectiveCapacityPercent));
			
		// Populate Int64 Columns if valid
		if (m_EffectiveCapacity != Long.MIN_VALUE) htColsAndValues.put (getColumnInfo  ("EFFECTIVE_CAPACITY"), String.valueOf (m_EffectiveCapacity));
		if (m_PoolCapacity != Long.MIN_VALUE) htColsAndValues.put (getColumnInfo  ("POOL_CAPACITY"), String.valueOf (m_PoolCapacity));
		if (m_PoolReservedSpace != Long.MIN_VALUE) htColsAndValues.put (getColumnInfo  ("POOL_RESERVED_SPACE"), String.valueOf (m_PoolReservedSpace));
		if (m_PoolUnreservedSpace != Long.MIN_VALUE) htColsAndValues.put (getColumnInfo  ("POOL_UNRESERVED_SPACE"), String.valueOf (m_PoolUnreservedSpace));
		if (m_PoolUsedSpace != Long.MIN_VALUE) htColsAndValues.put (getColumnInfo  ("POOL_USED_SPACE"), String.valueOf (m_PoolUsedSpace));
		if (m_PoolAvailableSpace != Long.MIN_VALUE) htColsAndValues.put (getColumnInfo  ("POOL_AVAILABLE_SPACE"), String.valueOf (m_PoolAvailableSpace));
			
		// Populate double columns (if valid)
		if (m_PoolAvailableSpacePercent != Double.MIN_VALUE) htColsAndValues.put (getColumnInfo  ("POOL_AVAILABLE_SPACE_PERCENT"), String.valueOf (m_PoolAvailableSpacePercent));
		if (m_PoolShortfallPercent != Double.MIN_VALUE) htColsAndValues.put (getColumnInfo  ("POOL_SHORTFALL_PERCENT"), String.valueOf (m_PoolShortfallPercent));
			
		// Populate Int64 Columns if valid
		if (m_VolumeRelativeAssignedSpace != Long.MIN_VALUE) htColsAndValues.put (getColumnInfo  ("VOLUME_RELATIVE_ASSIGNED_SPACE"), String.valueOf (m_VolumeRelativeAssignedSpace));
		if (m_VolumeSpace != Long.MIN_VALUE) htColsAndValues.put (getColumnInfo  ("VOLUME_SPACE"), String.valueOf (m_VolumeSpace));
		if (m_VolumeAssignedSpace != Long.MIN_VALUE) htColsAndValues.put (getColumnInfo  ("VOLUME_ASSIGNED_SPACE"), String.valueOf (m_VolumeAssignedSpace));
		if (m_VolumeUnassignedSpace != Long.MIN_VALUE) htColsAndValues.put (getColumnInfo  ("VOLUME_UNASSIGNED_SPACE"), String.valueOf (m_VolumeUnassignedSpace));
			
		// Populate double columns (if valid)
		if (m_VolumeUnassignedSpacePercent != Double.MIN_VALUE) htColsAndValues.put (getColumnInfo  ("VOLUME_UNASSIGNED_SPACE_PERCENT"), String.valueOf (m_VolumeUnassignedSpacePercent));
			
		// Populate Int64 Columns if valid
		if (m_VolumeUnallocatedSpace != Long.MIN_VALUE) htColsAndValues.put (getColumnInfo  ("VOLUME_UNALLOCATED_SPACE"), String.valueOf (m_VolumeUnallocatedSpace));
		if (m_VolumeUnallocatableSpace != Long.MIN_VALUE) htColsAndValues.put (getColumnInfo  ("VOLUME_UNALLOCATABLE_SPACE"), String.valueOf (m_VolumeUnallocatableSpace));
		if (m_VolumeAllocatedSpace != Long.MIN_VALUE) htColsAndValues.put (getColumnInfo  ("VOLUME_ALLOCATED_SPACE"), String.valueOf (m_VolumeAllocatedSpace));
			
		// Populate Int32 Columns if valid
		if (m_NumConnectedPorts != Integer.MIN_VALUE) htColsAndValues.put (getColumnInfo  ("NUM_CONNECTED_PORTS"), String.valueOf (m_NumConnectedPorts));
		if (m_NumPorts != Integer.MIN_VALUE) htColsAndValues.put (getColumnInfo  ("NUM_PORTS"), String.valueOf (m_NumPorts));
		if (m_NumManagedDisks != Integer.MIN_VALUE) htColsAndValues.put (getColumnInfo  ("NUM_MANAGED_DISKS"), String.valueOf (m_NumManagedDisks));
		if (m_NumDisks != Integer.MIN_VALUE) htColsAndValues.put (getColumnInfo  ("NUM_DISKS"), String.valueOf (m_NumDisks));
		if (m_NumVolumes != Integer.MIN_VALUE) htColsAndValues.put (getColumnInfo  ("NUM_VOLUMES"), String.valueOf (m_NumVolumes));
		if (m_NumPools != Integer.MIN_VALUE) htColsAndValues.put (getColumnInfo  ("NUM_POOLS"), String.valueOf (m_NumPools));
		if (m_NumFlashcopyVolumes != Integer.MIN_VALUE) htColsAndValues.put (getColumnInfo  ("NUM_FLASHCOPY_VOLUMES"), String.valueOf (m_NumFlashcopyVolumes));
		if (m_NumMirroredVolumes != Integer.MIN_VALUE) htColsAndValues.put (getColumnInfo  ("NUM_MIRRORED_VOLUMES"), String.valueOf (m_NumMirroredVolumes));
		if (m_NumProtectedVolumes != Integer.MIN_VALUE) htColsAndValues.put (getColumnInfo  ("NUM_PROTECTED_VOLUMES"), String.valueOf (m_NumProtectedVolumes));
		if (m_NumReplicaAsynchVolumes != Integer.MIN_VALUE) htColsAndValues.put (getColumnInfo  ("NUM_REPLICA_ASYNCH_VOLUMES"), String.valueOf (m_NumReplicaAsynchVolumes));
		if (m_NumReplicaSynchVolumes != Integer.MIN_VALUE) htColsAndValues.put (getColumnInfo  ("NUM_REPLICA_SYNCH_VOLUMES"), String.valueOf (m_NumReplicaSynchVolumes));
		if (m_NumUnprotectedVolumes != Integer.MIN_VALUE) htColsAndValues.put (getColumnInfo  ("NUM_UNPROTECTED_VOLUMES"), String.valueOf (m_NumUnprotectedVolumes));
		if (m_NumStoragePools != Integer.MIN_VALUE) htColsAndValues.put (getColumnInfo  ("NUM_STORAGE_POOLS"), String.valueOf (m_NumStoragePools));
		if (m_NumNsds != Integer.MIN_VALUE) htColsAndValues.put (getColumnInfo  ("NUM_NSDS"), String.valueOf (m_NumNsds));
			
		// Populate the Timestamp columns if valid
		if (m_UpdateTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE) htColsAndValues.put (getColumnInfo  ("UPDATE_TIMESTAMP"), m_UpdateTimestamp);
		
	}

	/**
	 * This method inserts the current object into the table
	 * @param con
	 * @return true if insert is successful
	 * @throws SQLException
	 */
	public boolean insert (DBConnection con) throws SQLException
	{
		// htColsAndValues is reused across calls, so it is cleared first. Otherwise columns from
		// an earlier insert or update would be sent again.
		htColsAndValues.clear ();
		// Only fields that differ from their sentinel become columns. A field left at its value
		// from clear() is omitted from the INSERT rather than written.
		setNonKeyValues (htColsAndValues); 

		return DBQueryAssistant.performInsert ("T_BLOCK_STORAGE_SYSTEM", con, htColsAndValues);
	
	}

	/**
	 * This method inserts an entry into the table modeled by this class.
	 * @param con
	 * @param htinput A hashtable with the following format
	 * ColumnInfo -> value. Use the getColumnInfo (String columnName) method to retrieve the 
	 * corresponding ColumnInfo value
	 * @return true if insert is successful
	 * @throws SQLException
	 */
	public boolean insert (DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException
	{
		// This overload ignores the object's own fields and inserts exactly what htinput holds.
		if (con == null || htinput == null)
			throw new SQLException ("ERROR invalid input");
	
		return DBQueryAssistant.performInsert ("T_BLOCK_STORAGE_SYSTEM", con, htinput);
	}

	/**
	 * This method updates ALL the non-primary key column attributes of the current object in the database. 
	 * Primary key values of the current object are used for the where clause
	 * @param con
	 * @return Number of rows updated
	 * @throws SQLException
	 */
	public int update (DBConnection con) throws SQLException
	{
		// Both tables are instance fields shared across calls, so they are reset first. Otherwise
		// values from an earlier insert or update would leak into this one.
		htColsAndValues.clear ();
		htWhereClause.clear ();

		setNonKeyValues (htColsAndValues); 

		// setNonKeyValues only fills htColsAndValues, so the where clause is still empty here and
		// this always throws.
		if (htWhereClause.size () == 0)
		{
			throw new SQLException ("Method does not work as no primary keys are specified for this table");
		}

		// This call is reached only if the where clause holds primary key values. In this class it
		// is never filled, so the check above always throws first.
		return DBQueryAssistant.performUpdate ("T_BLOCK_STORAGE_SYSTEM", con, htColsAndValues, htWhereClause); 
	}
	
	/**
	 * This method updates an entry in the table modeled by this class.
	 * @param con
	 * @param htinput A hashtable with the following format
	 * ColumnInfo -> value. Use the getColumnInfo (String columnName) method to retrieve the 
	 * corresponding ColumnInfo value
	 * @return Number of rows updated
	 * @throws SQLException
	 */
	public int update (DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException
	{
		if (con == null || htinput == null)
			throw new SQLException ("ERROR invalid input");

		// The cleared where clause makes the following check always throw, so htinput never
		// reaches performUpdate.
		htWhereClause.clear ();

		if (htWhereClause.size () == 0)
		{
			throw new SQLException ("Method does not work as no primary keys are specified for this table");
		}

		return DBQueryAssistant.performUpdate ("T_BLOCK_STORAGE_SYSTEM", con, htinput, htWhereClause);
	}

	
	/**
	 * This method deletes the specified object in the database. Primary key values of the current object 
	 * are used for the where clause
	 * @param con
	 * @return Number of rows deleted
	 * @throws SQLException
	 */
	public int delete (DBConnection con) throws SQLException
	{
		// The where clause is cleared and nothing is added back, so the check below always throws
		// and no delete is issued. For deletes that must run, use the static deletes method with
		// an explicit where clause.
		htWhereClause.clear ();

		if (htWhereClause.size () == 0)
		{
			throw new SQLException ("Method does not work as no primary keys are specified for this table");
		}
			
		// Reached only if the where clause were non-empty, which the check above prevents.
		return DBQueryAssistant.performDelete ("T_BLOCK_STORAGE_SYSTEM", con, htWhereClause);
	}
	
	/**
	 * This method deletes an entry in the table modeled by this class.
	 * @param con
	 * @param htinput A hashtable with the following format
	 * ColumnInfo -> value. Use the getColumnInfo (String columnName) method to retrieve the 
	 * corresponding ColumnInfo value
	 * @return Number of rows deleted
	 * @throws SQLException
	 */
	public int delete (DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException
	{
		if (con == null || htinput == null)
			throw new SQLException ("ERROR invalid input");
		
		// As in delete(con), the cleared where clause makes the following check always throw.
		// htinput is only checked for null and is not used in the delete.
		htWhereClause.clear ();

		if (htWhereClause.size () == 0)
		{
			throw new SQLException ("Method does not work as no primary keys are specified for this table");
		}

		return DBQueryAssistant.performDelete ("T_BLOCK_STORAGE_SYSTEM", con, htWhereClause);
	}

	/**
	 * This method retrieves information which matches the search parameters specified by the primary keys 
	 * (if initialized) of the current object
	 * @param con
	 * @return Returns true if atleast one row was retrieved
	 * @throws SQLException
	 */
	public boolean retrieve (DBConnection con) throws SQLException
	{
		// Any where clause left from an earlier call is dropped here. No key column is added
		// afterwards, so the check below is always true and the method throws SQLException.
		htWhereClause.clear ();

		if (htWhereClause.size () == 0)
		{
			throw new SQLException ("Method does not work as no primary keys are specified for this table");
		}
		
		DBResultSet DBrs = null;
		boolean res = false;
		
		try
		{
			// The static overload below is the route when a row must actually be looked up. Here
			// the where clause is cleared and nothing is added to it, so the size check always
			// throws before any query runs.
			DBrs = DBQueryAssistant.performRetrieve ("T_BLOCK_STORAGE_SYSTEM", con, htWhereClause, null);
			// Only the first matching row is loaded into this object. Any further rows are
			// ignored.
			if (DBrs.next ())
			{
				setFields (con, DBrs);
				res = true;
			}
		}
		finally
		{
			// The statement is closed even when next() or setFields throws, so the result set is
			// not left open. If performRetrieve itself threw, DBrs is still null and nothing is
			// closed.
			if (DBrs != null)
				DBrs.getStatement ().close ();
		}
		
		// false means no row matched, and the object's fields are left unchanged.
		return res;
	}

	/**
	 * This method retrieves information which matches the input search parameters
	 * @param con
	 * @param htinput A hashtable with the following format
	 * ColumnInfo -> value. Use the getColumnInfo (String columnName) method to retrieve the 
	 * corresponding ColumnInfo value
	 * @return Matching BlockStorageSystem object
	 * @throws SQLException
	 */
	public static BlockStorageSystem retrieve (DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException
	{
		if (con == null || htinput == null)
			throw new SQLException ("ERROR invalid input");

		// This is a fresh local table, separate from the instance field of the same name.
		Hashtable <ColumnInfo, Object> htWhereClause = new Hashtable <ColumnInfo, Object> ();

		BlockStorageSystem el = null;
		
		// The local table was just created empty, and htinput is never copied into it, so this
		// check always throws. The query and the null return below are never reached.
		if (htWhereClause.size () == 0)
		{
			throw new SQLException ("Method does not work as no primary keys are specified for this table");
		}
		
		DBResultSet DBrs = null;
		
		try
		{
			DBrs = DBQueryAssistant.performRetrieve ("T_BLOCK_STORAGE_SYSTEM", con, htWhereClause, null);
			if (DBrs.next ())
			{
				el = new BlockStorageSystem ();
				el.setFields (con, DBrs);
			}
		}
		finally
		{
			if (DBrs != null)
				DBrs.getStatement ().close ();
		}
		
		return el;
	}

	/**
	 * This method updates information in the table managed by this object
	 * @param con
	 * @param htinput A hashtable with the following format
	 * ColumnInfo -> value. Use the getColumnInfo (String columnName) method to retrieve the 
	 * corresponding ColumnInfo value
	 * @param htWhereClause A hashtable with the following format
	 * ColumnInfo -> value. Use the getColumnInfo (String columnName) method to retrieve the 
	 * corresponding ColumnInfo value
	 * @return Number of rows updated
	 * @throws SQLException
	 */
	public static int update (DBConnection con, Hashtable<ColumnInfo, Object> htinput, Hashtable <ColumnInfo, Object> htWhereClause) throws SQLException
	{
		// This is the one update path that reaches the database. The caller owns both tables and
		// chooses which rows match.
		if (con == null || htinput == null || htWhereClause == null)
			throw new SQLException ("ERROR invalid input");

		return DBQueryAssistant.performUpdate ("T_BLOCK_STORAGE_SYSTEM", con, htinput, htWhereClause);
	}
	
	/**
	 * This method deletes information (as specified by the htWhereClause parameter) from the table managed by this object
	 * @param con  DBConnection object
	 * @param htWhereClause A hashtable with the following format
	 * ColumnInfo -> value. Use the getColumnInfo (String columnName) method to retrieve the 
	 * corresponding ColumnInfo value
	 * @return Number of rows deleted
	 * @throws SQLException
	 */
	public static int deletes (DBConnection con, Hashtable <ColumnInfo, Object> htWhereClause) throws SQLException
	{
		// Only null arguments are rejected. An empty where clause is passed on unchanged, and what
		// performDelete does with it is decided there.
		if (con == null ||  htWhereClause == null)
			throw new SQLException ("ERROR invalid input");

		return DBQueryAssistant.performDelete ("T_BLOCK_STORAGE_SYSTEM", con, htWhereClause);
	}
		
	/*
	 * Sets the element attributes to the corresponding values from the DB
	 */
	protected  void setFields (DBConnection con, DBResultSet DBrs) throws SQLException 
	{
		// Every column is read unconditionally. A column missing from the result set makes the
		// getter throw SQLException partway through, leaving earlier fields already set.
		setId (DBrs.getInt ("ID")) ;
		setUpdateId (DBrs.getString ("UPDATE_ID")) ;
		setDeviceName (DBrs.getString ("DEVICE_NAME")) ;
		setDisplayName (DBrs.getString ("DISPLAY_NAME")) ;
		setModelName (DBrs.getString ("MODEL_NAME")) ;
		setVendorName (DBrs.getString ("VENDOR_NAME")) ;
		setCodeLevel (DBrs.getString ("CODE_LEVEL")) ;
		setSerialNumber (DBrs.getString ("SERIAL_NUMBER")) ;
		// The sentinels in setNonKeyValues are not applied on read, so a value read here is later
		// written back unless it equals its sentinel.
		setSpecificDeviceType (DBrs.getShort ("SPECIFIC_DEVICE_TYPE")) ;
		setDisplayProductLabel (DBrs.getString ("DISPLAY_PRODUCT_LABEL")) ;
		setDisplayMachineType (DBrs.getString ("DISPLAY_MACHINE_TYPE")) ;
		setDisplayModelNumber (DBrs.getString ("DISPLAY_MODEL_NUMBER")) ;
		setIpAddress (DBrs.getString ("IP_ADDRESS")) ;
		setSecondIpAddress (DBrs.getString ("SECOND_IP_ADDRESS")) ;
		setThirdIpAddress (DBrs.getString ("THIRD_IP_ADDRESS")) ;
		setIsManaged (DBrs.getShort ("IS_MANAGED")) ;
		setUserProvidedLocation (DBrs.getString ("USER_PROVIDED_LOCATION")) ;
		setTimeZone (DBrs.getString ("TIME_ZONE")) ;
		setElementManager (DBrs.getString ("ELEMENT_MANAGER")) ;
		setProbeStatus (DBrs.getShort ("PROBE_STATUS")) ;
		setProbeEnabled (DBrs.getShort ("PROBE_ENABLED")) ;
		setProbeDefined (DBrs.getShort ("PROBE_DEFINED")) ;
		setProbeIntervalNumber (DBrs.getShort ("PROBE_INTERVAL_NUMBER")) ;
		setProbeJobRunNumber (DBrs.getInt ("PROBE_JOB_RUN_NUMBER")) ;
		setProbeRepeatType (DBrs.getString ("PROBE_REPEAT_TYPE")) ;
		setProbeScheduleType (DBrs.getString ("PROBE_SCHEDULE_TYPE")) ;
		setProbeScheduleId (DBrs.getInt ("PROBE_SCHEDULE_ID")) ;
		setProbeStartDay (DBrs.getDouble ("PROBE_START_DAY")) ;
		setProbeStartHour (DBrs.getDouble ("PROBE_START_HOUR")) ;
		setProbeStartMinute (DBrs.getDouble ("PROBE_START_MINUTE")) ;
		setProbeStartMonth (DBrs.getDouble ("PROBE_START_MONTH")) ;
		setProbeStartYear (DBrs.getDouble ("PROBE_START_YEAR")) ;
		setProbeRunMonday (DBrs.getString ("PROBE_RUN_MONDAY")) ;
		setProbeRunTuesday (DBrs.getString ("PROBE_RUN_TUESDAY")) ;
		setProbeRunWednesday (DBrs.getString ("PROBE_RUN_WEDNESDAY")) ;
		setProbeRunThursday (DBrs.getString ("PROBE_RUN_THURSDAY")) ;
		setProbeRunFriday (DBrs.getString ("PROBE_RUN_FRIDAY")) ;
		setProbeRunSaturday (DBrs.getString ("PROBE_RUN_SATURDAY")) ;
		setProbeRunSunday (DBrs.getString ("PROBE_RUN_SUNDAY")) ;
		// A NULL timestamp column is stored as returned by getTimestamp, and is then compared
		// against INVALID_TIMESTAMP_VALUE by reference when written.
		setLastProbeTime (DBrs.getTimestamp ("LAST_PROBE_TIME")) ;
		setPmDefined (DBrs.getShort ("PM_DEFINED")) ;
		setPmEnabled (DBrs.getShort ("PM_ENABLED")) ;
		setPmState (DBrs.getShort ("PM_STATE")) ;
		setPmCompletion (DBrs.getShort ("PM_COMPLETION")) ;
		setPmInterval (DBrs.getShort ("PM_INTERVAL")) ;
		setPmScheduler (DBrs.getString ("PM_SCHEDULER")) ;
		setPmScheduleId (DBrs.getInt ("PM_SCHEDULE_ID")) ;
		setLastSuccessfulPmTime (DBrs.getTimestamp ("LAST_SUCCESSFUL_PM_TIME")) ;
		setTurboPerformance (DBrs.getShort ("TURBO_PERFORMANCE")) ;
		setUserAttrib1 (DBrs.getString ("USER_ATTRIB1")) ;
		setUserAttrib2 (DBrs.getString ("USER_ATTRIB2")) ;
		setUserAttrib3 (DBrs.getString ("USER_ATTRIB3")) ;
		setReadCache (DBrs.getLong ("READ_CACHE")) ;
		setWriteCache (DBrs.getLong ("WRITE_CACHE")) ;
		setConsolidatedStatus (DBrs.getShort ("CONSOLIDATED_STATUS")) ;
		setPropagatedStatus (DBrs.getShort ("PROPAGATED_STATUS")) ;
		setAckStatus (DBrs.getShort ("ACK_STATUS")) ;
		setIsCompressionActive (DBrs.getShort ("IS_COMPRESSION_ACTIVE")) ;
		setIsOptimizable (DBrs.getShort ("IS_OPTIMIZABLE")) ;
		setVirtualizerConnectionStatus (DBrs.getShort ("VIRTUALIZER_CONNECTION_STATUS")) ;
		setNodeWwn (DBrs.getString ("NODE_WWN")) ;
		setPhysicalDiskCapacity (DBrs.getLong ("PHYSICAL_DISK_CAPACITY")) ;
		setAllocationPercent (DBrs.getDouble ("ALLOCATION_PERCENT")) ;
		setUsedSpace (DBrs.getLong ("USED_SPACE")) ;
		setCompressionSavingPercent (DBrs.getDouble ("COMPRESSION_SAVING_PERCENT")) ;
		setDeduplicationSavingPercent (DBrs.getDouble ("DEDUPLICATION_SAVING_PERCENT")) ;
		setDataReductionSavingPercent (DBrs.getDouble ("DATA_REDUCTION_SAVING_PERCENT")) ;
		setEffectiveCapacityPercent (DBrs.getDouble ("EFFECTIVE_CAPACITY_PERCENT")) ;
		setEffectiveCapacity (DBrs.getLong ("EFFECTIVE_CAPACITY")) ;
		setPoolCapacity (DBrs.getLong ("POOL_CAPACITY")) ;
		setPoolReservedSpace (DBrs.getLong ("POOL_RESERVED_SPACE")) ;
		setPoolUnreservedSpace (DBrs.getLong ("POOL_UNRESERVED_SPACE")) ;
		setPoolUsedSpace (DBrs.getLong ("POOL_USED_SPACE")) ;
		setPoolAvailableSpace (DBrs.getLong ("POOL_AVAILABLE_SPACE")) ;
		setPoolAvailableSpacePercent (DBrs.getDouble ("POOL_AVAILABLE_SPACE_PERCENT")) ;
		setPoolShortfallPercent (DBrs.getDouble ("POOL_SHORTFALL_PERCENT")) ;
		setVolumeRelativeAssignedSpace (DBrs.getLong ("VOLUME_RELATIVE_ASSIGNED_SPACE")) ;
		setVolumeSpace (DBrs.getLong ("VOLUME_SPACE")) ;
		setVolumeAssignedSpace (DBrs.getLong ("VOLUME_ASSIGNED_SPACE")) ;
		setVolumeUnassignedSpace (DBrs.getLong ("VOLUME_UNASSIGNED_SPACE")) ;
		setVolumeUnassignedSpacePercent (DBrs.getDouble ("VOLUME_UNASSIGNED_SPACE_PERCENT")) ;
		setVolumeUnallocatedSpace (DBrs.getLong ("VOLUME_UNALLOCATED_SPACE")) ;
		setVolumeUnallocatableSpace (DBrs.getLong ("VOLUME_UNALLOCATABLE_SPACE")) ;
		setVolumeAllocatedSpace (DBrs.getLong ("VOLUME_ALLOCATED_SPACE")) ;
		setNumConnectedPorts (DBrs.getInt ("NUM_CONNECTED_PORTS")) ;
		setNumPorts (DBrs.getInt ("NUM_PORTS")) ;
		setNumManagedDisks (DBrs.getInt ("NUM_MANAGED_DISKS")) ;
		setNumDisks (DBrs.getInt ("NUM_DISKS")) ;
		setNumVolumes (DBrs.getInt ("NUM_VOLUMES")) ;
		setNumPools (DBrs.getInt ("NUM_POOLS")) ;
		setNumFlashcopyVolumes (DBrs.getInt ("NUM_FLASHCOPY_VOLUMES")) ;
		setNumMirroredVolumes (DBrs.getInt ("NUM_MIRRORED_VOLUMES")) ;
		setNumProtectedVolumes (DBrs.getInt ("NUM_PROTECTED_VOLUMES")) ;
		setNumReplicaAsynchVolumes (DBrs.getInt ("NUM_REPLICA_ASYNCH_VOLUMES")) ;
		setNumReplicaSynchVolumes (DBrs.getInt ("NUM_REPLICA_SYNCH_VOLUMES")) ;
		setNumUnprotectedVolumes (DBrs.getInt ("NUM_UNPROTECTED_VOLUMES")) ;
		setNumStoragePools (DBrs.getInt ("NUM_STORAGE_POOLS")) ;
		setNumNsds (DBrs.getInt ("NUM_NSDS")) ;
		setUpdateTimestamp (DBrs.getTimestamp ("UPDATE_TIMESTAMP")) ;
	}
}
