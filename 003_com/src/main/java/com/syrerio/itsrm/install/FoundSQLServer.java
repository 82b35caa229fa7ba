package com.syrerio.itsrm.install;

/**
 * FoundSQLServer
 * 
 * Logistics. Keep track of the SQL Servers that we find.
 */
public class FoundSQLServer {

  public String              fssName;
  /**
   * Next found server; the entries form a singly linked list.
   */
  public FoundSQLServer      fssNext;

}
