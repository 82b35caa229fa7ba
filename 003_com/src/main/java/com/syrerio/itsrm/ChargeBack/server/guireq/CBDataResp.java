package com.syrerio.itsrm.ChargeBack.server.guireq;

import com.syrerio.itsrm.ChargeBack.common.CBConfig;
import com.syrerio.itsrm.ChargeBack.common.CBData;

import java.io.Serializable;

/**
 * Request response object for ITSRM StorageChargeBack
 */
public class CBDataResp implements Serializable
{
   /**
    * Shares its serialVersionUID with CBDataReq; both ends must agree on it.
    */
   static final long serialVersionUID= 7603699166292697859L;

   /**
    * configuration
    */
   public CBConfig config;

   /**
    * OSUserData - ChargeBack information corresponding to filesystem usage
    * grouped by each OS user
    */
   public CBData[] osUserData;

   /**
    * OSCompData - ChargeBack information corresponding to filesystem usage
    * grouped at the computer level
    */
   public CBData[] osCompData;

   /**
    * DBUserData - ChargeBack information corresponding to database usage
    * grouped at the user level
    */
   public CBData[] dbUserData;

   /**
    * DBTbspData - ChargeBack information corresponding to database usage
    * grouped at the tablespace level
    */
   public CBData[] dbTbspData;
}
