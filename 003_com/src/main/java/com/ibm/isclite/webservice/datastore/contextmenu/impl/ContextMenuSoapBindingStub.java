/*
 * Client proxy that turns three Java calls into SOAP requests against one endpoint, each in
 * document/literal wrapped form. The static block builds one OperationDesc per operation. The
 * constructor binds the engine service, registers the serializer and deserializer pairs, and opens
 * the connection. Each public method checks the endpoint and gets a Stub.Invoke from its private
 * helper. That helper builds a MessageContext template on first use, caches it in messageContexts
 * at the operation's fixed index, and hands out a clone for every call. The method then invokes it
 * and casts or converts the first returned value.
 */
package com.ibm.isclite.webservice.datastore.contextmenu.impl;

import com.ibm.isclite.webservice.datastore.contextmenu.ExcludeApplicationIDWS;
import com.ibm.isclite.webservice.datastore.contextmenu.LaunchEntryWS;
import com.ibm.isclite.webservice.datastore.contextmenu.LaunchTypeWS;
import com.ibm.isclite.webservice.datastore.contextmenu.LaunchedApplicationParameterWS;
import com.ibm.isclite.webservice.datastore.contextmenu.NameValueWS;
import com.ibm.isclite.webservice.datastore.contextmenu.OptionWS;
import com.ibm.isclite.webservice.datastore.contextmenu.ResourceContextFiltersWS;
import com.ibm.isclite.webservice.datastore.contextmenu.ResourceNamingAttributesWS;
import com.ibm.isclite.webservice.datastore.contextmenu.SubstitutionVariableWS;
import com.ibm.ws.webservices.engine.MessageContext;
import com.ibm.ws.webservices.engine.NoEndPointException;
import com.ibm.ws.webservices.engine.WebServicesFault;
import com.ibm.ws.webservices.engine.client.Stub;
import com.ibm.ws.webservices.engine.description.FaultDesc;
import com.ibm.ws.webservices.engine.description.OperationDesc;
import com.ibm.ws.webservices.engine.description.ParameterDesc;
import com.ibm.ws.webservices.engine.encoding.DeserializerFactory;
import com.ibm.ws.webservices.engine.encoding.SerializerFactory;
import com.ibm.ws.webservices.engine.encoding.ser.ArrayDeserializerFactory;
import com.ibm.ws.webservices.engine.encoding.ser.ArraySerializerFactory;
import com.ibm.ws.webservices.engine.encoding.ser.BaseDeserializerFactory;
import com.ibm.ws.webservices.engine.encoding.ser.BaseSerializerFactory;
import com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory;
import com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory;
import com.ibm.ws.webservices.engine.encoding.ser.SOAPElementDeserializerFactory;
import com.ibm.ws.webservices.engine.encoding.ser.SOAPElementSerializerFactory;
import com.ibm.ws.webservices.engine.enumtype.Style;
import com.ibm.ws.webservices.engine.enumtype.Use;
import com.ibm.ws.webservices.engine.utils.QNameTable;
import com.ibm.ws.webservices.engine.xmlsoap.ext.ParamValue;

import java.net.URL;
import java.rmi.RemoteException;

import javax.xml.namespace.QName;
import javax.xml.rpc.Service;
import javax.xml.rpc.encoding.TypeMapping;
import javax.xml.rpc.soap.SOAPFaultException;
import javax.xml.soap.SOAPElement;

/**
 * This class is the entry point to the WebService methods of the Context Menu.
 * 
 * 
 */
public class ContextMenuSoapBindingStub extends Stub implements ContextMenu {

	/**
	 * Slot of this operation's cached MessageContext in messageContexts. Slots 0, 1 and 2 are
	 * fixed per operation and must stay below the array length of 3 set in the constructor, so
	 * adding an operation means a new index and a larger array.
	 */
	private int _deleteLaunchEntriesForPortalPagesIndex0 = 0;
	/**
	 * Assigned once in the static block at class load, so it is set before any instance can call
	 * the invoke helper that attaches it to a MessageContext.
	 */
	private static final OperationDesc _deleteLaunchEntriesForPortalPagesOperation0;

	/**
	 * Returns a ready-to-run call for deleteLaunchEntriesForPortalPages, wrapping the given
	 * arguments in the order of parameterDesc1. It is synchronized on the stub instance, so
	 * concurrent first calls cannot both build and store the template for slot 0.
	 */
	private synchronized Stub.Invoke _getdeleteLaunchEntriesForPortalPagesInvoke0(Object[] parameters)
			throws WebServicesFault {
		// A null slot means this operation has not been called on this stub yet; the template is
		// built only then.
		MessageContext mc = super.messageContexts[_deleteLaunchEntriesForPortalPagesIndex0];
		if (mc == null) {
			mc = new MessageContext(super.engine);
			mc.setOperation(_deleteLaunchEntriesForPortalPagesOperation0);
			mc.setUseSOAPAction(true);
			// The SOAPAction value equals the operation name and is fixed in the template, so
			// every clone sends it.
			mc.setSOAPActionURI("deleteLaunchEntriesForPortalPages");
			mc.setEncodingStyle("");
			// These properties are stored on the template once, so every clone made from it
			// carries the same values.
			mc.setProperty("send_type_attr", Boolean.FALSE);
			mc.setProperty("sendMultiRefs", Boolean.FALSE);
			// The base Stub gets the new context for its own setup before it is cached, so cached
			// templates are always primed.
			super.primeMessageContext(mc);
			// Caching means later calls skip the setup above and only clone. Example: the first
			// call finds slot 0 null and fills it; the second finds it filled and goes straight to
			// the clone.
			super.messageContexts[this._deleteLaunchEntriesForPortalPagesIndex0] = mc;
		}
		// Each call works on its own clone rather than the shared template, which is why the
		// template can be reused across calls.
		try {
			mc = (MessageContext) mc.clone();
		} catch (CloneNotSupportedException cnse) {
			// The clone failure is wrapped so callers see a single fault type, WebServicesFault,
			// from this helper.
			throw WebServicesFault.makeFault(cnse);
		}
		// The Invoke pairs this stub, the shared connection made in the constructor, the per-call
		// context and the caller's arguments; nothing is sent until invoke() is called on it.
		return new Stub.Invoke(this, super.connection, mc, parameters);
	}

	/**
	 * Slot 1 of messageContexts, used only by the getLaunchEntries helper.
	 */
	private int _getLaunchEntriesIndex1 = 1;
	/**
	 * Descriptor for getLaunchEntries, built in the static block with six array parameters and an
	 * array return.
	 */
	private static final OperationDesc _getLaunchEntriesOperation1;

