/*
 * Holds one manual NAS command and moves it between server and agent by Java serialization or by
 * the agent's XML entity format. In parseData, loadData first sets the simple fields from paired
 * header and value strings through primitiveMap. parseData then reads the child entities, chaining
 * each NameList into mnCommunities and parsing NasFiler children into mnFiler. The community chain
 * is transient, so pack must run before serialization to fill mnPackedCommunities, and unpack must
 * run after it to rebuild the chain. Both calls also let mnFiler pack or unpack itself when it is
 * present.
 */
package com.syrerio.itsrm.TStorm.server.agentreq;

import com.ibm.tpc.server.sra.parser.ParserAPI;
import com.ibm.tpc.server.sra.parser.ParserAPI.Entity;
import com.syrerio.itsrm.Nas.common.NasFiler;
import com.syrerio.itsrm.TStorm.common.LdapTree;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.server.nativeagent.NativeAgentPrintableObject;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/**
 * ManNasReq is the request for a Manual NAS Command: add or remove a NAS
 * given its network name and community name, or add or remove a network given
 * a community name and tree name.
 * 
 * ++ EntityType: ManualNas
 */

public class ManNasReq implements Serializable, NativeAgentPrintableObject {

	// Used internally to determine if server and client objects are
	// compatible.
	//
	static final long serialVersionUID = -5389293888920733L;

	/**
	 * Source name for every TraceLogger call in this class.
	 */
	private static String className = ManNasReq.class.getName();

	// network name - ip or host.
	//
	public String mnNetworkName;

	// community name
	//
	public String mnCommunityName;

	// userid, password and tree name.
	public String mnUserid;

	/**
	 * loadData turns an empty value or the word null in any case into null here, as it does for
	 * every String field.
	 */
	public String mnPassword;

	public String mnTreeName;

	// vendor names
	//
	public String[] mnNasVendors;

	// agent ID
	public int mnAgentID;

	// Add or remove a NAS.
	//
	public boolean mnAddNas;

	// flag to determine the new NAS will be added as windows.
	public boolean mnIsWindows;

	// addAsOtherNas flag.
	//
	public boolean mnAddAsOtherNas;

	// name of Nas Vendor
	//
	public String mnNasVendorName;

	// packed list of communities
	//
	public NameList[] mnPackedCommunities; // packed version

	/**
	 * Transient, so it is null after Java deserialization until unpack rebuilds it. parseData
	 * builds it as a chain linked through nlNext.
	 */
	public transient NameList mnCommunities; // unpacked version

	// RejectNonRoot flag.
	//
	public boolean mnRejectNonRoot;

	// LdapTree; not filled in by parseData.
	//
	public LdapTree mnLdapTree;
	
	// SkipAutoFS flag.
	//
	public boolean mnSkipAutoFS;

	// Nas information
	public NasFiler mnFiler;

	/**
	 * When mnFiler is null, no filer data is packed. The communities are always passed to
	 * packList, even when the chain is null.
	 */
	public void pack() {
		if (mnFiler != null) {
			mnFiler.pack();
		}

		mnPackedCommunities = NameList.packList(mnCommunities);

	}

	/**
	 * Mirror of pack; call it after deserialization and before reading mnCommunities or the
	 * filer's contents.
	 */
	public void unpack() {

		if (mnFiler != null) {
			mnFiler.unpack();
		}

		mnCommunities = NameList.unpackList(mnPackedCommunities);
	}

	private static final String manNasReqHeaderName = "ManNasReq";

	public String getHeaderString() {
		return manNasReqHeaderName;
	}

	// --------------------------------------------------------------------------
	// Primitive field names: Array of names of fields having
	// primitive values.
	// Each name must satisfy the name constraints for an XML element.
	//	   
	private static final String[] manNasReqPrimitiveFields = { 
		"mnNetworkName",
		"mnCommunityName", 
		"mnUserid",
        "mnPassword", 
        "mnTreeName",
		"mnNasVendors", 
		"mnAgentID",
        "mnAddNas", 
        "mnIsWindows",
		"mnAddAsOtherNas", 
		"mnNasVendorName",
        "mnRejectNonRoot",
        "mnSkipAutoFS"
	};

