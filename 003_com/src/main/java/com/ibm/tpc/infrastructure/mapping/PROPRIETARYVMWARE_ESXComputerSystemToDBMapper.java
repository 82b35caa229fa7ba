/*
 * Persists one VMware ESX computer-system record into two tables. The record arrives as a
 * Hashtable of lowercase attribute names to string values; the host table is written by this
 * mapper and the computer statistics table by a nested mapper. Each constructor registers which
 * attribute keys feed which columns, with COMPUTER_ID as the primary key, plus specialized column
 * mappings given by numeric codes. The outer persist derives name fields from the element name and
 * writes the host row. It then hands the same mutated map to the nested mapper, telling it whether
 * the host write inserted rows.
 */
package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.CurrentTime;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.tables.TResHostTable;
import com.ibm.tpc.infrastructure.database.tables.TStatComputerTable;
import com.ibm.tpc.vmmgr.collection.object.HostSystem;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;

public class PROPRIETARYVMWARE_ESXComputerSystemToDBMapper extends VMMgrDBAttributeMapper {

	/**
	 * Maps the same parameter map onto the computer statistics table, keyed by COMPUTER_ID. It is
	 * built and run only from the outer persist, after the host row is written.
	 */
	protected class VMWare_StatComputerToDBMapper extends VMMgrDBAttributeMapper {
		protected ColumnInfo[] getPrimaryKeyCols() {
			return new ColumnInfo[]{TStatComputerTable.getColumnInfo("COMPUTER_ID")};
		}
	    
	    /**
	     * Set once from the constructor argument. It is true when the outer host write reported
	     * inserted rows. It only decides whether PROBE_STATUS gets value 3 outside a probe.
	     */
	    protected boolean cIsNewEntry = false;
	    
        public VMWare_StatComputerToDBMapper(boolean pIsNewEntry) {
            cIsNewEntry = pIsNewEntry;
            mapperVersion = 2;		
            if (mapperVersion==2) {
                addSpecializedMapping(TStatComputerTable.getColumnInfo("UPDATE_TIMESTAMP"), 2);
                addSpecializedMapping(TStatComputerTable.getColumnInfo("DETECTABLE"), 1);
            }
            {
                ColumnInfo mCIComputerId = TStatComputerTable.getColumnInfo("COMPUTER_ID");
                mCIComputerId.setIsPrimaryKey();
                // Keys are stored lowercase, which is why later keys are written as uppercase
                // literals with toLowerCase(). Both "caption" and "model" point at the MODEL
                // column, and both "name" and "serial_number" point at SERIAL_NUMBER.
                m_htAttribToMapperInfo.put("computer_id", new MapperInfo(mCIComputerId));
            }
            m_htAttribToMapperInfo.put("caption", new MapperInfo(TStatComputerTable.getColumnInfo("MODEL")));
            m_htAttribToMapperInfo.put("name", new MapperInfo(TStatComputerTable.getColumnInfo("SERIAL_NUMBER")));
            m_htAttribToMapperInfo.put("numberofcpus", new MapperInfo(TStatComputerTable.getColumnInfo("PROCESSOR_COUNT")));
            m_htAttribToMapperInfo.put("totalmemory", new MapperInfo(TStatComputerTable.getColumnInfo("RAM")));
            m_htAttribToMapperInfo.put("totalswapspace", new MapperInfo(TStatComputerTable.getColumnInfo("SWAP_SPACE")));

            m_htAttribToMapperInfo.put("DOMAIN_ID".toLowerCase(), new MapperInfo(TStatComputerTable.getColumnInfo("DOMAIN_ID")));
            m_htAttribToMapperInfo.put("GROUP_ID".toLowerCase(), new MapperInfo(TStatComputerTable.getColumnInfo("GROUP_ID")));
            m_htAttribToMapperInfo.put("MANUFACTURER".toLowerCase(), new MapperInfo(TStatComputerTable.getColumnInfo("MANUFACTURER")));
            m_htAttribToMapperInfo.put("MODEL".toLowerCase(), new MapperInfo(TStatComputerTable.getColumnInfo("MODEL")));
            m_htAttribToMapperInfo.put("SERIAL_NUMBER".toLowerCase(), new MapperInfo(TStatComputerTable.getColumnInfo("SERIAL_NUMBER")));

            m_htAttribToMapperInfo.put("OS_TYPE".toLowerCase(), new MapperInfo(TStatComputerTable.getColumnInfo("OS_TYPE")));
            m_htAttribToMapperInfo.put("OS_VERSION".toLowerCase(), new MapperInfo(TStatComputerTable.getColumnInfo("OS_VERSION")));
            m_htAttribToMapperInfo.put("PROCESSOR_TYPE".toLowerCase(), new MapperInfo(TStatComputerTable.getColumnInfo("PROCESSOR_TYPE")));
            m_htAttribToMapperInfo.put("PROCESSOR_SPEED".toLowerCase(), new MapperInfo(TStatComputerTable.getColumnInfo("PROCESSOR_SPEED")));
            m_htAttribToMapperInfo.put("DISK_CAPACITY".toLowerCase(), new MapperInfo(TStatComputerTable.getColumnInfo("DISK_CAPACITY")));
            m_htAttribToMapperInfo.put("OWNED_DISK_CAP".toLowerCase(), new MapperInfo(TStatComputerTable.getColumnInfo("OWNED_DISK_CAP")));
            m_htAttribToMapperInfo.put("DISK_FREE_SPACE".toLowerCase(), new MapperInfo(TStatComputerTable.getColumnInfo("DISK_FREE_SPACE")));
            m_htAttribToMapperInfo.put("OWNED_DISK_FREE_SP".toLowerCase(), new MapperInfo(TStatComputerTable.getColumnInfo("OWNED_DISK_FREE_SP")));
            m_htAttribToMapperInfo.put("FS_FREE_SPACE".toLowerCase(), new MapperInfo(TStatComputerTable.getColumnInfo("FS_FREE_SPACE")));

            m_htAttribToMapperInfo.put("LAST_PROBE_TIME".toLowerCase(), new MapperInfo(TStatComputerTable.getColumnInfo("LAST_PROBE_TIME")));
            m_htAttribToMapperInfo.put("LAST_BOOT_TIME".toLowerCase(), new MapperInfo(TStatComputerTable.getColumnInfo("LAST_BOOT_TIME")));

            m_htAttribToMapperInfo.put("PROBE_STATUS".toLowerCase(), new MapperInfo(TStatComputerTable.getColumnInfo("PROBE_STATUS")));
        }
        
