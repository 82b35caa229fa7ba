package com.syrerio.itsrm.cim.util;

import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.storage.StorageException;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.util.Calendar;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.Vector;

import org.sblim.wbem.cim.CIMClass;
import org.sblim.wbem.cim.CIMDataType;
import org.sblim.wbem.cim.CIMException;
import org.sblim.wbem.cim.CIMInstance;
import org.sblim.wbem.cim.CIMObjectPath;
import org.sblim.wbem.cim.CIMProperty;
import org.sblim.wbem.cim.CIMValue;
import org.sblim.wbem.cim.UnsignedInt16;

/** 
 *  This class contains common tool used by another CIM utility classes.
 */
public class CIMCommonTool {


	/** This function returns the product instance of the specified computer system.
	 *  @param sscop the CIM Object Path of a computer system
	 *  @param client the TivCIMClient
	 *  @return the product instance of the specified computer system.
	 */
	public static CIMInstance getProductInstance(CIMObjectPath sscop, TivCIMClient client)
	{
		if (TraceLogger.enableTrace) TraceLogger.entry(CIMCommonTool.class.getName(),
			"getProductInstance", "sscop, client");
		Enumeration enum_product=null;
		CIMInstance prodinst=null;

		try{
			// Looks up the physical package of the system through three associations in turn,
			// stopping at the first one that yields any path. Only the first package found is
			// used.
			Enumeration enum_chassis=client.associatorNames(sscop,
				"CIM_ComputerSystemPackage",
				"CIM_Chassis");

			if (!enum_chassis.hasMoreElements())
				enum_chassis=client.associatorNames(sscop,
					"CIM_Realizes",
					"CIM_PhysicalPackage");

			if (!enum_chassis.hasMoreElements())
				enum_chassis=client.associatorNames(sscop,
					"CIM_SystemPackaging",
					"CIM_PhysicalPackage");

			if (enum_chassis.hasMoreElements()){
				CIMObjectPath chassiscop=
					(CIMObjectPath)enum_chassis.nextElement();
				// A failure here is swallowed, so the chassis-based fallback below still runs when
				// the product association cannot be queried.
				try{
					enum_product=client.associatorNames(chassiscop,
						"CIM_ProductPhysicalComponent",
						"CIM_Product");
				}
				catch (Exception e){}

				if (enum_product != null && enum_product.hasMoreElements()){
					CIMObjectPath prodCOP=(CIMObjectPath)enum_product.nextElement();
					prodinst=client.getInstance(prodCOP);

					// More than one product is only logged. The first one returned wins.
					if (enum_product.hasMoreElements())
						MessageLog.logMessage("BTM0043W", sscop.toString());

				}
				else{
					// Builds a synthetic product from the chassis: Manufacturer, Model and
					// SerialNumber map onto Vendor, Name and IdentifyingNumber. ElementName and
					// Version get the localized "unknown" text.
					CIMInstance chassisInst=client.getInstance(chassiscop);
					CIMValue unknownVal=new CIMValue(
						MessageLog.getMessageNoID("BTM0570L"),
						CIMDataType.getDataType("string", false));

					String manu=(String)client.getValue(
						chassisInst,
						"Manufacturer",
						"String");
					String model=(String)client.getValue(
						chassisInst,
						"Model",
						"String");
					String serno=(String)client.getValue(
						chassisInst,
						"SerialNumber",
						"String");
					prodinst=new CIMInstance();
					prodinst.addProperty(new CIMProperty("Vendor",
						new CIMValue(manu,
							CIMDataType.getDataType("string", false))));
					prodinst.addProperty(new CIMProperty("Name",
						new CIMValue(model,
							CIMDataType.getDataType("string", false))));
					prodinst.addProperty(new CIMProperty("IdentifyingNumber",
						new CIMValue(serno,
							CIMDataType.getDataType("string", false))));
					prodinst.addProperty(new CIMProperty("ElementName",
						unknownVal));
					prodinst.addProperty(new CIMProperty("Version",
						unknownVal));
				}
			}

			// No package and no product were found, so each child system is tried recursively and
			// the first non-null result is taken. The recursive call never returns null, because
			// it falls back to the unknown instance. As a result, the first child always ends the
			// loop.
			if (prodinst == null){
				Enumeration enum_children=getChildSystems(sscop, client);

				while (enum_children.hasMoreElements() && prodinst == null){
					// sscop is reassigned here, so the BTM0040W message below reports the last
					// child examined, not the original system.
					sscop=(CIMObjectPath)enum_children.nextElement();
					prodinst=getProductInstance(sscop, client);
				}
			}

			if (prodinst == null){
				prodinst=getUnknownProdInstance();
				MessageLog.logMessage("BTM0040W", sscop.toString());
			}

		}
		catch(Exception e)
		{
			if (TraceLogger.enableTrace) TraceLogger.exception(CIMCommonTool.class.getName(), "getProductInstance", e);

			MessageLog.logMessage("BTM0565W", sscop.toString(), e.toString());
			prodinst=getUnknownProdInstance();
		}
		if (TraceLogger.enableTrace) TraceLogger.exit(CIMCommonTool.class.getName(), "getProductInstance", prodinst);

		return prodinst;
	}

	/** This function returns the product instance of the first node of the
	 *  specified cluster.
	 *  @param clcop the CIM Object Path of a cluster
	 *  @param client the TivCIMClient
	 *  @return the product instance of the first node of the cluster.
	 */
	private static CIMInstance getProductInstanceFromCluster(CIMObjectPath clcop,
		TivCIMClient client)
	throws StorageException
	{
		if (TraceLogger.enableTrace) TraceLogger.entry(CIMCommonTool.class.getName(),
			"getProductInstanceFromCluster", "clcop, client");
		try{
			Enumeration enum_Nodes=null;
			int cimPackage=client.getCimPackage();

			// CIM package 3 links cluster nodes through CIM_ParticipatingCS, and every other
			// package uses CIM_ComponentCS.
			if (cimPackage == 3){
				enum_Nodes=client.associatorNames(clcop,
					"CIM_ParticipatingCS",
					"CIM_ComputerSystem");
			}
			else
				enum_Nodes=client.associatorNames(clcop,
					"CIM_ComponentCS",
					"CIM_ComputerSystem");

			// A cluster with no nodes is an error rather than an unknown product.
			if (!enum_Nodes.hasMoreElements()){
				if (TraceLogger.enableTrace) TraceLogger.exit(CIMCommonTool.class.getName(), "getProductInstanceFromCluster");
				throw new StorageException("BTM0055E",
					new Object[]{clcop.toString()});
			}

			CIMObjectPath nodecop=(CIMObjectPath)enum_Nodes.nextElement();

			// Only the first node is consulted. getProductInstance cannot throw, so this path
			// always yields an instance.
			CIMInstance prodinst=getProductInstance(nodecop,client);
			if (TraceLogger.enableTrace) TraceLogger.exit(CIMCommonTool.class.getName(), "getProductInstanceFromCluster", prodinst);

			return prodinst;
		}
		catch(CIMException ce){
			if (TraceLogger.enableTrace) TraceLogger.exception(CIMCommonTool.class.getName(), "getProductInstanceFromCluster", ce);

			StorageException se=new StorageException("BTM0009E",
				new Object[]{clcop.toString()});
			se.addException(new StorageException("BTM0002E",
				new Object[]{ce.toString()}, null, ce));
			if (TraceLogger.enableTrace) TraceLogger.exit(CIMCommonTool.class.getName(), "getProductInstanceFromCluster");
			throw se;
		}
		catch(Exception e){
			if (TraceLogger.enableTrace) TraceLogger.exception(CIMCommonTool.class.getName(), "getProductInstanceFromCluster", e);

			if (TraceLogger.enableTrace) TraceLogger.exit(CIMCommonTool.class.getName(), "getProductInstanceFromCluster");
			throw new StorageException("BTM0009E",
				new Object[]{clcop.toString()},
				null, e);
		}
	}

