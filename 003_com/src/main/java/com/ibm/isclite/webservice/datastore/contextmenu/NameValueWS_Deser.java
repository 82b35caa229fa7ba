/*
 * Rebuilds a NameValueWS from XML for the engine's BeanDeserializer. createValue makes the bean,
 * and tryElementSetFromString copies the name and value elements as strings. Every other element,
 * every attribute and every list value is declined with false. A null object value is accepted
 * without touching the bean.
 */
package com.ibm.isclite.webservice.datastore.contextmenu;

import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializer;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.util.List;

import javax.xml.namespace.QName;

public class NameValueWS_Deser extends BeanDeserializer 
{
	public NameValueWS_Deser(Class javaType, QName xmlType, TypeDesc typeDesc) {
		super(javaType, xmlType, typeDesc);
	}

	public void createValue() {
		value = new NameValueWS();
	}

	/**
	 * QNames are compared by identity, so only the QNameTable instances for name and value match;
	 * an equal but separate QName is declined.
	 */
	protected boolean tryElementSetFromString(QName qName, String strValue)
	{
		// element name
		if (qName == nameQName) 
		{
			((NameValueWS)value).setName(strValue);
			return true;
		}
		
		// element value
		if (qName == valueQName) 
		{
			((NameValueWS)value).setValue(strValue);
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
	
	private static final QName valueQName
			= QNameTable.createQName("", "value");
	

}
