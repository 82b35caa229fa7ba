/*
 * Turns one parsed "lsfbvol" record, a hashtable of volume attributes, into a row of the storage
 * volume table and the rows that hang off it. The constructor binds input keys to volume table
 * columns, with name, name format and subsystem id together as the primary key. persist first
 * builds a fresh property table through processPropertiesForUpdate, hands it to the base class
 * persist, and, if a row changed, reads back the generated SVID to write volume-to-extent rows for
 * each rank and a CIM key volume row. Subsystem name, top level system reference, rank keys, pool
 * keys and the storage image WWNN must already be in the thread-local cache.
 */
package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.tables.TResStorageVolumeTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

public class CLIDS8K_VolumesToDBMapper extends DBAttributeMapper 
{
	public static final String section_name = "lsfbvol";

	/**
	 * Public, static and shared by every instance; it holds only "2", and
	 * processPropertiesForUpdate turns it into both the operational status bit value and the
	 * consolidated status, so any entry added here changes these columns for every volume.
	 */
	public static Vector<String> operationalStatus = new Vector<String>();
	static
	{
		operationalStatus.add("2");
	}
	
	// be sure to update Table definitions if adding attrs in here!
	private static final String FORMAT = "captype";
	/**
	 * Keys read from the incoming record; many also key m_htAttribToMapperInfo, so one string
	 * names both the input attribute and the column it lands in, and some such as "cap alloc" and
	 * "vol num" contain spaces.
	 */
	private static final String NUMBER_OF_BLOCKS = "cap";
	private static final String POOL_ID = "extpool";
	private static final String SERIAL_NUMBER = "id";
	private static final String DISPLAY_NAME = "name";
	private static final String VDISK_TYPE = "datatype";
    private static final String SERIAL = "serial";

	private static final String IS_SE_VOLUME = "sam";
	private static final String USED_SPACE = "cap alloc";
	private static final String REAL_CAPACITY = "real_capacity";
	private static final String VOLUME_NAME = "volume_name";
	
	private static final String LSS = "lss";

	private static final String ENCRYPTED = "encrypted";
	private static final String ENCRYPTABLE = "encryptable";
	
	private static final String VOLUME_NUMBER = "vol num";

	private static final String RAIDLEVEL = "raid";
	
	private static final String RANKLIST = "rank(s)"; //comma delimited list, rank id followed by num extents of that volume on that rank, repeated
	
	private static final String COPYRELATIONSHIP = "copyrelationship";
	
	private static final String VPDPAGE83 = "vpdpage83";
	
	/**
	 * 1, 2 and 3 are the roles passed to addSpecializedMapping for SVID, UPDATE_TIMESTAMP and
	 * DETECTABLE; NONE (0) is stored as the copy and RC relationship value of every volume that
	 * has a serial.
	 */
	private static final int NONE  = 0;
	private static final int SOURCE = 1;
	private static final int TARGET = 2;
	private static final int SOURCE_TARGET = 3;

	/**
	 * Returns a single registration tying section_name to one discovery type, with no object type.
	 */
	public static RegistrationData[] getRegistrationData() 
	{
		String discoveryType = "NAPI_DS8K";
		String objectType = null;
		RegistrationData reg1 = 
		new RegistrationData(
				section_name,
				objectType,
				discoveryType,
				null);
		return new RegistrationData[] {reg1};
	}

