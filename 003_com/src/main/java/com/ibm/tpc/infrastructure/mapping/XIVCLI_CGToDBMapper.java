/*
 * Persists one XIV CLI "cg_list" record registered for the NAPI_XIV device type. Before the
 * inherited persist runs, a group reported as not mirrored is detached from the remote copy pairs
 * that reference it.
 */
package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;

import java.sql.SQLException;
import java.util.Hashtable;

public class XIVCLI_CGToDBMapper extends DBAttributeMapper
{
	final private static String className = "XIVCLI_CGToDBMapper" ;

	public static final String section_name = "cg_list";

	private static final String MIRRORED =  "mirrored";
	private static final String ID =  "id";
	private static final String NO =  "no";
	private static final String REMOTE_TYPES =  XIVMapperUtil.buildRemoteList();

	
    /**
     * Reads REMOTE_TYPES when the class loads, so the copy_type filter is fixed text; only the
     * group number is bound per call.
     */
    private static final String UPDATE_CG_INFO_SQL =
    	"update T_RES_COPY_PAIR set cg_number = NULL, cg_status = '-1', cg_name = NULL where cg_number = ? and copy_type in ( "
    	+ REMOTE_TYPES + " )";


	
	public static RegistrationData[] getRegistrationData()
	{
		String deviceType = "NAPI_XIV";
		String version = null;
		RegistrationData mR1 = new RegistrationData(section_name, version, deviceType, null);
		return new RegistrationData[] {mR1};
	}


	@Override
	public MapperResult persist(DBConnection pConn, Hashtable<Object, Object> pParams, String pScanID)
			throws java.sql.SQLException
	{

		String method = "persist";
		String id = (String) pParams.get(ID);
		String mirrored = (String) pParams.get(MIRRORED);
		
		/*
		 * If the cg is not mirrored, clear its consistency group information
		 * from the remote copy pairs that reference it.
		 */
		if (NO.equalsIgnoreCase(mirrored)) {
			DBPreparedStatement stmt = null;
			try
			{  		
				stmt = pConn.prepareStatement(UPDATE_CG_INFO_SQL);
				stmt.setString(1, id);
				stmt.execute();
			}
			catch(SQLException sqle)
			{       	
				logException(className, method, sqle, "Update Failed");
			}
			finally
			{
				// stmt stays null if prepareStatement threw.
				if (stmt != null)
				{
					stmt.close();
				}
			}
		}

		
		// Runs whether or not the update ran or failed.
		return super.persist(pConn, pParams, pScanID);	
	}


}
