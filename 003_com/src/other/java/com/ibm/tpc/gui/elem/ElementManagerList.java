package com.ibm.tpc.gui.elem;

import com.ibm.tpc.server.guireq.elem.ElementManagerListReq;
import com.ibm.tpc.server.guireq.elem.ElementMgrDetails;
import com.syrerio.itsrm.TStorm.server.guireq.DeviceRequest;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.request.Response;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.Serializable;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * Class to represent the Manager list button.
 */

public class ElementManagerList extends JComboBox implements ActionListener, PopupMenuListener
{

  /**
   * Constructor
   */

  public ElementManagerList()
  {
    addActionListener(this);
    addPopupMenuListener(this);
    initModel = true;
    refreshList();
  }

  /**
   * Used to update the combolist of devices with new information. This is called at startup, and when the user clicks
   * the button.
   */

  private void refreshList()
  {
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        // Get a fresh list of element managers.

        short requestNumber = 148;
        short serviceNumber = 5;

        DeviceRequest dr = new DeviceRequest((short)serviceNumber, (short)requestNumber);
        dr.requestData = new ElementManagerListReq(GuiMain.getUserName());

        GuiClient.doRequest(new GuiRequestor()
        {
            public void handleResponse(short status, Response response)
            {
                showList(response.responseData);
            }
        }, dr);

        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
  }

  /**
   *
   * Handles the response from the server to update the list on the UI.
   *
   * @param managers The list of managers from the server.
   */

  private void showList(Serializable managers)
  {
        boolean modelUpdate = false;

        ElementMgrDetails[] ems = (ElementMgrDetails[])managers;

        DefaultComboBoxModel oldModel = (DefaultComboBoxModel)getModel();

        if (oldModel != null)
        {
            Vector oldList = new Vector();

            // Indexes 0 and 1 hold the fixed "select view" and "EM config" entries, so only
            // entries from index 2 on are manager names to compare.
            for (int idx = 2; idx < oldModel.getSize(); idx++)
            {
                oldList.add((String)oldModel.getElementAt(idx));
            }

            // The first response always rebuilds the model, because before that the model does not
            // yet hold the fixed entries or any managers.
            if (initModel)
            {
                initModel = false;
                modelUpdate = true;
            }
            else
            {
                // Match the new list and the old list.
                if (ems.length != oldList.size())
                {
                    modelUpdate = true;
                }
                else
                {
                    Vector newList = new Vector();

                    for (int idx = 0; idx < ems.length; idx++)
                    {
                        newList.add(ems[idx].getDisplayName());
                    }

                    // Scan the old list to see if any are removed:

                    // Check the old list to see if the old items match ANY in the
                    // new list. If the old item is NOT in the new list, then the model
                    // has changed. If the old item IS in the new list then remove it from the
                    // scan list.

                    // Create a list of items that are the same so that an outter loop doesn't scan an 
                    // inner loop that was already updated.
                    Vector managerMatches = new Vector();

                    // Names are compared by value rather than by position, so a reordered but
                    // otherwise equal list does not trigger a rebuild.
                    for (int idx = 0; idx < newList.size(); idx++)
                    {
                        String newName = (String)newList.get(idx);

                        for (int oldIdx = 0; oldIdx < oldList.size(); oldIdx++)
                        {
                            String oldName = (String)oldList.get(oldIdx);

                            if (oldName.equals(newName))
                            {
                                managerMatches.add(newName);
                                break;
                            }
                        }
                    }

                    // Remove the matches from the lists to see if anything is missing in
                    // either list.

                    for (int idx = 0; idx < managerMatches.size(); idx++)
                    {
                        // Vector.remove(Object) drops only the first equal entry, so duplicate
                        // names are cancelled one match at a time. Anything left in either list
                        // means the two lists differ.
                        oldList.remove(managerMatches.get(idx));
                        newList.remove(managerMatches.get(idx));
                    }

                    if (oldList.size() != 0 || newList.size() != 0)
                    {
                        modelUpdate = true;
                    }
                }
            }
        }

        if (modelUpdate)
        {
            Vector listv = new Vector();

            listv.add(GuiUtil.getString("DMC_TOOLBAR_SELECT_VIEW"));
            listv.add(GuiUtil.getString("DMC_TOOLBAR_EM_CONFIG"));

            // emUrls is refilled in the same order as the display names, so manager model index i
            // always maps to emUrls index i - 2.
            emUrls.removeAllElements();

            // Add the actual elements to the list.

            if (ems != null)
            {
                for (int i = 0; i < ems.length; i++)
                {
                    ElementMgrDetails em = ems[i];

                    emUrls.add(em.getUrl());

                    listv.add(em.getDisplayName());
                }
            }

            setModel(new DefaultComboBoxModel(listv));
            setLightWeightPopupEnabled(false);
            // If this selection change fires actionPerformed, index 0 matches neither branch
            // there, so nothing is launched.
            setSelectedIndex(0);
            setMaximumSize(getPreferredSize());

            // Don't show the popup the first time.

            if (noPopup)
            {
                noPopup = false;
            }
            else
            {
                // The model was swapped while the popup was opening, so it is shown again to
                // display the new entries. The constructor's call skips this so no popup appears
                // at startup.
                showPopup();
            }
        }
   }

    public void actionPerformed(ActionEvent event)
    {
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        event.getSource();
        int mode = getSelectedIndex();

        // Now do what the user selected.

        if (mode == INDEX_EM_CONFIG)
        {
            // swtThread may be null, in which case choosing EM config does nothing.
            if (GuiMain.pGuiMain.swtThread != null)
            {
                GuiMain.pGuiMain.swtThread.resetUrl();
            }
        }
        else if (mode > INDEX_EM_CONFIG)
        {
            // This maps the model index back to the URL list, for example mode 3 to emUrls index
            // 1.
            GuiMain.perspectiveButton.launchElementManager(null, (String)emUrls.get((mode-INDEX_EM_CONFIG-1)));
        }

        // Selecting index 0 again makes the combo box act like a button, so the same entry can be
        // chosen twice in a row.
        setSelectedIndex(INDEX_SELECT_VIEW);

        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    /* (non-Javadoc)
     * @see javax.swing.event.PopupMenuListener#popupMenuCanceled(javax.swing.event.PopupMenuEvent)
     */
    public void popupMenuCanceled(PopupMenuEvent e) {
        // Nop.
    }
    /* (non-Javadoc)
     * @see javax.swing.event.PopupMenuListener#popupMenuWillBecomeInvisible(javax.swing.event.PopupMenuEvent)
     */
    public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
        // Nop
    }
    /* (non-Javadoc)
     * @see javax.swing.event.PopupMenuListener#popupMenuWillBecomeVisible(javax.swing.event.PopupMenuEvent)
     */
    public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
        // Each opening of the popup fetches the manager list again. showList rebuilds the model
        // only when the names have changed.
        refreshList();
    }

    /**
     * Flag to turn off the first refresh of the popup.
     */
    private boolean noPopup = true;

    /**
     * Flag to force the first update of the combolist.
     */

    private boolean initModel = true;

    /**
     * Index of the Select view option.
     */
    public static final int INDEX_SELECT_VIEW = 0;
    /**
     * Index of the EM Config option.
     */
    public static final int INDEX_EM_CONFIG = 1;

    private Vector emUrls = new Vector(); /* The list of manager URLs to open */
}
