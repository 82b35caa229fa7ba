package com.ibm.tpc.perf.api.report.dev;

import com.ibm.tpc.perf.api.ApiConstants;

/**
 * Component type codes under the names the storage-system report providers use, and the bound
 * of the arrays they index by component type (0 to ANY_COMPONENT_TYPE inclusive).
 */
public interface DevReportProvider
{
	public static final short STORAGE_SUBSYSTEM = ApiConstants.comptype_subsystem;
	public static final short PORT = ApiConstants.comptype_subsys_port;
	public static final short VOLUME = ApiConstants.comptype_vol;
	/** A module of the system, the code SVC nodes share. */
	public static final short NODE = ApiConstants.comptype_module;
	/**
	 * The highest type code: an array indexed by type needs ANY_COMPONENT_TYPE + 1 entries.
	 */
	public static final short ANY_COMPONENT_TYPE = ApiConstants.comptype_last;
}
