package com.syrerio.itsrm.request;

import com.syrerio.itsrm.logging.TraceLogger;

import java.security.SecureRandom;

/**
 * Vault -- A place to put things that need to be kept secret.
 */
public abstract class Vault {

    /* seed is used to hold a single random character in the first char of
     * every 8. The other characters are kept as they are.
     * The random character will be printable.
     */
    private static final char[] seed = "<SEED_PLACEHOLDER>".toCharArray();

    private static final SecureRandom random = new SecureRandom();

    public String getRandomPassword() {
        if (TraceLogger.enableTrace) {
           TraceLogger.entry(Vault.class.getName(),
			  "getRandomPassword", "");
        }

	// Seed the array with a random character
	char[] randomizedCharArray = seed.clone();
	// The loop overwrites index 0, 8, 16 and so on, leaving the other characters unchanged.
	for (int i=0; i < randomizedCharArray.length ; i+=8) {
		// nextInt(94) gives 0 to 93, so each written char falls in the range 32 to 125.
		randomizedCharArray[i] = (char)((int)' ' + random.nextInt(94));
	}
	String traceResult = new String(randomizedCharArray);

        if (TraceLogger.enableTrace) {
           TraceLogger.exit(Vault.class.getName(),
			  "getRandomPassword");
        }


	return traceResult;
	
    }
}
