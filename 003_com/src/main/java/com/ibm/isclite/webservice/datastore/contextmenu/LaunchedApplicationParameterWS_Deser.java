/*
 * Rebuilds a LaunchedApplicationParameterWS from XML for the engine's BeanDeserializer.
 * createValue makes the bean; tryElementSetFromString then sets name and value as strings, and
 * type as an int parsed by SimpleDeserializer.parseint. No attribute, object or list value is
 * mapped. A null object value is accepted and leaves its property unset.
 */
package com.ibm.isclite.webservice.datastore.contextmenu;

import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializer;
import com.ibm.ws.webservices.engine.encoding.ser.SimpleDeserializer;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.util.List;

import javax.xml.namespace.QName;

public class LaunchedApplicationParameterWS_Deser extends BeanDeserializer 
{
	public LaunchedApplicationParameterWS_Deser(Class javaType, QName xmlType, TypeDesc typeDesc) {
		super(javaType, xmlType, typeDesc);
	}

	public void createValue() {
		value = new LaunchedApplicationParameterWS();
	}

	/**
	 * QNames are compared by identity against the constants below, so only the QNameTable
	 * instances for name, value and type match.
	 */
	protected boolean tryElementSetFromString(QName qName, String strValue)
	{
		// element name
		if (qName == nameQName) 
		{
			((LaunchedApplicationParameterWS)value).setName(strValue);
			return true;
		}
		
		// element value
		if (qName == valueQName) 
		{
			((LaunchedApplicationParameterWS)value).setValue(strValue);
			return true;
		}
		
		// element type
		if (qName == typeQName) 
		{
			((LaunchedApplicationParameterWS)value).setType(SimpleDeserializer.parseint(strValue));
			return true;
		}
		
		// Any other element name is declined with false.
		return false;
	}

	protected boolean tryAttributeSetFromString(QName qName, String strValue)
	{
		return false;
	}

	protected boolean tryElementSetFromObject(QName qName, Object objValue)
	{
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
	private static final QName nameQName
			= QNameTable.createQName("", "name");
	
	private static final QName typeQName
			= QNameTable.createQName("", "type");
	
	private static final QName valueQName
			= QNameTable.createQName("", "value");

}
