/*
 * Supplies the cell text for a table of resiliency sessions, with one row per
 * ResiliencySessionDetails entry and seven columns whose headers come from GuiUtil.
 * getTableDataItem picks the session for the row and, by column index, returns its type, name,
 * status, or secondary and tertiary SRG and candidate names. getSessionType and getStatusString
 * turn numeric codes into text. Every cell falls back to an empty string when the value is null or
 * empty, the column is unknown, or the row is outside the array.
 */
package com.ibm.tpc.gui.planner;

import com.ibm.tpc.planner.storage.resiliency.common.ResiliencySessionDetails;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.TJCTableData;

public class ResiliencySessionDetailsModel extends TJCTableData {

  // Column Names
  public final String[] COL_NAMES = {
      GuiUtil.getString("PLAN_SESSION_DETAILS_COL_TYPE"),
      GuiUtil.getString("PLAN_SESSION_DETAILS_COL_NAME"),
      GuiUtil.getString("PLAN_SESSION_DETAILS_COL_STATUS"),
      GuiUtil.getString("PLAN_SESSION_DETAILS_COL_SEC_SRG"),
      GuiUtil.getString("PLAN_SESSION_DETAILS_COL_SEC_CANDIDATE"),
      GuiUtil.getString("PLAN_SESSION_DETAILS_COL_TER_SRG"),
      GuiUtil.getString("PLAN_SESSION_DETAILS_COL_TER_CANDIDATE"),
  };
  /**
   * Column indices 0 to 6 that the switch in getTableDataItem dispatches on.
   */
  public static final int TYPE          = 0;
  public static final int NAME          = 1;
  public static final int STATUS        = 2;
  public static final int SEC_SRG       = 3;
  public static final int SEC_CANDIDATE = 4;
  public static final int TER_SRG       = 5;
  public static final int TER_CANDIDATE = 6;

  /**
   * Backing rows for the table; the constructors set rowCount from its length only once, so
   * replacing this array later does not update the row count.
   */
  public ResiliencySessionDetails[] sessionDetails;


  /**
   * Instantiates a new resiliency session details model.
   *
   */
  public ResiliencySessionDetailsModel() {
    // Creates a table with the headers set and zero rows; sessionDetails stays null.
    super();
    columnNames = COL_NAMES;

    rowCount  = 0;

  }

  /**
   * Instantiates a new resiliency session details model.
   *
   * @param sessions the resiliency session details list
   */
  public ResiliencySessionDetailsModel(ResiliencySessionDetails[] sessions) {
    // If sessions is null, rowCount is not assigned here and keeps the value left by super().
    super();
    columnNames = COL_NAMES;

    sessionDetails = sessions;

    if (sessionDetails != null) {
    rowCount = sessionDetails.length;
    }

  }


  /* (non-Javadoc)
   * @see com.syrerio.itsrm.gui.TJCTableData#getTableDataItem(int, int)
   */
  /*
   * returns the data related to the resiliency session
   */
  @Override
  public Object getTableDataItem(int rowIndex, int columnIndex) {
    // Indexes the array first, so a negative or too-large row index throws
    // ArrayIndexOutOfBoundsException, which the catch below turns into an empty cell.
    try {
      ResiliencySessionDetails sess = sessionDetails[rowIndex];
      switch (columnIndex) {
        case (TYPE): {
          // getSessionType returns "" for codes it does not list, so an unrecognized type shows as
          // a blank cell.
          String type = getSessionType(sess.getReplicationSessionType());
          if ((type != null) && (type.length() > 0))
            return type;
          else
            return "";
        }
        case (NAME): {
          String name = sess.getSessionName();
          if ((name != null) && (name.length() > 0))
            return name;
          else
            return "";
        }
        case (STATUS): {
          // getStatusString returns null for codes it does not list, and this null check renders
          // that as blank. Example: status 3 gives null, then "".
          String status = getStatusString(sess.getStatus());
          if ((status != null) && (status.length() > 0))
            return status;
          else
            return "";
        }
        case (SEC_SRG): {
          String ssrg = sess.getSecondarySRGName();
          if ((ssrg != null) && (ssrg.length() > 0))
            return ssrg;
          else
            return "";
        }
        case (SEC_CANDIDATE): {
          String ssrgc = sess.getSecondaryCandidateSRGName();
          if ((ssrgc != null) && (ssrgc.length() > 0))
            return ssrgc;
          else
            return "";
        }
        case (TER_SRG): {
          String tsrg = sess.getTertiarySRGName();
          if ((tsrg != null) && (tsrg.length() > 0))
            return tsrg;
          else
            return "";
        }
        case (TER_CANDIDATE): {
          String tsrgc = sess.getTertiaryCandidateSRGName();
          if ((tsrgc != null) && (tsrgc.length() > 0))
            return tsrgc;
          else
            return "";
        }
        // Any column index outside 0 to 6 lands here.
        default: {
          return "";
        }
      }
    } catch (ArrayIndexOutOfBoundsException arrayex) {
      return "";
    }
  }