	/** This function returns the product instance referenced by a CIM_Realizes association
	 *  @param devicecop the CIM Object Path
	 *  @param client the TivCIMClient
	 *  @return the product instance referenced by CIM_Realizes association
	 */
	public static CIMInstance getProductInstanceFromDevice(CIMObjectPath devicecop,
		TivCIMClient client)
	{
		if (TraceLogger.enableTrace) TraceLogger.entry(CIMCommonTool.class.getName(),
			"getProductInstanceFromDevice", "devicecop, client");
		Enumeration enum_product=null;
		try{
			Enumeration enum_pack=client.associatorNames(devicecop,
				"CIM_Realizes",
				"CIM_PhysicalPackage");
			if (enum_pack.hasMoreElements()){
				CIMObjectPath packcop=(CIMObjectPath)enum_pack.nextElement();
				// Unlike getProductInstance, this method fetches full instances with qualifiers,
				// and falls back to CIM_PhysicalMedia when no CIM_Product is linked.
				enum_product=client.associatorsWQualifiers(packcop,
					"CIM_ProductPhysicalComponent",
					"CIM_Product");

				if (!enum_product.hasMoreElements())
					enum_product=client.associatorsWQualifiers(packcop,
						"CIM_PackagedComponent",
						"CIM_PhysicalMedia");

				if (enum_product.hasMoreElements()){
					CIMInstance prodinst=(CIMInstance)enum_product.nextElement();
					if (enum_product.hasMoreElements())
						MessageLog.logMessage("BTM0564W", devicecop.toString());
					if (TraceLogger.enableTrace) TraceLogger.exit(CIMCommonTool.class.getName(), "getProductInstanceFromDevice", prodinst);
					return prodinst;
				}

				MessageLog.logMessage("BTM0566W", devicecop.toString());

				// A package with no product returns an empty instance with no properties, unlike
				// the "unknown" placeholder used elsewhere. Callers must therefore tolerate
				// missing properties.
				CIMInstance prodinst=new CIMInstance();
				if (TraceLogger.enableTrace) TraceLogger.exit(CIMCommonTool.class.getName(), "getProductInstanceFromDevice", prodinst);
				return prodinst;
			}

			MessageLog.logMessage("BTM0566W", devicecop.toString());

		}
		catch(Exception e)
		{
			if (TraceLogger.enableTrace) TraceLogger.exception(CIMCommonTool.class.getName(), "getProductInstanceFromDevice", e);

			// For CIM package 1 the failure is silent. Every other package logs BTM0567W. Either
			// way, an empty instance is returned.
			if (client.getCimPackage() != 1)
				MessageLog.logMessage("BTM0567W", devicecop.toString(),
					e.toString());
		}
		CIMInstance prodinst=new CIMInstance();
		if (TraceLogger.enableTrace) TraceLogger.exit(CIMCommonTool.class.getName(), "getProductInstanceFromDevice", prodinst);

		return prodinst;
	}

	/** This function returns the Storage System path containg the specified volume.
	 *  @param volpath the CIM Object Path of a CIM_StorageVolume
	 *  @param client the TivCIMClient
	 *  @return the Storage System path containg the specified volume.
	 *  @see org.sblim.wbem.cim.CIMObjectPath
	 */
	public static CIMObjectPath getStorageSystemPath(CIMObjectPath volpath,
		TivCIMClient client)
	throws StorageException
	{
		if (TraceLogger.enableTrace) TraceLogger.entry(CIMCommonTool.class.getName(),
			"getStorageSystemPath", "volpath, client");
		CIMObjectPath cop=null;
		String methodName="getStorageSystemPath";
		try{
			Enumeration enum_ss=client.associatorNames(volpath,
				"CIM_SystemDevice",
				"CIM_ComputerSystem");
			// Only the first hosting system is returned. Having none is an error.
			if (enum_ss.hasMoreElements())
				cop=(CIMObjectPath)enum_ss.nextElement();
			else{
				if (TraceLogger.enableTrace) TraceLogger.exit(CIMCommonTool.class.getName(), "getStorageSystemPath");
				throw new StorageException("BTM0103E",
					null);
			}
		}
		catch(CIMException ce){
			if (TraceLogger.enableTrace) TraceLogger.exception(CIMCommonTool.class.getName(), "getStorageSystemPath", ce);

			StorageException se=new StorageException("BTM0101E",
				new Object [] {volpath});
			se.addException((new StorageException("BTM0002E",
				new Object[] {methodName}, null, ce)));
			if (TraceLogger.enableTrace) TraceLogger.exit(CIMCommonTool.class.getName(), "getStorageSystemPath");
			throw se;
		}
		if (TraceLogger.enableTrace) TraceLogger.exit(CIMCommonTool.class.getName(), "getStorageSystemPath", cop);

		return cop;
	}

	/** This function returns the type of the storage system with the specified
	 *  CIMObjectPath. The types and their corresponding values are Cluster(2),
	 *  Subsystem(3) and Mixture(1).
	 *  @param cscop the CIM Object Path of a storage system
	 *  @param client the TivCIMClient
	 *  @return the type of the storage system
	 */
	public static int getSystemType(CIMObjectPath cscop, TivCIMClient client)
	throws StorageException
	{
		if (TraceLogger.enableTrace) TraceLogger.entry(CIMCommonTool.class.getName(),
			"getSystemType", "cscop, client");
		String methodName="getSystemType";
		try{
			int traceResult = getSystemType(client.getInstance(cscop), client);
			if (TraceLogger.enableTrace) TraceLogger.exit(CIMCommonTool.class.getName(), "getSystemType", traceResult);

			return traceResult;
		}
		catch(CIMException ce){
			if (TraceLogger.enableTrace) TraceLogger.exception(CIMCommonTool.class.getName(), "getSystemType", ce);

			StorageException se=new StorageException("BTM0085E",
				new Object[]{cscop.toString()});
			se.addException(new StorageException("BTM0002E",
				new Object[]{methodName}, null, ce));
			if (TraceLogger.enableTrace) TraceLogger.exit(CIMCommonTool.class.getName(), "getSystemType");
			throw se;
		}
	}

	/** This function returns the type of the storage system of the specified
	 *  CIMInstance. The types and their corresponding integer values are
	 *  Cluster(2), Subsystem(3) and Mixture(1).
	 *  @param csInst the CIM Instance of a storage system
	 *  @param client the TivCIMClient
	 *  @return the type of the storage system
	 */
	public static int getSystemType(CIMInstance csInst, TivCIMClient client)
	throws StorageException
	{
		if (TraceLogger.enableTrace) TraceLogger.entry(CIMCommonTool.class.getName(),
			"getSystemType", "csInst, client");
		String methodName="getSystemType";
		Vector vec_dedicated;
		try{
			String name=(String)client.getValue(csInst,
				"CreationClassName",
				"String");

			// This is a cluster
			if (name.equals("IBMTS2145_Cluster") ||
				name.equals("IBMTSSVC_Cluster")){
				int traceResult = 2;
				if (TraceLogger.enableTrace) TraceLogger.exit(CIMCommonTool.class.getName(), "getSystemType", traceResult);
				return traceResult;
			}

			// Any other IBMTS2145 class is treated as a subsystem
			if (name.indexOf("IBMTS2145_") >= 0){
				int traceResult = 3;
				if (TraceLogger.enableTrace) TraceLogger.exit(CIMCommonTool.class.getName(), "getSystemType", traceResult);
				return traceResult;
			}

			// A missing or empty Dedicated value defaults to subsystem (3).
			Object dedicatedObj=client.getValue(csInst, "Dedicated");
			if (dedicatedObj == null || dedicatedObj.equals("")){
				int traceResult = 3;
				if (TraceLogger.enableTrace) TraceLogger.exit(CIMCommonTool.class.getName(), "getSystemType", traceResult);
				return traceResult;
			}
			vec_dedicated=(Vector)dedicatedObj;

			boolean is_storsys=false;
			boolean is_storage=false;
			for (int j=0;j < vec_dedicated.size();j++){
				// Elements are normally UnsignedInt16. Otherwise the code falls back to parsing a
				// String, and a value of any other type throws ClassCastException, which is not
				// caught.
				int dedicated=1;
				try{
					dedicated=((UnsignedInt16)vec_dedicated.get(j)).intValue();
				}
				catch(Exception e){
					if (TraceLogger.enableTrace) TraceLogger.exception(CIMCommonTool.class.getName(), "getSystemType", e);

					dedicated=new Integer((String)vec_dedicated.get(j)).intValue();
				}
				if (dedicated == 15)
					is_storsys=true;
				if (dedicated == 3)
					is_storage=true;
			}

			// This is a mixture system or top level subsystem
			if (is_storsys && is_storage){
				int traceResult = 1;
				if (TraceLogger.enableTrace) TraceLogger.exit(CIMCommonTool.class.getName(), "getSystemType", traceResult);
				return traceResult;
			}
			else{
				// This is a internal subsystem
				int traceResult = 3;
				if (TraceLogger.enableTrace) TraceLogger.exit(CIMCommonTool.class.getName(), "getSystemType", traceResult);
				return traceResult;
			}
		}
		catch(CIMException ce){
			if (TraceLogger.enableTrace) TraceLogger.exception(CIMCommonTool.class.getName(), "getSystemType", ce);

			String cscopz=null;

			// The path is only used for the message. If it cannot be built, the message carries
			// null instead of failing again.
			try{
				CIMObjectPath cscop=client.getObjectPath(csInst);
				cscopz=cscop.toString();
			}
			catch(CIMException ce2){}

			StorageException se=
				new StorageException("BTM0085E", new Object[]{cscopz});
			se.addException(new StorageException("BTM0002E",
				new Object[]{methodName},
				null,
				ce));
			if (TraceLogger.enableTrace) TraceLogger.exit(CIMCommonTool.class.getName(), "getSystemType");
			throw se;
		}
	}

