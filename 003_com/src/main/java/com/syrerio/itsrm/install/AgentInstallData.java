/*
 * Collects and checks the agent port and registration password during install, then checks that
 * the agent setup can work. getDisplay must run first: it resets the detection flags, looks for an
 * existing endpoint through selectEP and builds the widgets that validateEntries later reads.
 * validateEntries checks the entries and copies them into the shared static InstallData. Unless a
 * check has already succeeded, it hands this object to LongRunningProcess as the LongRunner. go
 * then waits for the detected endpoint, or checks that the agent port is free and queries the
 * endpoint manager. status reports the outcome from the same fields that go set.
 */
package com.syrerio.itsrm.install;

import com.syrerio.agent.install.EPLocalRegistryData;
import com.syrerio.agentmgr.resources.AgentManagerException;
import com.syrerio.agentmgr.resources.CertManagementException;
import com.syrerio.agentmgr.util.security.DESEncrypter;
import com.syrerio.agentmgr.wsdl.util.AgentMgrCommException;
import com.syrerio.itsrm.common.Constants;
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
import java.net.Socket;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

public class AgentInstallData extends InstallPanel implements LongRunner {
	
	private JPanel panel;
	private TTextField aPort;
	/**
	 * Port as text and as a number. Set by selectEP when an endpoint is detected, otherwise by
	 * validateEntries; go reads them through checkAgentPort.
	 */
	private String aPortT;
	private int aPortTn;
	private JCheckBox scanAgent;
	private JCheckBox runSentScripts;
	private boolean aScan;
	private EPLocalRegistryData targetEndpoint=null;
	private boolean epRunning = false;
	private JPasswordField epPswd;
	private boolean epIsActive;
	/**
	 * Set by go when the manager query returns an ID, or when the component needs no query; status
	 * combines it with agentPortFree.
	 */
	private boolean agentManagerRunning=false;
	private boolean agentPortFree=false;
	
