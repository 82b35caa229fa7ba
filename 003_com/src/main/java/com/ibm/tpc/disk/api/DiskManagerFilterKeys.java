package com.ibm.tpc.disk.api;

/**
 * Static interface containing filter keys.
 */
public interface DiskManagerFilterKeys {
	/**
	 * WWPN
	 * <p>
	 * The World Wide Port Name (WWPN) of a host.
	 */
	public static final String WWPN = "WWPN";
	/**
	 * LUN ID
	 * <p>
	 * The LUN Id of a disk.
	 */
	public static final String LUNID = "LUNID";
	/**
	 * COLLECTION ID
	 * <p>
	 * The collection id of a disk.
	 */
	public static final String COLLECTIONID = "COLLECTIONID";
}
