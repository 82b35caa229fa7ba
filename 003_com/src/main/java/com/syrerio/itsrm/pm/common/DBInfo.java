package com.syrerio.itsrm.pm.common;

import java.io.Serializable;

/**
 * Serializable identity of a database, given by host, database and instance name.
 */
public class DBInfo implements Serializable
{
   static final long serialVersionUID = -3490893019012951446L;

   public String hostName;
   public String databaseName;
   public String dbInstanceName;

   //
   // Note, this class contains only public variables and public methods.
   // This needs to be a Java Bean.  And don't forget the no-args constructor!
   //
}
