/*
 * Handles unassignment results by ignoring mapper results and reporting three tokens to its base
 * class.
 */
package com.ibm.tpc.disk.control.napi;

import com.ibm.tpc.infrastructure.mapping.MapperResult;

public class UnassignVolumeResultProcessor extends ProvisioningResultProcessor
{
	private static final int UNASSIGNMENT_NUMBER_OF_TOKENS = 3;

	@Override
	public void processMapperResult(MapperResult mr)
	{
	}
	
	@Override
	int getNumberOfTokens()
	{
		return UNASSIGNMENT_NUMBER_OF_TOKENS;
	}
}
