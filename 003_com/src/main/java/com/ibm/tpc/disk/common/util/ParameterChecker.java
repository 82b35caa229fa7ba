package com.ibm.tpc.disk.common.util;

import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.disk.api.IDiskSVCConfigurationService;
import com.ibm.tpc.disk.common.log.LogTraceHelper;

import java.lang.reflect.Array;

/**
 * Provides facilities for checking input parameters of API methods against various rule sets.
 */
public class ParameterChecker {

    /**
     * Checks the specified mandatory parameter (maybe array) against the 
     * specified rules. If one rule is broken, an exception will 
     * be thrown.<br><br>
     * Rules:<br>
     * <ul>
     * <li>cannot be null
     * <li>if parameter is an array passed size must be > 0
     * </ul>
     * For primitive arrays only the size constraint is enforced, null should 
     * not be used.
     * 
     * @pParameterNumber
     * @pParameterName
     * @pParameter
     * @throws MissingParameterException
     */
    public static void assertMandatoryParameter(int parameterNumber, String parameterName, Object parameter, LogTraceHelper pLTH) throws MissingParameterException {
       
        if ( parameter == null ) {
            throw DiskMessageHelper.getMissingParameterException(parameterNumber, "HWN020002E", parameterName, pLTH);
        }

        // Arrays of any component type, primitive ones included, must have at least one element.
        if ( parameter.getClass().isArray() && Array.getLength(parameter) == 0 ) {
            throw DiskMessageHelper.getMissingParameterException(parameterNumber, "HWN020002E", parameterName, pLTH);
        }
        
    }
    
    public static void assertMandatoryParameterString(int parameterNumber, String parameterName, String parameter, LogTraceHelper pLTH) throws MissingParameterException {
       
        if ( parameter == null ) {
            throw DiskMessageHelper.getMissingParameterException(parameterNumber, "HWN020002E", parameterName, pLTH);
        }

        // Strings of blanks only are treated as missing.
        if (parameter.trim().isEmpty() ) {
            throw DiskMessageHelper.getMissingParameterException(parameterNumber, "HWN020002E", parameterName, pLTH);
        }
    }
    
    
    /**
     * Checks the specified parameter array (of primitive type - use the 
     * boxed object) against the   Rules:<br>
     * <ul>
     * <li>if all array components are of primitive type long (no others supported), for all components check for negative values
     * </ul>
     * For primitive arrays only the size constraint is enforced, null should 
     * not be used.
     * 
     * @param int    pParameterNumber
     * @param String pParameterName
     * @param Object pParameter
     * @throws InvalidParameterException
     */
    public static void assertValidPrimitiveParameterArray(int parameterNumber, String parameterName, Object parameter, LogTraceHelper pLTH) throws InvalidParameterException {
        
        // Non-array input passes unchecked, and a null one throws NullPointerException. Only
        // long[] contents are checked; other array types pass.
        if ( parameter.getClass().isArray() ) {

            if ( Array.getLength(parameter) > 0) {

                if ( (parameter instanceof long[]) ) {
                    long[] parameterT = (long[])parameter;

                    for (int idx = 0; idx < parameterT.length; idx++ ) {
                        assertValidPrimitiveParameterLong(parameterNumber, parameterName, parameterT[idx], pLTH);
                    }
                }
            }
        }
    }
    
    /**
     * Performs the following checks on a mandatory long parameter
     * <li> positive numbers only
     * 
     * @param parameterNumber
     * @param parameterName
     * @param pParameter
     * @throws InvalidParameterException 
     */
    public static void assertValidPrimitiveParameterLong(int parameterNumber, String parameterName, long pParameter, LogTraceHelper pLTH) throws InvalidParameterException {
        // Zero is accepted; only negative values are rejected.
        if ( pParameter < 0 ) {
            throw DiskMessageHelper.getInvalidParameterException(parameterNumber, "HWN020003E", parameterName, pLTH);
        }
    }
    
    /**
     * Performs the following checks on a mandatory int parameter
     * <li> positive numbers only
     * 
     * @param pParameterNumber
     * @param pParameterName
     * @param pParameter
     * @throws InvalidParameterException 
     */
    public static void assertValidPrimitiveParameterInt_BitMask(int pParameterNumber, String pParameterName, int pParameter, int pValidMask, LogTraceHelper pLTH) throws InvalidParameterException {
        // Only negative values are rejected, as invalid. pValidMask is not consulted, because
        // callers also pass values outside it (1 selects a top-level probe).
        if ( pParameter < 0 ) {
            throw DiskMessageHelper.getInvalidParameterException(pParameterNumber, "HWN020003E", pParameterName, pLTH);
        }

    }
    
    /**
     * Checks a mandatory parameter for range.
     * 
     * @param pParameterName
     * @param pParameter
     * @param minValue (including)
     * @param maxValue (including)
     * @throws InvalidParameterException
     */
    public static void assertMandatoryParameterInRange(int pParameterNumber, String pParameterName, int pParameter, int minValue, int maxValue, LogTraceHelper pLTH) throws InvalidParameterException {
        // Both bounds are inclusive, e.g. min 1, max 10 accepts 1 and 10.
        if ( pParameter >= minValue &&
                pParameter <= maxValue ) {
            return ;
        } else {
            throw DiskMessageHelper.getInvalidParameterException(pParameterNumber, "HWN020003E", pParameterName, pLTH);
        }
    }

