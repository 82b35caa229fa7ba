/*
 * A cluster file-share resource holding a share name.
 */
package com.syrerio.itsrm.TStorm.agent.probe;

public class FileShare extends ClusterResource
 {
   public String    shareName  = null;

   public FileShare()
    {
      crType = ClusterResource.FILE_SHARE;
    }
 }
