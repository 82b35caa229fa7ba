/*
 * Holds one server's display name and database connection settings, checks that they are complete,
 * and stores them in a Properties table. Keys are serverNumber followed by a suffix, so server 2's
 * schema is stored under "2.db.schema". removeFromProps deletes this server's seven keys and then
 * renumbers every following server down by one, keeping the numbering contiguous. tpcua supplies
 * the localized labels used by toString and the messages set by isValid.
 */
package com.ibm.tpc.integration.itm.ua;

import java.util.Properties;

public class TPCServer {

    /**
     * Suffixes are joined to the server number, so server 3's password key is "3.db.password".
     */
    public static final String _DB_PASSWORD = ".db.password";
	public static final String _DB_USERNAME = ".db.username";
	public static final String _DB_DATABASENAME = ".db.databasename";
	public static final String _DB_SCHEMA = ".db.schema";
	public static final String _DB_SERVER_PORT = ".db.server.port";
	public static final String _DB_SERVER_HOSTNAME = ".db.server.hostname";
    public static final String _TPC_SERVER_DISPLAY_NAME = ".tpc.server.display.name";

    protected int		serverNumber;
    protected String	serverDisplayName;
    protected String	dbServerName;
    protected String	dbServerPort;
    protected String	dbSchema;
    protected String	dbName;
    protected String	dbUser;
    protected String	dbPass;

    /**
     * Starts empty and is set only when isValid fails; a later successful isValid leaves the old
     * message in place.
     */
    protected String	isValidMessage;

    private TPCUA tpcua;

    public TPCServer(TPCUA m_tpcua, int m_serverNumber, String m_serverDisplayName, String m_dbServerName, String m_dbServerPort, String m_dbSchema, String m_dbName, String m_dbUser, String m_dbPass) {
        tpcua                   = m_tpcua;
        serverNumber            = m_serverNumber;
        serverDisplayName 		= m_serverDisplayName;
        dbServerName			= m_dbServerName;
        dbServerPort			= m_dbServerPort;
        dbSchema				= m_dbSchema;
        dbName					= m_dbName;
        dbUser					= m_dbUser;
        dbPass					= m_dbPass;

        isValidMessage			= "";
    }

    /**
     * Lists six of the eight settings, one per line; dbPass is never included.
     */
    public String toString() {
        String ret = "";
        ret = ret + tpcua.getResource("LABEL_TPC_SERVER_DISPLAY_NAME") + " = " + serverDisplayName + "\n";
        ret = ret + tpcua.getResource("LABEL_TPC_DB_SERVER_HOST_NAME") + " = " + dbServerName + "\n";
        ret = ret + tpcua.getResource("LABEL_TPC_DB_SERVER_PORT") + " = " + dbServerPort + "\n";
        ret = ret + tpcua.getResource("LABEL_TPC_DB_SCHEMA_NAME") + " = " + dbSchema + "\n";
        ret = ret + tpcua.getResource("LABEL_TPC_DB_NAME") + " = " + dbName + "\n";
        ret = ret + tpcua.getResource("LABEL_TPC_DB_USER") + " = " + dbUser + "\n";
        return ret;
    }

    public boolean isValid() {
        boolean valid = true;
        // Each field must be non-null and still non-blank after all single and double quotes are
        // removed, so "''" counts as empty; dbUser and dbPass are not checked.
        if ( (dbName != null) && ( ! dbName.replaceAll("[\"']","").trim().equals("")) ) {
            if ( (dbSchema != null) && ( ! dbSchema.replaceAll("[\"']","").trim().equals("")) ) {
                if ( (dbServerPort != null) && ( ! dbServerPort.replaceAll("[\"']","").trim().equals("")) ) {
                    if ( (dbServerName != null) && ( ! dbServerName.replaceAll("[\"']","").trim().equals("")) ) {
                        if ( (serverDisplayName != null) && ( ! serverDisplayName.replaceAll("[\"']","").trim().equals("")) ) {
                        } else {
                            valid = false;
                        }
                    } else {
                        valid = false;
                    }
                } else {
                    valid = false;
                }
            } else {
                valid = false;
            }
        } else {
            valid = false;
        }
        // A missing field reports PBCUA1006E and skips the port check; only complete settings
        // reach the port test.
        if (!valid) {
            isValidMessage = tpcua.getMessage("PBCUA1006E");
        } else {
            int port = -1;
            try {
                // The port must parse as an int of at least 1. "0", "abc" and " 5000" (parseInt
                // does not trim spaces) fail with PBCUA1020E; no upper bound is checked.
                port = Integer.parseInt(dbServerPort);
                if (port < 1) {
                    valid = false;
                }
            } catch (NumberFormatException e) {
                valid = false;
            }
            if (!valid) {
                isValidMessage = tpcua.getMessage("PBCUA1020E", new String[] {dbServerPort});
            }
        }
        return valid;
    }

