/*
 * Edits an include mask and an exclude mask, each with its own text field and check box, and lays
 * them out on the panel returned by getComponent together with a button for viewing results.
 * Pressing that button passes a status-1 response to handleResponse, which opens a modal list
 * dialog holding three fixed host entries. In that dialog, OK copies both text fields into the
 * mask strings, while Cancel only hides the dialog.
 */
package com.syrerio.itsrm.TStorm.gui;

import com.ibm.ps.uil.util.UilLabelledComponentBean;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.gui.GridBagPanel;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.request.Response;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

/**
 * The MaskEditor is the popup in which the user defines the
 * Include and Exclude masks for use in the make policy view
 * wizard.
 *
 */

public class MaskEditor implements ActionListener,GuiRequestor{

	/**
	 * Variables Related to the GUI
	 */
	private JCheckBox allowExcludeMask;
	private JCheckBox allowIncludeMask;
	private UilLabelledComponentBean excludeLabel;
	private UilLabelledComponentBean includeLabel;
	private JTextField excludeTextField;
	private JTextField includeTextField;
	private String excludeMask;
	private String includeMask;
	private JButton viewResultsButton;	
	private JDialog dialog;
	private static JButton ok;
	private static JButton cancel;

	/**
	 *  Constructor for the MaskEditor when the user
	 *  sets up the masks in the make policy wizard
	 */
	public MaskEditor(){
		// This constructor only builds the controls, so both mask strings stay null until OK is
		// pressed or a setter is called.
		setUpControls();		
	}

	/**
	 *  Constructor for the MaskEditor for use by the make policy view 
	 *  wizard that allows for the masks to be set by the calling program.
	 * 
	 */
	public MaskEditor(String exclude, String include, 
			boolean includeEnabled, boolean excludeEnabled){
		// The controls must be created first because the lines below write into the text fields
		// and check boxes. The parameters list includeEnabled before excludeEnabled.
		setUpControls();

		setExcludeMask(exclude);
		setIncludeMask(include);

		excludeTextField.setText(exclude);
		includeTextField.setText(include);	

		allowExcludeMask.setSelected(excludeEnabled);
		allowIncludeMask.setSelected(includeEnabled);
	}

	public void setExcludeMask(String exclude){
		excludeMask = exclude;
	}

	public void setIncludeMask(String include){
		includeMask = include;	
	}

	public String getExcludeMask(){
		return excludeMask;
	}

	public String getIncludeMask(){
		return includeMask;
	}

	/**
	 * Both check boxes and the results button report to this object's actionPerformed. The check
	 * boxes have no branch there, so ticking them changes only their own state.
	 */
	private void setUpControls(){
		excludeTextField = new JTextField(20);
		includeTextField = new JTextField(20);

		excludeLabel = new UilLabelledComponentBean("Exclude Mask",excludeTextField);
		includeLabel = new UilLabelledComponentBean("Include Mask",includeTextField);

		allowExcludeMask = new JCheckBox();
		allowExcludeMask.addActionListener(this);

		allowIncludeMask = new JCheckBox();
		allowIncludeMask.addActionListener(this);

		viewResultsButton = new JButton("View Mask Results");
		viewResultsButton.addActionListener(this);

	}

	public JPanel getComponent(){

		//Create the Panel
		GridBagPanel panel = new GridBagPanel();
		panel.setDefaultAnchor(25);

		//TODO: NLS

		GridBagPanel p = new GridBagPanel(new Insets(0,0,0,0));
		p.setDefaultAnchor(25);
		p.add(allowIncludeMask,0);
		p.add(includeLabel,0);
		
		GridBagPanel q = new GridBagPanel(new Insets(0,0,0,0));
		q.setDefaultAnchor(25);
		q.add(allowExcludeMask,0);
		q.add(excludeLabel,0);

		
		// The include row and the results button share the first row, and newRow starts a second
		// row for the exclude controls.
		panel.add(p,25,0);
		panel.setDefaultAnchor(20);
		panel.add(viewResultsButton,1,2,0);
		panel.newRow();
		panel.add(q,25,0);
		
		return panel;

	}

