package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.tables.TResChunkCllctnTable;
import com.ibm.tpc.infrastructure.database.tables.TResChunkTable;
import com.ibm.tpc.infrastructure.database.tables.TResVmwarePartitionTable;
import com.ibm.tpc.vmmgr.collection.object.HostDiskPartitionAttributes;

import java.sql.SQLException;
import java.util.Hashtable;

/**
 * Defaults
 * --------
 * number of blocks -> END - START + 1, -1 if it cannot be calculated
 * blocksize -> 512
 * COLLECTION_TYPE -> 0 (zero) 
 */

/**
 * Mapper implementation to map the data within the pParams Hashtable into the DB
 */
public class PROPRIETARYVMWARE_HostDiskPartitionAttributesToDBMapper extends VMMgrDBAttributeMapper{
	
	/**
	 * Values go into pParams as strings because the persist methods read entries back with
	 * (String) casts and parse them.
	 */
	private static final String ZERO 	= "0";
	private static final String MINUS_1 = "-1";
	private static final String ONE		= "1";
	private static final String FIVE12	= "512";
	
	/**
	 * Maps a partition to the partition table, keyed by hypervisor id and display name; it runs
	 * last so that "collection_id" is already in pParams.
	 */
	protected class HDPAttrToVP extends VMMgrDBAttributeMapper{
		public HDPAttrToVP(){
			 mapperVersion=2;
			ColumnInfo mCIHypervisorId = TResVmwarePartitionTable.getColumnInfo("HYPERVISOR_ID");
			mCIHypervisorId.setIsPrimaryKey();
			
			ColumnInfo mCIDisplayName = TResVmwarePartitionTable.getColumnInfo("DISPLAY_NAME");
			mCIDisplayName.setIsPrimaryKey();
			
			MapperInfo mMIHypervisorId = new MapperInfo(mCIHypervisorId);
			addSpecializedMapping(TResVmwarePartitionTable.getColumnInfo("UPDATE_TIMESTAMP"),2);
			
			m_htAttribToMapperInfo.put("PARAM_HYPERVISOR_ID".toLowerCase(),mMIHypervisorId);
			m_htAttribToMapperInfo.put("DISPLAY_NAME".toLowerCase(),
				new MapperInfo(mCIDisplayName));
			m_htAttribToMapperInfo.put("COLLECTION_ID".toLowerCase(),
				new MapperInfo(TResVmwarePartitionTable.getColumnInfo("COLLECTION_ID")));
			m_htAttribToMapperInfo.put(HostDiskPartitionAttributes.DEVICENAME.name().toLowerCase(),
				new MapperInfo(TResVmwarePartitionTable.getColumnInfo("DEVICE_ID")));
			m_htAttribToMapperInfo.put("NUMBER_OF_BLOCKS".toLowerCase(),
				new MapperInfo(TResVmwarePartitionTable.getColumnInfo("NUMBER_OF_BLOCKS")));
			m_htAttribToMapperInfo.put(HostDiskPartitionAttributes.TYPE.name().toLowerCase(),
				new MapperInfo(TResVmwarePartitionTable.getColumnInfo("TYPE")));
			m_htAttribToMapperInfo.put(HostDiskPartitionAttributes.STARTSECTOR.name().toLowerCase(),
				new MapperInfo(TResVmwarePartitionTable.getColumnInfo("START_SECTOR")));
			m_htAttribToMapperInfo.put(HostDiskPartitionAttributes.ENDSECTOR.name().toLowerCase(),
				new MapperInfo(TResVmwarePartitionTable.getColumnInfo("END_SECTOR")));
			m_htAttribToMapperInfo.put(HostDiskPartitionAttributes.BLOCKSIZE.name().toLowerCase(),
				new MapperInfo(TResVmwarePartitionTable.getColumnInfo("BLOCK_SIZE")));
		}
		
