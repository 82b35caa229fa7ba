/*
 * Builds a Swing form for change-rover settings: two checkboxes and two numeric fields, live
 * snapshot count and last-snapshot time labels, and buttons to refresh, take a titled snapshot or
 * reset the inputs. getComponent must run first, since it creates every field the other methods
 * read and fills in defaults when given null. getData writes the inputs back into the shared
 * settings object, and validate checks the numbers and records the bad one in the DDI. selectField
 * and componentShown then move focus to that field. Create and refresh requests go through
 * GuiClient, and their replies replace settings and redraw the status labels through updatePanel.
 */
package com.syrerio.itsrm.gui.admin;

import com.ibm.tpc.policy.api.ChangeRoverSettings;
import com.syrerio.itsrm.TStorm.server.guireq.DeviceRequest;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.gui.BaseTree;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.TTextField;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.sql.Date;
import java.sql.Timestamp;
import java.text.DateFormat;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * This class is used to show the Change Rover Administration panel.
*/

public class ChangeRoverSettingsPanel implements ComponentListener,ActionListener 
{
	private JCheckBox serviceEnableCheckbox;
	private JCheckBox deleteSnapshotCheckbox;
	private JTextField hoursFrequencyField;
	private JTextField daysRetentionField;
	private JTextField titleSnapshotField;
	private JLabel totalNumberSnapshotsLabel;
	private JLabel timeLastSnapshotsLabel;
	private JLabel timeLastSnapDescLabel;
	private JButton updateButton;
	/**
	 * Shared by every method: getComponent sets it, a server reply in updateFromServer replaces
	 * it, and getData changes it in place and returns that same object.
	 */
	private ChangeRoverSettings settings;
	/**
	 * Set by selectField when the panel is hidden. componentShown clears it once focus has been
	 * given to invalidField.
	 */
	private boolean setFocus;
	private ChangeRoverSettingsDDI ddi;
	
	/**
	 * Chosen by setInvalidField from the DDI's badField code, so it only means something after
	 * validate has thrown.
	 */
	private Component invalidField;

    // Variables for the default settings
    private boolean DEFAULT_CR_SERVICE_ENABLED           = false;
    /**
     * Read by makeDefaultSettings and by the reset action. The title default is used only by
     * reset.
     */
    private boolean DEFAULT_DEL_SNAPSHOT_ENABLED         = true;
    private short   DEFAULT_DELTA_GENERATION_FREQUENCY_HRS = 12;
    private short   DEFAULT_DELTA_RETENTION_INTERVAL_DAYS  = 14;
    private int DEFAULT_TOTAL_NUMBER_SNAPSHOTS   = 0;
    private Timestamp DEFAULT_TIME_LAST_SNAPSHOT = null;
    private String DEFAULT_TITLE_SNAPSHOT        = "";

    /**
     * Compared against ActionEvent.getActionCommand in actionPerformed to tell the three buttons
     * apart.
     */
    protected static final String CREATE_ACTION = "CREATE_ACTION";
    protected static final String UPDATE_ACTION = "UPDATE_ACTION";
    protected static final String RESET_ACTION = "RESET_ACTION";
    
	/**
	 * Button labels are looked up once, when the class is loaded, rather than each time a panel is
	 * built.
	 */
	protected static final String CREATE_BUTTON = 
        MessageLog.getMessageNoID("STG8822L");
    
	protected static final String UPDATE_TIME_BUTTON = 
        MessageLog.getMessageNoID("STG8994L");
    
    protected static final String RESET_BUTTON= 
        MessageLog.getMessageNoID("STG8995L");
    

	/**
	 * @param pDDI DDI for data display
	 */
    public ChangeRoverSettingsPanel(ChangeRoverSettingsDDI pDDI)
	{
		ddi = pDDI;
		setFocus = false;
	}
	/**
	 * This method is used to generate the component panels for this GUI
	 * @param pSettings - The settings to be displayed with the GUI. 
     * @return content - The GUI components for the display panel. 
	 */

