/*
 * Converts numeric RMC error codes to their symbolic names by indexing into a fixed table, and
 * falls back to "Unknown" for any code outside the table.
 */
package com.syrerio.itsrm.TStorm.cluster.hacmp;

public class McCuExceptionUtil {

	/**
	 * The array position is the code itself, so the entry at index n names code n. New names must
	 * be appended in code order, because inserting one would shift every later code. Index 0 holds
	 * the fallback text.
	 */
	public static final String[] exceptionTypes = {"Unknown", // 0
	  "MC_ELIB", // 1 
	  "MC_ESESSREFUSED", // 2
	  "MC_ESESSINTRPT", // 3
	  "MC_ESESSENDED", // 4	
	  "MC_EINVALIDSESS", // 5
	  "MC_ENODSCRP", // 6
	  "MC_EINVALIDDSCRP", // 7
	  "MC_EINVALIDCMD", // 8
	  "MC_ENOCMDS", // 9
	  "MC_ESENTENDED", // 10
	  "MC_ESENTINTRPT", // 11
	  "MC_EINVALIDDATA", // 12
	  "MC_ECMDGRPSLIMIT", // 13
	  "MC_ECMDGRPLIMIT", // 14
	  "MC_EINVALIDEID", // 15
	  "MC_EINVALIDOPT", // 16
	  "MC_EBUSY", // 17
	  "MC_ENOMEM", // 18
	  "MC_EAGAIN", // 19
	  "MC_EINVALIDCB", // 20
	  "MC_EINVALIDRSPPTR", // 21
	  "MC_EINVALIDCNTPTR", // 22
	  "MC_EINVALIDRSRCCNT", // 23
	  "MC_ECMDTOOLARGE", // 24
	  "MC_ELIBNOMEM", // 25
	  "MC_EORDERGROUP", // 26
	  "MC_ETARGETMISMATCH", // 27
	  "MC_EINVALIDDATATYPE", // 28
	  "MC_EINVALIDVALUEPTR", // 29
	  "MC_EINVALIDSBSLEN", // 30
	  "MC_EINVALIDSDTYPE", // 31
	  "MC_EINVALIDCONTACT", // 32
	  "MC_ENOTSUPPORTED", // 33
	  "MC_EDEADLOCK", // 34
	  "MC_EINVALIDNAME", // 35
	  "MC_EINVALIDSTRING", // 36
	  "MC_ELIBSECURITY", // 37
	  "MC_ESUBSECURITY", // 38
	  "MC_EAUTHENTICATE", // 39
	  "MC_EAUTHORIZATION", // 40
	  "MC_EMUTUALAUTHENT", // 41
	  "MC_EVERSIONMISMATCH", // 42
	  "MC_EINVALSCOPE", // 43
	  "MC_EMULTISCOPE", // 44
	  "MC_ENOTPRIVATESCOPE", // 45
	  "MC_EQEVENTACTIVE", // 46
	  "MC_ENOSUPPORTRTNVER", // 47
	  "MC_ENOSUPPORTARGVER", // 48
	  "MC_ECLASSEID", // 49
	  "MC_ENOIPADDRCONTACT", // 50
	  "MC_ENOIPAUTHENTSUPPORT"}; // 51
  
	  /**
	   * Constructor for McCuExceptionUtil.
	   */
	  public McCuExceptionUtil() {
	    super();
	  }

	/**
	 * Helper method to return the cluster exception by a text String.
	 *
	 * @param exceptionId, int
	 * @return String
	 */
	public static String getExceptionType( int exceptionId ){
		String result = null;
		// Code 0, negative codes and anything at or past the table length (52 entries, so 52 and
		// up) all return "Unknown". For example, 17 returns MC_EBUSY and 52 returns "Unknown".
		if( exceptionId > 0 && exceptionId < exceptionTypes.length ){
			result = exceptionTypes[exceptionId];
		}else{
		    result = "Unknown";
	    }
        return result;
	}
}
