/*
 * Builds a Swing panel where the user picks the scope of a configuration check: all fabrics, one
 * fabric or one zoneset. The first combo box picks the scope type. The second lists the fabrics or
 * zonesets for that type, taken from the lists given to the constructor or, when a list is null,
 * from a GUI server request whose reply arrives in handleResponse. Both combo boxes report to
 * itemStateChanged, which refills the second box, shows a red warning for an unavailable entry and
 * passes the new scope type to selectionPanel. getData writes the chosen scope into a ConfigCheck,
 * validate rejects unusable entries, and replace rebuilds the panel for another ConfigCheck.
 */
package com.syrerio.itsrm.gui.policy;

import com.ibm.tpc.gui.fabric.zone.GuiZoneConstants;
import com.syrerio.itsrm.TStorm.server.guireq.GuiListReq;
import com.syrerio.itsrm.TStorm.server.guireq.GuiRequest;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.policy.common.ConfigCheck;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class ConfigCheckerScopePanel implements GuiRequestor, ItemListener
{
    
    // Scope types: 1 = all fabrics, 2 = one fabric, 3 = one zoneset
    static final short SCOPE_OPTIONS[] = { 1, 2, 3 };
    /**
     * Each label text is looked up in the message catalog by its id once, when the class loads;
     * SCOPE and POLICY_VALIDATOR get two leading spaces so they sit indented in the panel.
     */
    private static final String SCOPE = "  "+MessageLog.getMessageNoID("STG8763L");
    private static final String SCOPE_ALL_FABRICS = MessageLog.getMessageNoID("STG8764L");
    private static final String SCOPE_ONE_FABRIC = MessageLog.getMessageNoID("STG8765L");
    private static final String SCOPE_ONE_ZONESET = MessageLog.getMessageNoID("STG8766L");
    private static final String INVALID_ZONESET = MessageLog.getMessageNoID("STG8814L");
    private static final String INVALID_FABRIC = MessageLog.getMessageNoID("STG8813L");

    private static final String POLICY_VALIDATOR = "  "+MessageLog.getMessageNoID("STG8762L"); 
    
    /**
     * These are indexes into m_jcbScope1, whose items are in the order all fabrics, one fabric,
     * one zoneset; SCOPE_OPTIONS turns an index into its scope type, so index 1 gives type 2.
     */
    final static int ALL_FABRICS_SELECTED = 0;
    final static int FABRIC_SELECTED      = 1;
    final static int ZONESET_SELECTED      = 2;   
    /**
     * These hold the cached entries for m_jcbScope2. Null means a list was never loaded, and that
     * is what makes itemStateChanged ask the server for it.
     */
    ZonesetOrFabric[] m_fabrics = null;
    ZonesetOrFabric[] m_zonesets = null;

    GridBagConstraints m_gbc;
    ConfigCheck m_config;
    
    JPanel m_panel;
    /**
     * m_jcbScope1 holds the scope type and m_jcbScope2 holds ZonesetOrFabric entries for that
     * type; m_lblInvalidScope shows red text while the selected entry is not available.
     */
    JComboBox m_jcbScope1;
    JComboBox m_jcbScope2;
    JLabel m_lblInvalidScope;

    /**
     * This is assigned from outside the class; itemStateChanged calls it on every scope-type
     * selection, so it has to be set before the user first changes the scope.
     */
    public ConfigCheckerSelectionPanel selectionPanel;
    
    /**
     * Both NameLists are converted before getComponent runs, because getComponent reads m_fabrics
     * and m_zonesets to preselect the configured scope.
     */
    public ConfigCheckerScopePanel(ConfigCheck config, NameList fabrics, NameList zonesets)
    {
        m_config = config;
        m_zonesets = getZonesetOrFabricFromNameList(zonesets); 
        m_fabrics = getZonesetOrFabricFromNameList(fabrics);
        getComponent();   
    }
    
    /**
     * Creates the panel on the first call and clears and refills it on later calls. Row 0 holds
     * the bold title across three columns; row 1 holds the scope label, the type box, the entry
     * box and the warning label. The boxes are then preset from m_config.dataScopeType. Any type
     * other than 2 or 3 leaves index 0 (all fabrics) with the second box disabled.
     */
    private JPanel getComponent()
    {
        if (m_panel == null)
            m_panel = new JPanel(new GridBagLayout());
        else
            m_panel.removeAll();
        
        m_panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 0));
        m_gbc = new GridBagConstraints();
        
        m_panel.getFont();
        JLabel lblTitle = new JLabel(POLICY_VALIDATOR);
        lblTitle.setFont(lblTitle.getFont().deriveFont(Font.BOLD));
        m_gbc.gridx = 0;
        m_gbc.gridwidth = 3;
        m_gbc.anchor = GridBagConstraints.WEST;
        m_gbc.insets = new Insets(0, 0, 3, 0);
        m_panel.add(lblTitle, m_gbc);
        
        // gridy stays 1 for every later component, because each of the following adds only moves
        // gridx.
        m_gbc.gridy = 1;
        
        JLabel lblScope = new JLabel(SCOPE);
        lblScope.setFont(lblTitle.getFont().deriveFont(Font.PLAIN));
        m_gbc.gridx = 0;
        m_gbc.gridwidth = 1;
        m_gbc.anchor = GridBagConstraints.WEST;
        m_gbc.insets = new Insets(0, 2, 0, 3);
        m_panel.add(lblScope, m_gbc);

        m_gbc.gridx = 1;        
        m_gbc.anchor = GridBagConstraints.CENTER;

        // The item order here must match the *_SELECTED indexes and SCOPE_OPTIONS, since the
        // selected index is used directly as the scope key.
        m_jcbScope1 = new JComboBox(new String[] { SCOPE_ALL_FABRICS, SCOPE_ONE_FABRIC, SCOPE_ONE_ZONESET });
        m_jcbScope1.setActionCommand("SCOPE1"); 
        m_jcbScope1.addItemListener(this);
        m_panel.add(m_jcbScope1, m_gbc);   
        
        m_gbc.gridx = 2;             
        m_jcbScope2 = new JComboBox();
        m_gbc.anchor = GridBagConstraints.WEST;
        // The box stays disabled until a fabric or zoneset scope is chosen.
        m_jcbScope2.setEnabled(false);
        // The prototype value fixes the box width, so the layout does not shift as entries of
        // different lengths are loaded.
        m_jcbScope2.setPrototypeDisplayValue(new String("Fabric or Zoneset and more;need more space here"));
        m_jcbScope2.addItemListener(this);
        m_panel.add(m_jcbScope2, m_gbc);
        
        m_gbc.gridx = 3;
        m_lblInvalidScope = new JLabel("");
        Color textColor = Color.RED;
        m_lblInvalidScope.setForeground(textColor);
        m_lblInvalidScope.setVisible(false);
        m_gbc.anchor = GridBagConstraints.WEST;        
        // This gives the spare horizontal space to the warning label column, which keeps the label
        // and the combo boxes packed to the left.
        m_gbc.weightx = 0.9;
        m_panel.add(m_lblInvalidScope, m_gbc);
             
        // The item listener is removed while m_jcbScope1 is set in code, so this selection does
        // not fire itemStateChanged. That call would refill the box, might send a request, and
        // would reach selectionPanel, which cannot yet be assigned while the constructor runs.
        if (m_config.dataScopeType == 2)
        { 
           //Now we want to select the proper scope in the combo boxes
           m_jcbScope1.removeItemListener(this);
           m_jcbScope1.setSelectedIndex(FABRIC_SELECTED);
           m_lblInvalidScope.setText(INVALID_FABRIC);
           m_jcbScope1.addItemListener(this);
             
           ZonesetOrFabric selectedFabric = null; 
           if (m_fabrics != null)
              selectedFabric = getZsFromConfig(m_fabrics); 
           
           if (selectedFabric == null)
           {
              //The config was not found in the m_fabrics list.
              //We need to add it to m_fabrics list at a place so it can be used as a selected value.
               selectedFabric = new ZonesetOrFabric(m_config.dataScopeValue, m_config.dataScopeName, false, false);                  
              // The appended entry was built with available set to false. As a result the warning
              // label shows, and validate refuses this entry until the user picks another one.
              m_fabrics = addZonesetOrFabricToArray(m_fabrics, selectedFabric);
           }
             
           //Populate m_jcbScope2 with fabrics from m_fabrics and select appropriate one
           m_jcbScope2.removeAllItems();
           // m_fabrics now always holds the configured fabric, either found or just appended, so
           // the selection below has something to match.
           for (int i = 0; i < m_fabrics.length;i++)
              m_jcbScope2.addItem(m_fabrics[i]);
            
           // JComboBox matches with equals, which ZonesetOrFabric does not override, so only the
           // same object found or appended above can be selected.
           m_jcbScope2.setSelectedItem(selectedFabric); 
           
           m_lblInvalidScope.setVisible(!selectedFabric.zfAvailable);
           m_jcbScope2.setEnabled(true);
        }
        else 
        if(m_config.dataScopeType == 3)
        {
          m_jcbScope1.removeItemListener(this);
          m_jcbScope1.setSelectedIndex(ZONESET_SELECTED);
          m_jcbScope1.addItemListener(this);
          m_lblInvalidScope.setText(INVALID_ZONESET);
          
          ZonesetOrFabric selectedZoneset = null;
          
          if (m_zonesets != null)
             selectedZoneset = getZsFromConfig(m_zonesets); 
           
          if (selectedZoneset == null)
          {
             //The config was not found in the m_zonesets list. So it is not available.
             //We need to add it to m_zonesets so it can be used as a selected value.
              selectedZoneset = new ZonesetOrFabric(m_config.dataScopeValue, m_config.dataScopeName, false, false);  
              // As with fabrics, the missing zoneset is appended as unavailable, so it can be
              // shown as selected but fails validate.
              m_zonesets = addZonesetOrFabricToArray(m_zonesets, selectedZoneset);
          }
                
          //Populate m_jcbScope2 with zonesets from m_zonesets and select appropriate one
          m_jcbScope2.removeAllItems();
          for (int i = 0; i < m_zonesets.length;i++)
             m_jcbScope2.addItem(m_zonesets[i]);
          
          m_jcbScope2.setSelectedItem(selectedZoneset);          
          m_lblInvalidScope.setVisible(!selectedZoneset.zfAvailable);          
          m_jcbScope2.setEnabled(true);
       }
        return m_panel;
    }
    public JPanel getPanel()
    {
        return m_panel;
    }
    /**
     * One entry of m_jcbScope2; toString returns the name so the box shows it. zfAvailable is
     * false only for entries made from a config value that was not found in a loaded list.
     * zfInMissingState comes from the state codes of the source data.
     */
    private class ZonesetOrFabric
    {
        String zfId;
        String zfName;
        boolean zfAvailable; 
        boolean zfInMissingState;

        public ZonesetOrFabric(String id, String name, boolean isAvailable, boolean inMissingState)
        {
           zfId = id;
           zfName = name;
           zfAvailable = isAvailable;
           zfInMissingState = inMissingState;
        }
     
        public String toString()
        {
           return zfName;
        }
    }
    
    /**
     * Converts the per-fabric maps from the GET_SANS reply. Each map must hold Integer values
     * under "ID", "State" and "P_Status" and a String under "Label". An entry is in missing state
     * when State is 0 or 3, or when P_Status is 3; for example State 1 with P_Status 3 is missing.
     * Every entry made here is available. A null array gives null.
     */
    private ZonesetOrFabric[] getFabricsFromHashMaps(HashMap[] fabricMaps)
    {
        if (fabricMaps == null)
           return null;
        
        ArrayList fabricList = new ArrayList();
        for (int i =0 ; i < fabricMaps.length; i ++)
        {
            HashMap fPropsMap = fabricMaps[i];
            String id = ((Integer) fPropsMap.get("ID")).toString();
            String name = (String) fPropsMap.get("Label");
            
            int detect = ((Integer) fPropsMap.get("State")).intValue();
            int propStatus = ((Integer) fPropsMap.get("P_Status")).intValue();
            
            boolean badState = false;
            if (detect == 0 || detect == 3 || propStatus == 3)
               badState = true;
           
            fabricList.add(new ZonesetOrFabric(id+"", name, true, badState)); 
        }
        
        ZonesetOrFabric result[] = new ZonesetOrFabric[fabricList.size()];
        result = (ZonesetOrFabric[]) fabricList.toArray(result);
        return result;
    }
    
    /**
     * Walks the linked NameList through nlNext and makes one available entry per node, in list
     * order. An entry is in missing state when nlState is 1. A null list gives null, so the result
     * is never an empty array.
     */
    private ZonesetOrFabric[] getZonesetOrFabricFromNameList(NameList nameList)
    {
        if (nameList == null)
           return null;
        
        ArrayList zsList = new ArrayList();
        for ( ; nameList != null;  nameList = nameList.nlNext )
        {
           zsList.add(new ZonesetOrFabric(nameList.nlID + "", nameList.nlName, true, (nameList.nlState == 1))); 
        }
        ZonesetOrFabric result[] = new ZonesetOrFabric[zsList.size()];
        result = (ZonesetOrFabric[]) zsList.toArray(result);
        return result;
    }
    
    /**
     * Returns a new array one slot longer, with zf in the last slot, and leaves the input
     * untouched; null counts as empty. For example, a 3-element array becomes 4 elements with zf
     * at index 3, and null becomes a 1-element array.
     */
    private ZonesetOrFabric[] addZonesetOrFabricToArray(ZonesetOrFabric[] myArray, ZonesetOrFabric zf)
    {
        if (myArray == null)
           myArray = new ZonesetOrFabric[0];
        
        ZonesetOrFabric[] result = new ZonesetOrFabric[myArray.length+1];
        for (int i =0; i < result.length - 1; i++)
        {
           result[i] = myArray[i];
        }
        result[result.length - 1] = zf;
        return result;
    }
    /**
     * Only SELECTED events act, because a JComboBox change also fires DESELECTED for the old item.
     * Events from m_jcbScope2 only toggle the warning label; this includes the events that its own
     * removeAllItems and addItem calls fire. Any other source is treated as m_jcbScope1.
     */
    public void itemStateChanged(ItemEvent e)
    {        
        if (e.getSource().equals(m_jcbScope2))
        {
            if (e.getStateChange() == ItemEvent.SELECTED)
            {
               ZonesetOrFabric zf = (ZonesetOrFabric) m_jcbScope2.getSelectedItem();
               m_lblInvalidScope.setVisible(!zf.zfAvailable);
            }
        }
        else             
        if (e.getStateChange() == ItemEvent.SELECTED)
        {
            if (m_jcbScope1.getSelectedIndex() == FABRIC_SELECTED)
            {
               m_lblInvalidScope.setText(INVALID_FABRIC);
               // With no cached list, code 10114 starts the fabric request and code 157 starts the
               // zoneset request in sendRequest. m_jcbScope2 keeps its old items until
               // handleResponse refills it.
               if (m_fabrics == null )
                  sendRequest(10114);
               else
               {
                  m_jcbScope2.removeAllItems();
                  for (int i =0 ; i < m_fabrics.length;i++)
                     m_jcbScope2.addItem(m_fabrics[i]);
                  m_jcbScope2.setEnabled(true);
               }               
            }
            else
            if (m_jcbScope1.getSelectedIndex() == ZONESET_SELECTED)
            {
                m_lblInvalidScope.setText(INVALID_ZONESET);
                if (m_zonesets == null )
                  sendRequest(157);
                else
                {
                   m_jcbScope2.removeAllItems();
                   for (int i =0 ; i < m_zonesets.length;i++)
                      m_jcbScope2.addItem(m_zonesets[i]);
                   m_jcbScope2.setEnabled(true);
                }
            }
            else
            {
                // For all fabrics the old entries stay in the box but are disabled and the warning
                // is hidden; getData ignores them for scope type 1.
                m_jcbScope2.setEnabled(false);
                m_lblInvalidScope.setVisible(false);
            }
            // The index becomes the scope type; for example, index 2 gives 3. This runs even while
            // a list request is still pending.
            selectionPanel.markOutOfScopePolicies(SCOPE_OPTIONS[m_jcbScope1.getSelectedIndex()]);
        }
    }
                
    /**
     * Code 10114 sends a STORM_GUI request with subtype 68, marked MUST_COMPLETE, whose data map
     * carries the GET_SANS key. Any other code is sent as a GuiListReq with that code and groupID
     * -1. Both replies come back through handleResponse, because this object is passed as the
     * requestor.
     */
    public void sendRequest(int listRequested)
    {
        if (listRequested == 10114)
        {
           //Send a request to Gui Server to return a hashmap that has GET_SANS as a key
           Request request = new Request();
           request.typeCode = RequestCode.STORM_GUI;
           request.serviceName = RequestCode.serviceNames[request.typeCode];
           request.subType = 68;
           request.userName = GuiMain.getUserName();
           HashMap data = new HashMap();
           data.put(GuiZoneConstants.GET_SANS, GuiZoneConstants.GET_SANS);
           request.requestData = data;
           request.flags = Request.MUST_COMPLETE;
           GuiClient.doRequest(this, request);          
        }
        else
        {
           //Send a request to Gui Server to return a namelist requesting the type of listRequested.
            GuiListReq requestData = new GuiListReq();
            requestData.listRequested = listRequested;
            requestData.groupID = -1;
            Request request = GuiRequest.newRequest((short) 1, requestData);
            GuiClient.doRequest(this, request);
        }
    }

    /**
     * A HashMap reply carrying GET_SANS becomes m_fabrics; a NameList reply whose nlInfo is 157
     * becomes m_zonesets. Any other reply is ignored. The configured entry is then preselected if
     * found, but unlike getComponent, a missing entry is not appended. On error, resetting
     * m_jcbScope1 to all fabrics fires itemStateChanged, because its listener is attached, and
     * that disables the second box.
     */
    public void handleResponse(short status, Response response)
    {
        //A status above 4 or missing data means no fabric or zoneset could be loaded
        if (status > 4 || response.responseData == null )
        {
                JOptionPane.showMessageDialog(GuiMain.pGuiMain, GuiUtil.getString("PERF_MSG_NO_FABRIC_OR_ZOZESET_FOUND"), GuiUtil.getString("PERF_TITLE_FABRIC_OR_ZOZESET_ERROR"), JOptionPane.WARNING_MESSAGE);
                m_jcbScope1.setSelectedIndex(ALL_FABRICS_SELECTED);
                return;
        }
        if (response.responseData instanceof HashMap )
        {
           HashMap hashMap = (HashMap) response.responseData;
           if (hashMap != null && hashMap.containsKey(GuiZoneConstants.GET_SANS))
           {
              HashMap[] sans = (HashMap[])hashMap.get(GuiZoneConstants.GET_SANS);
              m_fabrics = getFabricsFromHashMaps(sans);
              
              //Populate m_jcbScope2 with fabrics from m_fabrics and select appropriate one
              m_jcbScope2.removeAllItems();
              for (int i =0 ; i < m_fabrics.length;i++)
                 m_jcbScope2.addItem(m_fabrics[i]);
              
              
              ZonesetOrFabric selF = getZsFromConfig(m_fabrics);              
              if ( selF != null)
                 m_jcbScope2.setSelectedItem(selF);
              
              m_jcbScope2.setEnabled(true);   
           }
        }
        else if ( response.responseData instanceof NameList )
        {
            NameList nameList = null;  
            nameList = (NameList) response.responseData;
            // The value 157 is the same list code that itemStateChanged sends for zonesets, so
            // only the zoneset reply is taken here.
            if (nameList.nlInfo == 157)
            {
               m_zonesets = getZonesetOrFabricFromNameList(nameList);
               
               //Populate m_jcbScope2 with zonesets from m_zonesets and select appropriate one
               m_jcbScope2.removeAllItems();
               for (int i =0 ; i < m_zonesets.length;i++)
                  m_jcbScope2.addItem(m_zonesets[i]);
               
               ZonesetOrFabric selZ = getZsFromConfig(m_zonesets);
               if ( selZ != null)
                  m_jcbScope2.setSelectedItem(selZ);
                           
               m_jcbScope2.setEnabled(true);
            }
        }
     }
    
    /**
     * Searches the whole list by id first, then by name, so an id match wins over an earlier name
     * match. For example, with config value "7" and name "A", and entries (5,"A") and (7,"B"), the
     * result is (7,"B"). zfList must not be null.
     */
    public ZonesetOrFabric getZsFromConfig(ZonesetOrFabric[] zfList)
    {
      for (int i =0 ; i < zfList.length; i ++)
         if (zfList[i].zfId.equals(m_config.dataScopeValue))
            return zfList[i];
      for (int i =0 ; i < zfList.length; i ++)
         if (zfList[i].zfName.equals(m_config.dataScopeName))
            return zfList[i];
      return null;
    }
    
    public void getData(ConfigCheck config)
    {
      // The selected index becomes the stored scope type; for example, index 1 stores 2.
      short scopeType = SCOPE_OPTIONS[m_jcbScope1.getSelectedIndex()];     
      config.dataScopeType = scopeType;
      
      // For scope type 1, the dataScopeValue and dataScopeName already in config are left
      // unchanged.
      if (scopeType != 1)
      {
         // For types 2 and 3, m_jcbScope2 must have a selected item here.
         ZonesetOrFabric zf = (ZonesetOrFabric) m_jcbScope2.getSelectedItem();
         config.dataScopeValue = zf.zfId+"";
         config.dataScopeName = zf.zfName;        
      }
    }
    
    /**
     * The scope type is read from config, so getData should run first; the entry itself comes from
     * m_jcbScope2. Type 2 fails with STG8811E when the entry is unavailable. A missing-state entry
     * asks for confirmation only when headerModified is true, and only a NO answer throws, so
     * closing the dialog lets it pass. Type 3 checks availability only, and type 1 is not checked.
     */
    public void validate(ConfigCheck config, boolean headerModified) throws GeneralException
    {
       ZonesetOrFabric zf = (ZonesetOrFabric) m_jcbScope2.getSelectedItem();
       
       if (config.dataScopeType == 2)
       {                
         if (!zf.zfAvailable)
         {
            String s = MessageLog.getMessageNoTS("STG8811E", null);
            throw new GeneralException(s);  
         }
         if (zf.zfInMissingState && headerModified)
         {
            //Dialog asking if continuing is ok because zf is in missing state.
            int choice = JOptionPane.showConfirmDialog(GuiMain.pGuiMain, MessageLog.getMessageNoID("STG9127W",null), MessageLog.getMessageNoID("STG9128L",null), 
                    JOptionPane.YES_NO_OPTION);
            if (choice == JOptionPane.NO_OPTION)
               throw new GeneralException(MessageLog.getMessageNoTS("STG9129I", null));
         }
      }
      else if (config.dataScopeType  == 3)
      {
          if (!zf.zfAvailable)
          {
             String s = MessageLog.getMessageNoTS("STG8812E", null);
             throw new GeneralException(s);  
          }
      }
    }
    
    /**
     * m_fabrics and m_zonesets are kept across the rebuild, so entries appended for the previous
     * config stay in the lists.
     */
    public void replace(ConfigCheck config)
    {
        m_config = config;
        getComponent();        
    }
}