	/** This function returns the childs of the specified computer system.
	 *  @param cscop the CIM Object Path of a storage system
	 *  @param client the TivCIMClient
	 *  @return the childs of the specified computer system.
	 */
	public static Enumeration getChildSystems(CIMObjectPath cscop, TivCIMClient client)
	throws StorageException
	{
		if (TraceLogger.enableTrace) TraceLogger.entry(CIMCommonTool.class.getName(),
			"getChildSystems", "cscop, client");
		Enumeration enum_childpaths=null;
		String methodName="getChildSystems";
		try{
			// The role order (GroupComponent, PartComponent) returns the parts of cscop, meaning
			// its child systems.
			enum_childpaths=client.associatorNames(cscop,
				"CIM_ComponentCS",
				"CIM_ComputerSystem",
				"GroupComponent",
				"PartComponent");
			if (TraceLogger.enableTrace) TraceLogger.exit(CIMCommonTool.class.getName(), "getChildSystems", enum_childpaths);

			return enum_childpaths;
		}
		catch(CIMException ce){
			if (TraceLogger.enableTrace) TraceLogger.exception(CIMCommonTool.class.getName(), "getChildSystems", ce);

			StorageException se=new StorageException("BTM0086E",
				new Object[]{cscop.toString()});
			se.addException(new StorageException("BTM0002E",
				new Object[]{methodName}, null, ce));
			if (TraceLogger.enableTrace) TraceLogger.exit(CIMCommonTool.class.getName(), "getChildSystems");
			throw se;
		}
	}

	/** This function identifies whether the specified stroage system is a top
	 *  level one or not.
	 *  @param cscop the CIM Object Path of a storage system
	 *  @param client the TivCIMClient
	 *  @return the top level one or not.
	 */
	public static boolean isTopLevelSystem(CIMObjectPath cscop,
		TivCIMClient client)
	throws StorageException
	{
		if (TraceLogger.enableTrace) TraceLogger.entry(CIMCommonTool.class.getName(),
			"isTopLevelSystem", "cscop, client");
		Enumeration enum_grouppaths=null;
		boolean isTopLevel=false;
		String methodName="isTopLevelSystem";
		try{
			// The roles are reversed from getChildSystems, so this finds systems that contain
			// cscop. A system with no container is top level.
			enum_grouppaths=client.associatorNames(cscop,
				"CIM_ComponentCS",
				"CIM_ComputerSystem",
				"PartComponent",
				"GroupComponent");
			if (!enum_grouppaths.hasMoreElements())
				isTopLevel=true;
		}
		catch(CIMException ce){
			if (TraceLogger.enableTrace) TraceLogger.exception(CIMCommonTool.class.getName(), "isTopLevelSystem", ce);

			StorageException se=new StorageException("BTM0086E",
				new Object[]{cscop.toString()});
			se.addException(new StorageException("BTM0002E",
				new Object[]{methodName}, null, ce));
			if (TraceLogger.enableTrace) TraceLogger.exit(CIMCommonTool.class.getName(), "isTopLevelSystem");
			throw se;
		}
		boolean traceResult = isTopLevel;
		if (TraceLogger.enableTrace) TraceLogger.exit(CIMCommonTool.class.getName(), "isTopLevelSystem", traceResult);

		return traceResult;
	}

	/** This function returns a short indicating the raid type of the gven raid
	 *  string.
	 *  @param raidType the raid string
	 *  @return the short indicating the raid type
	 */
	private static short getRAIDConstant(String raidType)
	{
		if (TraceLogger.enableTrace) TraceLogger.entry(CIMCommonTool.class.getName(),
			"getRAIDConstant", "raidType");
		short raidLevel = Constants.getRedundancy(raidType);
		if (TraceLogger.enableTrace) TraceLogger.exit(CIMCommonTool.class.getName(), "getRAIDConstant", raidLevel);

		return raidLevel;
	}

	/** This function returns a CIM instance that contains unknown information
	 *  of the product.
	 *  @return the unknown product instance
	 */
	private static CIMInstance getUnknownProdInstance()
	{
		if (TraceLogger.enableTrace) TraceLogger.entry(CIMCommonTool.class.getName(),
			"getUnknownProdInstance", "");
		CIMInstance traceResult = new CIMInstance();
		CIMValue unknownVal=new CIMValue(
			MessageLog.getMessageNoID("BTM0570L"),
			CIMDataType.getDataType("string", false));

		traceResult.addProperty(new CIMProperty("Vendor",
			unknownVal));
		traceResult.addProperty(new CIMProperty("Name",
			unknownVal));
		traceResult.addProperty(new CIMProperty("IdentifyingNumber",
			unknownVal));
		traceResult.addProperty(new CIMProperty("ElementName",
			unknownVal));
		traceResult.addProperty(new CIMProperty("Version",
			unknownVal));
		if (TraceLogger.enableTrace) TraceLogger.exit(CIMCommonTool.class.getName(), "getUnknownProdInstance", traceResult);

		return traceResult;
	}

	/** This function returns a short indicating the raid type of the gven raid
	 *  string.
	 *  @param raidType the raid string of an HP storage system
	 *  @return the short indicating the raid type
	 */
	private static short getHPRAIDConstant(String raidType)
	{
		if (TraceLogger.enableTrace) TraceLogger.entry(CIMCommonTool.class.getName(),
			"getHPRAIDConstant", "raidType");
		// 11 is the fallback level when the name matches none of the first 12 HPRAIDTYPES entries.
		// The match ignores case, and the index becomes the level.
		short raidLevel=11;

		for (short i=0;i < 12;i++){
			if (raidType.equalsIgnoreCase(Constants.HPRAIDTYPES[i])){
				raidLevel=i;
				break;
			}
		}
		if (TraceLogger.enableTrace) TraceLogger.exit(CIMCommonTool.class.getName(), "getHPRAIDConstant", raidLevel);

		return raidLevel;
	}

