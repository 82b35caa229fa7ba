/*
 * Maps short expression-extension type names to fully qualified class names, and turns a looked-up
 * name back into a Class. The static block fills the map once, when the class loads. It resolves
 * every listed class by reflection first, so a class that cannot be found stops this class from
 * initializing. getClassForKnownType then reads the map and loads the class again by its stored
 * name.
 */
package com.ibm.tpc.policy.configurationchecker.pmac.expressionextensions.factory;

import java.util.Properties;

public class ShirazParserMap 
{
	/**
	 * Keys are local type names such as "Size"; values are the getName() strings of the resolved
	 * classes.
	 */
	static Properties knownPropertyMap = new Properties();
	static Class exclusionRuleClass, countElementsWithPropertyClass, satisfiesPropertyClass, subcollectionWithPropertyClass, inputDataParserClass, 
			sizeClass, collectionToStringClass, collectionMinusClass, heterogeneousParameterRuleClass;
	static {        
		// Each entry follows one pattern: resolve the class while its field is still null, keep it
		// in that field, then store its name under the short key. A missing class raises
		// NoClassDefFoundError here.
		knownPropertyMap.put("ExclusionRule", (exclusionRuleClass==null ? (exclusionRuleClass=classForName("com.ibm.tpc.policy.configurationchecker.pmac.expressionextensions.ExclusionRule")):exclusionRuleClass).getName());
		knownPropertyMap.put("CountElementsWithProperty", (countElementsWithPropertyClass==null ? (countElementsWithPropertyClass=classForName("com.ibm.tpc.policy.configurationchecker.pmac.expressionextensions.CountElementsWithProperty")):countElementsWithPropertyClass).getName());
		knownPropertyMap.put("SatisfiesProperty", (satisfiesPropertyClass==null ? (satisfiesPropertyClass=classForName("com.ibm.tpc.policy.configurationchecker.pmac.expressionextensions.SatisfiesProperty")):satisfiesPropertyClass).getName());
		knownPropertyMap.put("SubcollectionWithProperty", (subcollectionWithPropertyClass==null ? (subcollectionWithPropertyClass=classForName("com.ibm.tpc.policy.configurationchecker.pmac.expressionextensions.SubcollectionWithProperty")):subcollectionWithPropertyClass).getName());
		knownPropertyMap.put("InputData", (inputDataParserClass==null ? (inputDataParserClass=classForName("com.ibm.tpc.policy.configurationchecker.pmac.expressionextensions.factory.InputDataParser")):inputDataParserClass).getName());
		knownPropertyMap.put("Size", (sizeClass==null ? (sizeClass=classForName("com.ibm.tpc.policy.configurationchecker.pmac.expressionextensions.Size")):sizeClass).getName());
		knownPropertyMap.put("CollectionToString", (collectionToStringClass==null ? (collectionToStringClass=classForName("com.ibm.tpc.policy.configurationchecker.pmac.expressionextensions.CollectionToString")):collectionToStringClass).getName());
		knownPropertyMap.put("CollectionMinus", (collectionMinusClass==null ? (collectionMinusClass=classForName("com.ibm.tpc.policy.configurationchecker.pmac.expressionextensions.CollectionMinus")):collectionMinusClass).getName());
		knownPropertyMap.put("HeterogeneousParameterRule", (heterogeneousParameterRuleClass==null ? (heterogeneousParameterRuleClass=classForName("com.ibm.tpc.policy.configurationchecker.pmac.expressionextensions.HeterogeneousParameterRule")):heterogeneousParameterRuleClass).getName());
	}
	public static Class getClassForKnownType(String typeLocalName) throws ClassNotFoundException 
	{
		String knownClass = (String)knownPropertyMap.get(typeLocalName);
		// Unknown names, including ones that differ only in case, give null rather than an
		// exception. ClassNotFoundException can still come from the forName call below.
		if (knownClass == null)
			return null;
		return Class.forName(knownClass.trim());
	}
	
	static Class classForName(String className) 
	{
		try 
		{
			return Class.forName(className);
		} 
		catch (ClassNotFoundException e) 
		{
			// Turns the checked exception into an Error so it can escape the static initializer,
			// keeping the original message.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
