package com.syrerio.itsrm.install;

import java.util.Iterator;
import java.util.List;

/**
 * Manage remote computers: give them sequence numbers and reference them by sequence number.
 * Sequence numbers are positive and increase originating at 1.
 */
public class RCManager {

	/**
	 * Remote computers.
	 */
	private static RemoteComputer[] computers;

	/**
	 * Initialize remote computer sequence numbers given list of remote computers.
	 * 
	 * @param computerList List of type RemoteComputer.
	 */
	public static void initSeqNos(List computerList) {
		// Any previous array is replaced, so sequence numbers restart at 1 in list order. Example:
		// a list of three gives 1, 2 and 3, stored at indexes 0 to 2.
		computers = new RemoteComputer[computerList.size()];
		int seqNo = 1;
		Iterator iterator = computerList.iterator();
		while (iterator.hasNext()) {
			RemoteComputer rc = (RemoteComputer) iterator.next();
			rc.seqNo = seqNo;
			computers[seqNo - 1] = rc;
			seqNo++;
		}
	}

	/**
	 * Return number of computers being managed.
	 */
	public static int getNComputers() {
		// This throws NullPointerException if initSeqNos has not been called.
		return computers.length;
	}

	/**
	 * Return remote computer with given sequence number.
	 * 
	 * @throws ArrayIndexOutOfBoundsException with sequence number invalid.
	 * @return RemoteComputer with sequence number.
	 */
	public static RemoteComputer lookup(int seqNo) {
		// Sequence numbers are 1-based, so 0 or a value above the count throws.
		return computers[seqNo - 1];
	}

	/**
	 * Reset any values collected from the remote computers.
	 */
	public static void resetCollectedValues() {
		for (int i = 0; i < computers.length; i++) {
			computers[i].resetCollectedValues();
		}
	}
}
