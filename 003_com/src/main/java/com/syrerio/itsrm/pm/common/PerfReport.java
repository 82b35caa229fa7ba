package com.syrerio.itsrm.pm.common;

import com.syrerio.itsrm.common.GeneralException;

import java.io.Serializable;

/**
 * Result of a performance request: a status, an optional error, and any serializable payload.
 */
public class PerfReport implements Serializable
{
   static final long serialVersionUID = 4283836142939107229L;

   public short            status;
   public GeneralException message;
   public Serializable     data;

   //
   // Note, this class contains only public variables and public methods.
   // This needs to be a Java Bean.  And don't forget the no-args constructor!
   //
}
