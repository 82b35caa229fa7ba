/*
 * Turns a list of ResiliencySessionDetails into a nine-column table. Each row is one session, and
 * each column index from NAME to TER_CANDIDATE selects one getter. Numeric status and type codes
 * are mapped to localized strings through GuiUtil resource keys. Null or empty values come back as
 * blank cells instead of null.
 */
package com.ibm.tpc.gui.agent;

import com.ibm.tpc.planner.storage.resiliency.common.ResiliencySessionDetails;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.TJCTableData;

import java.util.ArrayList;

/**
 * Model object for the replication Sessions Table
 * 
 */
public class ReplicationSessionsModel extends TJCTableData {
	
	private static final long serialVersionUID = 1L;

	/**
	 * Localized headers, looked up per instance at construction; their order must match the index
	 * constants below, since getTableDataItem switches on those same indices.
	 */
	public final String[] COL_NAMES = { 
			GuiUtil.getString("PLAN_SESSION_DETAILS_COL_NAME"),
			GuiUtil.getString("PLAN_SESSION_DETAILS_COL_TYPE"),
			GuiUtil.getString("PLAN_SESSION_DETAILS_COL_STATUS"),
			GuiUtil.getString("PLAN_SESSION_DETAILS_COL_PRI_SRG"),
			GuiUtil.getString("PLAN_SESSION_DETAILS_COL_PRI_CANDIDATE"),
			GuiUtil.getString("PLAN_SESSION_DETAILS_COL_SEC_SRG"),
			GuiUtil.getString("PLAN_SESSION_DETAILS_COL_SEC_CANDIDATE"),
			GuiUtil.getString("PLAN_SESSION_DETAILS_COL_TER_SRG"),
			GuiUtil.getString("PLAN_SESSION_DETAILS_COL_TER_CANDIDATE")};

	public static final int NAME = 0;
	public static final int TYPE = 1;
	public static final int STATUS = 2;
	public static final int PRI_SRG = 3;
	public static final int PRI_CANDIDATE = 4;
	public static final int SEC_SRG = 5;
	public static final int SEC_CANDIDATE = 6;
	public static final int TER_SRG = 7;
	public static final int TER_CANDIDATE = 8;
	
	/**
	 * Row i of the table is element i of this list; it stays null when the no-argument constructor
	 * is used.
	 */
	public ArrayList sessionDetails;

	/**
	 * Empty model: rowCount is 0 and sessionDetails is left null.
	 */
	ReplicationSessionsModel() {
		columnNames = COL_NAMES;
		rowCount = 0;

	}

	public ReplicationSessionsModel(ArrayList sessions) {
		columnNames = COL_NAMES;
		sessionDetails = sessions;
		// rowCount is taken from the list size once, here; a null list leaves rowCount unset by
		// this constructor.
		if (sessions != null) {
			rowCount = sessions.size();
		}
	}

	/**
	 * Fetches the session for the row and picks the field by column; columns outside 0..8 fall to
	 * default and give "". Example: col 2 on a session with status 1 returns the warning status
	 * text.
	 */
	public Object getTableDataItem(int row, int col) {
	    try {
			ResiliencySessionDetails sess = (ResiliencySessionDetails) sessionDetails.get(row);
			switch (col) {
			case NAME:
				String name = sess.getSessionName();
				if (name != null && name.length() > 0) {
					return name;
				} else {
					return "";
				}
			case TYPE:
				// set session type
				String type = getSessionType(sess.getReplicationSessionType());
				if (type != null && type.length() > 0) {
					return type;
				} else {
					return "";
				}
			case STATUS:
				//set status 
				String status = getStatusString(sess.getStatus());
				if (status != null && status.length() > 0) {
					return status;
				} else {
					return "";
				}
			case PRI_SRG:
				//set Primary SRG
				String psrg = sess.getPrimarySRGName();
				if (psrg != null && psrg.length() > 0) {
					return psrg;
				} else {
					return "";
				}
			case PRI_CANDIDATE:
				//set Primary SRG candidate
				String psrgc = sess.getPrimaryCandidateSRGName();
				if (psrgc != null && psrgc.length() > 0) {
					return psrgc;
				} else {
					return "";
				}
			case SEC_SRG:
				// set Secondary SRG
				String ssrg = sess.getSecondarySRGName();
				if (ssrg  != null && ssrg.length() > 0) {
					return ssrg;
				} else {
					return "";
				}
			case SEC_CANDIDATE:
				
				// set Secondary SRG candidate
				String ssrgc = sess.getSecondaryCandidateSRGName();
				if (ssrgc != null && ssrgc.length() > 0) {
					return ssrgc;
				} else {
					return "";
				}
			case TER_SRG:
				//set Tertiary SRG
				String tsrg = sess.getTertiarySRGName();
				if (tsrg != null && tsrg.length() > 0) {
					return tsrg;
				} else {
					return "";
				}
			case TER_CANDIDATE:
				// set Tertiary SRG candidate
				String tsrgc = sess.getTertiaryCandidateSRGName();
				if (tsrgc != null && tsrgc.length() > 0) {
					return tsrgc;
				} else {
					return "";
				}
			default:
				return "";
			}
		} catch (ArrayIndexOutOfBoundsException arrayex) {
		}
		return "";
	}

