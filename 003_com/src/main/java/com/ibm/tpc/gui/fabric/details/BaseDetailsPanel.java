/*
 * Shows the details of one fabric entity as a two-column grid of bold field labels and value
 * components, and moves those values to and from the server. The entity type picks a row of
 * fieldLabels, whose keys serve both as label resource keys and as keys into the reply's data map.
 * The constructor builds the grid, then queryData sends a mode-0 request whose reply reaches
 * handleResponse, which stores it in dataInDb and passes it to displayDataInPanel.
 * saveDataFromPanel, reached through actionPerformed once hookMenu registers this panel on the
 * main save menu and button, sends a mode-1 request filled by getDataFromPanel. Subclasses change
 * the value components and how their text is read and written.
 */
package com.ibm.tpc.gui.fabric.details;

import com.ibm.tpc.gui.fabric.FabricGuiUtil;
import com.ibm.tpc.server.guireq.fabric.details.GuiDetailsReq;
import com.syrerio.itsrm.TStorm.server.guireq.GuiRequest;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class BaseDetailsPanel
    extends JPanel
    implements GuiRequestor, ActionListener
{
    /**
     * Type key and ID of the shown entity; both go into every query and save request.
     */
    String entityType;
    String entityID;
    /**
     * Value of FabricDetails_icon from the last successful reply of either mode; getIconValue
     * returns it, and it stays null until a reply arrives.
     */
    private String origIconValue;
    /**
     * Baseline for change checks: set from each mode-0 reply and given the saved map by
     * saveDataFromPanel. It is null until the first mode-0 reply, so changesPending reports
     * nothing before then.
     */
    GuiDetailsReq dataInDb = null;
    /**
     * Field keys for entityType, in display order; each key names both the label and the value
     * component of its row.
     */
    protected String fieldNames[];
    protected static final boolean DEBUG_LAYOUT = false;
    private final static boolean dbg = false;
    /**
     * Outer insets around the detail grid; the two shorter constructors pass 32 top and left, 5
     * bottom and right.
     */
    protected Insets panelInsets;
    /**
     * Shared constraints reused for every label and value added to the grid;
     * setupLabelValuePairPanel sets them.
     */
    protected GridBagConstraints leftLabelGbc = new GridBagConstraints();
    protected GridBagConstraints rightLabelGbc = new GridBagConstraints();
    /**
     * Labels and value components in the order added, so index i of both lists is the same row;
     * doAccessibility relies on that pairing and findFieldValueComponent searches the right list.
     */
    protected Vector leftComponents = new Vector();
    protected Vector rightComponents = new Vector();
    protected JButton okButton;
    protected JButton cancelButton;
    boolean wantButtons = true;
    /**
     * Keeps hookMenu from registering this panel on the save menu and button twice, which would
     * run saveDataFromPanel once per registration.
     */
    private boolean menuHooked = false;

    /**
     * One row per entity type: element 0 is the type key matched by getFieldLabels, the rest are
     * field keys in display order.
     */
    protected static String[][] fieldLabels =
    {
        { "cluster",
            "FabricDetails_Label",
            "FabricDetails_ID" },
        { "server",
            "FabricDetails_Label",
            "FabricDetails_Type",
            "FabricDetails_State",
            "FabricDetails_IPAddress",
            "FabricDetails_Hostname",
            "FabricDetails_Guid",
            "FabricDetails_UserAttrib1",
            "FabricDetails_UserAttrib2",
            "FabricDetails_UserAttrib3" },
        { "pe",
            "FabricDetails_Type",
            "FabricDetails_Label",
            "FabricDetails_SerialNumber",
            "FabricDetails_VendorID",
            "FabricDetails_Revision",
            "FabricDetails_ManagementURLAddress" },
        { "fabric",
            "FabricDetails_Label",
            "FabricDetails_Type",
            "FabricDetails_WWN",
            "FabricDetails_UserAttrib1",
            "FabricDetails_UserAttrib2",
            "FabricDetails_UserAttrib3" },
        { "hba",
            "FabricDetails_Label",
            "FabricDetails_SerialNumber",
            "FabricDetails_Manufacturer",
            "FabricDetails_Model",
            "FabricDetails_DriverName",
            "FabricDetails_DriverVersion",
            "FabricDetails_OptionROMVersion",
            "FabricDetails_HardwareVersion",
            "FabricDetails_FirmwareVersion", 
            "FabricDetails_APIVersion" },
        { "phys_infrastructure",
            "FabricDetails_Label" },
        { "port",
            "FabricDetails_Label",
            "FabricDetails_Type",
            "FabricDetails_WWN" },
        { "node",
            "FabricDetails_Label",
            "FabricDetails_Type",
            "FabricDetails_WWN" },
        { "subsystem",
            "FabricDetails_StorageSubsystem",
            "FabricDetails_Label",
            "FabricDetails_State",
            "FabricDetails_VendorID",
            "FabricDetails_Type",
            "FabricDetails_UniqueID",
            "FabricDetails_SerialNumber",
            "FabricDetails_Revision",
            "FabricDetails_Location" },
        { "switch",
            "FabricDetails_Label",
            "FabricDetails_Description",
            "FabricDetails_State",
            "FabricDetails_IPAddress",
            "FabricDetails_LogicalName",
            "FabricDetails_VendorID",
            "FabricDetails_Model",
            "FabricDetails_Version",
            "FabricDetails_SerialNumber",
            "FabricDetails_Domain",
            "FabricDetails_Contact",
            "FabricDetails_WWN",
            "FabricDetails_Location",
            "FabricDetails_PhysicalSwitchWWN",
            "FabricDetails_SwitchType",
            "FabricDetails_UserAttrib1",
            "FabricDetails_UserAttrib2",
            "FabricDetails_UserAttrib3",
            "FabricDetails_ManagementID",
            "FabricDetails_ManagementAddress" },
        { "tape",
            "FabricDetails_Library",
            "FabricDetails_Name",
            "FabricDetails_Description",
            "FabricDetails_State",
            "FabricDetails_Drives",
            "FabricDetails_MediaChangers",
            "FabricDetails_IOPorts",
            "FabricDetails_Frames",
            "FabricDetails_CartridgeCapacity",
            "FabricDetails_FirmwareVersion", 
            "FabricDetails_ElementManager" },
        { "vdisk",
            "FabricDetails_subsystem",
            "FabricDetails_SubsystemName",
            "FabricDetails_ID",
            "FabricDetails_Name",
            "FabricDetails_IOGroupID",
            "FabricDetails_IOGroupName",
            "FabricDetails_State",
            "FabricDetails_MdiskGroupID",
            "FabricDetails_MdiskGroupName",
            "FabricDetails_Capacity",
            "FabricDetails_Type",
            "FabricDetails_Formatted",
            "FabricDetails_MdiskID",
            "FabricDetails_MdiskName",
            "FabricDetails_FlashCopyID",
            "FabricDetails_FlashCopyName",
            "FabricDetails_MetroMirrorID",
            "FabricDetails_MetroMirrorName",
            "FabricDetails_IoThrottling",
            "FabricDetails_PreferredIoNode",
            "FabricDetails_MappedToHost",
            "FabricDetails_FastWriteState",
            "FabricDetails_UID" },
        { "disk",
            "FabricDetails_Volume",
            "FabricDetails_VolumeSize",
            "FabricDetails_Array",
            "FabricDetails_RaidLevel",
            "FabricDetails_subsystem",
            "FabricDetails_SubsystemName",
            "FabricDetails_LCU",
            "FabricDetails_SubsystemPorts",
            "FabricDetails_HostPorts" },
        { "zone",
            "FabricDetails_Label",
            "FabricDetails_Type" },
        { "zoneset",
            "FabricDetails_Label",
            "FabricDetails_Active" },
    };

    // Get the list of fields for the given entity type, or null if the type is unknown.
    String[] getFieldLabels(String eType)
    {
        // Linear scan that takes the first row whose key matches. The copy drops element 0, so
        // "zone" gives {"FabricDetails_Label", "FabricDetails_Type"}, and callers cannot alter the
        // shared table through it.
        int len = 0;

        for (int i = 0; i < fieldLabels.length; i++)
        {
            if (fieldLabels[i][0].equals(eType))
            {
                len = fieldLabels[i].length - 1;
                String[] res = new String[len];

                for (int j = 0; j < len; j++)
                    res[j] = fieldLabels[i][j+1];

                return res;
            }
        }
        return null;
    }

    public BaseDetailsPanel(String entityType, String entityID)
    {
        this(entityType, entityID, true);
    }

    public BaseDetailsPanel(String entityType, String entityID, boolean wantButtons)
    {
        this(entityType, entityID, new Insets( 32, 32, 5, 5 ), wantButtons );
    }

    public BaseDetailsPanel(
        String entityType,
        String entityID,
        Insets insets,
        boolean wantButtons )
    {
        // fieldNames and the insets must be set before buildPanel, which reads both;
        // doAccessibility runs last because it walks the component lists that buildPanel fills.
        this.entityType = entityType;
        this.entityID   = entityID;
        this.fieldNames = getFieldLabels( entityType );
        this.panelInsets= insets;
        this.wantButtons= wantButtons;

        // buildPanel runs inside this constructor, so subclass overrides such as
        // createFieldValueComponent run before the subclass's own field initializers.
        buildPanel();
        doAccessibility();
    }

    public void doRequest(GuiRequestor requestor, Request request)
    {
        DoRequestThread drt = new DoRequestThread(requestor, request);
    }

    public void queryData()
    {
        // Mode 0 asks for the stored values; handleResponse displays only replies of this mode.
        GuiDetailsReq gdr = new GuiDetailsReq( entityType, entityID, 0 );

        // saveDataFromPanel sends the same request code; only the mode in the payload differs.
        Request request = GuiRequest.newRequest( (short) 72, gdr );

        doRequest( this, request );
    }

    public String getTheTitle( GuiDetailsReq data)
    {
        // Empty until data arrives; otherwise, for example, "switch : core1 " followed by the
        // translated twistie text. A missing label shows as "null" through string concatenation.
        if (data == null || (data.data == null))
        {
            return "";
        }
        else
        {
            return "" + entityType + " : " + 
                    data.data.get("FabricDetails_Label") + " " +
                         FabricGuiUtil.getString("FabricDetails_DetailsTwistie");
        }
    }

    public void handleResponse(short status, Response response)
    {
        // A null reply or a nonzero status changes nothing, so dataInDb and the display keep their
        // previous values.
        if (response != null && status == 0)
        {
            GuiDetailsReq data = (GuiDetailsReq) response.responseData;
            origIconValue = (String) data.data.get("FabricDetails_icon");

            // A mode-0 reply becomes the new baseline before it is shown; the same title goes to
            // the main window and to this panel's display entry.
            if (data.mode == 0)
            {
                this.dataInDb = data;
                this.displayDataInPanel( data );

                GuiMain.setTheTitle( getTheTitle(data) );
                DetailsDDI.setDDIDescription( this, getTheTitle(data) );
            }

            // A reply to a save needs no action here, because saveDataFromPanel has already
            // updated dataInDb.
            if (data.mode == 1)
            {
            }
        }
    }

    public void saveDataFromPanel()
    {
        GuiDetailsReq gdr = null;

        // Mode 1 marks the request as a save.
        gdr = new GuiDetailsReq( entityType, entityID, 1 );

        getDataFromPanel(gdr);

        // The panel values become the baseline at once, before any reply, so changesPending
        // reports nothing right after a save.
        if (dataInDb != null)
        {
            dataInDb.data = gdr.data;
        }
        
        Request request = GuiRequest.newRequest( (short) 72, gdr );

        doRequest( this, request );
    }

    public void buildPanel()
    {
        // The grid goes in the top-left cell with zero weight, a right filler takes the rest of
        // that row, and a bottom filler with weight 1 in both directions absorbs all spare space.
        // The grid therefore keeps its preferred size and stays in the top left.
        GridBagConstraints panelGbc
            = new GridBagConstraints();

        GridBagConstraints fillerGbc
            = new GridBagConstraints();

        GridBagConstraints rightFillerGbc
            = new GridBagConstraints();

        GridBagConstraints bottomFillerGbc
            = new GridBagConstraints();

        this.setLayout( new GridBagLayout() );

        panelGbc.anchor     = GridBagConstraints.NORTHWEST;
        panelGbc.weightx    =
        panelGbc.weighty    = 0.0;
        panelGbc.insets     = panelInsets;

        JPanel p = new JPanel();
        // Placed in NORTH of a BorderLayout, the detail grid keeps its preferred height.
        p.setLayout( new BorderLayout( 0, 15 ));
        p.add( makeDetailPanel(), BorderLayout.NORTH );

        this.add( p, panelGbc );

        rightFillerGbc.gridwidth = GridBagConstraints.REMAINDER;
        rightFillerGbc.fill      = GridBagConstraints.BOTH;
        rightFillerGbc.gridheight= 2;

        JPanel fillerPanel = new JPanel();
        this.add( fillerPanel, rightFillerGbc );

        bottomFillerGbc.weightx  =
        bottomFillerGbc.weighty  = 1.0;
        bottomFillerGbc.gridwidth = GridBagConstraints.REMAINDER;
        bottomFillerGbc.gridheight = GridBagConstraints.REMAINDER;
        bottomFillerGbc.fill      = GridBagConstraints.BOTH;

        JPanel bfillerPanel = new JPanel();
        this.add( bfillerPanel, bottomFillerGbc );
    }

    protected JPanel makeButtonPanel()
    {
        // Keeps the buttons in okButton and cancelButton so addButtonListener can reach them; each
        // action command is the translated label text.
        JPanel p = new JPanel();
        p.setLayout( new FlowLayout( FlowLayout.LEFT ));

        p.add( okButton = new JButton( GuiUtil.getString("LABEL_OK") ));
        p.add( cancelButton = new JButton( GuiUtil.getString("LABEL_CANCEL") ));

        okButton.setActionCommand( GuiUtil.getString("LABEL_OK") );
        cancelButton.setActionCommand( GuiUtil.getString("LABEL_CANCEL") );

        return p;
    }

    protected JPanel makeDetailPanel()
    {
        // Each field becomes one row with a bold translated label and a value component. Both are
        // named with the field key so findFieldValueComponent can find the value later.
        JPanel p = new JPanel();
        setupLabelValuePairPanel( p );

        for (int i = 0; i < fieldNames.length; i++)
        {
            String fname = fieldNames[i];
            JLabel l = getFieldLabel( fname );
            Font f = l.getFont().deriveFont( Font.BOLD );
            l.setFont( f );
            l.setName(fname);
            addLeft( p, l );
            JComponent c = createFieldValueComponent( fname );
            c.setName(fname);
            addRight( p, c );
        }
        return p;
    }

    protected void setupLabelValuePairPanel(JPanel p)
    {
        // Starts new component lists, so they hold only the rows of the panel being built. The
        // right constraints end each row with REMAINDER, leave a 50-pixel gap after the label and
        // give the value column all extra width.
        p.setLayout(new GridBagLayout());

        leftLabelGbc.insets         = new Insets( 2, 5, 2, 5 );
        leftLabelGbc.anchor         = GridBagConstraints.WEST;
        rightLabelGbc.anchor        = GridBagConstraints.WEST;
        rightLabelGbc.gridwidth     = GridBagConstraints.REMAINDER;
        rightLabelGbc.insets        = new Insets( 2, 50, 2, 5 );
        rightLabelGbc.weightx       = 1;
        rightLabelGbc.weighty       = 0.0;
        leftComponents              = new Vector();
        rightComponents             = new Vector();
    }

     protected void addLeft(JPanel p, Component c)
    {
        leftComponents.add( c );
        p.add( c, leftLabelGbc );
    }

    protected void addRight(JPanel p, Component c)
    {
        rightComponents.add( c );
        p.add( c, rightLabelGbc );
    }

    protected JLabel getFieldLabel(String fname)
    {
        // The field key doubles as the resource key for the label text.
        return new JLabel( FabricGuiUtil.getString(fname) );
    }

    protected JComponent createFieldValueComponent(String fname)
    {
        // Base values are empty labels, so no field of this class can be edited; subclasses return
        // other components to allow edits.
        return new JLabel( "" );
    }


    protected String getFieldValue(JComponent c)
    {
        // The base class reads no text; subclasses with editable components override this.
        return "";
    }

    protected void setFieldValue(JComponent c, Object value)
    {
        // Expects a JLabel and a String value; subclasses override this for other components.
        JLabel l = (JLabel) c;
        l.setText( (String) value );
    }

    public boolean isEditable()
    {
        return false;
    }

    public void displayDataInPanel(GuiDetailsReq data)
    {
        // Fields missing from the map are skipped, so their components keep their current text,
        // which is empty on first display. data.data must be non-null.
        for (int i = 0; i < fieldNames.length; i++)
        {
            String value = (String) data.data.get(fieldNames[i]);

            // Some items are not filled so how do we tell the user that they arent available?
            if (value == null)
                continue;

            JComponent c = findFieldValueComponent( fieldNames[i] );

            if (c != null)
                setFieldValue( c, value );
        }
    }

    public boolean isFieldChanged( String fieldName )
    {
        // Needs dataInDb and its map non-null, which changesPending checks first. A missing stored
        // value counts as empty and both sides are trimmed, so a stored " abc" and a field holding
        // "abc " are not a change. JLabels never count as changed.
        boolean result = false;
        String value = (String) dataInDb.data.get( fieldName );

        if (value == null)
            value = new String("");

        JComponent c = findFieldValueComponent( fieldName );

        // If this is a JLabel it can't be changed...
        if (c instanceof JLabel)
            return false;

        // changed if contents of compoenent are NOT the same as the original...
        if ( !getFieldValue(c).trim().equals(value.trim()) )
            result = true;

        return result;
    }

    public boolean changesPending()
    {
        // With no baseline yet, nothing counts as pending; otherwise the loop stops at the first
        // changed field.
        if (dataInDb != null && dataInDb.data != null)
        {
            for (int i = 0; i < fieldNames.length; i++)
            {
                if (isFieldChanged( fieldNames[i] ))
                {
                    return true;
                }
            }
        }
        return false;
    }

    public void dump()
    {
        // Prints every stored key and value to standard output; dataInDb must be set.
        Enumeration en = dataInDb.data.keys();
        while (en.hasMoreElements())
        {
            String key = (String)en.nextElement();
            String value = (String)dataInDb.data.get(key);
            System.out.println( "dump [" + key + "]  [" + value + "]" );
        }
    }

    public void getDataFromPanel(GuiDetailsReq data)
    {
        // Copies trimmed text from editable components into the request map when it differs from
        // the map's value. JLabels are skipped, except field 0 of a ComputerDetailsPanel. A key
        // absent from the map never equals the text, so that field is always written.
        if( data != null && data.data != null )
        {
            Hashtable h = data.data;

            for (int i = 0; i < fieldNames.length; i++)
            {
                String value = (String) data.data.get(fieldNames[i]);

                JComponent c = findFieldValueComponent( fieldNames[i] );

                // add fields only if they are NOT JLabels (non-editable)
                // UNLESS We are from a computer details then we get the label value
                if ( c != null
                    && (!(c instanceof JLabel) || (this instanceof ComputerDetailsPanel && i==0))
                    && !getFieldValue(c).trim().equals(value))
                {
                    data.data.remove(fieldNames[i]);
                    data.data.put(fieldNames[i] , getFieldValue(c).trim());
                }
            }
        }
    }

    public void close()
    {
    }

    protected JComponent findFieldValueComponent(String fname)
    {
        // Linear search by component name; returns the first match, or null when no value
        // component has that name.
        Enumeration en = rightComponents.elements();

        while (en.hasMoreElements())
        {
            JComponent c = (JComponent) en.nextElement();

            if ( c.getName().equals(fname))
                return c;
        }

        return null;
    }

    protected void resizeComponents(Vector comps)
    {
        // Gives every component the widest preferred width in the list, but never less than 200,
        // and keeps each height. For example, widths 150 and 260 both become 260, and widths 120
        // and 180 both become 200.
        int max = 200;

         Enumeration en = comps.elements();
        while (en.hasMoreElements())
        {
            JComponent c = (JComponent) en.nextElement();
            Dimension d = c.getPreferredSize();

            if (d.width > max)
            {
                max = d.width;
            }
        }

        en = comps.elements();

        while (en.hasMoreElements())
        {
            JComponent c = (JComponent) en.nextElement();
            Dimension d = c.getPreferredSize();
            c.setPreferredSize( new Dimension( max, d.height ));
        }
    }

    /**
     * Called once per label and value pair after the panel is built; the base version does
     * nothing.
     */
    public void makeComponentAccessible(Component c, JLabel l){}

    protected void resizeComponents()
    {
        resizeComponents(leftComponents);
        resizeComponents(rightComponents);
    }

    protected void doAccessibility()
    {
        // Pairs the two lists by index and stops at the end of the shorter right list. Each left
        // entry is cast to JLabel, so only labels may go on the left.
        for (int i = 0; i < leftComponents.size(); i++)
        {
            if (i < rightComponents.size())
            {
                makeComponentAccessible(
                    (Component)(rightComponents.elementAt(i)),
                    (JLabel)(leftComponents.elementAt(i)));
            }
        }
    }

    public void addButtonListener(ActionListener listener)
    {
        // The buttons exist only after makeButtonPanel has run, so a call made before that
        // attaches nothing.
        if (okButton != null)
            okButton.addActionListener(listener);

        if (cancelButton != null)
            cancelButton.addActionListener(listener);
    }

    public JTextField createATextField( String s )
    {
        // Text fields made here accept at most 255 characters by default.
        return new DetailTextField( s ); 
    }

    public JTextField createATextField( String s, int maxChars )
    {
        // Installs a new document with the given limit in place of the default 255.
        DetailTextField tf = new DetailTextField( s );
        tf.setMaxChars( maxChars );
        return tf;
    }

    public synchronized void hookMenu()
    {
        // Editable panels force the shared save menu item and toolbar button on and register this
        // panel as their listener only once. Other panels turn both off and clear the tooltip.
        // unhookMenu removes the registration.
        if (isEditable())
        {
            GuiMain.fileSave.setEnabledForced();
            GuiMain.saveButton.setEnabledForced();
            GuiMain.saveButton.setToolTipText( GuiUtil.getString( "ROLES_CFG_SAVE" ));

            if( !menuHooked )
            {
                menuHooked = true;
                GuiMain.fileSave.addActionListener( this );
                GuiMain.saveButton.addActionListener( this );
            }
        }
        else
        {
            GuiMain.fileSave.setEnabled( false );
            GuiMain.saveButton.setEnabled( false );
            GuiMain.saveButton.setToolTipText( null );
        }
    }

    public synchronized void unhookMenu()
    {
        // Removes the listeners only if hookMenu added them, so a second call does nothing.
        if( menuHooked )
        {
            menuHooked = false;
            GuiMain.fileSave.removeActionListener( this );
            GuiMain.saveButton.removeActionListener( this );
        }
    }

    public void actionPerformed(ActionEvent e)
    {
        // Any event that reaches this method starts a save, whatever its source: the save menu,
        // the save button or a listener added through addButtonListener.
        saveDataFromPanel();
    }

    public String getIconValue()
    {
        return origIconValue;
    }
}
