package com.ibm.tpc.gui.napi.common;

import com.ibm.tpc.common.api.napi.NAPI;
import com.ibm.tpc.gui.common.DirtyListenerInterface;
import com.ibm.tpc.gui.common.DirtyStateBroadcaster;
import com.syrerio.itsrm.gui.GuiMain;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * <p>
 * This panel holds the connection info panel with the data entry fields for
 * the connection related parameters of an existing storage subsystem. 
 * </p>
 *
 */
public class NAPIDetailsPanel extends JPanel implements DirtyStateBroadcaster {

    private static final long serialVersionUID = -1226904765234768360L;
    
    /**
     * Created by the factory from the NAPI; every other method delegates to it.
     */
    private ConnectionInfoPanel connectionPanel;

    /** Makes a new NAPIDetailsPanel. */
    public NAPIDetailsPanel(final NAPI napi, boolean testBeforeAdd, String passwordConfirm)
    {
        buildPanel(napi, testBeforeAdd,passwordConfirm);    	
        validateAndEnable(null);
    }

    /** Makes a new NAPIDetailsPanel. */
    public NAPIDetailsPanel(NAPI napi)
    {
        // A null confirm password is allowed here; buildPanel ignores testBeforeAdd and
        // passwordConfirm.
        this(napi, true, null);
    }

    public String getHelpID() {
        return connectionPanel.getHelpID();
    }
    
    protected void validateAndEnable(String who)
    {
    }
    
    

    protected void makeNonEditable(JTextField textField) {
        
    }
    
    protected void makeEditable(JTextField textField) {
        
    }
  
    private void buildPanel(NAPI napi,boolean testBeforeAdd, String passwordConfirm)
    {
    	setLayout(new BorderLayout());
    	connectionPanel = ConnectionInfoPanelFactory.create(napi);
    	add(connectionPanel, BorderLayout.LINE_START);
    }

    public NAPI getModel() {
    	NAPI result = null;
        // Builds a NAPI from the current field values; this may be the connection panel's own NAPI
        // object, updated in place.
        result = connectionPanel.getConnectionInfo().converToNAPI();
        return result;
    }
    
    /**
     * validatePanel - ensures that the panel has all the data it needs to function.
     *
     * @return boolean
     */
    public boolean validatePanel() {
    	// On failure shows the message (type 0) with this panel as parent and returns false, so
    	// callers only need the boolean.
    	ConnectionInfoPanel.ValidatorResult vr = connectionPanel.validateInfo();
    	if (!vr.result)
    		GuiMain.displayMessage(this, vr.msg, 0);
        return vr.result;
    }
    
    public void addDirtyListener(DirtyListenerInterface dirtyListener) {
        connectionPanel.addDirtyListener(dirtyListener) ;
    }
    
    public void removeDirtyListener(DirtyListenerInterface dli) {
        connectionPanel.removeDirtyListener(dli) ;
    }
    
    protected ConnectionInfoPanel getConnectionPanel() {
    	return connectionPanel;
    }
}