    public boolean persistToProps(java.util.Properties props) {
        // Write this server's entries into the properties:
        props.put(serverNumber + _TPC_SERVER_DISPLAY_NAME	, serverDisplayName);
        props.put(serverNumber + _DB_SERVER_HOSTNAME		, dbServerName);
        props.put(serverNumber + _DB_SERVER_PORT			, dbServerPort);
        props.put(serverNumber + _DB_SCHEMA					, dbSchema);
        props.put(serverNumber + _DB_DATABASENAME			, dbName);
        props.put(serverNumber + _DB_USERNAME				, dbUser);
        props.put(serverNumber + _DB_PASSWORD				, dbPass);
        return true;
    }

    public boolean removeFromProps(java.util.Properties props) {
        props.remove(serverNumber + _TPC_SERVER_DISPLAY_NAME	);
        props.remove(serverNumber + _DB_SERVER_HOSTNAME			);
        props.remove(serverNumber + _DB_SERVER_PORT				);
        props.remove(serverNumber + _DB_SCHEMA					);
        props.remove(serverNumber + _DB_DATABASENAME			);
        props.remove(serverNumber + _DB_USERNAME				);
        props.remove(serverNumber + _DB_PASSWORD				);

        // Shift the other properties up:
        int ctr = serverNumber + 1;
        while (props.containsKey(ctr + _TPC_SERVER_DISPLAY_NAME)) {
            props.put(		(ctr - 1) + _TPC_SERVER_DISPLAY_NAME,
                            props.getProperty(		(ctr 	) + _TPC_SERVER_DISPLAY_NAME				)
                    );
            props.remove(	(ctr 	) + _TPC_SERVER_DISPLAY_NAME				);

            props.put(		(ctr - 1) + _DB_SERVER_HOSTNAME,
                            props.getProperty(		(ctr 	) + _DB_SERVER_HOSTNAME					)
                    );
            props.remove(	(ctr 	) + _DB_SERVER_HOSTNAME					);

            props.put(		(ctr - 1) + _DB_SERVER_PORT,
                            props.getProperty(		(ctr 	) + _DB_SERVER_PORT						)
                    );
            props.remove(	(ctr 	) + _DB_SERVER_PORT						);

            props.put(		(ctr - 1) + _DB_SCHEMA,
                            props.getProperty(		(ctr 	) + _DB_SCHEMA							)
                    );
            props.remove(	(ctr 	) + _DB_SCHEMA							);

            props.put(		(ctr - 1) + _DB_DATABASENAME,
                            props.getProperty(		(ctr 	) + _DB_DATABASENAME					)
                    );
            props.remove(	(ctr 	) + _DB_DATABASENAME					);

            props.put(		(ctr - 1) + _DB_USERNAME,
                            props.getProperty(		(ctr 	) + _DB_USERNAME						)
                    );
            props.remove(	(ctr 	) + _DB_USERNAME						);

            props.put(		(ctr - 1) + _DB_PASSWORD,
                            props.getProperty(		(ctr 	) + _DB_PASSWORD						)
                    );
            props.remove(	(ctr 	) + _DB_PASSWORD						);
            ctr++;
        }
        return true;
    }
}
