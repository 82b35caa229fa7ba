/*
 * Maps numeric system types to their component schematic enums and derives lookups, filters and
 * validations from them. Each public lookup runs the same chain of Constants predicates, then a
 * switch for 11 and the switch types 18, 26 and 27, and throws SchematicAccessorException for
 * anything else, so a new system family has to be added to getSchematic, getSchematicFamily and
 * getAllSchematics alike. Static state is built at class load: the supported name-to-type table,
 * one array of all schematics per supported type, and an empty cache of top-level system filters
 * that getSystemFilter fills lazily. validateEssentialMetrics cleans a comma-separated list of
 * metric codes and checks each one against the post-aggregation counters and metrics of a single
 * component schematic.
 */
package com.ibm.srm.utils.api.schematic.impl;

import com.ibm.srm.utils.api.RelationshipUtils;
import com.ibm.srm.utils.api.constants.ComponentConstants;
import com.ibm.srm.utils.api.constants.Constants;
import com.ibm.srm.utils.api.datamodel.ComponentFilter;
import com.ibm.srm.utils.api.datamodel.ComponentTypeFilter;
import com.ibm.srm.utils.api.datamodel.MetricSummarizationLevel;
import com.ibm.srm.utils.api.datamodel.MetricTypeFilter;
import com.ibm.srm.utils.api.datamodel.PropertiesAndTagsFilter;
import com.ibm.srm.utils.api.datamodel.RelationshipTypeFilter;
import com.ibm.srm.utils.api.datamodel.TopLevelSystemFilter;
import com.ibm.srm.utils.api.schematic.DS8000ComponentSchematic;
import com.ibm.srm.utils.api.schematic.ElasticComponentSchematic;
import com.ibm.srm.utils.api.schematic.FlashComponentSchematic;
import com.ibm.srm.utils.api.schematic.SMISComponentSchematic;
import com.ibm.srm.utils.api.schematic.SVCComponentSchematic;
import com.ibm.srm.utils.api.schematic.SwitchComponentSchematic;
import com.ibm.srm.utils.api.schematic.ThirdPartyComponentSchematic;
import com.ibm.srm.utils.api.schematic.VMWareComponentSchematic;
import com.ibm.srm.utils.api.schematic.XIVComponentSchematic;
import com.ibm.srm.utils.logging.ITracer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
* 
* Utility class to access the schematics from a systemType
*/
public class SchematicAccessor implements ComponentConstants
{
	/**
	 * Class name passed to the tracer as the source class of every error logged in this class.
	 */
	private final static String sourceClass = SchematicAccessor.class.getSimpleName();
	/**
	 * Supported system names mapped to their system type codes. getAllSchematics() and
	 * getAllSchematicsBySystemType iterate its values, so only the types listed here appear in
	 * their results; type 18 is handled by the lookups but is not listed.
	 */
	private static Map<String, Short> supportedSystemSchematics = new HashMap<>();

	/**
	 * This map must be filled before the static block below reads it. If that block ran first, the
	 * map would still be null, and the resulting NullPointerException, which its catch does not
	 * handle, would fail class loading.
	 */
	static
	{
		supportedSystemSchematics.put("SVC", (short) 4);
		supportedSystemSchematics.put("XIV", (short) 7);
		supportedSystemSchematics.put("DS8K", (short) 3);
		supportedSystemSchematics.put("Flash", (short) 13);
		supportedSystemSchematics.put("ThirdParty", (short) 19);
		supportedSystemSchematics.put("Elastic", (short) 11);
		// Brocade and Cisco both resolve to the switch schematics, so any iteration over these
		// values produces the switch array twice.
		supportedSystemSchematics.put("Brocade", (short) 26);
		supportedSystemSchematics.put("Cisco", (short) 27);
		supportedSystemSchematics.put("SMIS", (short) 33);
		supportedSystemSchematics.put("Vcenter", (short) 56);
	}

