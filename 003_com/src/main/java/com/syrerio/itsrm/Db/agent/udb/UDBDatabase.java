/*
 * A plain record for one UDB database: its path, node numbers, log settings, backup counts and
 * pending-state flags. Records are chained into a singly linked list through dbNext, and callers
 * fill and read the public fields directly.
 */
package com.syrerio.itsrm.Db.agent.udb;

public class UDBDatabase {

    public UDBDatabase dbNext;
    public String dbName;
    public String dbPath;
    public int dbNodeNum;
    public int dbCatNodeNum;
    public int dbNumSegs;
    public String dbLogHead;
    public String dbLogPath;
    public int dbLogFileSize;
    public int dbLogPrimary;
    public int dbLogSecondary;
    public boolean dbLogRetain;
    public boolean dbLogUserExit;
    public int dbDaysRetention;
    public int dbNumBackups;
    public boolean dbBackupPending;
    public boolean dbConsistent;
    public boolean dbRestorePending;
    public boolean dbRollforwardPending;
}