	// --------------------------------------------------------------------------
	// Non-primitive field names: Array of names of fields having
	// non-primitive values.
	//
	private static final String[] manNasReqNonPrimitiveFields = { "mnPackedCommunities",
	        "mnLdapTree" };


	/**
	 * One constant per name in manNasReqPrimitiveFields. A new simple field must be added to that
	 * names array, this enum, primitiveMap and the loadData switch together.
	 */
	private enum PrimitiveFields{
		f_mnNetworkName,
		f_mnCommunityName,
		f_mnUserid,
		f_mnPassword,
		f_mnTreeName,
		f_mnNasVendors,
		f_mnAgentID,
		f_mnAddNas,
		f_mnIsWindows,
		f_mnAddAsOtherNas,
		f_mnNasVendorName,
		f_mnRejectNonRoot,
		f_mnSkipAutoFS
	}
	
	/**
	 * Exact, case-sensitive lookup from header text to constant. It is filled once at class load
	 * and only read by loadData.
	 */
	private static Map<String,PrimitiveFields> 
	primitiveMap = new HashMap<String,PrimitiveFields>();
	
	static{
		primitiveMap.put("mnNetworkName", 
				PrimitiveFields.f_mnNetworkName);
		primitiveMap.put("mnCommunityName", 
				PrimitiveFields.f_mnCommunityName);
		primitiveMap.put("mnUserid", 
				PrimitiveFields.f_mnUserid);
		primitiveMap.put("mnPassword", 
				PrimitiveFields.f_mnPassword);
		primitiveMap.put("mnTreeName", 
				PrimitiveFields.f_mnTreeName);
		primitiveMap.put("mnNasVendors", 
				PrimitiveFields.f_mnNasVendors);
		primitiveMap.put("mnAgentID", 
				PrimitiveFields.f_mnAgentID);
		primitiveMap.put("mnAddNas", 
				PrimitiveFields.f_mnAddNas);
		primitiveMap.put("mnIsWindows", 
				PrimitiveFields.f_mnIsWindows);
		primitiveMap.put("mnAddAsOtherNas", 
				PrimitiveFields.f_mnAddAsOtherNas);
		primitiveMap.put("mnNasVendorName", 
				PrimitiveFields.f_mnNasVendorName);
		primitiveMap.put("mnRejectNonRoot", 
				PrimitiveFields.f_mnRejectNonRoot);
		primitiveMap.put("mnSkipAutoFS", 
				PrimitiveFields.f_mnSkipAutoFS);
	}

	/**
	 * Returns the shared static array, not a copy; changes made by a caller are seen by every
	 * instance.
	 */
	public String[] getNonPrimitiveFields() {

		return manNasReqNonPrimitiveFields;

	}

	public String[] getPrimitiveFields() {

		return manNasReqPrimitiveFields;

	}

	// --------------------------------------------------------------------------
	// parseData.
	//