	// constructor
	public CLIDS8K_VolumesToDBMapper()
	{
		super();
    	// The map filled below is keyed by the lowercase property names that
    	// processPropertiesForUpdate writes into the table passed to the base persist.
    	mapperVersion = 2;
		ColumnInfo mNameCol = TResStorageVolumeTable.getColumnInfo("NAME");
		mNameCol.setIsPrimaryKey();
		// "volume_name" is filled by processPropertiesForUpdate as subsystem name plus "-" plus
		// volume id, so the NAME key part is built from the cache and is not read from the record.
		m_htAttribToMapperInfo.put(CLIDS8K_VolumesToDBMapper.VOLUME_NAME, new MapperInfo(mNameCol));

		// the primary key is compound: name, name format and subsystem
		ColumnInfo mNameFormatCol = TResStorageVolumeTable.getColumnInfo("NAME_FORMAT");
		mNameFormatCol.setIsPrimaryKey();
		m_htAttribToMapperInfo.put("NAME_FORMAT".toLowerCase(), new MapperInfo(mNameFormatCol));
		ColumnInfo mSubsysIDCol = TResStorageVolumeTable.getColumnInfo("SUBSYSTEM_ID");
		mSubsysIDCol.setIsPrimaryKey();
		// The key "ref_toplevelsystem_id" feeds SUBSYSTEM_ID; its value comes from the
		// thread-local cache, which completes the three-part key.
		m_htAttribToMapperInfo.put("ref_toplevelsystem_id".toLowerCase(), new MapperInfo(mSubsysIDCol));

		m_htAttribToMapperInfo.put(LSS, new MapperInfo(TResStorageVolumeTable.getColumnInfo("LSS")));
		// Both "volume_number" and "vol num" map to VOLUME_NUMBER; processPropertiesForUpdate only
		// writes the "vol num" key.
		m_htAttribToMapperInfo.put("VOLUME_NUMBER".toLowerCase(), new MapperInfo(TResStorageVolumeTable.getColumnInfo("VOLUME_NUMBER")));
		m_htAttribToMapperInfo.put("UNIQUE_ID".toLowerCase(), new MapperInfo(TResStorageVolumeTable.getColumnInfo("UNIQUE_ID")));

		m_htAttribToMapperInfo.put(SERIAL_NUMBER, new MapperInfo(TResStorageVolumeTable.getColumnInfo("SERIAL_NUMBER")));
		m_htAttribToMapperInfo.put(DISPLAY_NAME, new MapperInfo(TResStorageVolumeTable.getColumnInfo("DISPLAY_NAME")));
		m_htAttribToMapperInfo.put("NO_SINGLE_PT_FAILURE".toLowerCase(), new MapperInfo(TResStorageVolumeTable.getColumnInfo("NO_SINGLE_PT_FAILURE")));
		m_htAttribToMapperInfo.put("OPERATIONAL_STATUS".toLowerCase(), new MapperInfo(TResStorageVolumeTable.getColumnInfo("OPERATIONAL_STATUS")));
		m_htAttribToMapperInfo.put("CONSOLIDATED_STATUS".toLowerCase(), new MapperInfo(TResStorageVolumeTable.getColumnInfo("CONSOLIDATED_STATUS")));
		m_htAttribToMapperInfo.put("ELEMENT_NAME".toLowerCase(), new MapperInfo(TResStorageVolumeTable.getColumnInfo("ELEMENT_NAME")));
		m_htAttribToMapperInfo.put("UNDERLYING_REDUNDANCY".toLowerCase(), new MapperInfo(TResStorageVolumeTable.getColumnInfo("UNDERLYING_REDUNDANCY")));
		// This is set to 0 (NO)
		m_htAttribToMapperInfo.put("IS_ASSIGNED".toLowerCase(), new MapperInfo(TResStorageVolumeTable.getColumnInfo("IS_ASSIGNED")));
		m_htAttribToMapperInfo.put("CAPACITY".toLowerCase(), new MapperInfo(TResStorageVolumeTable.getColumnInfo("CAPACITY")));
		m_htAttribToMapperInfo.put("LOGICAL_CAPACITY".toLowerCase(), new MapperInfo(TResStorageVolumeTable.getColumnInfo("LOGICAL_CAPACITY")));
		m_htAttribToMapperInfo.put("BLOCK_SIZE".toLowerCase(), new MapperInfo(TResStorageVolumeTable.getColumnInfo("BLOCK_SIZE")));
		m_htAttribToMapperInfo.put("CONSUMABLE_BLOCKS".toLowerCase(), new MapperInfo(TResStorageVolumeTable.getColumnInfo("CONSUMABLE_BLOCKS")));
		m_htAttribToMapperInfo.put("PACKAGE_REDUNDANCY".toLowerCase(), new MapperInfo(TResStorageVolumeTable.getColumnInfo("PACKAGE_REDUNDANCY")));
		m_htAttribToMapperInfo.put("DATA_REDUNDANCY".toLowerCase(), new MapperInfo(TResStorageVolumeTable.getColumnInfo("DATA_REDUNDANCY")));
		
		m_htAttribToMapperInfo.put(NUMBER_OF_BLOCKS, new MapperInfo(TResStorageVolumeTable.getColumnInfo("NUMBER_OF_BLOCKS")));
		m_htAttribToMapperInfo.put(POOL_ID, new MapperInfo(TResStorageVolumeTable.getColumnInfo("POOL_ID")));
		m_htAttribToMapperInfo.put("LUN_IDENTITY".toLowerCase(), new MapperInfo(TResStorageVolumeTable.getColumnInfo("LUN_IDENTITY")));
		m_htAttribToMapperInfo.put("LOGICAL_DISK_TYPE".toLowerCase(), new MapperInfo(TResStorageVolumeTable.getColumnInfo("LOGICAL_DISK_TYPE")));
		
		// SE properties
		m_htAttribToMapperInfo.put(IS_SE_VOLUME, new MapperInfo(TResStorageVolumeTable.getColumnInfo("IS_SE_VOLUME")));
		m_htAttribToMapperInfo.put(USED_SPACE, new MapperInfo(TResStorageVolumeTable.getColumnInfo("USED_SPACE")));
		m_htAttribToMapperInfo.put(FORMAT, new MapperInfo(TResStorageVolumeTable.getColumnInfo("FORMAT")));
		m_htAttribToMapperInfo.put(ENCRYPTABLE, new MapperInfo(TResStorageVolumeTable.getColumnInfo("IS_ENCRYPTABLE")));
		m_htAttribToMapperInfo.put(ENCRYPTED, new MapperInfo(TResStorageVolumeTable.getColumnInfo("IS_ENCRYPTED")));
		m_htAttribToMapperInfo.put(VOLUME_NUMBER, new MapperInfo(TResStorageVolumeTable.getColumnInfo("VOLUME_NUMBER")));
		// The "raid" key fills the REDUNDANCY column, and it is copied only when the record gives
		// a value other than "N/A".
		m_htAttribToMapperInfo.put(RAIDLEVEL, new MapperInfo(TResStorageVolumeTable.getColumnInfo("REDUNDANCY")));
		
		m_htAttribToMapperInfo.put(REAL_CAPACITY, new MapperInfo(TResStorageVolumeTable.getColumnInfo("REAL_CAPACITY")));
		
		m_htAttribToMapperInfo.put(COPYRELATIONSHIP, new MapperInfo(TResStorageVolumeTable.getColumnInfo("COPY_RELATIONSHIP")));
		
		m_htAttribToMapperInfo.put(VPDPAGE83, new MapperInfo(TResStorageVolumeTable.getColumnInfo("VPD_PAGE83_DATA")));
		
		m_htAttribToMapperInfo.put("RC_RELATIONSHIP".toLowerCase(), new MapperInfo(TResStorageVolumeTable.getColumnInfo("RC_RELATIONSHIP")));
		m_htAttribToMapperInfo.put("IS_COMPRESSED".toLowerCase(), new MapperInfo(TResStorageVolumeTable.getColumnInfo("IS_COMPRESSED")));
		
		ColumnInfo mSVIdColumn=TResStorageVolumeTable.getColumnInfo("SVID");
		// SVID is generated on insert; persist reads it back from the modified rows to link extent
		// and CIM key rows to the volume.
		mSVIdColumn.setAutoGenerated();
		addSpecializedMapping(mSVIdColumn, SOURCE_TARGET);

        ColumnInfo ci = TResStorageVolumeTable.getColumnInfo("UPDATE_TIMESTAMP");
        addSpecializedMapping(ci, TARGET);


        ColumnInfo cci = TResStorageVolumeTable.getColumnInfo("DETECTABLE");
        addSpecializedMapping(cci, SOURCE);
    }

