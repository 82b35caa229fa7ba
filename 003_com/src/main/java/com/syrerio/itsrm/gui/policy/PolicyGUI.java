package com.syrerio.itsrm.gui.policy;

import com.ibm.tpc.policy.api.Policy;
import com.ibm.tpc.policy.api.PolicyParameter;
import com.ibm.tpc.policy.api.PolicyParameterValue;
import com.ibm.tpc.policy.api.PolicyProfile;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.TTextField;
import com.syrerio.itsrm.policy.common.ConfigCheck;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.Document;

public class PolicyGUI implements ItemListener, DocumentListener
{
	
	// top part
	JCheckBox m_chkAll;
	Policy m_policy;
	
	JCheckBox m_chkSelected;
	JTextArea m_taText;
	JScrollPane m_spText;


	// policy configuration area: parameters panel
	JPanel m_parametersPanel;
	TTextField m_txtValues[];
	JLabel m_lblValues[]; 

	JTextArea m_taExplanation;
	JScrollPane scrollPane;
	JToggleButton m_btnExplain;
	
	
	static Border myBorder = null;
	static Border redBorder = BorderFactory.createBevelBorder(BevelBorder.LOWERED, Color.RED, Color.BLACK);
	static JTextField myText = new JTextField();
	static JLabel myLabel = new JLabel();
	static Insets cbInset = new Insets(0, 5, 1, 1);
	static Insets myInset = new Insets(3, 1, 1, 1);
	static Insets resetInset = new Insets(1, 1, 1, 1);
	static final String POLICY_RESOURCE_BUNDLE = "com.ibm.tpc.policy.api.resources.PolicyResources";
	static ResourceBundle policyResourceBundle = null;
	
	private int m_policyIndex;
	public boolean hasInvalidParameters = false;
	private static final String INDEX = "PARAMETER_INDEX"; // document property key holding the parameter index
	private final String m_policyExplanation;
	private   Point location = null;
    private int translationX = -10;
    private int translationY = 100;
    private  int dimensionX = 800;
    private  int dimensionY = 170;
	private int ENTIRE_DB =4;
	private int ONE_FABRIC = 2;
	private int ONE_ZONESET = 1;
    


	
	public PolicyGUI(Policy policy, boolean selected, JCheckBox chkAll)
	{
		ResourceBundle bundle = getBundle(); 	
		JTextField myTextField = new JTextField(); 
		// The default text field border is cached once in a static field so that markParam can
		// restore it after the red error border.
		if (myBorder==null)
		{
		myBorder = myTextField.getBorder();
		}

		m_policy = policy;
		m_chkAll = chkAll;
			m_chkSelected = new JCheckBox(m_policy.getPolicyId() + ".", selected);
		m_chkSelected.addItemListener(this);
		m_taText = new JTextArea(bundle.getString(
			(m_policy.getDescriptionKey())));
		m_taText.setFont(m_chkSelected.getFont().deriveFont(Font.PLAIN));
		m_taText.setEditable(false);	 	          			
		m_taText.setLineWrap(true);
		m_taText.setRows(2);
		m_taText.setWrapStyleWord(true);		//by default is false
		m_taText.setOpaque(false);
		m_taText.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
		// The preferred size is captured before wrapping in the scroll pane and then fixed, so the
		// two-row description never grows with its text.
		final Dimension d = m_taText.getPreferredSize();
		m_spText =
			new JScrollPane(m_taText)
			{
				public Dimension getPreferredSize()
				{
					return d;
				}
			};
		m_spText.setBorder(BorderFactory.createEmptyBorder());
		m_spText.setMinimumSize(d);
		
		m_policyExplanation = bundle.getString((m_policy.getExplanationKey()));
		m_taExplanation = new JTextArea( m_policyExplanation );
		scrollPane = new JScrollPane(
	        		m_taExplanation, 
	                ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
	                ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);		
     	m_taExplanation.setLineWrap(true);
     	m_taExplanation.setRows(3);
     	m_taExplanation.setWrapStyleWord(true);		//by default is false
		m_taExplanation.setEditable(false);	 	          			
		m_taExplanation.setBackground(new Color(204, 204, 204));  // grey
		
		m_btnExplain =
			new JToggleButton(GuiUtil.createImageIcon("help.gif"));
		m_btnExplain.setContentAreaFilled(false);

		PolicyParameter[] params = m_policy.getParameters();
		PolicyParameterValue[] paramValues = m_policy.getValues();
		if (params == null || params.length == 0) {
			// do nothing
		} else {
			m_txtValues = new TTextField[params.length];
			PolicyParameterValue pValue = null;
			m_lblValues = new JLabel[params.length];

			for (int i = 0; i < params.length; ++i) {

				String txt = "";
				if (paramValues != null && paramValues.length != 0){
				// Reads paramValues by the same index as params, so a non-empty values array
				// shorter than the parameter list throws ArrayIndexOutOfBoundsException here; an
				// empty or null array leaves every field blank.
				pValue = paramValues[i];
				if (pValue != null && pValue.getValue() != null){
					txt = pValue.getValue().toString();
				}}
				// The field name and the document property both hold the index, so listeners can
				// map an edit back to its parameter.
				m_txtValues[i] = TTextField.newTTextField(txt, 5, 4, true);
				m_txtValues[i].setMinimumSize(m_txtValues[i].getPreferredSize());	
				m_txtValues[i].setName(i+"");
				// a selected policy with an empty parameter gets a red border
				if (txt.equals("")&& selected)	
					m_txtValues[i].setBorder(redBorder);				
				m_txtValues[i].getDocument().addDocumentListener(this);

				// the document listener finds the field index through this property
				m_txtValues[i].getDocument().putProperty(INDEX, i+"");

				m_lblValues[i] =  new JLabel(
							bundle.getString(
							params[i].getDescriptionKey()));
				
			}
		} 		
	}
	 