	JComponent getDisplay() {
		// Clears the flags so a revisit detects again; selectEP below may set endpointDetected
		// back to true.
		agentManagerRunning = false;
		InstallData.endpointDetected = false;
		epRunning = false;
		
		selectEP();
		
		GridBagConstraints gbcL = new GridBagConstraints();
		gbcL.gridwidth = GridBagConstraints.REMAINDER;
		gbcL.anchor = GridBagConstraints.WEST;
		gbcL.insets.left = 20;
		
		GridBagConstraints gbcF = new GridBagConstraints();
		gbcF.gridwidth = GridBagConstraints.REMAINDER;
		gbcF.anchor = GridBagConstraints.WEST;
		gbcF.insets.top = 8;
		gbcF.insets.left = 8;
		gbcF.weightx = 1.;
		
		String title = MessageLog.getMessageNoID("INS4072T");
		
		panel = new BackGroundPanel(false);
		panel.setLayout(new GridBagLayout());
		panel.setBorder(GuiUtil.getBorder(title));
		
		JLabel label = new JLabel(MessageLog.getMessageNoID("INS4073L"));
		panel.add(label, gbcL);
		label.setOpaque(false);

		gbcL.gridwidth = 1;
		gbcL.insets.top = 8;
		gbcL.insets.left = 30;
		
		label = new BlackLabel(MessageLog.getMessageNoID("INS0050L"));
		panel.add(label, gbcL);
		label.setOpaque(false);


		
		String dflt;
		
		// A detected endpoint dictates its own port, so the field is made read-only below.
		// Otherwise a stored port of 0 or more is reused, except that an installation whose
		// tiAgent svVersion is below 2 falls back to 9510.
		if (InstallData.endpointDetected) {
			dflt = String.valueOf(aPortT);
		} else if (InstallData.agentPort != null && InstallData.numericAgentPort >= 0) {
			if ((InstallData.installation != null) && (InstallData.installation.tiAgent != null) && (InstallData.installation.tiAgent.svVersion < 2)) {
				dflt = String.valueOf(9510);
			} else {
				dflt = String.valueOf(InstallData.agentPort); 
			}
		} else {
			dflt = String.valueOf(9510);
		}
		
		aPort = TTextField.newTTextField(dflt, 5, 5, true);		

		if (InstallData.endpointDetected) {
			aPort.setEditable(false);
		}
		
		panel.add(aPort, gbcF);

		// The checkboxes exist only outside maintenance mode; validateEntries reads them under the
		// same !maint guard.
		if (!InstallData.maint) {
			gbcL.gridwidth = GridBagConstraints.REMAINDER;
			gbcL.anchor = GridBagConstraints.WEST;
			gbcL.insets.top = 20;
			gbcL.insets.left = 30;
			
			scanAgent = new JCheckBox(MessageLog.getMessageNoID("INS0077T"), true);
			panel.add(scanAgent, gbcL);
			scanAgent.setOpaque(false);
			scanAgent.setFocusPainted(true);
			
			gbcL.insets.top = 5;
			
			String s = MessageLog.getMessageNoID("INS1158L");
	        runSentScripts = new JCheckBox(s);
	        runSentScripts.setSelected(InstallData.agentRunsSentScripts);
	        panel.add(runSentScripts, gbcL);
			runSentScripts.setOpaque(false);
			runSentScripts.setFocusPainted(true);
		}

		if (!InstallData.endpointDetected) {
			// The password prompt appears only when no password is stored and the default
			// registration password is not in use. The top inset is raised 16 for the heading and
			// then restored for the next row.
			if (InstallData.epPswd == null && !EndpointInstall.defaultAgentRegPass()) {
				label = new JLabel(MessageLog.getMessageNoID("INS5234L"));
				gbcL.insets.top += 16;
				gbcL.insets.left = 20;

				panel.add(label, gbcL);
				label.setOpaque(false);

				gbcL.insets.top -= 16;

				label = new BlackLabel(MessageLog.getMessageNoID("INS0097L"));
				gbcL.insets.left = 30;
				gbcL.gridwidth = 1;
				panel.add(label, gbcL);
				label.setOpaque(false);

				epPswd = new JPasswordField("", 20);
				panel.add(epPswd, gbcF);
			} 
		}

		return panel;
	}
	
	boolean validateEntries() {
		
		try {
			
			aPortT = getRequiredField(aPort, "INS0053E");
			aPortTn = Integer.parseInt(aPortT);
			
			// Accepts 0 through 65535 inclusive; 70000, for example, fails with INS0053E.
			if (aPortTn < 0 || aPortTn > 65535) {
				throw new GeneralException("INS0053E");
			}
			
			// Only when bit 1 of component is set must the agent port differ from the server port
			// and the endpoint manager port.
			if ((InstallData.component & 1) != 0) {
				// make sure agent port is not equal to server port
				if (aPortTn == InstallData.numericServerPort) {
					throw new GeneralException("INS0054E");
				}
				if (aPortTn == InstallData.epMgrPortNum) {
					throw new GeneralException("INS7001E");
				}		
			}
			
			InstallData.agentPort = aPortT;
			InstallData.numericAgentPort = aPortTn;
			
			// The password is stored DES-encrypted, and go decrypts it again for the manager
			// query. With the default registration password a fixed value is encrypted; otherwise
			// the typed value must first pass verifyAgentRegPass.
			if (!InstallData.endpointDetected && InstallData.epPswd == null) { 
				if (EndpointInstall.defaultAgentRegPass()) {
					try {
						InstallData.epPswd = DESEncrypter.encrypt("changeMe");							
					} catch (Exception e) {
						MessageLog.logMessage(e.getMessage());
					}
				} else {
					String tempPass = getRequiredField(epPswd, "INS5043E");
					if( EndpointInstall.verifyAgentRegPass(tempPass) ){
						try{
							InstallData.epPswd = DESEncrypter.encrypt(tempPass);
						} catch (Exception e) {
							MessageLog.logMessage("INS5242E", e);
						}
					} else {
						epPswd.requestFocus();
						MessageLog.logMessage("INS5047E");
						return false;
					}
				}
			}
		} catch (GeneralException e) {
			MessageLog.logMessage(e.getMessage());
			return false;
		} catch (NumberFormatException e) {
			// this should never happen
			System.out.println("NumberFormatException should not occur - value: " + e.getMessage());
		}
		
		if (InstallData.component != 8 && !InstallData.maint) {
			aScan = scanAgent.isSelected();
			// Logs a message only when the checkbox differs from the stored choice.
			if (aScan != InstallData.scanAgent) {
				InstallData.scanAgent = aScan;
			
				if (aScan) {
					MessageLog.logMessage("INS0077T");
				} else {
					MessageLog.logMessage("INS0078T");
				}
			}	
			InstallData.agentRunsSentScripts = runSentScripts.isSelected();
		}
		
		// Starts the long check only when the check for the current mode has not succeeded yet.
		if ((!epRunning && InstallData.endpointDetected) || (!agentManagerRunning && !InstallData.endpointDetected)) {
			new LongRunningProcess(this, this);
		}
		
		return true;
	}
	
