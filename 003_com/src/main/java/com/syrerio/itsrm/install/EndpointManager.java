/*
 * Installer wizard panel that collects the endpoint management server's connection details and an
 * agent registration password, checks them, and stores them in shared static InstallData fields.
 * getDisplay builds the form once. validateEntries reads and encrypts the entries, then either
 * accepts them at once when they match what InstallData already holds, or hands this object to a
 * LongRunningProcess and returns false. go verifies the registration password, copies the values
 * into InstallData and queries the server for the agent manager ID. status reports whether every
 * required InstallData value, including that ID, is set.
 */
package com.syrerio.itsrm.install;

import com.syrerio.agentmgr.resources.AgentManagerException;
import com.syrerio.agentmgr.resources.CertManagementException;
import com.syrerio.agentmgr.util.security.DESEncrypter;
import com.syrerio.agentmgr.wsdl.util.AgentMgrCommException;
import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.common.Encrypt;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.gui.BlackLabel;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.TTextField;
import com.syrerio.itsrm.gui.TextUtil;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.io.File;
import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

/**
 * Implements LongRunner so that validateEntries can pass the panel itself, as both arguments, to a
 * LongRunningProcess.
 */
public class EndpointManager extends InstallPanel implements LongRunner {
	private JPanel panel;
	private TTextField mgrNameField;
	private TTextField mgrUsernameField;
	private TTextField mgrPortField;
	private JPasswordField mgrPasswordField;
	private JPasswordField mgrValidatePassField;
	private JPasswordField agtPasswordField;
	/**
	 * Values captured by validateEntries and later copied into InstallData by go; mgrPassword,
	 * mgrValidatePass and agtPass hold encrypted text, not what was typed.
	 */
	private String mgrName;
	private String mgrPort;
	private String mgrUsername;
	private String mgrPassword;
	private String mgrValidatePass;
	private String agtPass;
	/**
	 * Parsed form of mgrPort, accepted only in the range 0 to 65535.
	 */
	private int mgrPortNum;
	public  boolean defaultAgentRegistrationPass;

	@Override
	JComponent getDisplay(){
		// The panel is built lazily and only once, so later calls return the same components with
		// their typed values intact; the field references stay null until this first call, and
		// validateEntries depends on them.
		if( panel==null ){
			// Three constraint sets: gbcH is a heading spanning a whole row, gbcL is a one-cell
			// label, and gbcF ends the row and takes the spare width.
			GridBagConstraints gbcH = new GridBagConstraints();
			gbcH.gridwidth = GridBagConstraints.REMAINDER;  // 'REMAINDER': end row
			gbcH.anchor    = GridBagConstraints.WEST;
			gbcH.insets.left = 20;

			GridBagConstraints gbcL = new GridBagConstraints();
			gbcL.gridwidth =  1;
			gbcL.insets.top   =  8;
			gbcL.insets.left  = 30;
			gbcL.anchor    = GridBagConstraints.WEST;  // 'WEST' is to left justify labels

			GridBagConstraints gbcF = new GridBagConstraints();
			gbcF.gridwidth=GridBagConstraints.REMAINDER;
			gbcF.anchor    = GridBagConstraints.WEST;
			gbcF.insets.top   =  8;
			gbcF.insets.left  =  8;
			gbcF.weightx=1.0d;

			String title = MessageLog.getMessageNoID("INS5030L");
			panel = new BackGroundPanel(false);
			panel.setLayout(new GridBagLayout());
			panel.setBorder(GuiUtil.getBorder(title));

			JLabel label = new JLabel(MessageLog.getMessageNoID("INS5031L"));
			panel.add(label, gbcH);
			label.setOpaque(false);

			label = new BlackLabel(MessageLog.getMessageNoID("INS5032L"));     //Endpoint Management Agent Name:
			panel.add(label, gbcL);
			label.setOpaque(false);
			mgrNameField = TTextField.newTTextField("", 20, 60, false);
			panel.add(mgrNameField, gbcF);

			label = new BlackLabel(MessageLog.getMessageNoID("INS5034L"));        //	Port Number:
			panel.add(label, gbcL);
			label.setOpaque(false);
			mgrPortField = TTextField.newTTextField("9511", 5, 5, true);
			panel.add(mgrPortField, gbcF);

			label = new JLabel(MessageLog.getMessageNoID("INS5233L")); //	Endpoint Management Server UserId:
			// Adds 16 pixels above this section heading only; it is undone right after add because
			// GridBagLayout stores its own copy of the constraints, so later headings do not
			// accumulate the offset.
			gbcH.insets.top  += 16;
			panel.add(label, gbcH);
			label.setOpaque(false);
			gbcH.insets.top  -= 16;

			label = new BlackLabel(MessageLog.getMessageNoID("INS5039L"));        //Username:
			panel.add(label, gbcL);
			label.setOpaque(false);
			mgrUsernameField = TTextField.newTTextField("", 10, 60, false);
			panel.add(mgrUsernameField, gbcF);

			label = new BlackLabel(MessageLog.getMessageNoID("INS0097L"));        //Password:
			panel.add(label, gbcL);
			label.setOpaque(false);
			mgrPasswordField = new JPasswordField("", 10);
			panel.add(mgrPasswordField, gbcF);

			label = new BlackLabel(MessageLog.getMessageNoID("INS5045L"));        //Validate Password:
			panel.add(label, gbcL);
			label.setOpaque(false);
			mgrValidatePassField = new JPasswordField("", 10);
			panel.add(mgrValidatePassField, gbcF);
			
			// The registration password row appears only when no default registration password is
			// used; otherwise agtPasswordField stays null.
			if (!EndpointInstall.defaultAgentRegPass()){
			label = new JLabel(MessageLog.getMessageNoID("INS5234L")); //	Endpoint Management server Agent Registation
			gbcH.insets.top  += 16;
			panel.add(label, gbcH);
			label.setOpaque(false);
			gbcH.insets.top  -= 16;

			label = new BlackLabel(MessageLog.getMessageNoID("INS0097L"));        //Password:
			panel.add(label, gbcL);
			label.setOpaque(false);
			agtPasswordField = new JPasswordField("", 10);
			panel.add(agtPasswordField, gbcF);
			}			
		}
		return panel;
	}

