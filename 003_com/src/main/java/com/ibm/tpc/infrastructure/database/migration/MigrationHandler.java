/*
 * Contract for one migration component. MigrationMain creates one handler per request, and a
 * worker thread calls handleMigration with the source and target connection data and a progress
 * meter. stopMigration may call cancelMigration from another thread while handleMigration is still
 * running.
 */
package com.ibm.tpc.infrastructure.database.migration;

import com.ibm.tpc.infrastructure.database.migration.expert.DBConnection;
import com.ibm.tpc.infrastructure.database.migration.model.DBConnectionData;

import java.sql.SQLException;

/**
 * The interface to be implemented for each step that we need to migrate
 * different databases.
 * 
 */
public interface MigrationHandler
{
    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example\n"
            + "(C)Copyright Example Corporation 2004."
            + "\nAll Rights Reserved.\n"
            + "US Government Users Restricted Rights - Use, duplication \n"
            + "or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";

    public static final int SUCCESS = 1;
    public static final int FAILURE = -1;

    /**
     * Works on connections that are already open and may throw SQLException or MigrationException,
     * unlike handleMigration, which declares no checked exceptions.
     */
    public int runMigration(DBConnection fromDB, DBConnection toDB, DBConnectionData fromConnData, DBConnectionData toConnData, ProgressMeter meter) throws SQLException, MigrationException;

    public void handleMigration(DBConnectionData fromDB, DBConnectionData toDB, ProgressMeter meter);

    public void cancelMigration();

}
