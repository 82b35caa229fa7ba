/*
 * Returns the ModelAction that handles a configuration request for a device model type. Only SVC
 * is dispatched: the request's action kind selects an add, remove or set vdisk action, built on
 * first use and reused afterwards. Any other type, or a null type or request, yields null.
 */
package com.ibm.tpc.ep.model.factory;

import com.ibm.tpc.ep.emulation.ConfigData;
import com.ibm.tpc.ep.model.actions.ModelAction;
import com.ibm.tpc.ep.model.svc.actions.SVCAddVdiskAction;
import com.ibm.tpc.ep.model.svc.actions.SvcRemoveVdiskAction;
import com.ibm.tpc.ep.model.svc.actions.SvcSetVdiskAction;

import java.util.HashMap;

public class ActionFactory{

	/**
	 * Static and shared by all callers, so each action kind maps to a single instance that is
	 * handed out again for later requests.
	 */
	private static HashMap<ModelAction.Action, ModelAction> SVCActionCache = new HashMap<ModelAction.Action, ModelAction>();
	
	public static ModelAction retrieveModelAction(ConfigData configurationRequest, ModelFactory.ModelType mType){
		ModelAction action = null;

		if((mType != null) && (configurationRequest != null)){

			switch(mType){
			case SVC:
				action = retrieveSVCModelAction(configurationRequest);
				break;
	
			default:
				action = null;
			}
		}

		return action;
	}
	
	private static ModelAction retrieveSVCModelAction(ConfigData configurationRequest){
		ModelAction action = null;
		if(configurationRequest != null){
			action = SVCActionCache.get(configurationRequest.getAction());
			
			if(action == null){
				switch(configurationRequest.getAction()){
					case ADD:
						action = new SVCAddVdiskAction();
						break;
					case REMOVE:
						action = new SvcRemoveVdiskAction();
						break;
					case SET:
						action = new SvcSetVdiskAction();
						break;
					default:
						action = null;
				}
				
				// Only a built action is stored; a kind that hits the default case stays uncached
				// and goes through the switch again next time.
				if(action != null){
					//Cache the action for reuse
					SVCActionCache.put(configurationRequest.getAction(), action);
				}
			}
		}
		
		return action;
	}
	
}
