package com.ibm.tpc.disk.common.CIM;

import com.ibm.tpc.disk.common.log.LogTraceHelper;

import java.util.Iterator;
import java.util.Vector;

import java.net.MalformedURLException;

import javax.wbem.WBEMException;

/**
 * CIMClientPool is a pool of CIMClientWrapper's; it is a thin veneer over a vector.
 */
public final class CIMClientPool {
	/**
	 * The vector is shared by all callers and synchronizes each call, but the iteration in
	 * getCCWSummary is not guarded against concurrent changes.
	 */
	private static Vector instances = new Vector();

	/**
	 * Creates a new CIMClientWrapper and records it in the pool.
	 * 
	 * @param pUserID
	 * @param pPassword
	 * @param pServiceURL
	 * @param pNameSpace
	 * @return CIMClientWrapper
	 * @throws MalformedURLException, WBEMException
	 */
	public static CIMClientWrapper getClient(String pUserID, String pPassword, String pServiceURL,
			String pNameSpace) throws MalformedURLException, WBEMException {
		// Each call builds a new connection; clients are never reused, so the pool size is the
		// number of clients not yet returned.
		CIMClientWrapper wrapper = new CIMClientWrapper(pUserID, pPassword, pServiceURL, pNameSpace);
		instances.add(wrapper);
		return wrapper;
	}

	/**
	 * Returns a client to the pool.  Well, it does closeConnection and removes it from the list.
	 * 
	 * @param pClient
	 */
	public static void returnClient(CIMClientWrapper pClient) {
		LogTraceHelper mLTH = LogTraceHelper.entry("CIMClientPool", "returnClient",
				new Object[] { pClient });

		try {
			mLTH.traceHigh("CIMClient Wrapper ObjectID: " + pClient.getAddress()
					+ " ThreadName: " + Thread.currentThread().getName());
			// The connection is closed before the wrapper is removed; if closing throws, the
			// wrapper stays counted as active.
			pClient.closeConnection();
			instances.remove(pClient);

		} finally {
			mLTH.exit(null);
		}
	}
	
	/*
	 * Does nothing.
	 */
	public static void shutdown() {
	}

	/**
	 * Returns the number of active clients 
	 * 
	 * @return Integer
	 */
	public static Integer getActiveClientCount() {
		return new Integer(instances.size());
	}
	
	/**
	 * Always zero; clients are not kept idle in the pool.
	 * 
	 * @return Integer
	 */
	public static Integer getInactiveClientCount() {
		return new Integer(0);
	}

	/**
	 * Returns a summary of active connections
	 * 
	 * @return String[][]
	 */
	public static String[][] getCCWSummary() {
		// Each row has 6 columns, and each row is then replaced by whatever array the wrapper's
		// own summary returns.
		String[][] mReturn = new String[instances.size()][6];
		Iterator mClients = instances.iterator();
		int mIndex = 0;
		
		while(mClients.hasNext()) {
			CIMClientWrapper mCCW = (CIMClientWrapper)mClients.next();
			mReturn[mIndex++] = mCCW.getCCWSummary();
		}
		
		return mReturn;
	}
}