        /**
         * Fills defaults and fixed values into the caller's own Hashtable before the base class
         * writes the row. Every put here remains visible to the outer persist after this returns.
         */
        public MapperResult persist(DBConnection pConn, Hashtable pParams, String pScanID) throws SQLException {
            boolean inProbe;
            // These placeholders are unconditional: -1 for domain and group, a single space for
            // manufacturer, model and serial number. Any incoming values under these keys are
            // replaced.
            pParams.put("DOMAIN_ID".toLowerCase(), Integer.toString(-1));
            pParams.put("GROUP_ID".toLowerCase(), Integer.toString(-1));            
            pParams.put("MANUFACTURER".toLowerCase(), " ");
            pParams.put("MODEL".toLowerCase(), " ");
            pParams.put("SERIAL_NUMBER".toLowerCase(), " ");

            // Swap arrives in bytes as a decimal string. For example, "2147483648" becomes
            // 2147483648 / 1048576 = "2048". A missing value is stored as "-1". A non-numeric
            // value makes Long.parseLong throw NumberFormatException before anything is written.
            String mLSwap = (String)pParams.get("totalswapspace");
            if (mLSwap!=null) {
                long mSwap = Long.parseLong(mLSwap);
                // do the conversion (bytes to megabytes) ...
                mSwap /= (1024 * 1024);  
                pParams.put("totalswapspace", Long.toString(mSwap));
            } else {
                pParams.put("totalswapspace", Long.toString(-1L));                
            }
            String mDiskCap = (String)pParams.get("DISK_CAPACITY");
            if (mDiskCap!=null) {
                long bDiskCap = Long.parseLong(mDiskCap);
                if (bDiskCap!=-1L) {
                    bDiskCap /= 512;
                }
                // else keep -1
            }
            
            String mDiskFS = (String)pParams.get("DISK_FREE_SPACE");
            if (mDiskFS!=null) {
                long bDiskFS = Long.parseLong(mDiskFS);
                if (bDiskFS!=-1L) {
                    bDiskFS /= 512;
                }
                // else keep -1
            }
            
            String mOwnedDiskCap = (String)pParams.get("OWNED_DISK_CAP");
            if (mOwnedDiskCap!=null) {
                long bCap = Long.parseLong(mOwnedDiskCap);
                if (bCap!=-1L) {
                    bCap /= 512;
                }
                // else keep -1
            }

            String mOwnedDiskFS = (String)pParams.get("OWNED_DISK_FREE_SP");
            if (mOwnedDiskFS!=null) {
                long bCap = Long.parseLong(mOwnedDiskFS);
                if (bCap!=-1L) {
                    bCap /= 512;
                }
                // else keep -1
            }

            String mFSFS = (String)pParams.get("FS_FREE_SPACE");
            if (mFSFS!=null) {
                long bCap = Long.parseLong(mFSFS);
                if (bCap!=-1L) {
                    bCap /= 512;
                }
                // else keep -1
            }
            
            // The OS type, OS version, processor type and processor speed values are constants.
            // They do not depend on the incoming record.
            pParams.put("OS_TYPE".toLowerCase(), Integer.toString(28));
            pParams.put("OS_VERSION".toLowerCase(), "3.5u5");
            
            pParams.put("PROCESSOR_TYPE".toLowerCase(), "Intel x86 compatible");
            pParams.put("PROCESSOR_SPEED".toLowerCase(), Integer.toString(-1));
            
            // The timestamp comes from the database connection, not the local clock. The same
            // value is used for boot time and, in probe mode, for probe time.
            Timestamp mTs = CurrentTime.getTimestamp(pConn);
            pParams.put("LAST_BOOT_TIME".toLowerCase(), mTs.toString());
            
            // Hashtable.contains searches values, not keys. Probe mode therefore holds unless some
            // parameter value equals the lowercased marker name.
            inProbe = !pParams.contains(HostSystem.MARKER_IN_DISCOVERY.name().toLowerCase());
            if (inProbe) {
                pParams.put("LAST_PROBE_TIME".toLowerCase(), mTs.toString());
                // In probe mode the status is always 2. Outside probe mode it becomes 3 only for a
                // newly inserted host; otherwise PROBE_STATUS is left as the caller supplied it.
                pParams.put("PROBE_STATUS".toLowerCase(), Byte.toString((byte) 2));
            } else if (cIsNewEntry) {
                pParams.put("PROBE_STATUS".toLowerCase(), Byte.toString((byte) 3));
            }
            MapperResult mResult = super.persist(pConn, pParams, pScanID);
            return mResult;
        }
	}

