package com.syrerio.itsrm.pm.common;

import java.io.Serializable;

/**
 * Request naming a component type and summarization level for a report.
 */
public class ReportingServiceReq implements Serializable
{
   static final long serialVersionUID = 3997978068734034185L;

   public short componentType;
   public short summarizationLevel;

   //
   // Note, this class contains only public variables and public methods.
   // This needs to be a Java Bean.  And don't forget the no-args constructor!
   //
}