	public JComponent getComponent(ChangeRoverSettings pSettings)
	{
		// A null argument falls back to local defaults, so the fields always have values to show.
		if (pSettings != null)
		{
			settings = pSettings;
		}
		else
		{
			settings = makeDefaultSettings();
		}

		String s = MessageLog.getMessageNoID("STG8770L");
		JLabel label = new JLabel(s);
		label.setForeground(Color.black);
		label.setFont(BaseTree.boldFont);
		
		// The outer grid has three rows in column 0: the bold heading in row 0, the settings grid
		// in row 1 and the snapshot grid in row 2.
		JComponent result = new JPanel(new GridBagLayout());
				
		GridBagConstraints c1 = new GridBagConstraints();
		c1.weightx = 0.0;
		c1.weighty = 0.0;
		c1.gridx = 0;
		c1.gridy = 0;
		c1.anchor = GridBagConstraints.NORTHWEST;
		c1.insets.top = 6;
		c1.insets.left =6;    
		result.add(label,c1 );

		// Holds two rows, each laid out as checkbox, caption, number field, unit caption.
		Container panel = new JPanel(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();    
		c.weightx = 0.1;
		c.weighty = 0.1;
		c.gridwidth = 1;
		c.anchor = GridBagConstraints.NORTHWEST;
        c.gridx = 0;
        c.gridy = 0;                  
        c.insets.top = 5;
        c.insets.left = 0; 
        
		boolean b = settings.isCrServiceEnabled();
 	    
		serviceEnableCheckbox = new JCheckBox("");	   
		serviceEnableCheckbox.setSelected(b);  

		// One constraints object is reused and changed between adds. This works because
		// GridBagLayout copies the constraints when a component is added, so later changes do not
		// move earlier components.
		c.insets.left =14;		    	    
		panel.add(serviceEnableCheckbox,c);    

		s = MessageLog.getMessageNoID("STG8774L");
		label = new JLabel(s);		
		c.gridx = 1;
	    c.gridy = 0;
        c.anchor = GridBagConstraints.CENTER;
		c.insets.top = 5;
		c.insets.left = 0;                               

		panel.add(label,c);    	
        
		s = String.valueOf(settings.getDeltaGenerationFrequencyHrs());
		hoursFrequencyField = TTextField.newTTextField(s,3,4,true);
		c.insets.left = 4;                
        c.gridx = 2;
        c.gridy = 0;
  
		panel.add(hoursFrequencyField,c);
		
		s = MessageLog.getMessageNoID("STG8990L");        	
		label = new JLabel(s);	
		c.insets.left = 2;	 
		c.gridx = 3;
		c.gridy = 0;                  
		c.insets.left = 2; 
		panel.add(label,c);	    	
        
		c.gridx = 0;
	    c.gridy = 1;	                
		boolean b1 = settings.isDeleteSnapshotEnabled();
		deleteSnapshotCheckbox = new JCheckBox("");
		deleteSnapshotCheckbox.setSelected(b1);
		c.insets.left =14;
		panel.add(deleteSnapshotCheckbox,c);                
        
		c.gridx = 1;
	    c.gridy = 1;	 	
        
		s = MessageLog.getMessageNoID("STG8775L");	
		label = new JLabel(s);	
		c.insets.left = 0;   
		// The top inset stays 0 for the rest of this grid, so only the first row gets the 5-pixel
		// gap.
		c.insets.top = 0;             
		panel.add(label,c);

		c.gridx = 2;
   	    c.gridy = 1;
        
		s = String.valueOf(settings.getDeltaRetentionIntervalDays());	 
		daysRetentionField = TTextField.newTTextField(s,3,5,true);
		c.insets.left = 4;                
		panel.add(daysRetentionField,c);  
		
		c.gridx = 3;
	    c.gridy = 1;	 
        
		s = MessageLog.getMessageNoID("STG8991L");            	        
		label = new JLabel(s);		
		c.insets.left = 2;	                            
		panel.add(label,c);	    		
        
		//Start the third panel
		Container panel2 = new JPanel(new GridBagLayout()); 
		GridBagConstraints c2 = new GridBagConstraints(); 
		c2.weightx = 0.1;
		c2.weighty = 0.1;
		c2.gridwidth = 1;
		c2.anchor = GridBagConstraints.NORTHWEST;
		c2.gridx = 0;
		c2.gridy = 0;
		c2.insets.top = 5 ;
		c2.insets.left = 0;            
	    
        c2.gridx = 0;
		c2.gridy = 0;    
		s = MessageLog.getMessageNoID("STG8992L");
        
		label = new JLabel(s);	 
		c2.insets.left =14;        
		panel2.add(label,c2);                
                
		c2.gridx = 1;
		c2.gridy = 0;    
                
        // Both value labels start empty. The updatePanel call below fills them in.
        totalNumberSnapshotsLabel= new JLabel("");
		c2.insets.left = 4;                 
		panel2.add(totalNumberSnapshotsLabel,c2); 
		                
		c2.gridx = 0;
		c2.gridy = 1;  
		  
        timeLastSnapDescLabel = new JLabel(MessageLog.getMessageNoID("STG8993L"));  
        c2.insets.left =14;                 
        panel2.add(timeLastSnapDescLabel,c2);     
                
        c2.gridx = 1;  
        c2.gridy = 1;  
        
        timeLastSnapshotsLabel = new JLabel("");  
        c2.insets.left = 4;                 
        panel2.add(timeLastSnapshotsLabel,c2);    
        
        // Has to come after both value labels and the description label exist, because updatePanel
        // writes to all three.
        updatePanel(settings);
        
        c2.gridx = 2;
        c2.gridy = 1;
        c2.insets.left = 4;       
        c2.ipadx = 0;
        c2.ipady = 0;
        
		updateButton = new JButton(UPDATE_TIME_BUTTON);
		updateButton.setActionCommand(UPDATE_ACTION);
		updateButton.addActionListener(this);
		panel2.add(updateButton,c2);        
		                
		c2.gridx = 0;
        c2.gridy = 2;                                 
        // An empty label with 5 pixels of vertical padding forms a spacer row. The padding is set
        // back to 0 before the next row.
        c2.ipady = 5;
		label = new JLabel("");
		panel2.add(label,c2);                                
		                
		c2.gridx = 0;
        c2.gridy = 3;                                 
        c2.insets.left =14;    
        c2.ipady = 0;
        
		s = MessageLog.getMessageNoID("STG8996L");    

		label = new JLabel(s);	                
		label.setForeground(Color.black);
		label.setFont(BaseTree.boldFont);
		panel2.add(label,c2);                
		                
		c2.gridx = 0;
        c2.gridy = 4;                                                                 
        c2.insets.left =14;                                    
		titleSnapshotField = TTextField.newTTextField("",20,200, false);
		panel2.add(titleSnapshotField,c2);   
		                                
		c2.gridx = 1;
        c2.gridy = 4;      
        c2.insets.left =4;                                                
        
		JButton crButton = new JButton(CREATE_BUTTON);
		crButton.setActionCommand(CREATE_ACTION);
		crButton.addActionListener(this);
		// Button is disabled for users without TPC admin capability
		if (GuiMain.capabilities.isTpcAdmin() == false)
		{
			crButton.setEnabled(false);

		}
		panel2.add(crButton,c2); 		                 
                		
		c2.gridx = 0;
        c2.gridy = 5;                                                                                         
        c2.insets.left =14;                                                        
        
		JButton resetButton = new JButton(RESET_BUTTON);
		resetButton.setActionCommand(RESET_ACTION);
		resetButton.addActionListener(this);        		
        		
		panel2.add(resetButton,c2);   
		
		// Near-zero weights keep row 1 at its natural size. Row 2's weight of 1.0 takes all the
		// extra space, which keeps the content packed at the top left.
		c1.weightx = 0.00000001;
		c1.weighty = 0.00000001;
		c1.gridy = 1;		                                        
		c1.anchor = GridBagConstraints.NORTHWEST;    
		result.add(panel,c1);

		c1.gridx = 0;
		c1.gridy = 2;     
		c1.weightx = 1.0;
		c1.weighty = 1.0;
		result.add(panel2,c1);            

		return result;

	}

	/**
	 * Leaves the title and last-snapshot status unset, so those keep whatever a new
	 * ChangeRoverSettings starts with.
	 */
	private ChangeRoverSettings makeDefaultSettings()
	{

		ChangeRoverSettings result = new ChangeRoverSettings();
		result.setCrServiceEnabled(DEFAULT_CR_SERVICE_ENABLED);
		result.setDelSnapshotEnabled(DEFAULT_DEL_SNAPSHOT_ENABLED);
		result.setDeltaGenerationFrequencyHrs(DEFAULT_DELTA_GENERATION_FREQUENCY_HRS);
		result.setDeltaRetentionIntervalDays(DEFAULT_DELTA_RETENTION_INTERVAL_DAYS);                
		result.setTotalNumberSnapshots(DEFAULT_TOTAL_NUMBER_SNAPSHOTS);                
		result.setLastSnapshotTimeStamp(DEFAULT_TIME_LAST_SNAPSHOT);
		return result;
	}
	/**
	 * This method is used to obtain the data entered with the GUI panel
     * @return settings - The settings data to be retrieved.
	 */
	public ChangeRoverSettings getData()
	{
		
        // Blank text, or text that Short.parseShort rejects, leaves the previous value in place.
        // For example, "abc" or "40000" in the hours field keeps the earlier 12.
        settings.setCrServiceEnabled(serviceEnableCheckbox.isSelected());
		settings.setDelSnapshotEnabled(deleteSnapshotCheckbox.isSelected());
		String s = hoursFrequencyField.getText();
		if (!Util.isEmpty(s))
		{
            try
            {
                settings.setDeltaGenerationFrequencyHrs(Short.parseShort(s));
            }
            catch (NumberFormatException ignore){}
		}        
        
		s = daysRetentionField.getText();                
		if (!Util.isEmpty(s))
		{
			try
            {
				settings.setDeltaRetentionIntervalDays(Short.parseShort(s));
            }
			catch (NumberFormatException ignore){}
		}                                               
		return settings;
	}
	/**
	 * This method is used to validate the GUI parameters
	 * @param ignored - Not used; the values are read from the GUI fields
     * @exception GeneralException if a field holds an invalid value
	 */    
	public void validate(ChangeRoverSettings ignored) throws GeneralException
	{
		// x starts at -1, so text that cannot be parsed, such as "" or "70000", stays at -1 and is
		// rejected. Hours must be at least 1, while retention may be 0. Only the first failing
		// field is reported, because retention is not checked once hours fails. The argument is
		// not read.
		int x = -1;
		String s = hoursFrequencyField.getText();  //must be greater than 0.
		try
		{
			x = Short.parseShort(s);
		}
		catch (Exception ignore){}
        
		//Reject zero, negative or unparsable values
		if (x <= 0)      
		{
			ddi.badField = 1;
			s = MessageLog.getMessageNoTS("STG8776E",null);
			throw new GeneralException(s);
		}                

		x = -1;
		s = daysRetentionField.getText();
		try
		{
			x = Short.parseShort(s);
		}
		catch (Exception ignore){}
        
		//Reject negative or unparsable values
		if (x < 0)
		{
			ddi.badField = 2;
			s = MessageLog.getMessageNoTS("STG8777E",null);
			throw new GeneralException(s);
		}                
                
	}
	private void setInvalidField()
	{
		// Any code other than 1, including 0 when validate never failed, selects the retention
		// field.
		if (ddi.badField == 1)
		{
			invalidField = hoursFrequencyField;
		}
		else
		{
			invalidField = daysRetentionField;
		}         
	}
	/**
	 * @param visible whether the panel is currently visible.
	 */
	public void selectField(boolean visible)
	{                
		// If the panel is visible, focus moves now. Otherwise the request is stored in setFocus
		// and carried out by componentShown.
		setInvalidField();                
        if (visible)
		{
			invalidField.requestFocus();
		}
		else
		{
			setFocus = true;
		}
	}
	public void componentHidden(ComponentEvent ignored) {}
	public void componentResized(ComponentEvent ignored) {}
	public void componentMoved(ComponentEvent ignored) {}
	public void componentShown(ComponentEvent event)
	{
		// Does nothing unless a focus request is pending, and acts only when the shown component
		// is the invalid field. Any other component leaves the flag set.
		if (!setFocus)
        {
			return;
        }
		Component component = event.getComponent();
		if (component == invalidField)
        {
			setFocus = false;
			component.requestFocus();
		}
	}
      
	/**
	 * Sends request 126 with no data. A non-null reply replaces the whole settings object but
	 * redraws only the snapshot labels. The checkboxes and text fields keep what the user typed.
	 * The condition code is not checked.
	 */
	private void updateFromServer()
	{
			// Fetch the current settings from the server
			Request request = GuiUtil.newGUIDeviceRequest((short) 126,
			DeviceRequest.DR_FABRIC, null);
			
			GuiClient.doRequest(new GuiRequestor()
			{
				public void handleResponse(short condCode, Response response)
				{
                    if (response != null)
                    {
                       ChangeRoverSettings resp =
                            (ChangeRoverSettings)response.responseData;                            
                        settings = resp;
                        updatePanel(resp);                                                
                    }                   
				}
			},request);
	}      

	/**
	 * The parameter hides the field of the same name. It is called both while building the panel
	 * and after server replies, and a null argument changes nothing.
	 */
	private void updatePanel(ChangeRoverSettings settings)
	{
		//Update the time and number of snapshots field
		if (settings != null)
		{
			
			totalNumberSnapshotsLabel.setText(String.valueOf(settings.getTotalNumberSnapshots()));
                    
			Timestamp lastSnapshotTS = settings.getLastSnapshotTimeStamp();
			// Formats the date and time in the default locale's MEDIUM style.
			DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM);
			if (lastSnapshotTS != null)
			{
				// The java.sql.Date keeps the full millisecond value, so the formatted text still
				// includes the time of day.
				timeLastSnapshotsLabel.setText(df.format(
                    new java.sql.Date(lastSnapshotTS.getTime())));
			}
			else
			{
				timeLastSnapshotsLabel.setText("");                
			}
              
			int lastSnapshotStatus = settings.getLastSnapshotStatus();
			switch (lastSnapshotStatus) 
			{
				// Status 2 swaps the caption and appends a second message after the formatted
				// time, separated by ". ".
				case 2:
					timeLastSnapDescLabel.setText(
                        MessageLog.getMessageNoID("STG8998L"));
                    
					timeLastSnapshotsLabel.setText(df.format(
                        new Date(lastSnapshotTS.getTime())) + 
                        ". " +
                        MessageLog.getMessageNoID("STG8999L"));
					break;
                
				// Status 3 changes only the caption. The time text set above stays.
				case 3:
					timeLastSnapDescLabel.setText(
                        MessageLog.getMessageNoID("STG8997L"));
					break;
                
				// Any other status restores the caption first used in getComponent, undoing an
				// earlier status 2 or 3.
				default:
					timeLastSnapDescLabel.setText(
                        MessageLog.getMessageNoID("STG8993L"));
					break;
			} 
		}
	}    
	/**
	 * @param ev ActionEvent
	 */
	public void actionPerformed(ActionEvent ev)                        
	{              
		// Three separate checks rather than else-if. Each button has a different command, so only
		// one branch runs.
		if (ev.getActionCommand().equals(CREATE_ACTION))
		{                        
			String snapshotTitle = titleSnapshotField.getText().trim();

			// A blank or whitespace-only title is sent as null instead of an empty string.
			if (snapshotTitle.equals(""))
			{
				snapshotTitle = null;
			}
                        
			// Ask the server to take a snapshot with the given title
			Request request = GuiUtil.newGUIDeviceRequest((short) 140,
		    							DeviceRequest.DR_FABRIC, snapshotTitle);
		      	// Whatever the reply, the panel then asks the server for current settings, so the
		      	// count and time labels show the new snapshot.
		      	GuiClient.doRequest(new GuiRequestor()
                {
                	public void handleResponse(short condCode, Response response)
                	{
                		updateFromServer();
                	}
                },request);                        
		}      
		if (ev.getActionCommand().equals(RESET_ACTION))
		{              
			// Resets only the input widgets. The settings object changes only when getData is next
			// called, and the snapshot labels are not touched.
			hoursFrequencyField.setText(""+ DEFAULT_DELTA_GENERATION_FREQUENCY_HRS);
			daysRetentionField.setText(""+ DEFAULT_DELTA_RETENTION_INTERVAL_DAYS); 
			serviceEnableCheckbox.setSelected(DEFAULT_CR_SERVICE_ENABLED);
			deleteSnapshotCheckbox.setSelected(DEFAULT_DEL_SNAPSHOT_ENABLED);                        
			titleSnapshotField.setText(DEFAULT_TITLE_SNAPSHOT);
		}
		if (ev.getActionCommand().equals(UPDATE_ACTION))
		{                                 
			// Refreshes the labels from the server without sending the edited values.
			updateFromServer();
		}
	}
 
}
