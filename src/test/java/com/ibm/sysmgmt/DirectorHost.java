package com.ibm.sysmgmt;

import com.ibm.sysmgmt.resource.caching.BaseResourceCachingService;
import com.ibm.sysmgmt.resource.caching.ResourceCachingListener;
import com.ibm.sysmgmt.resource.caching.ResourceCachingService;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.RelationshipFilter;
import com.ibm.sysmgmt.resource.collection.RelationshipFilterClause;
import com.ibm.sysmgmt.resource.collection.RelationshipInstance;
import com.ibm.sysmgmt.resource.collection.RelationshipListCriteria;
import com.ibm.sysmgmt.resource.collection.ResourceCollection;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionException;
import com.ibm.sysmgmt.resource.collection.ResourceFilter;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.resource.collection.ResourceReference;
import com.ibm.usmi.kernel.manageableelement.USMSManageableElementService;
import com.ibm.usmi.server.security.cts.impl.credential.password.PasswordCredential;
import com.ibm.usmi.server.security.cts.services.ICTS;
import com.ibm.usmi.services.discovery.ExtendedDiscoveryModuleAttributes;
import com.ibm.usmi.services.discovery.IDiscoveryService;
import com.ibm.usmi.services.discovery.IDiscoveryStatusListener;
import com.ibm.usmi.services.events.IEventRouterService;
import com.ibm.usmi.kernel.events.DefaultEvent;
import com.ibm.usmi.services.discovery.integrator.DiscoveryIntegratorException;
import com.ibm.usmi.services.discovery.integrator.IDiscoveryIntegratorService;
import com.ibm.usmi.services.discovery.profile.BasicDiscoveryProfile;
import com.ibm.usmi.services.discovery.profile.IBasicDiscoveryProfileService;
import com.ibm.usmi.services.manageableelement.IManageableElement;
import com.ibm.usmi.services.manageableelement.IManageableElementService;
import com.ibm.usmi.services.manageableelement.IRegistrationService;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.ServiceLoader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.osgi.framework.BundleContext;
import org.osgi.framework.Constants;
import org.osgi.framework.launch.Framework;
import org.osgi.framework.launch.FrameworkFactory;

/**
 * Plays the Systems Director server for the plug-in examples: an OSGi framework (Equinox) whose
 * context offers the server's resource cache, element service, discovery profiles and credential
 * store, as the server does to the plug-ins it starts.
 */
public class DirectorHost implements AutoCloseable {

    public final Cache cache = new Cache();
    public final Elements elements = new Elements();
    public final List<BasicDiscoveryProfile> profiles = new ArrayList<>();
    public final Credentials credentials = new Credentials();
    /** The events that the plug-ins queued with the server's event router. */
    public final List<DefaultEvent> events = new java.util.concurrent.CopyOnWriteArrayList<>();
    private final Framework framework;

    public DirectorHost(Path storage) throws Exception {
        // The first FrameworkFactory on the class path is used; next() throws
        // NoSuchElementException if none is found. The storage folder is cleaned on first init, so
        // bundles from an earlier run are not reused.
        framework = ServiceLoader.load(FrameworkFactory.class).iterator().next().newFramework(Map.of(
                Constants.FRAMEWORK_STORAGE, storage.toString(),
                Constants.FRAMEWORK_STORAGE_CLEAN, Constants.FRAMEWORK_STORAGE_CLEAN_ONFIRSTINIT));
        // Started before anything is registered, because the bundle context is only available once
        // the framework runs.
        framework.start();
        context().registerService(ResourceCachingService.class.getName(), cache, null);
        // One object is registered under both names, so a lookup by either finds the same list of
        // registered elements.
        context().registerService(new String[] { IManageableElementService.class.getName(),
                IRegistrationService.class.getName() }, elements, null);
        // Each single-method service is given as a method reference that collects or handles what
        // it is passed.
        context().registerService(IBasicDiscoveryProfileService.class, profiles::add, null);
        context().registerService(ICTS.class, credentials, null);
        context().registerService(IDiscoveryIntegratorService.class, this::integrate, null);
        context().registerService(IEventRouterService.class, events::add, null);
        context().registerService(IDiscoveryService.class, this::discover, null);
    }

    /** The server's discovery of systems at addresses: no SNMP agent answers in a test, so it ends with none found. */
    private String discover(String[] addresses, String[] resourceTypes, IDiscoveryStatusListener listener) {
        // nanoTime makes each discovery ID distinct within a run.
        String id = "discovery" + System.nanoTime();
        // Completion is reported before the ID is returned, so the listener hears of it before the
        // caller holds the ID.
        listener.discoveryComplete(id, 0);
        return id;
    }

