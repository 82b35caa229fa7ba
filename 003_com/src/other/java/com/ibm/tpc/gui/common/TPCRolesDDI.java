package com.ibm.tpc.gui.common;

import com.syrerio.itsrm.gui.BaseTreeNode;
import com.syrerio.itsrm.gui.DataDisplayInfo;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.server.req.ServerRequest;
import com.syrerio.itsrm.server.req.TPCRolesUpdateReq;
import com.syrerio.sanmgmt.middleware.data.TPCRoleData;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;

import javax.swing.JComponent;

/**
 * TPCRolesDDI implements the details display for the role to group
 * mappings. It encapsulates the display panel (TPCRolesGridBagPanel)
 * shown on the right side of the splitPane and provides the glue to
 * the role data model fetched from and saved to the server.
 *
 * @see TPCRolesGridBagPanel
 * @see com.syrerio.itsrm.gui.DataDisplayInfo
 *
 */
public class TPCRolesDDI extends DataDisplayInfo implements DDIStateInterface {
    /**
     * Every transition replaces this field with whatever the current state returns, so state
     * behaviour is chosen by the DDIState object rather than by flags in this class.
     */
    private DDIState     state = DDIInitialState.getInstance();
    /**
     * Role names whose rows the user changed since the last fetch or save; only these rows are
     * sent on persist. A null table would send every role.
     */
    private Hashtable    dirtyRows = new Hashtable();
    private boolean      closing  = false;
    /**
     * Set in the constructor so the anonymous listeners below can hand this DDI to state
     * transitions.
     */
    DDIStateInterface    selfReference;
    ActionListener       saveActionListener;
    HashMap               model = null;

    /**
     * Get the model from the incoming dataobject.
     *
     * @param serializableModel the dataoobject used to update the model
     * @see #fetchModel
     *
     */
    private void refreshModel(Serializable serializableModel ) {
        // Roles are keyed by role name, so a duplicate name in the response keeps only the last
        // entry.
        TPCRoleData[] roleDataArray = ((TPCRolesUpdateReq) serializableModel).roleData;
        model = new HashMap();
        for ( int idx=0; idx < roleDataArray.length; idx++ ) {
            model.put(roleDataArray[idx].getRoleName(), roleDataArray[idx]);
        }

    }

    /**
     * When transitioning into the dirty state all the callers need is a notification.
     * This routine notifies the interested parties that something has happened to
     * the panel. Save be sure to add listeners for whoever cares.
     *
     * @see cleanPanel
     */
    public void dirtyPanel( ) {
      	GuiMain.fileSave.setEnabled(true);
		GuiMain.saveButton.setEnabled(true);
		GuiMain.saveButton.setToolTipText( GuiUtil.getString("ROLES_CFG_SAVE") );
		// Adding the listener on every dirty transition can register it more than once if
		// dirtyPanel runs twice without cleanPanel in between; showPanel always cleans first to
		// keep a single registration.
		GuiMain.fileSave.addActionListener(saveActionListener);
		GuiMain.saveButton.addActionListener(saveActionListener);

    }

    /**
     * When transitioning into the clean state all the callers need is a notification.
     * This routine notifies the interested parties that something has happened to
     * the panel. Save be sure to remove listeners for whoever cares that no
     * longer needs to know the panel is dirty.
     *
     * @see dirtyPanel
     */
	public void cleanPanel( ) {
      	GuiMain.fileSave.setEnabled(false);
		GuiMain.saveButton.setEnabled(false);
		GuiMain.saveButton.setToolTipText( null );
		GuiMain.fileSave.removeActionListener(saveActionListener);
		GuiMain.saveButton.removeActionListener(saveActionListener);

    }

    public void showPanel() {
		show();
        // Clean first so the save controls and listeners are reset, then restore the dirty view
        // only if edits are still pending from an earlier visit.
        cleanPanel();
        if ( changesPending() ) {
			dirtyPanel();
		}
    }

    public void buildPanel() {
        panel = new TPCRolesGridBagPanel(model);
	    ((TPCRolesGridBagPanel)panel).addDirtyListener(new DirtyListenerInterface() {
            public void dirtyTalk(JComponent component, String label) {
                if ( dirtyRows != null ) {
                    dirtyRows.put(label,"");
                }
                state = state.dirty(selfReference);
            }
        });
    }

    public void destroyPanel() {
        panel = null;
    }

