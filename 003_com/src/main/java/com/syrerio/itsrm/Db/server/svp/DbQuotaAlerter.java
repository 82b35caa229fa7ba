/*
 * Holds the lock resource type used for quota checks and a table-name list.
 */
package com.syrerio.itsrm.Db.server.svp;

public class DbQuotaAlerter
{
	public static final String LOCK_RESOURCE_TYPE = "QuotaChk";
	public static final String[] STAT_TABLES = { 
		"xxx", "yyy"
	};
}