	/**
	 * Same lazy build-then-clone steps as the delete helper, but for slot 1 and the
	 * getLaunchEntries descriptor. The six arguments must follow the order of parameterDesc2.
	 */
	private synchronized Stub.Invoke _getgetLaunchEntriesInvoke1(Object[] parameters) throws WebServicesFault {
		MessageContext mc = super.messageContexts[_getLaunchEntriesIndex1];
		if (mc == null) {
			mc = new MessageContext(super.engine);
			mc.setOperation(_getLaunchEntriesOperation1);
			mc.setUseSOAPAction(true);
			mc.setSOAPActionURI("getLaunchEntries");
			mc.setEncodingStyle("");
			mc.setProperty("send_type_attr", Boolean.FALSE);
			mc.setProperty("sendMultiRefs", Boolean.FALSE);
			super.primeMessageContext(mc);
			// Stores the primed template so later getLaunchEntries calls on this stub only clone
			// it.
			super.messageContexts[_getLaunchEntriesIndex1] = mc;
		}
		try {
			// The returned clone is what the Invoke uses, leaving slot 1's template unchanged by
			// this call.
			mc = (MessageContext) mc.clone();
		} catch (CloneNotSupportedException cnse) {
			throw WebServicesFault.makeFault(cnse);
		}
		return new Stub.Invoke(this, super.connection, mc, parameters);
	}

	/**
	 * Slot 2 of messageContexts, the last index that fits the array of 3.
	 */
	private int _getLaunchEntryDetailsIndex2 = 2;
	/**
	 * Descriptor for getLaunchEntryDetails, whose first parameter is a single LaunchEntryWS bean,
	 * not an array.
	 */
	private static final OperationDesc _getLaunchEntryDetailsOperation2;

	/**
	 * Lazy build-then-clone for slot 2. It is synchronized like the other helpers, so building and
	 * storing the template cannot interleave between threads sharing this stub.
	 */
	private synchronized Stub.Invoke _getgetLaunchEntryDetailsInvoke2(Object[] parameters) throws WebServicesFault {
		MessageContext mc = super.messageContexts[_getLaunchEntryDetailsIndex2];
		if (mc == null) {
			mc = new MessageContext(super.engine);
			mc.setOperation(_getLaunchEntryDetailsOperation2);
			mc.setUseSOAPAction(true);
			mc.setSOAPActionURI("getLaunchEntryDetails");
			mc.setEncodingStyle("");
			mc.setProperty("send_type_attr", Boolean.FALSE);
			mc.setProperty("sendMultiRefs", Boolean.FALSE);
			super.primeMessageContext(mc);
			// Caches the primed template in slot 2 for later calls.
			super.messageContexts[_getLaunchEntryDetailsIndex2] = mc;
		}
		try {
			// Cloning happens on every call, including the first, so the cached object itself is
			// never passed to an Invoke.
			mc = (MessageContext) mc.clone();
		} catch (CloneNotSupportedException cnse) {
			throw WebServicesFault.makeFault(cnse);
		}
		return new Stub.Invoke(this, super.connection, mc, parameters);
	}

	/**
	 * Binds the stub to one endpoint. The URL is kept in cachedEndpoint, which each public method
	 * checks, and is used to open the connection shared by all calls.
	 */
	public ContextMenuSoapBindingStub(URL endpointURL, Service service) throws WebServicesFault {
		// With no service given, a default engine Service is created. For example, new
		// ContextMenuSoapBindingStub(url, null) still gets a working engine.
		if (service == null) {
			super.service = new com.ibm.ws.webservices.engine.client.Service();
		} else {
			super.service = service;
		}
		// The cast requires any supplied service to be the engine's client Service class; another
		// javax.xml.rpc.Service implementation fails here with a ClassCastException.
		super.engine = ((com.ibm.ws.webservices.engine.client.Service) super.service).getEngine();
		// Type mappings are registered after the service and engine fields are assigned, and
		// before any call can use them.
		initTypeMapping();
		// Stored without a null check. If endpointURL is null, every public method throws
		// NoEndPointException before sending anything.
		super.cachedEndpoint = endpointURL;
		// One connection per stub, reused by every Invoke the helpers create.
		super.connection = ((com.ibm.ws.webservices.engine.client.Service) super.service).getConnection(endpointURL);
		// Three slots, one per operation index 0 to 2. They start null, so each helper builds its
		// template on first use.
		super.messageContexts = new MessageContext[3];
	}