	public boolean parseData(ParserAPI parser, Entity passedEntity)
	        throws GeneralException {

		String methodName = "parseData()";
		boolean traceResult = false;

		if (TraceLogger.enableTrace) {
			TraceLogger.entry(className, methodName, "parser, passedEntity");
		}

		Entity entity;

		if (passedEntity == null) {
			// A null entity means none is located yet, so the parser supplies the next entity in
			// its input.
			entity = parser.findNextEntity(passedEntity);
		}
		else {
			entity = passedEntity;
		}

		String entityName = entity.entityName;
		String fieldNames[] = parser.getEntityHeader(entityName);
		Vector entityVector = parser.getEntityData(entity);
		// Only the first data row is read; its strings pair by position with the header names.
		String fieldValues[] = (String[]) entityVector.firstElement();
		Vector children = parser.getEntityChildren(entity);

		// Children are read only after every simple field has loaded. A loadData failure returns
		// false before any child is read.
		if (loadData(fieldNames, fieldValues) == true) {
			// parse the entity children
			for (int i = 0; i < children.size(); i++) {
				Entity subEntity = (Entity) children.elementAt(i);
				String subEntityName = subEntity.entityName;

				// The first NameList child starts the chain. Each later one is parsed into a fresh
				// node and linked at the tail only after it parses, so a node that fails is never
				// linked.
				if (subEntityName.compareToIgnoreCase("NameList") == 0) {

					// If mnCommunities already held a chain before this call, even the first child
					// goes down the append branch below.
					if (mnCommunities == null) {
						mnCommunities = new NameList();

						if (mnCommunities.parseData(parser, subEntity) == false) {
							if (TraceLogger.enableTrace) {
								TraceLogger
								        .traceMessage(
								            3,
								            className,
								            methodName,
								            "Error parsing NameList (mnCommunities).");
								TraceLogger.exit(className, methodName,
								    traceResult);
							}
							return traceResult;
						}
					}
					else {

						// find the last one in the list
						NameList nextPointer = mnCommunities;
						// Walks nlNext to the last node: for A→B, the new node becomes B.nlNext.
						// The cost grows with chain length for each added child.
						while (nextPointer.nlNext != null) {
							nextPointer = nextPointer.nlNext;
						}

						// append all the remaining
						NameList tmpNameList = new NameList();
						if (tmpNameList.parseData(parser, subEntity) == false) {
							if (TraceLogger.enableTrace) {
								TraceLogger
								        .traceMessage(
								            3,
								            className,
								            methodName,
								            "Error parsing NameList (mnCommunities).");
								TraceLogger.exit(className, methodName,
								    traceResult);
							}
							return traceResult;
						}

						nextPointer.nlNext = tmpNameList;
					}
				}
				else if (subEntityName.compareToIgnoreCase("NasFiler") == 0) {
					// A single filer object is reused, so a second NasFiler child parses into the
					// same object instead of adding a node.
					if (mnFiler == null) {
						mnFiler = new NasFiler();
					}
					mnFiler.parseData(parser, subEntity);
				}
				else if (subEntityName.compareToIgnoreCase("LdapTree") == 0) {
					// LdapTree entities are ignored.
				}

			}
		}
		else {
			if (TraceLogger.enableTrace) {
				TraceLogger.traceMessage(
				    3, className,
				    methodName, "Error parsing ManNasReq.");
				TraceLogger.exit(className, methodName, traceResult);
			}
			return traceResult;
		}

		// Reached only when loadData succeeded and every NameList child parsed.
		traceResult = true;

		if (TraceLogger.enableTrace) {
			TraceLogger.exit(className, methodName, traceResult);
		}

		return traceResult;
	}

	// --------------------------------------------------------------------------
	// loadData.

