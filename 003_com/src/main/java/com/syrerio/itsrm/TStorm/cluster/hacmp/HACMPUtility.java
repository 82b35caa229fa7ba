/*
 * Checks whether the cluster manager has settled by reading the status lines of the clstrmgrES
 * subsystem from lssrc. It returns STABLE as soon as a trimmed line ends in ST_STABLE or ST_INIT,
 * and otherwise DEFAULT_SETTLE_TIME; a command failure becomes AGT0280W.
 */
package com.syrerio.itsrm.TStorm.cluster.hacmp;

import com.syrerio.itsrm.storage.StorageException;

import java.util.Iterator;

public class HACMPUtility {

	public static final int DEFAULT_SETTLE_TIME = 60;
	public static final int STABLE = 0;
	
    /**
     * Method isClusterReady.
     * @return int
     * @throws StorageException
     */
    public static int isClusterReady() throws StorageException {
		String command = "/usr/bin/lssrc -ls clstrmgrES";
		int settleTime = DEFAULT_SETTLE_TIME;
		
		try {
			CommandProcessor cmdProcessor = new CommandProcessor();
			Iterator itr = cmdProcessor.process(command);
			// Reading stops at the first matching line, so the remaining output is not examined.
			while( settleTime != 0 && itr.hasNext() ){
				String result = (String)itr.next();
				result = result.trim();
				if( result.endsWith("ST_STABLE") || result.endsWith("ST_INIT") ){
					settleTime = STABLE;
				}
			}
		}catch (Exception ex) {
			String[] args = {command};
			throw new StorageException("AGT0280W", args, null, ex);
		}
		return settleTime;
	}
	
}
