package com.syrerio.itsrm.pm.common;

import com.ibm.tpc.common.identifier.TPCVolumeId;

import java.io.Serializable;

/**
 * Request naming one volume and the kind of data container to look up through it.
 */
public class AssocDataContainerReq implements Serializable
{
   static final long serialVersionUID = -7444990066951167384L;

   // part of the data container type
   public static final short FILESYSTEM    = 1;
   /**
    * Codes for dataContainerType, which is an int even though these constants are shorts.
    */
   public static final short DATABASE      = 2;

   // the volume used to find the data container
   public TPCVolumeId   volumeID;

   // the data container type
   public int dataContainerType;

   //
   // Note, this class contains only public variables and public methods.
   // This needs to be a Java Bean.  And don't forget the no-args constructor!
   //
}