	// Field names and values must be in pair, this is an example of what it
	// should look like:
	// <Foo>
	// <Data>
	// <col>FooField1</col>
	// <col>FooField2</col>
	// <col>FooField3</col>
	// <col>BoolField1</col>
	// <col>BoolField2</col>
	// <col>BoolField3</col>
	// <val>9</val>
	// <val>10</val>
	// <val>11</val>
	// <val>true</val>
	// <val>false</val>
	// <val>false</val>
	// </Data>
	// </Foo>
	// -----------------------------------------------------------------------
	private boolean loadData(String headers[], String values[]) {

		String methodName = "loadData()";
		boolean traceResult = false;

		if (TraceLogger.enableTrace) {
			TraceLogger.entry(className, methodName, "headers, values");
		}

		int headerSize = headers.length;
		int valueSize = values.length;

		// Mismatched counts, for example 13 headers and 12 values, reject the row before any field
		// is set.
		if (headerSize != valueSize) {
			if (TraceLogger.enableTrace) {
				TraceLogger.traceMessage(
				    3, className,
				    methodName, "The number of headers and values do not match.");
				TraceLogger.exit(className, methodName, traceResult);
			}

			return traceResult;
		}

		for (int i = 0; i < headerSize; i++) {
			String header = headers[i];
			String value = values[i];

			// Case-sensitive, unlike the child-name checks in parseData. An unknown header ends
			// the loop with false and keeps the fields already stored from earlier headers.
			PrimitiveFields field = primitiveMap.get(header);
			if (field == null) {
				// unknown header: fail like the default case instead of throwing
				if (TraceLogger.enableTrace) {
					TraceLogger.traceMessage(3,
					    className, methodName, "Undefined header: "
					            + header + " found.");
					TraceLogger.exit(className, methodName, traceResult);
				}
				return traceResult;
			}

			switch(field){
				case f_mnNetworkName:
					if (value.length() == 0 
							|| value.compareToIgnoreCase("null") == 0) {
						mnNetworkName = null;
					}
					else {
						mnNetworkName = value;
					}
					break;
				case f_mnCommunityName:
					if (value.length() == 0 
							|| value.compareToIgnoreCase("null") == 0) {
						mnCommunityName = null;
					}
					else {
						mnCommunityName = value;
					}
					break;
				case f_mnUserid:
					if (value.length() == 0 
							|| value.compareToIgnoreCase("null") == 0) {
						mnUserid = null;
					}
					else {
						mnUserid = value;
					}
					break;
				case f_mnPassword:
					if (value.length() == 0 
							|| value.compareToIgnoreCase("null") == 0) {
						mnPassword = null;
					}
					else {
						mnPassword = value;
					}
					break;
				case f_mnTreeName:
					if (value.length() == 0 
							|| value.compareToIgnoreCase("null") == 0) {
						mnTreeName = null;
					}
					else {
						mnTreeName = value;
					}
					break;
				case f_mnNasVendors:
					if (value.length() == 0 
							|| value.compareToIgnoreCase("null") == 0) {
						mnNasVendors = null;
					}
					else {
						// "x,y" gives two vendor entries. String.split drops trailing empty
						// strings, so "x,y," also gives two.
						mnNasVendors = value.split(",");
					}
					break;
				case f_mnAgentID:
					// Integer.valueOf throws NumberFormatException for text such as "" or "12a".
					// It is not caught here, so it propagates out of parseData.
					mnAgentID = Integer.valueOf(value).intValue();
					break;
				case f_mnAddNas:
					// Boolean.valueOf is true only for "true" in any case; any other text gives
					// false, the same for each boolean flag below.
					mnAddNas = Boolean.valueOf(value).booleanValue();
					break;
				case f_mnIsWindows:
					mnIsWindows = Boolean.valueOf(value).booleanValue();
					break;
				case f_mnAddAsOtherNas:
					mnAddAsOtherNas = Boolean.valueOf(value).booleanValue();
					break;
				case f_mnNasVendorName:
					if (value.length() == 0 
							|| value.compareToIgnoreCase("null") == 0) {
						mnNasVendorName = null;
					}
					else {
						mnNasVendorName = value;
					}
					break;
				case f_mnRejectNonRoot:
					mnRejectNonRoot = Boolean.valueOf(value).booleanValue();
					break;
				case f_mnSkipAutoFS:
					mnSkipAutoFS = Boolean.valueOf(value).booleanValue();
					break;
				default:
					if (TraceLogger.enableTrace) {
						TraceLogger.traceMessage(3,
						    className, methodName, "Undefined header: "
						            + header + " found.");
						TraceLogger.exit(className, methodName, traceResult);
					}
					return traceResult;
			}
		}

		// Every header matched a known field and its value was stored.
		traceResult = true;

		if (TraceLogger.enableTrace) {
			TraceLogger.exit(className, methodName, traceResult);
		}

		return traceResult;
	}
}
