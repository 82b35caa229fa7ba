/*
 * Supplies an IDBConnectionNotifier for reporting connection outcomes.
 */
package com.ibm.tpc.infrastructure.database;

public interface IDBConnectionNotifierFactory {
    
    public IDBConnectionNotifier getIDBConnectionNotifier();   
}
