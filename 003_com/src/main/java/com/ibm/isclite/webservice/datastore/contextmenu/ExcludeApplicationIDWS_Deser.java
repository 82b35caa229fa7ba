/*
 * Rebuilds an ExcludeApplicationIDWS from XML for the engine's BeanDeserializer. createValue makes
 * the bean, and each child element is then offered to the try methods. A method sets the matching
 * property and returns true, or returns false for a name it does not map. Only indicator and
 * applicationID are mapped, both as plain strings; attributes and list values are always declined.
 */
package com.ibm.isclite.webservice.datastore.contextmenu;

import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializer;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.util.List;

import javax.xml.namespace.QName;

public class ExcludeApplicationIDWS_Deser extends BeanDeserializer 
{
	public ExcludeApplicationIDWS_Deser(Class javaType, QName xmlType, TypeDesc typeDesc) {
		super(javaType, xmlType, typeDesc);
	}

	public void createValue() {
		value = new ExcludeApplicationIDWS();
	}

	/**
	 * QNames are compared by identity, so a match needs the caller to pass the same instance
	 * QNameTable returned for that name; an equal but separate QName falls through to false.
	 */
	protected boolean tryElementSetFromString(QName qName, String strValue)
	{
		// element indicator
		if (qName == indicatorQName) 
		{
			((ExcludeApplicationIDWS)value).setIndicator(strValue);
			return true;
		}
		
		// element applicationID
		if (qName == applicationIDQName) 
		{
			((ExcludeApplicationIDWS)value).setApplicationID(strValue);
			return true;
		}
		
		return false;
	}

	protected boolean tryAttributeSetFromString(QName qName, String strValue)
	{
		return false;
	}

	protected boolean tryElementSetFromObject(QName qName, Object objValue)
	{
		// A null element value is accepted without calling a setter, so the property keeps its
		// default null.
		if (objValue == null)
		   return true;
		
		return false;
	}

	protected boolean tryElementSetFromList(QName qName, List listValue)
	{
		return false;
	}

	///////////////////
	// QNames for elements
	private static final QName indicatorQName
			= QNameTable.createQName("", "indicator");
	
	private static final QName applicationIDQName
			= QNameTable.createQName("", "applicationID");

}
