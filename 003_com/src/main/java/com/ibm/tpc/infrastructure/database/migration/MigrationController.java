package com.ibm.tpc.infrastructure.database.migration;

import com.ibm.tpc.infrastructure.database.migration.model.GuiData;

/**
 * The MigrationController is an interface that defines methods needed by a class that will be a
 * controller for driving Migration from the older TPC levels. Each subsystem that
 * manages its own data will have an entry point into this code using a MigrationController
 * 
 */
public interface MigrationController {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of IBM\n"
			+ "(C)Copyright IBM Corporation 2004.\n"
			+ "All Rights Reserved.\n"
			+ "US Government Users Restricted Rights - Use, duplication \n"
			+ "or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";

	/**
	 * The types of migration to perform are defined in this interface
	 */
	public static final short DATA = 10;

	/**
	 * DISK through FABRIC take 1 to 4 while DATA takes 10, so these values are codes, not
	 * positions.
	 */
	public static final short DISK = 1;

	public static final short PERFORMANCE = 2;

	public static final short EXPERT = 3;

	public static final short FABRIC = 4;
	
	/**
	 * The TPC release codes continue from 5 to 8 and must stay distinct from the component codes
	 * above.
	 */
	public static final short TPC31 = 5;  //TPC 3.1 migration

	public static final short TPC313 = 6; //TPC 3.1.3 migration

	public static final short TPC23TO33 = 7;  //TPC 2.3 to 3.3 migration

	public static final short TPC31TO33 = 8;  //TPC 3.1 to 3.3 migration

	
    /**
     * Migrates data from the older migration level
     * 
     * @param guiData The data collected for the migration
     * @param meter The progress meter for showing progress of the migration
     * 
     * @throws MigrationException
     */
    public void migrateData(GuiData guiData, ProgressMeter meter)
        throws MigrationException;
    
    
    /**
     * Stops migration (migration could take a long time, however if someone wants to exit, they
     * should have the option to do so)
     */
    public boolean stopMigration();
}