	@Override
	boolean validateEntries(){
		try{
			// Checked before the required-field checks, so a mismatch is reported first; two empty
			// entries pass here and are then caught by INS5036E.
			if( !(new String(mgrPasswordField.getPassword())).equals(new String(mgrValidatePassField.getPassword())) )
				throw new GeneralException("INS3082E");		 //ERROR: Passwords do not match; please enter again.

			mgrName = getRequiredField(mgrNameField,"INS5035E"); //ERROR: Endpoint Management Agent Name is required.
			mgrPort = getRequiredField(mgrPortField,"INS5037E"); //ERROR: Port number is required.
			// Non-numeric input such as "95a1" throws NumberFormatException, caught below; "70000"
			// parses but fails the range check.
			mgrPortNum=Integer.parseInt(mgrPort);

 			if( mgrPortNum < 0 || mgrPortNum>65535)
				throw new GeneralException("INS5038E");              //ERROR: Port number must be between 0 and 65535. Enter a valid port number.

			mgrUsername = getRequiredField(mgrUsernameField,"INS5040E"); //ERROR: Endpoint Management Server username is invalid.			
			// Stored encrypted, and that encrypted form is what gets compared with
			// InstallData.epMgrPswd below.
			mgrPassword = Encrypt.encrypt(getRequiredField(mgrPasswordField,"INS5036E"));
			mgrValidatePass=Encrypt.encrypt(getRequiredField(mgrValidatePassField,"INS5046E"));
			if( !EndpointInstall.defaultAgentRegPass()){
				try
				{
					agtPass=DESEncrypter.encrypt(getRequiredField(agtPasswordField,"INS5043E"));
				}
				catch(Exception e)                  //error: save encrypted password.
				{
					MessageLog.logMessage(e.getMessage());
					MessageLog.logMessage("INS5242E");  //error reading encryption key
					return false;
				}
			}
			else
			{
				try
				{
					// agtPass is always set on success, whether from the typed field or from this
					// fixed value.
					agtPass=DESEncrypter.encrypt("changeMe");  //configure agent to use fixed password
				}
				catch(Exception e)
				{
					MessageLog.logMessage(e.getMessage());
					MessageLog.logMessage("INS5242E");  //error reading encryption key
					return false;
				}
			}
				
		} catch(GeneralException e){
			MessageLog.logMessage(e.getMessage());
			return false;
		}catch( NumberFormatException e){
			MessageLog.logMessage(e.getMessage());
			return false;
		}
		// When all five values equal those already in InstallData, such as on returning to this
		// page unchanged, the entries are accepted without contacting the server again.
		if( com.syrerio.itsrm.common.Util.stringsEqual(mgrName,    InstallData.epMgrName)  &&
			com.syrerio.itsrm.common.Util.stringsEqual(mgrUsername,InstallData.epMgrUsername)   &&
			com.syrerio.itsrm.common.Util.stringsEqual(mgrPassword,InstallData.epMgrPswd)      &&
			com.syrerio.itsrm.common.Util.stringsEqual(mgrPort,    InstallData.epMgrPort)      &&
			com.syrerio.itsrm.common.Util.stringsEqual(agtPass,InstallData.epPswd)   ){
			return true;
		}
		// Always returns false on this path, so the page does not advance here; the verification
		// and storing happen in go.
		new LongRunningProcess(this, this);               //Must verify supplied manager info by trying to contact the web service.
		return false;
	}
	/**
	 * Returns the trimmed text, or focuses the field and throws with the given message ID when it
	 * is empty; JPasswordField extends JTextField, so password fields work too.
	 */
	private String getRequiredField(JTextField field, String msgID) throws GeneralException {
		String value = TextUtil.getTrimmedText(field);
		if( TextUtil.isNull(value) ){
			field.requestFocus();
			throw new GeneralException(msgID);
		}
		return value;
	}