	/** This function returns the raid levels of the redundancy values of the
	 *  given storage pool.
	 *  @param storagePool the current CIM Instance of storage pool
	 *  @param client the TivCIMClient
	 *  @return a vector of strings holding the raid levels
	 *  @see org.sblim.wbem.cim.CIMInstance
	 */
	private static Vector getRAIDConstant(CIMInstance storagePool, TivCIMClient client)
	throws CIMException
	{
		Vector raidTypes=new Vector();
		Vector raidLevels=new Vector();
		if (TraceLogger.enableTrace) TraceLogger.entry(CIMCommonTool.class.getName(),
			"getRAIDConstant", "storagePool, client");
		// Package 15 exposes "redundancy" as a list, and every other package exposes it as a
		// single string.
		if (client.getCimPackage() == 15)
			raidTypes.addAll((Vector)client.getValue(storagePool,
					"redundancy",
					"Vector"));
		else
			raidTypes.add((String)client.getValue(storagePool,
					"redundancy",
					"String"));

		for (int i=0;i < raidTypes.size();i++){
			String raidType=(String)raidTypes.get(i);
			short raidLevel=getRAIDConstant(raidType);
			// An unrecognized RAID type (11) is refined further. An lss name starting with "1"
			// forces level 2.
			if (raidLevel == 11){
				String lssName=(String)client.getValue(storagePool, "lss",
					"String");

				if (lssName.startsWith("1"))
					raidLevel=2;

				if (client.getCimPackage() == 15){
					String SystemName=(String)client.getValue(storagePool,
						"InstanceID",
						"String");
					// For package 15, the first four characters of InstanceID select a product.
					// Products 25 and 27 with a rank storage type other than 3 also get level 2.
					// InstanceID must be at least 4 characters long.
					short prodID=Constants.getProductID(SystemName.substring(0, 4));
					if (prodID == 25 || prodID == 27){
						short storageType=Constants.getRankStorageType(
							(String)client.getValue(storagePool,
								"StorageType",
								"String"));
						if (storageType != 3)
							raidLevel=2;
					}
				}
			}
			raidLevels.add(Short.toString(raidLevel));
		}

		// An empty redundancy list still yields one "11" entry, so get(0) below never fails on an
		// empty list.
		if (raidTypes.isEmpty())
			raidLevels.add(Short.toString((short) 11));

		String traceResult = (String)raidLevels.get(0);
		if (TraceLogger.enableTrace) TraceLogger.exit(CIMCommonTool.class.getName(), "getRAIDConstant", traceResult);

		return raidLevels;
	}

	/** This function returns the raid levels of the specified storage pool.
	 *  @param storagePoolInst CIM Instance of the storage pool
	 *  @param client the TivCIMClient
	 *  @return a vector of strings holding the raid levels of the specified storage pool
	 *  @see org.sblim.wbem.cim.CIMInstance
	 */
	public static Vector poolRaidLevel(CIMInstance storagePoolInst,
		TivCIMClient client)
	{
		Boolean isPrimordial=null;
		if (TraceLogger.enableTrace) TraceLogger.entry(CIMCommonTool.class.getName(),
			"poolRaidLevel", "storagePoolInst, client");
		Vector raidLevels=new Vector();
		CIMObjectPath storagePoolPath=client.getObjectPath(storagePoolInst);
		int pkg=client.getCimPackage();

		// CIMOM vendor 4 reads the RAID name from the capabilities ElementName, using the HP
		// table. If no capabilities exist, the result stays empty.
		if (client.getCimomVendor() == 4){
			try{
				Enumeration e=client.associators(storagePoolPath,
					"CIM_ElementCapabilities",
					"CIM_StorageCapabilities");

				if (e.hasMoreElements()){
					String redundancy=(String)client.getValue((CIMInstance)e.nextElement(),
						"ElementName", "String");
					raidLevels.add(Short.toString(getHPRAIDConstant(redundancy)));
				}
			}
			catch(CIMException e){
				if (TraceLogger.enableTrace) TraceLogger.exception(CIMCommonTool.class.getName(), "poolRaidLevel", e);

				MessageLog.logMessage("BTM0572W",
					storagePoolPath.toString(),
					e.toString());
				raidLevels.add(Short.toString((short) 11));
			}
		}
		else if (client.getSpecification() == 2){
			// For specification 2, these packages read redundancy from the pool itself. Primordial
			// pools always report 11. isPrimordial must not be null, or the unboxing throws.
			if ((pkg == 15)||
				(pkg == 13)||
				(pkg == 10)||
				(pkg == 7)||
				(pkg == 2)){
					try{
					isPrimordial=(Boolean)client.getValue(storagePoolInst,
							"Primordial",
							"Boolean");

						if (!isPrimordial.booleanValue()){
							raidLevels.addAll(getRAIDConstant(storagePoolInst, client));
						}
						else
							raidLevels.add(Short.toString((short) 11));
					}
					catch(CIMException e){
						if (TraceLogger.enableTrace) TraceLogger.exception(CIMCommonTool.class.getName(), "poolRaidLevel", e);

						MessageLog.logMessage("BTM0572W",
							storagePoolPath.toString(),
							e.toString());
						raidLevels.add(Short.toString((short) 11));
					}
				}
				else{
					try{
						Enumeration e=client.associators(storagePoolPath,
								"CIM_ElementCapabilities",
								"CIM_StorageCapabilities");

					if (e.hasMoreElements()){
						String redundancy=null;

						CIMInstance cinst=(CIMInstance)e.nextElement();

						redundancy=(String)client.getValue(cinst,
								"ElementName", "String");

						// ElementName is used only when it starts with "RAID". Otherwise Caption
						// is used.
						if (!redundancy.startsWith("RAID"))
							redundancy=(String)client.getValue(cinst,
									"Caption", "String");

							raidLevels.add(Short.toString(getRAIDConstant(redundancy)));
						}
					}
					catch(CIMException e){
						if (TraceLogger.enableTrace) TraceLogger.exception(CIMCommonTool.class.getName(), "poolRaidLevel", e);

						MessageLog.logMessage("BTM0572W",
							storagePoolPath.toString(),
							e.toString());
						raidLevels.add(Short.toString((short) 11));
					}
				}
			}
		else{
		// Outside vendor 4 and specification 2, only package 1 yields a level. Every other case
		// returns an empty vector.
		if (pkg == 1){
				try{
					raidLevels.addAll(getRAIDConstant(storagePoolInst, client));
				}
				catch(CIMException e){

					if (TraceLogger.enableTrace) TraceLogger.exception(CIMCommonTool.class.getName(), "poolRaidLevel", e);

				MessageLog.logMessage("BTM0572W",
						storagePoolPath.toString(),
						e.toString());
					raidLevels.add(Short.toString((short) 11));
			}
		}
		}

		// The result may be empty, so tracing guards against get(0).
		String traceResult = raidLevels.isEmpty() ? null : (String)raidLevels.get(0);
		if (TraceLogger.enableTrace) TraceLogger.exit(CIMCommonTool.class.getName(), "poolRaidLevel", traceResult);

		return raidLevels;
	}

	/** This function returns a short indicating the raid type of the specified
	 *  volume.
	 *  @param volume the current CIM Instance of a volume
	 *  @return the short indicating the raid type of the specified volume
	 *  @see org.sblim.wbem.cim.CIMInstance
	 */
	public static short volumeRaidLevel(CIMInstance volume,
		TivCIMClient client)
	{
		if (TraceLogger.enableTrace) TraceLogger.entry(CIMCommonTool.class.getName(),
			"volumeRaidLevel", "volume, client");
		short raidLevel=11;
		client.getCimPackage();
		String testStr=null;

		// Only CIMOM vendor 2 tries ErrorMethodology first. Any level other than 11 from that
		// lookup skips the name matching below.
		if (client.getCimomVendor() == 2){
			testStr=(String)client.getValue(volume, "ErrorMethodology",
				"String");
			raidLevel=Constants.getRedundancy(testStr);
		}

		// ElementName is read unconditionally, so a null name throws at indexOf. That exception is
		// not caught.
		testStr=(String)client.getValue(volume, "ElementName", "String");
		if (raidLevel == 11){
			// Combined raid levels named in the element name
			if (testStr.indexOf("RAID10") >= 0 ||
				testStr.indexOf("Raid10") >= 0 ||
				testStr.indexOf("raid10") >= 0)
				raidLevel=1;
			else if (testStr.indexOf("RAID51") >= 0 ||
				testStr.indexOf("Raid51") >= 0 ||
				testStr.indexOf("raid51") >= 0)
				raidLevel=9;
			else if (testStr.indexOf("RAID15") >= 0 ||
				testStr.indexOf("Raid15") >= 0 ||
				testStr.indexOf("raid15") >= 0)
				raidLevel=10;
		}

		if (raidLevel == 11){
			for (short i=0;i < Constants.RAIDTYPES.length;i++){
				if (testStr.indexOf(Constants.RAIDTYPES[i]) >= 0){
					raidLevel=i;
					break;
				}
			}
		}

		// When NoSinglePointOfFailure is available, the redundancy settings replace any level
		// taken from the names. Any failure, such as a missing property, resets the level to 11.
		try{
			Boolean isNoSinglePointOfFailure=
				(Boolean)client.getValue(volume, "NoSinglePointOfFailure");

			if (isNoSinglePointOfFailure.booleanValue()){
				UnsignedInt16 dataredundancy=(UnsignedInt16)client.getValue(volume,
						"DataRedundancy");
				UnsignedInt16 pkgredundancy=(UnsignedInt16)client.getValue(volume,
						"PackageRedundancy");

				// Mapping from (DataRedundancy, PackageRedundancy): (1,0) gives 3, (1,1) gives 0,
				// (>1,1) gives 1, (>1,>1) gives 9, and (1,>1) gives 8. Other pairs keep the level
				// taken from the names.
				if (dataredundancy.intValue() == 1 &&
					pkgredundancy.intValue() == 0)
					raidLevel=3;
				else if (dataredundancy.intValue() == 1 &&
					pkgredundancy.intValue() == 1)
					raidLevel=0;
				else if (dataredundancy.intValue() > 1 &&
					pkgredundancy.intValue() == 1)
					raidLevel=1;
				else if (dataredundancy.intValue() > 1 &&
					pkgredundancy.intValue() > 1)
					raidLevel=9;
				else if (dataredundancy.intValue() == 1 &&
					pkgredundancy.intValue() > 1)
					raidLevel=8;
			}
			else
				raidLevel=2;
		}
		catch(Exception e){
			if (TraceLogger.enableTrace) TraceLogger.exception(CIMCommonTool.class.getName(), "volumeRaidLevel", e);

			raidLevel=11;
		}
		short traceResult = raidLevel;
		if (TraceLogger.enableTrace) TraceLogger.exit(CIMCommonTool.class.getName(), "volumeRaidLevel", traceResult);

		return traceResult;
	}