    /**
     * The server's discovery integrator: a discovered relationship must join resources that the
     * collection brings or the cache knows; one that names another is refused.
     */
    private void integrate(ExtendedDiscoveryModuleAttributes options, ResourceCollection collection)
            throws DiscoveryIntegratorException {
        List<String> known = new ArrayList<>();
        // Keys have the same type/id form as Cache.key, so they compare against relationship ends
        // directly.
        collection.getResourceInstances().values().forEach(list -> list.forEach(r -> known.add(r.getResourceType() + "/" + r.getResourceId())));
        for (List<RelationshipInstance> list : collection.getRelationshipInstances().values()) {
            for (RelationshipInstance relationship : list) {
                for (ResourceReference end : new ResourceReference[] { relationship.getSourceReference(), relationship.getTargetReference() }) {
                    // Both ends of every relationship are checked. An end passes if this
                    // collection brings it or the cache already holds it, and the first end that
                    // passes neither stops the whole collection.
                    if (!known.contains(end.getResourceType() + "/" + end.getResourceId()) && cache.getResource(end) == null) {
                        throw new DiscoveryIntegratorException("unknown " + end.getResourceType() + " " + end.getResourceId()
                                + " in a relationship " + relationship.getRelationshipType());
                    }
                }
            }
        }
    }

    public BundleContext context() {
        return framework.getBundleContext();
    }

    @Override
    public void close() throws Exception {
        framework.stop();
        // Waits at most 10 seconds; the result is not checked, so close returns even if the
        // framework has not stopped.
        framework.waitForStop(10000);
    }

    /** The server's credential store: the identities (user and password) by id, in their registries. */
    public static class Credentials implements ICTS {

        public final Map<String, String[]> identities = new LinkedHashMap<>();
        private final List<String> registries = new ArrayList<>();

        @Override
        public String addAuthRegistry(String name, char[] secret, String type) {
            // Registry IDs follow the count of calls, so the first is "registry1". A repeated name
            // still gets a new ID, and the secret is not kept.
            registries.add(name);
            return "registry" + registries.size();
        }

        @Override
        public String addIdentity(String userId, PasswordCredential credential, String registryId) {
            // Keyed by registry and user, so a second identity for the same user in the same
            // registry replaces the first.
            identities.put(registryId + "/" + userId, new String[] { userId, new String(credential.getPassword()) });
            return registryId + "/" + userId;
        }
    }

    /** The server's element service: the elements that factories registered, by GUID. */
    public static class Elements extends USMSManageableElementService implements IRegistrationService {

        public final List<IManageableElement> registered = new ArrayList<>();

        @Override
        public void registerElement(IManageableElement element, Object factory) {
            // Duplicates are kept; unregisterElement removes only the first equal entry.
            registered.add(element);
        }

        @Override
        public void unregisterElement(IManageableElement element) {
            registered.remove(element);
        }

        @Override
        public List<IManageableElement> getByGUID(String guid) {
            // An empty list, never null, when no element has the GUID.
            List<IManageableElement> found = new ArrayList<>();
            for (IManageableElement element : registered) {
                if (element.getGUID().equals(guid)) {
                    found.add(element);
                }
            }
            return found;
        }
    }

    /**
     * The server's resource cache in memory. A collection is applied whole (resources whose
     * existence is false and their relationships are removed), then the listeners are told; a
     * listener's level is a mask of 1 added, 2 removed, 4 changed. Queries are "Name='value'" or
     * "Name = number".
     */
    public static class Cache extends BaseResourceCachingService {

        /**
         * Name, "=", then the value, with optional single quotes and spaces: "Name='svc1'" gives
         * Name and svc1, and "Size = 5" gives Size and 5.
         */
        private static final Pattern QUERY = Pattern.compile("\\s*(\\w+)\\s*=\\s*'?([^']*?)'?\\s*");

        private final Map<String, ResourceInstance> resources = new LinkedHashMap<>();
        private final List<RelationshipInstance> relationships = new ArrayList<>();
        private final List<Object[]> listeners = new ArrayList<>();
        /**
         * Object IDs start at 1000 and only ever increase, so a removed resource's ID is not
         * handed out again.
         */
        private long nextObjectId = 1000;

        private static String key(String type, String id) {
            return type + "/" + id;
        }