	public static ArrayList getPolicyGUIsFromConfig(ConfigCheck config,
			JCheckBox chkAll)
		{
			Policy[] availablePolicies = null;
			Policy[] usedPolicies = null;
			availablePolicies = config.availablePolicies;
			PolicyProfile profile = config.profile;
			if (profile != null)
			{
				usedPolicies = profile.getPolicies();
			}
			ArrayList guis = new ArrayList();
			// Every available policy is added unchecked and every profile policy is added checked.
			// The list is not de-duplicated, so a policy that appears in both lists is shown
			// twice.
			for (int i = 0; i < availablePolicies.length; i++)
			{
				guis.add(new PolicyGUI(availablePolicies[i], false, chkAll));
			}
			if (profile != null)
			{
				for (int i = 0; i < usedPolicies.length; i++)
				{
					guis.add(new PolicyGUI(usedPolicies[i], true, chkAll));
				}
			}
			// do sorting on IDs, not input order
			PolicyGUIComparator c = new PolicyGUIComparator();
			Collections.sort(guis, c);
			return guis;
		}
		
		private static class PolicyGUIComparator
			implements Comparator
		{
			public int compare(Object policy1, Object policy2)
			{
				if (policy1 == null)
				{
					if (policy2 == null)
					{
						return 0;
					}
					return -1;
				}
				else
				{
					if (policy2 == null)
					{
						return 1;
					}
				}
				int id1;
				Policy p1 = ((PolicyGUI)policy1).m_policy;
				// Types 1 and 2 sort by their own id; every other type sorts by template id, so an
				// overriding policy sits next to the policy it came from. Null entries sort first.
				if (p1.getPolicyType() == 1 || p1.getPolicyType() == 2)
				{
					id1 = p1.getPolicyId();
				}
				else
				{
					id1 = p1.getTemplateId();
				}
				int id2;
				Policy p2 = ((PolicyGUI)policy2).m_policy;
				if (p2.getPolicyType() == 1 || p2.getPolicyType() == 2)
				{
					id2 = p2.getPolicyId();
				}
				else
				{
					id2 = p2.getTemplateId();
				}
				if (id1 < id2)
				{
					return -1;
				}
				else if (id1 > id2)
				{
					return 1;
				}
				return 0;
			}
    }
	
	public int getPolicyIndex()
	{
		return m_policyIndex;
	}

	public void setPolicyIndex(int index)
	{
		m_policyIndex = index;
	}

	public boolean isChecked()
	{
		return m_chkSelected.isSelected();
	}