		/**
		 * Puts number_of_blocks and display_name into pParams before delegating; input keys are
		 * looked up by exact case, so an uppercase and a lowercase key count as different entries.
		 */
		@Override
		public MapperResult persist(DBConnection pConn, Hashtable pParams, String pScanID) throws SQLException{
		
			final String METHOD_NAME = "persist(DBConnection pConn, Hashtable pParams, String pScanID)";
			logEntry(getClass().getName(),METHOD_NAME, new Object[] { pConn, pParams, pScanID });
			MapperResult mResult = null;
			
			// default value
			pParams.put("NUMBER_OF_BLOCKS".toLowerCase(), MINUS_1);
			
			// number of blocks -> END - START + 1
			if (pParams.containsKey(HostDiskPartitionAttributes.END.name())
				&& pParams.containsKey(HostDiskPartitionAttributes.START.name()))
			{
				// Worked example: START "2048" and END "4095" give 4095 - 2048 + 1 = 2048 blocks.
				// The -1 default stays if either key is missing or either value fails to parse,
				// including a null value, which Long.parseLong also rejects with
				// NumberFormatException.
				try{
					pParams.put("NUMBER_OF_BLOCKS".toLowerCase(),
						Long.toString(
							Long.parseLong((String)pParams.get(HostDiskPartitionAttributes.END.name())) - 
							Long.parseLong((String)pParams.get(HostDiskPartitionAttributes.START.name())) + 1
						)
					);
				} catch(NumberFormatException e){
					logInfo("PROPRIETARYVMWARE_HostPartitionAttributesToDBMapper$PROPRIETARYVMWARE_HostDiskPartitionAttributesToVmwarePartition"
							,"persist","Could not calculate the number of blocks, the column NUMBER_OF_BLOCKS" 
								+ " will contain -1. Cause : " + e.getMessage());
				}
			}

			// Derive DISPLAY_NAME from the device name and partition number
			String deviceName = null;
			// Records which key form holds the device name, trying the exact enum name first and
			// the lowercase name second, so the value is read under the key that is present.
			if (pParams.containsKey(HostDiskPartitionAttributes.DEVICENAME.name())){
				deviceName = HostDiskPartitionAttributes.DEVICENAME.name();
			} else if (pParams.containsKey(HostDiskPartitionAttributes.DEVICENAME.name().toLowerCase())){
				deviceName = HostDiskPartitionAttributes.DEVICENAME.name().toLowerCase();
			}
			
			// Display name is device and partition joined by a colon, e.g. device "diskA" with
			// partition "3" gives "diskA:3"; without a lowercase partition key or any device key,
			// no display_name is put here.
			if (deviceName != null && pParams.containsKey(HostDiskPartitionAttributes.PARTITION.name().toLowerCase())){
				try{
					pParams.put("DISPLAY_NAME".toLowerCase(), (String)pParams.get(deviceName) + 
						":" + (String)pParams.get(HostDiskPartitionAttributes.PARTITION.name().toLowerCase()));
				} catch(NumberFormatException e){
					logInfo("PROPRIETARYVMWARE_HostPartitionAttributesToDBMapper$PROPRIETARYVMWARE_HostDiskPartitionAttributesToVmwarePartition"
						,"persist","Could not determine the DISPLAY_NAME. Cause: " + e.getMessage());
				}
			}
			
			// The finally block logs the exit even when the inherited persist throws SQLException.
			try {
				mResult = super.persist(pConn, pParams, pScanID);
			} finally {
				logExit(getClass().getName(), METHOD_NAME, mResult);
			}
			return mResult;
		}
	}
	
	protected class HDPAttrToChunk extends VMMgrDBAttributeMapper{
		
		@Override
		protected ColumnInfo[] getPrimaryKeyCols(){
			return new ColumnInfo[]{TResChunkTable.getColumnInfo("COLLECTION_ID")};
		}
		
