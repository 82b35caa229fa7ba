/*
 * Splits a packed server error code into two parts and turns each part into a message ID. The
 * value modulo 10000 is the fabric error code, and the value divided by 10000 is the command
 * failure code. The two split methods feed the two lookups: the fabric code goes to
 * getZCFabricErrMsgID and the failure code goes to getZCCmdFailureErrMsgID. All four methods are
 * static and keep no state, so they can be called in any order.
 */
package com.syrerio.sanmgmt.util;

public class FabricUtilConverter {
	/**
	 * Get ZoneControl Error Code from Server Error Code.
	 * @param errorCode
	 * @throws IllegalArgumentException if errorCode is 0
	 */
	public static int getZCFabricErrCode(int errorCode) throws IllegalArgumentException {
		int fabricErrorCode = 0;
		// Zero is rejected, but a nonzero code can still give a fabric code of 0; for example,
		// 30000 % 10000 is 0.
		if(errorCode == 0) {
			throw new IllegalArgumentException("[errorCode] parameter is 0.");
		}else {
			// Keeps the low four decimal digits, so 51000 gives 1000 and 23 gives 23. Java's
			// remainder takes the sign of the dividend, so -51000 gives -1000, and that value
			// matches no case in getZCFabricErrMsgID.
			fabricErrorCode = errorCode % 10000;
		}
		return fabricErrorCode; 
	}
	
	/**
	 * Get ZoneControl Command Failure Code from Server Error Code
	 * @param errorCode
	 * @throws IllegalArgumentException if errorCode is 0
	 */
	public static int getZCCmdFailureCode(int errorCode) throws IllegalArgumentException {
		int cmdFailureCode = 0;
		if(errorCode == 0) {
			throw new IllegalArgumentException("[errorCode] parameter is 0.");
		}else {
			// Integer division drops the low four digits. So 51000 gives 5, while any code from 1
			// to 9999 gives 0, which getZCCmdFailureErrMsgID maps to its default ID.
			cmdFailureCode = errorCode / 10000;
		}
		return cmdFailureCode;
	}
	
	/**
	 * Gets Error Message ID from ZoneControl Command Failure Code.
	 * @param zcCmdErrCode
	 */
	public static final String getZCCmdFailureErrMsgID(int zcCmdErrCode) {
		String msgId = null;
		
		// Failure codes 1 through 28 map to consecutive IDs starting at BTAZC0017E. Every other
		// value, including 0 and negatives, takes the default branch, so the result is never null.
		switch (zcCmdErrCode) {
			case 1: 	msgId = "BTAZC0017E"; break;  
			case 2:		msgId = "BTAZC0018E"; break;
			case 3: 	msgId = "BTAZC0019E"; break;
			case 4: 	msgId = "BTAZC0020E"; break;   	 
			case 5:		msgId = "BTAZC0021E"; break; 		 
			case 6:		msgId = "BTAZC0022E"; break;       	 
			case 7: 	msgId = "BTAZC0023E"; break;        
			case 8: 	msgId = "BTAZC0024E"; break;        
			case 9: 	msgId = "BTAZC0025E"; break;        
			case 10: 	msgId = "BTAZC0026E"; break;    
			case 11: 	msgId = "BTAZC0027E"; break;
			case 12:	msgId = "BTAZC0028E"; break;    
			case 13: 	msgId = "BTAZC0029E"; break;       
			case 14: 	msgId = "BTAZC0030E"; break;        
			case 15: 	msgId = "BTAZC0031E"; break;          
			case 16: 	msgId = "BTAZC0032E"; break;       
			case 17: 	msgId = "BTAZC0033E"; break;        
			case 18: 	msgId = "BTAZC0034E"; break;     
			case 19: 	msgId = "BTAZC0035E"; break;
			case 20: 	msgId = "BTAZC0036E"; break;        
			case 21: 	msgId = "BTAZC0037E"; break;  
			case 22: 	msgId = "BTAZC0038E"; break;
			case 23: 	msgId = "BTAZC0039E"; break;
			case 24: 	msgId = "BTAZC0040E"; break;
			case 25: 	msgId = "BTAZC0041E"; break;
			case 26: 	msgId = "BTAZC0042E"; break;
			case 27: 	msgId = "BTAZC0043E"; break;
			case 28: 	msgId = "BTAZC0044E"; break;
			default: 	msgId = "BTAZC0301E"; break;
		}
		return msgId;
	}


