/*
 * Supplies the cell values and column headers for an alert log table of authentication alerts, one
 * row per ExtAlertLog entry in the array passed to the base class. The constructor resolves each
 * header from a message ID. getTableDataItem maps a row and column index to a field of that row's
 * alert, and any null result is replaced by the not-applicable text. The static
 * addResourceDescription fills a detail panel with the alert's object type and name, plus the file
 * system for one condition code.
 */
package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.gui.AlertLogDDI;
import com.syrerio.itsrm.gui.AlertLogDetailPanel;
import com.syrerio.itsrm.gui.AlertLogTable;
import com.syrerio.itsrm.gui.CreateOrEditDDI;
import com.syrerio.itsrm.gui.TJCTable;
import com.syrerio.itsrm.server.guireq.AlertLogReq;
import com.syrerio.itsrm.server.guireq.ExtAlertLog;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.util.Date;

public class AuthenticationAlertLogTableData extends BaseAlertLogTableData
{
    private static final long   serialVersionUID  = -3463726742404636654L;

    /**
     * Column indices are chained so each is one past the previous. Inserting a column means
     * updating the chain and N_COLUMNS, and keeping colStringIDs in the same order.
     */
    private static final int ACTIVE_COLUMN = 0;
    private static final int COMPUTER_COLUMN = ACTIVE_COLUMN + 1;
    private static final int OBJ_TYPE_COLUMN = COMPUTER_COLUMN + 1;
    private static final int OBJ_NAME_COLUMN = OBJ_TYPE_COLUMN + 1;
    private static final int CONDITION_COLUMN = OBJ_NAME_COLUMN + 1;
    private static final int FIRST_LOGGED_COLUMN = CONDITION_COLUMN + 1;
    private static final int LAST_LOGGED_COLUMN = FIRST_LOGGED_COLUMN + 1;
    private static final int N_VIOLATIONS_COLUMN = LAST_LOGGED_COLUMN + 1;
    private static final int CREATOR_COLUMN = N_VIOLATIONS_COLUMN + 1;
    private static final int NAME_COLUMN = CREATOR_COLUMN + 1;
    private static final int SCRIPT_NAME_COLUMN = NAME_COLUMN + 1;
    private static final int N_COLUMNS = SCRIPT_NAME_COLUMN + 1;

    /**
     * Indexed by the column constants. The active entry is null because the header loop starts at
     * COMPUTER_COLUMN and never looks it up.
     */
    private static final String colStringIDs[] = {
        /* active */        null,
        /* computer */      "STG1102L",
        /* Object Type */   "GUI2021L",
        /* Object Name */   "GUI2022L",
        /* condition */     "GUI2023L",
        /* first logged */  "GUI2024L",
        /* last logged */   "GUI2025L",
        /* violations */    "GUI2026L",
        /* creator */       "GUI2027L",
        /* name */          "GUI2028L",
        /* Script Name */   "GUI2069L" };

    private boolean hasObjectNameColumn = true;
    private boolean hasObjectTypeColumn = true;
    private int hiddenColumns[];

    public AuthenticationAlertLogTableData( AlertLogTable logTable,
                                            ExtAlertLog alerts[],
                                            AlertLogReq alertLogRequest )
    {
        super ( logTable, alerts );

        columnNames = new String[N_COLUMNS];
        // The active column has no message ID, so it gets a blank header.
        columnNames[ACTIVE_COLUMN] = " ";

        for ( int i = COMPUTER_COLUMN; i < N_COLUMNS; i++ )
        {
            // When the object-type column is absent but the name column is present, the name
            // header shows the requested object type's name instead of the generic label.
            if ( i == OBJ_NAME_COLUMN &&
                    !hasObjectTypeColumn && hasObjectNameColumn )
            {
                columnNames[i] = CreateOrEditDDI.getObjectTypeName( alertLogRequest.objectType );
            }
            else
            {
                columnNames[i] = MessageLog.getMessageNoID( colStringIDs[i] );
            }
        }
    }

    public Object getTableDataItem( int row, int column )
    {
        ExtAlertLog alerts = array[row];
        Object obj = null;

        switch ( column )
        {
            case ACTIVE_COLUMN:
                obj = byteToObject( row, alerts.alState );
                break;

            case COMPUTER_COLUMN:
                obj = alerts.alComputer;
                break;

            case OBJ_TYPE_COLUMN:
                // The object type is shown only when the alert has an object name. Otherwise the
                // cell falls through to the not-applicable text.
                obj = ( alerts.getAlObjectName() != null ) ? CreateOrEditDDI.getObjectTypeName( alerts.alResourceType ) : null;
                break;

            case OBJ_NAME_COLUMN:
                obj = alerts.alResourceName;
                break;

            case CONDITION_COLUMN:
                // The condition code is used directly as an array index, so it must lie within
                // conditionStrings or this throws.
                obj = conditionStrings[alerts.alAlertCondition];
                break;

            case FIRST_LOGGED_COLUMN:
                obj = new Date( alerts.alFirstAlertTime );
                break;

            case LAST_LOGGED_COLUMN:
                obj = new Date( alerts.alLastAlertTime );
                break;

            case N_VIOLATIONS_COLUMN:
                obj = intToObject( row, alerts.alAlertCount );
                break;

            case CREATOR_COLUMN:
                obj = alerts.alCreator;
                break;

            case NAME_COLUMN:
                obj = alerts.getAlName();
                break;

            case SCRIPT_NAME_COLUMN:
                // The script name is shown only when a script log file was recorded. An empty log
                // file yields not-applicable.
                obj = ( Util.isEmpty( alerts.alScriptLogFile ) ) ?
                      null : alerts.alScriptName;
                break;
        }

        // An index outside the switch also leaves obj null, so unknown columns render as
        // not-applicable rather than failing.
        if ( obj == null )
        {
            obj = AlertLogDDI.notApplicableText;
        }

        return obj;
    }

    public static void addResourceDescription( ExtAlertLog alerts,
            AlertLogDetailPanel pnl )
    {
        // A negative resource type skips the object pair. An unknown type whose name lookup
        // returns null is skipped too.
        if ( alerts.alResourceType >= 0 )
        {
            String objectType = CreateOrEditDDI.getObjectTypeName( alerts.alResourceType );

            if ( objectType != null )
            {
                pnl.addPair( objectType, alerts.getAlObjectName() );
            }
        }

        // For condition code 19 only, the alert's file system is added as an extra labelled pair.
        if ( alerts.alAlertCondition == 19 )
        {
            pnl.addIDPair( "STG3135T", alerts.alFilesystem );
        }
    }

    public int getNumberColumns()
    {
        return N_COLUMNS;
    }

    public int[] getRenderers()
    {
        int renderers[] = new int[N_COLUMNS];

        // Columns not set here keep the default 0 from array creation. The two date columns get
        // renderer 1 and the violation count gets 5.
        renderers[FIRST_LOGGED_COLUMN] = 1;
        renderers[LAST_LOGGED_COLUMN] = 1;
        renderers[N_VIOLATIONS_COLUMN] = 5;

        return renderers;
    }

    public void hideColumns( TJCTable table )
    {
    }

    public int[] getHiddenColumns()
    {
        return hiddenColumns;
    }
}