		public HDPAttrToChunk(){
			 mapperVersion=2;
			ColumnInfo mCICollectionId = TResChunkTable.getColumnInfo("COLLECTION_ID");
			mCICollectionId.setAutoGenerated();
			
			ColumnInfo mCIDiskId = TResChunkTable.getColumnInfo("DISK_ID");
			mCIDiskId.setIsPrimaryKey();
			
			ColumnInfo mCILogicalDiskId = TResChunkTable.getColumnInfo("LOGICAL_DISK_ID");
			mCILogicalDiskId.setIsPrimaryKey();
			
			ColumnInfo mCISeqNo = TResChunkTable.getColumnInfo("SEQNO");
			mCISeqNo.setIsPrimaryKey();
			
			addSpecializedMapping(mCICollectionId, 3);
			addSpecializedMapping(TResChunkTable.getColumnInfo("UPDATE_TIMESTAMP"),2);
			
			m_htAttribToMapperInfo.put("PHYSICAL_VOLUME_ID".toLowerCase(),
				new MapperInfo(mCIDiskId));
			m_htAttribToMapperInfo.put("LOGICAL_DISK_ID".toLowerCase(),
				new MapperInfo(mCILogicalDiskId));
			// Key is the quoted name lowercased plus "_small", i.e. "\"partition\"_small"; persist
			// puts the default under that same literal, so the two strings must stay identical.
			m_htAttribToMapperInfo.put("\"partition\"".toLowerCase() + "_small",
				new MapperInfo(TResChunkTable.getColumnInfo("\"partition\"")));
			// The partition number itself goes into SEQNO; the quoted partition column only
			// receives the -1 default.
			m_htAttribToMapperInfo.put(HostDiskPartitionAttributes.PARTITION.name().toLowerCase(),
				new MapperInfo(mCISeqNo));
			m_htAttribToMapperInfo.put("HAS_DB".toLowerCase(),
				new MapperInfo(TResChunkTable.getColumnInfo("HAS_DB")));
			m_htAttribToMapperInfo.put(HostDiskPartitionAttributes.BLOCKSIZE.name().toLowerCase(),
				new MapperInfo(TResChunkTable.getColumnInfo("UNIT_SIZE")));
			m_htAttribToMapperInfo.put("CHUNK_SIZE".toLowerCase(),
				new MapperInfo(TResChunkTable.getColumnInfo("CHUNK_SIZE")));
			m_htAttribToMapperInfo.put(HostDiskPartitionAttributes.STARTSECTOR.name().toLowerCase(),
				new MapperInfo(TResChunkTable.getColumnInfo("OFFSET")));
			m_htAttribToMapperInfo.put("PARAM_HYPERVISOR_ID".toLowerCase(),
				new MapperInfo(TResChunkTable.getColumnInfo("HYPERVISOR_ID")));
		}
		
		/**
		 * Fills in chunk defaults, forces the block size and derives chunk_size; chunk_size stays
		 * in the shared pParams, where the collection mapper reads it next.
		 */
		@Override
		public MapperResult persist(DBConnection pConn, Hashtable pParams, String pScanID) throws SQLException{
		
			final String METHOD_NAME = "persist(DBConnection pConn, Hashtable pParams, String pScanID)";
			logEntry(getClass().getName(),METHOD_NAME, new Object[] { pConn, pParams, pScanID });
			MapperResult mResult = null;
			
			// default values
			pParams.put("CHUNK_SIZE".toLowerCase(), ONE);
			pParams.put("\"partition\"_small", MINUS_1);
			pParams.put("HAS_DB", ZERO);
			
			
			String blockSize = null;
			// Whichever key form holds the block size, its value is replaced with 512, and if
			// neither exists the uppercase key is added, so block size always ends up 512
			// regardless of input.
			if (pParams.containsKey(HostDiskPartitionAttributes.BLOCKSIZE.name())){
				blockSize = HostDiskPartitionAttributes.BLOCKSIZE.name();
			} else if(pParams.containsKey(HostDiskPartitionAttributes.BLOCKSIZE.name().toLowerCase())){
				blockSize = HostDiskPartitionAttributes.BLOCKSIZE.name().toLowerCase();
			}
			
			if (blockSize != null){
				pParams.put(blockSize, FIVE12);
			} else{
				pParams.put(HostDiskPartitionAttributes.BLOCKSIZE.name(), FIVE12);
			}

			// Start and end sectors are found by exact enum name first, then lowercase, like the
			// device name in the partition mapper.
			String endSector = null;
			if (pParams.containsKey(HostDiskPartitionAttributes.ENDSECTOR.name())){
				endSector = HostDiskPartitionAttributes.ENDSECTOR.name();
			} else if (pParams.containsKey(HostDiskPartitionAttributes.ENDSECTOR.name().toLowerCase())){
				endSector = HostDiskPartitionAttributes.ENDSECTOR.name().toLowerCase();
			}
			
			String startSector = null;
			if (pParams.containsKey(HostDiskPartitionAttributes.STARTSECTOR.name())){
				startSector = HostDiskPartitionAttributes.STARTSECTOR.name();
			} else if (pParams.containsKey(HostDiskPartitionAttributes.STARTSECTOR.name().toLowerCase())){
				startSector = HostDiskPartitionAttributes.STARTSECTOR.name().toLowerCase();
			}
			
			// Worked example: start "63" and end "1000" give 1000 - 63 + 1 = 938; a missing key or
			// an unparsable value leaves the default of 1.
			if (endSector != null && startSector != null){
				try{
					pParams.put("CHUNK_SIZE".toLowerCase(),
						Long.toString(Long.parseLong((String)pParams.get(endSector)) - 
									  Long.parseLong((String)pParams.get(startSector)) + 1)
					);
				} catch (NumberFormatException e){
					logInfo("PROPRIETARYVMWARE_HostPartitionAttributesToDBMapper$PROPRIETARYVMWARE_HostDiskPartitionAttributesToChunk"
						,"persist","Could not calculate the chunk size, the column CHUNK_SIZE" 
							+ " will contain 1. Cause: " + e.getMessage());
				}
			}
			
			try{
				mResult = super.persist(pConn, pParams, pScanID);
			} finally {
				logExit(getClass().getName(), METHOD_NAME, mResult);
			}
			return mResult;
		}
		
		
	}