	public boolean isEnabled()
	{
		return m_chkSelected.isEnabled();
	}
	/**
	 * Gets currently defined policy from the PolicyGUI. Conversion steps:
	 * - policy type 1 is returned unchanged
	 * - policy type 3 is cloned and given the values from the GUI
	 * - otherwise, if the policy is selected, a new Policy object
	 *   of type 3 is generated; if not selected, the original policy is returned
	 *
	 * @return Policy object that is currently represented by the GUI.
	 * @see com.ibm.tpc.policy.api.Policy
	 */
	public Policy getPolicyFromGUI()
	{
		if (m_policy.getPolicyType() == 1){
			return m_policy;
		} else if (m_policy.getPolicyType() == 3){	
			// The original type 3 policy is cloned so that the GUI values are never written into
			// m_policy.
			Policy temp = (Policy) m_policy.clone();
			temp.setValues(getParametersValuesFromGUI());
			return  temp;
		} else {		
		Policy overriding_policy = null;
			// A checked policy that is neither type 1 nor type 3 becomes a new type 3 policy with
			// id -1. The old policy id is passed in the template position, which is the id the
			// comparator sorts type 3 policies by.
			if (isChecked()==true) // make a new Policy 
			{overriding_policy = new Policy(-1, //policyId
							m_policy.getPolicyName(),
							GuiMain.getUserName(),
							GuiMain.getUserName(),
							new Timestamp(System.currentTimeMillis()), //createTime and UpdateTime
							m_policy.getDescription(), 
							m_policy.getPolicyId(), //pass the ID of the old policy
							3, 
							m_policy.getParameters(), 
							getParametersValuesFromGUI(),
							m_policy.getDecisionName(), 
							m_policy.getDescriptionKey(), 
							m_policy.getExplanationKey(),
                            m_policy.getGuiScope());
			}
			else 
				overriding_policy = m_policy; // if not checked, returns original policy
		return overriding_policy;
		}
	}

    	
	public PolicyParameterValue[] getParametersValuesFromGUI()
		{

    	  // The flag is reset on every call, so it only reflects the most recent read of the
    	  // fields.
    	  hasInvalidParameters = false;		// set WARNING flag to false first
		  if (m_policy.getParameters() == null)
				return null;
		  PolicyParameterValue[] values =
				new PolicyParameterValue[m_policy.getParameters().length];
				for (int i = 0; i < m_policy.getParameters().length; i++)
				{
					PolicyParameter par = m_policy.getParameters()[i];

					Object value = null;
					if (par.getType() == 2)
					{
						try
						{
							// Only parameters of type 2 are read, as integers; blank or
							// non-numeric text leaves the value null and sets
							// hasInvalidParameters. Parameters of any other type always get a null
							// value.
							value = new Integer(m_txtValues[i].getText().trim()); 
						}
						catch (Exception exception)
						{
							value = null; 
							hasInvalidParameters = true;		// set WARNING flag to TRUE
								// missing value - non-int value in numeric field
                           
						}
					}
					else
					{
						value = null ;
					}
					
					PolicyParameterValue parValue =
						new PolicyParameterValue(par, value);
					if (value == null){
					parValue = null ; // better to not add a parameter value if there is no value
					}
					values[i] = parValue;	
			}
		
			// When no parameter produced a value, the whole array is returned as null instead of
			// an array of nulls, so callers must handle null.
			boolean allnull = true;
			for (int i = 0 ; i < values.length; i++){	
				if (values[i] != null) {
					allnull = false;
					break;
				}
			}
			if (allnull)
				values = null;
		
			return values;		
	}
    	
	public void addPolicyGUIToPanel(JPanel panel, GridBagConstraints gbc)

