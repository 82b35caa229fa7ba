package com.ibm.tpc.infrastructure.mapping;

import com.ibm.srm.utils.logging.LogAndTraceManager;
import com.ibm.tpc.infrastructure.database.DBConnection;

import java.sql.SQLException;
import java.util.Hashtable;

/**
 * Stores nothing; it only records the id of the active quorum object in the thread local cache for
 * mappers that run later in the same thread.
 */
public class CLISVC_QuorumMapper extends DBAttributeMapper
{
	public CLISVC_QuorumMapper()
	{
		mapperVersion = 2;
		myClassname = this.getClass().getName();
		return;
	}

	public static RegistrationData[] getRegistrationData()
	{
        final String regspName = "quorum";

        RegistrationData mR1 = new RegistrationData(regspName, null, "NAPI_SVC", null);

        RegistrationData rR[] = { mR1 };	// array of all RegistrationDatas

        return rR;
	}

	@Override
	public MapperResult persist(DBConnection pConn, Hashtable<Object, Object> pParams, String pScanID) throws SQLException
    {
		final String METHODNAME = "persist(DBConnection pConn, Hashtable pParams, String pScanID)";

		MapperResult mapperResult = new MapperResult();

		// Keys read from the quorum entry: id, object_type, active
		String id = (String) pParams.get("id");
		String active = (String) pParams.get("active");
		String objectType = (String) pParams.get("object_type");

		// The id of the active quorum object is stored in the thread local cache
		// so that other mappers can refer to it later.
		if( (active != null) && active.equals("yes"))
		{
			if((null != objectType) && objectType.equals("mdisk"))
			{
				int deviceIdInt = Integer.MIN_VALUE;
				
				try {
					if(null != id)
					{
						// Parsing and re-formatting means only ids that are valid integers reach
						// the cache, for example " 5" fails and "007" is stored as "7". A bad id
						// is traced and skipped without failing the persist.
						deviceIdInt = Integer.parseInt(id);
						// get the quorum mdisk id and store it in the thread local variable for later ref
						getThreadLocalCache().put("ref_active_quorum_mdisk_id", Integer.toString(deviceIdInt));
					}
				} catch(NumberFormatException nfe) {
					LogAndTraceManager.getProcessTracer().error( this.myClassname, METHODNAME, "invalid string: ", new Object[] { id } );
				}
		
			} else if((null != objectType) && objectType.equals("drive")) {
				int driveId = Integer.MIN_VALUE;
				
				try {
					if(null != id)
					{
						driveId = Integer.parseInt(id);
						getThreadLocalCache().put("ref_active_quorum_drive_id", Integer.toString(driveId));
					}
				} catch(NumberFormatException nfe) {
					LogAndTraceManager.getProcessTracer().error( this.myClassname, METHODNAME, "invalid string: ", new Object[] { id } );
				}	
			}
		}
		
		// we actually are not interested in persisting the quorum data
        return mapperResult;
    }
}
