/*
 * Defines fixed English reason texts that describe why a candidate SVC, IO group, mdiskgroup or
 * vdisk is rejected or only partly accepted. The class has no methods or instance state, only
 * public static final strings, so each message is a compile-time constant and its wording is
 * inlined into any class that references it. The name prefix groups the constants by the level of
 * candidate they describe, from the whole SVC down to a single vdisk.
 */
package com.ibm.tpc.planner.virtualization;

public class SVCAdvisorConstants
{

	/**
	 * SVC-level reasons: each of these texts starts with INVALID and names a property of the
	 * cluster as a whole, such as its code level, its IO groups, its backend subsystems or its
	 * performance data.
	 */
	public final static String SVC_UNACCEPTABLE_MIRRORING_CODE_LEVEL_BELOW_43 = "INVALID candidate SVC since it does not support vdisk mirroring (code level is below v4.3)";

	public final static String SVC_UNACCEPTABLE_MIRRORING_NOT_ENOUGH_ACCEPTABLE_MDISKGROUPS = "INVALID candidate SVC for vdisk mirroring since it does not have at least two acceptable mdiskgroups from different backend subsystems";//$NON-NLS-1$

	public final static String SVC_UNACCEPTABLE_TP_CODE_LEVEL_BELOW_43 = "INVALID candidate SVC since it does not support thin-provisioning (code level is below v4.3)";

	public final static String SVC_UNACCEPTABLE_IO_GROUP_MIRROR_MEMORY = "INVALID candidate SVC for vdisk mirroring since no IO group in it supports vdisk mirroring";//$NON-NLS-1$

	public final static String SVC_UNACCEPTABLE_PERF_UNKNOWN_TYPE = "INVALID candidate SVC since TPC is unable to determine device type for its backend subsystems for performance collection";//$NON-NLS-1$

	/**
	 * The condition in this text joins two inputs: the rejection holds only when the RAID level is
	 * not auto-select or the workload profile is not space-only, so with both left at those values
	 * an unconfigured backend is not a reason.
	 */
	public final static String SVC_UNACCEPTABLE_BACKEND_CONFIGURED = "INVALID candidate SVC since not all of its backend subsystem are configured into this TPC (or some are missing), which is not acceptable when RAID level is other than auto-select or when a workload profile is other than space-only";//$NON-NLS-1$

	public final static String SVC_UNACCEPTABLE_NO_PERF_DATA = "INVALID candidate SVC since either SVC or its backend subsystems (or both) do not have performance data for the specified time interval";//$NON-NLS-1$

	public final static String SVC_NOT_FOUND_UNDETECTABLE = "INVALID candidate SVC since it could not be found in TPC DB or it is currently undetectable";//$NON-NLS-1$

	public final static String SVC_UNACCEPTABLE_FABRIC_CONNECTIVITY = "INVALID candidate SVC since none of its IO groups is appropriately connected to the input hosts";//$NON-NLS-1$

	public final static String SVC_UNACCEPTABLE_NO_IOGROUP_FOR_COMPRESSED_MDISKGROUPS = "INVALID candidate SVC since none of its IO groups can be used for compressed vdisks";//$NON-NLS-1$

	/**
	 * IO-group-level reasons. The limits quoted in the texts, 2048 vdisks and 200 compressed
	 * vdisks, are part of the wording only, since nothing in this class checks them.
	 */
	public final static String IO_GROUP_UNACCEPTABLE_NOT_CONTAINING_TWO_NODES = "INVALID candidate IO group since it does not have two nodes associated with it";//$NON-NLS-1$

	public final static String IO_GROUP_UNACCEPTABLE_NOT_ENOUGH_MIRRORING_MEMORY = "INVALID candidate IO group since it does not have enough available mirroring memory";//$NON-NLS-1$

	public final static String IO_GROUP_UNACCEPTABLE_NOT_SELECTED = "INVALID candidate IO group since it is not in selected input list";//$NON-NLS-1$

	public final static String IO_GROUP_UNACCEPTABLE_TOO_MANY_VDISKS = "INVALID candidate IO group since there are >= 2048 vdisks per this iogroup";//$NON-NLS-1$

	public final static String IO_GROUP_UNACCEPTABLE_FABRIC_CONNECTIVITY = "INVALID candidate IO group since it is not appropriately connected to the input hosts";//$NON-NLS-1$

	public final static String IO_GROUP_UNACCEPTABLE_COMPRESSION_NOT_ACTIVE = "INVALID candidate IO group since compression was specified but the IO group does not have compression active";//$NON-NLS-1$

	public final static String IO_GROUP_UNACCEPTABLE_TOO_MANY_COMPRESSED_VDISKS = "INVALID candidate IO group since there already are 200 compressed vdisks per this iogroup";//$NON-NLS-1$

	/**
	 * Mdiskgroup-level reasons; this first text states that the space check already allows for
	 * thin-provisioning and the overallocation bound where they apply.
	 */
	public final static String MDISK_GROUP_UNACCEPTABLE_NOT_ENOUGH_SPACE = "INVALID candidate mdiskgroups since it does not have enough allocatable space to provision vdisks (considering thin-provisioning and overallocation bound, if applicable)";//$NON-NLS-1$

