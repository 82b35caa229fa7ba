/*
 * Supplies server parameters for the URL-formatting framework without a device query. Both
 * statement builders return null. buildParametersList ignores its result set and fills the
 * inherited entity from the ServerInfoVault singleton.
 */
package com.ibm.tpc.lic.urlformatter;

import com.ibm.tpc.lic.cms.ServerInfoVault;
import com.ibm.tpc.lic.cms.UnableToRetrieveTPCRInfoException;
import com.ibm.tpc.lic.model.LICEntity;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;

public class TPCRParameters extends Parameters 
{
	public TPCRParameters(Connection dbc, String schema)
	{
		super(dbc, schema);
		// parameters come from the server info vault, not from a query
		this.makeDbCall = false;
	}
	
	@Override
	protected String constructSQLStmtToBuildParametersList(String deviceId) 
	{
		// Null because makeDbCall is false and no per-device query is built.
		return null;
	}

	@Override
	protected void buildParametersList(ResultSet results) throws SQLException, UnableToRetrieveTPCRInfoException 
	{
        // results is never read. The vault is loaded with this class's connection and schema, and
        // its server and port are added under the TPC-R-SERVER and TPC-R-PORT keys.
        ServerInfoVault serverInfoVault = ServerInfoVault.getInstance();
		
        if (parameters == null)
			parameters = new LICEntity();
        
		serverInfoVault.retrieveTPCRInfo(dbc, schema);

		parameters.addParameter("TPC-R-SERVER", serverInfoVault.getTpcrServer());
		parameters.addParameter("TPC-R-PORT", serverInfoVault.getTpcrPort());
    }

	protected String getContextSelectorName()
	{
		return "TPCR";
	}


	protected String constructSQLStmtToDetermineIds()
	{
		// No id listing exists for this selector, so null is returned.
		return null;
	}
}
