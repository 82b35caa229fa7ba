/*
 * Chooses a model builder by device type. The static buildDeviceModel sends SVC to a new
 * SVCModelFactory and returns null for every other type. ModelType.getModelType maps a device-type
 * string to a type by name.
 */
package com.ibm.tpc.ep.model.factory;

import com.ibm.tpc.ep.model.components.ModelComponent;

public abstract class ModelFactory{
	
	public abstract ModelComponent buildDeviceModel(String fileName, ModelComponent.OutputFileType outputFileType);

	public static ModelComponent buildDeviceModel(String fileName, ModelComponent.OutputFileType outputFileType, ModelType deviceType){
		
		ModelComponent topLevelModelComponent = null;

		switch(deviceType){
			case SVC:
				topLevelModelComponent = (new SVCModelFactory()).buildDeviceModel(fileName, outputFileType);
				break;
			default:
				topLevelModelComponent = null;
		}
		
		return topLevelModelComponent;
	}

	public enum ModelType {
		SVC, FLASH, DS8000;
		
		public static ModelType getModelType(String deviceType){
			ModelType mt = null;
			
			if(deviceType != null){
				for(ModelType type : ModelType.values()){
					// Substring test in declaration order and case-sensitive: "mySVC-2" gives SVC,
					// while a string containing no type name gives null.
					if(deviceType.indexOf(type.toString()) >= 0){
						mt = type;
						break;
					}
				}
			}
			
			return mt;
		}
	}
}
