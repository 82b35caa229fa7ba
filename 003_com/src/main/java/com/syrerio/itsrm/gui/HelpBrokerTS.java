/*
 * A help broker that picks its topic from the GUI's state when triggered. In perspective 0 it uses
 * the current DataDisplayInfo's help ID, or the welcome topic if there is none; in any other
 * perspective it uses the perspective button's ID. An unknown ID falls back to the welcome topic,
 * and the help window then opens tied to the main frame. Focus-based help returns the broker
 * itself, so the help key follows the same rules.
 */
package com.syrerio.itsrm.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.help.BadIDException;
import javax.help.DefaultHelpBroker;
import javax.help.HelpSet;

public class HelpBrokerTS extends DefaultHelpBroker implements ActionListener {
	
	private HelpBrokerTS pHelpBrokerTS;
	
	public HelpBrokerTS(HelpSet hs) {
		super(hs);
		pHelpBrokerTS = this;
	}

	protected ActionListener getDisplayHelpFromFocus(){
		return (ActionListener) this;
		}
	
	protected ActionListener getDisplayHelpFromSource() 
	{
		return super.getDisplayHelpFromSource();
	}
	
	public void actionPerformed( ActionEvent e )
	{
		String id;
		int persp = GuiMain.perspectiveButton.getCurrentPerspective();
		if ( persp == 0 )
		{
			DataDisplayInfo ddi = DataDisplayInfo.getCurrent();
			if ( ddi != null )
				id = ddi.getHelpID();
			else
				id = Help.defaultHelp;
		}
		else
			id = GuiMain.perspectiveButton.getHelpID();

		try{
			setCurrentID(id);
		} catch (BadIDException x){
			setCurrentID(Help.defaultHelp);
		}
		setActivationWindow(GuiMain.pGuiMain);
		setDisplayed(true);
	}
	
}