	{
		int y = gbc.gridy;
		gbc.gridx = 0;
		gbc.gridwidth = 1;
		gbc.weightx = 0;	// for JCheckBox then description
		gbc.weighty = 0;	// for JCheckBox then description
		gbc.fill = GridBagConstraints.NONE;
		gbc.anchor = GridBagConstraints.NORTHWEST;

		
			// The checkbox label is renumbered from the display position, 1-based, replacing the
			// policy id set in the constructor.
			m_chkSelected.setText((m_policyIndex+1) + ".");
 		
		gbc.insets = cbInset;
		panel.add(m_chkSelected, gbc);
				
		gbc.gridx = 1;
		gbc.gridwidth = 1;
		gbc.weightx = 0.8;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.insets = myInset;
		panel.add(m_spText, gbc);
		
			
		gbc.gridx = 2;
		gbc.gridwidth = 1;
		gbc.weightx = 0;
		gbc.fill = GridBagConstraints.NONE;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		m_btnExplain.setBackground(Color.RED);
		panel.add(m_btnExplain, gbc);
		
		gbc.gridx = 3;
		gbc.gridwidth = 1;
		gbc.weightx = 0.2;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		panel.add(myLabel, gbc);
		
		gbc.insets = resetInset;
		// check if there are parameters
		if (m_txtValues != null)
		{
			GridBagLayout parametersGBL = new GridBagLayout();
			m_parametersPanel = new JPanel(parametersGBL);
			GridBagConstraints paramPanelGBC = new GridBagConstraints();
			paramPanelGBC.anchor = GridBagConstraints.WEST;
			paramPanelGBC.fill = GridBagConstraints.NONE;
			// last number controls spacing  between the fields  
			paramPanelGBC.insets = new Insets(0,0,0,2);
			for (int k = 0; k < m_txtValues.length; k++)
			{
				m_parametersPanel.add(m_lblValues[k], paramPanelGBC);
				m_parametersPanel.add(m_txtValues[k], paramPanelGBC);
			}
			// Parameters go on the row below the checkbox; gridy is then advanced by 3, so callers
			// get the next free row from gbc.
			gbc.gridy = y+1;
			gbc.gridx = 1;
			gbc.weightx = 0;
			gbc.gridwidth = 1;
			gbc.fill = GridBagConstraints.NONE;
			gbc.anchor = GridBagConstraints.NORTHWEST;

			panel.add(m_parametersPanel, gbc);
		}

		gbc.gridy = y+3;
		gbc.gridx = 0;
		gbc.weightx = 0; //back to default
		
		// The action command carries the display index so the button handler can identify which
		// policy's explanation to open.
		m_btnExplain.setActionCommand("" + getPolicyIndex());
		m_btnExplain.setSelected(false);
	
	}

	public static ResourceBundle getBundle()
		{
			// The bundle is loaded lazily and shared. If loading fails, the error is swallowed and
			// null is returned, so the next getString call throws.
			if (policyResourceBundle == null)
			{
				try
				{
					policyResourceBundle =
						ResourceBundle.getBundle(
							POLICY_RESOURCE_BUNDLE,
							Locale.getDefault());
				}
				catch (Exception exc)
				{
				}
			}

			return policyResourceBundle;
		}

	public void check(boolean isChecked)
	{
		// the checkbox is disabled if the JTextArea is disabled
		if (m_taText.isEnabled()) 
			m_chkSelected.setSelected(isChecked);
		else
			m_chkSelected.setSelected(false);
		markParameters();
	}
	
	// listener for GUI item selection event
	public void itemStateChanged(ItemEvent e)
		{
			Object source = e.getItemSelectable();

			if (source == m_chkSelected)
			{
				markParameters();
			}
		}
		
		// methods to mark parameters
		private void markParameters() {
			// Type 1 policies keep their fields as they are; the red and enabled marking only
			// applies to the other types.
			if (m_policy.getPolicyType() != 1 && m_txtValues != null) {
				for (int i = 0; i < m_txtValues.length; i++) {
					markParam(i);
				}
			}
		}

		private void markParam(int index) {
			boolean isPolicySelected = m_chkSelected.isSelected();

			m_txtValues[index].setEnabled(isPolicySelected);

				// a selected policy with an empty parameter is marked red
				if (isPolicySelected && Util.isEmpty(m_txtValues[index].getText()))
					m_txtValues[index].setBorder(redBorder);
				else
		            m_txtValues[index].setBorder(myBorder);
		}
			
		// DocumentListener methods
		// @see javax.swing.event.DocumentListener#insertUpdate(DocumentEvent)
		public void insertUpdate(DocumentEvent e) {
			Document doc = e.getDocument();
			// The index is stored as a String, so this cast and the parse depend on the
			// constructor's putProperty format.
			String strIndex = (String) doc.getProperty(INDEX);

			int index = new Integer(strIndex).intValue();
			markParam(index);
		}