	/**
	 * Builds a GUI-service request tagged with the current user name; the reply comes back through
	 * handleResponse.
	 */
	private void submitRetrieve() {
		Request req = new Request();
		req.typeCode = RequestCode.STORM_GUI;
		req.serviceName = RequestCode.serviceNames[req.typeCode];
		req.subType = 9;
		req.flags = 5;
		req.userName = GuiMain.getUserName();
		GuiClient.doRequest(this, req);
	}

	public void handleResponse(short status, Response response) {

		// Statuses above 4 count as failures and show nothing, the same threshold
		// MappedVMTreeLabel uses.
		if (status > 4) 
			return;

		// The response data is not read here; the list always holds these three named entries.
		NameList nl1 = new NameList();
		nl1.nlName = "host1.example";
		NameList nl2 = new NameList();
		nl2.nlName = "host2.example";
		NameList nl3 = new NameList();
		nl3.nlName = "host3.example";
		Vector v = new Vector();
		v.add(nl1);
		v.add(nl2);
		v.add(nl3);

		showList(v);
	}

	private void showList(Vector v){

		String[] name = null;

		for (int i = 0; i < v.size(); i++){
			System.out.println("Array contains: " + ((NameList)v.get(i)).nlName);
		}

		// OK and Cancel are recreated on every call and stored in the static fields that
		// actionPerformed compares event sources against.
		ok = new JButton("OK");
		ok.addActionListener(this);
		cancel = new JButton("Cancel");
		cancel.addActionListener(this);
		
		JList jl = new JList(v);
		jl.setVisible(true);
		
		// The dialog is modal on the main window, so setVisible(true) below blocks until OK or
		// Cancel hides it.
		dialog = new JDialog(GuiMain.pGuiMain,true);
        dialog.setTitle("Mask Results");

        URL url = null;
		try {
			url = new URL("itsrm//gui//images//icon.gif");
		} catch (MalformedURLException e) {
			System.out.println("Exception Caught: " + e);
		}

		Container con = dialog.getContentPane();
		con.setLayout(new BorderLayout());
		
		JScrollPane j = new JScrollPane(jl);
		con.add(j,BorderLayout.CENTER);
		
		JPanel p = new JPanel();
		p.add(ok);
		p.add(cancel);
		
		JScrollPane jp = new JScrollPane(p);
		con.add(jp,BorderLayout.SOUTH);

		// Centres a 400 by 200 box on the screen, and setSize then makes it 300 by 300 from that
		// corner. For example, a 1920 by 1080 screen gives x 760 and y 440.
		Dimension screenSize =  dialog.getToolkit().getScreenSize();
        int x = (screenSize.width - 400) / 2;
        int y = (screenSize.height - 200) / 2;
        dialog.setBounds(x, y, 400, 200);
        
        dialog.setSize(300,300);

		dialog.setVisible(true);

	}
	
	public void actionPerformed(ActionEvent e){
		Object obj = e.getSource();
		if(obj == ok){
			System.out.println("Ok Action");
			// The masks are read from the editor's text fields, so whatever is typed there when OK
			// is pressed becomes the mask.
			setExcludeMask(excludeTextField.getText());
			setIncludeMask(includeTextField.getText());
			System.out.println("User has choosen to set this mask\n");
			if (dialog.isVisible()){
				dialog.setVisible(false);
			}
		}else if (obj == cancel){
			System.out.println("User has not choosen to set this mask\n");
			System.out.println("Cancel Action");
			if (dialog.isVisible()){
				dialog.setVisible(false);
			}
		}else if(obj == viewResultsButton){
			// Builds a status-1 response locally and passes it straight to handleResponse, with no
			// server round trip.
			Response res = new Response((short)1,null,(byte) 0);
			handleResponse((short)1,res);
		}
	}
}
