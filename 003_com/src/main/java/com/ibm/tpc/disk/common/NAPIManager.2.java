package com.ibm.tpc.disk.common;
import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.INAPIMgmtService;
import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.StorageSubsystemType;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.common.api.napi.NAPI;
import com.ibm.tpc.common.api.napi.NapiUtil;
import com.ibm.tpc.common.api.napi.SSConnectionInfoStatus;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.DiskMessageHelper;
import com.ibm.tpc.disk.common.util.ParameterChecker;
import com.ibm.tpc.infrastructure.database.AutoIdentifier;
import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.objects.RegisteredNapi;
import com.ibm.tpc.monitor.DataSource;
import com.ibm.tpc.monitor.NAPIEventProcessor;
import com.syrerio.srm.util.SRMCrypto;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Hashtable;

public final class NAPIManager implements
        INAPIMgmtService {

    /**
     * Builds a NAPI from the current row of a registered NAPI query and records its status in the
     * cache as a side effect.
     */
    private NAPI getNAPIfromRS(DBResultSet pRS) throws SQLException, Exception {
        NAPI mAPI = new NAPI();
        mAPI.setCliId(pRS.getInt("NAPI_ID"));
        mAPI.setProbingAgentId(pRS.getInt("PROBING_AGENT_ID"));
        // The stored short status code is mapped back through SSConnectionInfoStatus.
        mAPI.setStatus(SSConnectionInfoStatus.getStatus(pRS.getShort("STATUS")));
        Calendar mCal = Calendar.getInstance();
        Timestamp mTS = pRS.getTimestamp("STATUS_TIMESTAMP");
        // Null timestamps leave the NAPI field unset, and a new Calendar is made for each field so
        // the two times don't share one object.
        if (mTS != null) {
            mCal.setTimeInMillis(mTS.getTime());
            mAPI.setStatusTimestamp(mCal);
        }
        mCal = Calendar.getInstance();
        mTS = pRS.getTimestamp("LAST_EVENT_TIME");
        if (mTS != null) {
            mCal.setTimeInMillis(mTS.getTime());
            mAPI.setLastEventTime(mCal);
        }
        mAPI.setNapiIP(pRS.getString("IP_ADDRESS"));
        mAPI.setSecondaryIP(pRS.getString("SECOND_IP_ADDRESS"));
        mAPI.setThirdIP(pRS.getString("THIRD_IP_ADDRESS"));

        mAPI.setUserId(pRS.getString("USER_ID"));
        String password = pRS.getString("PASSWORD");
        // Secrets are stored encrypted and decrypted here. A null column stays unset, and a
        // decryption error propagates instead of being swallowed.
        if (password != null) {
            mAPI.setPassword(SRMCrypto.decrypt(password));
        }

        mAPI.setTrustStoreLocation(pRS.getString("TRUST_STORE_LOCATION"));

        String trustStorePassphrase = pRS.getString("TRUST_STORE_PASSPHRASE");
        if (trustStorePassphrase != null) {
            mAPI.setTrustStorePassphrase(SRMCrypto.decrypt(trustStorePassphrase));
        }
        mAPI.setDescription(pRS.getString("DESCRIPTION"));
        mAPI.setDisplayName(pRS.getString("DISPLAY_NAME"));

        mAPI.setAuthenticationMechanism(pRS.getString("AUTHENTICATION_MECHANISM"));
        mAPI.setSoftwareLevel(pRS.getString("SOFTWARE_LEVEL"));
        mAPI.setDeviceType(StorageSubsystemType.getType(pRS.getString("DEVICE_TYPE")));

        cacheNAPIStatus(mAPI, true);

        return mAPI;
    }

    /**
     * Create a new NAPI object from the RegisteredNapi.
     * 
     * @param bRegisteredNapi
     *            the RegisteredNapi instance
     * @param mConn
     *            the database connection
     * @param mLTH
     *            the LogTraceHelper instance
     * @return the NAPI object
     * @throws SQLException
     * @throws TPCServerException
     */
    private NAPI createNAPIObject(RegisteredNapi bRegisteredNapi,
            DBConnection mConn, LogTraceHelper mLTH) throws SQLException,
            TPCServerException {
        // Builds a NAPI from a stored RegisteredNapi. Unlike getNAPIfromRS, decryption failures
        // are only traced, leaving that secret unset.
        String bDeviceIP = bRegisteredNapi.getIpAddress();
        String bSecDeviceIP= bRegisteredNapi.getSecondIpAddress();
        NAPI mNewCLI = new NAPI();
        mNewCLI.setDataSourceIpAddress(bDeviceIP);
        mNewCLI.setNapiIP(bDeviceIP);
        // The secondary IP is set again below without the null check, so a null second address
        // ends up stored as null anyway.
        if (bSecDeviceIP != null) {
            mNewCLI.setSecondaryIP(bSecDeviceIP);
        }
        
        mNewCLI.setDeviceType(StorageSubsystemType.getType(bRegisteredNapi.getDeviceType()));
        mNewCLI.setDescription(bRegisteredNapi.getDescription());
        mNewCLI.setSoftwareLevel(bRegisteredNapi.getSoftwareLevel());
        mNewCLI.setProbingAgentId(new Integer(bRegisteredNapi.getProbingAgentId()));
        mNewCLI.setAuthenticationMechanism(bRegisteredNapi.getAuthenticationMechanism());
        mNewCLI.setUserId(bRegisteredNapi.getUserId());

        String bEncrypted = bRegisteredNapi.getPassword();

        if (bEncrypted != null) {
            try {
                mNewCLI.setPassword(SRMCrypto.decrypt(bEncrypted));
            } catch (Exception pEx) {
                mLTH.traceError("Failed to decrypt password" +
                    " for CLI " + bDeviceIP + " due to " + pEx.getMessage(), pEx);
            }
        }

        mNewCLI.setTrustStoreLocation(bRegisteredNapi.getTrustStoreLocation());

        bEncrypted = bRegisteredNapi.getTrustStorePassphrase();
        try {
            if (bEncrypted != null) {
                mNewCLI.setTrustStorePassphrase(SRMCrypto.decrypt(bEncrypted));
            }
        } catch (Exception pEx) {
            mLTH.traceError("Failed to decrypt TrustStorePassphrse" +
                " for CLI " + bDeviceIP + " due to " + pEx.getMessage(), pEx);
        }

        mNewCLI.setDisplayName(bRegisteredNapi.getDisplayName());
        mNewCLI.setStatus(SSConnectionInfoStatus.getStatus(bRegisteredNapi.getStatus()));

        Timestamp bTempTimestamp = bRegisteredNapi.getStatusTimestamp();
        if (bTempTimestamp != null) {
            Calendar bTempCal = Calendar.getInstance();
            bTempCal.setTime(bTempTimestamp);
            mNewCLI.setStatusTimestamp(bTempCal);
        }
        // The database key is copied so later updates through updateNAPI hit this row by id rather
        // than by IP lookup.
        mNewCLI.setCliId(new Integer(bRegisteredNapi.getNapiId()));
        mNewCLI.setSecondaryIP(bRegisteredNapi.getSecondIpAddress());
        mNewCLI.setThirdIP(bRegisteredNapi.getThirdIpAddress());
        cacheNAPIStatus(mNewCLI, true);

        return mNewCLI;
    }

    public void modifyNAPIs(NAPI[] pNAPIis)
            throws TPCServerException {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "modifyCLIs", new Object[] {pNAPIis});
        // Hostnames become IPs before persisting, so the stored IP and the rename checks in
        // updateNAPI compare resolved addresses.
        pNAPIis = this.changeNapiArrayHostnameToIp(pNAPIis);
        String[] mResult = null;
        try {
            mResult = persistNAPIs(pNAPIis, true, mLTH);
            // Secondaries are persisted in modify mode, so a secondary without an existing row is
            // inserted instead of being rejected as a duplicate.
            for (int i = 0; i < pNAPIis.length; i++) {
                if (pNAPIis[i].getSecondaryNapi() != null) {
                    this.setConsoleIPInNAPI(pNAPIis[i]);
                    NAPI[] secNAPIs = {pNAPIis[i].getSecondaryNapi()};
                    persistNAPIs(secNAPIs, true, mLTH);
                    this.persistNAPI2SS(pNAPIis[i].getSubsystemId(), pNAPIis[i].getSecondaryNapi().getNapiIP());
                }
            }

        } finally {
            mLTH.exit(mResult);
        }
    }
    
    public String[] addNAPIs(NAPI[] pClis)
            throws TPCServerException {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "addAPIs", new Object[] {pClis});
        String[] mResult = null;
        NAPI[] napis = pClis;
       
        // Only IFS devices with a secondary get the console IP set, and this happens before
        // hostnames are turned into IPs.
        for (int i=0; i<napis.length; i++){
            if (napis[i].getDeviceType().equals(StorageSubsystemType.IFS)){
                if (napis[i].getSecondaryNapi() != null){
                    this.setConsoleIPInNAPI(napis[i]);
                }
            }
            
        }
        napis = this.changeNapiArrayHostnameToIp(napis);
        try {
            mResult = persistNAPIs(napis, false,  mLTH);
            String[] mResultSecondary = null;
            // A one-element array is reused so each secondary is persisted separately and its
            // result read at index 0.
            NAPI[] pClisSecondary = new NAPI[1];
            for (int i = 0; i < napis.length; i++) {
                // A secondary NAPI is stored only when its primary was stored. If the secondary
                // fails, the primary's result is cleared, though its row is already committed.
                if (mResult[i] != null && napis[i].getSecondaryNapi() != null) {
                    pClisSecondary[0] = napis[i].getSecondaryNapi();

                    mResultSecondary = persistNAPIs(pClisSecondary, false, mLTH);

                    if (mResultSecondary[0] == null) {
                        //Access to both IPs must work.
                        mResult[i] = null;
                    }
                }
            }
        } finally {
            mLTH.exit(mResult);
        }

        return mResult;
    }

    private int updateNAPI(NAPI pCli, DBConnection mConn, LogTraceHelper mLTH,
            Hashtable<ColumnInfo, Object> attributes)
    throws SQLException {
    	int rowsUpdated = 0;
    	int napiID = 0;
    	// A caller-supplied id wins; otherwise the row is found by IP. An id of 0 means no row,
    	// and nothing is updated.
    	if (pCli.getCliId() != null ) {
    			napiID = pCli.getCliId().intValue();
    	}
    	else {
    			napiID = this.getNAPIIDforURL(pCli.getNapiIP()); 
    	}
    	if (napiID != 0 ) {
    		// The stored row is read before the update so a change of IP can be detected and
    		// passed on to dependent tables.
    		NAPI origNAPI = this.getNAPIByDBKey(napiID);
    		Hashtable htWhereClause = new Hashtable();
    		htWhereClause.put(RegisteredNapi.getColumnInfo("NAPI_ID"), new Integer(napiID));
            rowsUpdated += DBQueryAssistant.performUpdate(RegisteredNapi.getTablename(),
                    mConn, attributes, htWhereClause);
            if (rowsUpdated > 0){
            	// Scanner ids and subsystem or element manager access strings embed the IP, so an
            	// IP change must rewrite them too, or those rows stay tied to the old address.
            	if(!origNAPI.getNapiIP().equals(pCli.getNapiIP())) {
            		this.updateElementProbeStatusEntries(mConn, origNAPI.getNapiIP(),
            				pCli.getNapiIP(), napiID);
            		this.updateElementManagerInformation(mConn, origNAPI.getNapiIP(),
            				pCli.getNapiIP());
            	}
            }
            // The commit also runs when no row matched, which flushes any earlier uncommitted work
            // on this connection.
            mConn.commit();
            if (pCli.getStatus() != null) {
                this.cacheNAPIStatus(pCli, true);
            }
    	}
        return rowsUpdated;
    }

    private int updateElementManagerInformation(DBConnection mConn, 
    		String originalNAPIIP, String newNAPIIP)
    	throws SQLException {
    	
    	int rowsUpdated = 0;
    	String querySQL = "select subsystem_id, access_info from t_res_storage_subsystem where access_info like ?";
    	String updateSQL = "update t_res_storage_subsystem set access_info=? where subsystem_id = ?";
    	rowsUpdated += updateEMTable(mConn, querySQL, updateSQL, originalNAPIIP, newNAPIIP);
    	querySQL = "select em_id, url from t_res_registered_em where url like ?";
    	updateSQL = "update t_res_registered_em set url=? where em_id = ?";
    	rowsUpdated += updateEMTable(mConn, querySQL, updateSQL, originalNAPIIP, newNAPIIP);    
    	
    	return rowsUpdated;
    }

	private int updateEMTable(DBConnection mConn, String querySQL,
			String updateSQL, String originalNAPIIP, String newNAPIIP)
			throws SQLException {
		int rowsUpdated = 0;
    	String originalNAPISelect = "%" + originalNAPIIP + "%";
		
    	// Both statements are closed only after a normal exit; an SQLException leaves them to be
    	// released with the connection.
    	DBPreparedStatement queryPS = mConn.prepareStatement(querySQL);
		DBPreparedStatement updatePS = mConn.prepareStatement(updateSQL);
		
        queryPS.setString(1, originalNAPISelect);
		DBResultSet rs = queryPS.executeQuery();
			
		while (rs.next()) {
			int rowID = rs.getInt(1);
			String origValue = rs.getString(2);
			// Only the first occurrence of the old IP is replaced. The old IP is passed as a
			// regular expression, so its dots match any character; the LIKE filter above treats
			// them literally, so it can match a narrower set of rows than replaceFirst acts on.
			String newValue = origValue.replaceFirst(originalNAPIIP, newNAPIIP);
			updatePS.setString(1, newValue);
			updatePS.setInt(2, rowID);
			rowsUpdated += updatePS.executeUpdate();
		}
			
		queryPS.close();
		updatePS.close();
		return rowsUpdated;
	}
    
    private int updateElementProbeStatusEntries(DBConnection mConn, 
    		String originalNAPIIP, String newNAPIIP, int napiAutoID)
    	throws SQLException {
    	String sql="update t_res_element_probe_status set scanner_id = ? where scanner_id = ?";
        int rowsUpdated = 0;
    	// Do the ds2 entries
        String originalScannerID = "DS2:" + originalNAPIIP;
        String newScannerID = "DS2:" + newNAPIIP;
       	DBPreparedStatement updatePS = mConn.prepareStatement(sql);
        updatePS.setString(1, newScannerID);
        updatePS.setString(2,originalScannerID);
        rowsUpdated += updatePS.executeUpdate();
        
        // now do the ps1 entries
        originalScannerID = "PS1:" + originalNAPIIP + "+";
        newScannerID = "PS1:" + newNAPIIP + "+";
        // now do the ps3 entries
        String originalScannerIDPS3 = "PS3:" + originalNAPIIP + "+";
        String newScannerIDPS3 = "PS3:" + newNAPIIP + "+";
        // Only devices linked to this NAPI in t_res_napi2device get their PS1 and PS3 ids renamed,
        // so this must run with the NAPI id that was just updated.
        DBPreparedStatement queryPS = mConn.prepareStatement("select device_id from t_res_napi2device where napi_id = ?");
        queryPS.setInt(1, napiAutoID);
    	DBResultSet rs = queryPS.executeQuery();    	
    	while (rs.next()) {
    		int deviceAutoID = rs.getInt(1);
    		//update ps1
            updatePS.setString(1,newScannerID + deviceAutoID);
            updatePS.setString(2,originalScannerID + deviceAutoID);
            rowsUpdated += updatePS.executeUpdate();
            //update ps3
            updatePS.setString(1,newScannerIDPS3 + deviceAutoID);
            updatePS.setString(2,originalScannerIDPS3 + deviceAutoID);
            rowsUpdated += updatePS.executeUpdate();
    	}
        // This commit covers the scanner id rewrites, so they persist even when the caller later
        // rolls back.
        mConn.commit();
    	return rowsUpdated;
    }
    
    /**
     * Externalize the NAPI objects to the database.
     * 
     * @param pClis
     *            the list of NAPI objects
     * @param pModifyOnly
     *            true to skip the duplicate check, false to check for duplicates first
     * @param mLTH
     *            the LogTraceHelper instance
     * @return an array with the IP of each persisted NAPI, or null where it was not persisted
     * @throws TPCServerException
     */
    private String[] persistNAPIs(NAPI[] pClis,
            boolean pModifyOnly, LogTraceHelper mLTH) throws TPCServerException {

        try {
            // A null array is rejected as HWN020002E before any connection is opened.
            ParameterChecker.assertMandatoryParameter(1, "pClis", pClis, mLTH);
        } catch (MissingParameterException e) {
            throw DiskMessageHelper.getTPCServerException("HWN020002E", e.getMessage(), mLTH);
        }
        // update any SVC or SSH credentials as needed
        for (NAPI cimAdapter : pClis) {
            // Credentials are adjusted before attributes are extracted, so the stored columns
            // reflect the adjusted values.
            NapiUtil.fixSvcSshCredentials(cimAdapter);
        }

        RegisteredNapi mNew = null;
        DBConnection mConn = ServiceUtils.getConnection();
        if (mConn == null) {
            throw DiskMessageHelper.getTPCServerException("HWN021800E", null, mLTH);
        }
        // The duplicate check runs only when adding. Its codes are read below as: 1 means the IP
        // is already registered and counts as persisted, while 2 and 3 roll back and abort the
        // whole batch with HWN021907E.
        int[] mCheckResult = (pModifyOnly) ? null : checkForDuplicateNAPIs(pClis, mConn);
        int mI = pClis.length;
        String[] mResult = new String[mI];
        Hashtable[] mAttribs = new Hashtable[mI];
        for (int bI = 0; bI < mI; bI++) {
        	mAttribs[bI] = (this.extractAttributes(pClis[bI]));
        }
        int bI = 0;
        try {
            for (bI = 0; bI < mI; bI++) {
                if (!pModifyOnly) {
                    if (mCheckResult[bI] == 1) {
                        mResult[bI] = pClis[bI].getNapiIP();
                    }

                    if (mCheckResult[bI] == 2) {
                        mConn.rollback();
                        mResult[bI] = null;
                        throw DiskMessageHelper.getTPCServerException("HWN021907E", pClis[bI].getNapiIP(), mLTH); //$NON-NLS-1$
                    }

                    if (mCheckResult[bI] == 3) {
                        mConn.rollback();
                        mResult[bI] = null;
                        throw DiskMessageHelper.getTPCServerException("HWN021907E", pClis[bI].getNapiIP(), mLTH); //$NON-NLS-1$
                    }
                }

                // An update is tried first even when adding; only when it touches no row is a new
                // row inserted with a freshly allocated NAPI_ID.
                if (updateNAPI(pClis[bI], mConn, mLTH, mAttribs[bI]) > 0) {
                	mResult[bI] = pClis[bI].getNapiIP();
                } else {
                	// The NAPI_ID goes in as a string built from the allocated identifier, and it
                	// is put only on the insert path so an update never rewrites the key.
                	mAttribs[bI].put(RegisteredNapi.getColumnInfo("NAPI_ID"), AutoIdentifier.getIdentifier(1, 1) + ""); //$NON-NLS-1$
                    mNew = new RegisteredNapi();
                    if (mNew.insert(mConn, mAttribs[bI]) == true) {
                    	mResult[bI] = pClis[bI].getNapiIP();

                        // Each inserted row is committed on its own, so a later failure in the
                        // batch rolls back only uncommitted work; earlier NAPIs stay stored.
                        mConn.commit();

                        if (pClis[bI].getStatus() != null) {
                            this.cacheNAPIStatus(pClis[bI], true);
                        }

                        // A failure to start event listening is only traced; the NAPI stays
                        // registered and its result entry remains set.
                        try {
                            if (!NAPIEventProcessor.getInstance().addDataSource(
                                    new com.ibm.tpc.monitor.DataSource(DataSource.TYPE.NAPI, pClis[bI]))) {
                                mLTH.traceInfo("The event listening was not activated for NAPI " + pClis[bI]); //$NON-NLS-1$
                            }
                        } catch (Exception exc) {
                            mLTH.traceError("Unable to register an event listener for NAPI " //$NON-NLS-1$
                                    + pClis[bI].getNapiIP() + ".", exc); //$NON-NLS-1$
                        }
                    } else {
                    	mResult[bI] = null;
                    }
                }
            }
        } catch (SQLException pEx) {
            mResult[bI] = null;
            mLTH.traceError("Database entity for " + pClis[bI].getNapiIP() //$NON-NLS-1$
                    + " was not added because of " + pEx.getMessage(), pEx); //$NON-NLS-1$
            // The rollback sits inside this try so that an error during rollback is reported
            // instead of the original one, again as HWN021802E.
            try {
                mConn.rollback();
                throw DiskMessageHelper.getTPCServerException("HWN021802E", pEx.getMessage(), pEx, mLTH); //$NON-NLS-1$
            } catch (SQLException pEx2) {
                throw DiskMessageHelper.getTPCServerException("HWN021802E", pEx2.getMessage(), pEx2, mLTH); //$NON-NLS-1$
            }
        } finally {
            // The connection is closed on every path, and an error while closing replaces any
            // exception already in flight.
            try {
                mConn.close();
            } catch (SQLException pEx) {
                throw DiskMessageHelper.getTPCServerException("HWN021802E", pEx.getMessage(), pEx, mLTH); //$NON-NLS-1$
            }
        }

        return mResult;
    }

}
