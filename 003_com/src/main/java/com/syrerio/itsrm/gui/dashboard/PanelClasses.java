package com.syrerio.itsrm.gui.dashboard;

import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.server.guireq.DashTotalsRow;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.Component;

/**
 * This class is the super class for the classes used to display the available dashboard
 * panels.<P>
 *
 * NOTE: If you need to add a new panel, do the following:<P>
	1. Create the new panel class and add the new class name to the panelClasses array.
		That instantiates the new panel in the dashboard<p>
	2. Assign it a unique byte value by adding the new value to the appropriate
		defaultPanel array (SE or not).<P>
 *
 */
public class PanelClasses {

	/** panels to display */
	public static byte[] defaultPanels =
		{(byte)1, (byte)2, (byte)3, (byte)4, (byte)5, (byte)6, (byte)7, (byte)8};
	/**
	 * Holds one fewer entry, so without the SE license the last class (RUSummary) gets no slot and
	 * is never shown.
	 */
	public static byte[] defaultPanelsIfNotSE =
		{(byte)1, (byte)2, (byte)3, (byte)4, (byte)5, (byte)6, (byte)7};
	/**
	 * Array positions are the panel numbers used in display order and in panelObjects, so existing
	 * entries must not be reordered.
	 */
	public static final String[] panelClasses = {
		"com.syrerio.itsrm.gui.dashboard.UserSpaceBar",		// NOTE: new panels must go at end of list
		"com.syrerio.itsrm.gui.dashboard.SystemSummary",		// to preserve selection by number
		"com.syrerio.itsrm.gui.dashboard.UsedSpacePie",
		"com.syrerio.itsrm.gui.dashboard.CompTypeSummary",
		"com.syrerio.itsrm.gui.dashboard.AlertSummary",
		"com.syrerio.itsrm.gui.dashboard.UserSpaceSummary",
		"com.syrerio.itsrm.gui.dashboard.FsPercentSummary",
		"com.syrerio.itsrm.gui.dashboard.RUSummary"			// capacity summary
	};

	/** objects to cache */
	public static Object[] panelObjects;

	/** total row */
	public static DashTotalsRow totalsRow;

	/** constant indicating user bar chart */
	public static final byte USER_SPACE_BAR_CHART = 126;
	/** constant indicating used space pie chart */
	public static final byte USED_SPACE_PIE_CHART = 127;

	/**
	 * Constructor.
	 */
	public PanelClasses (DashTotalsRow pTotalsRow) {
		// Static, so the most recently constructed panel's row becomes the totalsRow for every
		// panel.
		totalsRow = pTotalsRow;
	}

	/**
	 * Method tells caller if panel is scrollable.
	 *
	 * @see DashMain
	 * @return TRUE if scrollable
	 */
	public boolean isScrollable () {
		return true;
	}

	/**
	 * Gets component.  It's over-ridden for the specific implmentation.
	 *
	 * @see DashMain
	 * @param whatever This can be anything - it's an object to cache
	 * @param addListeners Whether to add listeners; unused here
	 * @return the panel component
	 * @throws GeneralException always, in this default implementation
	 */
	public Component getComponent(Object whatever, boolean addListeners) throws GeneralException {
		// Subclasses must override this; DashMain shows the exception's message in place of the
		// panel.
		throw new GeneralException(MessageLog.getMessage("GEN0105E"));
	}

	/**
	 * Gets the object to cache.  The default is null.
	 *
	 * @see DashMain
	 * @return null
	 */
	public Object getObject() {
		return null;
	}

	/**
	 * Gets the default panel array for this machine.
	 *
	 * @see PanelClasses
	 * @return The default panel array.
	 */
	public static byte[] getDefaultPanels() {
		if (GuiMain.capabilities.isSELicenseInstalled()) {
			return defaultPanels;
		} else {
			return defaultPanelsIfNotSE;
		}
	}
}