	@Override
	public MapperResult persist(DBConnection conn, Hashtable props, String scanID) throws SQLException 
	{
		MapperResult mr = new MapperResult();

		// The base persist receives only this derived table, so a raw record key reaches the
		// database only if processPropertiesForUpdate copies it here.
		Hashtable pProps = new Hashtable();
		
		// prepare object for update
		processPropertiesForUpdate(conn, props, pProps);
		
		// run base class persist
		mr = super.persist(conn, pProps, scanID);
		
		// An empty modified-rows result means no volume row was written, and then there is no SVID
		// to link child rows to.
		if (!mr.getModifiedRows().isEmpty())     // means we have saved something, so now get the SVID assigned to here.
        {
        	ColumnInfo ci=TResStorageVolumeTable.getColumnInfo("SVID");
            // Modified rows are keyed by table name, and each row is a hashtable keyed by
            // ColumnInfo, so the SVID is looked up with the column object and not by its name.
            Hashtable modifiedRow=(Hashtable)mr.getModifiedRows().get(TResStorageVolumeTable.getTablename());
            String autoID=(String)modifiedRow.get(ci);
            // put this vol is on which rank(s) info in the Vol2ExtenttoDBMapper
            MapperResult volExtentResult = handleVol2Extent(conn, autoID, props, scanID);
            if (volExtentResult != null)
            {
            	mr.addMapperResult(volExtentResult);
            }
            
            Hashtable ht = new Hashtable();
            ht.put("vol_id", autoID);
            // device_id is the derived volume name, the same value written to NAME.
            ht.put("device_id", pProps.get(CLIDS8K_VolumesToDBMapper.VOLUME_NAME));
        	CLI_CimKeyVolumeToDBMapper cvm = new CLI_CimKeyVolumeToDBMapper();
        	MapperResult cimKeyResult;
        	// A failure here is logged and its result dropped, so the volume and extent results
        	// are still returned.
        	try
        	{
        		cimKeyResult = cvm.persist(conn, ht, scanID);
        	}
        	catch (Exception e)
        	{
        		cimKeyResult = null;
        		logException(myClassname, "persist", e,	"Encountered an error trying to populate T_RES_CIMKEY_VOLUME table, will attempt to proceed anyway.");
        	}
            if (cimKeyResult != null)
            {
            	mr.addMapperResult(cimKeyResult);
            }
        }
		return mr;
		
	}