  /**
   * Maps status codes to labels: 0 normal, 1 warning, 2 severe, -1 no status, -2 unknown; any
   * other value returns null.
   */
  public String getStatusString(int status) {
    String statusString = null;
    switch (status) {
      case (0): {
        statusString = GuiUtil.getString("PLAN_SESSION_STATUS_NORMAL_STATUS");
        break;
      }
      case (1): {
        statusString = GuiUtil.getString("PLAN_SESSION_STATUS_WARNING_STATUS");
        break;
      }
      case (2): {
        statusString = GuiUtil.getString("PLAN_SESSION_STATUS_SEVERE_STATUS");
        break;
      }
      case (-1): {
        statusString = GuiUtil.getString("PLAN_SESSION_STATUS_NO_STATUS");
        break;
      }
      case (-2): {
        statusString = GuiUtil.getString("PLAN_SESSION_STATUS_UNKNOWN_STATUS");
        break;
      }

    }
    return statusString;
  }

  /**
   * Maps session type codes 1 to 12 to labels. Any other code, including 0, returns the initial
   * empty string, whereas getStatusString returns null for a code it does not list.
   */
  public String getSessionType(int type) {
    String typeString = "";
    switch (type) {
      case (1): {
        typeString = GuiUtil.getString("PLAN_SESSION_TYPE_PIT_FLASH_COPY");
        break;
      }
      case (2): {
        typeString = GuiUtil.getString("PLAN_SESSION_TYPE_VDISK_MIRROR");
        break;
      }
      case (3): {
        typeString = GuiUtil.getString("PLAN_SESSION_TYPE_SYNCH_MM_FAILOVER");
        break;
      }
      case (4): {
        typeString = GuiUtil.getString("PLAN_SESSION_TYPE_SYNCH_MM_FAILOVER_PRACTICE");
        break;
      }
      case (5): {
        typeString = GuiUtil.getString("PLAN_SESSION_TYPE_SYNCH_MM_SINGLE_DIRECTION");
        break;
      }
      case (6): {
        typeString = GuiUtil.getString("PLAN_SESSION_TYPE_ASYNCH_GM_TWO_SITE");
        break;
      }
      case (7): {
        typeString = GuiUtil.getString("PLAN_SESSION_TYPE_ASYNCH_GM_FAILOVER");
        break;
      }
      case (8): {
        typeString = GuiUtil.getString("PLAN_SESSION_TYPE_ASYNCH_GM_FAILOVER_PRACTICE");
        break;
      }
      case (9): {
        typeString = GuiUtil.getString("PLAN_SESSION_TYPE_ASYNCH_GM_SINGLE_DIRECTION");
        break;
      }
      case (10): {
        typeString = GuiUtil.getString("PLAN_SESSION_TYPE_THREE_SITE_MGM_PRACTICE");
        break;
      }
      case (11): {
        typeString = GuiUtil.getString("PLAN_SESSION_TYPE_THREE_SITE_MGM");
        break;
      }
      case (12): {
        typeString = GuiUtil.getString("PLAN_SESSION_TYPE_PIT_SNAPSHOT_COPY");
        break;
      }
    }
    return typeString;
  }
}
