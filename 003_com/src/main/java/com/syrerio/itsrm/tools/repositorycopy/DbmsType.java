/*
 * Byte codes for the DBMS kinds, stored in ConnInfo.dbmsType and compared in ConnectPanel.changecp
 * to pick a JDBC jar list.
 */
package com.syrerio.itsrm.tools.repositorycopy;

/**
 * Constants to identify the DBMS type.
 */
public class DbmsType {
  public static final byte UDB = 0;
  public static final byte ORACLE = 1;
  public static final byte SQLSERVER = 2;
  public static final byte SYBASE = 3;
  public static final byte INTERBASE = 4;
  public static final byte CLOUDSCAPE = 5;
  public static final byte JDBC = 6;

}