	/**
	 * Writes one volume-to-extent row per resolved rank and merges the results; it returns null
	 * when there is no rank list, the list is "N/A", or no rank resolves, and it catches every
	 * exception so the volume save is not undone.
	 */
	private MapperResult handleVol2Extent(DBConnection conn, String volAutoID, Hashtable volProps, String scanID)
	{
		String methodName = "handleVol2Extent";

		MapperResult mr = null;
		
		String rankList = "";
		try 
		{
			rankList = (String) volProps.get(CLIDS8K_VolumesToDBMapper.RANKLIST.toLowerCase());
			if (rankList == null || rankList.equalsIgnoreCase("N/A"))	
			{
				return null;
			}
			
			// <rank, extents_on_it>, <rank, extents_on_it>, ...	
			String [] rankSets = rankList.split(",");
			// The list must hold rank and extent count in pairs; for example "R1,10,R2,5" gives
			// (R1,10) and (R2,5), while an odd count throws before any row is written and the
			// outer catch logs it.
			if (rankSets.length % 2 != 0)
			{
				throw new Exception ("List of ranks on which volume with autoID " + volAutoID + " has extents is not properly formatted: " + rankList);
			}
			
			for (int pos = 0; pos < rankSets.length; pos += 2)
			{
				String rank = rankSets[pos];
				String numExtents = rankSets[pos+1];
				
				// convert the rank id to its autoID from the cache
				Integer rankAutoID = null;

				try
				{
					// Ranks are found by the cache key "storage_extent_id:" plus the lowercase
					// rank id; if the lookup throws, rankAutoID stays null and this pair is
					// skipped.
					rankAutoID = (Integer) MapperUtilities.retrieveKey("STORAGE_EXTENT_ID".toLowerCase() + ":" +  rank.toLowerCase(), getThreadLocalCache());
				}
				catch (Exception e)
				{
					String operation = (String) getThreadLocalCache().get("DEVICE_TASK");
					// A missing rank during a full probe is logged as an exception; during any
					// other task it is only logged as info, because existing extent rows stay as
					// they are.
					if (operation != null && operation.equals("probe"))
					{
						logException(myClassname, methodName, e,"Volume with autoID " + volAutoID + " had a rank list of " + rankList + " which included ranks not in probe.  The subsystem may have been in the process of being reconfigured at the time of this probe -- wait for this activity to complete and then re-run probe.");
					}
					else
					{
						logInfo(myClassname, methodName, "Volume with autoID " + volAutoID + " had a rank list of " + rankList + " which included ranks not in mini-probe.  Volume2extent information for this volume will not be updated as the existing information is still correct.");
					}
				}
				
				if (rankAutoID != null)
				{
					CLIDS8K_Vol2ExtentToDBMapper vol2ExtMapper = new CLIDS8K_Vol2ExtentToDBMapper();
					Hashtable ht = new Hashtable();
					ht.put("VOLUME_ID".toLowerCase(), volAutoID);
					ht.put("STORAGE_EXTENT_ID".toLowerCase(), rankAutoID);
					ht.put("TOTAL_NUM_EXTENTS".toLowerCase(), numExtents);
					
					// The first persisted result becomes the return value and later ones are
					// merged into it; if a later persist throws, the results already gathered are
					// still returned.
					if (mr == null)
					{
						mr = vol2ExtMapper.persist(conn, ht, scanID);
					}	
					else
					{
						mr.addMapperResult(vol2ExtMapper.persist(conn, ht, scanID));
					}
				}				
			 }
		}
		catch (Exception e)
		{
			logException(myClassname, methodName, e, "Attempt to persist volume2extent information failed for volume with autoID " + volAutoID + " and rank list of " + rankList + ".  Will attempt to proceed processing results anyway.");
		}
		return mr;
	}

