package com.ibm.tpc.server.sra.mappers;

/**
 * Maps the rows of a NetApp quota import (NetAppQuota, NetAppQuotaResults) as the scan mapper
 * maps scan results.
 */
public class NetAppQuotaMapper extends ScanMapper {

	@Override
	protected String getEntityPackage() {
		// Only the package differs: the entity names of quota rows resolve to classes of this
		// package.
		return "com.syrerio.itsrm.Nas.common";
	}
}
