/*
 * Maps a system type number to a new natural key builder on each call and returns null for any
 * number without a case, so callers must check for null. Some builder classes serve several
 * numbers and are given the number itself, so that their getDevType reports it; e.g. 38 creates an
 * SVCNaturalKeyBuilder whose top-level key reads "1:38:name".
 */
package com.ibm.srm.utils.api.naturalkeys;

import com.ibm.srm.utils.api.constants.ComponentConstants;

/**
 * The factory to return the correct builder object
 * for natural keys
 */
public class NaturalKeyBuilderFactory implements ComponentConstants
{
	public static NaturalKeyBuilder getNaturalKeyBuilder(short systemType)
	{
		switch(systemType)
		{
			case 3:
				return new DSNaturalKeyBuilder();
			case 4:
				return new SVCNaturalKeyBuilder();
			case 5:
				return new GenericNaturalKeyBuilder(systemType);
			case 7:
				return new XIVNaturalKeyBuilder();
			case 11:
				return new ElasticNaturalKeyBuilder();
			case 13:
				return new FlashNaturalKeyBuilder();
			case 14:
				return new SmisNaturalKeyBuilder();
			case 16:
			    return new COSNaturalKeyBuilder();
			case 17:
				return new FabricNaturalKeyBuilder();
			case 18:
				return new SwitchNaturalKeyBuilder();
			// These five types share one class, but each passes its own number, so the device type
			// in their top-level keys differs.
			case 20:
			case 21:
			case 22:
			case 43:
			case 47:
				return new ThirdPartyNaturalKeyBuilder(systemType);
			case 23:
				return new AgentlessNaturalKeyBuilder();
			case 25:
			case 40:
				return new XIVNaturalKeyBuilder(systemType);
			case 26:
			case 27:
				return new ChassisNaturalKeyBuilder(systemType);
			case 33:
				return new EmcVnxNaturalKeyBuilder();
			case 34:
				return new EmcVnxFileNaturalKeyBuilder();
			case 35:
				return new EmcVnxENaturalKeyBuilder();
			case 36:
				return new EmcVnxEFileNaturalKeyBuilder();
			case 37:
				return new EmcVmaxNaturalKeyBuilder();
			case 38:
			case 39:
			case 49:
				return new SVCNaturalKeyBuilder(systemType);
			case 50:
			    return new StorewizV7KUNaturalKeyBuilder();
			case 56:
				return new VMWareNaturalKeyBuilder();
			case 59:
				return new CEPHNaturalKeyBuilder();
			case 60:
			    return new ESSNaturalKeyBuilder();
			default:
				return null;
		}
	}
}
