/*
 * Holds shared constants: relative alert-file paths joined with the platform's File.separator,
 * plus enums that map query parameter keys, REST resource path segments and collector alert names
 * to their string forms.
 */
package com.ibm.tpc.harmony;

import java.io.File;

public class HarmonyConstants {

	public static final String DEVOPS_INVENTORY_ALERT_DIR = "devopsAlerts" + File.separator + "inventory";
	/**
	 * Same file name as SMC_TICKET_QUERY_ALERT_FILE; only the parent directory keeps the two paths
	 * apart.
	 */
	public static final String INVENTORY_ALERT_FILE = DEVOPS_INVENTORY_ALERT_DIR + File.separator + "smartcare_alert"; 
	
	public static final String DEVOPS_TICKET_ALERT_DIR = "devopsAlerts" + File.separator + "tickets";
	public static final String SMC_TICKET_QUERY_ALERT_FILE = DEVOPS_TICKET_ALERT_DIR + File.separator + "smartcare_alert";
	
	public static final String DEVOPS_COLLECTOR_ALERT_DIR = "devopsAlerts" +  File.separator + "dc"; 
	/**
	 * Built on the ticket alert directory, not on DEVOPS_COLLECTOR_ALERT_DIR declared just above.
	 */
	public static final String SALESFORCE_TICKET_QUERY_ALERT_FILE = DEVOPS_TICKET_ALERT_DIR + File.separator + 
			"saleforce_query_alert";

	public enum QueryParm {
		
		CUSTOMER_NUMBER("custNum"),
		COUNTRY_CODE("cc"),
		MACHINE_TYPE("machineType"),
		MACHINE_TYPE_FIX("machineTypeFix"),
		MACHINE_SERIAL("machineSerial"),
		MACHINE_SERIAL_FIX("machineSerialFix"),
		MACHINE_MODEL("machineModel"),
		UNDER_WARRANTY("underWarranty"),
		UNDER_CONTRACT("underContract");
		
		private String parm;
		
		QueryParm(String parm) {
			this.parm = parm;
		}
		
		public String getParm() {
			return parm;
		}
	}

	public enum ResourcePath {
		
		/**
		 * Each path starts with a slash, so callers can join segments by plain concatenation, e.g.
		 * "/Harmony/services" + "/machines/list".
		 */
		HARMONY_SERVICES("/Harmony/services"),
		MACHINE_LIST("/machines/list");
		
		private String path;
		
		ResourcePath(String path) {
			this.path = path;
		}
		
		public String getPath() {
			return path;
		}
	}
	
	public enum CollectorDevOpsAlertTypes {
		
		/**
		 * Bare names with no directory part; the collector alert directory is held separately in
		 * DEVOPS_COLLECTOR_ALERT_DIR.
		 */
		CACHE_DELETION_ERROR_ALERT_FILE("caching_deletion_dc_alert"),
		CACHE_NO_SPACE_ERROR_ALERT_FILE("no_caching_space_dc_alert");
		
		private String alertType;
		
		CollectorDevOpsAlertTypes(String alertType) {
			this.alertType = alertType;
		}
		
		public String getAlertType() {
			return alertType;
		}
	}
	
}
