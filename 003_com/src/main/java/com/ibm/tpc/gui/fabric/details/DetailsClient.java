/*
 * Opens the details view for an entity, reusing one that is already open for the same entity
 * instead of creating another.
 */
package com.ibm.tpc.gui.fabric.details;

import com.syrerio.itsrm.gui.DataDisplayInfo;
import com.syrerio.itsrm.gui.GuiMain;

import java.awt.Dimension;

//=============================================================================
public class DetailsClient
{
    //-------------------------------------------------------------------------
    // search for a details display that has an entityType and entityID that
    // matches this entity.
    //-------------------------------------------------------------------------
    static DetailsDDI exists(String entityType, String entityID)
    {
        // Walks the display list from its root and returns the first DetailsDDI whose type and ID
        // both match, or null if there is none.
        DetailsDDI result = null;

        DataDisplayInfo ddi = DataDisplayInfo.getRoot();
        
        // Walks the whole linked list of displays from the first one. The counter i is not used.
        for(int i=0; ddi != null; ++i)
        {
            if (ddi instanceof DetailsDDI)
            {
                DetailsDDI temp = (DetailsDDI)ddi;

                if (temp.entityType.equals(entityType) &&
                    temp.entityID.equals(entityID))
                {
                    result = temp;
                    break;
                }
            }
            ddi = ddi.getNext();
        }

        return result;
    }
    //-------------------------------------------------------------------------
    static public void showDetails(String entityType, String entityID)
    {
        DetailsDDI detailsDDI = exists(entityType, entityID);

        // A new display is created only when none exists. The factory may return null, and then
        // nothing is shown; otherwise the new or reused display is redisplayed.
        if (detailsDDI == null)
        {
            DetailsFactory detailsFactory = new DetailsFactory();
            detailsDDI = detailsFactory.createDetailsDDI(entityType, entityID);
        }
        
        if (detailsDDI != null)
        {
            detailsDDI.reDisplay();
        }
    }
    //-------------------------------------------------------------------------
    static public void showDetailsTest(String entityType, String entityID)
    {
        // The parameters are not used: after the dialog is shown, the type and ID come from the
        // dialog's own fields.
        EDialog dlg = new EDialog(GuiMain.pGuiMain, true);
        dlg.setSize(new Dimension(320, 480));
        dlg.show();
        showDetails(dlg.entityType, dlg.entityID);
    }
}
