package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;

import java.sql.SQLException;
import java.util.Hashtable;

/**
 * Persists nothing; it caches each consistency group state by group id so a later remote copy
 * relationship mapper in the same thread can read it without querying the group again.
 */
public class CLISVC_RemoteCopyConsistencyGroupMapper extends DBAttributeMapper
{
	public CLISVC_RemoteCopyConsistencyGroupMapper()
	{
		mapperVersion = 2;
		myClassname = this.getClass().getName();
		return;
	}

	public static RegistrationData[] getRegistrationData()
	{
        final String regspName = "rcconsistgrp";

        RegistrationData mR1 = new RegistrationData(regspName, null, "NAPI_SVC", null);

        RegistrationData rR[] = { mR1 };	// array of all RegistrationDatas

	    return rR;
	}

	@SuppressWarnings("unchecked")
	@Override
	public MapperResult persist(DBConnection pConn, Hashtable pParams, String pScanID) throws SQLException
    {
		MapperResult mapperResult = new MapperResult();
		
		String rcconsistgrpId = (String) pParams.get("id");
		String state = (String) pParams.get("state");

		// we only put the sync, stopped etc to the thread local variable and with the RC group id as the key, 
		// so if there is an RC RELATIONSHIP, the RC relationship can retrieve the data from thread and 
		// don't need to run the RC group query again
		if( (state != null) && !state.equalsIgnoreCase(DBConstants.CopyRelationshipStatus.EMPTY.getName()))
		{
			MapperUtilities.putToThreadCacheMap("ref_rcconsistgrp_id2state_map", rcconsistgrpId, state);
		}

        return mapperResult;
    }
}
