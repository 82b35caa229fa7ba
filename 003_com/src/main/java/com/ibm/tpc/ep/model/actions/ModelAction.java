/*
 * Base type for actions applied to a model component from a configuration request, plus the action
 * kinds with their tag strings.
 */
package com.ibm.tpc.ep.model.actions;

import com.ibm.tpc.ep.emulation.ConfigData;
import com.ibm.tpc.ep.model.components.ModelComponent;

import java.io.Serializable;

public abstract class ModelAction{
	
	public abstract boolean performAction(ModelComponent modelComponent, ConfigData configDataRequest);
	
	/**
	 * ActionFactory keys its shared action cache by these kinds.
	 */
	public enum Action implements Serializable {
		ADD("<add>"), REMOVE("<remove>"), SET("<set>");
		
		private String action = null;
		
		private Action(String action){
			this.action = action;
		}
		
		public String getActionString(){
			return this.action;
		}
	}

}
