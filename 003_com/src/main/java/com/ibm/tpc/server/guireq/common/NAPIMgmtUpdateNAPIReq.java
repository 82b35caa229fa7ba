package com.ibm.tpc.server.guireq.common;

import com.ibm.tpc.common.api.napi.NAPI;

import java.io.Serializable;

/**
 * Serializable payload for updating a NAPI's credentials, optionally testing them before they are
 * stored.
 */
public class NAPIMgmtUpdateNAPIReq implements Serializable
{
	static final long serialVersionUID = 8761354479635838849L;

	// The CLI object for which to update data
	private NAPI napi;

	// Optional setting: Whether or not to test the id/pw before updating them in the DB
	private boolean testBeforeUpdate;


	public NAPIMgmtUpdateNAPIReq(NAPI napi, boolean testBeforeUpdate)
	{
		this.napi = napi;
		this.testBeforeUpdate = testBeforeUpdate;
	}

	/**
	 * Same as passing false: the data is stored without a test.
	 */
	public NAPIMgmtUpdateNAPIReq(NAPI napi)
	{
		this.napi = napi;
		this.testBeforeUpdate = false;
	}
	
	public NAPI getNAPI()
	{
		return napi;
	}
	
	public boolean testBeforeUpdate()
	{
		return testBeforeUpdate;
	}
}
