package com.syrerio.itsrm.ChargeBack.server.guireq;

import com.syrerio.itsrm.ChargeBack.common.CBConfig;

import java.io.Serializable;

/**
 * Request object for StorageChargeBack data
 */
public class CBDataReq implements Serializable
{
   /**
    * This class and CBDataResp share the same serialVersionUID; changing fields needs a new value
    * on both client and server.
    */
   static final long serialVersionUID= 7603699166292697859L;

   /**
    * request types
    * REPORT -- generates report output per user
    *           specification
    */
   static public final int REPORT=     0;

   /**
    * requests the configuration to be read and passed back
    * in the response.
    */
   static public final int READ_CONFIG=1;

   /**
    * requests the contained configuration to be written out.
    */
   static public final int WRITE_CONFIG=2;

   /**
    * One of REPORT, READ_CONFIG or WRITE_CONFIG.
    */
   public int reqType;

   /**
    * configuration
    */
   public CBConfig config;
  
}