	/**
	 * Filled at class load with one array of schematics per supported type. It keeps the empty map
	 * set here if building it throws SchematicAccessorException.
	 */
	private static  HashMap<Short, IComponentSchematic[]> schematicsMetricMap = new HashMap<Short, IComponentSchematic[]>();
	/**
	 * Cache of built filters keyed by the exact system type passed to getSystemFilter, not by
	 * family; created empty in the block below.
	 */
	private static Map<Short, TopLevelSystemFilter> systemFilters ;
	static {
		try {
			schematicsMetricMap = SchematicAccessor.getAllSchematicsBySystemType();
		} catch (SchematicAccessorException e) {
			// Ignore
		}
		systemFilters = new HashMap<Short, TopLevelSystemFilter>();
	}
	
	/**
	 * Tests systemType against the family predicates in this order and passes compType to the
	 * first matching family's enum lookup. What comes back for an unknown compType is decided by
	 * that enum.
	 */
	public static IComponentSchematic getSchematic(short systemType, int compType) throws SchematicAccessorException {
		if (Constants.isSVCBasedStorageSystemType(systemType)) {
			return getSVCComponentSchematic(compType);
		} else if (Constants.isXIVBasedStorageSystemType(systemType)) {
			return getXIVComponentSchematic(compType);
		} else if (Constants.isDSBasedStorageSystemType(systemType)) {
			return getDS8KComponentSchematic(compType);
		} else if (Constants.isFlashBasedStorageSystemType(systemType)) {
			return getFlashComponentSchematic(compType);
		} else if (Constants.isThirdPartyBasedStorageSystemType(systemType)) {
			return getThirdPartyComponentSchematic(compType);
		} else if (Constants.isVCenterBasedStorageSystemType(systemType) || Constants.isHostBasedSystemType(systemType)) {
			return getVMWareComponentSchematic(compType);
		} else if (Constants.isSMISBasedStorageSystemType(systemType)) {
			return getSMISComponentSchematic(compType);
		}
		else {
			// Types 18, 26 and 27 share one set of switch schematics; any other value that matched
			// no predicate throws.
			switch(systemType) {
			case 11:
				return getElasticComponentSchematic(compType);
			case 18:
			case 26:
			case 27:
				return getSwitchComponentSchematic(compType);
			default:
				throw new SchematicAccessorException("Invalid system type: " + systemType);
			}
		}
	}

	/**
	 * Reduces a system type to its family's representative type, using the same predicate order as
	 * getSchematic. The results match values in supportedSystemSchematics: 18, 26 and 27 all give
	 * 26, and host types give 56. The result can therefore be passed to getAllSchematics.
	 */
	public static short getSchematicFamily(short systemType) throws SchematicAccessorException {
		if (Constants.isSVCBasedStorageSystemType(systemType))
		{
			return 4;
		}
		else if (Constants.isXIVBasedStorageSystemType(systemType))
		{
			return 7;
		}
		else if (Constants.isDSBasedStorageSystemType(systemType))
		{
			return 3;
		}
		else if (Constants.isFlashBasedStorageSystemType(systemType))
		{
			return 13;
		}
		else if (Constants.isThirdPartyBasedStorageSystemType(systemType))
		{
			return 19;
		}
		else if (Constants.isVCenterBasedStorageSystemType(systemType) || Constants.isHostBasedSystemType(systemType))
		{
			return 56;
		}
		else if (Constants.isSMISBasedStorageSystemType(systemType)) {
			return 33;
		}
		else
		{
			switch(systemType)
			{
			case 11:
				return 11;
			case 18:
			case 26:
			case 27:
				return 26;
			default:
				throw new SchematicAccessorException("Invalid system type: " + systemType);
			}
		}
	}

	/**
	 * Each private helper below only forwards componentType to the static getSchematic of its
	 * enum.
	 */
	private static SVCComponentSchematic getSVCComponentSchematic(int componentType)
	{
		return SVCComponentSchematic.getSchematic(componentType);

	}

	private static XIVComponentSchematic getXIVComponentSchematic(int componentType)
	{
		return XIVComponentSchematic.getSchematic(componentType);

	}

	private static FlashComponentSchematic getFlashComponentSchematic(int componentType)
	{
		return FlashComponentSchematic.getSchematic(componentType);

	}

	private static DS8000ComponentSchematic getDS8KComponentSchematic(int componentType)
	{
		return DS8000ComponentSchematic.getSchematic(componentType);

	}