	/**
	 * Maps codes -2 through 2 to localized status text; any other code returns null, e.g. 3 gives
	 * null while -1 gives the "no status" string.
	 */
	public String getStatusString(int status) {
		String statusString = null;
		switch (status) {
		case -2:
			statusString = GuiUtil.getString("PLAN_SESSION_STATUS_UNKNOWN_STATUS");
			break;
		case -1:
			statusString = GuiUtil.getString("PLAN_SESSION_STATUS_NO_STATUS");
			break;
		case 0:
			statusString = GuiUtil.getString("PLAN_SESSION_STATUS_NORMAL_STATUS");
			break;
		case 1:
			statusString = GuiUtil.getString("PLAN_SESSION_STATUS_WARNING_STATUS");
			break;
		case 2:
			statusString = GuiUtil.getString("PLAN_SESSION_STATUS_SEVERE_STATUS");
			break;
		default:
		}
		return statusString;
	}
	
	/**
	 * Maps type codes 1 through 12 to localized names; an unlisted code such as 0 or 13 keeps the
	 * initial "" value.
	 */
	public String getSessionType(int type)
	{
		String typeString = "" ;
		switch(type)
		{
		case 1:
			typeString = GuiUtil.getString("PLAN_SESSION_TYPE_PIT_FLASH_COPY");
			break;
		case 2:
			typeString = GuiUtil.getString("PLAN_SESSION_TYPE_VDISK_MIRROR");
			break;
		case 3:
			typeString = GuiUtil.getString("PLAN_SESSION_TYPE_SYNCH_MM_FAILOVER");
			break;
		case 4:
			typeString = GuiUtil.getString("PLAN_SESSION_TYPE_SYNCH_MM_FAILOVER_PRACTICE");
			break;
		case 5:
			typeString = GuiUtil.getString("PLAN_SESSION_TYPE_SYNCH_MM_SINGLE_DIRECTION");
			break;
		case 6:
			typeString = GuiUtil.getString("PLAN_SESSION_TYPE_ASYNCH_GM_TWO_SITE");
			break;
		case 7:
			typeString = GuiUtil.getString("PLAN_SESSION_TYPE_ASYNCH_GM_FAILOVER");
			break;
		case 8:
			typeString = GuiUtil.getString("PLAN_SESSION_TYPE_ASYNCH_GM_FAILOVER_PRACTICE");
			break;
		case 9:
			typeString = GuiUtil.getString("PLAN_SESSION_TYPE_ASYNCH_GM_SINGLE_DIRECTION");
			break;
		case 10:
			typeString = GuiUtil.getString("PLAN_SESSION_TYPE_THREE_SITE_MGM_PRACTICE");
			break;
		case 11:
			typeString = GuiUtil.getString("PLAN_SESSION_TYPE_THREE_SITE_MGM");
			break;
		case 12:
			typeString = GuiUtil.getString("PLAN_SESSION_TYPE_PIT_SNAPSHOT_COPY");
			break;		
		}
		
		return typeString;	
	}
}
