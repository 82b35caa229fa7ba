package com.syrerio.itsrm.San.gui;

import com.syrerio.itsrm.TStorm.gui.DiskTreeLabel;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.xmsg.MessageLog;

/**
 * This class is a tree node label that tells the user an internal
 * disk tree follows. 
 */
public class InternalDiskTreeLabel extends DiskTreeLabel
{
	/**
	 * A fixed serialVersionUID keeps serialized forms compatible across recompiles.
	 */
	private static final long serialVersionUID = 7593798665536942327L;

	// PUBLIC CONSTRUCTORS
	
	/**
	 * Constructor
	 */
	public InternalDiskTreeLabel(NameList computer, int controllerID)
	{
		super(computer, controllerID);
		// This replaces the label set by the superclass constructor.
		setUserObject(MessageLog.getMessageNoID("SAG0654L"));
	}
	
	// HOOKS

	/**
	 * Override the base class qualifer
	 */
	protected short getQualifier()
	{
		// -2 replaces the base qualifier; all other behaviour is inherited.
		return -2;
	}
} // end class
