/*
 * Groups six public static final String constants under one class; it holds no state and no
 * methods, so callers only read these fields.
 */
package com.ibm.tpc.rm.client.util;

public class RMConstants {
	
	//full type names of objects at server.
	public static final String RM_SUBSYSTEM   = "rm_subsystem";
	public static final String RM_SESSION     = "rm_session";
	public static final String RM_COPYSET     = "rm_copyset";
	public static final String RM_VOLUME_PAIR = "rm_volume_pair";
	public static final String RM_PATH        = "rm_path";
	/**
	 * Each value uses the same lowercase, underscore-joined "rm_" form as the names above it.
	 */
	public static final String RM_COPY_RULE        = "rm_copy_rule";

}
