package com.syrerio.itsrm.gui.admin;

import com.ibm.tpc.gui.fabric.FabricGuiUtil;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * Tabbed details view for one out-of-band agent, holding a single tab that wraps the agent panel.
 */
public class OutOfBandFabricAgentDetails extends JTabbedPane {

  /**
   * Dimensions for the main panel.
   */
  private static int POS_X = 0;
  private static int POS_Y = 0;
  /**
   * Same 470 x 175 size as the add dialog.
   */
  private static int POS_WIDTH  = 470;
  private static int POS_HEIGHT = 175;

  private OutOfBandAgentPanel outOfBandAgentPanel = null;

  private JPanel jPanel = null;

  public OutOfBandFabricAgentDetails() {
    super();
    initialize();
  }

  /**
   * Initialize the panel.
   */
  private void initialize() {
    setBounds(POS_X,POS_Y,POS_WIDTH,POS_HEIGHT);
    setPreferredSize(new Dimension(POS_WIDTH,POS_HEIGHT));
    addTab(FabricGuiUtil.getString("Inband_DetailsTab"), null, getJPanel(), null);
  }

  /**
   * This method initializes outOfBandAgentPanel 
   *  
   * @return com.syrerio.itsrm.gui.admin.OutOfBandAgentPanel       
   */
  private OutOfBandAgentPanel getOutOfBandAgentPanel() {
    if (outOfBandAgentPanel == null) {
        // mode 1: panel used for editing in the details view
        outOfBandAgentPanel = new OutOfBandAgentPanel(1);
        outOfBandAgentPanel.setPreferredSize(new Dimension(POS_WIDTH, POS_HEIGHT));
    }
    return outOfBandAgentPanel;
  }

  /**
   * Loads the node data into the agent panel.
   */
  public void updateData(String node_name, String node_ip, OutOfBandFabricAgentDDI ddi) {
      getOutOfBandAgentPanel().updateData(node_name, node_ip, ddi);
  }

  /**
   * This method initializes jPanel   
   *  
   * @return javax.swing.JPanel       
   */
  private JPanel getJPanel() {
    if (jPanel == null) {
      jPanel = new JPanel();
      jPanel.setLayout(new BorderLayout());
      jPanel.add(getOutOfBandAgentPanel(), BorderLayout.NORTH);
    }
    return jPanel;
  }

  /* (non-Javadoc)
   * @see com.syrerio.itsrm.gui.BaseDDI#changesPending()
   */
  public boolean changesPending() {
      // Creates the agent panel if needed, so this can be called before any data is loaded.
      return getOutOfBandAgentPanel().changesPending();
  }

  /* (non-Javadoc)
   * @see com.syrerio.itsrm.gui.BaseDDI#saveAndClose()
   */
   public void saveAndClose() {
       getOutOfBandAgentPanel().saveAndClose();
  }

}
