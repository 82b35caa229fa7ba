/*
 * Declares the SVC-specific volume operations of the disk manager service together with constants
 * for grain sizes and virtualization types. Two createSVCVDisks overloads and the array-based
 * migrateVolumes are deprecated. Each of the newer operations takes a list of
 * SVCVolModificationData or VolumeMigrationData entries and returns a TPCAsyncResult, while
 * getStorageMigrationAnalysisResults returns a plain TPCResult. Every method declares the same
 * four exceptions: remote, server, invalid parameter and missing parameter.
 */
package com.ibm.tpc.disk.api;

import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.common.api.TPCServerException;

import java.util.Arrays;
import java.util.List;

/**
 * Interface for SVC-Specific methods exposed by the disk manager service.
 */
public interface IDiskSVCConfigurationService {
	/**
	 * Create VDisks on the SVC Subsystem
	 */
	@Deprecated
	public TPCAsyncResult createSVCVDisks(long[] subsystemIds, String[] poolIds, String[] names,
			boolean isPreferredIOGroupCompatible, int preferredIOGroup, int accessIOGroups, String[] mdiskGroupPreference)
			throws TPCRemoteException, TPCServerException,
			InvalidParameterException, MissingParameterException;

	/**
	 * Create VDisks on the SVC Subsystem with the given volume sizes and thin provisioning settings.
	 */
	@Deprecated
	public TPCAsyncResult createSVCVDisks(long[] subsystemIds, String[] poolIds, String[] names,
			boolean isPreferredIOGroupCompatible, int preferredIOGroup, int accessIOGroups, String[] mdiskGroupPreference, 
			long[] volumeSizes, short[] vdisksThinPercent, boolean vdisksAutoExpand, short[] vdisksThinWarning)
			throws TPCRemoteException, TPCServerException,
			InvalidParameterException, MissingParameterException;
	
	/**
	 * Despite its name, the parameter is a List of SVCVolModificationData, not a Map; the same
	 * holds for the copy, sync and change operations below.
	 */
	public TPCAsyncResult addCopyToVDisk(List<SVCVolModificationData> map)
            throws TPCRemoteException, TPCServerException,
            InvalidParameterException, MissingParameterException;
	
	public TPCAsyncResult splitCopyFromVDisk(List<SVCVolModificationData> map)
            throws TPCRemoteException, TPCServerException,
            InvalidParameterException, MissingParameterException;
	
	public TPCAsyncResult removeVDiskCopy(List<SVCVolModificationData> map)
            throws TPCRemoteException, TPCServerException,
            InvalidParameterException, MissingParameterException;
	
	/**
	 * Overloads the deprecated migrateVolumes below; this form carries per-volume
	 * VolumeMigrationData instead of a WWN array with one shared target pool and settings.
	 */
	public TPCAsyncResult migrateVolumes(List<VolumeMigrationData> map)
            throws TPCRemoteException, TPCServerException,
            InvalidParameterException, MissingParameterException;
	
	/**
	 * Takes the same SVCVolModificationData list as the copy operations, so one list built for
	 * addCopyToVDisk can also be passed here.
	 */
	public TPCAsyncResult vDiskSyncProgress(List<SVCVolModificationData> map)
            throws TPCRemoteException, TPCServerException,
            InvalidParameterException, MissingParameterException;

	public TPCAsyncResult changeVDisk(List<SVCVolModificationData> map)
            throws TPCRemoteException, TPCServerException,
            InvalidParameterException, MissingParameterException;
	
	/**
	 * Migrate the given volumes to the target storage pool.
	 */
    @Deprecated
    public TPCAsyncResult migrateVolumes(String[] volumeWWNs, String targetPoolId, boolean addValidation, boolean runMigrProgress, int appDowntime, int extentTransfRate)
            throws TPCRemoteException, TPCServerException, InvalidParameterException, MissingParameterException;

	/*
		getStorageMigrationAnalysisResults - parameters are:
							boolean runValidation,
							boolean runMigrator,
							int missingDataAction
	*/
    public TPCResult getStorageMigrationAnalysisResults(boolean runValidation, boolean runMigrator, int missingDataAction)
            throws TPCRemoteException, TPCServerException,
            InvalidParameterException, MissingParameterException;
    
    /**
     * Grain sizes are declared as short, so an int must be cast to short before it is compared or
     * boxed against them.
     */
    public static final short SE_VDISK_GRAIN_SIZE_32 = 32;
    public static final short SE_VDISK_GRAIN_SIZE_64 = 64;
    public static final short SE_VDISK_GRAIN_SIZE_128 = 128;
    public static final short SE_VDISK_GRAIN_SIZE_256 = 256;
   	
    /**
     * Arrays.asList gives a fixed-size list, so add or remove throws
     * UnsupportedOperationException. Its elements are Short, so contains((short) 64) is true but
     * contains(64) boxes to Integer and is false.
     */
    public static final List VALID_GRAIN_SIZES = java.util.Arrays.asList (new Short[]{
            new Short(SE_VDISK_GRAIN_SIZE_32), 
            new Short(SE_VDISK_GRAIN_SIZE_64), 
            new Short(SE_VDISK_GRAIN_SIZE_128), 
            new Short(SE_VDISK_GRAIN_SIZE_256) });

	// VDisk virtualization types
    public static final int VIRTUALIZATION_TYPE_STRIPED = 0;
    /**
     * Virtualization types are int, unlike the short grain sizes, so they compare with int values
     * without a cast.
     */
    public static final int VIRTUALIZATION_TYPE_SEQUENTIAL = 1;
    public static final int VIRTUALIZATION_TYPE_IMAGE = 2;

}