	/** This function returns the vendor name of the storage system product
	 * instance using the passed in CIM object path.
	 * @param sscop the storage system reference
	 * @param client the TivCIMClient
	 * @return The vendor name of the storage system product instance
	 */
	public static String getVendorName (CIMObjectPath sscop, TivCIMClient client)
	throws StorageException, CIMException
	{
		if (TraceLogger.enableTrace) TraceLogger.entry(CIMCommonTool.class.getName(),
			"getVendorName", "sscop, client");
		CIMInstance prodinst=getProductInstance (sscop, client);
		String ssvendor=(String)client.getValue(prodinst,
			"Vendor",
			"String");

		// A missing vendor becomes a single space and is logged, whereas getVendorNameFromCluster
		// returns "".
		if (ssvendor == null){
			ssvendor=" ";
			MessageLog.logMessage("BTM0038W", sscop.toString());
		}
		String traceResult = ssvendor;
		if (TraceLogger.enableTrace) TraceLogger.exit(CIMCommonTool.class.getName(), "getVendorName", traceResult);

		return traceResult;
	}

	/** This function returns the product ID (at most the first four characters
	 * of the identifying number) of the storage system product instance using
	 * the passed in CIM object path.
	 * @param sscop the storage system reference
	 * @param client the TivCIMClient
	 * @return The product ID of the storage system product instance
	 */
	public static String getProductID (CIMObjectPath sscop, TivCIMClient client)
	throws StorageException, CIMException
	{
		if (TraceLogger.enableTrace) TraceLogger.entry(CIMCommonTool.class.getName(),
			"getProductID", "sscop, client");
		CIMInstance prodinst=getProductInstance (sscop, client);
		String productID=(String)client.getValue(prodinst,
			"IdentifyingNumber",
			"String");

		if (productID == null)
			productID=new String("");

		// For example, an IdentifyingNumber of "2107922" gives "2107". Shorter values are returned
		// whole.
		if (productID.length() > 4)
			productID=productID.substring(0, 4);

		String traceResult = productID;
		if (TraceLogger.enableTrace) TraceLogger.exit(CIMCommonTool.class.getName(), "getProductID", traceResult);

		return traceResult;
	}

	/** This function returns the vendor name of the product instance of the
	 * cluster with the passed in CIM object path.
	 * @param clcop ComputerSystem reference
	 * @param client the TivCIMClient
	 * @return The vendor name of the cluster product instance
	 */
	public static String getVendorNameFromCluster (CIMObjectPath clcop,
		TivCIMClient client)
	throws StorageException, CIMException
	{
		if (TraceLogger.enableTrace) TraceLogger.entry(CIMCommonTool.class.getName(),
			"getVendorNameFromCluster", "clcop, client");
		CIMInstance prodInstance=
			getProductInstanceFromCluster (clcop, client);
		String clvendor=(String)client.getValue(prodInstance,
			"Vendor",
			"String");

		if (clvendor == null)
			clvendor="";

		String traceResult = clvendor;
		if (TraceLogger.enableTrace) TraceLogger.exit(CIMCommonTool.class.getName(), "getVendorNameFromCluster", traceResult);

		return traceResult;
	}

	/** This function returns true if the volume represented by the given cim
	 *  object path has a controller with a privilege associated with storage
	 *  hardware IDs, otherwise returns false.
	 *  @param client the TivCIMClient
	 *  @param volcop the cim object path of a volume
	 */
	public static boolean isControlled(TivCIMClient client,
		CIMObjectPath volcop)
	throws StorageException
	{
		if (TraceLogger.enableTrace) TraceLogger.entry(CIMCommonTool.class.getName(),
			"isControlled", "client, volcop");
		if (client.getSpecification() == 2){

			try{
				Enumeration ctrls=getControllerPaths(client, volcop);

				while (ctrls.hasMoreElements()){
					// CIMOM vendor 2 counts any controller at all as controlled, without checking
					// privileges.
					if (client.getCimomVendor() == 2){
						if (TraceLogger.enableTrace) TraceLogger.exit(CIMCommonTool.class.getName(), "isControlled", true);
						return true;
					}

					Enumeration privs=getPrivilegePaths(client,
						(CIMObjectPath)ctrls.nextElement());

					while (privs.hasMoreElements()){
						CIMObjectPath privcop=
							(CIMObjectPath)privs.nextElement();
						Enumeration hwids=getStorageHardwareIDPaths(client,
							privcop);
						if (hwids.hasMoreElements()){
							if (TraceLogger.enableTrace) TraceLogger.exit(CIMCommonTool.class.getName(), "isControlled", true);
							return true;
						}
						else{
							// Hardware IDs directly on the privilege are checked first. IDs in
							// collections are queried only when none are direct.
							Vector hwids_col_vec=
								getStorageHardwareIDPathsInCollections(client, privcop);
							if (hwids_col_vec.size() > 0){
								if (TraceLogger.enableTrace) TraceLogger.exit(CIMCommonTool.class.getName(), "isControlled", true);
								return true;
							}
						}
					}
				}

			}
			catch(StorageException se){
				 if (TraceLogger.enableTrace) TraceLogger.exception(CIMCommonTool.class.getName(), "isControlled", se);
				 StorageException se2=
					new StorageException("BTM0469E",
						 new Object[]{volcop.toString()});
				se2.addException(se);
			}
		}

		if (TraceLogger.enableTrace) TraceLogger.exit(CIMCommonTool.class.getName(), "isControlled", false);
		return false;
	}