	private String getRequiredField(JTextField field, String msgID) throws GeneralException {
		// Leading and trailing blanks are ignored; an empty result moves the focus to the field
		// and raises GeneralException with the caller's message ID.
		String value = TextUtil.getTrimmedText(field);

		if (TextUtil.isNull(value)) {
			field.requestFocus();
			throw new GeneralException(msgID);
		}
		return value;
	}
	
	// methods required by LongRunner interface
	
	public void go() {
    long currentMillis;

    if (InstallData.endpointDetected) {
      currentMillis = System.currentTimeMillis();
      // Polls every 5 seconds for up to 180000 ms, which is 3 minutes or about 36 checks, and
      // stops at the first success.
      long stopMillis = currentMillis + 180000L;
      epIsActive = false;

      while (!epIsActive && currentMillis < stopMillis) {
        epIsActive = EndpointSelection.checkEndpoint(InstallData.numericAgentPort, InstallData.endpointInstallDirectory);
        if (epIsActive) {
          EndpointSelection.setBundleURL();
        } else {
          try {
            Thread.sleep(5000L);
          } catch (InterruptedException ie) {}
          currentMillis = System.currentTimeMillis();
        }
      }

      // If the endpoint never answered, the error is logged, epIsActive stays false, and status
      // returns false.
      if (!epIsActive) {
        MessageLog.logMessage("INS4078E", InstallData.endpointInstallDirectory);
      }
		} else {	
			// check agent port 
			agentPortFree = checkAgentPort();
			// When the port is taken, the manager is not queried, and agentManagerRunning keeps
			// its earlier value.
			if (!agentPortFree) {
				return;
			}
			if (InstallData.component == 2 || InstallData.component == 4) {
				try {
					MessageLog.logMessage("INS5229I");
					// The truststore path is built from the working directory, for example
					// user.dir/TRUSTSTORE_LOCATION/agentTrust.jks.
					StringBuffer trustStorePath = new StringBuffer();
					trustStorePath.append(System.getProperty("user.dir"));
					trustStorePath.append(File.separator);
					trustStorePath.append(Constants.TRUSTSTORE_LOCATION);
					trustStorePath.append(File.separator);
					trustStorePath.append("agentTrust.jks");
					agentManagerRunning = false;
					String MyepMgrID = EndpointManagerQuery.getAgentManagerID(InstallData.epMgrName,
							InstallData.epMgrPortNum, DESEncrypter.decrypt(InstallData.epPswd),
							trustStorePath.toString());
					MessageLog.logMessage("INS5230I");
					// A null or empty manager ID counts as failure, and agentManagerRunning stays
					// false.
					if (MyepMgrID == null || MyepMgrID.equals("")) {
						MessageLog.logMessage("INS5048E");
					} else {
						agentManagerRunning = true;
					}
				} catch (AgentMgrCommException comex) {
					MessageLog.logMessage("INS5226E", new Object[] {InstallData.epMgrName, InstallData.epMgrPort});
					comex.printStackTrace();
				} catch (CertManagementException certex) {
					MessageLog.logMessage("INS5225E");
					certex.printStackTrace();
				} catch (AgentManagerException amex) {
					MessageLog.logMessage("INS5226E", new Object[] {InstallData.epMgrName, InstallData.epMgrPort});
					amex.printStackTrace();
				} catch (IOException ioe) {
					MessageLog.logMessage("INS1015E",ioe.getMessage());
					ioe.printStackTrace();
				} catch (Exception e){
					MessageLog.logMessage("INS5242E");
					e.printStackTrace();
				}
			} else {
				// Components other than 2 and 4 do not query the manager, so the manager is
				// treated as running.
				agentManagerRunning = true;
			}
		}
	}
	
