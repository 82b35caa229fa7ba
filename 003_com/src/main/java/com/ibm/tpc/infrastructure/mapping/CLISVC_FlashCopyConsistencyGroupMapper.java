/*
 * Stores each FlashCopy consistency group's status in a thread-local cache map keyed by group id,
 * and makes no database call of its own.
 */
package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;

import java.sql.SQLException;
import java.util.Hashtable;

public class CLISVC_FlashCopyConsistencyGroupMapper extends DBAttributeMapper
{
  public CLISVC_FlashCopyConsistencyGroupMapper()
  {
    mapperVersion = 2;
    myClassname = getClass().getName();
  }
  
  public static DBAttributeMapper.RegistrationData[] getRegistrationData()
  {
    String version = null;
    DBAttributeMapper.RegistrationData mR1 = new DBAttributeMapper.RegistrationData("fcconsistgrp", version, "NAPI_SVC", null);
    
    return new DBAttributeMapper.RegistrationData[] { mR1 };
  }
  
  @Override
  public MapperResult persist(DBConnection pConn, Hashtable pParams, String pScanID)
    throws SQLException
  {
    MapperResult mapperResult = new MapperResult();

    String id = (String)pParams.get("id");
    String status = (String)pParams.get("status");

    // A null status and the EMPTY copy-relationship status, compared case-insensitively, are
    // skipped, so only groups with a reported status enter the map.
    if (status != null && !status.equalsIgnoreCase(DBConstants.CopyRelationshipStatus.EMPTY.getName()))
    {
        MapperUtilities.putToThreadCacheMap("ref_fcconsistgrp_id2status_map", id, status);
    }    
    
    // The result is returned as freshly constructed, and the connection and scan id go unused.
    return mapperResult;
  }
}
