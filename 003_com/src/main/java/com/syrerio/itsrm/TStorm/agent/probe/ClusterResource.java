package com.syrerio.itsrm.TStorm.agent.probe;

/**
 * Node of a singly linked list of cluster resources chained through crNext; crType holds
 * PHYSICAL_DISK or FILE_SHARE.
 */
public class ClusterResource implements java.io.Serializable
 {
   public String        crName            = " ";        /* resource name                 */
   public String        crVirtualServer   = " ";        /*        virtual server name     */
   public int           crType;                         /* resource type                 */

   public static final int     PHYSICAL_DISK    = 1;    /* may have drive letters        */
   public static final int     FILE_SHARE       = 2;    /* may have shares               */

   public ClusterResource    crNext            = null;
 }
