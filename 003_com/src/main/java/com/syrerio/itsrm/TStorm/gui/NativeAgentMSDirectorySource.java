/*
 * Shows a modal dialog in which the user picks a domain from a combo box, fetches that domain's
 * host names from the server, and chooses hosts from a filterable multi-select table. The Get
 * button disables the controls and sends request type 165 through GuiClient. The anonymous
 * GuiRequestor turns the returned host names into NameList entries, caches them in domainComputers
 * under the combo index, and refreshes the table. domainComputers is the state shared by the
 * combo, the table model and the response handler: fillModel copies the array for the selected
 * index into MSDirTableModel, whose row positions are what selection and OK use. OK, or a
 * confirmed domain switch, converts the selected rows into NativeComputer objects and hands them
 * to the parent when it is a NativeAgentDeploymentSource.
 */
package com.syrerio.itsrm.TStorm.gui;

import com.ibm.ps.uil.mcsftable.UilMCSFTableBean;
import com.syrerio.itsrm.TStorm.common.NativeComputer;
import com.syrerio.itsrm.TStorm.server.guireq.GuiRequest;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.gui.BlackLabel;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.TComboBox;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.MutableComboBoxModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;

public class NativeAgentMSDirectorySource extends JDialog 
        implements ActionListener, ListSelectionListener, ItemListener
{
    static final long serialVersionUID = -3175937320606347696L;
    
    private JButton buttonOK, buttonCancel;
    private JButton buttonGetCompList;
    private JComboBox domainCombo;
    private MSDirTableModel msDirSelectionsModel;
    
    private UilMCSFTableBean msDirSelectionTable = new UilMCSFTableBean();
    /**
     * Host lists cached per domain and indexed like the combo box. A slot stays null until it is
     * fetched or supplied through setDomainComputers, and fillModel shows an empty table for a
     * null slot.
     */
    private NameList[][] domainComputers;
    private String[] domains;
    
    /**
     * Receives selections only when it is a NativeAgentDeploymentSource. The fetch request also
     * casts it to that type to get the domain login.
     */
    private Object         parentObject;
    /**
     * True from the moment a fetch is sent until its response is handled; while it is set, Cancel
     * asks for confirmation before closing.
     */
    private boolean jobRunning = false;
    
    /**
     * Construct the dialog. This will create the dialog contents. You need
     * to call dialog.setVisible(true) to make it visible after creation.
     *
     */
    public NativeAgentMSDirectorySource(Object parentObj, String[] domainsList)
    {
        super(GuiMain.pGuiMain);
        parentObject    =  parentObj;
        domains         = domainsList;
        // Each domain gets a null slot so that lists can be cached by combo index; with null
        // domains the cache stays null.
        if(domains != null)
            domainComputers = new NameList[domains.length][];
        
        String helpID = "fqz0_r_native_agents_ms_directory";
        NativeAgentDeploymentSource.configureHelp(this.getRootPane(), helpID);
                
        // Built last, because createMSDirectoryDialog reads domains and domainComputers to fill
        // the combo and the table.
        createMSDirectoryDialog();
    }
    
    /**
     * Replaces the combo contents and discards every cached host list. Call setDomainComputers
     * after this, not before, or the lists it supplies are lost.
     */
    public void setDomainsList(String[] domainsList)
    {
        domains = domainsList;
        if(domains != null)
        {
            MutableComboBoxModel model = new DefaultComboBoxModel();
            for(int i = 0; i < domains.length; i++)
            {
                model.addElement(domains[i]);
            }
            domainCombo.setModel(model);
            domainComputers = new NameList[domains.length][];
        }
    }
    
    /**
     * Expects an array indexed like the domain combo; the table is redrawn at once for the
     * selected domain.
     */
    public void setDomainComputers(NameList[][] domComp)
    {
        domainComputers = domComp;
        refreshComputersList();
    }
    
    public void actionPerformed(ActionEvent event)
    {
        Object source = event.getSource();
        if (source == buttonOK)
        {
            onOKButton();
        }
        else if (source == buttonCancel)
        {
            // ask for confirmation while a request is still running
            if( jobRunning )
            {
                int answer = JOptionPane.showConfirmDialog(this,
                        MessageLog.getMessageNoID("ADG0629L"),
                        MessageLog.getMessageNoID("ADG0218L"),
                        JOptionPane.YES_NO_OPTION);
                if(answer == JOptionPane.YES_OPTION)
                    dispose();
            }
            else
                dispose();
        }
        else if (source == buttonGetCompList)
        {
            // The controls stay disabled until the response handler calls enableDialog, which
            // blocks domain switches and a second fetch in the meantime.
            suspendDialog();
            createGUIRequestForDomainComputers();
        }
    }// end of actionPerformed
        
    protected void onOKButton()
    {
        // Selections are handed over before dispose, while the table model still holds the current
        // domain's rows.
        addComputersToCentralPane();
        dispose();
    }
    
    /**
     * addComputersToCentralPane
     */
    private void addComputersToCentralPane()
    {
        if(parentObject == null || !(parentObject instanceof NativeAgentDeploymentSource))
            return;
        
        NativeAgentDeploymentSource naPane = (NativeAgentDeploymentSource)parentObject;
        
        // Each selected row index picks the NameList at that position in the model's list.
        NativeComputer[] selections = 
            msDirSelectionsModel.getSelectedComputers(msDirSelectionTable.getSelectedModelRows());
        naPane.addComputersList(selections);
    }
    
    public void createMSDirectoryDialog()
    {
        this.setModal(true);
        this.setTitle(MessageLog.getMessageNoID("INS3037L"));

        JPanel container = new JPanel(new GridBagLayout());
        getContentPane().add(container,BorderLayout.CENTER);

        GridBagConstraints c = new GridBagConstraints();
        c.insets.top = 10;
        c.insets.left = 5;
        c.insets.right = 5;
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.anchor = GridBagConstraints.WEST;
        c.weightx=1.0;
        c.weighty=0.0;
        c.fill = GridBagConstraints.HORIZONTAL;
        
        //The text with instructions
        NativeAgentDeploymentPane.WrappingLabel helpText = new NativeAgentDeploymentPane.WrappingLabel();
        helpText.setText(MessageLog.getMessageNoID("ADG0626L"));
        c.insets.top = 0;
        c.insets.bottom=0;
        container.add(helpText,c);
        
        // Domain list, remembering the widest name
        MutableComboBoxModel model = new DefaultComboBoxModel();
        // The longest domain name sizes the combo through a prototype value so that its width fits
        // every entry. For example, domains A, BBBB and CC give BBBB plus two spaces.
        String widest = (domains != null && domains.length > 0) ? domains[0] : null;
        if(domains != null)
        {
            for(int i=0; i < domains.length; i++)
            {
                model.addElement(domains[i]);
                if(widest != null && 
                   domains[i] != null && widest.length() < domains[i].length())
                {
                    widest = domains[i];
                }
            }
        }
        // The listener is added only after the model is filled, so filling does not reach
        // itemStateChanged. At this point msDirSelectionsModel is still null, and
        // refreshComputersList would dereference it.
        domainCombo = new TComboBox(model);
        domainCombo.addItemListener(this);
        
        //
        c.insets.top = 15;
        c.insets.bottom = 0;
        c.fill = GridBagConstraints.NONE;
        c.weightx=0.0;
        c.weighty=0.0;
        
        container.add(new BlackLabel(MessageLog.getMessageNoID("INS3092L")),c);
        
        c.insets.top = 0;
        c.insets.bottom=0;
        // RELATIVE puts the combo and the Get button on one row, and the REMAINDER set afterwards
        // ends that row.
        c.gridwidth = GridBagConstraints.RELATIVE;
        domainCombo.setPrototypeDisplayValue(widest+"  ");
        container.add(domainCombo,c);
        
        //
        c.gridwidth = GridBagConstraints.REMAINDER;
        buttonGetCompList = new JButton(MessageLog.getMessageNoID("INS8207L"));
        buttonGetCompList.addActionListener(this);
        buttonGetCompList.setEnabled(true);
        container.add(buttonGetCompList,c);
        
        //
        c.insets.top = 15;
        c.fill = GridBagConstraints.NONE;
        c.weightx=0.0;
        c.weighty=0.0;
        
        container.add(new BlackLabel(MessageLog.getMessageNoID("INS3089L")),c);
        
        //Table showing domain's computers list
        c.fill = GridBagConstraints.BOTH;
        c.weightx=1.0;
        c.weighty=1.0;
        c.insets.top = 0;
        c.insets.bottom = 10;
        
        // initialize table
        msDirSelectionsModel = new MSDirTableModel();
        // Fills the table from whatever the constructor set up; normally every slot is still null,
        // so the table starts empty until a fetch.
        msDirSelectionsModel.fillModel(this.getCurrentDomain(), domainComputers);
        msDirSelectionTable.setModel(msDirSelectionsModel);
        msDirSelectionTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        
        //Add Filter for table
        msDirSelectionTable.setShowFilterHeader(true);
        
        // get notified of selection changes
        msDirSelectionTable.getSelectionModel().addListSelectionListener(this);

        JScrollPane scrollPane = new JScrollPane(msDirSelectionTable);
        scrollPane.setOpaque(false);
        scrollPane.getViewport().setOpaque(false);
        scrollPane.setBorder(BorderFactory.createEtchedBorder());

        container.add(scrollPane,c);
        
        //Buttons bottom part
        c.insets.top = 10;
        c.insets.left = 5;
        c.insets.right = 5;
        c.gridwidth = 26;
        c.anchor = GridBagConstraints.WEST;
        c.weightx=1.0;
        c.weighty=0.0;
        
        buttonOK     = new JButton(MessageLog.getMessageNoID("INS2109L"));
        buttonOK.addActionListener(this);
        // OK starts disabled; valueChanged and enableDialog turn it on only while at least one row
        // is selected.
        buttonOK.setEnabled(false);
        
        buttonCancel = new JButton(MessageLog.getMessageNoID("INS0004I"));
        buttonCancel.addActionListener(this);
        buttonCancel.addMouseMotionListener
        (
         new MouseMotionListener()
         {
             public void mouseMoved(MouseEvent e)
             {
                 buttonCancel.setCursor(Cursor.getPredefinedCursor(
                         Cursor.DEFAULT_CURSOR));
             }
             
             public void mouseDragged(MouseEvent e)
             {
             }
         }
         );
        buttonCancel.setEnabled(true);

        c.anchor = GridBagConstraints.SOUTHEAST;
        c.fill = GridBagConstraints.NONE;
        c.weightx=0.0;
        c.weighty=0.0;
        c.insets.top = 15;
        c.insets.bottom = 5;
        
        JPanel buttonPanel = new JPanel(new GridLayout(1, 2, 10, 0));
        buttonPanel.setOpaque(false);
        buttonPanel.add(buttonOK);
        buttonPanel.add(buttonCancel);
        container.add(buttonPanel,c);
        
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        pack();
        GuiUtil.centerDialog(this);
    }// end of createMSDirectoryDialog

    /**
     * Reads the host name from the NativeComputer stored in obj, not from nlHostName; a null entry
     * gives an empty cell.
     */
    public String getDomainCompName(NameList comp)
    {
        String name = "";
        if(comp != null)
        {
            name = ((NativeComputer)comp.obj).getHostName();
        }
        return name;
    }
    
    public String getDomainCompVirtualNode(NameList comp)
    {
        String virtNode = "";
        if(comp != null)
        {
            virtNode = "Yes";
            virtNode = "Don't know";
        }
        
        return virtNode;
    }

    /**
     * Copies only nlHostName into a fresh NativeComputer, so a null entry still yields a
     * NativeComputer with no host name set.
     */
    public NativeComputer convertToNativeComputer(NameList nl)
    {
        NativeComputer nc = new NativeComputer();
        if(nl != null)
        {
            nc.setHostName(nl.nlHostName);
        }
        return nc;
    }
    

    public void itemStateChanged(ItemEvent event)
    {
        // changing domain logic
        if(msDirSelectionTable.getSelectedRowCount() > 0)
        {
            // Offers to keep the rows selected in the previous domain before the table is
            // refilled. The model still holds the old list here, so the selected indices still
            // refer to that list.
            int answer = JOptionPane.showConfirmDialog(this,
                    MessageLog.getMessageNoID("GUI0159T"),
                    MessageLog.getMessageNoID("ADG0514L"),
                    JOptionPane.YES_NO_OPTION);
            if(answer == JOptionPane.YES_OPTION)
            {
                addComputersToCentralPane();
            }
        }
        
        // Refreshing clears the selection. Swing sends an item event for the deselected domain and
        // then one for the selected domain, so the second event finds no rows and does not prompt
        // again.
        refreshComputersList();
    }
    
    private void createGUIRequestForDomainComputers()
    {
        Request request = new Request();
      
        // The login object from the parent travels in obj, alongside the selected domain name in
        // nlName.
        NativeComputer nativeComputerDomainLogin = 
            ((NativeAgentDeploymentSource)parentObject).getNativeComputerDomainLogin();
        NameList nameListDomain = new NameList();
        nameListDomain.nlInfo = 1;
        nameListDomain.nlName = domainCombo.getSelectedItem().toString();
        nameListDomain.obj = nativeComputerDomainLogin;
        // Request type 165 carries the NameList, and the request it returns replaces the empty
        // Request built above before MUST_COMPLETE is set.
        request = GuiRequest.newRequest((short) 165, nameListDomain);
        request.flags = Request.MUST_COMPLETE;
        
        GuiRequestor gr = new GuiRequestor()
        {
            public void handleResponse(short status, Response response)
            {
                // Read when the response arrives. The combo has been disabled since the request
                // was sent, so this is still the index of the domain that was requested.
                int crtDomain = getCurrentDomain();
                // Statuses up to 4 count as success. Any other status, or null data, leaves the
                // cache unchanged but still re-enables the dialog.
                if(status <= 4)
                {
                    if(response.responseData != null)
                    {
                        // Each host name string becomes a NameList whose obj is a NativeComputer,
                        // with nlHostName mirroring it, because the display reads obj and OK reads
                        // nlHostName. For example, a reply of h1 and h2 gives two rows.
                        String[]   strArrDomainHosts = (String[])response.responseData; 
                        NameList[] nlDomainHosts = new NameList[strArrDomainHosts.length];
                        
                        for (int i = 0; i < strArrDomainHosts.length; i++) 
                        {
                            NativeComputer nativeComputer = new NativeComputer();
                            nativeComputer.setHostName(strArrDomainHosts[i]);
                            nlDomainHosts[i] = new NameList();
                            nlDomainHosts[i].obj = nativeComputer;
                            nlDomainHosts[i].nlHostName = nativeComputer.getHostName();
                            
                        }// end of for
                        
                        // Refresh only if a list of computers was received:
                        if(nlDomainHosts == null || nlDomainHosts.length == 0)
                        {
                            // do nothing for now
                        }
                        else
                        {
                            // An empty reply keeps any earlier list for this domain instead of
                            // clearing it.
                            domainComputers[crtDomain] = nlDomainHosts;

                            refreshComputersList();
                        }
                    }
                }
                // Runs for every status, so the dialog is unlocked after a failed request as well
                // as a successful one.
                enableDialog();
                jobRunning = false;
            }
        };
        
        GuiClient.doRequest(gr, request);
        
        jobRunning = true;
    }
    
    private void enableDialog()
    {
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        msDirSelectionTable.setEnabled(true);
        domainCombo.setEnabled(true);
        buttonGetCompList.setEnabled(true);
        // OK follows the current selection rather than being turned on unconditionally.
        buttonOK.setEnabled(msDirSelectionTable.getSelectedRowCount()>0);
    }

    private void suspendDialog()
    {
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        msDirSelectionTable.setEnabled(false);
        domainCombo.setEnabled(false);
        buttonGetCompList.setEnabled(false);
        buttonOK.setEnabled(false);
    }
    
    
    /**
     * Index into domains and domainComputers. It is -1 when nothing is selected, which fillModel
     * treats as an empty table.
     */
    private int getCurrentDomain() 
    {
        return domainCombo.getSelectedIndex();
    }

    public void setCurrentDomain(int currentDomain) 
    {
        // Ignored when domains is null or the index is past its end. A real change fires
        // itemStateChanged, which refreshes the table.
        if(domains != null && domains.length > currentDomain)
            domainCombo.setSelectedIndex(currentDomain);
    }

    private void refreshComputersList()
    {
        int domain = getCurrentDomain();    
        // The selection is cleared first so that old row indices never point into the new list;
        // fireTableDataChanged then redraws every row.
        msDirSelectionTable.clearSelection();
        msDirSelectionsModel.fillModel(domain, domainComputers);
        msDirSelectionsModel.fireTableDataChanged();
    }

    public void valueChanged(ListSelectionEvent e)
    {
        Object source = e.getSource();
        // Only events from the table's own selection model toggle OK.
        if(null != msDirSelectionTable.getSelectionModel() && 
           source == msDirSelectionTable.getSelectionModel())
        {
            buttonOK.setEnabled(msDirSelectionTable.getSelectedRowCount()>0);
        }
    }
    
    /**
     * This inner class is a data model that holds the entries of the table.
     */
    private class MSDirTableModel extends AbstractTableModel
    {
        // column definitions
        private static final int HOST_NAME_COL = 0;
        private static final int VIRTUAL_NODE_COL = 1;
        
        /**
         * Only the host name column is shown while this is 1.
         */
        private int columnsCount = 1;
        
        // table entries: NameList per computer
        private ArrayList available = new ArrayList(); 
        
        public void fillModel(int domain, NameList[][] domainContents)
        {
            // Always empties the list first, then copies the domain's entries. An index past the
            // end, a negative index, null contents or a null slot leave the table empty; for
            // example, with three domains, domain 3 fails the check 3 - 1 < 3 and returns.
            available.clear();
            
            if(domainContents == null || domainContents.length - 1 < domain)
                return;
            
            if(domain < 0)
                return;
            NameList[] nlArray = domainContents[domain];
            if(nlArray == null)
                return;
            
            int length = nlArray.length;
            for (int i = 0; i < length; i++) 
            {
                available.add(domainContents[domain][i]);
            }
        }
        
        public NativeComputer[] getSelectedComputers(int[] selectedModelRows)
        {
            // Returns null when given null; otherwise it returns one NativeComputer per row in the
            // given order. For example, rows 0 and 2 give the hosts at list positions 0 and 2.
            if(selectedModelRows == null)
                return null;
            
            int length = selectedModelRows.length;
            NativeComputer[] result = new NativeComputer[length];
            
            for (int i = 0; i < length; i++) 
            {
                NameList nl = (NameList)available.get(selectedModelRows[i]);
                NativeComputer nc = new NativeComputer();
                nc = convertToNativeComputer(nl);
                result[i] = nc;
            }
            
            return result;
        }
        
        public int getRowCount()
        {
            return available.size();
        }
        
        public int getColumnCount()
        {
            return columnsCount;
        }
        
        public String getColumnName(int columnIndex)
        {
            // Returns null for any column other than the two defined here.
            String value = null;
            if(columnIndex == HOST_NAME_COL)
                value = MessageLog.getMessageNoID("INS3091L");
            if(columnIndex == VIRTUAL_NODE_COL)
                value = MessageLog.getMessageNoID("INS3093L");
            return value;
        }
                
        public Class getColumnClass(int columnIndex)
        {
            return String.class;
        }

        
        public boolean isCellEditable(int rowIndex, int columnIndex)
        {
            // get user selections using selection model
            // no editable for any cell
            return false;
        }
               
        
        public Object getValueAt(int rowIndex, int columnIndex)
        {
            String value = null;
            
            // The row index is a position in available; column 0 shows the host name taken from
            // the NativeComputer in obj.
            NameList nl = (NameList)available.get(rowIndex);
            switch (columnIndex)
            {
                case HOST_NAME_COL:
                    value = getDomainCompName(nl);
                    break;
                    
                case VIRTUAL_NODE_COL:
                    value = getDomainCompVirtualNode(nl);
                    break;
                    
                default:
                    value = "";
                    break;
            }
            
            return value;
        }
    }

}// end of NativeAgentMSDirectorySource
