package com.ibm.srm.utils.logging;

/**
 * Constants for Metadata
 *
 */
public interface MetadataConstants
{
	/** Metadata key for component */
	public final static String COMPONENT = "component";
	/** Metadata key for job type */
	public final static String JOB_TYPE = "jobType";
	/** Metadata key for target id */
	public final static String TARGET_ID = "targetId";
	/** Metadata key for requestId */
	public final static String REQUEST_ID = "requestId";
	/** Metadata key for tenantId */
	public final static String TENANT_ID = "tenantId";
	/** Metadata key for collector */
	public final static String COLLECTOR_ID = "collectorId";
	/** Metadata key for SI_IBLOCK */
	public final static String SI_IBLOCK = "SI_IBLOCK";
	/** Metadata key for SI_REGION */
	public final static String SI_REGION = "SI_REGION";
	/** Metadata key for K8S_NAMESPACE */
	public final static String K8S_NAMESPACE = "K8S_NAMESPACE";
	/** Metadata key for K8S_POD_NAME */
	public final static String K8S_POD_NAME = "K8S_POD_NAME";
	/** Metadata key for K8S_NODE_NAME */
	public final static String K8S_NODE_NAME = "K8S_NODE_NAME";
	/** Metadata key for fileName */
	public final static String FILE_NAME = "fileName";
	/** Metadata key for traceFileName */
	public final static String TRACE_FILE_NAME = "traceFileName";
	/** Metadata key for msgId */
	public final static String MSG_ID = "msgId";
	/** Metadata key for msgParams */
	public final static String MSG_PARAMS = "msgParams";
}
