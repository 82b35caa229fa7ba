/*
 * A tree-node display that edits a Properties model held on the server through request and
 * response calls. Construction links the node to this display, then fetchModel requests the model;
 * a response with status 4 or less stores it and moves the state to show, while any other status
 * unlinks the node so the next selection builds a fresh display. Edits in the PropertyPanel fire
 * dirtyActionListener, and the shared Save controls fire saveActionListener, which persists.
 * saveState copies panel text back into the model, and persistState sends it and moves to saved
 * when the reply succeeds.
 */
package com.ibm.tpc.gui.unittests;

import com.ibm.tpc.gui.common.DDIInitialState;
import com.ibm.tpc.gui.common.DDIState;
import com.ibm.tpc.gui.common.DDIStateInterface;
import com.syrerio.itsrm.gui.BaseTreeNode;
import com.syrerio.itsrm.gui.DataDisplayInfo;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.request.Response;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.Serializable;
import java.util.Iterator;
import java.util.Properties;

public class EditableDDITest2 extends DataDisplayInfo implements DDIStateInterface {
  static final String title = "Editable DDI Test II";
  private DDIState state = DDIInitialState.getInstance();
  EditableDDITest2 selfReference;

  /**
   * Fills in the fields shared by every request this class sends; only the subtype differs between
   * the fetch and the save.
   */
  private Request newRequest(short subType)
  {
    Request request = new Request();
    request.typeCode = RequestCode.STORM_GUI;
    request.subType  = subType;
    request.serviceName = RequestCode.serviceNames[request.typeCode];
    request.userName = GuiMain.getUserName();
    request.flags = Request.MUST_COMPLETE;
    return request;
  }

  Properties model = null;
  private void refreshModel(Serializable smodel) {
    // The response data is cast straight to Properties, so the fetch reply must carry one.
    model = (Properties) smodel;
  }

  public void dirtyPanel() {
    GuiMain.fileSave.setEnabled(true);
    GuiMain.saveButton.setEnabled(true);
    GuiMain.saveButton.setToolTipText("Clean the Button");
    GuiMain.fileSave.addActionListener(saveActionListener);
    GuiMain.saveButton.addActionListener(saveActionListener);
  }

  public void cleanPanel() {
    GuiMain.fileSave.setEnabled(false);
    GuiMain.saveButton.setEnabled(false);
    GuiMain.saveButton.setToolTipText(null);
    GuiMain.fileSave.removeActionListener(saveActionListener);
    GuiMain.saveButton.removeActionListener(saveActionListener);
  }

  public void showPanel() { show(); }

  public void buildPanel() { 
    panel = new PropertyPanel(model);
    ((PropertyPanel)panel).addActionListener(dirtyActionListener);
  }
  public void destroyPanel() { panel = null; }

  public void saveState() {
    // Keys come from the model, not the panel, so the panel must have been built from this same
    // model; each key's text field value overwrites the stored string.
    Iterator i = model.keySet().iterator();
    while(i.hasNext()) {
      String s = (String)i.next();
      model.put(s, ((PropertyPanel)panel).getProperty(s));
    }
  }

  public void persistState() {
    Request request = newRequest( (short) 65 );
    request.requestData = model;
    GuiClient.doRequest(new GuiRequestor() {
      public void handleResponse(short status, Response response) {
        // Statuses of 4 or less count as success; any other status leaves the state as it was.
        if(status<=4) {
          state = state.saved(selfReference);
        }
      }
    }, request);
  }

  public void fetchModel() {
    Request request = newRequest( (short) 64 );
    request.requestData = null;
    GuiClient.doRequest(new GuiRequestor() {
      public void handleResponse(short status, Response response) {
        if(status<=4) {
          refreshModel(response.responseData);
          state = state.show(selfReference);
        }
        else {
          selfReference.treeNode.ddi = null;
        }
      }
    }, request);
  }

  ActionListener saveActionListener;
  ActionListener dirtyActionListener;

  public EditableDDITest2(BaseTreeNode node) {
    super(title);
    treeNode = node;
    treeNode.ddi = this;
    // Set before the listeners and fetchModel so any handler run from here on passes a non-null
    // display to the state calls.
    selfReference = this;
    saveActionListener = new ActionListener() {
      public void actionPerformed(ActionEvent ae) {
        state = state.persist(selfReference);
      }
    };
    dirtyActionListener = new ActionListener() {
      public void actionPerformed(ActionEvent ae) {
        state = state.dirty(selfReference);
      }
    };
    fetchModel();
  }

  public void panelToBeNulled() {
    state = state.nullPanel(this);
  }

  public boolean changesPending() { return state.isDirty(); }
  public boolean isEditable() { return true; }

  public void saveAndClose() {
    state = state.persist(this);
    remove();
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
}