	private static ElasticComponentSchematic getElasticComponentSchematic(int componentType)
	{
		return ElasticComponentSchematic.getSchematic(componentType);

	}

	private static SwitchComponentSchematic getSwitchComponentSchematic(int componentType)
	{
		return SwitchComponentSchematic.getSchematic(componentType);

	}

	private static ThirdPartyComponentSchematic getThirdPartyComponentSchematic(int componentType)
	{
		return ThirdPartyComponentSchematic.getSchematic(componentType);

	}
	
	private static VMWareComponentSchematic getVMWareComponentSchematic(int componentType)
	{
		return VMWareComponentSchematic.getSchematic(componentType);

	}
	
	private static SMISComponentSchematic getSMISComponentSchematic(int componentType)
	{
		return SMISComponentSchematic.getSchematic(componentType);

	}

	/*
	 * Get all schematics for the specified system type
	 */
	public static IComponentSchematic[] getAllSchematics(short systemType) throws SchematicAccessorException
	{
		// Returns every constant of the family's schematic enum. The dispatch matches
		// getSchematic, except that the SMIS test runs before the VCenter and host test here.
		if (Constants.isSVCBasedStorageSystemType(systemType))
		{
			return SVCComponentSchematic.values();
		}
		else if (Constants.isXIVBasedStorageSystemType(systemType))
		{
			return XIVComponentSchematic.values();
		}
		else if (Constants.isDSBasedStorageSystemType(systemType))
		{
			return DS8000ComponentSchematic.values();
		}
		else if (Constants.isFlashBasedStorageSystemType(systemType))
		{
			return FlashComponentSchematic.values();
		}
		else if (Constants.isThirdPartyBasedStorageSystemType(systemType))
		{
			return ThirdPartyComponentSchematic.values();
		}
		else if (Constants.isSMISBasedStorageSystemType(systemType))
		{
			return SMISComponentSchematic.values();
		}
		else if (Constants.isVCenterBasedStorageSystemType(systemType) || Constants.isHostBasedSystemType(systemType))
		{
			return VMWareComponentSchematic.values();
		}
		else
		{
			switch(systemType)
			{
			case 11:
				return ElasticComponentSchematic.values();
			case 18:
				return SwitchComponentSchematic.values();
			case 26:
			case 27:
				return SwitchComponentSchematic.values();
			default:
				throw new SchematicAccessorException("Invalid system type: " + systemType);
			}
		}
	}

	/*
	 * Get all schematics for supported system types
	 */
	public static List<IComponentSchematic[]> getAllSchematics() throws SchematicAccessorException
	{
		// Adds one array per value of supportedSystemSchematics in HashMap iteration order, so a
		// list position does not identify its system. Brocade and Cisco each add the switch array.
		List<IComponentSchematic[]> allSchematics = new ArrayList<IComponentSchematic[]>();
		for (short systemType : supportedSystemSchematics.values())
		{
			allSchematics.add(getAllSchematics(systemType));
		}
		return allSchematics;
	}
	
	/*
	 * Get all schematics for supported system types
	 */
	public static HashMap<Short, IComponentSchematic[]> getAllSchematicsBySystemType() throws SchematicAccessorException
	{
		// Keys are the codes from supportedSystemSchematics, so 26 and 27 map to equal switch
		// arrays and 18 has no entry.
		HashMap<Short, IComponentSchematic[]> allSchematics = new HashMap<Short, IComponentSchematic[]>();
		for (short systemType : supportedSystemSchematics.values())
		{
			allSchematics.put(systemType, getAllSchematics(systemType));
		}
		return allSchematics;
	}	

	/**
	 * The system filters are built from the schematic itself. Only
	 * components that have properties and capacity metrics (for that
	 * type) and relationships (from that type) will show in the system
	 * filter
	 * 
	 * @param systemType
	 */
	public static TopLevelSystemFilter getSystemFilter(short systemType) throws SchematicAccessorException
	{
		// On the first call for a type, the filter is built and stored; later calls return the
		// stored filter. If the build throws, nothing is stored, so the next call tries again.
		TopLevelSystemFilter systemFilter = systemFilters.get(systemType);
		if (systemFilter == null)
		{
			systemFilter = createSystemFilter(systemType);
			systemFilters.put(systemType, systemFilter);
		}
		return systemFilter;

	}