        /** The criteria's type and query, and one of its resource filters where it has any. */
        private boolean matches(ResourceInstance resource, ResourceListCriteria criteria) {
            // && binds tighter than ||, so this is false when a type is given and differs, or when
            // the query fails.
            if (criteria.getResourceType() != null && !criteria.getResourceType().equals(resource.getResourceType())
                    || !has(resource, criteria.getQueryString())) {
                return false;
            }
            ResourceFilter[] filters = criteria.getResourceFilters();
            // No resource filters selects every resource that passed above; otherwise at least one
            // filter must match.
            return filters == null || filters.length == 0 || java.util.Arrays.stream(filters).anyMatch(f -> matches(resource, f));
        }

        private static boolean has(ResourceInstance resource, String query) {
            // A null or empty query matches every resource.
            if (query == null || query.isEmpty()) {
                return true;
            }
            Matcher m = QUERY.matcher(query);
            // A query that does not fit the pattern, or names a missing property, matches nothing.
            return m.matches() && resource.getProperty(m.group(1)) != null
                    && m.group(2).equals(resource.getProperty(m.group(1)).getValue());
        }

        /**
         * A resource filter: its type, ID and query, and in each of its clauses one relationship filter
         * met: a relationship of its type from the resource to one that its target filter selects (or,
         * with a source filter, to the resource from one that it selects).
         */
        private boolean matches(ResourceInstance resource, ResourceFilter filter) {
            if (filter.getResourceType() != null && !filter.getResourceType().equals(resource.getResourceType())
                    || filter.getResourceId() != null && !filter.getResourceId().equals(resource.getResourceId())
                    || !has(resource, filter.getFilterString())) {
                return false;
            }
            for (RelationshipFilterClause clause : filter.getRelationshipFilterClauses()) {
                boolean met = false;
                for (RelationshipFilter wanted : clause.getRelationshipFilters()) {
                    // A source filter turns the direction around: the resource must be the target
                    // and the other end the source.
                    boolean asTarget = wanted.getSourceResourceFilter() != null;
                    ResourceFilter otherEnd = asTarget ? wanted.getSourceResourceFilter() : wanted.getTargetResourceFilter();
                    for (RelationshipInstance known : relationships) {
                        ResourceInstance other = getResource(asTarget ? known.getSourceReference() : known.getTargetReference());
                        // Every known relationship is checked, with no early exit once one meets
                        // the filter.
                        met |= known.getRelationshipType().equals(wanted.getRelationshipType())
                                && same(asTarget ? known.getTargetReference() : known.getSourceReference(), resource.getResourceReference())
                                && (otherEnd == null || other != null && matches(other, otherEnd));
                    }
                }
                // Clauses must all be met, while inside one clause a single relationship filter is
                // enough.
                if (!met) {
                    return false;
                }
            }
            return true;
        }

        private static boolean matches(RelationshipInstance relationship, RelationshipListCriteria criteria) {
            // A null relationship type in the criteria matches only relationships with a null
            // type. Null source or target types match any.
            return Objects.equals(criteria.getRelationshipType(), relationship.getRelationshipType())
                    && (criteria.getSourceType() == null
                            || criteria.getSourceType().equals(relationship.getSourceReference().getResourceType()))
                    && (criteria.getTargetType() == null
                            || criteria.getTargetType().equals(relationship.getTargetReference().getResourceType()));
        }

        private static boolean same(ResourceReference a, ResourceReference b) {
            // Only ID and type are compared; the resource name does not count.
            return a.getResourceId().equals(b.getResourceId()) && a.getResourceType().equals(b.getResourceType());
        }

        @Override
        public synchronized ResourceInstance[] getResources(ResourceListCriteria criteria) {
            List<ResourceInstance> found = new ArrayList<>();
            for (ResourceInstance resource : resources.values()) {
                if (matches(resource, criteria)) {
                    found.add(resource);
                }
            }
            return found.toArray(new ResourceInstance[0]);
        }

        @Override
        public ResourceInstance[] getResources(String resourceType) {
            // Criteria with the type only, so every resource of that type is returned.
            return getResources(new ResourceListCriteria(resourceType));
        }

        @Override
        public synchronized ResourceInstance getResource(ResourceReference reference) {
            // Null when no resource of that type and ID is cached.
            return resources.get(key(reference.getResourceType(), reference.getResourceId()));
        }

        @Override
        public ResourceReference[] getResourceReferences(ResourceListCriteria criteria) {
            List<ResourceReference> found = new ArrayList<>();
            for (ResourceInstance resource : getResources(criteria)) {
                found.add(resource.getResourceReference());
            }
            return found.toArray(new ResourceReference[0]);
        }