	/**
	 * Fills volProps with every column value, deriving block size, format, capacity, names, LSS,
	 * pool, encryption and space-efficient settings from props and the thread-local cache; ssName
	 * must be in the cache, since the serial and pool steps concatenate or slice it.
	 */
	private void processPropertiesForUpdate(DBConnection conn, Hashtable props, 
			                                Hashtable volProps) throws SQLException 
	{
		Object value = null;
		Object elementName = null;
		String ckdserial = null;
		Long capacity = null;
		
		// determine block size and capacity format based on volume type
		value = props.get(VDISK_TYPE);
		// Defaults stand for a plain FB volume: format "2" and 512-byte blocks.
		String format = "2";
		boolean isFBType = true;
		Long blockSize = new Long(512);
		if (value != null)
		{
			if (((String)value).endsWith("520"))
			{
				blockSize = new Long(520);
				format=DBConstants.getValueFromKey("ESS_Format", "Block520Protected");
			}
			// or the CKD flavors
			if (((String)value).startsWith("ckd"))
			{
				isFBType = false;				
				if (((String)value).endsWith("3380"))
				{
					blockSize = new Long(712140);
					format=DBConstants.getValueFromKey("ESS_Format", "3380");
				}
				else
				{
					blockSize = new Long(849960);
					format=DBConstants.getValueFromKey("ESS_Format", "3390");
				}
                // A CKD serial other than "N/A" later takes precedence as display and element
                // name.
                String tempserial=(String)props.get(CLIDS8K_VolumesToDBMapper.SERIAL);
                if((tempserial!=null)&&(!tempserial.equals("N/A")))
                {
                    ckdserial=tempserial;
                }
			}
			// BLOCK_SIZE is written only when the record names a data type, while FORMAT is always
			// written.
			volProps.put("BLOCK_SIZE".toLowerCase(), blockSize);
		}
        volProps.put(CLIDS8K_VolumesToDBMapper.FORMAT, format);
		
		value = props.get(NUMBER_OF_BLOCKS);
		long numberOfBlocks = 0;
		if (value != null) 
		{
			// If parsing fails, numberOfBlocks stays 0, which any capacity below uses, yet the raw
			// string is still stored as cap and consumable blocks.
			try			// we'll get the CONSUMABLE_BLOCKS anyway if this fails, so don't lose the volume
			{
				numberOfBlocks = Long.parseLong((String)value);
			}
			catch (Exception e)
			{
				logException(myClassname, "processPropertiesForUpdate", e, "Unable to parse block number from: " + value);
			}
			volProps.put(NUMBER_OF_BLOCKS, value);
			volProps.put("CONSUMABLE_BLOCKS".toLowerCase(), value);
		}
		
		// the capacity type decides whether CAPACITY or LOGICAL_CAPACITY is set
		String capType = (String)props.get(FORMAT);
		value = null;
		if (capType != null)
		{
		    // "DS" writes CAPACITY and "ESS" writes LOGICAL_CAPACITY; no other capacity type sets
		    // capacity, so allocatedSpace may later start at -1.
		    if (capType.compareToIgnoreCase("DS") == 0)
		    {
				value = "CAPACITY".toLowerCase();
		    }
		    else if (capType.compareToIgnoreCase("ESS") == 0)
		    {
		    	value = "LOGICAL_CAPACITY".toLowerCase();
		    }
		    
		    // value is null unless capType is DS or ESS, so no capacity is written for any other
		    // capacity type.
		    if (value != null)
		    {
				// For a CKD 3390 volume with cap 10: 10 * 849960 / 512 = 16600.78, rounded to
				// 16601 blocks of 512 bytes; an FB volume keeps its block count unchanged.
				capacity = numberOfBlocks;
				if (!isFBType)
				{
					// CKD: convert to 512-byte blocks
					capacity = Math.round((double)capacity.longValue()*blockSize.longValue() / 512.0);
				}
				Long capacityLong = capacity.longValue();
				volProps.put(value, capacityLong);
		    }
		}

		value = props.get(RAIDLEVEL);
		if (value != null && !((String)value).equalsIgnoreCase("N/A"))
		{
			volProps.put(RAIDLEVEL, value);
		}
		volProps.put("PACKAGE_REDUNDANCY".toLowerCase(), new Short("1"));
		volProps.put("DATA_REDUNDANCY".toLowerCase(), new Short("1"));

		// The subsystem name from the cache is the prefix of the volume name, the source of
		// UNIQUE_ID and part of the pool instance id.
		String ssName = (String) MapperUtilities.retrieveKey("NAME".toLowerCase(), getThreadLocalCache());
				
		value = props.get(SERIAL_NUMBER);
		if (value != null)
		{
			// With ssName "SS-ABC" and id "1A05" the name is "SS-ABC-1A05".
			volProps.put(CLIDS8K_VolumesToDBMapper.VOLUME_NAME, ssName + "-" + (String)value);
			
			// Compute the LSS value as an integer if possible
			String lssHex = (String)value;
			
			// the LSS is held in the first two hex chars
			if (lssHex.length() > 2)
			{
				// With "1A05", the first two hex characters "1A" give LSS 26; ids of two
				// characters or fewer get no LSS.
				lssHex = lssHex.substring(0,2);
				try
				{
					int lss = Integer.parseInt(lssHex,16);
					volProps.put(LSS, String.valueOf(lss));			
				}
				catch (Exception e)
				{
					logException(myClassname, "processPropertiesForUpdate", e, "Unable to determine LSS value (ie: decimal equivalent of first two chars) of volume serial number: " + value);
				}
			}


            String sn=correctVolumeSerialNumber((String)value);
            volProps.put(CLIDS8K_VolumesToDBMapper.SERIAL_NUMBER, sn);
			
			// Takes the text after the first '-' of ssName, or the whole name if there is none:
			// "SS-ABC" with "1A05" gives "abc/1a05".
			volProps.put("UNIQUE_ID".toLowerCase(), ssName.substring(ssName.indexOf('-')+1).toLowerCase()+"/"+((String)value).toLowerCase());
			elementName = props.get(CLIDS8K_VolumesToDBMapper.DISPLAY_NAME);
			if (elementName != null && ((String)elementName).equals("N/A"))
			{
				elementName = null;
			}

            // Naming order: a CKD serial, then the user label with its id, then "NOT SET (ID:...)"
            // with an empty element name.
            if (ckdserial != null)
            {
                // If we found a ckdserial to use, use that
                volProps.put(CLIDS8K_VolumesToDBMapper.DISPLAY_NAME, ckdserial );
                volProps.put("ELEMENT_NAME".toLowerCase(), ckdserial );
             
            }
			else if (elementName != null)
			{
				// name is a user-defined string label - we can use it
				volProps.put(CLIDS8K_VolumesToDBMapper.DISPLAY_NAME, (String)elementName + " (ID:" + ((String)value).toLowerCase() + ")");
				volProps.put("ELEMENT_NAME".toLowerCase(), (String)elementName);
			}
			else
			{
				volProps.put(CLIDS8K_VolumesToDBMapper.DISPLAY_NAME, "NOT SET (ID:" + ((String)value).toLowerCase() + ")");
				volProps.put("ELEMENT_NAME".toLowerCase(), "");
			}
			
			volProps.put(CLIDS8K_VolumesToDBMapper.COPYRELATIONSHIP, NONE);
			volProps.put("RC_RELATIONSHIP".toLowerCase(), NONE);
			
			// The VPD page 83 value is an empty string when getLUNWWNN cannot form it.
			volProps.put(VPDPAGE83, getLUNWWNN(props));
		}

		volProps.put("NAME_FORMAT".toLowerCase(), new String("1"));

		// store reference to TopLevel from the thread local cache
		volProps.put("ref_toplevelsystem_id".toLowerCase(), MapperUtilities.retrieveKey("ref_toplevelsystem_id", getThreadLocalCache()));
		
		// set the pool ID from the extent pool mapper's cached pool key
		value = props.get(CLIDS8K_VolumesToDBMapper.POOL_ID);
		// An empty or missing extpool leaves POOL_ID and the encryption flags unset.
		if (value != null && ((String)value).length() > 0)	// only set if we have something
		{			
			// The cache keys are built from the same pool instance id and looked up in lowercase,
			// so they match only if the pool data was cached under that lowercase form.
			String poolInstanceID = CLIDS8K_ExtPoolToStoragePoolDBMapper.buildPoolInstanceID(ssName+"-"+(String)value);
			
			// note that the key is in lowercase form:
			value = CLIDS8K_ExtPoolToStoragePoolDBMapper.buildPoolThreadLocalKey(poolInstanceID);
			
			Object poolObject = getThreadLocalCache().get(((String)value).toLowerCase());
			if (poolObject != null)
			{
				volProps.put(CLIDS8K_VolumesToDBMapper.POOL_ID, poolObject);	
			}
			
			value = CLIDS8K_ExtPoolToStoragePoolDBMapper.buildPoolEncryptionThreadLocalKey(poolInstanceID);
			String encryptionGroupID = (String)getThreadLocalCache().get(((String)value).toLowerCase());
			// Encryption flags are set only when the pool's encryption group id is cached; an id
			// ending in "0" sets both flags to "0", any other sets both to "1".
			if (encryptionGroupID != null) 
			{
				// an encryption group id ending in 0 means not encrypted
				if (encryptionGroupID.endsWith("0"))
				{
					volProps.put(ENCRYPTED, "0");
					volProps.put(ENCRYPTABLE, "0");
				}
				else
				{
					volProps.put(ENCRYPTED, "1");
					volProps.put(ENCRYPTABLE, "1");
				}
			}
		}
	
		volProps.put("LOGICAL_DISK_TYPE".toLowerCase(), "1");
		
		value = DBConstants.convertOperationalstatusArrayToBitValue(CLIDS8K_VolumesToDBMapper.operationalStatus);
		volProps.put("OPERATIONAL_STATUS".toLowerCase(), value);

		value = DBConstants.convertOperationalstatusArrayToConsolidatedValue(CLIDS8K_VolumesToDBMapper.operationalStatus);
		volProps.put("CONSOLIDATED_STATUS".toLowerCase(), value);
		
		volProps.put("UNDERLYING_REDUNDANCY".toLowerCase(), new Short("0"));
		volProps.put("IS_ASSIGNED".toLowerCase(), new Short("0"));
		volProps.put("NO_SINGLE_PT_FAILURE".toLowerCase(), new Short("1"));
		
		// now set the SE numbers
		value = props.get(IS_SE_VOLUME);
		
		// -1 means neither capacity nor used space is known, and then USED_SPACE and REAL_CAPACITY
		// are left unset.
		long allocatedSpace = capacity != null ? capacity.longValue() : -1;

		String allocatedSpaceString = (String)props.get(USED_SPACE);
		if (allocatedSpaceString != null && !allocatedSpaceString.equalsIgnoreCase("N/A"))
		{
			allocatedSpace = Long.parseLong(allocatedSpaceString); 
			//Std Pool FB: Size is in GB, need to convert GB to Blocks
			if(isFBType == true)
			{
				// For FB the used space is scaled as value * 2^30 / blockSize / 10: "100" with
				// 512-byte blocks gives 100 * 1073741824 / 512 / 10 = 20971520; for CKD the parsed
				// value is stored unscaled.
				allocatedSpace = allocatedSpace*1024L*1024L*1024L/blockSize/10L;
			}
		}

		
		// Read after the serial block so the "*" prefix below goes onto the derived display name,
		// such as "label (ID:1a05)".
		String displayName = (volProps.get(CLIDS8K_VolumesToDBMapper.DISPLAY_NAME) == null) ? (String)elementName : (String)volProps.get(CLIDS8K_VolumesToDBMapper.DISPLAY_NAME);

		// "tse" stores 1 and "ese" stores 2, and both prefix the display name with "*"; any other
		// value, or none, stores 0 without a prefix.
		if (value != null && ((String)value).compareToIgnoreCase("tse") == 0)
		{
			volProps.put(IS_SE_VOLUME, new Short("1"));
			volProps.put(CLIDS8K_VolumesToDBMapper.DISPLAY_NAME, "*" + displayName);
		}
		else if (value != null && ((String)value).compareToIgnoreCase("ese") == 0)
		{
			volProps.put(IS_SE_VOLUME, new Short("2"));
			volProps.put(CLIDS8K_VolumesToDBMapper.DISPLAY_NAME, "*" + displayName);
		}
		else
		{
			volProps.put(IS_SE_VOLUME, new Short("0"));
		}		
		
		if (allocatedSpace != -1)
		{
			volProps.put(USED_SPACE, allocatedSpace);
			volProps.put(REAL_CAPACITY, allocatedSpace);
		}
		
		volProps.put(VOLUME_NUMBER, props.get(VOLUME_NUMBER));

		volProps.put("IS_COMPRESSED".toLowerCase(), "0");     //no
	}

