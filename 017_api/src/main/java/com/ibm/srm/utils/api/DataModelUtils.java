/*
 * Static helpers for the datamodel message types, with no fields and so no shared state between
 * calls. Builder factories nest one into another: a TopLevelSystemID builder feeds a ComponentID
 * builder, which feeds a Component builder, which sits inside a TopLevelSystem builder; the filter
 * factories compose the same way into a TopLevelSystemFilter. Validators check IDs, keys, filters,
 * event and alert actions against fixed rules and return false rather than throwing for most bad
 * input. mergeTopLevelSystemComponents folds one system's components into a builder, keeping
 * existing entries on key conflicts. The PropertyValue converters and the anyMissing/anyBadValue
 * checks turn loosely typed property values into plain Java values and screen them before use.
 */
package com.ibm.srm.utils.api;

import com.ibm.srm.utils.api.datamodel.AlertConstraint;
import com.ibm.srm.utils.api.datamodel.AlertDefinition;
import com.ibm.srm.utils.api.datamodel.AlertDefinitionAction;
import com.ibm.srm.utils.api.datamodel.AlertPolicyAction;
import com.ibm.srm.utils.api.datamodel.AlertResource;
import com.ibm.srm.utils.api.datamodel.Component;
import com.ibm.srm.utils.api.datamodel.ComponentFilter;
import com.ibm.srm.utils.api.datamodel.ComponentID;
import com.ibm.srm.utils.api.datamodel.ComponentIDFilter;
import com.ibm.srm.utils.api.datamodel.ComponentStatistics;
import com.ibm.srm.utils.api.datamodel.ComponentTypeFilter;
import com.ibm.srm.utils.api.datamodel.Counter;
import com.ibm.srm.utils.api.datamodel.Event;
import com.ibm.srm.utils.api.datamodel.EventAction;
import com.ibm.srm.utils.api.datamodel.EventCategory;
import com.ibm.srm.utils.api.datamodel.EventFilter;
import com.ibm.srm.utils.api.datamodel.Metric;
import com.ibm.srm.utils.api.datamodel.MetricValueFilter;
import com.ibm.srm.utils.api.datamodel.OperationType;
import com.ibm.srm.utils.api.datamodel.PropertiesAndTagsFilter;
import com.ibm.srm.utils.api.datamodel.PropertyValue;
import com.ibm.srm.utils.api.datamodel.RelatedComponent;
import com.ibm.srm.utils.api.datamodel.RelatedComponents;
import com.ibm.srm.utils.api.datamodel.RelationshipTypeFilter;
import com.ibm.srm.utils.api.datamodel.Result;
import com.ibm.srm.utils.api.datamodel.Role;
import com.ibm.srm.utils.api.datamodel.Severity;
import com.ibm.srm.utils.api.datamodel.TopLevelSystem;
import com.ibm.srm.utils.api.datamodel.TopLevelSystemComponentsFilter;
import com.ibm.srm.utils.api.datamodel.TopLevelSystemFilter;
import com.ibm.srm.utils.api.datamodel.TopLevelSystemID;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DataModelUtils
{
	/**
	 * Renders the full stack trace, including causes, as one string by printing into an in-memory
	 * StringWriter rather than to a stream; a null t throws NullPointerException on the
	 * printStackTrace call.
	 */
	public static String throwableToString(Throwable t)
	{
		//Create a string containing the call stack.
		final StringWriter sw = new StringWriter();
		t.printStackTrace(new PrintWriter(sw));
		final String msg = sw.toString();

		return msg;
	}
	
	/**
	 * URL-decodes a header value as UTF-8, so "a%20b+c" becomes "a b c". Any failure, such as a
	 * malformed escape like "%zz", is caught and the raw header is returned unchanged, so callers
	 * always get a string back and cannot tell whether decoding happened.
	 */
	public static String decodeHeaderString(String header)
	{
		try
		{
			return URLDecoder.decode(header, "UTF-8");
		}
		catch(final Throwable e)
		{
			return header;
		}
	}

	/**
	 * Null passes through as null instead of failing; any non-null string that UUID.fromString
	 * rejects throws IllegalArgumentException to the caller.
	 */
	public static java.util.UUID toUUID(String uuid) throws IllegalArgumentException
	{
		if (uuid == null)
			return null;
		return java.util.UUID.fromString(uuid);
	}

	/**
	 * Builds a Result carrying only a status; the overload below also sets the trace message.
	 */
	public static com.ibm.srm.utils.api.datamodel.Result createResult(Result.Status status)
	{
		return Result.newBuilder().setStatus(status).build();
	}

	public static com.ibm.srm.utils.api.datamodel.Result createResult(Result.Status status, String msg)
	{
		return Result.newBuilder().setStatus(status).setTraceMessage(msg).build();
	}

	/**
	 * The natural key is set only when non-null, so a null key leaves that field at the builder's
	 * default instead of being passed to the setter.
	 */
	public static TopLevelSystemID.Builder createTopLevelSystemIDBuilder(short systemType, String systemUUID, String naturalKey)
	{
		final TopLevelSystemID.Builder builder = TopLevelSystemID.newBuilder().setSystemType(systemType).setSystemUUID(systemUUID);

		if (naturalKey != null)
			builder.setNaturalKey(naturalKey);

		return builder;
	}

	/**
	 * Sets only the UUID; systemType and natural key keep their builder defaults, which is what
	 * the String-UUID overloads of createComponentIDBuilder rely on.
	 */
	public static TopLevelSystemID.Builder createTopLevelSystemIDBuilder(String systemUUID)
	{
		return TopLevelSystemID.newBuilder().setSystemUUID(systemUUID);
	}

	/**
	 * A system ID counts as valid when its UUID is non-null and non-empty; the UUID is not
	 * trimmed, so " " passes.
	 */
	public static boolean isValidTopLevelSystemID(TopLevelSystemID systemID)
	{
		return (systemID != null) && (systemID.getSystemUUID() != null) && !systemID.getSystemUUID().equals("");
	}

	/**
	 * No null check: a null systemID throws NullPointerException, so callers should check
	 * isValidTopLevelSystemID first.
	 */
	public static String getTopLevelSystemUUID(TopLevelSystemID systemID)
	{
		return systemID.getSystemUUID();
	}

	public static TopLevelSystem.Builder createTopLevelSystemBuilder(short systemType, String systemUUID, String naturalKey)
	{
		return TopLevelSystem.newBuilder().setSystemID(createTopLevelSystemIDBuilder(systemType, systemUUID, naturalKey));
	}

	public static TopLevelSystem.Builder createTopLevelSystemBuilder(TopLevelSystemID.Builder systemIDBuilder)
	{
		return TopLevelSystem.newBuilder().setSystemID(systemIDBuilder);
	}

	/**
	 * Returns the given builder unchanged when it already has a system ID, in which case the type,
	 * UUID and key arguments are ignored. Only a null builder, or one whose getSystemID() returns
	 * null, gets a new ID built from the arguments.
	 */
	public static TopLevelSystem.Builder getOrCreateTopLevelSystemBuilder(TopLevelSystem.Builder topLevelSystemBuilder, short systemType, String systemUUID, String naturalKey)
	{
		if (topLevelSystemBuilder == null)
		{
			topLevelSystemBuilder = createTopLevelSystemBuilder(systemType, systemUUID, naturalKey);
		}
		else
		{
			if(topLevelSystemBuilder.getSystemID() == null)
			{
				topLevelSystemBuilder.setSystemID(createTopLevelSystemIDBuilder(systemType, systemUUID, naturalKey));
			}
		}
		return topLevelSystemBuilder;
	}

	/**
	 * Valid only when the system is non-null and its ID passes isValidTopLevelSystemID.
	 */
	public static boolean isValidTopLevelSystem(TopLevelSystem system)
	{
		return (system != null) && isValidTopLevelSystemID(system.getSystemID());
	}

	/**
	 * Both overloads report whether the components map is non-empty; they do not check whether the
	 * components themselves are valid.
	 */
	public static boolean containsTopLevelSystemComponents(final TopLevelSystem.Builder systemBuilder)
	{
		final Map<String, Component> components = systemBuilder.getComponentsMap();
		return (components != null) && !components.isEmpty();
	}

	public static boolean containsTopLevelSystemComponents(final TopLevelSystem system)
	{
		final Map<String, Component> components = system.getComponentsMap();
		return (components != null) && !components.isEmpty();
	}

	/**
	 * Stops at the first component holding at least one counter or metric; a system with no
	 * components returns false without iterating.
	 */
	public static boolean containsTopLevelSystemCountersorMetrics(TopLevelSystem system)
	{
		if (!containsTopLevelSystemComponents(system))
			return false;

		for (final Component component : system.getComponentsMap().values())
			if (containsComponentCounters(component) || containsComponentMetrics(component))
				return true;

		return false;
	}

	public static String getTopLevelSystemUUID(TopLevelSystem system)
	{
		return getTopLevelSystemUUID(system.getSystemID());
	}

	/**
	 * The existing block comment states the copy rules. Key conflicts at every level are resolved
	 * in favour of what the builder already holds: only keys absent from the destination are taken
	 * from topLevelSystem, and nothing already present is overwritten or combined value by value.
	 */
	public static void mergeTopLevelSystemComponents(TopLevelSystem.Builder builder, TopLevelSystem topLevelSystem, Set<Short> componentTypes)
	{
		/*
		 * This method copies all components from topLevelSystem that:
		 * 
		 * 1) Are in the componentTypes set. If the componentTypes set is null or empty, then all types are allowed.
		 * 2) Do not already exist in the builder.
		 * 
		 * If the component already exists in the builder, then all its "placeholder" objects (properties, tags, counters, relationships)
		 * are copied (if they don't already exist in the builder).
		 */

		if( (builder == null) || (topLevelSystem == null) ) return;

		// An empty set is treated the same as null, meaning every component type is allowed; only
		// a non-empty set filters.
		final boolean restrictComponentTypes = ( (componentTypes != null) && !componentTypes.isEmpty() );

		// Insure the destination TopLevelSystem has uuid, timestamps, timezone:

		if (builder.getSystemID() == null)
			builder.setSystemID(topLevelSystem.getSystemID());

		// Zero timestamps count as unset, so a builder with start 0 takes the source's start,
		// while any non-zero value, even a negative one, is kept.
		if (builder.getStartTimestamp() == 0L)
			builder.setStartTimestamp(topLevelSystem.getStartTimestamp());

		if (builder.getEndTimestamp() == 0L)
			builder.setEndTimestamp(topLevelSystem.getEndTimestamp());

		if (builder.getTimeZone() == null)
			builder.setTimeZone(topLevelSystem.getTimeZone());

		Map<String, Component> newComponents;
		Map<String, Component> components;

		// Both an absent and an empty source map end the merge here, after the system ID,
		// timestamps and time zone have already been filled in.
		if( (newComponents = topLevelSystem.getComponents()) == null) return; // something to merge?
		if(newComponents.isEmpty()) return;

		// Chooses between a per-key merge, when the destination already holds components, and a
		// bulk copy when it holds none.
		if( ( (components = builder.getComponents()) != null) && !components.isEmpty())
		{
			// some components already exist, merge

			for (final String newNaturalKey : newComponents.keySet()) // for each newComponent (from topLevelSystem)
			{
				Component component;

				final Component newComponent = newComponents.get(newNaturalKey);

				// Entries whose value or ComponentID is null are skipped, because the type filter
				// below needs the ComponentID.
				if (newComponent == null) continue;
				if (newComponent.getComponentID() == null) continue;

				// With a type set, a component whose type is not in it is skipped entirely,
				// including its properties, tags and relationships.
				if( restrictComponentTypes ) // Do we need to restrict it by component type?
					if( !componentTypes.contains(newComponent.getComponentID().getComponentType())) continue; // No, the component type is not one we want to merge

				// A natural key not yet in the destination is copied whole with putComponents, and
				// none of the field-by-field merging below applies to it.
				if( (component = components.get(newNaturalKey)) == null) // if it doesn't already exist:
				{
					// Component does not exist. Merge "as-is".
					builder.putComponents(newNaturalKey, newComponent);
					continue; // Done merging this component.
				}

				// Component already exists, so merge.
				final Component.Builder componentBuilder = component.toBuilder(); // Get the builder that is inside component.

				// properties:
				if (containsComponentProperties(newComponent)) // If the new component contains any properties:
				{
					// Properties, tags, counters and metrics all follow one pattern: if the
					// existing component has none, every incoming entry is added at once;
					// otherwise only keys missing from the existing map are added, so an existing
					// value always wins a conflict.
					final Map<String, PropertyValue> properties = component.getProperties();
					final Map<String, PropertyValue> newProperties = newComponent.getProperties();

					if (component.getPropertiesCount() == 0) // If the component contains no properties:
						componentBuilder.putAllProperties(newProperties);
					else // The existing component already contains properties. We need to merge them.
					{
						// for each newProperties map entry, if it doesn't exist in properties, add it.

						for (final String newKey : newProperties.keySet())
						{
							// A key counts as present only if its mapped value is non-null; for
							// example, existing {a, b} and incoming {b, c} adds only c.
							if (properties.get(newKey) == null)
								componentBuilder.putProperties(newKey, newProperties.get(newKey));
						}
					}
				}

				// tags:
				if (containsComponentTags(newComponent)) // If the new component contains any tags:
				{
					final Map<String, PropertyValue> tags = component.getTags();
					final Map<String, PropertyValue> newTags = newComponent.getTags();

					if (component.getTagsCount() == 0) // If the component contains no tags:
						componentBuilder.putAllTags(newTags);
					else // The existing component already contains tags. We need to merge them.
					{
						// for each newTags map entry, if it doesn't exist in tags, add it. Ignore conflicts.

						for (final String newKey : newTags.keySet())
						{
							// Same rule as properties: incoming tag keys already present are left
							// alone.
							if ((tags.get(newKey) == null))
								componentBuilder.putTags(newKey, newTags.get(newKey));
						}
					}
				}

				// counters:
				if (containsComponentCounters(newComponent)) // If the new component contains any counters:
				{
					// Counters are keyed by their Short type, so one type per component is kept
					// and the existing counter wins.
					final Map<Short, Counter> counters = component.getCounters();
					final Map<Short, Counter> newCounters = newComponent.getCounters();

					if (component.getCountersCount() == 0) // If the component contains no counters:
						componentBuilder.putAllCounters(newCounters);
					else // The existing component already contains counters. We need to merge them.
					{
						// for each newCounters map entry, if it doesn't exist in counters, add it.

						for (final Short type : newCounters.keySet())
						{
							// An incoming counter is added only for a type the existing component
							// lacks.
							if (counters.get(type) == null)
								componentBuilder.putCounters(type, newCounters.get(type));
						}
					}
				}

				// metrics:
				if (containsComponentMetrics(newComponent)) // If the new component contains any metrics:
				{
					// Metrics are keyed by Short type and merged like counters: the existing
					// metric for a type is kept.
					final Map<Short, Metric> metrics = component.getMetrics();
					final Map<Short, Metric> newMetrics = newComponent.getMetrics();

					if (component.getMetricsCount() == 0) // If the component contains no metrics:
						componentBuilder.putAllMetrics(newMetrics);
					else // The existing component already contains metrics. We need to merge them.
					{
						// for each newMetrics map entry, if it doesn't exist in metrics, add it.

						for (final Short type : newMetrics.keySet())
							if (metrics.get(type) == null)
								componentBuilder.putMetrics(type, newMetrics.get(type));
					}
				}

				// relationships:
				if (containsComponentRelationships(newComponent)) // If the new component contains any relationships:
				{
					// Relationships are keyed by an Integer relationship type and go one level
					// deeper than the other maps: for a type both sides hold, the two lists of
					// related components are merged.
					final Map<Integer, RelatedComponents> relatedComponents = component.getRelatedComponents();
					final Map<Integer, RelatedComponents> newRelatedComponents = newComponent.getRelatedComponents();

					if (component.getRelatedComponentsCount() == 0) // If the component contains no relationships:
						componentBuilder.putAllRelatedComponents(newRelatedComponents);
					else
					{
						// A relationship type the existing component lacks is copied whole; a type
						// present on both sides goes to the list merge in the else branch.
						for (final Integer reltype : newRelatedComponents.keySet())
							if (relatedComponents.get(reltype) == null)
								componentBuilder.putRelatedComponents(reltype, newRelatedComponents.get(reltype));
		                    else
		                    {
		                    	// Works on a builder copy of the existing list so new entries can
		                    	// be appended to it.
		                    	final RelatedComponents.Builder relcomps = relatedComponents.get(reltype).toBuilder();
		                    	final RelatedComponents newrelcomps = newRelatedComponents.get(reltype);

		                    	// An empty incoming list has nothing to add, so this relationship
		                    	// type is skipped.
		                    	if (newrelcomps.getRelatedComponentsCount() == 0)
		                    	    continue;

		                    	// If the existing list is empty, every incoming entry is taken
		                    	// as-is, including entries with a null ComponentID, which the
		                    	// keyed merge below would leave out.
		                    	if (relcomps.getRelatedComponentsCount() == 0)
		                    	    relcomps.addAllRelatedComponents(newrelcomps.getRelatedComponents());
		                    	else
		                    	{
		                    	    // Entries are keyed by ComponentID. Incoming entries go in
		                    	    // first and IDs already in the existing list are then removed,
		                    	    // so on a shared ID the existing entry is kept. Entries whose
		                    	    // ComponentID is null are left out of the map.
		                    	    final Map<ComponentID, RelatedComponent> relcompmap = new HashMap<ComponentID, RelatedComponent>();

		                    	    // Example: incoming IDs {X, Y} and existing {Y, Z} leave only
		                    	    // X in the map after the removal loop below, so X alone is
		                    	    // appended.
		                    	    for (final RelatedComponent relcomp : newrelcomps.getRelatedComponents())
		                    	    {
		                    			final ComponentID compid = relcomp.getComponentID();

		                    			if (compid != null)
		                    			    relcompmap.put(compid, relcomp);
		                    	    }

		                    	    for (final RelatedComponent relcomp : relcomps.getRelatedComponents())
		                    	    {
		                    			final ComponentID compid = relcomp.getComponentID();

		                    			if (compid != null)
		                    			    relcompmap.remove(compid);
		                    	    }

		                    	    // The map is a HashMap, so the appended entries come in no
		                    	    // fixed order relative to the incoming list.
		                    	    relcomps.addAllRelatedComponents(relcompmap.values());
		                    	}
		                    }
					}
				}
			}

		} // merge within existing components

		else
		{
			// The destination has no components yet; with a type filter each incoming component is
			// checked on its own, otherwise the whole source map is set in one call.
			if (restrictComponentTypes)
			{
				// no components in system, but components exist in topLevelSystem that need to be added
				for (final String newNaturalKey : newComponents.keySet()) // for each newComponent (from topLevelSystem)
				{
					// As in the merge branch, null components and components without an ID are
					// skipped because their type cannot be checked.
					final Component newComponent = newComponents.get(newNaturalKey);

					if (newComponent == null)
						continue;
					if (newComponent.getComponentID() == null)
						continue;

					// Only components whose type is in the requested set are copied, keyed by the
					// same natural key as in the source.
					if (componentTypes.contains(newComponent.getComponentID().getComponentType()))
						builder.putComponents(newNaturalKey, newComponent);
				}
			}
			else
				builder.setComponents(newComponents);

		} // add whole components

	}

	/**
	 * The four createComponentIDBuilder overloads differ only in how the system ID is given: none,
	 * as a builder, as a bare UUID wrapped by createTopLevelSystemIDBuilder(String), or as a built
	 * TopLevelSystemID.
	 */
	public static ComponentID.Builder createComponentIDBuilder(short componentType, String naturalKey)
	{
		return ComponentID.newBuilder().setComponentType(componentType).setNaturalKey(naturalKey);
	}

	public static ComponentID.Builder createComponentIDBuilder(TopLevelSystemID.Builder systemIDBuilder, short componentType, String naturalKey)
	{
		return ComponentID.newBuilder().setSystemID(systemIDBuilder).setComponentType(componentType).setNaturalKey(naturalKey);
	}

	public static ComponentID.Builder createComponentIDBuilder(String systemUUID, short componentType, String naturalKey)
	{
		return ComponentID.newBuilder().setSystemID(createTopLevelSystemIDBuilder(systemUUID)).setComponentType(componentType).setNaturalKey(naturalKey);
	}

	public static ComponentID.Builder createComponentIDBuilder(TopLevelSystemID systemID, short componentType, String naturalKey)
	{
		return ComponentID.newBuilder().setSystemID(systemID).setComponentType(componentType).setNaturalKey(naturalKey);
	}

	/**
	 * Returns null, not an empty list, for a null or empty key list; otherwise one ComponentID per
	 * key, in list order, each without a system ID.
	 */
	public static List<ComponentID> createComponentIDs(short componentType, List<String> naturalKeys)
	{
		if((naturalKeys == null) || naturalKeys.isEmpty())
			return null;

		final List<ComponentID> list = new ArrayList<ComponentID>(naturalKeys.size());

		for(final String key : naturalKeys)
			list.add(DataModelUtils.createComponentIDBuilder(componentType, key).build());

		return list;
	}

	/**
	 * When systemUUID is non-null, one system ID builder with type 0 and no natural key is shared
	 * by every ComponentID built here. Null or empty key lists return null, as in the overload
	 * above.
	 */
	public static List<ComponentID> createComponentIDs(String systemUUID, short componentType, List<String> naturalKeys)
	{
		if((naturalKeys == null) || naturalKeys.isEmpty())
			return null;

		TopLevelSystemID.Builder tlsIDBuilder = null;
		if(systemUUID != null)
			tlsIDBuilder = DataModelUtils.createTopLevelSystemIDBuilder((short) 0, systemUUID, null);

		final List<ComponentID> list = new ArrayList<ComponentID>(naturalKeys.size());

		for(final String key : naturalKeys)
			list.add(DataModelUtils.createComponentIDBuilder(tlsIDBuilder, componentType, key).build());

		return list;
	}

	/**
	 * Requires a positive type and a non-empty natural key; unlike isValidComponentBuilder, it
	 * sets no upper bound on the type and does not trim the key, so " " passes.
	 */
	public static boolean isValidComponentID(com.ibm.srm.utils.api.datamodel.ComponentID componentID)
	{
		return (componentID != null)
				&& (componentID.getComponentType() > 0)
				&& (componentID.getNaturalKey() != null)
				&& !componentID.getNaturalKey().equals("");
	}

	/**
	 * Same checks as above, except the type must equal componentType exactly instead of just being
	 * positive.
	 */
	public static boolean isValidComponentID(ComponentID componentID, short componentType)
	{
		return (componentID != null)
				&&(componentID.getComponentType() == componentType)
				&& (componentID.getNaturalKey() != null)
				&& !componentID.getNaturalKey().isEmpty();
	}

	/**
	 * The trimmed key must begin with the type's decimal value and a colon. Example: type 12 with
	 * " 12:abc " trims to "12:abc" and passes, while "123:x" fails because it does not start with
	 * "12:".
	 */
	public static boolean isValidNonGapNaturalKey(short componentType, String naturalKey)
	{
		return (componentType > 0)
				&& (naturalKey != null)
				&& ((naturalKey = naturalKey.trim()).length() > 0) // get rid of leading/trailing whitespace and check for zero-length.
				&& naturalKey.startsWith(componentType + ":");
	}

	/**
	 * Reads the component type from the key itself: the text before the first colon must parse as
	 * a short in 1..107.
	 */
	public static boolean isValidNonGapNaturalKey(String naturalKey)
	{
		boolean ret = false;

		if( (naturalKey != null) && ((naturalKey = naturalKey.trim()).length() > 0) )
		{

			final int p = naturalKey.indexOf(':');

			// p must be positive, so ":x" with an empty prefix is rejected; "abc:x" and "40000:x"
			// fail to parse as short, and the caught exception leaves ret false.
			if(p > 0)
				try{
					short ct = Short.parseShort(naturalKey.substring(0, p));
					ret = ((ct > 0) && (ct <= 107));
				}catch(final NumberFormatException e){}
		}

		return ret;
	}

	/**
	 * Checks the ID's own type against the prefix of its natural key through the two-argument
	 * isValidNonGapNaturalKey.
	 */
	public static boolean isValidNonGapComponentID(final ComponentID componentID)
	{
		return (componentID != null) && isValidNonGapNaturalKey(componentID.getComponentType(), componentID.getNaturalKey());
	}

	/**
	 * The three createComponentBuilder overloads wrap the matching createComponentIDBuilder
	 * overload, so the component starts with only its ID set.
	 */
	public static com.ibm.srm.utils.api.datamodel.Component.Builder createComponentBuilder(short componentType, String naturalKey)
	{
		return Component.newBuilder().setComponentID(createComponentIDBuilder(componentType, naturalKey));
	}

	public static Component.Builder createComponentBuilder(TopLevelSystemID.Builder systemIDBuilder, short componentType, String naturalKey)
	{
		return Component.newBuilder().setComponentID(createComponentIDBuilder(systemIDBuilder, componentType, naturalKey));
	}

	public static Component.Builder createComponentBuilder(TopLevelSystemID systemID, short componentType, String naturalKey)
	{
		return Component.newBuilder().setComponentID(createComponentIDBuilder(systemID, componentType, naturalKey));
	}

	/**
	 * Looks up naturalKey in the system's components map and returns a builder copy of the found
	 * component; when the key is absent it returns a fresh builder with just type and key. Neither
	 * branch inserts anything into topLevelSystemBuilder, so a new or edited component is stored
	 * only if the caller puts it back. When the key is found, componentType is ignored.
	 */
	public static Component.Builder getOrCreateComponentBuilder(final TopLevelSystem.Builder topLevelSystemBuilder, short componentType, String naturalKey)
	{
		Component.Builder componentBuilder;

		final Map<String, Component> componentsMap = topLevelSystemBuilder.getComponentsMap();

		if (componentsMap == null)
		{
			final ComponentID.Builder compIDBuilder = ComponentID.newBuilder().setComponentType(componentType).setNaturalKey(naturalKey);
			componentBuilder = Component.newBuilder().setComponentID(compIDBuilder);
		}
		else
		{
			final Component component = componentsMap.get(naturalKey);

			if (component == null)
			{
				final ComponentID.Builder compIDBuilder = ComponentID.newBuilder().setComponentType(componentType).setNaturalKey(naturalKey);
				componentBuilder = Component.newBuilder().setComponentID(compIDBuilder);
			}
			else
				componentBuilder = component.toBuilder();
		}

		return componentBuilder;
	}

	/**
	 * Delegates to isValidComponentID, so only the type sign and key emptiness are checked.
	 */
	public static boolean isValidComponent(Component component)
	{
		return (component != null) && isValidComponentID(component.getComponentID());
	}

	/**
	 * Adds the key-prefix rule of isValidNonGapComponentID on top of the null check.
	 */
	public static boolean isValidNonGapComponent(Component component)
	{
		return (component != null) && isValidNonGapComponentID(component.getComponentID());
	}

	/**
	 * Stricter than isValidComponentID: the key must be non-blank after trimming and the type must
	 * lie in 1..107.
	 */
	public static boolean isValidComponentBuilder(Component.Builder componentBuilder)
	{
		if(componentBuilder == null) return false;

		final ComponentID componentID = componentBuilder.getComponentID();

		if(componentID == null) return false;

		final String naturalKey = componentID.getNaturalKey();

		if((naturalKey == null) || naturalKey.trim().isEmpty()) return false;

		final short componentType = componentID.getComponentType();

		if( (componentType <= 0) || (componentType > 107)) return false;

		return true;
	}

	/**
	 * Combines the range and blank-key checks above with the rule that the key starts with
	 * "<type>:".
	 */
	public static boolean isValidNonGapComponentBuilder(Component.Builder componentBuilder)
	{
		return isValidComponentBuilder(componentBuilder) && isValidNonGapComponentID(componentBuilder.getComponentID());
	}

	/**
	 * The contains* checks below only test map emptiness; a null component throws
	 * NullPointerException at the getter.
	 */
	public static boolean containsComponentProperties(Component component)
	{
		final Map<String, PropertyValue> properties = component.getPropertiesMap();
		return (properties != null) && !properties.isEmpty();
	}
	
	/**
	 * True as soon as any requested property name is a key in the component's properties; a null
	 * or empty name list returns false before the component is touched.
	 */
	public static boolean containsComponentPropertiesAny(Component component, Collection<String> properties)
	{
		if( (properties == null) || properties.isEmpty() ) return false;
		
		if(containsComponentProperties(component))
		{
			final Collection<String> componentProperties = component.getProperties().keySet();
			
			for(final String property : properties)
				if(componentProperties.contains(property)) return true;
		}
		
		return false;
	}

	public static boolean containsComponentTags(Component component)
	{
		final Map<String, PropertyValue> tags = component.getTagsMap();
		return (tags != null) && !tags.isEmpty();
	}

	public static boolean containsComponentCounters(Component component)
	{
		final Map<Short, Counter> counters = component.getCountersMap();
		return (counters != null) && !counters.isEmpty();
	}

	public static boolean containsComponentMetrics(Component component)
	{
		final Map<Short, Metric> metrics = component.getMetricsMap();
		return (metrics != null) && !metrics.isEmpty();
	}
	
	/**
	 * One list of type codes is matched against both the counter keys and the metric keys, so a
	 * code can match either kind; counters are searched first.
	 */
	public static boolean containsComponentCountersOrMetricsAny(Component component, Collection<Short> countersOrMetrics)
	{
		if((countersOrMetrics == null) || countersOrMetrics.isEmpty())
			return false;
		
		if(containsComponentCounters(component))
		{
			final Collection<Short> componentCounters = component.getCounters().keySet();
			
			for(final Short counter : countersOrMetrics)
				if(componentCounters.contains(counter)) return true;
		}
		
		if(containsComponentMetrics(component))
		{
			final Collection<Short> componentMetrics = component.getMetrics().keySet();
			
			for(final Short metric : countersOrMetrics)
				if(componentMetrics.contains(metric)) return true;
		}
		
		return false;
	}

	public static boolean containsComponentRelationships(Component component)
	{
		final Map<Integer, RelatedComponents> relatedComponents = component.getRelatedComponentsMap();
		return (relatedComponents != null) && !relatedComponents.isEmpty();
	}

	/**
	 * Valid when non-null and its ComponentID passes isValidComponentID.
	 */
	public static boolean isValidRelatedComponent(RelatedComponent relatedComponent)
	{
		return (relatedComponent != null) &&
				isValidComponentID(relatedComponent.getComponentID());
	}

	/**
	 * Returns null for a null ID. Properties are copied only when the map is non-null and
	 * non-empty, so an empty map and null produce the same builder.
	 */
	public static RelatedComponent.Builder createRelatedComponentBuilder(ComponentID componentID, Map<String,PropertyValue> properties)
	{
		if (componentID == null)
			return null;

		final RelatedComponent.Builder relCompB = RelatedComponent.newBuilder();
		relCompB.setComponentID(componentID);
		if (properties != null && !properties.isEmpty())
		{
			relCompB.putAllProperties(properties);
		}
		return relCompB;
	}

	/**
	 * Returns null, not an empty builder, for a null or empty set; each ID becomes an entry with
	 * no properties, and a null ID in the set makes createRelatedComponentBuilder return null, so
	 * it is skipped.
	 */
	public static RelatedComponents.Builder createRelatedComponentsBuilder(Set<ComponentID> componentIds)
	{
		if (componentIds == null || componentIds.isEmpty())
			return null;

		final RelatedComponents.Builder relCompsB = RelatedComponents.newBuilder();
		for (final ComponentID compID : componentIds)
		{
			final RelatedComponent.Builder relCompB = createRelatedComponentBuilder(compID, null);
			if (relCompB != null) relCompsB.addRelatedComponents(relCompB);
		}
		return relCompsB;
	}

	/**
	 * Returns null for a null argument and an empty list when there are no entries; keys come out
	 * in list order, and an entry whose ComponentID is null throws NullPointerException.
	 */
	public static List<String> getComponentNaturalKeys(RelatedComponents relComps)
	{
		if (relComps == null)
			return null;

		final List<String> naturalKeys = new ArrayList<>();

		if (relComps.getRelatedComponentsList() != null)
		{
			for (final RelatedComponent relComp : relComps.getRelatedComponentsList())
			{
				naturalKeys.add(relComp.getComponentID().getNaturalKey());
			}
		}

		return naturalKeys;
	}

	/**
	 * Convenience form that adds the relationships without any properties.
	 */
	public static void addRelatedComponents(int relationshipType, Component.Builder componentB, List<Component> relComps)
	{
		addRelatedComponents(relationshipType, componentB, relComps, null);
	}

	/**
	 * Appends each component in relComps under relationshipType, starting from the list already
	 * stored for that type, if any, and skipping components whose natural key is already listed.
	 * The rebuilt list is then put back under the same type, replacing the previous entry.
	 */
	public static void addRelatedComponents(int relationshipType, Component.Builder componentB,
			List<Component> relComps, List<Map<String, PropertyValue>> properties)
	{
		if (relComps == null) return;

		final Map<Integer, RelatedComponents> relatedComponentsMap = componentB.getRelatedComponentsMap();
		RelatedComponents currentRelatedComps = null;
		if (relatedComponentsMap != null)
		{
			currentRelatedComps = relatedComponentsMap.get(relationshipType);
		}
		final RelatedComponents.Builder relCompsB = (currentRelatedComps == null) ?
				RelatedComponents.newBuilder() : currentRelatedComps.toBuilder();
				// propMap keeps its value from one iteration to the next; with a null or empty
				// properties list it stays null throughout.
				Map<String, PropertyValue> propMap = null;


				for(int i = 0; i < relComps.size(); i++)
				{
					Component comp = relComps.get(i);
					// Property maps are matched to components by index, and once the list runs out
					// the last map is reused. Example: three components with properties [A, B] get
					// A, B and B.
					if ((properties != null) && !properties.isEmpty())
					{
						if(i < properties.size())
							propMap = properties.get(i);
						else
							propMap = properties.get(properties.size() - 1);
					}
					// The check runs against the growing builder list, so duplicate natural keys
					// within relComps are also added only once. Matching is by natural key alone,
					// so two components of different types that share a key count as the same.
					if (!isComponentRelated(comp.getComponentID().getNaturalKey(), relCompsB.getRelatedComponentsList()))
						relCompsB.addRelatedComponents(createRelatedComponentBuilder(comp.getComponentID(),propMap));
				}

				componentB.putRelatedComponents(relationshipType, relCompsB.build());
	}

	/**
	 * Compares natural keys only and returns at the first match; a null list means nothing is
	 * related.
	 */
	public static boolean isComponentRelated(String componentNatKey, List<RelatedComponent> relatedComponentsList)
	{
		if (relatedComponentsList == null) return false;
		for (final RelatedComponent relComp : relatedComponentsList)
		{
			if (relComp.getComponentID().getNaturalKey().equals(componentNatKey))
				return true;
		}
		return false;
	}

	/**
	 * Builds a counter with only type, timestamp, value and duration; the statistic fields stay at
	 * their defaults.
	 */
	public static Counter createCounter(short counterType, long timestamp, long value, long duration)
	{
		return Counter.newBuilder().setCounterType(counterType).setTimestamp(timestamp)
				.setValue(value).setDuration(duration).build();
	}

	/**
	 * Runs only when numDataPoints is 0. Every statistic is derived from one rate, value divided
	 * by duration in double arithmetic: value 600 over duration 60 gives 10.0 for max, min,
	 * average, first and last, all stamped with the counter's timestamp, with variance 0. A zero
	 * duration gives Infinity, or NaN when the value is also 0.
	 */
	public static void setCounterDefaults(Counter counter)
	{
		final long num = counter.getNumDataPoints();

		if(num != 0) return;
		
		final Counter.Builder builder = counter.toBuilder();

		// Set the statistic defaults:

		final double max = (double)counter.getValue() / (double)counter.getDuration();
		final long timestamp = counter.getTimestamp();

		builder.setNumDataPoints(1L);
		
		builder.setMax(max);
		builder.setMaxTimestamp(timestamp);

		builder.setMin(max);
		builder.setMinTimestamp(timestamp);

		builder.setAverage(max);
		builder.setVariance(0.0);

		builder.setFirst(max);
		builder.setFirstTimestamp(timestamp);

		builder.setLast(max);
		builder.setLastTimestamp(timestamp);
	}

	public static Metric createMetric(short metricType, long timestamp, double value)
	{
		return Metric.newBuilder().setMetricType(metricType).setTimestamp(timestamp).setValue(value).build();
	}

	/**
	 * Unlike the counter version, this also runs when numDataPoints is 1, and it uses the raw
	 * value with no division, so value 4.2 gives max = min = average = first = last = 4.2 and
	 * variance 0.
	 */
	public static void setMetricDefaults(Metric metric)
	{
		final long num = metric.getNumDataPoints();
		
		if( (num != 0) && (num != 1) ) return;
		
		final Metric.Builder builder = metric.toBuilder();

		// Set the statistic defaults:

		final double val = metric.getValue();
		final long timestamp = metric.getTimestamp();

		builder.setNumDataPoints(1L);

		builder.setMax(val);
		builder.setMaxTimestamp(timestamp);

		builder.setMin(val);
		builder.setMinTimestamp(timestamp);

		builder.setAverage(val);
		builder.setVariance(0.0);

		builder.setFirst(val);
		builder.setFirstTimestamp(timestamp);

		builder.setLast(val);
		builder.setLastTimestamp(timestamp);
	}

	/**
	 * Needs at least one component filter. The time range is accepted when start is 0 or negative,
	 * meaning no lower bound, or when start is strictly before end: start 100 with end 100 fails.
	 */
	public static boolean isValidTopLevelSystemFilter(TopLevelSystemFilter filter)
	{
		return (filter != null) &&
				(filter.getComponentFiltersList() != null) &&
				(filter.getComponentFiltersCount() > 0) &&
				((filter.getStartTimestamp() <= 0) || (filter.getStartTimestamp() < filter.getEndTimestamp()));
	}

	/**
	 * Needs a system UUID, a positive component type or related component type, and either the
	 * all-components flag or at least one natural key.
	 */
	public static boolean isValidTopLevelSystemComponentsFilter(TopLevelSystemComponentsFilter filter)
	{
		return (filter != null) &&
				(filter.getSystemUUID() != null) && (
						(filter.getComponentType() > 0) ||
						(filter.getRelatedComponentType() > 0)
						) &&
						(filter.isAllComponents() ||
								((filter.getNaturalKeys() != null) && (filter.getNaturalKeysCount() != 0))
								);
	}

	/**
	 * A null array adds nothing and yields a filter with no types; the Set overload below behaves
	 * the same way.
	 */
	public static ComponentTypeFilter.Builder createComponentTypeFilterBuilder(short... componentTypes)
	{
		final ComponentTypeFilter.Builder builder = ComponentTypeFilter.newBuilder();

		if(componentTypes != null)
			for(final short comptype : componentTypes)
				builder.addComponentTypes(comptype);

		return builder;
	}
	
	/**
	 * Each element is unboxed into a short, so a null element in the set throws
	 * NullPointerException.
	 */
	public static ComponentTypeFilter.Builder createComponentTypeFilterBuilder(Set<Short> componentTypes)
	{
		final ComponentTypeFilter.Builder builder = ComponentTypeFilter.newBuilder();

		if(componentTypes != null)
			for(final short comptype : componentTypes)
				builder.addComponentTypes(comptype);

		return builder;
	}

	/**
	 * Every ComponentID added carries the filter's componentType, so the filter holds a single
	 * type; a null key array leaves the ID list empty.
	 */
	public static ComponentIDFilter.Builder createComponentNaturalKeyFilterBuilder(short componentType, String... naturalKeys)
	{
		final ComponentIDFilter.Builder builder = ComponentIDFilter.newBuilder().setComponentType(componentType);

		if(naturalKeys != null)
			for(final String natkey : naturalKeys)
				builder.addComponentIds(DataModelUtils.createComponentIDBuilder(componentType, natkey));

		return builder;
	}
	
	public static ComponentIDFilter.Builder createComponentNaturalKeyFilterBuilder(short componentType, Set<String> naturalKeys)
	{
		final ComponentIDFilter.Builder builder = ComponentIDFilter.newBuilder().setComponentType(componentType);

		if(naturalKeys != null)
			for(final String natkey : naturalKeys)
				builder.addComponentIds(DataModelUtils.createComponentIDBuilder(componentType, natkey));

		return builder;
	}

	/**
	 * Relationship types are ints, unlike component types; a null argument yields a filter with no
	 * types.
	 */
	public static RelationshipTypeFilter.Builder createRelationshipTypeFilterBuilder(int... relationshipTypes)
	{
		final RelationshipTypeFilter.Builder builder = RelationshipTypeFilter.newBuilder();

		if(relationshipTypes != null)
			for(final int reltype : relationshipTypes)
				builder.addRelationshipTypes(reltype);

		return builder;
	}
	
	public static RelationshipTypeFilter.Builder createRelationshipTypeFilterBuilder(Set<Integer> relationshipTypes)
	{
		final RelationshipTypeFilter.Builder builder = RelationshipTypeFilter.newBuilder();

		if(relationshipTypes != null)
			for(final int reltype : relationshipTypes)
				builder.addRelationshipTypes(reltype);

		return builder;
	}

	public static PropertiesAndTagsFilter.Builder createAllPropertiesAndTagsFilterBuilder()
	{
		return PropertiesAndTagsFilter.newBuilder().setAllPropertiesAndTags(true);
	}

	/**
	 * Only a null array selects all properties and tags. Calling with no arguments passes an empty
	 * array, so neither names nor the all flag are set; use
	 * createAllPropertiesAndTagsFilterBuilder for that.
	 */
	public static PropertiesAndTagsFilter.Builder createPropertiesAndTagsFilterBuilder(String... properties)
	{
		final PropertiesAndTagsFilter.Builder builder = PropertiesAndTagsFilter.newBuilder();

		if(properties != null)
			for(final String prop : properties)
				builder.addPropertiesAndTags(prop);
		else
			builder.setAllPropertiesAndTags(true);

		return builder;
	}
	
	/**
	 * The Set form keeps the same rule: null means all, while an empty set means no names and no
	 * all flag.
	 */
	public static PropertiesAndTagsFilter.Builder createPropertiesAndTagsFilterBuilder(Set<String> properties)
	{
		final PropertiesAndTagsFilter.Builder builder = PropertiesAndTagsFilter.newBuilder();

		if(properties != null)
			for(final String prop : properties)
				builder.addPropertiesAndTags(prop);
		else
			builder.setAllPropertiesAndTags(true);

		return builder;
	}

	/**
	 * The type filter is always set, even if null is passed; the properties and relationship
	 * filters are set only when given. The overload below follows the same rule with an ID filter
	 * instead.
	 */
	public static ComponentFilter.Builder createComponentFilterBuilder(ComponentTypeFilter.Builder componentTypeFilterBuilder,
			PropertiesAndTagsFilter.Builder propertiesFilterBuilder,
			RelationshipTypeFilter.Builder relationshipTypeFilterBuilder)
	{
		final ComponentFilter.Builder builder = ComponentFilter.newBuilder().setTypeFilter(componentTypeFilterBuilder);

		if(propertiesFilterBuilder != null)
			builder.setPropertiesAndTagsFilter(propertiesFilterBuilder);

		if(relationshipTypeFilterBuilder != null)
			builder.setRelationshipTypeFilter(relationshipTypeFilterBuilder);

		return builder;
	}

	public static ComponentFilter.Builder createComponentFilterBuilder(ComponentIDFilter.Builder componentNaturalKeyBuilder,
			PropertiesAndTagsFilter.Builder propertiesFilterBuilder,
			RelationshipTypeFilter.Builder relationshipTypeFilterBuilder)
	{
		final ComponentFilter.Builder builder = ComponentFilter.newBuilder().setIdFilter(componentNaturalKeyBuilder);

		if(propertiesFilterBuilder != null)
			builder.setPropertiesAndTagsFilter(propertiesFilterBuilder);

		if(relationshipTypeFilterBuilder != null)
			builder.setRelationshipTypeFilter(relationshipTypeFilterBuilder);

		return builder;
	}

	/**
	 * Adds the component filters in argument order; the timestamps are stored as given and checked
	 * only by isValidTopLevelSystemFilter.
	 */
	public static TopLevelSystemFilter.Builder createTopLevelSystemFilterBuilder(long startTimestamp,
			long endTimestamp,
			ComponentFilter.Builder... componentFilterBuilders)
	{
		final TopLevelSystemFilter.Builder builder = TopLevelSystemFilter.newBuilder().setStartTimestamp(startTimestamp).setEndTimestamp(endTimestamp);

		if(componentFilterBuilders != null)
			for(final ComponentFilter.Builder compfilter : componentFilterBuilders)
				builder.addComponentFilters(compfilter);

		return builder;
	}

	/**
	 * Requires a positive metric, a condition and a value; the statistic is required only when
	 * checkStatisticType is true.
	 */
	public static boolean isValidMetricValueFilter(MetricValueFilter filter, boolean checkStatisticType)
	{
		if((filter == null) || (filter.getMetric() <= 0) || (filter.getCondition() == null) || (filter.getValue() == null) ||
				(checkStatisticType && (filter.getStatistic() == null))) return false;

		return true;
	}

	/**
	 * Fails for a null or empty list and as soon as one filter fails, so each filter must be valid
	 * for true.
	 */
	public static boolean isValidMetricValueFilters(List<MetricValueFilter> filters, boolean checkStatisticType)
	{
		if((filters == null) || filters.isEmpty()) return false;

		for(final MetricValueFilter filter : filters)
			if(!isValidMetricValueFilter(filter, checkStatisticType)) return false;

		return true;
	}

	/**
	 * Returns the very same list instance when every filter is valid, a new list of just the valid
	 * filters otherwise, and null when the input is null or empty or none survive.
	 */
	public static List<MetricValueFilter> pruneInvalidMetricValueFilters(List<MetricValueFilter> filters, boolean checkStatisticType)
	{
		if((filters != null) && !filters.isEmpty())
		{
			if(isValidMetricValueFilters(filters, checkStatisticType)) return filters;

			final List<MetricValueFilter> newFilters = new ArrayList<MetricValueFilter>();

			for(final MetricValueFilter filter : filters)
				if(isValidMetricValueFilter(filter, checkStatisticType)) newFilters.add(filter);

			if(newFilters.isEmpty()) return null;

			return newFilters;
		}

		return null;
	}

	/**
	 * Requires a valid ComponentID plus at least one properties-and-tags entry or relationship
	 * type; a null builder throws NullPointerException.
	 */
	public static boolean isValidComponentStatistics(ComponentStatistics.Builder statsBuilder)
	{
		return isValidComponentID(statsBuilder.getComponentID()) &&
				((statsBuilder.getPropertiesAndTagsCount() > 0) ||
				(statsBuilder.getRelationshipTypesCount() > 0) );
	}

	/**
	 * An event filter is valid only with a known role; UNKNOWN and UNRECOGNIZED are both rejected.
	 */
	public static boolean isValidEventFilter(EventFilter filter)
	{
		return ( (filter != null) && 
				 (filter.getRole() != null) && 
				 (filter.getRole() != Role.UNKNOWN) && 
				 (filter.getRole() != Role.UNRECOGNIZED) );
	}

	/**
	 * Rejects null plus both the UNKNOWN and UNRECOGNIZED placeholders.
	 */
	public static boolean isValidEventSource(Event.Source source)
	{
		return ( (source != null) && 
				 (source != Event.Source.UNKNOWN) && 
				 (source != Event.Source.UNRECOGNIZED) );
	}

	/**
	 * Marking accepts only ACKNOWLEDGE and UNACKNOWLEDGE, and the action's filter must also pass
	 * isValidEventFilter.
	 */
	public static boolean isValidMarkEventAction(EventAction action)
	{
		boolean isValidAction = (action != null) && 
				((action.getAction() == EventAction.UpdateAction.ACKNOWLEDGE) ||
				 (action.getAction() == EventAction.UpdateAction.UNACKNOWLEDGE));
		boolean isValidFilter = (action != null) && isValidEventFilter(action.getFilter());
		return (isValidAction && isValidFilter);
	}

	/**
	 * Deleting accepts REMOVE_ACKNOWLEDGED and also UNSPECIFIED, with the same filter requirement
	 * as marking.
	 */
	public static boolean isValidDeleteEventAction(EventAction action)
	{
		boolean isValidAction = (action != null) && 
				((action.getAction() == EventAction.UpdateAction.REMOVE_ACKNOWLEDGED) ||
				 (action.getAction() == EventAction.UpdateAction.UNSPECIFIED));
		boolean isValidFilter = (action != null) && isValidEventFilter(action.getFilter());
		return (isValidAction && isValidFilter);
	}
	
	/**
	 * The action must carry at least one of its five lists. Definitions to add and to update are
	 * each checked in full, and the first failing one returns false; the enable, disable and
	 * delete UUID lists only count toward that non-empty rule.
	 */
	public static boolean isValidAlertDefinitionAction(AlertDefinitionAction action)
	{
		if(action == null)
			return false;
		
		if(((action.getAddAlertDefinitions() == null) || action.getAddAlertDefinitions().isEmpty()) &&
		   ((action.getEnableDefinitionUUIDs() == null) || action.getEnableDefinitionUUIDs().isEmpty()) &&
		   ((action.getDisableDefinitionUUIDs() == null) || action.getDisableDefinitionUUIDs().isEmpty()) &&
		   ((action.getDeleteDefinitionUUIDs() == null) || action.getDeleteDefinitionUUIDs().isEmpty()) &&
		   ((action.getUpdateAlertDefinitions() == null) || action.getUpdateAlertDefinitions().isEmpty()))
		   return false;
		
		// Each definition to add needs a tenant UUID, a valid role, at least one entity whose
		// constraints pass, a source UUID, a name, a severity other than unspecified, and a
		// category other than UNSPECIFIED or UNRECOGNIZED.
		if(action.getAddAlertDefinitions() != null)
		{
			for(AlertDefinition definition : action.getAddAlertDefinitions())
			{
				if((definition.getTenantUUID() == null) || definition.getTenantUUID().isEmpty())
					return false;
				
				if(!isValidRole(definition.getRole()))
					return false;
				
				if((definition.getEntities() == null) || definition.getEntities().isEmpty())
					return false;
				
				for(AlertResource resource : definition.getEntities())
				{
					if(!isValidAlertResource(resource))
						return false;
				}
				
				if(definition.getSourceUUID() == null)
					return false;
				if(definition.getName() == null)
					return false;
				
				if(definition.getSeverity() == Severity.unspecified)
					return false;
				
				if(definition.getCategory() == EventCategory.UNSPECIFIED || definition.getCategory() == EventCategory.UNRECOGNIZED)
					return false;
			}
		}
		
		// Updates are checked like additions, plus a non-empty definition UUID that names the
		// definition to change.
		if(action.getUpdateAlertDefinitions() != null)
		{
			for(AlertDefinition definition : action.getUpdateAlertDefinitions())
			{
				if((definition.getDefinitionUUID() == null) || definition.getDefinitionUUID().isEmpty())
					return false;
				
				if((definition.getTenantUUID() == null) || definition.getTenantUUID().isEmpty())
					return false;
				
				if(!isValidRole(definition.getRole()))
					return false;
				
				if((definition.getEntities() == null) || definition.getEntities().isEmpty())
					return false;
				
				for(AlertResource resource : definition.getEntities())
				{
					if(!isValidAlertResource(resource))
						return false;
				}
				
				if(definition.getSourceUUID() == null)
					return false;
				if(definition.getName() == null)
					return false;
				
				if(definition.getSeverity() == Severity.unspecified)
					return false;
				
				if(definition.getCategory() == EventCategory.UNSPECIFIED || definition.getCategory() == EventCategory.UNRECOGNIZED)
					return false;
			}
		}
		
		return true;
	}
	
	/**
	 * Accepts any role but null, UNKNOWN and UNRECOGNIZED.
	 */
	public static boolean isValidRole(Role role)
	{
		return (role != null) && (role != Role.UNKNOWN) &&
		           		(role != Role.UNRECOGNIZED);
	}
	
	/**
	 * Accepts 1 through 70; the upper bound is exclusive.
	 */
	public static boolean isValidSystemOsType(short osType)
	{
		return (osType > 0) && (osType < 71);
	}
	
	/**
	 * A resource needs at least one constraint, and each must pass isValidAlertConstraint; a
	 * resource with no constraints is invalid.
	 */
	public static boolean isValidAlertResource(AlertResource resource)
	{
		if((resource.getConstraints() != null) && !resource.getConstraints().isEmpty())
		{
			for(AlertConstraint constraint : resource.getConstraints())
			{
				if(!isValidAlertConstraint(constraint))
					return false;
			}
			return true;
		}
		return false;
	}
	
	/**
	 * Only null checks on name and operator; an empty name passes.
	 */
	public static boolean isValidAlertConstraint(AlertConstraint constraint)
	{
		return ((constraint.getName() != null) && (constraint.getOperator() != null));
	}
	
	/**
	 * A policy action is a rename only when its action is RENAME.
	 */
	public static boolean isValidRenameAlertPolicyAction(AlertPolicyAction action)
	{
		boolean isValidAction = (action != null) && 
				(action.getAction() == AlertPolicyAction.AlertPolicyUpdateAction.RENAME);
		return isValidAction;
	}
	
	/**
	 * Deletion is signalled by the UNSPECIFIED action value rather than a dedicated one.
	 */
	public static boolean isValidDeleteAlertPolicyAction(AlertPolicyAction action)
	{
		boolean isValidAction = (action != null) && 
				(action.getAction() == AlertPolicyAction.AlertPolicyUpdateAction.UNSPECIFIED);
		return isValidAction;
	}
	
	/**
	 * A null list fails, while an empty list passes because the loop rejects nothing.
	 * String.matches requires the whole address to match, and a null element throws
	 * NullPointerException.
	 */
	public static boolean isValidEmailList(List<String> emails)
	{
		if(emails == null)
			return false;
		
		String regex = "([!#-'*+\\-\\/-9=?A-Z^-~]+[.])*[!#-'*+\\-\\/-9=?A-Z^-~]+"
				+ "@[^-][A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*(\\.[A-Za-z]{2,})"
				+ "$";
		for(String email : emails)
		{
			if(!email.matches(regex))
				return false;
		}
		return true;
	}

	/**
	 * Returns the earliest positive timestamp among the non-null counters; timestamps 0, 500 and
	 * 300 give 300. Long.MAX_VALUE comes back when the array is null or no counter has a positive
	 * timestamp.
	 */
	public static long calculateCountersTimestamp(Counter... counters)
	{
		long timestamp = Long.MAX_VALUE;
		if(counters == null) return timestamp;
		for(final Counter counter : counters)
		{
			if( (counter != null) && (counter.getTimestamp() > 0) )
				timestamp = Math.min(timestamp, counter.getTimestamp());
		}

		return timestamp;
	}

	/**
	 * Returns the largest duration among the non-null counters, zero and negative values included;
	 * Long.MIN_VALUE means the array was null or held no non-null counter.
	 */
	public static long calculateCountersDuration(Counter... counters)
	{
		long duration = Long.MIN_VALUE;
		if(counters == null) return duration;
		for(final Counter counter : counters)
		{
			if(counter != null)
			{
				duration = Math.max(duration, counter.getDuration());
			}
		}

		return duration;
	}

	/**
	 * Converts any numeric or string case to long and returns 0 for null, unset, boolean or
	 * unparseable input, so 0 cannot be told apart from a failure.
	 */
	public static long getPropertyLongValue(PropertyValue propertyValue)
	{
		long retVal = 0l;
		if( propertyValue != null )
		{
			switch(propertyValue.getValueCase())
			{
			case LONGVALUE: 
				retVal = propertyValue.getLongValue();
				break;
			case SHORTVALUE: 
				retVal = (long)propertyValue.getShortValue();
				break;
			case INTVALUE: 
				retVal = (long)propertyValue.getIntValue();
				break;
			case DOUBLEVALUE:
				// Math.round rounds half up, so 2.5 gives 3 and -2.5 gives -2.
				retVal = Math.round(propertyValue.getDoubleValue());
				break;
			case STRINGVALUE: 
				// Strings are trimmed and must be whole integers: "12.0" throws
				// NumberFormatException and yields 0.
				try
				{
					String strVal = propertyValue.getStringValue();
					if(strVal != null)
						retVal = Long.parseLong(strVal.trim());
				}
				catch(Exception e)
				{
					retVal = 0l;
				}
				break;
			case BYTEVALUE: 
				retVal = (new Byte(propertyValue.getByteValue())).longValue();
				break;
			case FLOATVALUE:
				retVal = Math.round((double)propertyValue.getFloatValue());
				break;
			// BOOLEANVALUE and unset values land here and give 0.
			default: 
				retVal = 0l; 
				break;
			}
		}
		return retVal;
	}
	
	/**
	 * Same case handling as getPropertyLongValue without rounding; a string such as "1e3" parses
	 * to 1000.0, and unparseable strings give 0.
	 */
	public static double getPropertyDoubleValue(PropertyValue propertyValue)
	{
		double retVal = 0d;
		if( propertyValue != null )
		{
			switch(propertyValue.getValueCase())
			{
			case LONGVALUE: 
				retVal = (double)propertyValue.getLongValue();
				break;
			case SHORTVALUE: 
				retVal = (double)propertyValue.getShortValue();
				break;
			case INTVALUE: 
				retVal = (double)propertyValue.getIntValue();
				break;
			case DOUBLEVALUE: 
				retVal = propertyValue.getDoubleValue();
				break;
			case STRINGVALUE: 
				try
				{
					String strVal = propertyValue.getStringValue();
					if(strVal != null)
						retVal = Double.parseDouble(strVal.trim());
				}
				catch(Exception e)
				{
					retVal = 0d;
				}
				break;
			case BYTEVALUE: 
				retVal = (new Byte(propertyValue.getByteValue())).doubleValue();
				break;
			case FLOATVALUE: 
				retVal = (double)propertyValue.getFloatValue();
				break;
			default: 
				retVal = 0d;
				break;
			}
		}
		return retVal;
	}

	/**
	 * Narrowing casts keep the low 32 bits, so a long of 4294967297 becomes 1; doubles and floats
	 * are rounded before the cast.
	 */
	public static int getPropertyIntValue(PropertyValue propertyValue)
	{
		int retVal = 0;
		if( propertyValue != null )
		{
			switch(propertyValue.getValueCase())
			{
			case LONGVALUE: 
				retVal = (int)propertyValue.getLongValue();
				break;
			case SHORTVALUE:
				retVal = (int)propertyValue.getShortValue();
				break;
			case INTVALUE: 
				retVal = propertyValue.getIntValue();
				break;
			case DOUBLEVALUE:
				retVal = (int)Math.round(propertyValue.getDoubleValue());
				break;
			// Integer.parseInt rejects values outside the int range, so an oversized string
			// becomes 0, unlike the long case above, which wraps.
			case STRINGVALUE: 
				try
				{
					String strVal = propertyValue.getStringValue();
					if(strVal != null)
						retVal = Integer.parseInt(strVal.trim());
				}
				catch(Exception e)
				{
					retVal = 0;
				}
				break;
			case BYTEVALUE: 
				retVal = (new Byte(propertyValue.getByteValue())).intValue();
				break;
			case FLOATVALUE:
				retVal = (int)Math.round((double)propertyValue.getFloatValue());
				break;
			default: 
				retVal = 0; 
				break;
			}
		}
		return retVal;
	}
	
	/**
	 * Long, int and rounded values are cut to 16 bits: 70000 becomes 4464 (70000 - 65536), while
	 * the string "70000" fails Short.parseShort and gives 0.
	 */
	public static short getPropertyShortValue(PropertyValue propertyValue)
	{
		short retVal = 0;
		if( propertyValue != null )
		{
			switch(propertyValue.getValueCase())
			{
			case LONGVALUE: 
				retVal = (short)(int)propertyValue.getLongValue();
				break;
			case SHORTVALUE:
				retVal = propertyValue.getShortValue();
				break;
			case INTVALUE: 
				retVal = (short)propertyValue.getIntValue();
				break;
			case DOUBLEVALUE:
				retVal = (short)(int)Math.round(propertyValue.getDoubleValue());
				break;
			case STRINGVALUE: 
				try
				{
					String strVal = propertyValue.getStringValue();
					if(strVal != null)
						retVal = Short.parseShort(strVal.trim());
				}
				catch(Exception e)
				{
					retVal = 0;
				}
				break;
			case BYTEVALUE: 
				retVal = (new Byte(propertyValue.getByteValue())).shortValue();
				break;
			case FLOATVALUE:
				retVal = (short)(int)Math.round((double)propertyValue.getFloatValue());
				break;
			default: 
				retVal = 0; 
				break;
			}
		}
		return retVal;
	}

	/**
	 * The only converter that covers BOOLEANVALUE; null comes back just for a null argument or an
	 * unset or unhandled case.
	 */
	public static String getPropertyStringValue(PropertyValue propertyValue)
	{
		String retVal = null;
		if( propertyValue != null )
		{
			switch(propertyValue.getValueCase())
			{
			case LONGVALUE: 
				retVal = String.valueOf(propertyValue.getLongValue());
				break;
			case SHORTVALUE: 
				retVal = Short.toString(propertyValue.getShortValue());
				break;
			case INTVALUE: 
				retVal = String.valueOf(propertyValue.getIntValue());
				break;
			case DOUBLEVALUE: 
				retVal = String.valueOf(propertyValue.getDoubleValue());
				break;
			case STRINGVALUE: 
				retVal = propertyValue.getStringValue();
				break;
			case BYTEVALUE:
				retVal = Byte.toString(propertyValue.getByteValue());
				break;
			case FLOATVALUE: 
				retVal = String.valueOf(propertyValue.getFloatValue());
				break;
			case BOOLEANVALUE: 
				retVal = String.valueOf(propertyValue.isBooleanValue());
				break;
			default: 
				retVal = null; 
				break;
			}
		}
		return retVal;
	}
	
	/**
	 * Numbers are true only when exactly 1, so 2 is false. Strings are trimmed and compared
	 * case-insensitively with "true" and "1", so "yes" is false; floats fall to the default and
	 * give false.
	 */
	public static boolean getPropertyBooleanValue(PropertyValue propertyValue)
	{
		boolean retVal = false;
		if( propertyValue != null )
		{
			switch(propertyValue.getValueCase())
			{
			case LONGVALUE: 
				retVal = (propertyValue.getLongValue() == 1);
				break;
			case SHORTVALUE: 
				retVal = (propertyValue.getShortValue() == 1);
				break;
			case INTVALUE: 
				retVal = (propertyValue.getIntValue() == 1);
				break;
			case DOUBLEVALUE: 
				retVal = (propertyValue.getDoubleValue() == 1d);
				break;
			case STRINGVALUE: 
				String strVal = propertyValue.getStringValue();
				if(strVal != null)
				{
					strVal = strVal.trim();
					retVal = ("true".equalsIgnoreCase(strVal) || "1".equalsIgnoreCase(strVal));
				}
				break;
			case BYTEVALUE:
				retVal = (propertyValue.getByteValue() == (byte)1);
				break;
			case BOOLEANVALUE: 
				retVal = propertyValue.isBooleanValue();
				break;
			default: 
				retVal = false; 
				break;
			}
		}
		return retVal;
	}

	/**
	 * Reports true at the first counter whose value is negative or Long.MAX_VALUE, metric whose
	 * value is NaN, or PropertyValue whose double conversion is negative or equals Long.MAX_VALUE.
	 * Null elements and other types are ignored, and a null or empty array gives false.
	 */
	public static boolean anyBadValue(Object... objects) {
		boolean rez = false;
		if (objects != null && objects.length > 0)
		{
			for (final Object obj : objects) 
			{
				if (obj != null)
				{
					if(obj instanceof Counter)
					{
						if(isInvalidCounterValue(((Counter)obj).getValue()))
						{
							rez = true;
							break;
						}
					}
					else if(obj instanceof Metric)
					{
						if(isInvalidMetricValue(((Metric)obj).getValue()))
						{
							rez = true;
							break;
						}
					}
					else if(obj instanceof PropertyValue)
					{
						// The conversion turns unparseable strings and booleans into 0, so they
						// pass here; Long.MAX_VALUE is widened to a double for the comparison.
						if(getPropertyDoubleValue((PropertyValue)obj) < 0 ||
						   getPropertyDoubleValue((PropertyValue)obj) == Long.MAX_VALUE) 
						{
							rez = true;
							break;
						}
					}
				}
			}
		}
	    return rez;
	}
	
	/**
	 * True for a null or empty array, for any null element, and for any PropertyValue that is
	 * unset or holds a blank string; other non-null objects count as present whatever they hold.
	 */
	public static boolean anyMissing(Object... objects)
	{
        if (objects == null || objects.length == 0)
        {
            return true;
        }
        else
        {
	        for (final Object obj : objects) 
	        {
	            if (obj == null)
	            {
	               return true;
	            }
	            else if(obj instanceof PropertyValue)
	            {
	            	final PropertyValue propertyValue = (PropertyValue)obj;
	            	final PropertyValue.ValueCase valueCase = propertyValue.getValueCase();
	            	if(valueCase == PropertyValue.ValueCase.VALUE_NOT_SET ||
	            	   (valueCase == PropertyValue.ValueCase.STRINGVALUE &&
	            	   ((propertyValue.getStringValue() == null) || (propertyValue.getStringValue().trim().length() == 0))))
	            	{
	            		return true;
	            	}
	            }
	        }
	    }
	    return false;
	}

	/**
	 * anyMissing runs first, so a null array returns true without reaching anyBadValue.
	 */
	public static boolean anyMissingOrInvalid(Object... objects) {

		return (anyMissing(objects) || anyBadValue(objects));
	}

	/**
	 * The reverse of anyMissing: returns false at the first element that is present by the same
	 * rules, namely a non-null non-PropertyValue, or a PropertyValue that is set and not a blank
	 * string. A null or empty array gives true.
	 */
	public static boolean allMissing(Object... objects) 
	{
		if (objects == null) 
			return true;

		for (final Object obj : objects) 
		{
			if (obj != null && 
					(!(obj instanceof PropertyValue) ||
					 (((PropertyValue)obj).getValueCase() != PropertyValue.ValueCase.VALUE_NOT_SET &&
					  (((PropertyValue)obj).getValueCase() != PropertyValue.ValueCase.STRINGVALUE ||
					   (((PropertyValue)obj).getStringValue() != null && ((PropertyValue)obj).getStringValue().trim().length() != 0)))
					))
			{
				return false;
			}
		}
		return true;
	}
	
	/**
	 * Negative values and Long.MAX_VALUE both count as invalid counter readings.
	 */
	public static boolean isInvalidCounterValue(long counterValue)
	{
		return ((counterValue < 0) || (counterValue == Long.MAX_VALUE));
	}
	
	/**
	 * Only NaN is rejected; infinities and negative metric values pass.
	 */
	public static boolean isInvalidMetricValue(double metricValue)
	{
		return Double.isNaN(metricValue);
	}
	
	/**
	 * True at the first component whose operation type is DELETE or DELETE_RELATIONSHIP; a system
	 * without components returns false before iterating.
	 */
	public static boolean containsDeletedComponents(final TopLevelSystem system)
	{
		if (!containsTopLevelSystemComponents(system))
			return false;

		Iterator<Component> iterator = system.getComponentsMap().values().iterator();
		while(iterator.hasNext()) {
			Component component = iterator.next();
			OperationType opType = component.getOpType();
			if (opType != null && (opType == OperationType.DELETE || opType == OperationType.DELETE_RELATIONSHIP)) 
				return true;
		}

		return false;
	}
}
