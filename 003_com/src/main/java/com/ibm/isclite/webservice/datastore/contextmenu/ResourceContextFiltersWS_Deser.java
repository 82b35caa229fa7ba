/*
 * Rebuilds a ResourceContextFiltersWS from XML for the engine's BeanDeserializer. Its only mapped
 * element, resourceNameValues, arrives as an object rather than a string. For that reason
 * tryElementSetFromString always returns false, and the work happens in tryElementSetFromObject.
 */
package com.ibm.isclite.webservice.datastore.contextmenu;

import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializer;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.util.List;

import javax.xml.namespace.QName;

public class ResourceContextFiltersWS_Deser extends BeanDeserializer 
{
	public ResourceContextFiltersWS_Deser(Class javaType, QName xmlType, TypeDesc typeDesc) {
		super(javaType, xmlType, typeDesc);
	}

	public void createValue() {
		value = new ResourceContextFiltersWS();
	}

	protected boolean tryElementSetFromString(QName qName, String strValue)
	{
		return false;
	}

	protected boolean tryAttributeSetFromString(QName qName, String strValue)
	{
		return false;
	}

	protected boolean tryElementSetFromObject(QName qName, Object objValue)
	{
		// A null value is accepted without a setter call, so resourceNameValues stays null.
		if (objValue == null)
		   return true;
		
		// element resourceNameValues
		if (qName == resourceNameValuesQName) 
		{
			// The value may be a List, copied into a NameValueWS array of the same size and order,
			// or an array already. Example: a list of three pairs becomes a NameValueWS[3].
			if (objValue instanceof List)
			{
				NameValueWS[] array 
			        = new NameValueWS[((List)objValue).size()];
				((List)objValue).toArray(array);
			    ((ResourceContextFiltersWS)value).setResourceNameValues(array);
			}
			else 
			{
				((ResourceContextFiltersWS)value).setResourceNameValues((NameValueWS[])objValue);
			}
			return true;
		}
		
		return false;
	}

	protected boolean tryElementSetFromList(QName qName, List listValue)
	{
		return false;
	}

	///////////////////
	// QNames for elements
	private static final QName resourceNameValuesQName
			= QNameTable.createQName("", "resourceNameValues");

}
