/*
 * Supplies fabric post-probe processes with shared SQL text for reading probe results of switches,
 * with the table type left open through the generic parameter. The strings are constants, so
 * subclasses or the inherited base code must run them. The schedule query embeds the last-run
 * query twice, so a change to the last-run text changes both joins.
 */
package com.ibm.tpc.fabric.collection.post;

import com.ibm.tpc.common.dbaccess.DBTablePostProbeProcess;
import com.ibm.tpc.infrastructure.database.DBTable;

/**
 * The data source fragment starts at CASE, so callers must add SELECT; it splits SCANNER_ID at its
 * first colon, so "DS2:xyz" gives prefix DS2 and looks up the registered CIMOM whose service URL
 * is xyz, PO2 or PO4 look up a matching IP target, and other prefixes give null. The last-run
 * query keeps each resource's newest run by timestamp among attribute type 16 schedules, with the
 * lowest job run number. The schedule query keeps only the highest job type 3 schedule id per
 * device, and its outer join leaves status null when no run exists.
 */
public abstract class FabricDBTablePostProbeProcess<E extends DBTable> extends DBTablePostProbeProcess<E> {
	
	
	/** Used to obtain the data source id associated with an Element ID. 
	 */	
	protected static final String DATA_SOURCE_COUNT_SELECT = " CASE WHEN SUBSTR(EPS.SCANNER_ID,1,LOCATE(':',EPS.SCANNER_ID)-1) IN ('DS2', 'PFSZ','PFST' ) "
	    //get the registered cimom id
	    + "   THEN (SELECT CAST(RC.REG_CIMOM_ID AS CHAR(30)) "
	    + "   FROM T_RES_REGISTERED_CIMOM RC "
	    + "   WHERE RC.SERVICE_URL = SUBSTR(EPS.SCANNER_ID,LOCATE(':',EPS.SCANNER_ID)+1)) "
	    + " ELSE CASE WHEN SUBSTR(EPS.SCANNER_ID,1,LOCATE(':',EPS.SCANNER_ID)-1) IN ('PO2', 'PO4') "
	    //get the ip address
	    + "   THEN (SELECT IPT.IP_ADDRESS "
	    + "   FROM T_RES_IP_TARGET IPT "
	    + "   WHERE IPT.IP_ADDRESS = SUBSTR(EPS.SCANNER_ID,LOCATE(':',EPS.SCANNER_ID)+1)) END "
	    + " END AS DATA_SOURCE_ID " 
	    + " FROM T_RES_ELEMENT_PROBE_STATUS EPS "
	    + " JOIN T_RES_SWITCH SW ON EPS.ELEMENT_ID = SW.SWITCH_ID ";
	
	/** Determine the status of the last probe for each device.
	 *  Returns a list of status indicators and the device ID and schedule ID for each device.
	 */
	protected static final String PROBE_LAST_RUN_QUERY = " SELECT STATUS, JOBS.RESOURCE_ID AS DEVICE_ID, RS.SCHEDULE_ID AS SCH_ID, RJ.JOB_RUN_NUMBER FROM T_RUNS RS "
	 + " INNER JOIN T_RES_ATTRIBUTE ATT ON ATT.ATTRIBUTE_ID = RS.SCHEDULE_ID "
	 + " INNER JOIN ( SELECT MAX(TIME_STAMP) AS TIME_STAMP, RESOURCE_ID FROM T_RUNS INNER JOIN T_RES_ATTRIBUTE ATT ON ATT.ATTRIBUTE_ID = SCHEDULE_ID AND ATT.ATTRIBUTE_TYPE = 16 GROUP BY RESOURCE_ID )JOBS ON JOBS.TIME_STAMP = RS.TIME_STAMP AND JOBS.RESOURCE_ID = ATT.RESOURCE_ID "
	 + " LEFT OUTER JOIN ( SELECT MIN(JOB_RUN_NUMBER) AS JOB_RUN_NUMBER, SCHEDULE_ID, SID_RUN_NUMBER FROM T_RUN_JOBS GROUP BY SCHEDULE_ID, SID_RUN_NUMBER ) RJ ON RJ.SID_RUN_NUMBER = RS.RUN_NUMBER AND RJ.SCHEDULE_ID = RS.SCHEDULE_ID ";
	
	
	/** Latest probe schedule of each device together with the status of its last run. */
	protected static final String PROBE_SCHEDULE_INFO_QUERY = " SELECT DISTINCT SCH.schedule_id AS PROBE_SCHEDULE_ID, "
		+ "    ATT.RESOURCE_ID AS DEVICE_ID, " 
	    + "    last_probe_run.job_run_number as PROBE_JOB_RUN_NUMBER, " 
		+ "    last_probe_run.status, SCH.enabled "  
	    + "     FROM t_schedule SCH " 
		+ "    inner join t_res_attribute ATT on SCH.schedule_id = ATT.attribute_id LEFT OUTER " 
	    + "    JOIN ( " + PROBE_LAST_RUN_QUERY  
	    + "    \t\t) as last_probe_run on last_probe_run.sch_id = sch.schedule_id and last_probe_run.device_id = ATT.resource_id "  
	    + " WHERE ATT.attribute_type = 16 AND SCH.job_type = '3' " 
	    + "     \t\tAND SCH.schedule_id IN " 
	    + " \t   \t( SELECT DISTINCT SCHID FROM (" 
		+ "  \t         \tSELECT max(SCH2.schedule_id) AS SCHID , ATT2.RESOURCE_ID FROM t_schedule SCH2 " 
		+ " \t         \t\tinner join t_res_attribute ATT2 on SCH2.schedule_id = ATT2.attribute_id " 
		+ "  \t         \t\tLEFT OUTER JOIN ( " + PROBE_LAST_RUN_QUERY 
		+ " \t         \t\t) as last_probe_run2 on last_probe_run2.sch_id = sch2.schedule_id and last_probe_run2.device_id = ATT2.resource_id " 
		+ " \t         WHERE ATT2.attribute_type = 16 AND SCH2.job_type = '3' " 
	    + " \t         GROUP BY ATT2.resource_id " 
	    + " \t     ) SINGLE_SCHED where SINGLE_SCHED.RESOURCE_ID = ATT.RESOURCE_ID " 
	    + "    ) ";
 
}
