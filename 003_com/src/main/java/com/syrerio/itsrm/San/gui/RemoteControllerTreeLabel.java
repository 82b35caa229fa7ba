package com.syrerio.itsrm.San.gui;

import com.syrerio.itsrm.TStorm.common.Controller;
import com.syrerio.itsrm.TStorm.gui.ControllerTreeLabel;
import com.syrerio.itsrm.TStorm.gui.ControllerTreeNode;
import com.syrerio.itsrm.common.NameList;

/**
* RemoteControllerTreeLabel is a tree node that contains a list of remote controllers, if any.
*/
public class RemoteControllerTreeLabel extends ControllerTreeLabel {
   /**
    * RemoteControllerTreeLabel constructor.
    * @param diskArray A list of storage array from the remote site.
    */
   public RemoteControllerTreeLabel(NameList diskArray) {
      super(diskArray);
   }

   /**
    * Gets the message ID of this label.
    */
   @Override
   protected String getMsgID() {
      // The message ID selects the label text, which is what sets this apart from the local
      // controller label.
      return "SAG0020L";
   }

   /**
    * Gets the qualifier for remote controllers.
    */
   @Override
   protected short getQualifier() {
      // A qualifier of 1 marks the controllers as remote; the local label in the base class
      // supplies its own value.
      return 1;
   }

   /**
    * Gets {@link RemoteControllerTreeNode}.
    */
   @Override
   protected ControllerTreeNode makeNode(Controller ctlr, NameList diskArray) {
      // Child nodes must be RemoteControllerTreeNode so that expanding them adds remote disk
      // labels.
      return new RemoteControllerTreeNode(ctlr, diskArray);
   }
}
