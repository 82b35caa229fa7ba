/*
 * Builds the panel that lists a configuration check's policies, each with a check box, plus a
 * select-all box, and turns the checked rows back into a PolicyProfile. getComponent asks
 * PolicyGUI for one row object per policy and numbers each row. It wires each row's explain button
 * to actionPerformed, with the row index as the action command. The scope panel calls
 * markOutOfScopePolicies when the scope type changes, and getComponent calls it with the
 * configured type. getData splits the rows into selected and available policies and stores them in
 * the ConfigCheck; validate then checks type-3 policies for missing parameter values.
 */
package com.syrerio.itsrm.gui.policy;

import com.ibm.tpc.policy.api.Policy;
import com.ibm.tpc.policy.api.PolicyParameterValue;
import com.ibm.tpc.policy.api.PolicyProfile;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.policy.common.ConfigCheck;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Timestamp;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class ConfigCheckerSelectionPanel implements ActionListener
{
    
    /**
     * m_polGUIs holds the PolicyGUI rows in panel order, and a row's position is its
     * explain-button action command. m_expandedPolicy is the index of the last explained policy,
     * or -1 for none.
     */
    ConfigCheck m_config;
    GridBagConstraints m_gbc;
    JPanel m_panel;
    ArrayList m_polGUIs;
    int m_expandedPolicy = -1;
    static Insets myInset = new Insets(3, 2, 1, 1);
    JCheckBox m_chkAll;
    private static final String SELECT_ALL = MessageLog.getMessageNoID("STG8970L");
    private static final String DISABLED_TEXT = MessageLog.getMessageNoID("STG8971L");

    public ConfigCheckerSelectionPanel(ConfigCheck config)
    {
        m_config = config;       
        getComponent();   
    }
    
    /**
     * Row 0 holds the bold label across three columns and row 1 holds the select-all box. The
     * policy rows start at row 2 and are placed by PolicyGUI using the shared m_gbc. A final empty
     * label with weighty 1 takes the leftover height, which keeps the rows at the top.
     */
    private JPanel getComponent()
    {

        if (m_panel == null)
            m_panel = new JPanel(new GridBagLayout());
        else
            m_panel.removeAll();
   
        m_chkAll = new JCheckBox(SELECT_ALL);
        JLabel disabled = new JLabel(DISABLED_TEXT);
        disabled.setFont( disabled.getFont().deriveFont(Font.BOLD));
        m_panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 0));
        m_gbc = new GridBagConstraints();
        m_gbc.gridx = 0;
        m_gbc.gridy = 0;
        m_gbc.gridheight = 1;
        m_gbc.gridwidth = 3;
        m_gbc.weightx = 1.0;
        m_gbc.fill = GridBagConstraints.NONE;
        m_gbc.anchor = GridBagConstraints.NORTHWEST;
        m_gbc.insets = new Insets(3, 7, 0, 0);
        m_panel.add(disabled, m_gbc);
        m_gbc.gridwidth = 2;
        m_gbc.gridy = 1;
        m_gbc.insets = new Insets(3, 5, 5, 0);
   

        m_chkAll = new JCheckBox(SELECT_ALL);
        m_chkAll.setActionCommand("CHECK_ALL");
        m_chkAll.addActionListener(this);
        m_panel.add(m_chkAll, m_gbc);

        m_gbc.gridy = 2;  
        m_gbc.gridwidth = 1;
        m_polGUIs = PolicyGUI.getPolicyGUIsFromConfig(m_config, m_chkAll);
   
        boolean allSelected = true;
        
        for (int index = 0; index < m_polGUIs.size(); index++)
        {
          PolicyGUI myGUI = (PolicyGUI) m_polGUIs.get(index);
        
          myGUI.setPolicyIndex(index);
          myGUI.addPolicyGUIToPanel(m_panel, m_gbc);
          // The index string is parsed back into a list position in actionPerformed.
          myGUI.m_btnExplain.setActionCommand("" + index);
          myGUI.m_btnExplain.addActionListener(this);
          if (!myGUI.isChecked())
             allSelected = false;
        }

        // The select-all box starts checked only when every row is checked; an empty policy list
        // also leaves it checked.
        if (allSelected)
           m_chkAll.setSelected(true);

        m_gbc.weighty = 1.0;
        m_gbc.fill = GridBagConstraints.BOTH;
        JLabel lblFill = new JLabel("");
        m_panel.add(lblFill, m_gbc);        
        markOutOfScopePolicies(m_config.dataScopeType);
        return m_panel;
    }
    public JPanel getPanel()
    {
        return m_panel;
    }
    /**
     * CHECK_ALL copies the select-all state onto every row. Any other command is a row index. When
     * that row's explain button is selected, its frame opens, the button is unselected again and
     * the index is recorded; otherwise the record is cleared. The panel must sit inside a JPanel
     * parent for the final revalidate.
     */
    public void actionPerformed(ActionEvent e)
    {            
        if (e.getActionCommand().equals("CHECK_ALL"))
        {
            boolean isSelected = m_chkAll.isSelected();
            for (int i = 0; i < m_polGUIs.size(); i++)
                ((PolicyGUI) m_polGUIs.get(i)).check(isSelected);
        }
        else
        {
            int policyIndex = Integer.valueOf(e.getActionCommand()).intValue();
            PolicyGUI polGui = (PolicyGUI) m_polGUIs.get(policyIndex);
             
            if (polGui.m_btnExplain.isSelected())
            {
                polGui.createAndShowFrame(polGui);
                polGui.m_btnExplain.setSelected(false);
                m_expandedPolicy = policyIndex;
            
                polGui.m_btnExplain.setIcon(GuiUtil.createImageIcon("help.gif"));
                polGui.m_btnExplain.setContentAreaFilled(false);

            }
            else
            {
                 m_expandedPolicy = -1;
                 
                 polGui.m_btnExplain.setIcon(GuiUtil.createImageIcon("help.gif"));
                 polGui.m_btnExplain.setContentAreaFilled(false);
            }
            ((JPanel) m_panel.getParent()).revalidate(); 
          }
      }
    /**
     * In execution mode 0, a new profile is built with id -1. It copies the name and description
     * of any existing profile, or uses the placeholders "name" and "description" if there is none,
     * and it is stamped with the current user and time. In any other mode, config.profile must
     * exist, and it is changed in place with the selected policies.
     */
    private PolicyProfile getProfile(ConfigCheck config, Policy[] selPol)
    {
        PolicyProfile profile;
          
        if (config.executionMode == 0)
        {
         //Make a new PolicyProfile from the selected policies;
         
           String name = "name";
           String description = "description";
          
           if (config.profile != null)
           {
              name = config.profile.getName();
              description = config.profile.getDescription();
           }
       
           profile = new PolicyProfile(
                  -1,
                  name, 
                  GuiMain.getUserName(), 
                  GuiMain.getUserName(), 
                  new Timestamp(System.currentTimeMillis()),
                  description, selPol);
           
        }
        else
        {
          profile = config.profile;
          profile.setPolicies(selPol);
        }
        
        return profile;
    }
    
    public void getData(ConfigCheck config)
    {
        Policy[] avPol = null;
        Policy[] selPol = null;
      
        ArrayList availablePolicies = new ArrayList();
        ArrayList selectedPolicies = new ArrayList();
      
        for (int i = 0; i < m_polGUIs.size(); i++)
        {
           PolicyGUI pGui = (PolicyGUI) m_polGUIs.get(i);
       
           // A row that is checked but disabled counts as available, not selected.
           if (pGui.isChecked() && pGui.isEnabled())
              selectedPolicies.add(pGui.getPolicyFromGUI());
           else
              availablePolicies.add(pGui.getPolicyFromGUI());
        }
      
      
        avPol = new Policy[availablePolicies.size()];
        avPol = (Policy[]) availablePolicies.toArray(avPol);
      
        selPol = new Policy[selectedPolicies.size()];
        selPol = (Policy[]) selectedPolicies.toArray(selPol);
      
        config.availablePolicies = avPol;
        // getProfile still sees the old config.profile, because it runs before this assignment
        // replaces it.
        config.profile = getProfile(config, selPol);
    }
    
    /**
     * This reads config.profile, so getData must have run first. Only policies of type 3 are
     * checked, and a null values array or any null element fails with STG8810E.
     */
    public void validate(ConfigCheck config) throws GeneralException
    {
        PolicyProfile profile = config.profile;
        Policy[] policies = profile.getPolicies();
        for (int i = 0; i < policies.length; i++)
        {
            Policy pol = policies[i];
            if (pol.getPolicyType() == 3)
            {
               PolicyParameterValue[] values = pol.getValues();
               if (values == null)
               {
                  String s = MessageLog.getMessageNoTS("STG8810E", null);
                  throw new GeneralException(s);
               }
               for (int k = 0; k < values.length; k++)
               {
                 if (values[k] == null)
                 {
                    String s = MessageLog.getMessageNoTS("STG8810E", null);
                    throw new GeneralException(s);
                 }
              }  
          }
       }
    }
    
    /**
     * The rows are rebuilt from the new config, and the old PolicyGUI list is dropped.
     */
    public void replace(ConfigCheck config)
    {
       m_config = config;
       getComponent();
    }

    /**
     * Passes the scope type (1, 2 or 3) to every row's markUnavailablePolicy; before any rows
     * exist it does nothing.
     */
    public void markOutOfScopePolicies(short selectedScope)
    {
       if (m_polGUIs != null)
          for ( int i = 0; i < m_polGUIs.size(); i++)
          {
             
             PolicyGUI polGUI = (PolicyGUI) m_polGUIs.get(i);
             polGUI.markUnavailablePolicy(selectedScope);
          }
    }
}
