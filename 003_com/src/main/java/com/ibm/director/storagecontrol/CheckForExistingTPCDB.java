package com.ibm.director.storagecontrol;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Checks whether the DB2 instance already holds a TPCDB database, before Storage Control is
 * installed or uninstalled. An existing database is dropped when the caller forces it, or when an
 * interactive user agrees.
 * <pre>
 * The return code is:
 *      0   No TPCDB database (any more).
 *      1   The check or the drop failed, or a silent run found a database it may not drop.
 *      2   The user chose to keep the database, and so to abort.
 * </pre>
 */
@Copyright(Copyright.HEADER + "2011, 2012" + Copyright.FOOTER)
public class CheckForExistingTPCDB {

    private static final String CLASSNAME = "CheckForExistingTPCDB";
    private static final String DATABASE = "TPCDB";
    private final Logger logger;

    public CheckForExistingTPCDB(String loggerName) {
        logger = Logger.getLogger(loggerName);
    }

    private String[] db2(String command) {
        // On Windows, db2 runs through db2cmd; elsewhere it runs through sh -c, which must find
        // db2 on its path. In both cases the whole command is one string that the shell parses.
        if (System.getProperty("os.name").contains("Win")) {
            return new String[] { "db2cmd", "/c", "/w", "/i", "db2 " + command };
        }
        return new String[] { "sh", "-c", "db2 " + command };
    }

    /**
     * @param silent true when no user may be asked
     * @param forceDrop true to drop an existing database without asking
     */
    public int execute(boolean silent, boolean forceDrop) {
        final String methodName = "execute";
        ShellCommand.ProcessResult list = new ShellCommand(db2("list database directory"), logger.getName()).execute();
        // DB2 ends "list database directory" with 1 when the directory is empty.
        if (list.Return_Code != 0 && list.Return_Code != 1) {
            logger.logp(Level.SEVERE, CLASSNAME, methodName, "Listing the databases failed: " + list);
            return 1;
        }
        boolean exists = false;
        // Either line end is accepted, so Windows output splits the same way.
        for (String line : list.OutputStream.split("\\r?\\n")) {
            // Only lines with exactly one "=" are considered. The alias is matched ignoring case
            // and surrounding blanks.
            String[] parts = line.split("=");
            if (parts.length == 2 && parts[0].trim().equalsIgnoreCase("Database alias")
                && parts[1].trim().equalsIgnoreCase(DATABASE)) {
                // There is no break, so the rest of the directory is still read. Any matching
                // entry sets this.
                exists = true;
            }
        }
        logger.logp(Level.INFO, CLASSNAME, methodName, DATABASE + " exists = " + exists);
        if (!exists) {
            return 0;
        }
        // forceDrop comes before silent, so a silent forced run drops the database without asking.
        if (!forceDrop) {
            if (silent) {
                logger.logp(Level.SEVERE, CLASSNAME, methodName, DATABASE + " exists and may not be dropped.");
                return 1;
            }
            System.out.print("The database " + DATABASE + " exists. Drop it? (y/n) ");
            String answer;
            try {
                answer = new BufferedReader(new InputStreamReader(System.in)).readLine();
            } catch (IOException e) {
                logger.logp(Level.SEVERE, CLASSNAME, methodName, e.toString());
                return 1;
            }
            // After trimming, any answer starting with y or Y drops the database. An empty answer,
            // any other answer or end of input keeps it and returns 2.
            if (answer == null || !answer.trim().toLowerCase().startsWith("y")) {
                logger.logp(Level.INFO, CLASSNAME, methodName, "The user keeps " + DATABASE + ".");
                return 2;
            }
        }
        ShellCommand.ProcessResult drop = new ShellCommand(db2("drop database " + DATABASE), logger.getName()).execute();
        // The result is 1 even though the database may still exist.
        if (drop.Return_Code != 0) {
            logger.logp(Level.SEVERE, CLASSNAME, methodName, "Dropping " + DATABASE + " failed: " + drop);
            return 1;
        }
        logger.logp(Level.INFO, CLASSNAME, methodName, DATABASE + " dropped.");
        return 0;
    }
}