    /**
     * Checks an optional parameter for range. A value of -1 means the
     * parameter is not set and is not checked.
     * 
     * @param pParameterName
     * @param pParameter
     * @param minValue (including)
     * @param maxValue (including)
     * @throws InvalidParameterException
     */
    public static void assertOptionalParameterInRange(int pParameterNumber, String pParameterName, int pParameter, int minValue, int maxValue, LogTraceHelper pLTH) throws InvalidParameterException {
        // -1 means unset and is accepted even when it lies outside min..max.
        if ( pParameter == -1 ) {
            return ;
        } else {
            assertMandatoryParameterInRange(pParameterNumber, pParameterName, pParameter, minValue, maxValue, pLTH);
        }
    }
    
    /**
     * Checks the specified both mandatory parameters (maybe array) against the 
     * specified rules. If one rule is broken, an exception will be thrown.<br><br>
     * Rules:<br>
     * <ul>
     * <li>either parameter1 or parameter2 must be set
     * <li>a set array parameter must not be empty
     * </ul>
     * 
     * @param pParameterNumber
     * @param pParameterNameCombined e.g. parameter1Name or parameter2Name
     * @param pParameter1
     * @param pParameter2
     * @param pParameter1Name
     * @param pParameter2Name
     * @throws MissingParameterException
     */
    public static void assertExclusiveMandatoryParameter(int parameterNumber, String parameterName, Object parameter1, Object parameter2, String parameter1Name, String parameter2Name, LogTraceHelper pLTH) throws MissingParameterException {
        // Passes when either parameter is set, and also when both are set.
        if ( parameter1 == null &&
                parameter2 == null ) {
            throw DiskMessageHelper.getMissingParameterException(parameterNumber, "HWN020002E", parameterName, pLTH);
        }
        
        if ( parameter1 != null && parameter1.getClass().isArray() && Array.getLength(parameter1) == 0 ) {
            throw DiskMessageHelper.getMissingParameterException(parameterNumber, "HWN020002E", parameter1Name, pLTH);
        }

        if ( parameter2 != null && parameter2.getClass().isArray() && Array.getLength(parameter2) == 0 ) {
            throw DiskMessageHelper.getMissingParameterException(parameterNumber, "HWN020002E", parameter2Name, pLTH);
        }
    }
   
    /**
     * Checks the mandatory parameter array sizes which must be the same.<br><br>
     * Rules:<br>
     * <ul>
     * <li>all array sizes must be equal
     * </ul>
     * 
     * @param pParameterNumber
     * @param pParameterNames
     * @param pMandatoryParameters
     * @param pMandatoryParameters
     * @throws InvalidParameterException
     */
    public static void assertMandatoryParameterArraySizes(int parameterNumber, String parameterNames, Object parameter1, Object parameter2, LogTraceHelper pLTH) throws InvalidParameterException {
        // A null parameter, or an array paired with a non-array, is rejected as invalid.
        if ( parameter1 == null || parameter2 == null ||
                parameter1.getClass().isArray() != parameter2.getClass().isArray() ) {
            throw DiskMessageHelper.getInvalidParameterException(parameterNumber,  "HWN021524E", parameterNames, pLTH);
        }
        if ( parameter1.getClass().isArray() &&
                parameter2.getClass().isArray() ) {
            
            if ( Array.getLength(parameter1) != Array.getLength(parameter2) ) {
                throw DiskMessageHelper.getInvalidParameterException(parameterNumber,  "HWN021524E", parameterNames, pLTH);
            }
        }
    }
    
    /**
     * Checks the optional parameter array sizes which must have the same size
     * of the mandatory parameters.<br><br>
     * Rules:<br>
     * <ul>
     * <li>only if optional parameter is set
     * <li>the sizes of an optional parameter must equal the sizes of the 
     * mandatory parameters
     * </ul>
     * @param pParameterNumber
     * @param pParameterNames
     * @param pMandatoryParameter
     * @param pOptionalParameter
     * @throws InvalidParameterException
     */
    public static void assertOptionalParameterArraySizes(int parameterNumber, String parameterNames, Object mandatoryParameter, Object optionalParameter, LogTraceHelper pLTH) throws InvalidParameterException {
        // A null optional parameter, or a non-array on either side, skips the size check.
        if ( optionalParameter != null &&
                mandatoryParameter.getClass().isArray() &&
                optionalParameter.getClass().isArray() ) {
            
            if ( Array.getLength(mandatoryParameter) != Array.getLength(optionalParameter) ) {
                throw DiskMessageHelper.getInvalidParameterException(parameterNumber,  "HWN021524E", parameterNames, pLTH);
            }
        }
    }