	private boolean checkAgentPort() {
		boolean result = false;
		
		MessageLog.logMessage("INS0059I");
		// On success the port is stored in InstallData; on failure it is cleared to null and -1,
		// which getDisplay's >= 0 test then treats as unset.
		if (checkAgentPort(aPortTn, aPortT)) {
			InstallData.agentPort = aPortT;
			InstallData.numericAgentPort = aPortTn;
			
			result = true;
		} else {
			InstallData.agentPort = null;
			InstallData.numericAgentPort = -1;
		}	
			
		return result;
	}
	
	public static boolean checkAgentPort(int numericPort, String strPort) {
		boolean result = false;
		Socket socket = null;
		// After a daemon shutdown the check is tried up to 10 times, with 3 seconds after each
		// connect, to let the old listener close.
		int tries = 1;
		
		if (InstallData.daemonShutDown) {
			tries = 10;
		}
		
		for(int i = 0; i < tries; i++) {
			try {
				// A successful connect means something already listens on the port. An IOException
				// means nothing does, so the method returns true at once.
				socket = new Socket(InstallData.localHost, numericPort);
				result = false;
				Thread.sleep(3000);
			} catch (IOException e) {
				MessageLog.logMessage("INS0058I", strPort);
				return true;
			} catch (Exception e) {
			}
			
			if (socket != null) {
				try {
					socket.close();
				} catch (IOException ee) {}
			}
		}
		result = false;
		
		if (result != false) {
			MessageLog.logMessage("INS0057E", strPort);
		}
		
		return result;
	}
	
	
	/**
	 * Reports the last run of go, using epIsActive for a detected endpoint and otherwise both the
	 * manager and port results.
	 */
	public boolean status() {
		boolean result = false;
		if (InstallData.endpointDetected) {
			result = epIsActive;
		} else {
			result = agentManagerRunning && agentPortFree;
		}
		return result;
	}
	
	private void selectEP() {
		if (com.syrerio.itsrm.common.Util.isEmpty(InstallData.endpointInstallDirectory)) {
			EndpointInstall.getDefaultDirectory();
		}
		
		// A found endpoint supplies the install directory, the version and the port that
		// getDisplay shows as read-only.
		targetEndpoint = EndpointSelection.getDefaultEndpoint();
		if (targetEndpoint == null) {
			MessageLog.logMessage("INS5081I");
		} else {
			InstallData.endpointDetected = true;
			InstallData.endpointInstallDirectory = targetEndpoint.getInstallLocation();
			InstallData.endpointVersion = targetEndpoint.getEPVersion();
			aPortTn = targetEndpoint.getEndPointPort();
			aPortT = String.valueOf(Integer.toString(aPortTn));
		}
		
	}
}
