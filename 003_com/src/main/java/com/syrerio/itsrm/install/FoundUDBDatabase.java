package com.syrerio.itsrm.install;

/**
 * FoundUDBDatabase
 * 
 * Logistics. Keep track of the Universal Databases that we find.
 */
public class FoundUDBDatabase {

  public String              udbName;
  public String              udbAlias;
  public String              udbPath;
  public String              udbInstance;
  /**
   * Next found database; the entries form a singly linked list ending in null.
   */
  public FoundUDBDatabase    udbNext;

}
