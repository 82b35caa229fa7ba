/*
 * Starts the GUI and, on its requests, runs each migration on its own background thread.
 * migrateData maps the GUI's component number to a MigrationHandler, wraps it in a Worker, caches
 * the worker and starts it. Each Worker removes itself from the shared cache when its handler
 * returns or when it is stopped. stopMigration cancels every cached worker and empties the cache.
 * The cache Vector is shared by the GUI caller and the worker threads, and Vector's per-method
 * synchronization guards each single add, remove or snapshot.
 */
package com.ibm.tpc.infrastructure.database.migration;

import com.ibm.tpc.infrastructure.database.migration.data.DataHandler;
import com.ibm.tpc.infrastructure.database.migration.db.DBConnectionMgr;
import com.ibm.tpc.infrastructure.database.migration.disk.DiskHandler;
import com.ibm.tpc.infrastructure.database.migration.expert.ExpertHandler;
import com.ibm.tpc.infrastructure.database.migration.fabric.FabricHandler;
import com.ibm.tpc.infrastructure.database.migration.gui.GuiMain;
import com.ibm.tpc.infrastructure.database.migration.logging.LogMgr;
import com.ibm.tpc.infrastructure.database.migration.logging.Logger;
import com.ibm.tpc.infrastructure.database.migration.logging.MigrationMessageCatalog;
import com.ibm.tpc.infrastructure.database.migration.logging.Tracer;
import com.ibm.tpc.infrastructure.database.migration.model.DBConnectionData;
import com.ibm.tpc.infrastructure.database.migration.model.GuiData;
import com.ibm.tpc.infrastructure.database.migration.performance.PerformanceHandler;
import com.ibm.tpc.infrastructure.database.migration.tpc313.TPC313Handler;
import com.ibm.tpc.infrastructure.database.migration.tpc33.TPC23to33Handler;
import com.ibm.tpc.infrastructure.database.migration.tpc33.TPC31to33Handler;

import java.util.Vector;

/**
 * Main class to receive GUI input and handoff to proper data delivery and
 * migration.
 */
public class MigrationMain implements MigrationController
{
    private static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example\n"
            + "(C)Copyright Example Corporation 2004."
            + "\nAll Rights Reserved.\n"
            + "US Government Users Restricted Rights - Use, duplication \n"
            + "or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";

    
    /**
     * Constructor for MigrationMain.
     */
    public MigrationMain()
    {
        super();
        // The field initializers that set log, trace and cache to null run before this constructor
        // body, so these assignments are the values that stay.
        log = LogMgr.getLogger("migration.msg.general");
        trace = LogMgr.getTracer("migration.trc.general");
        cache = new Vector();
        // The GUI is created last because GuiMain receives this controller and can call
        // migrateData or stopMigration, which need the logger and the cache already set.
        setupGUI();
    }

    /**
     * Starting point for our action
     */
    public static void main(String[] args)
    {
        // Construction does all the work here; from then on the program is driven by calls from
        // GuiMain.
        new MigrationMain();
    }