	public final static String MDISK_GROUP_UNACCEPTABLE_OFFLINE = "INVALID candidate mdiskgroup since it is not online";//$NON-NLS-1$

	public final static String MDISK_GROUP_UNACCEPTABLE_NOT_SELECTED = "INVALID candidate mdiskgroup since it is not in selected input list";//$NON-NLS-1$

	public final static String MDISK_GROUP_UNACCEPTABLE_RAID = "INVALID candidate mdiskgroup since backend storage RAID level is incompatible with selected RAID level";//$NON-NLS-1$

	public final static String MDISK_GROUP_UNACCEPTABLE_INPUT_VOLS_NOT_USABLE = "INVALID candidate mdiskgroup since all of its input vdisks were not usable based on other inputs";//$NON-NLS-1$

	public final static String MDISK_GROUP_UNACCEPTABLE_BACKEND_NOT_CONFIGURED = "INVALID candidate mdiskgroup since not all of its backend disks are from subsystems currently configured into this TPC (or some are missing), which is not acceptable when RAID level is other than auto-select";//$NON-NLS-1$

	/**
	 * The only constant that starts with VALID rather than INVALID: the pool remains a candidate
	 * although some of its vdisks were left out, so a test for rejection cannot assume every
	 * constant here is one.
	 */
	public final static String MDISK_GROUP_PARTIALLY_ACCEPTABLE = "VALID Partial Candidate: only some vdisks were considered from this pool";//$NON-NLS-1$

	/**
	 * These two texts are opposites, one rejecting a pool for not being solid state and the other
	 * for being solid state, so at most one of them can describe a given pool.
	 */
	public final static String MDISK_GROUP_UNACCEPTABLE_NONSSD = "INVALID candidate mdiskgroup since it is not a solid state pool";//$NON-NLS-1$

	public final static String MDISK_GROUP_UNACCEPTABLE_SSD = "INVALID candidate mdiskgroup since it is a solid state pool";//$NON-NLS-1$

	public final static String MDISK_GROUP_UNACCEPTABLE_MIXED_POOL = "INVALID candidate mdiskgroup since it is a mixed pool";//$NON-NLS-1$

	public final static String MDISK_GROUP_UNACCEPTABLE_EXTENT_SIZE_MISMATCH = "INVALID candidate mdiskgroup since it's extent size does not match the extent size specified";//$NON-NLS-1$

	public final static String MDISK_GROUP_UNACCEPTABLE_UNSUPPORTED_SUBSYSTEM = "INVALID candidate mdiskgroup since it contains mdisks from an unsupported subsystem";//$NON-NLS-1$

	/**
	 * Despite the name, this text rejects a pool because its subsystem is supported, that is,
	 * covered by a separate modelling path, the counterpart of the unsupported-subsystem text
	 * above.
	 */
	public final static String MDISK_GROUP_UNACCEPTABLE_SUPPORTED_SUBSYSTEM = "INVALID candidate mdiskgroup since it is handled by disk magic models";//$NON-NLS-1$

	public final static String MDISK_GROUP_UNACCEPTABLE_LOCKED = "INVALID candidate mdiskgroup since it has been locked";//$NON-NLS-1$

	/**
	 * Vdisk-level reasons: the first three pass down a rejection already made for the vdisk's SVC,
	 * mdiskgroup or IO group, while the rest judge the vdisk itself by size, thin-provisioning,
	 * replication or compression.
	 */
	public final static String VDISK_UNACCEPTABLE_SVC_UNACCEPTABLE = "INVALID candidate vdisk since its SVC was unacceptable based on planner inputs";//$NON-NLS-1$
	
	public final static String VDISK_UNACCEPTABLE_MDISK_GROUP_UNACCEPTABLE = "INVALID candidate vdisk since its mdiskgroup was unacceptable based on planner inputs";//$NON-NLS-1$

	public final static String VDISK_UNACCEPTABLE_IO_GROUP_UNACCEPTABLE = "INVALID candidate vdisk since its IO group was unacceptable based on planner inputs";//$NON-NLS-1$

	public final static String VDISK_UNACCEPTABLE_SIZE_MISMATCH = "INVALID candidate vdisk since its size does not match the required size in input";//$NON-NLS-1$

	public final static String VDISK_UNACCEPTABLE_THIN_PROVISIONING = "INVALID candidate vdisk since it does not match the input in thin-provisioning characteristics";//$NON-NLS-1$

	public final static String VDISK_UNACCEPTABLE_REPLICATION_RELATIONSHIP = "INVALID candidate vdisk since it is in a known replication relationship";//$NON-NLS-1$
	
	/**
	 * Rejects an uncompressed vdisk only when compression was requested; the text gives no reason
	 * to reject a compressed vdisk when compression was not asked for.
	 */
	public final static String VDISK_UNACCEPTABLE_COMPRESSION = "INVALID candidate vdisk since it is not compressed when compression was specified";//$NON-NLS-1$
	
}