	/**
	 * The manager values are stored before the password check, but InstallData.epPswd is set only
	 * after the registration password is verified.
	 */
	public void go(){
		InstallData.epMgrName     = mgrName;
		InstallData.epMgrUsername = mgrUsername;
		InstallData.epMgrPswd =     mgrPassword;
		InstallData.epMgrPort     = mgrPort;
		InstallData.epMgrPortNum  = mgrPortNum;
		try{
			// agtPass is decrypted back to plain text for the verification call.
			if(!EndpointInstall.verifyAgentRegPass(DESEncrypter.decrypt(agtPass)))		
			{
				// the field only exists when no default registration password is used
				if (agtPasswordField != null)
					agtPasswordField.requestFocus();
				MessageLog.logMessage("INS5047E");  //Connection to server using agent registration password failed.
				return;
			}
			else
				InstallData.epPswd=agtPass;				
		}catch (InvalidKeyException e) {
			e.printStackTrace();
		} catch (InvalidKeySpecException e) {
			e.printStackTrace();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (NoSuchPaddingException e) {
			e.printStackTrace();
		} catch (InvalidAlgorithmParameterException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IllegalBlockSizeException e) {
			e.printStackTrace();
		} catch (BadPaddingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
			
		// Cleared first so that a failed query leaves status returning false.
		InstallData.epMgrID=null;
		try
		{
			MessageLog.logMessage("INS5229I");    //attempting to query Endpoint Management Agent ID.
			// The trust store path is resolved against the process working directory, ending in
			// agentTrust.jks.
			StringBuffer trustStorePath=new StringBuffer();
			trustStorePath.append(System.getProperty("user.dir"));
			trustStorePath.append(File.separator);
			trustStorePath.append(Constants.TRUSTSTORE_LOCATION);
			trustStorePath.append(File.separator);
			trustStorePath.append("agentTrust.jks");					
			// Uses the stored InstallData.epPswd, which is set only after a successful
			// verification, rather than agtPass.
			InstallData.epMgrID=EndpointManagerQuery.getAgentManagerID(mgrName, mgrPortNum, DESEncrypter.decrypt(InstallData.epPswd), trustStorePath.toString());
			MessageLog.logMessage("INS5230I");    //Retrieved Endpoint Management Agent ID.
		} catch (AgentMgrCommException ame) 
		{
			// The server name and port are passed as message arguments to identify the server that
			// could not be reached.
			Object[] args = new Object[2];    //arguments: str[] object
        	args[0]=mgrName;
			args[1]=mgrPort;        	
			MessageLog.logMessage("INS5226E",args);    //error connecting to Endpoint Management server
			ame.printStackTrace();			
		} 
		catch (CertManagementException cme) {
			MessageLog.logMessage("INS5225E");    //error loading trusted cert
			cme.printStackTrace();
		} 
		catch (AgentManagerException ame) {
			MessageLog.logMessage("INS5108E");    //error retriving Endpoint Management Agent ID
			ame.printStackTrace();
		} 
		catch (IOException ioe) {
			MessageLog.logMessage("INS1015E",ioe.getMessage());    //error creating trust store
			ioe.printStackTrace();
		} 
		catch (Exception e) {
			MessageLog.logMessage("INS5242E", e);                       //error reading encryption key.
		e.printStackTrace();
		}
	}
	/**
	 * epMgrPortNum is not checked, since an int field is never null.
	 */
	public boolean status(){
		return InstallData.epMgrName!=null
		   &&  InstallData.epMgrUsername!=null
		   &&  InstallData.epMgrPswd!=null
		   &&  InstallData.epMgrPort!=null		   
		   &&  InstallData.epPswd!=null
		   &&  InstallData.epMgrID!=null;
	}
}
