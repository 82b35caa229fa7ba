package com.syrerio.itsrm.snmp;

import com.syrerio.snmp.data.OID;

public class SnmpUtil {
	
	/** Base SRM enterprise OID */
	public final static int[] TIVOLI_SRM_ENTERPRISE_OID = new int []{ 1, 3, 6, 1, 4, 1, 2, 6, 194 };
	
	/** Base SRM Fabric enterprise OID */
	public final static int[] TPC_FABRIC_ENTERPRISE_OID = new int []{ 1, 3, 6, 1, 4, 1, 2, 6, 173 };

	/** 
	 * Create an SRM OID for the given specific trap number.
	 * 
	 * @param specificTraps specific trap number OID array
	 * @return SRM OID for the given specific trap number
	 */

	public static OID tivoliSRMOID(int[] specificTraps) {
		
		// The result is the enterprise prefix followed by specificTraps, e.g. {3} gives
		// 1.3.6.1.4.1.2.6.194.3.
		int[] trapArray = new int[TIVOLI_SRM_ENTERPRISE_OID.length + specificTraps.length];
		System.arraycopy(TIVOLI_SRM_ENTERPRISE_OID, 0, trapArray, 0,
				TIVOLI_SRM_ENTERPRISE_OID.length);
		System.arraycopy(specificTraps, 0, trapArray, TIVOLI_SRM_ENTERPRISE_OID.length,
				specificTraps.length);
		
		return new OID(trapArray);
	}
	
	/** 
	 * Create a Fabric OID for the given specific trap number.
	 * 
	 * @param specificTraps specific trap number OID array
	 * @return Fabric OID for the given specific trap number
	 */

	public static OID tpcFabricOID(int[] specificTraps) {
		
		// Same layout as tivoliSRMOID, but under the Fabric prefix ending in 173.
		int[] trapArray = new int[TPC_FABRIC_ENTERPRISE_OID.length + specificTraps.length];
		System.arraycopy(TPC_FABRIC_ENTERPRISE_OID, 0, trapArray, 0,
				TPC_FABRIC_ENTERPRISE_OID.length);
		System.arraycopy(specificTraps, 0, trapArray, TPC_FABRIC_ENTERPRISE_OID.length,
				specificTraps.length);
		
		return new OID(trapArray);
	}

}
