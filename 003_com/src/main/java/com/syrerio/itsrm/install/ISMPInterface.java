/*
 * Wizard action that, when executed, saves the wizard, its interface mode and itself in static
 * fields so that the static MessageBox and LogEvent helpers can be called from anywhere.
 * MessageBox builds button labels from an option type, then either logs the message (silent mode)
 * or asks the wizard services for input and maps the chosen label back to a result constant.
 * execute must run before these static helpers, since they use wizard and THIS.
 */
package com.syrerio.itsrm.install;

import com.installshield.util.LocalizedStringResolver;
import com.installshield.wizard.Wizard;
import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.WizardUI;
import com.installshield.wizard.awt.AWTWizardUI;
import com.installshield.wizard.console.ConsoleWizardUI;
import com.installshield.wizard.service.ServiceException;
import com.syrerio.itsrm.install.resources.ISMPInterfaceResources;

public class ISMPInterface extends WizardAction{
	/**
	 * Result codes from MessageBox; 0 is also what silent mode and a failed prompt return.
	 */
	public static final int OK = 0;
	public static final int CANCEL = 1;
	public static final int YES = 2;
	public static final int NO = 3;
public static final int DEFAULT_OPTION = 0;
  public static final int OK_CANCEL_OPTION = 1;
  public static final int YES_NO_OPTION = 2;
  public static final int YES_NO_CANCEL_OPTION = 3;
	static final String AWT = "awt";
  static final String CONSOLE = "console";
  static final String SILENT = "silent";

	/**
	 * Stays "awt" until execute or getInterface sets it.
	 */
	static String strInterface = AWT;
	static Wizard wizard;
	static ISMPInterface THIS;
  public void execute(WizardBeanEvent event){
  	wizard = getWizard();
  	strInterface  = getInterface();
  	THIS = this;
  }
  public String getInterface(){
  	WizardUI objWizardUI = getWizard().getUI();
  	// Any UI that is neither AWT nor console counts as silent.
  	if((Object) objWizardUI instanceof AWTWizardUI){
  		strInterface  = AWT;
  	}else{
  		if((Object) objWizardUI instanceof ConsoleWizardUI)
  			strInterface  = CONSOLE;
  		else
  			strInterface  = SILENT;
  	}
  	return strInterface;
  }
  public void build(WizardBuilderSupport support){
    try {
      // Registers the resource bundle that getResValue later resolves keys from.
      support.putResourceBundles(ISMPInterfaceResources.class.getName());
    }catch (java.io.IOException e) {
			logEvent(this,"err",e);
			MessageBox(getResValue("ERROR"),e.getMessage());
    }
	}

	public static int MessageBox(String strTitle,String strMessage){
		return MessageBox(strTitle,strMessage,DEFAULT_OPTION);
	}
	public static int MessageBox(String strTitle,String strMessage,int iOptionType){
		// DEFAULT_OPTION gets one button, YES_NO_CANCEL_OPTION three, and every other type two;
		// for example YES_NO_OPTION gives {"Yes","No"}.
		int iNoOfOptions = 2;
		if(iOptionType == DEFAULT_OPTION){
			iNoOfOptions = 1;
		}else if(iOptionType == YES_NO_CANCEL_OPTION){
			iNoOfOptions = 3;
		}
		String strOptions[] = new String[iNoOfOptions];
		String strOK = "OK";
		String strCancel = "Cancel";
		String strYes = "Yes";
		String strNo = "No";
		strOptions[0] = strOK;
		if(iOptionType == OK_CANCEL_OPTION){
  		strOptions[1] = strCancel;
		}else
			if(iOptionType == YES_NO_OPTION){
  		strOptions[0] = strYes;
  		strOptions[1] = strNo;
			}else
				if(iOptionType == YES_NO_CANCEL_OPTION){
  		strOptions[0] = strYes;
  		strOptions[1] = strNo;
  		strOptions[2] = strCancel;
				}

		// In silent mode no prompt appears: the message is logged as an error and 0 is returned.
		if(strInterface.equals(SILENT)){
			LogEvent(strMessage,"err");
			return 0;
		}

		String strSelection;
		try{
			// The first label is offered as the default choice.
			strSelection = (String)wizard.getServices().getUserInput(strTitle,strMessage,strOptions,strOptions[0]);
		}catch(ServiceException e){
			LogEvent(strMessage,"err");
			LogEvent(e.getMessage(),"err");
			return 0;
		}
		// Anything other than the expected label falls to the last case, so a non-"OK" answer in
		// OK_CANCEL_OPTION is CANCEL.
		if(iOptionType == OK_CANCEL_OPTION){
			if(strSelection.equals(strOK))
				return OK;
			else
				return CANCEL;
		}else
			if(iOptionType == YES_NO_OPTION){
				if(strSelection.equals(strYes))
					return YES;
				else
					return NO;
			}else
				if(iOptionType == YES_NO_CANCEL_OPTION){
					if(strSelection.equals(strYes))
						return YES;
					else
						if(strSelection.equals(strNo))
							return NO;
						else
							return CANCEL;
				}
		// DEFAULT_OPTION, and any unmatched type, always yields OK.
		return OK;
	}

	public void log_Event(String strMessage,String strLogType){
		logEvent(this,strLogType,strMessage);
	}
	public static void LogEvent(String strMessage,String strLogType){
		// Routes through the saved instance because logEvent is an instance method.
		THIS.log_Event(strMessage,strLogType);
	}
	public static void LogEvent(String strMessage){
		LogEvent(strMessage,"dbg");
	}

	public String getResValue(String strKeyName){
  		String strResValue = LocalizedStringResolver.resolve(ISMPInterfaceResources.class.getName(),strKeyName);
  		// A missing or empty value shows the key in an error box but is still returned to the
  		// caller.
  		if(strResValue == null || strResValue.length() == 0){
  			MessageBox("ERROR",strKeyName);
  		}
  		return strResValue;
	}

}