    public void saveState() {
        // Pulls the edited values back from the panel so the model survives the panel being
        // destroyed and rebuilt.
        model = ((TPCRolesGridBagPanel)panel).getModel();
    }

    private Request newRequest(short subType) {

        Request request = new Request();
        request.typeCode = 5;
        request.subType  = subType;
        request.serviceName = RequestCode.serviceNames[request.typeCode];
        request.userName = GuiMain.getUserName();
        request.flags = 4;
        return(request);
    }

    public void persistState() {
        GuiClient.doRequest(
            new GuiRequestor() {
                public void handleResponse(short returnCode, Response response) {
                    // Return codes up to 4 count as success; on any other code the dirty rows and
                    // state are kept so the edits can be saved again.
                    if (returnCode <= 4) {
                        state = state.saved(selfReference);
                        if ( dirtyRows != null ) {
                            dirtyRows.clear();
                        }
                        // A save started by saveAndClose removes the display only after the server
                        // accepts it.
                        if ( closing ) {
                            remove();
                        }
                    }
                    // Reset in every case so a failed save-and-close does not close on a later
                    // plain save.
                    closing = false;
                }
            }, preparePersistRequest()
        );
     }

    private Request preparePersistRequest() {
        int idx = 0;
        TPCRoleData[] roleDataToPersist = new TPCRoleData[model.size()];
        Iterator keyIterator = model.keySet().iterator();
        while (keyIterator.hasNext()) {
            TPCRoleData roleData = (TPCRoleData) model.get(keyIterator.next());
            // An array sized for all roles is filled with only the dirty ones; for example 10
            // roles with 3 dirty leaves idx at 3 and the array is cut to length 3 below.
            if ( dirtyRows == null || dirtyRows.containsKey(roleData.getRoleName())) {
                roleDataToPersist[idx++] = roleData;
            }
        }
        if ( idx < roleDataToPersist.length ) {
            TPCRoleData[] trimmed = new TPCRoleData[idx];
            System.arraycopy(roleDataToPersist,0,trimmed,0,idx);
            roleDataToPersist = trimmed;
            trimmed = null;
        }
        Request request = new Request();
        ServerRequest.updateGroup2Roles(request, (byte) 2, roleDataToPersist);
        return request;
    }

    private void fetchModel() {
        GuiClient.doRequest(
			new GuiRequestor() {
				public void handleResponse(short returnCode, Response response) {
					// On failure the tree node drops this DDI so a later selection creates a fresh
					// one and fetches again.
					if (returnCode <= 4) {
                        refreshModel(response.responseData);
                        state = state.show(selfReference);
                        if ( dirtyRows != null ) {
                            dirtyRows.clear();
                        }
					} else {
						treeNode.ddi = null;
					}
				}
			}, prepareRefreshRequest()
		);
    }

    private Request prepareRefreshRequest() {
        Request request = new Request();
        // Fetch request carries no role data, only the operation code.
        ServerRequest.updateGroup2Roles(request, (byte) 4, null);
        return request;
    }

    public TPCRolesDDI(BaseTreeNode treeNode) {
        super(GuiUtil.getString("ROLES_CFG_MAIN_TITLE"));
        this.treeNode = treeNode;
 	    // The node points to this DDI before the fetch starts, so a failed fetch can detach it
 	    // again.
 	    treeNode.ddi = this;
        selfReference = this;
        saveActionListener = new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                // Only a panel that validates moves the state to persist; closing is cleared so a
                // plain save never removes the display.
                if ( ((TPCRolesGridBagPanel)panel).validatePanel(dirtyRows) ) {
                    closing = false;
                    state = state.persist(selfReference);
                }
            }
        };
		fetchModel();
    }

    public void panelToBeNulled() {
       	state = state.nullPanel(this);
    }

    public boolean changesPending() {
        return(state.isDirty());
    }

    public boolean isEditable() {
        return(true);
    }

    public void saveAndClose() {
		if ( ((TPCRolesGridBagPanel)panel).validatePanel(dirtyRows) ) {
			// Closing is set before persisting so the response handler knows to remove the
			// display.
			closing = true;
			state = state.persist(this);
		}
    }

    public void losingFocus() {
       	state = state.hide(this);
    }

    public void reDisplay() {
        state = state.show(this);
    }

    public void goingAway() {
        treeNode.ddi = null;
    }

    public String getHelpID() {
        return "adm_cfg_rolegroupmappings";
    }
}