        @Override
        public synchronized ResourceInstance[] getRelatedResources(ResourceReference source, String relationshipType,
                String targetType) {
            List<ResourceInstance> found = new ArrayList<>();
            for (RelationshipInstance relationship : relationships) {
                ResourceReference target = relationship.getTargetReference();
                // Only relationships going out from source count; a target missing from the cache
                // is skipped.
                if (relationship.getRelationshipType().equals(relationshipType)
                        && same(relationship.getSourceReference(), source)
                        && target.getResourceType().equals(targetType)) {
                    ResourceInstance resource = getResource(target);
                    if (resource != null) {
                        found.add(resource);
                    }
                }
            }
            return found.toArray(new ResourceInstance[0]);
        }

        @Override
        public ResourceReference[] getRelatedReferences(ResourceReference source, String relationshipType,
                String targetType) {
            List<ResourceReference> found = new ArrayList<>();
            for (ResourceInstance resource : getRelatedResources(source, relationshipType, targetType)) {
                found.add(resource.getResourceReference());
            }
            return found.toArray(new ResourceReference[0]);
        }

        @Override
        public synchronized RelationshipInstance[] getRelationships(RelationshipListCriteria criteria) {
            List<RelationshipInstance> found = new ArrayList<>();
            for (RelationshipInstance relationship : relationships) {
                if (matches(relationship, criteria)) {
                    found.add(relationship);
                }
            }
            return found.toArray(new RelationshipInstance[0]);
        }

        @Override
        public void addRelationships(RelationshipInstance[] newRelationships) {
            // Sent through updateResourceCollection so listeners hear of the new relationships as
            // with any other change.
            ResourceCollection collection = new ResourceCollection();
            for (RelationshipInstance relationship : newRelationships) {
                collection.addRelationshipInstance(relationship.getRelationshipType(), relationship);
            }
            updateResourceCollection(collection);
        }

        @Override
        public void removeResource(ResourceReference reference) {
            removeResources(new ResourceReference[] { reference });
        }

        @Override
        public void removeResources(ResourceReference[] references) {
            ResourceCollection collection = new ResourceCollection();
            for (ResourceReference reference : references) {
                // A removal is requested as an instance whose existence is false; only the
                // reference's ID, name and type are carried.
                ResourceInstance gone = new ResourceInstance(reference.getResourceId(), reference.getResourceName(),
                        reference.getResourceType());
                gone.setExistence(false);
                try {
                    collection.addResourceInstance(reference.getResourceType(), gone);
                } catch (Exception e) {
                    // addResourceInstance declares a checked exception, which is rethrown
                    // unchecked here.
                    throw new IllegalStateException(e);
                }
            }
            updateResourceCollection(collection);
        }