	private static TopLevelSystemFilter createSystemFilter(short systemType) throws SchematicAccessorException
	{
		TopLevelSystemFilter.Builder systemFilterBuilder = TopLevelSystemFilter.newBuilder();
		// Walks every schematic of the type's family. An unknown type throws from getAllSchematics
		// before any filter is built.
		for (IComponentSchematic componentSchematic : SchematicAccessor.getAllSchematics(systemType))
		{
			// Only RELATIONSHIP and BOTH schematics take part; null entries and entries without a
			// belonging system are skipped as well.
			if ((componentSchematic == null) || (componentSchematic.getBelongingSystem() == null) || (componentSchematic.getBelongingSystem() == IComponentSchematic.SystemType.DATA))
			{
				continue;
			}
			Set<String> componentProperties = componentSchematic.getPropertyTypes();
			Set<Short> capacityMetrics = componentSchematic.getCapacityMetricTypes();
			Set<Short> relatedComponents = componentSchematic.getRelatedTypes();

			// A schematic is kept when at least one of its property, capacity metric or related
			// type sets is non-empty; a null set counts as empty.
			if (((componentProperties == null) || (componentProperties.isEmpty())) && ((capacityMetrics == null) || (capacityMetrics.isEmpty())) && ((relatedComponents == null) || (relatedComponents.isEmpty())))
			{
				// components without properties, capacity metrics or relationships are left out
			}
			else
			{
				ComponentFilter.Builder componentFilterBuilder = ComponentFilter.newBuilder();
				
				ComponentTypeFilter.Builder componentTypeFilterBuilder = ComponentTypeFilter.newBuilder();
				// Each component filter targets exactly one component type.
				componentTypeFilterBuilder.addComponentTypes(componentSchematic.getComponentType());
				componentFilterBuilder.setTypeFilter(componentTypeFilterBuilder.build());

				// The property filter is set whenever the set is non-null, even if it is empty.
				// The capacity check below also requires a non-empty set.
				if (componentProperties != null)
				{
					PropertiesAndTagsFilter.Builder propertiesFilterBuilder = PropertiesAndTagsFilter.newBuilder();
					for (String componentProperty : componentProperties)
					{
						propertiesFilterBuilder.addPropertiesAndTags(componentProperty);
					}
					componentFilterBuilder.setPropertiesAndTagsFilter(propertiesFilterBuilder.build());
				}
				if ((capacityMetrics != null) && (!capacityMetrics.isEmpty()))
				{
					MetricTypeFilter.Builder capacityMetricsFilterBuilder = MetricTypeFilter.newBuilder();
					capacityMetricsFilterBuilder.setMetricTypes(new ArrayList<Short>(capacityMetrics));
					// Capacity metrics are requested at sample summarization level.
					capacityMetricsFilterBuilder.setSummarizationLevel(MetricSummarizationLevel.SAMPLE);
					componentFilterBuilder.setMetricTypeFilter(capacityMetricsFilterBuilder.build());
				}
				// Like the properties, this filter is set for any non-null set, even an empty one.
				// Each related type becomes the relationship type that RelationshipUtils derives
				// from the pair of this component type and the related type.
				if (relatedComponents != null)
				{
					RelationshipTypeFilter.Builder relationshipTypeFilterBuilder = RelationshipTypeFilter.newBuilder();
					for (short relatedComponent : relatedComponents)
					{
						int relationshipType = RelationshipUtils.getRelationshipType(componentSchematic.getComponentType(), relatedComponent);
						relationshipTypeFilterBuilder.addRelationshipTypes(relationshipType);
					}					
					componentFilterBuilder.setRelationshipTypeFilter(relationshipTypeFilterBuilder.build());
				}
				systemFilterBuilder.addComponentFilters(componentFilterBuilder.build());
			}
		}
		return systemFilterBuilder.build();
	}

