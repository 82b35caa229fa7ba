/*
 * Writes a LaunchedApplicationParameterWS as XML for the engine's BeanSerializer. serialize opens
 * an element with the given name, writes the bean's name, type and value as child elements in that
 * order, and closes the element. LaunchedApplicationParameterWS_Deser reads the same three
 * unqualified element names back and matches them by name, not position.
 */
package com.ibm.isclite.webservice.datastore.contextmenu;

import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.SerializationContext;
import com.ibm.ws.webservices.engine.encoding.ser.BeanSerializer;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.io.IOException;

import javax.xml.namespace.QName;

import org.xml.sax.Attributes;

public class LaunchedApplicationParameterWS_Ser extends BeanSerializer 
{
	public LaunchedApplicationParameterWS_Ser(Class javaType, QName xmlType, TypeDesc typeDesc) {
		super(javaType, xmlType, typeDesc);
	}

	public void serialize(QName name, Attributes attributes,
						  Object value,
						  SerializationContext context)
			throws IOException 
	{
		// addAttributes adds nothing, so the given attributes pass through unchanged. startElement
		// must come before addElements and endElement after it, or the children would not nest
		// inside this element.
		context.startElement(name, addAttributes(attributes, value, context));
		addElements(value, context);
		context.endElement();
	}

	protected Attributes addAttributes(Attributes attributes,
						  Object value,
						  SerializationContext context)
			throws IOException 
	{
		return attributes;
	}

	protected void addElements(Object value, SerializationContext context)
			throws IOException 
	{
		QName propQName = null;
		Object propValue = null;
		LaunchedApplicationParameterWS bean = (LaunchedApplicationParameterWS)value;

		// Serializing element name
		propQName = nameQName;
		propValue = bean.getName();
		// A non-null string is written as a plain text element when the context needs no xsi:type.
		// A null value, or a context that wants type information, goes through serializeChild with
		// the XML Schema string type.
		if (propValue != null && !context.shouldSendXSIType()) {
			context.simpleElement(propQName, null, propValue.toString());
		} else {
			serializeChild(propQName, null, propValue, stringQName, true, null, context);
		}
		
		// Serializing element type
		propQName = typeQName;
		// type is a primitive int, so it is never null and always goes through serializeChild
		// tagged with the XML Schema int type.
		propValue = new Integer(bean.getType());
		serializeChild(propQName, null, propValue, intQName, true, null, context);
		
		// Serializing element value
		propQName = valueQName;
		// value takes the same two paths as name above.
		propValue = bean.getValue();
		if (propValue != null && !context.shouldSendXSIType()) {
			context.simpleElement(propQName, null, propValue.toString());
		} else {
			serializeChild(propQName, null, propValue, stringQName, true, null, context);
		}
		
	}

	///////////////////
	// QNames for elements
	private static final QName nameQName
			= QNameTable.createQName("", "name");
	/**
	 * These two are XML Schema type names passed to serializeChild; the element names use the
	 * empty namespace.
	 */
	private static final QName intQName
			= QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "int");
	
	private static final QName typeQName
			= QNameTable.createQName("", "type");
	
	private static final QName stringQName
			= QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string");
	
	private static final QName valueQName
			= QNameTable.createQName("", "value");
	

}
