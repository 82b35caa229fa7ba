/*
 * Appends an IN condition on a group-to-resource table alias to a SQL buffer by calling
 * SQLUtil.appendInClause. The report subtype chooses the column, and when no IDs are given it also
 * chooses default resource-type codes.
 */
package com.syrerio.itsrm.common;

import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.SQLUtil;

public class Group2ResSqlUtil {
	private static final String TABLE_SUBQUERY_START  = " (select distinct resource_id, group_id  from t_group2res  where ";
	private static final String TABLE_SUBQUERY_END    = ") gr ";
	
	private static final int []ELEMENT_RESOURCE_INDICATOR_LIST = new int [] { 
		Group2Res.DIRECT_RES, Group2Res.INDIRECT_RES, Group2Res.MASKED_RES};

	/**
	 * Appends an IN clause on the group2res table alias to the buffer.
	 * Without resources, default resource types are selected depending on the report subtype.
	 */
	public static void appendG2RWhere( StringBuffer buf, int resources[], boolean isInList,
			                           boolean appendAnd, int reportSubtype, String tableAlias) {
		// Tracing runs only while TraceLogger.enableTrace is set, on entry and on exit alike.
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(Group2ResSqlUtil.class.getName(), "appendG2RWhere", "buf, resources, isInList, appendAnd, reportSubtype, tableAlias");
		}
		// Fixed type codes by subtype: 11 gives {3}, 13 or 82 gives {1}, 42 gives {49}, 146 gives
		// {170, 78}; any other subtype keeps resources null, and that null is passed on to
		// appendInClause.
		if (resources == null) {  // default search by resource type
			switch (reportSubtype) {
			case 11:
				resources = new int [1];
				resources[0] = 3;
		         break;
			case 13:	
			case 82:	
				resources = new int [1];
		        resources[0] = 1;
				break;
			case 42:
				resources = new int [1];
		        resources[0] = 49;
				break;
			case 146:
				resources = new int [2];
				resources[0] = 170;
				resources[1] = 78;
				break;
			default:
				break;
			}
			SQLUtil.appendInClause(buf, tableAlias + ".res_type", resources, isInList, appendAnd);
		} else {
			// Subtypes 10, 12 and 41 match the IDs against resource_id; every other subtype treats
			// them as group IDs, so subtype 20 with {7} filters alias.group_id.
			if (reportSubtype == 10 ||
				reportSubtype == 12 ||
				reportSubtype == 41 ){ 
				SQLUtil.appendInClause(buf, tableAlias + ".resource_id", resources, isInList, appendAnd);
			} else{
				SQLUtil.appendInClause(buf, tableAlias + ".group_id", resources, isInList, appendAnd);
			}
		}
		if (TraceLogger.enableTrace) {
	        TraceLogger.exit(Group2ResSqlUtil.class.getName(), "appendG2RWhere");
        }
	}
	
	
}