	/**
	 * Cleans a comma-separated list of metric type codes. It returns the cleaned string once every
	 * non-empty entry parses as a short and is among the persisted metrics of the given component.
	 * familyType is a system type, reduced through getSchematicFamily. tenantId only appears in
	 * messages, and tracer may be null. Rejections are thrown as SchematicAccessorException.
	 */
	public static String validateEssentialMetrics(String essentialMetrics,UUID tenantId,Short familyType, Short compType,ITracer tracer) throws Exception{
		String sourceMethod = "validateEssentialMetrics";
		// Null or empty input and a null family or component type are rejected before any parsing.
		if (null == essentialMetrics || essentialMetrics.isEmpty()) {
			String msg = "Tenant: " + tenantId + " essentialMetrics is empty for System Family Type: " + familyType + " ComponentType: " + compType ;
			if (tracer!=null) tracer.error(sourceClass, sourceMethod, msg);
			throw new SchematicAccessorException(msg);
		}
		if (familyType == null) {
			String msg = "Tenant: " + tenantId + " Invalid System Family Type: " + familyType + " Component Type:  " + compType ;
			if (tracer!=null) tracer.error(sourceClass, sourceMethod, msg);
			throw new SchematicAccessorException(msg);
		}
		if (compType == null) {
			String msg = "Tenant: " + tenantId + " System Family Type: " + familyType + " Invalid Component Type:  " + compType ;
			if (tracer!=null) tracer.error(sourceClass, sourceMethod, msg);
			throw new SchematicAccessorException(msg);
		}
		try {
			// The front and end patterns include the comma, so leading and trailing commas are
			// stripped. The inner pattern leaves it out, so the separators between entries
			// survive.
			final String specialCharAtFrontRegex = "^[!@#\\$%\\^\\&*\\)\\(+=.,_-]+";		// Regex Chaining for removal of special character string at start
			final String specialCharAtEndRegex = "[" + "!@#\\$%\\^\\&*\\)\\(" + "+=." + ",_-]+$";	// Regex Chaining for removal of special characters at end
			final String specialCharRegex = "[" + "!@#\\$%\\^\\&*\\)\\(" + "+=._-" + "]+";		// Regex Chaining for removal of special characters between words or within words
			// Example: "#12, 3-4,." loses its space and becomes "#12,3-4,.". The front pattern
			// then strips "#", the end pattern strips ",.", and the inner pattern removes "-",
			// leaving "12,34". Characters outside these sets, such as letters, stay and fail
			// parsing later.
			essentialMetrics = essentialMetrics.replace(" ", ""); // remove spaces from string
			Pattern specialCharFrontPattern = Pattern.compile(specialCharAtFrontRegex);	//remove special chars at the start if present
			Matcher matcher = specialCharFrontPattern.matcher(essentialMetrics);
			if (matcher.find()) {
				int specialCharSize = matcher.group().length();
				// The ^ anchor makes the match start at index 0, so dropping its length removes
				// exactly the prefix.
				essentialMetrics = essentialMetrics.substring(specialCharSize);
			}
			Pattern specialCharEndPattern = Pattern.compile(specialCharAtEndRegex); //remove special chars at the end if present
			matcher = specialCharEndPattern.matcher(essentialMetrics);
			if (matcher.find()) {
				int specialCharSize = matcher.group().length();
				// The $ anchor makes the match a suffix, so cutting its length from the end
				// removes only it.
				essentialMetrics = essentialMetrics.substring(0, essentialMetrics.length() - specialCharSize);
			}
			Pattern specialCharPattern = Pattern.compile(specialCharRegex); //remove special chars at between or within words
			matcher = specialCharPattern.matcher(essentialMetrics); 
			if (matcher.find()) {
				essentialMetrics = matcher.replaceAll("");
			}
			
			// Input made only of stripped characters is empty here, and split then yields a single
			// empty element that the loop skips, so an empty string is returned. Empty entries
			// from doubled commas such as "1,,2" are skipped the same way.
			final String[] essMet = essentialMetrics.split(",");
			if (essMet == null || essMet.length == 0) {
				String msg = "Tenant: " + tenantId + " After split, essentialMetrics is empty for System Family Type: " + familyType + " Component Type: " + compType + " Metrics: " + essentialMetrics;
				if (tracer!=null) tracer.error(sourceClass, sourceMethod, msg);
				throw new SchematicAccessorException(msg);				
			}
			IComponentSchematic schematic = null;
			try {
				// A SchematicAccessorException from this call or from getAllSchematics is rethrown
				// below as an unsupported-family error, which replaces the original message.
				Short schematicFamilyType = SchematicAccessor.getSchematicFamily(familyType);
				if (schematicFamilyType != null) {
					final IComponentSchematic[] componentSchematicsForFamilyType =  SchematicAccessor.getAllSchematics(schematicFamilyType);
					for (IComponentSchematic componentSchematic : componentSchematicsForFamilyType) {
						// compType is unboxed here, so numeric values are compared.
						if (componentSchematic.getComponentType() == compType) {
							schematic = componentSchematic;
							break;
						}
					}
					if (schematic == null) {
						String msg = "Tenant: " + tenantId + " Incorrect or Unsupported Component Type Provided - No schematic found for System Family Type: " + familyType + " Component Type: " + compType;
						// This plain Exception is caught by the second handler below and rethrown
						// as SchematicAccessorException with the same message.
						throw new Exception(msg);
					}				
				}
			} catch (SchematicAccessorException e) {
				String msg = "Incorrect or Unsupported System Family Type provided - Tenant: " + tenantId + " System Family Type: " + familyType + " Component Type: " + compType;
				if (tracer!=null) tracer.error(sourceClass, sourceMethod, msg);
				throw new SchematicAccessorException(msg); 
			} catch (Exception e) {
				if (tracer!=null) tracer.error(sourceClass, sourceMethod, e.getMessage());
				throw new SchematicAccessorException(e.getMessage()); 				

			}	
			// Valid entries are the union of the schematic's post-aggregation counters and
			// metrics. A schematic that has neither is rejected.
			final Set<Short> persistedMetricTypes = new HashSet<Short>();
			if (schematic.getPostAggregationCounters() != null) {
				persistedMetricTypes.addAll(schematic.getPostAggregationCounters());
			}
			if (schematic.getPostAggregationMetrics() != null) {
				persistedMetricTypes.addAll(schematic.getPostAggregationMetrics());
			}
			if (persistedMetricTypes.isEmpty()) {
				String msg = "Tenant: " + tenantId + " No metrics in schematic found for System Family Type: " + familyType + " Component Type: " + compType;
				if (tracer!=null) tracer.error(sourceClass, sourceMethod, msg);
				throw new SchematicAccessorException(msg);
			}
			for (int i = 0 ; i < essMet.length; i++) {
				if (essMet[i] == null || essMet[i].isEmpty()) {
					continue; //skip
				}
				// Each entry must parse as a short. For example, "70000" or "12a" fails, and the
				// parse error's text is kept in the message.
				try {
					Short.valueOf(essMet[i]);
				} catch (NumberFormatException nfe) {
					String msg = "Tenant: " + tenantId + " Invalid metric found in DB for System Family Type: " + familyType + " Component Type: " + compType + " Metric: " + essMet[i] + ", because " + nfe.getMessage();
					throw new SchematicAccessorException(msg);
				}
				boolean foundIt = false;
				for (short met : persistedMetricTypes) {
					// The boxed value is unboxed, so both sides are compared as short values.
					if (Short.valueOf(essMet[i]) == met) {
						foundIt = true;
						break;
					}	
				}	
				if (!foundIt) {
					String msg = "Tenant: " + tenantId + " Metric: " + essMet[i] + " is not valid for System Family Type: " + familyType + " Component Type: " + compType;
					if (tracer!=null) tracer.error(sourceClass, sourceMethod, msg);
					throw new SchematicAccessorException(msg);
				}
			}
			// The cleaned string is returned rather than the original input.
			return essentialMetrics;
		} catch (Exception e) {
			// Every failure is logged here together with the exception, including failures already
			// logged above, and is then rethrown unchanged.
			if (tracer!=null) tracer.error(sourceClass, sourceMethod, "Tenant: " , tenantId, "Error validating essential metrics", e);					
			throw e;
		}
	}
}