	/**
	 * Registers a serializer and deserializer pair in the stub's type mapping for every bean and
	 * array type these operations exchange. Array entries also carry the element name and element
	 * type; bean entries only carry the Java class and XML type.
	 */
	private void initTypeMapping() {
		// All registrations go into the one mapping fetched here; the local variables below are
		// reused for each type in turn.
		TypeMapping tm = super.getTypeMapping("");
		Class javaType = null;
		QName xmlType = null;
		QName compQName = null;
		QName compTypeQName = null;
		SerializerFactory sf = null;
		DeserializerFactory df = null;
		// String[] maps to an array XML type in the impl namespace. This is the type named by the
		// portalPageIDs parameter in the static block.
		javaType = String[].class;
		xmlType = QNameTable.createQName("http://impl.contextmenu.datastore.webservice.isclite.ibm.com",
				"ArrayOf_xsd_nillable_string");

		// The array item element name has an empty namespace, so items are written and read as
		// unqualified elements.
		compQName = QNameTable.createQName("", "string");

		compTypeQName = QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string");

		// The array factories get the element name and element type as well, which is what lets
		// them write and read each item.
		sf = BaseSerializerFactory.createFactory(ArraySerializerFactory.class, javaType, xmlType, compQName,
				compTypeQName);

		df = BaseDeserializerFactory.createFactory(ArrayDeserializerFactory.class, javaType, xmlType, compQName,
				compTypeQName);

		// A pair is registered when at least one factory was created. If both come back null, the
		// type is skipped and calls using it would have no mapping from here.
		if ((sf != null) || (df != null)) {
			tm.register(javaType, xmlType, sf, df);
		}
		// Each element type used by an array needs both an array mapping and a bean mapping; the
		// bean mapping for LaunchTypeWS comes later in this method.
		javaType = LaunchTypeWS[].class;
		xmlType = QNameTable.createQName("http://impl.contextmenu.datastore.webservice.isclite.ibm.com",
				"ArrayOf_tns2_nillable_LaunchTypeWS");

		compQName = QNameTable.createQName("", "LaunchTypeWS");

		compTypeQName = QNameTable.createQName("http://contextmenu.datastore.webservice.isclite.ibm.com",
				"LaunchTypeWS");

		sf = BaseSerializerFactory.createFactory(ArraySerializerFactory.class, javaType, xmlType, compQName,
				compTypeQName);

		df = BaseDeserializerFactory.createFactory(ArrayDeserializerFactory.class, javaType, xmlType, compQName,
				compTypeQName);

		if ((sf != null) || (df != null)) {
			tm.register(javaType, xmlType, sf, df);
		}
		javaType = ExcludeApplicationIDWS[].class;
		xmlType = QNameTable.createQName("http://impl.contextmenu.datastore.webservice.isclite.ibm.com",
				"ArrayOf_tns2_nillable_ExcludeApplicationIDWS");

		compQName = QNameTable.createQName("", "ExcludeApplicationIDWS");

		compTypeQName = QNameTable.createQName("http://contextmenu.datastore.webservice.isclite.ibm.com",
				"ExcludeApplicationIDWS");

		sf = BaseSerializerFactory.createFactory(ArraySerializerFactory.class, javaType, xmlType, compQName,
				compTypeQName);

		df = BaseDeserializerFactory.createFactory(ArrayDeserializerFactory.class, javaType, xmlType, compQName,
				compTypeQName);

		if ((sf != null) || (df != null)) {
			tm.register(javaType, xmlType, sf, df);
		}
		javaType = ResourceContextFiltersWS[].class;
		xmlType = QNameTable.createQName("http://impl.contextmenu.datastore.webservice.isclite.ibm.com",
				"ArrayOf_tns2_nillable_ResourceContextFiltersWS");

		compQName = QNameTable.createQName("", "ResourceContextFiltersWS");

		compTypeQName = QNameTable.createQName("http://contextmenu.datastore.webservice.isclite.ibm.com",
				"ResourceContextFiltersWS");

		sf = BaseSerializerFactory.createFactory(ArraySerializerFactory.class, javaType, xmlType, compQName,
				compTypeQName);

		df = BaseDeserializerFactory.createFactory(ArrayDeserializerFactory.class, javaType, xmlType, compQName,
				compTypeQName);

		if ((sf != null) || (df != null)) {
			tm.register(javaType, xmlType, sf, df);
		}
		javaType = ResourceNamingAttributesWS[].class;
		xmlType = QNameTable.createQName("http://impl.contextmenu.datastore.webservice.isclite.ibm.com",
				"ArrayOf_tns2_nillable_ResourceNamingAttributesWS");

		compQName = QNameTable.createQName("", "ResourceNamingAttributesWS");

		compTypeQName = QNameTable.createQName("http://contextmenu.datastore.webservice.isclite.ibm.com",
				"ResourceNamingAttributesWS");

		sf = BaseSerializerFactory.createFactory(ArraySerializerFactory.class, javaType, xmlType, compQName,
				compTypeQName);

		df = BaseDeserializerFactory.createFactory(ArrayDeserializerFactory.class, javaType, xmlType, compQName,
				compTypeQName);

		if ((sf != null) || (df != null)) {
			tm.register(javaType, xmlType, sf, df);
		}
		javaType = SubstitutionVariableWS[].class;
		xmlType = QNameTable.createQName("http://impl.contextmenu.datastore.webservice.isclite.ibm.com",
				"ArrayOf_tns2_nillable_SubstitutionVariableWS");

		compQName = QNameTable.createQName("", "SubstitutionVariableWS");

		compTypeQName = QNameTable.createQName("http://contextmenu.datastore.webservice.isclite.ibm.com",
				"SubstitutionVariableWS");

		sf = BaseSerializerFactory.createFactory(ArraySerializerFactory.class, javaType, xmlType, compQName,
				compTypeQName);

		df = BaseDeserializerFactory.createFactory(ArrayDeserializerFactory.class, javaType, xmlType, compQName,
				compTypeQName);

		if ((sf != null) || (df != null)) {
			tm.register(javaType, xmlType, sf, df);
		}
		javaType = OptionWS[].class;
		xmlType = QNameTable.createQName("http://impl.contextmenu.datastore.webservice.isclite.ibm.com",
				"ArrayOf_tns2_nillable_OptionWS");

		compQName = QNameTable.createQName("", "OptionWS");

		compTypeQName = QNameTable.createQName("http://contextmenu.datastore.webservice.isclite.ibm.com", "OptionWS");

		sf = BaseSerializerFactory.createFactory(ArraySerializerFactory.class, javaType, xmlType, compQName,
				compTypeQName);

		df = BaseDeserializerFactory.createFactory(ArrayDeserializerFactory.class, javaType, xmlType, compQName,
				compTypeQName);

		if ((sf != null) || (df != null)) {
			tm.register(javaType, xmlType, sf, df);
		}
		// This impl-namespace LaunchEntryWS array type is the XML type of the getLaunchEntries
		// return descriptor.
		javaType = LaunchEntryWS[].class;
		xmlType = QNameTable.createQName("http://impl.contextmenu.datastore.webservice.isclite.ibm.com",
				"ArrayOf_tns2_nillable_LaunchEntryWS");

		compQName = QNameTable.createQName("", "LaunchEntryWS");

		compTypeQName = QNameTable.createQName("http://contextmenu.datastore.webservice.isclite.ibm.com",
				"LaunchEntryWS");

		sf = BaseSerializerFactory.createFactory(ArraySerializerFactory.class, javaType, xmlType, compQName,
				compTypeQName);

		df = BaseDeserializerFactory.createFactory(ArrayDeserializerFactory.class, javaType, xmlType, compQName,
				compTypeQName);

		if ((sf != null) || (df != null)) {
			tm.register(javaType, xmlType, sf, df);
		}
		// Bean mappings use only the Java class and XML type; the bean factories handle the fields
		// of each object.
		javaType = LaunchEntryWS.class;

		xmlType = QNameTable.createQName("http://contextmenu.datastore.webservice.isclite.ibm.com", "LaunchEntryWS");

		sf = BaseSerializerFactory.createFactory(BeanSerializerFactory.class, javaType, xmlType);

		df = BaseDeserializerFactory.createFactory(BeanDeserializerFactory.class, javaType, xmlType);

		if ((sf != null) || (df != null)) {
			tm.register(javaType, xmlType, sf, df);
		}
		javaType = OptionWS.class;

		xmlType = QNameTable.createQName("http://contextmenu.datastore.webservice.isclite.ibm.com", "OptionWS");

		sf = BaseSerializerFactory.createFactory(BeanSerializerFactory.class, javaType, xmlType);

		df = BaseDeserializerFactory.createFactory(BeanDeserializerFactory.class, javaType, xmlType);

		if ((sf != null) || (df != null)) {
			tm.register(javaType, xmlType, sf, df);
		}
		// Fault detail of type ContextMenuException is mapped to a raw SOAPElement, not a bean, so
		// its content stays as XML.
		javaType = SOAPElement.class;
		xmlType = QNameTable.createQName("http://impl.contextmenu.datastore.webservice.isclite.ibm.com",
				"ContextMenuException");

		sf = BaseSerializerFactory.createFactory(SOAPElementSerializerFactory.class, javaType, xmlType);

		df = BaseDeserializerFactory.createFactory(SOAPElementDeserializerFactory.class, javaType, xmlType);

		if ((sf != null) || (df != null)) {
			tm.register(javaType, xmlType, sf, df);
		}
		javaType = LaunchTypeWS.class;

		xmlType = QNameTable.createQName("http://contextmenu.datastore.webservice.isclite.ibm.com", "LaunchTypeWS");

		sf = BaseSerializerFactory.createFactory(BeanSerializerFactory.class, javaType, xmlType);

		df = BaseDeserializerFactory.createFactory(BeanDeserializerFactory.class, javaType, xmlType);

		if ((sf != null) || (df != null)) {
			tm.register(javaType, xmlType, sf, df);
		}
		javaType = ExcludeApplicationIDWS.class;

		xmlType = QNameTable.createQName("http://contextmenu.datastore.webservice.isclite.ibm.com",
				"ExcludeApplicationIDWS");

		sf = BaseSerializerFactory.createFactory(BeanSerializerFactory.class, javaType, xmlType);

		df = BaseDeserializerFactory.createFactory(BeanDeserializerFactory.class, javaType, xmlType);

		if ((sf != null) || (df != null)) {
			tm.register(javaType, xmlType, sf, df);
		}
		javaType = ResourceContextFiltersWS.class;

		xmlType = QNameTable.createQName("http://contextmenu.datastore.webservice.isclite.ibm.com",
				"ResourceContextFiltersWS");

		sf = BaseSerializerFactory.createFactory(BeanSerializerFactory.class, javaType, xmlType);

		df = BaseDeserializerFactory.createFactory(BeanDeserializerFactory.class, javaType, xmlType);

		if ((sf != null) || (df != null)) {
			tm.register(javaType, xmlType, sf, df);
		}
		javaType = ResourceNamingAttributesWS.class;

		xmlType = QNameTable.createQName("http://contextmenu.datastore.webservice.isclite.ibm.com",
				"ResourceNamingAttributesWS");

		sf = BaseSerializerFactory.createFactory(BeanSerializerFactory.class, javaType, xmlType);

		df = BaseDeserializerFactory.createFactory(BeanDeserializerFactory.class, javaType, xmlType);

		if ((sf != null) || (df != null)) {
			tm.register(javaType, xmlType, sf, df);
		}
		javaType = SubstitutionVariableWS.class;

		xmlType = QNameTable.createQName("http://contextmenu.datastore.webservice.isclite.ibm.com",
				"SubstitutionVariableWS");

		sf = BaseSerializerFactory.createFactory(BeanSerializerFactory.class, javaType, xmlType);

		df = BaseDeserializerFactory.createFactory(BeanDeserializerFactory.class, javaType, xmlType);

		if ((sf != null) || (df != null)) {
			tm.register(javaType, xmlType, sf, df);
		}
		// NameValueWS arrays and beans, and later LaunchedApplicationParameterWS, are registered
		// here, but no parameter or return descriptor in the static block names these types
		// directly.
		javaType = NameValueWS[].class;
		xmlType = QNameTable.createQName("http://contextmenu.datastore.webservice.isclite.ibm.com",
				"ArrayOfNameValueWS");

		compQName = QNameTable.createQName("", "NameValueWS");

		compTypeQName = QNameTable.createQName("http://contextmenu.datastore.webservice.isclite.ibm.com", "NameValueWS");

		sf = BaseSerializerFactory.createFactory(ArraySerializerFactory.class, javaType, xmlType, compQName,
				compTypeQName);

		df = BaseDeserializerFactory.createFactory(ArrayDeserializerFactory.class, javaType, xmlType, compQName,
				compTypeQName);

		if ((sf != null) || (df != null)) {
			tm.register(javaType, xmlType, sf, df);
		}
		// Bean mapping for the element type of the NameValueWS array registered just above.
		javaType = NameValueWS.class;

		xmlType = QNameTable.createQName("http://contextmenu.datastore.webservice.isclite.ibm.com", "NameValueWS");

		sf = BaseSerializerFactory.createFactory(BeanSerializerFactory.class, javaType, xmlType);

		df = BaseDeserializerFactory.createFactory(BeanDeserializerFactory.class, javaType, xmlType);

		if ((sf != null) || (df != null)) {
			tm.register(javaType, xmlType, sf, df);
		}
		javaType = LaunchedApplicationParameterWS[].class;
		xmlType = QNameTable.createQName("http://contextmenu.datastore.webservice.isclite.ibm.com",
				"ArrayOfLaunchedApplicationParameterWS");

		compQName = QNameTable.createQName("", "LaunchedApplicationParameterWS");

		compTypeQName = QNameTable.createQName("http://contextmenu.datastore.webservice.isclite.ibm.com",
				"LaunchedApplicationParameterWS");

		sf = BaseSerializerFactory.createFactory(ArraySerializerFactory.class, javaType, xmlType, compQName,
				compTypeQName);

		df = BaseDeserializerFactory.createFactory(ArrayDeserializerFactory.class, javaType, xmlType, compQName,
				compTypeQName);

		if ((sf != null) || (df != null)) {
			tm.register(javaType, xmlType, sf, df);
		}
		// String[] is registered a second time under an XML type of the same local name but a
		// different namespace. The one Java class then has two registered XML types, one for each
		// namespace.
		javaType = String[].class;
		xmlType = QNameTable.createQName("http://contextmenu.datastore.webservice.isclite.ibm.com",
				"ArrayOf_xsd_nillable_string");

		compQName = QNameTable.createQName("", "string");

		compTypeQName = QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string");

		sf = BaseSerializerFactory.createFactory(ArraySerializerFactory.class, javaType, xmlType, compQName,
				compTypeQName);

		df = BaseDeserializerFactory.createFactory(ArrayDeserializerFactory.class, javaType, xmlType, compQName,
				compTypeQName);

		if ((sf != null) || (df != null)) {
			tm.register(javaType, xmlType, sf, df);
		}
		// LaunchEntryWS[] is likewise registered twice, once as the impl-namespace type above and
		// once as ArrayOfLaunchEntryWS in the contextmenu namespace.
		javaType = LaunchEntryWS[].class;
		xmlType = QNameTable.createQName("http://contextmenu.datastore.webservice.isclite.ibm.com",
				"ArrayOfLaunchEntryWS");

		compQName = QNameTable.createQName("", "LaunchEntryWS");

		compTypeQName = QNameTable.createQName("http://contextmenu.datastore.webservice.isclite.ibm.com",
				"LaunchEntryWS");

		sf = BaseSerializerFactory.createFactory(ArraySerializerFactory.class, javaType, xmlType, compQName,
				compTypeQName);

		df = BaseDeserializerFactory.createFactory(ArrayDeserializerFactory.class, javaType, xmlType, compQName,
				compTypeQName);

		if ((sf != null) || (df != null)) {
			tm.register(javaType, xmlType, sf, df);
		}
		// Bean mapping for the element type of the LaunchedApplicationParameterWS array registered
		// above; it is the last registration.
		javaType = LaunchedApplicationParameterWS.class;

		xmlType = QNameTable.createQName("http://contextmenu.datastore.webservice.isclite.ibm.com",
				"LaunchedApplicationParameterWS");

		sf = BaseSerializerFactory.createFactory(BeanSerializerFactory.class, javaType, xmlType);

		df = BaseDeserializerFactory.createFactory(BeanDeserializerFactory.class, javaType, xmlType);

		if ((sf != null) || (df != null)) {
			tm.register(javaType, xmlType, sf, df);
		}
	}

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.isclite.webservice.datastore.contextmenu.impl.ContextMenu#deleteLaunchEntriesForPortalPages(
     * java.lang.String[], com.ibm.isclite.webservice.datastore.contextmenu.OptionWS[])
     */

	public void deleteLaunchEntriesForPortalPages(String[] portalPageIDs, OptionWS[] optionWS) throws RemoteException {
		// No request is built or sent without an endpoint; this check depends only on the URL
		// given to the constructor.
		if (super.cachedEndpoint == null) {
			throw new NoEndPointException();
		}
		try {
			// Arguments go in the order of parameterDesc1: page IDs first, options second. The
			// result of invoke() is discarded because the operation returns Void.
			_getdeleteLaunchEntriesForPortalPagesInvoke0(new Object[] { portalPageIDs, optionWS }).invoke();
		} catch (WebServicesFault wsf) {
			// The user exception carried by the fault decides which exception the caller sees.
			Exception e = wsf.getUserException();
			// Only this operation declares a fault, ContextMenuException, mapped to
			// SOAPFaultException in faultDesc1. A fault of that kind reaches the caller as
			// SOAPFaultException.
			if ((e != null) && ((e instanceof SOAPFaultException))) {
				throw ((SOAPFaultException) e);
			}
			// Any other fault, including one with no user exception, is rethrown as the original
			// WebServicesFault.
			throw wsf;
		}
	}

    /*
     * 
     * (non-Javadoc)
     * 
     * @see com.ibm.isclite.webservice.datastore.contextmenu.impl.ContextMenu#getLaunchEntries(
     * com.ibm.isclite.webservice.datastore.contextmenu.LaunchTypeWS[],
     * com.ibm.isclite.webservice.datastore.contextmenu.ExcludeApplicationIDWS[],
     * com.ibm.isclite.webservice.datastore.contextmenu.ResourceContextFiltersWS[],
     * com.ibm.isclite.webservice.datastore.contextmenu.ResourceNamingAttributesWS[],
     * com.ibm.isclite.webservice.datastore.contextmenu.SubstitutionVariableWS
     * [], com.ibm.isclite.webservice.datastore.contextmenu.OptionWS[])
     */

	public LaunchEntryWS[] getLaunchEntries(LaunchTypeWS[] launchTypesWS, ExcludeApplicationIDWS[] excludeApplicationIDsWS,
			ResourceContextFiltersWS[] resourceContextFiltersWS,
			ResourceNamingAttributesWS[] resourceNamingAttributesWS,
			SubstitutionVariableWS[] substitutionVariablesWS, OptionWS[] optionWS) throws RemoteException {
		// Fails fast before any message context is built when the stub has no endpoint.
		if (super.cachedEndpoint == null) {
			throw new NoEndPointException();
		}
		// Holds the engine's response values; the return value is expected at index 0.
		java.util.Vector _resp = null;
		try {
			// The six arrays are passed in the order of parameterDesc2; swapping two of them would
			// send each under the wrong part.
			_resp = _getgetLaunchEntriesInvoke1(new Object[] { launchTypesWS, excludeApplicationIDsWS,
					resourceContextFiltersWS, resourceNamingAttributesWS, substitutionVariablesWS, optionWS })
					.invoke();
		} catch (WebServicesFault wsf) {
			wsf.getUserException();
			// Faults are rethrown as the WebServicesFault itself; this operation declares no
			// faults in faultDesc2, so there is no unwrapping as in the delete method.
			throw wsf;
		}
		try {
			// The first response entry is a ParamValue whose value is cast straight to the array
			// type. This works when the registered deserializer already produced a
			// LaunchEntryWS[].
			return (LaunchEntryWS[]) ((ParamValue) _resp.get(0)).getValue();
		} catch (Exception _exception) {
			// Any exception from the direct path falls back to the base Stub's convert into
			// LaunchEntryWS[]. If the response is empty, get(0) throws here again and that
			// exception reaches the caller.
			return (LaunchEntryWS[]) super.convert(((ParamValue) _resp.get(0)).getValue(), LaunchEntryWS[].class);
		}
	}

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.isclite.webservice.datastore.contextmenu.impl.ContextMenu#getLaunchEntryDetails(com.ibm.isclite
     * .webservice.datastore.contextmenu.LaunchEntryWS,
     * com.ibm.isclite.webservice.datastore.contextmenu.ExcludeApplicationIDWS[],
     * com.ibm.isclite.webservice.datastore.contextmenu.ResourceContextFiltersWS[],
     * com.ibm.isclite.webservice.datastore.contextmenu.ResourceNamingAttributesWS[],
     * com.ibm.isclite.webservice.datastore.contextmenu.SubstitutionVariableWS
     * [], com.ibm.isclite.webservice.datastore.contextmenu.OptionWS[])
     */

	public LaunchEntryWS getLaunchEntryDetails(LaunchEntryWS launchEntryWS, ExcludeApplicationIDWS[] excludeApplicationIDsWS,
			ResourceContextFiltersWS[] resourceContextFiltersWS,
			ResourceNamingAttributesWS[] resourceNamingAttributesWS,
			SubstitutionVariableWS[] substitutionVariablesWS, OptionWS[] optionWS) throws RemoteException {
		// Same endpoint precondition as the other two operations.
		if (super.cachedEndpoint == null)

		{
			throw new NoEndPointException();
		}
		java.util.Vector _resp = null;
		try {
			// The single bean comes first, then the five arrays, matching parameterDesc3.
			_resp = _getgetLaunchEntryDetailsInvoke2(new Object[] { launchEntryWS, excludeApplicationIDsWS,
					resourceContextFiltersWS, resourceNamingAttributesWS, substitutionVariablesWS, optionWS })
					.invoke();
		} catch (WebServicesFault wsf) {
			wsf.getUserException();
			throw wsf;
		}
		try {
			// Cast of the first response value to the single LaunchEntryWS bean, the type named by
			// returnDesc3.
			return (LaunchEntryWS) ((ParamValue) _resp.get(0)).getValue();
		} catch (Exception _exception) {
			// Fallback to the base Stub's convert when the cast or lookup fails. An empty response
			// makes get(0) throw again, uncaught.
			return (LaunchEntryWS) super.convert(((ParamValue) _resp.get(0)).getValue(), LaunchEntryWS.class);
		}
	}

	static {
		// Two input parameters for the delete operation, both arrays in the impl namespace. Their
		// order must match the Object[] built in deleteLaunchEntriesForPortalPages.
		ParameterDesc[] parameterDesc1 = {
				new ParameterDesc(QNameTable.createQName("", "portalPageIDs"), (byte) 1, QNameTable.createQName(
						"http://impl.contextmenu.datastore.webservice.isclite.ibm.com",
						"ArrayOf_xsd_nillable_string"), String[].class, false, false, false, false, true, false),

				new ParameterDesc(QNameTable.createQName("", "optionWS"), (byte) 1, QNameTable.createQName(
						"http://impl.contextmenu.datastore.webservice.isclite.ibm.com", "ArrayOf_tns2_nillable_OptionWS"),
						OptionWS[].class, false, false, false, false, true, false) };
		// Each parameter records its part name and the same type as a {namespace}local string,
		// here for the String[] parameter.
		parameterDesc1[0].setOption("partName", "ArrayOf_xsd_nillable_string");
		parameterDesc1[0].setOption("partQNameString",
				"{http://impl.contextmenu.datastore.webservice.isclite.ibm.com}ArrayOf_xsd_nillable_string");

		parameterDesc1[1].setOption("partName", "ArrayOf_tns2_nillable_OptionWS");
		parameterDesc1[1].setOption("partQNameString",
				"{http://impl.contextmenu.datastore.webservice.isclite.ibm.com}ArrayOf_tns2_nillable_OptionWS");

		// The return descriptor has no element name and a Java type of Void.TYPE, so the delete
		// operation yields no value to the caller.
		ParameterDesc returnDesc1 = new ParameterDesc((QName) null, (byte) 2, QNameTable.createQName(
				"http://websphere.ibm.com/webservices/", "Void"), Void.TYPE, true, false, false, false, true, true);

		// The one declared fault uses the ContextMenuException QName for all four names and maps
		// it to javax.xml.rpc.soap.SOAPFaultException, which the delete method rethrows.
		FaultDesc[] faultDesc1 = {
				new FaultDesc(
						QNameTable
								.createQName("http://impl.contextmenu.datastore.webservice.isclite.ibm.com", "ContextMenuException"),
						QNameTable
								.createQName("http://impl.contextmenu.datastore.webservice.isclite.ibm.com", "ContextMenuException"),
						"javax.xml.rpc.soap.SOAPFaultException",
						QNameTable
								.createQName("http://impl.contextmenu.datastore.webservice.isclite.ibm.com", "ContextMenuException"),
						QNameTable
								.createQName("http://impl.contextmenu.datastore.webservice.isclite.ibm.com", "ContextMenuException")) };

		// The operation name and the last constructor argument match the SOAPAction string set in
		// the invoke helper for slot 0.
		_deleteLaunchEntriesForPortalPagesOperation0 = new OperationDesc("deleteLaunchEntriesForPortalPages",
				QNameTable.createQName("http://impl.contextmenu.datastore.webservice.isclite.ibm.com",
						"deleteLaunchEntriesForPortalPages"), parameterDesc1, returnDesc1, faultDesc1,
				"deleteLaunchEntriesForPortalPages");

		// Request and response message names, the target namespace, the service name and the port
		// type name are attached to the descriptor as options.
		_deleteLaunchEntriesForPortalPagesOperation0.setOption("inputMessageQName", QNameTable.createQName(
				"http://impl.contextmenu.datastore.webservice.isclite.ibm.com", "deleteLaunchEntriesForPortalPagesRequest"));
		_deleteLaunchEntriesForPortalPagesOperation0.setOption("outputName", "deleteLaunchEntriesForPortalPagesResponse");
		_deleteLaunchEntriesForPortalPagesOperation0.setOption("targetNamespace",
				"http://impl.contextmenu.datastore.webservice.isclite.ibm.com");

		_deleteLaunchEntriesForPortalPagesOperation0.setOption("buildNum", "b0620.02");
		_deleteLaunchEntriesForPortalPagesOperation0.setOption(
				"ServiceQName",
				QNameTable.createQName("http://impl.contextmenu.datastore.webservice.isclite.ibm.com",
						"ContextMenuService"));

		_deleteLaunchEntriesForPortalPagesOperation0.setOption("outputMessageQName", QNameTable.createQName(
				"http://impl.contextmenu.datastore.webservice.isclite.ibm.com", "deleteLaunchEntriesForPortalPagesResponse"));
		_deleteLaunchEntriesForPortalPagesOperation0.setOption("inputName", "deleteLaunchEntriesForPortalPagesRequest");
		_deleteLaunchEntriesForPortalPagesOperation0.setOption(
				"portTypeQName",
				QNameTable.createQName("http://impl.contextmenu.datastore.webservice.isclite.ibm.com", "ContextMenu"));

		// Literal use together with wrapped style: parameters are sent as child elements of a
		// wrapper element named after the operation.
		_deleteLaunchEntriesForPortalPagesOperation0.setUse(Use.LITERAL);
		// Wrapped style means the six-argument and two-argument Java signatures map to one wrapper
		// element per request.
		_deleteLaunchEntriesForPortalPagesOperation0.setStyle(Style.WRAPPED);

		// Six array parameters for getLaunchEntries. The same five trailing types are reused by
		// getLaunchEntryDetails, and all array types are in the impl namespace.
		ParameterDesc[] parameterDesc2 = {
				new ParameterDesc(QNameTable.createQName("", "launchTypesWS"), (byte) 1, QNameTable.createQName(
						"http://impl.contextmenu.datastore.webservice.isclite.ibm.com", "ArrayOf_tns2_nillable_LaunchTypeWS"),
						LaunchTypeWS[].class, false, false, false, false, true, false),

				new ParameterDesc(QNameTable.createQName("", "excludeApplicationIDsWS"), (byte) 1, QNameTable.createQName(
						"http://impl.contextmenu.datastore.webservice.isclite.ibm.com",
						"ArrayOf_tns2_nillable_ExcludeApplicationIDWS"), ExcludeApplicationIDWS[].class, false, false, false,
						false, true, false),

				new ParameterDesc(QNameTable.createQName("", "resourceContextFiltersWS"), (byte) 1, QNameTable.createQName(
						"http://impl.contextmenu.datastore.webservice.isclite.ibm.com",
						"ArrayOf_tns2_nillable_ResourceContextFiltersWS"), ResourceContextFiltersWS[].class, false, false,
						false, false, true, false),

				new ParameterDesc(QNameTable.createQName("", "resourceNamingAttributesWS"), (byte) 1, QNameTable.createQName(
						"http://impl.contextmenu.datastore.webservice.isclite.ibm.com",
						"ArrayOf_tns2_nillable_ResourceNamingAttributesWS"), ResourceNamingAttributesWS[].class, false, false,
						false, false, true, false),

				new ParameterDesc(QNameTable.createQName("", "substitutionVariablesWS"), (byte) 1, QNameTable.createQName(
						"http://impl.contextmenu.datastore.webservice.isclite.ibm.com",
						"ArrayOf_tns2_nillable_SubstitutionVariableWS"), SubstitutionVariableWS[].class, false, false, false,
						false, true, false),

				new ParameterDesc(QNameTable.createQName("", "optionWS"), (byte) 1, QNameTable.createQName(
						"http://impl.contextmenu.datastore.webservice.isclite.ibm.com", "ArrayOf_tns2_nillable_OptionWS"),
						OptionWS[].class, false, false, false, false, true, false) };
		// Part name and {namespace}local string for each of the six parameters, in the same index
		// order as the array above.
		parameterDesc2[0].setOption("partName", "ArrayOf_tns2_nillable_LaunchTypeWS");
		parameterDesc2[0].setOption("partQNameString",
				"{http://impl.contextmenu.datastore.webservice.isclite.ibm.com}ArrayOf_tns2_nillable_LaunchTypeWS");

		parameterDesc2[1].setOption("partName", "ArrayOf_tns2_nillable_ExcludeApplicationIDWS");
		parameterDesc2[1].setOption("partQNameString",
				"{http://impl.contextmenu.datastore.webservice.isclite.ibm.com}ArrayOf_tns2_nillable_ExcludeApplicationIDWS");

		parameterDesc2[2].setOption("partName", "ArrayOf_tns2_nillable_ResourceContextFiltersWS");
		parameterDesc2[2].setOption("partQNameString",
				"{http://impl.contextmenu.datastore.webservice.isclite.ibm.com}ArrayOf_tns2_nillable_ResourceContextFiltersWS");

		parameterDesc2[3].setOption("partName", "ArrayOf_tns2_nillable_ResourceNamingAttributesWS");
		parameterDesc2[3].setOption("partQNameString",
				"{http://impl.contextmenu.datastore.webservice.isclite.ibm.com}ArrayOf_tns2_nillable_ResourceNamingAttributesWS");

		parameterDesc2[4].setOption("partName", "ArrayOf_tns2_nillable_SubstitutionVariableWS");
		parameterDesc2[4].setOption("partQNameString",
				"{http://impl.contextmenu.datastore.webservice.isclite.ibm.com}ArrayOf_tns2_nillable_SubstitutionVariableWS");

		parameterDesc2[5].setOption("partName", "ArrayOf_tns2_nillable_OptionWS");
		parameterDesc2[5].setOption("partQNameString",
				"{http://impl.contextmenu.datastore.webservice.isclite.ibm.com}ArrayOf_tns2_nillable_OptionWS");

		// The return is named getLaunchEntriesReturn and typed as the impl-namespace LaunchEntryWS
		// array registered in initTypeMapping.
		ParameterDesc returnDesc2 = new ParameterDesc(QNameTable.createQName("", "getLaunchEntriesReturn"), (byte) 2,
				QNameTable.createQName("http://impl.contextmenu.datastore.webservice.isclite.ibm.com",
						"ArrayOf_tns2_nillable_LaunchEntryWS"), LaunchEntryWS[].class, true, false, false, false, true, false);

		returnDesc2.setOption("partName", "ArrayOf_tns2_nillable_LaunchEntryWS");
		returnDesc2.setOption("partQNameString",
				"{http://impl.contextmenu.datastore.webservice.isclite.ibm.com}ArrayOf_tns2_nillable_LaunchEntryWS");

		// Empty fault list: no fault is declared for getLaunchEntries, consistent with its caller
		// rethrowing faults unchanged.
		FaultDesc[] faultDesc2 = new FaultDesc[0];

		// The Java operation name, the wrapper element name and the SOAPAction all use
		// getLaunchEntries.
		_getLaunchEntriesOperation1 = new OperationDesc("getLaunchEntries",
				QNameTable.createQName("http://impl.contextmenu.datastore.webservice.isclite.ibm.com", "getLaunchEntries"),
				parameterDesc2, returnDesc2, faultDesc2, "getLaunchEntries");

		_getLaunchEntriesOperation1.setOption("inputMessageQName", QNameTable.createQName(
				"http://impl.contextmenu.datastore.webservice.isclite.ibm.com", "getLaunchEntriesRequest"));
		_getLaunchEntriesOperation1.setOption("outputName", "getLaunchEntriesResponse");
		_getLaunchEntriesOperation1.setOption("targetNamespace", "http://impl.contextmenu.datastore.webservice.isclite.ibm.com");

		_getLaunchEntriesOperation1.setOption("buildNum", "b0620.02");
		_getLaunchEntriesOperation1.setOption(
				"ServiceQName",
				QNameTable.createQName("http://impl.contextmenu.datastore.webservice.isclite.ibm.com",
						"ContextMenuService"));

		_getLaunchEntriesOperation1.setOption("outputMessageQName", QNameTable.createQName(
				"http://impl.contextmenu.datastore.webservice.isclite.ibm.com", "getLaunchEntriesResponse"));
		_getLaunchEntriesOperation1.setOption("inputName", "getLaunchEntriesRequest");
		_getLaunchEntriesOperation1.setOption(
				"portTypeQName",
				QNameTable.createQName("http://impl.contextmenu.datastore.webservice.isclite.ibm.com", "ContextMenu"));

		_getLaunchEntriesOperation1.setUse(Use.LITERAL);
		_getLaunchEntriesOperation1.setStyle(Style.WRAPPED);

		// The first parameter is a single LaunchEntryWS in the contextmenu namespace, not the impl
		// one. The other five match parameterDesc2 entries 1 to 5.
		ParameterDesc[] parameterDesc3 = {
				new ParameterDesc(QNameTable.createQName("", "launchEntryWS"), (byte) 1, QNameTable.createQName(
						"http://contextmenu.datastore.webservice.isclite.ibm.com", "LaunchEntryWS"), LaunchEntryWS.class, false,
						false, false, false, true, false),

				new ParameterDesc(QNameTable.createQName("", "excludeApplicationIDsWS"), (byte) 1, QNameTable.createQName(
						"http://impl.contextmenu.datastore.webservice.isclite.ibm.com",
						"ArrayOf_tns2_nillable_ExcludeApplicationIDWS"), ExcludeApplicationIDWS[].class, false, false, false,
						false, true, false),

				new ParameterDesc(QNameTable.createQName("", "resourceContextFiltersWS"), (byte) 1, QNameTable.createQName(
						"http://impl.contextmenu.datastore.webservice.isclite.ibm.com",
						"ArrayOf_tns2_nillable_ResourceContextFiltersWS"), ResourceContextFiltersWS[].class, false, false,
						false, false, true, false),

				new ParameterDesc(QNameTable.createQName("", "resourceNamingAttributesWS"), (byte) 1, QNameTable.createQName(
						"http://impl.contextmenu.datastore.webservice.isclite.ibm.com",
						"ArrayOf_tns2_nillable_ResourceNamingAttributesWS"), ResourceNamingAttributesWS[].class, false, false,
						false, false, true, false),

				new ParameterDesc(QNameTable.createQName("", "substitutionVariablesWS"), (byte) 1, QNameTable.createQName(
						"http://impl.contextmenu.datastore.webservice.isclite.ibm.com",
						"ArrayOf_tns2_nillable_SubstitutionVariableWS"), SubstitutionVariableWS[].class, false, false, false,
						false, true, false),

				new ParameterDesc(QNameTable.createQName("", "optionWS"), (byte) 1, QNameTable.createQName(
						"http://impl.contextmenu.datastore.webservice.isclite.ibm.com", "ArrayOf_tns2_nillable_OptionWS"),
						OptionWS[].class, false, false, false, false, true, false) };
		// The bean parameter's part name is the bare type name, unlike the array parameters, whose
		// part names carry the ArrayOf prefix.
		parameterDesc3[0].setOption("partName", "LaunchEntryWS");
		parameterDesc3[0].setOption("partQNameString", "{http://contextmenu.datastore.webservice.isclite.ibm.com}LaunchEntryWS");

		parameterDesc3[1].setOption("partName", "ArrayOf_tns2_nillable_ExcludeApplicationIDWS");
		parameterDesc3[1].setOption("partQNameString",
				"{http://impl.contextmenu.datastore.webservice.isclite.ibm.com}ArrayOf_tns2_nillable_ExcludeApplicationIDWS");

		parameterDesc3[2].setOption("partName", "ArrayOf_tns2_nillable_ResourceContextFiltersWS");
		parameterDesc3[2].setOption("partQNameString",
				"{http://impl.contextmenu.datastore.webservice.isclite.ibm.com}ArrayOf_tns2_nillable_ResourceContextFiltersWS");

		parameterDesc3[3].setOption("partName", "ArrayOf_tns2_nillable_ResourceNamingAttributesWS");
		parameterDesc3[3].setOption("partQNameString",
				"{http://impl.contextmenu.datastore.webservice.isclite.ibm.com}ArrayOf_tns2_nillable_ResourceNamingAttributesWS");

		parameterDesc3[4].setOption("partName", "ArrayOf_tns2_nillable_SubstitutionVariableWS");
		parameterDesc3[4].setOption("partQNameString",
				"{http://impl.contextmenu.datastore.webservice.isclite.ibm.com}ArrayOf_tns2_nillable_SubstitutionVariableWS");

		parameterDesc3[5].setOption("partName", "ArrayOf_tns2_nillable_OptionWS");
		parameterDesc3[5].setOption("partQNameString",
				"{http://impl.contextmenu.datastore.webservice.isclite.ibm.com}ArrayOf_tns2_nillable_OptionWS");

		// A single LaunchEntryWS bean return named getLaunchEntryDetailsReturn; its deserializer
		// is the bean mapping from initTypeMapping.
		ParameterDesc returnDesc3 = new ParameterDesc(QNameTable.createQName("", "getLaunchEntryDetailsReturn"), (byte) 2,
				QNameTable.createQName("http://contextmenu.datastore.webservice.isclite.ibm.com", "LaunchEntryWS"),
				LaunchEntryWS.class, true, false, false, false, true, false);

		returnDesc3.setOption("partName", "LaunchEntryWS");
		returnDesc3.setOption("partQNameString", "{http://contextmenu.datastore.webservice.isclite.ibm.com}LaunchEntryWS");

		// No declared faults for getLaunchEntryDetails either.
		FaultDesc[] faultDesc3 = new FaultDesc[0];

		// The SOAPAction argument here matches the string set in the slot 2 invoke helper.
		_getLaunchEntryDetailsOperation2 = new OperationDesc("getLaunchEntryDetails",
				QNameTable.createQName("http://impl.contextmenu.datastore.webservice.isclite.ibm.com", "getLaunchEntryDetails"),
				parameterDesc3, returnDesc3, faultDesc3, "getLaunchEntryDetails");

		_getLaunchEntryDetailsOperation2.setOption("inputMessageQName", QNameTable.createQName(
				"http://impl.contextmenu.datastore.webservice.isclite.ibm.com", "getLaunchEntryDetailsRequest"));
		_getLaunchEntryDetailsOperation2.setOption("outputName", "getLaunchEntryDetailsResponse");
		_getLaunchEntryDetailsOperation2.setOption("targetNamespace",
				"http://impl.contextmenu.datastore.webservice.isclite.ibm.com");

		_getLaunchEntryDetailsOperation2.setOption("buildNum", "b0620.02");
		_getLaunchEntryDetailsOperation2.setOption(
				"ServiceQName",
				QNameTable.createQName("http://impl.contextmenu.datastore.webservice.isclite.ibm.com",
						"ContextMenuService"));

		_getLaunchEntryDetailsOperation2.setOption("outputMessageQName", QNameTable.createQName(
				"http://impl.contextmenu.datastore.webservice.isclite.ibm.com", "getLaunchEntryDetailsResponse"));
		_getLaunchEntryDetailsOperation2.setOption("inputName", "getLaunchEntryDetailsRequest");
		_getLaunchEntryDetailsOperation2.setOption(
				"portTypeQName",
				QNameTable.createQName("http://impl.contextmenu.datastore.webservice.isclite.ibm.com", "ContextMenu"));

		// Same literal, wrapped binding as the other two operations, so all three share one
		// message form.
		_getLaunchEntryDetailsOperation2.setUse(Use.LITERAL);
		_getLaunchEntryDetailsOperation2.setStyle(Style.WRAPPED);
	}
}