    /**
     * Checks specified virtualization type value is valid (0 to 2)
     * 
     * @param int	  pParameterNumber
     * @param String  pParameterNames
     * @param int     pVirtualizationType 
     * @throws InvalidParameterException
     */
    public static void assertVitualizationType(int parameterNumber, String parameterName, int virtualizationType, LogTraceHelper pLTH) throws InvalidParameterException {
        // Accepts only 0, 1 and 2.
        if (virtualizationType < 0 || virtualizationType > 2)
        	throw DiskMessageHelper.getInvalidParameterException(parameterNumber,  "HWN020003E", parameterName, pLTH);
    }

    /**
     * Checks specified parameter 'SVCMDiskIDs' array size for virtualization types other than 0
     * 
     * @param int 	  pParameterNumber
     * @param int 	  pVirtualizationType 
     * @param String  pMDiskIDs 
     * @param String  pMDiskGrps
     */
    
    public static void assertMDisksForVitualizationType(int pParameterNumber, int virtualizationType, String[] pMDiskIDs, String[] pMDiskGrps, LogTraceHelper pLTH){ 
    	
    	// Type 0 skips all checks. For other types the disk ids are mandatory, and group ids must
    	// match them in count unless exactly one disk id is given.
    	if(virtualizationType != 0)
    	{
        	assertMandatoryParameter(pParameterNumber, "SVCMDiskIDs", pMDiskIDs, pLTH);
        	if(pMDiskIDs.length != 1)        		
                assertMandatoryParameterArraySizes(pParameterNumber, "SVCMDiskGroupIDs, SVCMDiskIDs", pMDiskGrps, pMDiskIDs, pLTH);
        }
       
    }
    
    
    /**
     * Checks duplication of parameters in specified the parameter 
     * array
     * @param pParameterNumber    
     * @param String pParameterName
     * @param String[] pParameters
     * @param LogTraceHelper pLTH
     * @throws InvalidParameterException
     */   
    
    public static void assertNoDuplicateParameter(int parameterNumber, String parameterName, String[] parameters, LogTraceHelper pLTH) throws InvalidParameterException {
    	// Compares every pair, O(n^2); a null element throws NullPointerException when it is the
    	// left side of a comparison.
    	if (parameters != null && parameters.length > 0) {
        	for (int i = 0; i < parameters.length - 1; i++) {
				for (int j = i + 1; j < parameters.length; j++) 
					if (parameters[i].equals(parameters[j])) {
						throw DiskMessageHelper.getInvalidParameterException(parameterNumber,  "HWN021524E", parameterName, pLTH);
					}
			}
		}
    }
     
    /**
     * Checks that the grain size is one of the valid grain sizes.
     *  
     * @param pParameterNumber    
     * @param short grainSize
     * @param LogTraceHelper pLTH
     * @throws InvalidParameterException
     */  
    public static void assertGrainSize(int parameterNumber, short grainSize, LogTraceHelper pLTH) throws InvalidParameterException {
    	// The message is built from the set of valid sizes, not from a parameter name.
    	if (!IDiskSVCConfigurationService.VALID_GRAIN_SIZES.contains(new Short (grainSize))) {
    		throw DiskMessageHelper.getInvalidParameterException(parameterNumber,  "HWN021902E", IDiskSVCConfigurationService.VALID_GRAIN_SIZES, pLTH);
    	}
    }
    
    
    public static void assertMandatoryStringParameterLengthInRange(int pParameterNumber, String pParameterName, String pParameter, int minValue, int maxValue, LogTraceHelper pLTH) throws InvalidParameterException {
        // A null string fails the mandatory check; lengths are inclusive at both ends.
        if (pParameter != null && pParameter.length() >= minValue &&
                pParameter.length() <= maxValue ) {
            return ;
        } else {
            throw DiskMessageHelper.getInvalidParameterException(pParameterNumber, "HWN020003E", pParameterName, pLTH);
        }
    }
    
    public static void assertOptionalStringParameterLengthInRange(int pParameterNumber, String pParameterName, String pParameter, int minValue, int maxValue, LogTraceHelper pLTH) throws InvalidParameterException {
        // Null means not given and passes; an empty string is still range-checked.
        if ( pParameter != null) {
            assertMandatoryStringParameterLengthInRange(pParameterNumber, pParameterName, pParameter, minValue, maxValue, pLTH);
        }
    }
    
    public static void assertMandatoryLongParameterInRange(int pParameterNumber, String pParameterName, long pParameter, long minValue, long maxValue, LogTraceHelper pLTH) throws InvalidParameterException {
        if ( pParameter >= minValue &&
                pParameter <= maxValue ) {
            return ;
        } else {
            throw DiskMessageHelper.getInvalidParameterException(pParameterNumber, "HWN020003E", pParameterName, pLTH);
        }
    }
    
    public static void assertMandatoryDoubleParameterInRange(int pParameterNumber, String pParameterName, double pParameter, double minValue, double maxValue, LogTraceHelper pLTH) throws InvalidParameterException {
        // NaN compares false both ways and so passes the check.
        if ( pParameter < minValue ||
                pParameter > maxValue ) {
            throw DiskMessageHelper.getInvalidParameterException(pParameterNumber, "HWN020003E", pParameterName, pLTH);
        } 
    }
}
