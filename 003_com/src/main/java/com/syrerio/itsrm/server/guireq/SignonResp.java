package com.syrerio.itsrm.server.guireq;

import com.syrerio.itsrm.common.NameList;

import java.io.Serializable;
import java.util.Calendar;

/**
 * Returned to a client at sign-on; fields are public and filled by the caller, and any of the
 * object fields may be null.
 */
public class SignonResp implements Serializable {
    static final long serialVersionUID = -4586907348645163589L;

    public UserPreferences prefs; // user preferences
    public NameList[] activeAlerts; // active alerts
    public String ltpaToken;   // ltpaToken user will log in with 
    public String userId;           // the Tivoli Storm user id
    public String adminGroup; // current administrative group
    public Calendar tokenExpiration; // expiration time
    public boolean sortOrderNotASCII; // the current sort order is not based on ASCII
    public boolean napiMigrationNeeded; // whether NAPI migration is needed
    /**
     * Declared as DashTotalsRow, so it may hold a subclass such as RUDashTotalsRow.
     */
    public DashTotalsRow dashTotalsRow; // data for Dashboard
    public int userRoles;           // roles assigned to user
    public int productAvailabilities; // products available for display
    public boolean deviceServerInstalled; // if device server is installed
}