	/** This method returns an enumeration of CIM Object Paths of protocol
	 *  controllers which are associated with the specified volume
	 *  @param client the TivCIMClient
	 *  @param volcop the cim object path of the volume
	 *  @return an enumeration of CIM Object Paths of protocol controllers
	 */
	public static Enumeration getControllerPaths(TivCIMClient client,
		CIMObjectPath volcop)
	throws StorageException
	{
		if (TraceLogger.enableTrace) TraceLogger.entry(CIMCommonTool.class.getName(),
			"getControllerPaths", "client, volcop");
		try{
			Enumeration ctrls=client.associatorNames(volcop,
				"CIM_ProtocolControllerForUnit",
				"CIM_SCSIProtocolController");
			// A null enumeration is turned into an exception, which the catch below reports as
			// BTM0468E.
			if (ctrls == null){
				if (TraceLogger.enableTrace) TraceLogger.exit(CIMCommonTool.class.getName(), "getControllerPaths");
				throw new Exception();
			}
			if (TraceLogger.enableTrace) TraceLogger.exit(CIMCommonTool.class.getName(), "getControllerPaths", ctrls);

			return ctrls;
		}
		catch(CIMException ce){
			if (TraceLogger.enableTrace) TraceLogger.exception(CIMCommonTool.class.getName(), "getControllerPaths", ce);

			StorageException se=
				new StorageException("BTM0468E",
					new Object[]{volcop.toString()});
			se.addException(new StorageException("BTM0002E",
				new Object[]{ce.toString()}, null, ce));
			if (TraceLogger.enableTrace) TraceLogger.exit(CIMCommonTool.class.getName(), "getControllerPaths");
			throw se;
		}
		catch(Exception e){
			if (TraceLogger.enableTrace) TraceLogger.exception(CIMCommonTool.class.getName(), "getControllerPaths", e);

			if (TraceLogger.enableTrace) TraceLogger.exit(CIMCommonTool.class.getName(), "getControllerPaths");
			throw new StorageException("BTM0468E",
				new Object[]{volcop.toString()}, null, e);
		}
	}

	/** This method returns an enumeration of CIM Object Paths of privileges
	 *  which are associated with the specified controller
	 *  @param client the TivCIMClient
	 *  @param ctrlcop the cim object path of the controller
	 *  @return an enumeration of CIM Object Paths of privileges
	 */
	public static Enumeration getPrivilegePaths(
		TivCIMClient client,
		CIMObjectPath ctrlcop)
	throws StorageException
	{
		if (TraceLogger.enableTrace) TraceLogger.entry(CIMCommonTool.class.getName(),
			"getPrivilegePaths", "client, ctrlcop");
		Enumeration privs=null;
		try{
			privs=client.associatorNames(ctrlcop,
				"CIM_AuthorizedTarget",
				"CIM_Privilege");
			if (privs == null){
				if (TraceLogger.enableTrace) TraceLogger.exit(CIMCommonTool.class.getName(), "getPrivilegePaths");
				throw new Exception();
			}
			if (TraceLogger.enableTrace) TraceLogger.exit(CIMCommonTool.class.getName(), "getPrivilegePaths", privs);

			return privs;
		}
		catch(CIMException ce){
			if (TraceLogger.enableTrace) TraceLogger.exception(CIMCommonTool.class.getName(), "getPrivilegePaths", ce);

			StorageException se=
				new StorageException("BTM0467E",
					new Object[]{ctrlcop.toString()});
			se.addException(new StorageException("BTM0002E",
				new Object[]{ce.toString()}, null, ce));
			if (TraceLogger.enableTrace) TraceLogger.exit(CIMCommonTool.class.getName(), "getPrivilegePaths");
			throw se;
		}
		catch(Exception e){
			if (TraceLogger.enableTrace) TraceLogger.exception(CIMCommonTool.class.getName(), "getPrivilegePaths", e);

			if (TraceLogger.enableTrace) TraceLogger.exit(CIMCommonTool.class.getName(), "getPrivilegePaths");
			throw new StorageException("BTM0467E",
				new Object[]{ctrlcop.toString()}, null, e);
		}
	}

	/** This method returns an all the Storage Hardware IDs associated with the
	 *  specified privilege, including ones that are directly associated and ones
	 *  that are members of collections.
	 *  @param client the TivCIMClient
	 *  @param privcop the cim object path of the privilege
	 *  @return a vector of CIM Object Paths of Storage Hardware IDs
	 */
	public static Vector getAllStorageHardwareIDPaths(TivCIMClient client,
		CIMObjectPath privcop)
	throws StorageException
	{
		if (TraceLogger.enableTrace) TraceLogger.entry(CIMCommonTool.class.getName(),
			"getAllStorageHardwareIDPaths", "client, privcop");
		try{
			Vector ret=new Vector();
			Enumeration shwids1=getStorageHardwareIDPaths(client, privcop);
			// Direct IDs are keyed by InstanceID. Collection members that have the same InstanceID
			// are dropped, so each ID appears once. If several direct IDs share an InstanceID, the
			// last one wins.
			HashMap shwidMap=new HashMap();

			while (shwids1.hasMoreElements()){
				CIMObjectPath a_shwid=(CIMObjectPath)shwids1.nextElement();
				String id=(String)client.getValue(a_shwid, "InstanceID");
				shwidMap.put(id, a_shwid);
			}

			Vector moreShwids=getStorageHardwareIDPathsInCollections(client,
				privcop);
			for (int i=0;i < moreShwids.size();i++){
				CIMObjectPath a_shwid=(CIMObjectPath)moreShwids.get(i);
				String id=(String)client.getValue(a_shwid, "InstanceID");
				CIMObjectPath a_testshwid=(CIMObjectPath)shwidMap.get(id);

				if (a_testshwid == null)
					ret.add(a_shwid);
				else{
					String testid=(String)client.getValue(a_testshwid, "InstanceID");

					// The key was found by an exact match, so this comparison only differs if the
					// value read back changes between calls.
					if (!testid.equalsIgnoreCase(id))
						ret.add(a_shwid);
				}
			}

			Collection colShwids=shwidMap.values();

			// The direct IDs are appended after the collection-only ones, in HashMap order, which
			// is unspecified.
			for (Iterator iter=colShwids.iterator(); iter.hasNext();)
				ret.add(iter.next());

			return ret;
		}
		catch(CIMException ce){
			if (TraceLogger.enableTrace) TraceLogger.exception(CIMCommonTool.class.getName(), "getAllStorageHardwareIDPaths", ce);

			StorageException se=
				new StorageException("BTM0466E",
					new Object[]{privcop.toString()});
			se.addException(new StorageException("BTM0002E",
				new Object[]{ce.toString()}, null, ce));
			if (TraceLogger.enableTrace) TraceLogger.exit(CIMCommonTool.class.getName(), "getAllStorageHardwareIDPaths");
			throw se;
		}
	}

	/** This method returns an all the Storage Hardware ID instances associated
	 *  with the specified privilege, including ones that are directly
	 *  associated and ones that are members of collections.
	 *  @param client the TivCIMClient
	 *  @param privcop the cim object path of the privilege
	 *  @return a vector of CIM Instances of Storage Hardware IDs
	 */
	public static Vector getAllStorageHardwareIDInstances(TivCIMClient client,
		CIMObjectPath privcop)
	throws StorageException
	{
		if (TraceLogger.enableTrace) TraceLogger.entry(CIMCommonTool.class.getName(),
			"getAllStorageHardwareIDInstances", "client, privcop");
		try{
			Vector ret=new Vector();
			Vector shwids1=getStorageHardwareIDInstances(client, privcop);
			HashMap shwidMap=new HashMap();

			// This uses the same de-duplication as getAllStorageHardwareIDPaths, applied to
			// instances: collection members whose InstanceID is already present directly are
			// skipped.
			for (int i=0;i < shwids1.size();i++){
				CIMInstance a_shwid=(CIMInstance)shwids1.get(i);
				String id=(String)client.getValue(a_shwid, "InstanceID");
				shwidMap.put(id, a_shwid);
			}

			Vector moreShwids=getStorageHardwareIDInstancesInCollections(client,
				privcop);
			for (int j=0;j < moreShwids.size();j++){
				CIMInstance a_shwid=(CIMInstance)moreShwids.get(j);
				String id=(String)client.getValue(a_shwid, "InstanceID");
				CIMInstance a_testshwid=(CIMInstance)shwidMap.get(id);

				if (a_testshwid == null)
					ret.add(a_shwid);
				else{
					String testid=(String)client.getValue(a_testshwid, "InstanceID");

					if (!testid.equalsIgnoreCase(id))
						ret.add(a_shwid);
				}
			}

			Collection colShwids=shwidMap.values();
			for (Iterator iter=colShwids.iterator(); iter.hasNext();){
				ret.add(iter.next());
			}

			return ret;
		}
		catch(CIMException ce){
			if (TraceLogger.enableTrace) TraceLogger.exception(CIMCommonTool.class.getName(), "getAllStorageHardwareIDInstances", ce);

			StorageException se=
				new StorageException("BTM0466E",
					new Object[]{privcop.toString()});
			se.addException(new StorageException("BTM0002E",
				new Object[]{ce.toString()}, null, ce));
			if (TraceLogger.enableTrace) TraceLogger.exit(CIMCommonTool.class.getName(), "getAllStorageHardwareIDInstances");
			throw se;
		}
	}

