/*
 * Concrete ModelAction for setting; its performAction returns false for every component and
 * request it is given.
 */
package com.ibm.tpc.ep.model.actions;

import com.ibm.tpc.ep.emulation.ConfigData;
import com.ibm.tpc.ep.model.components.ModelComponent;

public class SetAction extends ModelAction{

	@Override
	public boolean performAction(ModelComponent modelComponent, ConfigData configDataRequest){
		boolean success = false;
		
		return success;
	}
	
}
