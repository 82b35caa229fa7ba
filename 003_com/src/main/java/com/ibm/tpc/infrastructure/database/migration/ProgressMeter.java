/*
 * Callback interface that receives progress reports from a migration. MigrationMain.migrateData
 * receives the meter and passes it unchanged through its Worker to the chosen handler's
 * handleMigration. init is handed the handler itself, and injectException delivers failures as
 * MigrationException.
 */
package com.ibm.tpc.infrastructure.database.migration;

public interface ProgressMeter
{
    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example\n"
      + "(C)Copyright Example Corporation 2004."
      + "\nAll Rights Reserved.\n"
      + "US Government Users Restricted Rights - Use, duplication \n"
      + "or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";  
    
    public void init(String msg, MigrationHandler handler);
    public void changeStatusText(String msg);
    public void injectException(MigrationException e);
    public void setCompleted();
    public void complete();
}