	/**
	 * Gets Error Message ID from ZoneControl Server Error Code.
	 * @param zoneErrorCode
	 */
	public static final String getZCFabricErrMsgID(int zoneErrorCode) {
		String msgId = null;
		// Cases are grouped, not sorted. Any value not listed takes the default branch, including
		// the 0 produced by an exact multiple of 10000, so the result is never null.
		switch (zoneErrorCode) {
	        case 1000:	msgId = "BTAZC0045E"; break;
	        
	        case 1111: 	msgId = "BTAZC0050E"; break;
	        case 1999: 	msgId = "BTAZC0051E"; break;
	        case 1998:	msgId = "BTAZC0052E"; break;
	        case 1997: 	msgId = "BTAZC0053E"; break;
	        case 1112: 	msgId = "BTAZC0054E"; break;
	        case 1996: 	msgId = "BTAZC0344E"; break;
	        
	        case 5502: 	msgId = "BTAZC0057E"; break;
	        case 5503: 	msgId = "BTAZC0058E"; break;
	        case 5001: 	msgId = "BTAZC0047E"; break;
	        case 5002: 	msgId = "BTAZC0048E"; break;
	        case 5000: 	msgId = "BTAZC0046E"; break;
	        case 5005: 	msgId = "BTAZC0049E"; break;
	        // This case returns a name-style key rather than a BTAZC-form ID, so a caller that
	        // parses or resolves the result must accept both forms.
	        case 5006: 	msgId = "ZoneControl_ErrCmdNotSupported"; break;
	        case 5501: 	msgId = "BTAZC0056E"; break;
	        case 5500: 	msgId = "BTAZC0055E"; break;
	        case 5505: 	msgId = "BTAZC0059E"; break;
	        case 104: 	msgId = "BTAZC0060E"; break;
	        case 7000: 	msgId = "BTAZC0353E"; break;
	        case 8001: msgId = "BTAZC0303E"; break;
	        case 8002: msgId = "BTAZC0304E"; break;
	        case 8003: msgId = "BTAZC0305E"; break;
	        case 8004: msgId = "BTAZC0306E"; break;
	        case 8005: msgId = "BTAZC0307E"; break;
	        case 8006: msgId = "BTAZC0308E"; break;
	        case 8007: msgId = "BTAZC0309E"; break;
	        case 8008: msgId = "BTAZC0310E"; break;
	        case 8009: msgId = "BTAZC0311E"; break;
	        case 8769: msgId = "BTAZC0312E"; break;
	        case 8770: msgId = "BTAZC0313E"; break;
	        case 8772: msgId = "BTAZC0314E"; break;
	        case 8773: msgId = "BTAZC0315E"; break;
	        case 8774: msgId = "BTAZC0316E"; break;
	        case 8775: msgId = "BTAZC0317E"; break;
	        case 8776: msgId = "BTAZC0318E"; break;

	        // These small values overlap the numbers used by getZCCmdFailureErrMsgID but map to
	        // different IDs, so passing a failure code here gives an unrelated message.
	        case 1: msgId = "BTAZC0270E"; break;
	        case 2: msgId = "BTAZC0271E"; break;
	        case 3: msgId = "BTAZC0272E"; break;
	        case 4: msgId = "BTAZC0273E"; break;
	        case 5: msgId = "BTAZC0274E"; break;
	        case 6: msgId = "BTAZC0275E"; break;
	        case 7: msgId = "BTAZC0276E"; break;
	        case 8: msgId = "BTAZC0277E"; break;
	        case 9: msgId = "BTAZC0278E"; break;
	        case 10: msgId = "BTAZC0279E"; break;
	        case 11: msgId = "BTAZC0280E"; break;
	        case 12: msgId = "BTAZC0281E"; break;
	        case 13: msgId = "BTAZC0282E"; break;
	        case 14: msgId = "BTAZC0283E"; break;
	        case 15: msgId = "BTAZC0284E"; break;
	        case 16: msgId = "BTAZC0285E"; break;
	        case 17: msgId = "BTAZC0286E"; break;
	        case 18: msgId = "BTAZC0287E"; break;
	        case 19: msgId = "BTAZC0288E"; break;
	        case 20: msgId = "BTAZC0289E"; break;
	        case 21: msgId = "BTAZC0290E"; break;
	        case 22: msgId = "BTAZC0291E"; break;
	        case 23: msgId = "BTAZC0292E"; break;
	        case 24: msgId = "BTAZC0293E"; break;
	        case 25: msgId = "BTAZC0294E"; break;
	        case 26: msgId = "BTAZC0295E"; break;
	        case 27: msgId = "BTAZC0296E"; break;
	        case 28: msgId = "BTAZC0297E"; break;
	        case 29: msgId = "BTAZC0298E"; break;
	        case 30: msgId = "BTAZC0299E"; break;

	        case 8781: 	msgId = "BTAZC0343E"; break;
	        case 8783: 	msgId = "BTAZC0346E"; break;
	        case 8782: 	msgId = "BTAZC0345E"; break;
	        case 8792: 	msgId = "BTAZC0351E"; break;
	        case 8791: 	msgId = "BTAZC0350E"; break;
	        case 8790: 	msgId = "BTAZC0349E"; break;
	        case 8789: 	msgId = "BTAZC0348E"; break;
	        case 8793: 	msgId = "BTAZC0352E"; break;
	        case 8788: 	msgId = "BTAZC0347E"; break;
	        default: msgId = "BTAZC0302E"; break;
		}
		return msgId;
	}
}