    /**
     * Strips the leading run of zeros and lowercases the result: "0012" gives "12", "00AB" gives
     * "ab", and an all-zero "000" keeps "0"; an input not starting with '0' is only lowercased.
     */
    public static String correctVolumeSerialNumber(String serialNumber)
    {
      String serial = serialNumber;

      //
      // Strip leading zeros
      //
      if (serialNumber.startsWith("0"))
      {
        serial = serialNumber.replaceFirst("0+", "");

        if (serial.length() == 0)
        {
          serial = "0";
        }
      }
      return serial.toLowerCase();
    }

    /**
     * Builds "6" + the storage image WWNN without its first character + twelve zeros + the volume
     * id padded to four digits, all lowercase; a WWNN "5ABCDEF" with id "1A05" gives
     * "6abcdef0000000000001a05".
     */
    private String getLUNWWNN(Hashtable props)
	{
		String methodName = "getLUNWWNN";
		
		final String NAA = "6";
		
		String wwnn = "";
		
		String storageImageWWNN = (String)getThreadLocalCache().get("ref_storageimage_wwnn");
		String lunID = (String)props.get(SERIAL_NUMBER);		
		// If either part is missing, a warning is logged and the empty string is returned.
		if (lunID == null || lunID.length() <= 0 || storageImageWWNN == null || storageImageWWNN.length() <= 0)
		{
			// error - can't form it
			logWarning(this.getClass().getName(), methodName, "LUN ID or storage image WWNN is missing");
		}
		else
		{
			// pad LUN ID to four digits
			while (lunID.length() < 4)
			{
				// Ids shorter than four characters are left-padded ("A5" becomes "00A5"); longer
				// ids are kept whole.
				lunID = "0" + lunID;
			}
			
			// drop the leading character of the storage image WWNN
			storageImageWWNN = storageImageWWNN.substring(1);
			
			wwnn = NAA + storageImageWWNN + "000000000000" + lunID;
			wwnn = wwnn.toLowerCase();
		}
		return wwnn;
	}
}