	/**
	 * Maps a partition to the chunk collection table, keyed by the collection_id value the outer
	 * persist copies into pParams from the chunk step.
	 */
	protected class HDPAttrToChunkCllctn extends VMMgrDBAttributeMapper{
		
		@Override
		protected ColumnInfo[] getPrimaryKeyCols(){
			return new ColumnInfo[]{TResChunkCllctnTable.getColumnInfo("COLLECTION_ID")};
		}
		
		public HDPAttrToChunkCllctn(){
			 mapperVersion=2;
			ColumnInfo mCICollectionId = TResChunkCllctnTable.getColumnInfo("COLLECTION_ID");
			mCICollectionId.setIsPrimaryKey();
			
			addSpecializedMapping(TResChunkCllctnTable.getColumnInfo("UPDATE_TIMESTAMP"),2);
			
			m_htAttribToMapperInfo.put("COLLECTION_ID".toLowerCase(),
				new MapperInfo(mCICollectionId));
			m_htAttribToMapperInfo.put("LOGICAL_DISK_ID".toLowerCase(),
				new MapperInfo(TResChunkCllctnTable.getColumnInfo("LOGICAL_DISK_ID")));
			m_htAttribToMapperInfo.put("COLLECTION_TYPE".toLowerCase(),
				new MapperInfo(TResChunkCllctnTable.getColumnInfo("COLLECTION_TYPE")));
			m_htAttribToMapperInfo.put(HostDiskPartitionAttributes.PARTITION.name().toLowerCase(),
				new MapperInfo(TResChunkCllctnTable.getColumnInfo("SEQNO")));
			m_htAttribToMapperInfo.put("STRIPING_SIZE".toLowerCase(),
				new MapperInfo(TResChunkCllctnTable.getColumnInfo("STRIPING_SIZE")));
			m_htAttribToMapperInfo.put("PARAM_HYPERVISOR_ID".toLowerCase(),
				new MapperInfo(TResChunkCllctnTable.getColumnInfo("HYPERVISOR_ID")));
		}
		
