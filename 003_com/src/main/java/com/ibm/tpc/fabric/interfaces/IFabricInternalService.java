/*
 * Declares internal fabric operations on top of the manager service, built around a Token. reserve
 * hands out a Token for a scope, resource and client. The zone methods and the capability test
 * take that Token and return asynchronous results, and release takes it back. Each Token-taking
 * operation that returns a TPCAsyncResult declares InvalidTokenException, ResourceLockedException
 * and JobInProgressException, so callers must handle each of these.
 */
package com.ibm.tpc.fabric.interfaces;

import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.control.data.Token;
import com.ibm.tpc.fabric.api.IFabricManagerService;
import com.syrerio.sanmgmt.tsanm.zone.data.ZoneDefinition;

import java.util.List;

public interface IFabricInternalService extends IFabricManagerService {

	public void deleteMissingDevices(String[] ignoreDeviceList)
			throws TPCServerException, InvalidParameterException;

	/**
	 * Besides the lock and availability exceptions, this can fail with
	 * GenericResourceLockingException, which carries an integer error code.
	 */
	public Token reserve(String scope, String resourceID, String clientID) throws ResourceNotAvailableException, ResourceLockedException, GenericResourceLockingException, TPCServerException, InvalidParameterException, MissingParameterException;
	
	public TPCAsyncResult setZoneInfo(Token token, ZoneDefinition targetZone, int assoccDev) throws ResourceNotAvailableException, ResourceLockedException, InvalidTokenException, JobInProgressException, TPCServerException, InvalidParameterException, MissingParameterException;
	
	public TPCAsyncResult readCurrentZoneDefinition(Token token, String fabricID) throws ResourceNotAvailableException, ResourceLockedException, InvalidTokenException, JobInProgressException, TPCServerException, InvalidParameterException, MissingParameterException;
	
	public int release(Token token) throws TPCServerException, InvalidParameterException, MissingParameterException;
	
	public TPCAsyncResult testZoneControlCapabilities(Token token) throws ResourceNotAvailableException, ResourceLockedException, InvalidTokenException, JobInProgressException, TPCServerException, InvalidParameterException, MissingParameterException;

	/**
	 * Unlike the other Token methods, this declares no checked exceptions and reports only through
	 * its int result.
	 */
	public int updateTokenTimestamp( Token token );
	
	public List<String> supportsZoneAlias(List<String> fabricIds);

}
