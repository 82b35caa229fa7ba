/*
 * Checks the license keys reported by the server when constructed, and shows a warning dialog for
 * each key that is missing or expired. Slot 1 is always checked, using the key that getKey
 * chooses. Other slots are checked only when their key is non-null and its product is installed.
 */
package com.syrerio.itsrm.gui;

import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.license.Key;
import com.syrerio.itsrm.xmsg.MessageLog;

import javax.swing.JOptionPane;

/**
 * Check the license keys for expired or invalid keys.
 * 
 *
 */
public class CheckLicense {
	/** Check the license keys. */
	public CheckLicense() {
		
		Key key = null;
		
		Key [] keyArray = GuiClient.serverStatusResp.licenseKeys;	
		
		// Index 0 is skipped. The catch sits inside the loop, so a failing key shows its dialog
		// and the remaining keys are still checked.
		for (int i = 1; i < keyArray.length; i++) {
			key = keyArray[i];
			try {
				if ((key != null && GuiUtil.isInstalled(key.productCode)) || i == 1) {
				
					switch (i) {
					case 1:
						key = getKey();
						
						if (key == null) {
							String msg = MessageLog.getMessage("GUI0079T");
							throw new GeneralException(msg);	
						}
						
						// A key whose expiration time equals this constant skips the date check.
						if (key.expirationTime != 4102400000000L && !key.expirationDateOK()) {
							String msg = MessageLog.getMessage("GUI0078T") + MessageLog.getMessageNoID("GUI0081T");
							throw new GeneralException(msg);
						}
						break;
					default:
						if (key.expirationTime != 4102400000000L && !key.expirationDateOK()) {
							String msg = MessageLog.getMessage("SRV0202E", Constants.productNames[key.productCode]);
							throw new GeneralException(msg);					
						}
			
					}
				}
			}
			catch (GeneralException x) {						
				String title = MessageLog.getMessageNoID("GUI0080T");
								
				// Strip the leading message prefix
				String msg = x.getMessage().substring("                                     ".length());
				JOptionPane.showMessageDialog(GuiMain.pGuiMain, msg, title, JOptionPane.WARNING_MESSAGE);
			}
		}
	}	
	
	private Key getKey() {
		Key key = null;
		Key osKey;
		
		Key [] keyArray = GuiClient.serverStatusResp.licenseKeys;
		
		if (keyArray != null) {
			osKey = keyArray[1];
			
			Key dtKey = keyArray[5];
			
			// The index 1 key is used unless it is null, or unless the index 5 key has the
			// constant expiration time and the index 1 key lacks it. In those cases the index 5
			// key is returned, even when it is null.
			if (osKey != null 
					&& (osKey.expirationTime == 4102400000000L
					|| dtKey == null
					|| dtKey.expirationTime != 4102400000000L))
				key = osKey;
			else
				key = dtKey;
		}
		
		return key;
	}
}