    /**
     * Migrate data over to new database from old database.
     * 
     * @param data
     *            - identifies the component and the source and target databases
     * @param meter
     *            - receives the progress of the migration
     * @throws MigrationException
     */
    public void migrateData(GuiData data, ProgressMeter meter) throws MigrationException
    {
        final String METHOD = "migrateData";
        Worker worker = null;
        MigrationHandler handler = null;
        short component = data.getComponent();
        String componentName = null;
        // Components 5 and 9 have no case, so they fall to default like any other unlisted number.
        // Default throws error code 5 with an empty message before any worker or thread is
        // created.
        switch (component)
        {
            case 1:
                handler = new DiskHandler();
                componentName = MigrationMessageCatalog.getMessage("COMPONENT_NAME_DISK", "");
                break;
            case 2:
                handler = new PerformanceHandler();
                componentName = MigrationMessageCatalog.getMessage("COMPONENT_NAME_PERF", "");
                break;
            case 3:
                handler = new ExpertHandler();
                componentName = MigrationMessageCatalog.getMessage("COMPONENT_NAME_EXPERT", "");
                break;
            case 4:
                handler = new FabricHandler();
                componentName = MigrationMessageCatalog.getMessage("COMPONENT_NAME_FABRIC", "");
                break;
            case 6:
                handler = new TPC313Handler();
                componentName = MigrationMessageCatalog.getMessage("COMPONENT_NAME_TPC23TO313", "");
                break;
            case 7:
                // This is the only handler that takes an extra value, the handler flag, from the
                // GUI data.
                handler = new TPC23to33Handler(data.getHandlerFlag());
                componentName = MigrationMessageCatalog.getMessage("COMPONENT_NAME_TPC23TO33", "");
                break;
            case 8:
                handler = new TPC31to33Handler();
                componentName = MigrationMessageCatalog.getMessage("COMPONENT_NAME_TPC31TO33", "");
            	break;
           case 10:
                handler = new DataHandler();
                componentName = MigrationMessageCatalog.getMessage("COMPONENT_NAME_DATA", "");
                break;
            default:
                MigrationException me = new MigrationException("", (short) 5);
                throw me;
        }
        log.log((short) 1, this, METHOD, "COMPONENT_LAUNCH", new String[]{componentName});
        // The worker is cached before its thread starts, so a stopMigration call made right after
        // this already sees it, even if run has not begun.
        worker = new Worker(handler, data.getSourceDB(), data.getTargetDB(), meter);
        addWorkerToCache(worker);
        Thread t = new Thread(worker);
        t.setPriority(Thread.NORM_PRIORITY);
        // migrateData returns as soon as the thread starts. handleMigration returns nothing and
        // declares no checked exceptions, so no result reaches this caller.
        t.start();

    }

    /**
     * Always returns true. It only asks each handler to cancel and does not wait for the threads
     * to end. A worker still finishing run will later call removeWorkerFromCache on a cache that
     * no longer holds it, which removes nothing.
     */
    public synchronized boolean stopMigration()
    {
        
        // loop through a snapshot of the cache, since stopping a worker removes it from the cache
        Object[] workers = cache.toArray();
        for (int i=0; i<workers.length; i++)
        {
            Object obj = workers[i];
            if (obj != null)
            {
                Worker w = (Worker) obj;
                w.stop();
            }
        }
        // clear the cache
        cache.removeAllElements();
        
        return true;
    }


    private void addWorkerToCache(Worker w)
    {
        cache.addElement(w);
    }
    
    private void removeWorkerFromCache(Worker w)
    {
        // Worker does not override equals, so Vector.remove matches this exact instance only. A
        // worker already removed, by run or by stop, is simply not found.
        cache.remove(w);
    }

    /**
     * the GUI
     */
    private void setupGUI()
    {
        // launch the GUI and then let the user select what to do
        // whether that is exit of migration or start of migration handler
        gui = new GuiMain(this);
    }

    
    private Logger log = null;
    private Tracer trace = null;
    private Vector cache = null;
    

    private DBConnectionMgr dbManager;

    /**
     * Static, so it holds the GUI of the most recently constructed MigrationMain.
     */
    public static GuiMain gui;

    /**
     * A non-static inner class, so run and stop can reach the enclosing instance's cache through
     * removeWorkerFromCache.
     */
    private class Worker implements Runnable
    {
        public Worker(MigrationHandler handler, DBConnectionData sourceDB, DBConnectionData targetDB, ProgressMeter meter)
        {
            this.handler = handler;
            this.source = sourceDB;
            this.target = targetDB;
            this.meter = meter;

        }

        public void run()
        {
            // This call blocks the worker thread for the whole migration. The worker leaves the
            // cache only after handleMigration returns.
            this.handler.handleMigration(this.source, this.target, this.meter);
            // remove the worker from cache
            removeWorkerFromCache(this);
        }

        public void stop()
        {
            if (this.handler != null)
            {
                // Cancellation is left to the handler. This thread keeps running stop even though
                // handleMigration may still be running on the worker thread.
                this.handler.cancelMigration();
            }
            // remove the worker from cache
            removeWorkerFromCache(this);
        }
        
        private DBConnectionData source = null;
        private DBConnectionData target = null;
        private MigrationHandler handler = null;
        private ProgressMeter meter = null;
    }

}