	/**
	 * This method retrieves the associated storage hardware IDs which are members
	 * of the various collections associated with the specified privilege.
	 *  @param client the TivCIMClient
	 *  @param privcop the cim object path of the privilege
	 *  @return a vector of CIM Object Paths of Storage Hardware IDs
	 */
	public static Vector getStorageHardwareIDPathsInCollections(
		TivCIMClient client,
		CIMObjectPath privcop)
	throws StorageException
	{
		if (TraceLogger.enableTrace) TraceLogger.entry(CIMCommonTool.class.getName(),
			"getStorageHardwareIDPathsInCollections", "client, privcop");
		Enumeration hw_ids=null;
		Vector hw_ids_vec=new Vector();
		try{
			Enumeration syscols=getSystemSpecificCollectionPaths(client,
				privcop);

			while (syscols.hasMoreElements()){
				hw_ids=client.associatorNames(
					(CIMObjectPath)syscols.nextElement(),
					"CIM_MemberOfCollection",
					"CIM_StorageHardwareID");
				// IDs are collected from every collection. An ID that belongs to several
				// collections appears more than once.
				while (hw_ids.hasMoreElements())
					hw_ids_vec.addElement(hw_ids.nextElement());
			}
			if (TraceLogger.enableTrace) TraceLogger.exit(CIMCommonTool.class.getName(), "getStorageHardwareIDPathsInCollections", hw_ids_vec);

			return hw_ids_vec;
		}
		catch(CIMException ce){
			if (TraceLogger.enableTrace) TraceLogger.exception(CIMCommonTool.class.getName(), "getStorageHardwareIDPathsInCollections", ce);

			StorageException se=new StorageException("BTM0465E",
				new Object[]{privcop.toString()});
			se.addException(new StorageException("BTM0002E",
				new Object[]{ce.toString()}, null, ce));
			if (TraceLogger.enableTrace) TraceLogger.exit(CIMCommonTool.class.getName(), "getStorageHardwareIDPathsInCollections");
			throw se;
		}
		catch(Exception e){
			if (TraceLogger.enableTrace) TraceLogger.exception(CIMCommonTool.class.getName(), "getStorageHardwareIDPathsInCollections", e);

			if (TraceLogger.enableTrace) TraceLogger.exit(CIMCommonTool.class.getName(), "getStorageHardwareIDPathsInCollections");
			throw new StorageException("BTM0465E",
				new Object[]{privcop.toString()}, null, e);
		}
	}

	/**
	 * This method retrieves the associated storage hardware ID instances which
	 * are members of the various collections associated with the specified
	 * privilege.
	 * @param client the TivCIMClient
	 * @param privcop the cim object path of the privilege
	 * @return a vector of CIM Instances of Storage Hardware IDs
	 */
	public static Vector getStorageHardwareIDInstancesInCollections(
		TivCIMClient client,
		CIMObjectPath privcop)
	throws StorageException
	{
		if (TraceLogger.enableTrace) TraceLogger.entry(CIMCommonTool.class.getName(),
			"getStorageHardwareIDInstancesInCollections", "client, privcop");
		Enumeration hw_ids=null;
		Vector hw_ids_vec=new Vector();
		try{
			Enumeration syscols=getSystemSpecificCollectionPaths(client, privcop);
			// The class is fetched once, so qualifiers can be added to every instance without
			// repeated lookups.
			CIMClass shwidCls=client.getClass("CIM_StorageHardwareID");

			while (syscols.hasMoreElements()){
				hw_ids=client.associators(
					(CIMObjectPath)syscols.nextElement(),
					"CIM_MemberOfCollection",
					"CIM_StorageHardwareID");
				while (hw_ids.hasMoreElements()){
					CIMInstance a_shwid=(CIMInstance)hw_ids.nextElement();
					client.addQualifiers(a_shwid, shwidCls);
					hw_ids_vec.addElement(a_shwid);
				}
			}
			if (TraceLogger.enableTrace) TraceLogger.exit(CIMCommonTool.class.getName(), "getStorageHardwareIDInstancesInCollections", hw_ids_vec);

			return hw_ids_vec;
		}
		catch(CIMException ce){
			if (TraceLogger.enableTrace) TraceLogger.exception(CIMCommonTool.class.getName(), "getStorageHardwareIDInstancesInCollections", ce);

			StorageException se=new StorageException("BTM0465E",
				new Object[]{privcop.toString()});
			se.addException(new StorageException("BTM0002E",
				new Object[]{ce.toString()}, null, ce));
			if (TraceLogger.enableTrace) TraceLogger.exit(CIMCommonTool.class.getName(), "getStorageHardwareIDInstancesInCollections");
			throw se;
		}
		catch(Exception e){
			if (TraceLogger.enableTrace) TraceLogger.exception(CIMCommonTool.class.getName(), "getStorageHardwareIDInstancesInCollections", e);

			if (TraceLogger.enableTrace) TraceLogger.exit(CIMCommonTool.class.getName(), "getStorageHardwareIDInstancesInCollections");
			throw new StorageException("BTM0465E",
				new Object[]{privcop.toString()}, null, e);
		}
	}

	/**
	 * This method returns all the Systems Specific Collections associated with
	 * the specified privilege.
	 * @param client the TivCIMClient
	 * @param privcop the cim object path of the privilege
	 * @return all the Systems Specific Collections associated with the
	 *         specified privilege.
	 */
	public static Enumeration getSystemSpecificCollectionPaths(
		TivCIMClient client,
		CIMObjectPath privcop)
	throws StorageException
	{
		if (TraceLogger.enableTrace) TraceLogger.entry(CIMCommonTool.class.getName(),
			"getSystemSpecificCollectionPaths", "client, privcop");
		try{
			Enumeration syscol=client.associatorNames(privcop,
				"CIM_AuthorizedSubject",
				"CIM_SystemSpecificCollection");
			if (syscol == null){
				if (TraceLogger.enableTrace) TraceLogger.exit(CIMCommonTool.class.getName(), "getSystemSpecificCollectionPaths");
				throw new Exception();
			}
			if (TraceLogger.enableTrace) TraceLogger.exit(CIMCommonTool.class.getName(), "getSystemSpecificCollectionPaths", syscol);

			return syscol;
		}
		catch(CIMException ce){
			if (TraceLogger.enableTrace) TraceLogger.exception(CIMCommonTool.class.getName(), "getSystemSpecificCollectionPaths", ce);

			StorageException se=
				new StorageException("BTM0464E",
					new Object[]{privcop.toString()});
			se.addException(new StorageException("BTM0002E",
				new Object[]{ce.toString()}, null, ce));
			if (TraceLogger.enableTrace) TraceLogger.exit(CIMCommonTool.class.getName(), "getSystemSpecificCollectionPaths");
			throw se;
		}
		catch(Exception e){
			if (TraceLogger.enableTrace) TraceLogger.exception(CIMCommonTool.class.getName(), "getSystemSpecificCollectionPaths", e);

			if (TraceLogger.enableTrace) TraceLogger.exit(CIMCommonTool.class.getName(), "getSystemSpecificCollectionPaths");
			throw new StorageException("BTM0464E",
				new Object[]{privcop.toString()}, null, e);
		}
	}