		@Override
		public MapperResult persist(DBConnection pConn, Hashtable pParams, String pScanID) throws SQLException{
		
			final String METHOD_NAME = "persist(DBConnection pConn, Hashtable pParams, String pScanID)";
			logEntry(getClass().getName(),METHOD_NAME, new Object[] { pConn, pParams, pScanID });
			MapperResult mResult = null;
			
			pParams.put("COLLECTION_TYPE".toLowerCase(), ZERO);
			// Striping size copies chunk_size only if it parses as an int, e.g. "938" passes,
			// while "3000000000" exceeds 2147483647 and leaves -1; IllegalArgumentException also
			// catches NumberFormatException from a missing or null chunk_size.
			String str_size = MINUS_1;
			String chunk_size = (String)pParams.get("CHUNK_SIZE".toLowerCase());
			try{
				// STRIPING_SIZE only takes the chunk size if it fits in an int
				Integer.parseInt(chunk_size);
				str_size = chunk_size;
			} catch (IllegalArgumentException e){
				logInfo("PROPRIETARYVMWARE_HostPartitionAttributesToDBMapper$PROPRIETARYVMWARE_HostDiskPartitionAttributesToChunk"
								,"persist","CHUNK SIZE " + chunk_size + " too big for STRIPPING_SIZE, will contain -1.");
			}
			
			pParams.put("STRIPING_SIZE".toLowerCase(), str_size);
			
			try{
				mResult = super.persist(pConn, pParams, pScanID);
			} finally {
				logExit(getClass().getName(), METHOD_NAME, mResult);
			}
			return mResult;
		}
	}
	
	/**
	 * Registers this mapper for HostDiskPartitionAttributes data from both ESX hosts and vCenter,
	 * giving two entries.
	 */
	public static RegistrationData[] getRegistrationData() {
		RegistrationData[] regData = new RegistrationData[2];
		regData[0] = new RegistrationData("HostDiskPartitionAttributes", "VMware, Inc.", "esx","3.5u5");
		//Register for vCenter data also.
		regData[1] = new RegistrationData("HostDiskPartitionAttributes", "VMware, Inc.", "VC","2.5u5");
		return regData;
	}
	
	/**
	 * Persists the partition into T_RES_CHUNK, T_RES_CHUNK_CLLCTN and T_RES_VMWARE_PARTITION,
	 * passing the generated COLLECTION_ID along.
	 */
	@Override
	public MapperResult persist(DBConnection pConn, Hashtable pParams, String pScanID) throws SQLException{
		final String METHOD_NAME = "persist(DBConnection pConn, Hashtable pParams, String pScanID)";
		logEntry(getClass().getName(),METHOD_NAME, new Object[] { pConn, pParams, pScanID });
		// One variable holds each inner mapper in turn, and mResult from the chunk step becomes
		// the combined result of all three steps.
		VMMgrDBAttributeMapper mMapper = null;
		MapperResult mResult = null;
		
		try 
		{
			mMapper = new HDPAttrToChunk();
			mResult = mMapper.persist(pConn,pParams,pScanID);
			// Registers COLLECTION_ID as a key reference so getKeyReferences can return it under
			// "collection_id"; Hashtable rejects null values, so if no value comes back the
			// following put throws NullPointerException.
			mResult.addKeyReference("COLLECTION_ID".toLowerCase(), 
									TResChunkTable.getColumnInfo("COLLECTION_ID"));
			pParams.put("COLLECTION_ID".toLowerCase(), 
						mResult.getKeyReferences().get("COLLECTION_ID".toLowerCase()));
			
			mMapper = new HDPAttrToChunkCllctn();
			// The collection step's result is merged into the chunk result; this step also reads
			// chunk_size, which the chunk step left in pParams.
			mResult.addMapperResult(mMapper.persist(pConn,pParams,pScanID));
			// Reads collection_id again from the merged result, so the partition step gets the
			// value current after both earlier steps.
			mResult.addKeyReference("COLLECTION_ID".toLowerCase(), 
									TResChunkTable.getColumnInfo("COLLECTION_ID"));
			pParams.put("COLLECTION_ID".toLowerCase(), 
						mResult.getKeyReferences().get("COLLECTION_ID".toLowerCase()));
			
			// Partition runs last and receives collection_id, number_of_blocks and display_name
			// through the same pParams.
			mMapper = new HDPAttrToVP();
			mResult.addMapperResult(mMapper.persist(pConn,pParams,pScanID));

		} finally {
			// Exit is logged with the combined result, or with null or a partial result if a step
			// threw.
			logExit(getClass().getName(), METHOD_NAME, mResult);
		}
		
		return mResult; 
	}
	
}
