/*
 * Builds a label for quota objects, where the flag chooses between two message keys and passes 0
 * or 1 to the superclass. After construction its new menu is disabled.
 */
package com.syrerio.itsrm.Nas.gui;

import com.syrerio.itsrm.TStorm.gui.EditableObjectLabel;

/**
 * A label for NetApp quotas.
 *
 */
public class NetAppQuotaLabel extends EditableObjectLabel
{
	/**
	 * Create a NetAppQuotaLabel 
	 */
	public NetAppQuotaLabel(boolean quotas)
	{
		super("STG0022T",
				quotas ? "NAG0038L" :"NAG0033L",
				(short) 19,
				"com.syrerio.itsrm.TStorm.gui.QuotaCreateOrEdit",
				(short) -4,
				quotas ? (short) 0 : (short) 1,
				false);
		
		this.newMenu.setEnabled(false);
	}
}