	/** This method returns all the Storage Hardware IDs associated with the
	 *  specified privilege, excluding ones that are members of collections.
	 *  @param client the TivCIMClient
	 *  @param privcop the cim object path of the privilege
	 *  @return an enumeration of CIM Object Paths of Storage Hardware IDs
	 */
	public static Enumeration getStorageHardwareIDPaths(TivCIMClient client,
		CIMObjectPath privcop)
	throws StorageException
	{
		if (TraceLogger.enableTrace) TraceLogger.entry(CIMCommonTool.class.getName(),
			"getStorageHardwareIDPaths", "client, privcop");
		try{
			Enumeration hwids=client.associatorNames(privcop,
					"CIM_AuthorizedSubject",
					"CIM_StorageHardwareID");
			if (hwids == null){
				if (TraceLogger.enableTrace) TraceLogger.exit(CIMCommonTool.class.getName(), "getStorageHardwareIDPaths");
				throw new Exception();
			}
			if (TraceLogger.enableTrace) TraceLogger.exit(CIMCommonTool.class.getName(), "getStorageHardwareIDPaths", hwids);

			return hwids;
		}
		catch(CIMException ce){
			if (TraceLogger.enableTrace) TraceLogger.exception(CIMCommonTool.class.getName(), "getStorageHardwareIDPaths", ce);

			StorageException se=
				new StorageException("BTM0466E",
					new Object[]{privcop.toString()});
			se.addException(new StorageException("BTM0002E",
				new Object[]{ce.toString()}, null, ce));
			if (TraceLogger.enableTrace) TraceLogger.exit(CIMCommonTool.class.getName(), "getStorageHardwareIDPaths");
			throw se;
		}
		catch(Exception e){
			if (TraceLogger.enableTrace) TraceLogger.exception(CIMCommonTool.class.getName(), "getStorageHardwareIDPaths", e);

			if (TraceLogger.enableTrace) TraceLogger.exit(CIMCommonTool.class.getName(), "getStorageHardwareIDPaths");
			throw new StorageException("BTM0466E",
				new Object[]{privcop.toString()}, null, e);
		}
	}

	/** This method returns all the Storage Hardware IDs associated with the
	 * specified privilege, excluding ones that are members of collections.
	 * @param client the TivCIMClient
	 * @param privcop the cim object path of the privilege
	 * @return a vector of CIM Instances of Storage Hardware IDs
	 */
	public static Vector getStorageHardwareIDInstances(TivCIMClient client,
		CIMObjectPath privcop)
	throws StorageException
	{
		if (TraceLogger.enableTrace) TraceLogger.entry(CIMCommonTool.class.getName(),
			"getStorageHardwareIDInstances", "client, privcop");
		try{
			// Instances returned by associators are enriched with the class qualifiers before
			// being handed back.
			CIMClass shwidCls=client.getClass("CIM_StorageHardwareID");
			Enumeration hwids=client.associators(privcop,
					"CIM_AuthorizedSubject",
					"CIM_StorageHardwareID");
			CIMInstance a_shwid=null;
			if (hwids == null){
				if (TraceLogger.enableTrace) TraceLogger.exit(CIMCommonTool.class.getName(), "getStorageHardwareIDInstances");
				throw new Exception();
			}

			Vector traceResult = new Vector();
			while (hwids.hasMoreElements()){
				a_shwid=(CIMInstance)hwids.nextElement();
				client.addQualifiers(a_shwid, shwidCls);
				traceResult.add(a_shwid);
			}
			if (TraceLogger.enableTrace) TraceLogger.exit(CIMCommonTool.class.getName(), "getStorageHardwareIDInstances", traceResult);

			return traceResult;
		}
		catch(CIMException ce){
			if (TraceLogger.enableTrace) TraceLogger.exception(CIMCommonTool.class.getName(), "getStorageHardwareIDInstances", ce);

			StorageException se=new StorageException("BTM0466E",
				new Object[]{privcop.toString()});
			se.addException(new StorageException("BTM0002E",
				new Object[]{ce.toString()}, null, ce));
			if (TraceLogger.enableTrace) TraceLogger.exit(CIMCommonTool.class.getName(), "getStorageHardwareIDInstances");
			throw se;
		}
		catch(Exception e){
			if (TraceLogger.enableTrace) TraceLogger.exception(CIMCommonTool.class.getName(), "getStorageHardwareIDInstances", e);

			if (TraceLogger.enableTrace) TraceLogger.exit(CIMCommonTool.class.getName(), "getStorageHardwareIDInstances");
			throw new StorageException("BTM0466E",
				new Object[]{privcop.toString()}, null, e);
		}
	}

	   /**
	    * This method converts a timeStamp value in CIM format to a long
	    * @param cimDate timeStamp in cimString format
	    * @return timeStamp in long format
	    */
	    public static long convertFromCIMDateFormat(String cimDate) {
		    if (TraceLogger.enableTrace) TraceLogger.entry(CIMCommonTool.class.getName(),
			    "convertFromCIMDateFormat", "cimDate");

		    long lngVal = 0;

			// Parses a CIM datetime "yyyymmddhhmmss.mmmmmmsutc". The part before "." carries the
			// date and time, and the part after it carries microseconds and the UTC offset. An
			// empty or null-free string with no tokens returns 0. Fields that are not set keep the
			// current time from Calendar.getInstance(), including milliseconds.
			StringTokenizer st = new StringTokenizer(cimDate, ".");

			if(st.hasMoreTokens()){

				java.util.Calendar cal = Calendar.getInstance();

				String s1 = st.nextToken();

                                String year = s1.substring(0,4);
                                cal.set(Calendar.YEAR, Integer.parseInt(year));

                                // Parses everything after the year as one number. The result is
                                // zero only when all of those characters are zeros, and in that
                                // case the month is read from position 5 instead of positions 4-6.
                                int i = Integer.parseInt(s1.substring(4));
				int mon = 0;

                                if (i == 0) {
                                  mon = Integer.parseInt(s1.substring(5));
                                } else {
                                  mon = Integer.parseInt(s1.substring(4,6));
                                }

                                // mon in calendar begins with 0
                                switch (mon) {
                                    case 1: cal.set(Calendar.MONTH, 0); break;
                                    case 2: cal.set(Calendar.MONTH, 1);break;
                                    case 3: cal.set(Calendar.MONTH, 2);break;
                                    case 4: cal.set(Calendar.MONTH, 3);break;
                                    case 5: cal.set(Calendar.MONTH, 4);break;
                                    case 6: cal.set(Calendar.MONTH, 5);break;
                                    case 7: cal.set(Calendar.MONTH, 6);break;
                                    case 8: cal.set(Calendar.MONTH, 7);break;
                                    case 9: cal.set(Calendar.MONTH, 8);break;
                                    case 10: cal.set(Calendar.MONTH, 9);break;
                                    case 11: cal.set(Calendar.MONTH, 10);break;
                                    case 12: cal.set(Calendar.MONTH, 11);break;
                                    default:
                                }

				// Fixed offsets assume the first token has at least 14 digits. A shorter token
				// throws StringIndexOutOfBoundsException, which is not caught here.
				String day =  s1.substring(6,8);
				cal.set(Calendar.DATE, Integer.parseInt(day));

				String hour = s1.substring(8,10);
				cal.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hour));

				String min = s1.substring(10,12);
				cal.set(Calendar.MINUTE, Integer.parseInt(min));

				String sec = s1.substring(12,14);
				if (st.hasMoreTokens()){
					String s2 = st.nextToken();

					// Microseconds are only ever folded into whole seconds. For example,
					// 999999/1000000 is 0, so sub-second precision is dropped.
					int microsec = Integer.parseInt(s2.substring(0, 6));
					cal.set(Calendar.SECOND, Integer.parseInt(sec)+microsec/1000000);

					// sign of the UTC offset follows the microseconds
					String s = s2.substring(6, 7);
					// The offset is three digits of minutes. For example, "+060" gives 60*60*1000
					// = 3600000 ms ZONE_OFFSET, and "-300" gives -18000000.
					String minFromUTC = s2.substring(7,10);
					cal.set(Calendar.DST_OFFSET, 0);
					if (s.equals("+")){
						cal.set(Calendar.ZONE_OFFSET, Integer.parseInt(minFromUTC)*60*1000);
					}
					else{
						cal.set(Calendar.ZONE_OFFSET, -1*(Integer.parseInt(minFromUTC)*60*1000));
					}
				}

				// When there is no second token, the SECOND field is never set from the string,
				// and the parsed "sec" value goes unused.
				java.util.Date dt = cal.getTime();
				lngVal = dt.getTime();
			}

		if (TraceLogger.enableTrace) TraceLogger.exit(CIMCommonTool.class.getName(), "convertFromCIMDateFormat", lngVal);
		return lngVal;
	}

}
