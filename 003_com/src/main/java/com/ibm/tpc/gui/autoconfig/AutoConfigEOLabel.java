/*
 * Tree label for auto-configuration objects that passes false and 4 to the parent constructor and
 * always refuses child nodes.
 */
package com.ibm.tpc.gui.autoconfig;

import com.syrerio.itsrm.TStorm.gui.EditableObjectLabel;

public class AutoConfigEOLabel extends EditableObjectLabel
{
   public AutoConfigEOLabel(String pObjectLabelID, String collectionLabelID, short pObjectType,
         String pEditorClassName, short pResourceType, short pQualifier)
   {
      super(pObjectLabelID, collectionLabelID, pObjectType, pEditorClassName, pResourceType,
            pQualifier, false, 4);
      setAllowsChildren(false);
   }
}
