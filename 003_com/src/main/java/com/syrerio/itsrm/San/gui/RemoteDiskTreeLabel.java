package com.syrerio.itsrm.San.gui;

import com.syrerio.itsrm.TStorm.gui.DiskTreeLabel;
import com.syrerio.itsrm.common.NameList;

/**
* RemoteDiskTreeLabel is a tree node that contains a list of remote disks, if any.
*/
public class RemoteDiskTreeLabel extends DiskTreeLabel {
   /**
    * RemoteDiskTreeLabel constructor.
    * @param diskArray A list of disks from the remote site.
    * @param controllerID The controller ID.
    * @see DiskTreeLabel#DiskTreeLabel(NameList, int)
    */
   public RemoteDiskTreeLabel(NameList diskArray, int controllerID) {
      super(diskArray, controllerID);
   }

   /**
    * Gets the message ID of this label.
    */
   @Override
   protected String getMsgID() {
      // The message ID selects the label text for remote disks.
      return "SAG0021L";
   }

   /**
    * Gets the qualifier for remote disks.
    */
   @Override
   protected short getQualifier() {
      // A qualifier of 1 marks the disks as remote, matching the remote controller label.
      return 1;
   }
}
