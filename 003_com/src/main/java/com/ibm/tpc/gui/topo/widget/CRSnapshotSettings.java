package com.ibm.tpc.gui.topo.widget;

/**
 * Process-wide snapshot settings, plus a static count of open crDDIs that decides when the
 * versions reset.
 */
public class CRSnapshotSettings 
{
	private static CRSnapshotSettings instance = null;
	private CRVersion version = null;
	/**
	 * Static and separate from the instance; it is never checked against zero, so unmatched close
	 * calls drive it negative.
	 */
	private static int crOpenedDDIs = 0;
	
	private CRSnapshotSettings()
	{
		init();
	}
	
	/**
	 * Always leaves a non-null CRVersion holding two null versions, so getVersion never returns
	 * null.
	 */
	private void init()
	{
		setVersion(null);
	}
	
	/**
	 * Returns the shared instance of CRSnapshotSettings,
	 * creating it on first use.
	 * 
	 * @return CRSnapshotSettings main instance
	 */
	public static synchronized CRSnapshotSettings getInstance()
	{
		if (instance == null)
		{
			instance = new CRSnapshotSettings();
		}
		return instance;
	}
	
	/**
	 * Sets snapshot versions for topology to be loaded.
	 * A null value resets both versions to null.
	 * 
	 * @param newVersion snapshot versions
	 */
	public synchronized void setVersion(CRVersion newVersion)
	{
		if (newVersion == null)
		{
			newVersion = new CRVersion(null, null);
		}
		version = newVersion;
	}
	
	/**
	 * Snapshot versions for this Topology
	 */
	public synchronized CRVersion getVersion()
	{
		return version;
	}
	
	/**
	 * Increments the count of opened crDDIs.
	 */
	public static synchronized void crDDIOpened()
	{
		crOpenedDDIs++;
		System.out.println("Open new crDDI. DDIs opened: [" + crOpenedDDIs + "]");
	}
	
	/**
	 * Decrements the count of opened crDDIs and resets the snapshot
	 * versions once none is left open.
	 */
	public static synchronized void crDDIClosed()
	{
		crOpenedDDIs--;
		// The reset happens only on the exact transition to zero, e.g. after two opens and two
		// closes. A count that is already negative never resets.
		if (crOpenedDDIs == 0)
		{
			// Reset the snapshot versions
			getInstance().init();
		}
		System.out.println("Closed crDDI. DDIs opened: [" + crOpenedDDIs + "]");
	}

	/**
	 * Verifies whether the passed parameters differ from the current snapshot settings.
	 * Null current versions are interpreted as changed, since no previous snapshots
	 * were set for this topology. 
	 * 
	 * @param currentSettings - current values for the snapshot(s)
	 * @param newInitialVersion - new value for initial version
	 * @param newFinalVersion - new value for final version
	 * @return true if changed, otherwise false
	 */
	public static boolean snapshotsChanged(CRVersion currentSettings, Integer newInitialVersion, Integer newFinalVersion) 
	{
		// currentSettings must be non-null. A null new version with non-null current versions
		// counts as changed, because equals(null) is false.
		boolean snapshotChanged = false;
		Integer initialVersion = currentSettings.getInitialVersion();
		Integer finalVersion = currentSettings.getFinalVersion();
		// no snapshot was specified previously
		if (initialVersion == null || finalVersion == null)
			snapshotChanged = true;
		else if (!currentSettings.getInitialVersion().equals(newInitialVersion))
			snapshotChanged = true;
		else if (!currentSettings.getFinalVersion().equals(newFinalVersion))
			snapshotChanged = true;
		return snapshotChanged;
	}
}
