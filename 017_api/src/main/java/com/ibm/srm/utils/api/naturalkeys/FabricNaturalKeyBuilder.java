/*
 * Supplies only the two numbers the inherited key methods need, so a fabric's top-level key reads
 * "49:17:" followed by its internal name; 17 matches the factory's case for this class.
 */
package com.ibm.srm.utils.api.naturalkeys;

import com.ibm.srm.utils.api.constants.ComponentConstants;

/**
 * Builds natural keys for fabric components.
 */
public class FabricNaturalKeyBuilder extends NaturalKeyBuilder implements ComponentConstants
{
	private static final short DEV_TYPE = 17;
	
	private static final short TOP_LEVEL_TYPE = 49;

	@Override
	public short getDevType()
	{
		return DEV_TYPE;
	}

	@Override
	public short getTopLevelType()
	{
		return TOP_LEVEL_TYPE;
	}
}