	/**
	 * Registers host-table columns for the outer mapper. The version is set to 2 before the branch
	 * below, so the specialized mappings are the ones added.
	 */
	public PROPRIETARYVMWARE_ESXComputerSystemToDBMapper() {
		mapperVersion = 2;
		m_htAttribToMapperInfo.put("elementname", new MapperInfo(TResHostTable.getColumnInfo("HOST_URL")));
		m_htAttribToMapperInfo.put("OS_TYPE".toLowerCase(), new MapperInfo(TResHostTable.getColumnInfo("OS_TYPE")));
		m_htAttribToMapperInfo.put("NETWORK_NAME".toLowerCase(), new MapperInfo(TResHostTable.getColumnInfo("NETWORK_NAME")));
		m_htAttribToMapperInfo.put("HOST_NAME".toLowerCase(), new MapperInfo(TResHostTable.getColumnInfo("HOST_NAME")));
		m_htAttribToMapperInfo.put("HARDWARE_ID".toLowerCase(), new MapperInfo(TResHostTable.getColumnInfo("HARDWARE_ID")));
        m_htAttribToMapperInfo.put("CPU_ARCHITECTURE".toLowerCase(), new MapperInfo(TResHostTable.getColumnInfo("CPU_ARCHITECTURE")));
        m_htAttribToMapperInfo.put("ORIGINAL_ALIAS".toLowerCase(), new MapperInfo(TResHostTable.getColumnInfo("ORIGINAL_ALIAS")));
		m_htAttribToMapperInfo.put("DOMAIN_NAME".toLowerCase(), new MapperInfo(TResHostTable.getColumnInfo("DOMAIN_NAME")));
		m_htAttribToMapperInfo.put("NETWORK_NAME".toLowerCase(), new MapperInfo(TResHostTable.getColumnInfo("NETWORK_NAME")));

	    ColumnInfo mCIVendorId = TResHostTable.getColumnInfo("VENDOR_ID");
		if (mapperVersion==1) {
		    m_htAttribToMapperInfo.put("VENDOR_ID".toLowerCase(), new MapperInfo(mCIVendorId));
		    // Skipping in version 2...
            m_htAttribToMapperInfo.put("DISCOVERED_TIME".toLowerCase(), new MapperInfo(TResHostTable.getColumnInfo("DISCOVERED_TIME")));
		} else {
            // Each specialized mapping pairs a column with a numeric code that the base class
            // interprets. For these columns the code supplies the value rather than an incoming
            // attribute.
            addSpecializedMapping(mCIVendorId, 6);
            addSpecializedMapping(TResHostTable.getColumnInfo("UPDATE_TIMESTAMP"), 2);
            addSpecializedMapping(TResHostTable.getColumnInfo("LAST_PROBE_TIME"), 2);
            addSpecializedMapping(TResHostTable.getColumnInfo("DETECTABLE"), 1);
            addSpecializedMapping(TResHostTable.getColumnInfo("DISCOVERED_TIME"), 9);
		}		

		{
			ColumnInfo mCIComputerId = TResHostTable.getColumnInfo("COMPUTER_ID");
	        mCIComputerId.setIsPrimaryKey();
	        // COMPUTER_ID is flagged as primary key on the ColumnInfo before it is wrapped. This
	        // lets the base class use it to match existing rows.
	        m_htAttribToMapperInfo.put("COMPUTER_ID".toLowerCase(), new MapperInfo(mCIComputerId));
		}
	}