        @Override
        public void updateResourceCollection(ResourceCollection collection) {
            List<ResourceInstance> added = new ArrayList<>();
            List<ResourceInstance> removed = new ArrayList<>();
            List<ResourceInstance> oldChanged = new ArrayList<>();
            List<ResourceInstance> newChanged = new ArrayList<>();
            List<RelationshipInstance> addedRelationships = new ArrayList<>();
            List<RelationshipInstance> removedRelationships = new ArrayList<>();
            // Changes are applied under the lock and listeners are called after it is released, so
            // listeners run without holding the cache's lock.
            synchronized (this) {
                for (List<ResourceInstance> list : collection.getResourceInstances().values()) {
                    for (ResourceInstance resource : list) {
                        String key = key(resource.getResourceType(), resource.getResourceId());
                        ResourceInstance old = resources.get(key);
                        if (!resource.getExistence()) {
                            // Removing a resource the cache does not hold does nothing and is not
                            // reported.
                            if (resources.remove(key) != null) {
                                removed.add(old);
                                // Goes through a copy, since removing from the list it is
                                // iterating would throw ConcurrentModificationException.
                                for (RelationshipInstance relationship : new ArrayList<>(relationships)) {
                                    if (same(relationship.getSourceReference(), old.getResourceReference())
                                            || same(relationship.getTargetReference(), old.getResourceReference())) {
                                        relationships.remove(relationship);
                                        removedRelationships.add(relationship);
                                    }
                                }
                            }
                        } else {
                            // The OID is set before the instance is stored, so a replacement keeps
                            // the OID of the one it replaces.
                            objectId(resource, old);
                            resources.put(key, resource);
                            if (old == null) {
                                added.add(resource);
                            } else {
                                // Old and new instances go in at the same index of the two lists,
                                // which is how the old one is found again for listeners below.
                                oldChanged.add(old);
                                newChanged.add(resource);
                            }
                        }
                    }
                }
                for (List<RelationshipInstance> list : collection.getRelationshipInstances().values()) {
                    for (RelationshipInstance relationship : list) {
                        // An existing relationship is appended without a check for duplicates or
                        // for whether its ends are cached.
                        if (relationship.getExistence()) {
                            relationships.add(relationship);
                            addedRelationships.add(relationship);
                        } else {
                            // A removal drops every known relationship with the same type, source
                            // and target.
                            for (RelationshipInstance known : new ArrayList<>(relationships)) {
                                if (known.getRelationshipType().equals(relationship.getRelationshipType())
                                        && same(known.getSourceReference(), relationship.getSourceReference())
                                        && same(known.getTargetReference(), relationship.getTargetReference())) {
                                    relationships.remove(known);
                                    removedRelationships.add(known);
                                }
                            }
                        }
                    }
                }
            }
            // Goes through a copy so a listener may register or deregister from within its
            // callback.
            for (Object[] entry : listenersCopy()) {
                ResourceCachingListener listener = (ResourceCachingListener) entry[0];
                int level = (Integer) entry[2];
                if (entry[1] instanceof ResourceListCriteria) {
                    ResourceListCriteria criteria = (ResourceListCriteria) entry[1];
                    // Each listener hears removals, then additions, then changes, and only for the
                    // bits set in its level and only when something matched.
                    tell((level & 2) != 0, select(removed, criteria), listener::resourcesRemoved);
                    tell((level & 1) != 0, select(added, criteria), listener::resourcesAdded);
                    List<ResourceInstance> changed = select(newChanged, criteria);
                    if ((level & 4) != 0 && !changed.isEmpty()) {
                        List<ResourceInstance> old = new ArrayList<>();
                        for (ResourceInstance resource : changed) {
                            // indexOf finds the new instance by equals, and that index gives its
                            // old instance.
                            old.add(oldChanged.get(newChanged.indexOf(resource)));
                        }
                        listener.resourcesChanged(old.toArray(new ResourceInstance[0]),
                                changed.toArray(new ResourceInstance[0]));
                    }
                } else {
                    RelationshipListCriteria criteria = (RelationshipListCriteria) entry[1];
                    List<RelationshipInstance> gone = new ArrayList<>();
                    List<RelationshipInstance> made = new ArrayList<>();
                    removedRelationships.stream().filter(r -> matches(r, criteria)).forEach(gone::add);
                    addedRelationships.stream().filter(r -> matches(r, criteria)).forEach(made::add);
                    // Relationship listeners hear only removals and additions; bit 4 has no effect
                    // for them.
                    if ((level & 2) != 0 && !gone.isEmpty()) {
                        listener.relationshipsRemoved(gone.toArray(new RelationshipInstance[0]));
                    }
                    if ((level & 1) != 0 && !made.isEmpty()) {
                        listener.relationshipsAdded(made.toArray(new RelationshipInstance[0]));
                    }
                }
            }
        }

        /**
         * Synchronized because matching with relationship filters reads the cache's resources and
         * relationships.
         */
        private synchronized List<ResourceInstance> select(List<ResourceInstance> list, ResourceListCriteria criteria) {
            List<ResourceInstance> found = new ArrayList<>();
            for (ResourceInstance resource : list) {
                if (matches(resource, criteria)) {
                    found.add(resource);
                }
            }
            return found;
        }

        private static void tell(boolean wanted, List<ResourceInstance> list,
                java.util.function.Consumer<ResourceInstance[]> event) {
            if (wanted && !list.isEmpty()) {
                event.accept(list.toArray(new ResourceInstance[0]));
            }
        }

        /** The server's object ID of a resource that it stores (OID): the one it had, else the next. */
        private void objectId(ResourceInstance resource, ResourceInstance old) {
            try {
                // An OID already on the incoming instance is left as it is.
                if (resource.getProperty("OID") == null) {
                    resource.setProperty(old != null && old.getProperty("OID") != null ? old.getProperty("OID")
                            : new Property("OID", nextObjectId++, 8));
                }
            } catch (ResourceCollectionException e) {
                throw new IllegalStateException(e);
            }
        }

        private synchronized List<Object[]> listenersCopy() {
            return new ArrayList<>(listeners);
        }

        @Override
        public synchronized void registerListener(ResourceCachingListener listener, ResourceListCriteria criteria,
                int level) {
            // Each entry is {listener, criteria, level}; the criteria's class later decides
            // whether resource or relationship events are sent.
            listeners.add(new Object[] { listener, criteria, level });
        }

        @Override
        public synchronized void registerListener(ResourceCachingListener listener, RelationshipListCriteria criteria,
                int level) {
            listeners.add(new Object[] { listener, criteria, level });
        }

        @Override
        public synchronized void deregisterListener(ResourceCachingListener listener) {
            // Removes every registration of this listener, compared by identity.
            listeners.removeIf(entry -> entry[0] == listener);
        }
    }
}