		// @see javax.swing.event.DocumentListener#removeUpdate(DocumentEvent)
		public void removeUpdate(DocumentEvent e) {
			Document doc = e.getDocument();
			String strIndex = (String) doc.getProperty(INDEX);

			int index = new Integer(strIndex).intValue();
			markParam(index);
		}
	
		// @see javax.swing.event.DocumentListener#changedUpdate(DocumentEvent)
		public void changedUpdate(DocumentEvent e) {
			Document doc = e.getDocument();
			String strIndex = (String) doc.getProperty(INDEX);

			int index = new Integer(strIndex).intValue();
			markParam(index);
		}
	// this opens a dialog associated with the button in PolicyGUI
	public void createAndShowFrame(PolicyGUI polGUI) { //pass in the designated PolicyGUI object
	 	ResourceBundle bundle = getBundle();
		JFrame frame = new JFrame("Explanation Frame");
	    frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        // The converted policy is kept in a local variable and only used for the dialog header.
        Policy headerPolicy = polGUI.getPolicyFromGUI();
	    String policyHeader = bundle.getString( headerPolicy.getPolicyName()) + " : " +MessageLog.getMessageNoID("ADG0240L");

		// The same explanation scroll pane is reused for every dialog opened from this policy.
		JOptionPane jop = new JOptionPane(scrollPane);
		JDialog jdg = jop.createDialog(frame, policyHeader);
        
        
        // The dialog is placed relative to the explain button and then shifted by the fixed
        // translation offsets.
        jdg.setSize(dimensionX, dimensionY);
        jdg.setLocationRelativeTo(m_btnExplain);
        location = jdg.getLocation();
        location.translate(translationX, translationY);
        jdg.setLocation(location);

        
		jdg.setVisible(true);
		
		}
	

	/**
	 * Determines (for example by analyzing scope value) if this policy
	 * is appropriate for use in the zone selected in the Zone Tree.
	 * scopes - can be Entire DB, Fabric, or Zoneset.
	 * @return true if available, false if not
	 **/
	public boolean isPolicyInScope(short selectedScope) {
		// scope of the selected node in the Zone Tree
		int guiSelectedScope = getGUIScope(selectedScope);
		// scope of the policy
		int policyScope = m_policy.getGuiScope(); 
		// Scope is a bit mask: the policy applies only when every bit of the selected scope is
		// also set in the policy scope. For example, a policy scope of 6 (fabric and entire DB)
		// matches a selected scope of 2 or 4, but not a selected scope of 1.
		boolean inScope =  ((policyScope & guiSelectedScope) == guiSelectedScope);
   		return inScope;
	}
	
	/**
	 * Produces an integer scope from a short scope value.
	 * Essentially this value is a GUI "scope value". 
	 **/
	public int getGUIScope(short scope) {
		// Maps the tree scope to a single bit: 3 gives zoneset (1), 2 gives fabric (2), and every
		// other value, including unknown ones, falls back to the entire DB (4).
		if (scope==3)
			return ONE_ZONESET; //Most specific
		else if (scope==2)
			return ONE_FABRIC;
		else
			return ENTIRE_DB;
	}

	
	public void markUnavailablePolicy(short selectedScope) {
		boolean inScope = isPolicyInScope(selectedScope);
			m_spText.setEnabled(inScope); //for description text area
			m_taText.setEnabled(inScope);
			// Leaving scope clears the checkbox; coming into scope while check-all is selected
			// checks it again.
			if (!inScope)
		    	m_chkSelected.setSelected(false);	
			m_chkSelected.setEnabled(inScope);
			//If check all box is checked and new policy is in scope select this policy
		    if (inScope && m_chkAll.isSelected())
		        m_chkSelected.setSelected(true);
			// Parameter fields are editable only for an in-scope checked policy, while labels
			// follow scope alone.
			boolean isParamFieldEnabled = inScope && m_chkSelected.isSelected();
			if (m_txtValues!=null && m_lblValues!=null){
				for (int i = 0; i < m_txtValues.length; i++) {
					m_txtValues[i].setEnabled(isParamFieldEnabled);
					m_lblValues[i].setEnabled(inScope);
				}}
		
	}
}