	/**
	 * Returns two entries for the same class name and vendor, one for "esx" at 3.5u5 and one for
	 * "VC" at 2.5u5. This lets one mapper serve records reported through either source.
	 */
	public static VMMgrDBAttributeMapper.RegistrationData[] getRegistrationData() {
		String mCIMClassName = "VMWare_ESXComputerSystem";
        VMMgrDBAttributeMapper.RegistrationData[] regData = {
        		new VMMgrDBAttributeMapper.RegistrationData(mCIMClassName, "VMware, Inc.", "esx", "3.5u5"),
        		new VMMgrDBAttributeMapper.RegistrationData(mCIMClassName, "VMware, Inc.", "VC", "2.5u5"),
           };
        return regData;
	}


	public MapperResult persist(DBConnection pConn, Hashtable pParams, String pScanID) throws SQLException {
		// The matching logExit sits in the finally block. It runs even when persist throws, in
		// which case it logs a null result.
		logEntry(getClass().getName(), "persist(DBConnection pConn, Hashtable pParams, String pScanID)", new Object[]{pConn, pParams, pScanID});
		MapperResult mResult = null;
		mapperVersion = 2;
		try {
	    	String mElementName = (String)pParams.get("elementname");
	    	// The element name feeds four keys. For "a.b.c", network name is "a" and domain is
	    	// "b.c". For a trailing dot such as "a.", mFirst is 1 and Math.min(2, 2) keeps
	    	// substring in range, giving an empty domain.
	    	if (mElementName!=null) {
	    		pParams.put("HOST_NAME".toLowerCase(), mElementName);
	    		pParams.put("ORIGINAL_ALIAS".toLowerCase(), mElementName);
		        int mFirst = mElementName.indexOf(".");
	    		mFirst = (mFirst==-1) ? mElementName.length() : mFirst;
		  		pParams.put("NETWORK_NAME".toLowerCase(), mElementName.substring(0, mFirst));
		  		// a name without a dot has an empty domain
		  		pParams.put("DOMAIN_NAME".toLowerCase(), mElementName.substring(Math.min(mFirst+1, mElementName.length())));    			
	    	}

	    	// These are fixed codes written for every record. The nested mapper later overwrites
	    	// os_type with the same number as an Integer string.
	    	pParams.put("CPU_ARCHITECTURE".toLowerCase(), Short.toString((short) 2));
			pParams.put("OS_TYPE".toLowerCase(), Short.toString((short) 28));

            // This uses the same value-based marker test as the nested mapper. The nested mapper
            // sets its own LAST_PROBE_TIME afterwards from a second database timestamp.
            boolean inProbe = !pParams.contains(HostSystem.MARKER_IN_DISCOVERY.name().toLowerCase());
            if (inProbe) {
                Timestamp mTs = CurrentTime.getTimestamp(pConn);
                pParams.put("LAST_PROBE_TIME".toLowerCase(), mTs.toString());
            }
			mResult = super.persist(pConn, pParams, pScanID);

			// A non-empty inserted-rows list from the host write marks the computer as new. This
			// flag is what lets the nested mapper assign PROBE_STATUS 3 during discovery.
			boolean mIsNewEntry = (mResult.getInsertedRows()!=null) && !mResult.getInsertedRows().isEmpty();
            VMWare_StatComputerToDBMapper mCM = new VMWare_StatComputerToDBMapper(mIsNewEntry);
			MapperResult mCResult = mCM.persist(pConn, pParams, pScanID);
            // The statistics result is attached to the host result, so the caller gets one
            // MapperResult covering both tables.
            mResult.addMapperResult(mCResult);
		} finally {
			logExit(getClass().getName(), "persist(DBConnection pConn, Hashtable pParams, String pScanID)", mResult);
		}
		return mResult;

	}

}
