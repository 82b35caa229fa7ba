/*
 * Works out, for each named resource, which discovery agents should run and whether they run in a
 * first or a second pass. computeEquivAgentSets runs the first phase: it creates one
 * ICandidateAgentsApi per class name the subclass supplies, collects each resource's candidate
 * agents from them, and reduces those candidates, entity by entity and capability by capability,
 * into equivalent subsets with an EquivalentAgentsFinder, adding each result to a running union.
 * makeAssignments runs the second phase and relies on the maps the first phase filled: it picks
 * the first equivalent subset of each resource, asks the subclass to report limitations, and
 * splits the agents into first-run and second-run lists. Per-resource state lives in hashtables
 * keyed by resource name, while the ping caches and the union of subsets are shared across
 * resources for the life of the instance. Subclasses supply the agent class names, entities,
 * attribute value, limitation text and a set-membership test.
 */
package com.ibm.tpc.discovery;

import com.ibm.srm.dc.common.types.FabricManagerConstants;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;

import java.util.Arrays;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.TreeSet;

/*
 * Assigns candidate agents to resources.
 * There is one instance of the candidate agents api for each
 * agent type returned by getAgentTypesForOptimization().
 */
public abstract class AgentAssigner
{
    public final static boolean STANDALONE = false;
    /**
     * Cached length of resources, or 0 when the array is null; every per-resource loop in this
     * class is bounded by this count rather than by the array, so the constructor and setResources
     * both recompute it whenever the array is replaced.
     */
    protected int numResources;
    /* resources to which agents are assigned */
    protected String resources[];
    /*map of resources to candidate agents array*/
    protected Hashtable<String,CandidateAgent[]>resourceToCandidateAgentsMap;

    /*map to equivalent sets to be used for determining first and second run
     */
    protected Hashtable<String,CandidateAgentsSubset> resourceToEquivalentSubsetsMap;

    /*map of the agent subset that is selected for a specific resource*/
    protected Hashtable<String,CandidateAgentsSubset>resourceToSelectedSubsetsMap;

    /*
     * union of the equivalent subsets computed so far.
     * a resource whose candidate agents are all already in this set
     * skips the pruning and uses all of its candidate agents.
     */
    protected CandidateAgentsSubset selectedAgentsSet =
            new CandidateAgentsSubset();

    /**
     * Filled with one empty TreeSet per resource by getCandidateAgentsForResources and then added
     * to in place by determineFirstRunAgents; the raw TreeSet values end up holding
     * CompositeCandiateAgent objects taken from the equivalent subsets.
     */
    protected Hashtable<String,TreeSet> resourceToFirstRunAgentsMap;
    /**
     * Built the same way as the first-run map; determineSecondRunAgents adds to these sets and
     * also reads the first-run map so that an agent never lands in both lists.
     */
    protected Hashtable<String,TreeSet> resourceToSecondRunAgentsMap;

    /*
     * list of agents that could not be pinged, so any subset containing
     * them is treated as not pingable
     */
    protected TreeSet agentsNotPingable = new TreeSet();
    /*
     * list of agents that can be pinged successfully, so when processing
     * other resources, dont bother to check if the ping is viable
     */
    protected TreeSet agentsPingedSuccessfully = new TreeSet();

    /* logging stuff */
    static final String TRACE_NAME =
            "san.logger.trace.fabric.DiscoverProcessTraceLogger";
    /**
     * Trace records and message records go to two separate loggers; errors while building the
     * candidate agents apis are written to the message logger whatever the trace setting, while
     * everything else is traced only when isLogging is true.
     */
    static final String MESSAGE_NAME =
            "san.DiscoverProcessMsgLogger";
    static final String MSG_FILE = FabricManagerConstants.MSG_FILE;
    private static ILogger msgLogger = null;
    private static ILogger traceLogger = null;
    static {
        // Runs once when the class is loaded, so both loggers are shared by every instance and
        // every subclass, and the message file is set before any method can log a message.
        msgLogger = LogManagerFactory.getMessageLogger( MESSAGE_NAME );
        traceLogger = LogManagerFactory.getTraceLogger( TRACE_NAME );
        msgLogger.setMessageFile( MSG_FILE );
    }
    /**
     * Taken from AgentAssigner.class rather than getClass(), so trace records from a subclass
     * instance still carry the base class name.
     */
    private final static String className =
            AgentAssigner.class.getName();
    /* -- end logging stuff */
    /*
     * the set of agents that we have been told that we cant use
     */
    protected TreeSet<String> disabledAgents = new TreeSet<String>();
    /*
     * set of agents that we are trying to use and found out that they are
     * not there, so record this fact
     */
    protected TreeSet<String> agentsNotRunning = new TreeSet<String>();

    /**
     * Return codes of printLimitations and makeAssignments; makeAssignments only compares against
     * SOME_LIMITATIONS, so any other value a subclass returns counts as no limitation. These are
     * static but not final, so a change to them affects every instance.
     */
    protected static int SOME_LIMITATIONS = 1;
    protected static int NO_LIMITATIONS = 2;

    /*
     * map of agent to fabrics that have not been probed
     */
    protected Hashtable<String,String> agentToFabricsNotBeenProbedMap;
    /**
     * Returns the live map rather than a copy, so changes made by the caller are seen by this
     * assigner.
     */
    public Hashtable getAgentToFabricsNotBeenProbedMap()
    {
        return agentToFabricsNotBeenProbedMap;
    }
    /**
     * Stores the caller's table itself; the raw parameter is put into a typed field without any
     * check, so its keys and values are not verified to be strings here.
     */
    public void setAgentToFabricsNotBeenProbedMap(Hashtable aToFabsNBProbedM)
    {
        agentToFabricsNotBeenProbedMap = aToFabsNBProbedM;
    }
    /**
     * Keeps a reference to the caller's array without copying it, so later changes to its elements
     * show through; a null array is allowed and simply means no resources are processed.
     */
    public AgentAssigner(String resources[])
    {
        this.resources = resources;
        if (resources != null)
            numResources = resources.length;
        else
            numResources = 0;
        // Each instance gets its own empty maps here, while the ping caches, the union of subsets
        // and the agent sets are created at their declarations, so a new assigner starts with no
        // ping history and an empty union.
        resourceToCandidateAgentsMap = new Hashtable<String,CandidateAgent[]>();
        resourceToEquivalentSubsetsMap = new Hashtable<String,CandidateAgentsSubset>();
        resourceToSelectedSubsetsMap = new Hashtable<String,CandidateAgentsSubset>();
        resourceToFirstRunAgentsMap = new Hashtable<String,TreeSet>();
        resourceToSecondRunAgentsMap = new Hashtable<String,TreeSet>();
        agentToFabricsNotBeenProbedMap = new Hashtable<String,String>();

    }
    /**
     * Returns the live union; computeEquivAgentSets adds each resource's equivalent subsets to it
     * through this getter, and its test for skipping pruning reads it directly.
     */
    public TreeSet<String> getSelectedAgentsSet()
    {
        return selectedAgentsSet;
    }
    public TreeSet<String> getDisabledAgents()
    {
        return disabledAgents;
    }
    public TreeSet<String> getAgentsNotRunning()
    {
        return agentsNotRunning;
    }
    public int getNumResources()
    {
        return numResources;
    }

    /**
     * Replaces the array and recomputes the count but leaves every map untouched, so entries keyed
     * by earlier resource names stay until they are overwritten.
     */
    public void setResources(String[] resources)
    {
        this.resources = resources;
        if (resources != null)
            numResources = resources.length;
        else
            numResources = 0;
    }
    public String[] getResources()
    {
        return resources;
    }
    /**
     * Like the other setters, this shares the caller's table instead of copying it, so both sides
     * see later puts.
     */
    public void setResourceToCandidateAgentsMap(Hashtable<String,CandidateAgent[]> r2cA)
    {
        resourceToCandidateAgentsMap = r2cA;
    }
    public Hashtable<String,CandidateAgent[]> getResourceToCandidateAgentsMap()
    {
        return resourceToCandidateAgentsMap;
    }
    public void setResourceToEquivalentSubsetsMap(Hashtable<String,CandidateAgentsSubset> r2eA)
    {
        resourceToEquivalentSubsetsMap = r2eA;
    }
    public Hashtable<String,CandidateAgentsSubset> getResourceToEquivalentSubsetsMap()
    {
        return resourceToEquivalentSubsetsMap;
    }
    public void setResourceToSelectedSubsetsMap(Hashtable<String,CandidateAgentsSubset> r2sA)
    {
        resourceToSelectedSubsetsMap = r2sA;
    }
    public Hashtable<String,CandidateAgentsSubset> getResourceToSelectedSubsetsMap()
    {
        return resourceToSelectedSubsetsMap;
    }
    public void setResourceToFirstRunAgentsMap(Hashtable<String,TreeSet> r2fRA)
    {
        resourceToFirstRunAgentsMap = r2fRA;
    }
    public Hashtable<String,TreeSet> getResourceToFirstRunAgentsMap()
    {
        return resourceToFirstRunAgentsMap;
    }
    public void setResourceToSecondRunAgentsMap(Hashtable<String,TreeSet> r2sRA)
    {
        resourceToSecondRunAgentsMap = r2sRA;
    }
    public Hashtable<String,TreeSet> getResourceToSecondRunAgentsMap()
    {
        return resourceToSecondRunAgentsMap;
    }
    /**
     * Holds ping ids of agents that failed, kept across resources; pingCandidateAgents rejects any
     * subset containing one of these ids before pinging anything.
     */
    public TreeSet getAgentsNotPingable()
    {
        return agentsNotPingable;
    }
    /**
     * Holds ping ids of agents that answered, kept across resources so pingCandidateAgents does
     * not ping them again.
     */
    public TreeSet getAgentsPingedSuccessfully()
    {
        return agentsPingedSuccessfully;
    }
    /**
     * Each returned string must be a fully qualified class name that getCandidateAgentsApi can
     * load with Class.forName and instantiate as an ICandidateAgentsApi; a null or empty result
     * makes that method throw.
     */
    abstract protected String[] getAgentTypesForOptimization();
    /*
     * Get the candidate agents API for an Agent
     * If can't get it for any reason, abort
     */
    protected ICandidateAgentsApi[] getCandidateAgentsApi(
            String agentTypesForOptimization[])
            throws Exception
    {

        // Builds one api object per configured class name, in the same order as the names, so
        // index i of the result belongs to agentTypesForOptimization[i].
        String methodName = "getCandidateAgentsApi";
        /* if we are not set up right to create and use instances of the
          candidate agents api, get out
        */
        if ( traceLogger.isLogging() )
        {
            traceLogger.entry( IRecordType.TYPE_ENTRY, className, methodName );
        }
        // Rejecting a null or empty list up front means a successful return always holds at least
        // one api object.
        if ( (agentTypesForOptimization == null) ||
                (agentTypesForOptimization.length == 0) )
            throw new Exception();

        // The array has one slot per name and is returned only when every slot was filled, because
        // any failure below leaves the method by throwing.
        ICandidateAgentsApi candidateAgentsApi[] =
                new ICandidateAgentsApi[
                agentTypesForOptimization.length];
        Class classDefinition = null;
        if ( traceLogger.isLogging() )
        {
            traceLogger.text( IRecordType.TYPE_INFO, className, methodName,
                    "agentTypesForOptimization.length is " +
                    agentTypesForOptimization.length );
        }
        for (int candidateAgentsApiCounter = 0;
                ((agentTypesForOptimization != null) &&
                (candidateAgentsApiCounter < agentTypesForOptimization.length));
                candidateAgentsApiCounter++)
        {
            // Class loading, the cast and the instantiation can all fail; each failure is handled
            // by the single catch below.
            try
            {
                /* get class definition for the class */

                classDefinition =
                        Class.forName(
                        agentTypesForOptimization[candidateAgentsApiCounter]);
                if (classDefinition == null)
                {
                    if ( traceLogger.isLogging() )
                    {
                        traceLogger.text(IRecordType.TYPE_ERROR, className,
                                methodName,
                                "classDefinition for class " +
                                agentTypesForOptimization[candidateAgentsApiCounter] +
                                " is null");
                    }
                    throw new Exception();
                }
                else
                {
                    if ( traceLogger.isLogging() )
                    {
                        traceLogger.text(IRecordType.TYPE_INFO, className,
                                methodName,
                                "setting classDefinition for class " +
                                agentTypesForOptimization[candidateAgentsApiCounter]);
                    }
                }
                // Class.newInstance needs an accessible constructor with no arguments, and the
                // cast throws ClassCastException when the loaded class does not implement
                // ICandidateAgentsApi; either failure ends in the catch.
                candidateAgentsApi[candidateAgentsApiCounter] =
                        (ICandidateAgentsApi) classDefinition.newInstance();
                if ( traceLogger.isLogging() )
                {
                    traceLogger.text(IRecordType.TYPE_INFO, className,
                            methodName,
                            "created instance of "
                            + agentTypesForOptimization[candidateAgentsApiCounter]
                            + ": "
                            + candidateAgentsApi[candidateAgentsApiCounter]);

                }
            }
            catch (Exception e)
            {
                // The real cause is written to the message log here, and to the trace log when
                // tracing, because the exception thrown next carries no message and no cause.
                msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className,
                        methodName, e);
                if ( traceLogger.isLogging() )
                {
                    traceLogger.exception(IRecordType.TYPE_ERROR, className,
                            methodName, e);
                }
                // The first class that cannot be loaded or created stops the loop, so later names
                // are never tried and no partial array reaches the caller.
                throw new Exception();

            }

        }
        if ( traceLogger.isLogging() )
        {
            traceLogger.exit( IRecordType.TYPE_EXIT, className, methodName );
        }
        // Order of this array decides both the id numbering and the merge order in
        // getCandidateAgentsForResources.
        return candidateAgentsApi;
    }
    /*
     * Abstract routines for retrieving entities for resource and
     * a resource specific value passed to the candidate agents apis
     */
    abstract protected String[] getEntitiesForResource(String resource) throws Exception;
    /**
     * Called once per resource that has entities; the value is handed unchanged to every api call
     * for that resource.
     */
    abstract protected String getResourceAttribute1(String resource) throws Exception;
    /******************************************************************************/
    /*
     * for each resource, create empty first and second run lists and
     * ask each candidate agents api for its sorted candidate agents.
     * The candidate agents of all agent types are collected in the
     * candidate agents map for the resource.
     * Ids passed to the apis start at 1 for each resource and continue
     * across the agent types of that resource.
     */
    protected void getCandidateAgentsForResources(
            int numCapabilities,
            String capabilities[])
            throws Exception
    {
        // Asks every api for the sorted candidate agents of each resource and stores the merged
        // arrays in the candidate agents map; it also creates the empty run lists that
        // determineFirstRunAgents and determineSecondRunAgents later fill, so it must run before
        // makeAssignments.
        String methodName = "getCandidateAgentsForResources";
        if ( traceLogger.isLogging() )
        {
            traceLogger.entry( IRecordType.TYPE_ENTRY, className, methodName,
                    new Object[]
                    {numCapabilities, Arrays.toString(capabilities)} );
        }

        ICandidateAgentsApi[] agentApis = null;
        int apiIndex = 0;
        int resourceCounter = 0;
        String[] entities = null;
        CandidateAgent[] candidateAgents  = null;
        CandidateAgent[] candidateAgentsForAgentType = null;
        CandidateAgent[] candidateAgentsInMap = null;
        // Id offset handed to the apis; it is reset for each resource and grows by the size of
        // each returned array.
        int startingId = 1;
        /* get the list of candidate agents api for each agent type */
        agentApis = getCandidateAgentsApi(
                getAgentTypesForOptimization());
        if ( traceLogger.isLogging() )
        {
            traceLogger.text( IRecordType.TYPE_INFO, className, methodName,
                    "number of resources is " + numResources );
        }
        // Both run-list entries are put before entities are looked up, so every resource gets them
        // even when it has no entities; Hashtable.put throws NullPointerException if a resource
        // name is null.
        for (resourceCounter = 0; resourceCounter < numResources; resourceCounter++)
        {
            /* create an element for the first run table for the resource */
            TreeSet firstRunAgents = new TreeSet();
            getResourceToFirstRunAgentsMap().put(resources[resourceCounter],
                    firstRunAgents);
            /* create an element for the second run table for the resource */
            TreeSet secondRunAgents = new TreeSet();
            getResourceToSecondRunAgentsMap().put(resources[resourceCounter],
                    secondRunAgents);
            // A null entity array skips all api calls for the resource, so it gets no entry in the
            // candidate agents map and later phases find no candidates for it.
            entities = getEntitiesForResource(resources[resourceCounter]);
            if (entities != null)
            {
                if ( traceLogger.isLogging() )
                {
                    traceLogger.text( IRecordType.TYPE_INFO, className,
                            methodName,
                            "entities in resource " + resources[resourceCounter]
                            + " are " + Arrays.toString(entities) );

                }
                // Computed once and shared by every agent type for this resource.
                String resourceAttribute1 =
                        getResourceAttribute1(resources[resourceCounter]);
                // Resetting here keeps id numbering independent between resources.
                startingId = 1;
                for (apiIndex = 0; ((agentApis != null) && (apiIndex < agentApis.length));
                        apiIndex++)
                {
                    // Each api receives the entity count taken from the array itself, the
                    // capability count from the caller, the running starting id, and this assigner
                    // so that it can call back into it.
                    candidateAgentsForAgentType =
                            agentApis[apiIndex].getSortedCandidateAgents(
                            resources[resourceCounter],
                            entities.length,
                            numCapabilities,
                            entities,
                            capabilities,
                            startingId,
                            resourceAttribute1,
                            this);
                    // A null result adds nothing and leaves startingId unchanged; for example, if
                    // the first type returns 3 agents the next type is handed startingId 4, and if
                    // that one returns 2 the third gets 6. An empty non-null array is stored or
                    // merged like any other and moves startingId by 0.
                    if (candidateAgentsForAgentType != null)
                    {
                        /*
                         * ids for the next agent type continue after the
                         * candidate agents just handled
                         */
                        startingId = startingId + candidateAgentsForAgentType.length;
                        if ( traceLogger.isLogging() )
                        {
                            traceLogger.text( IRecordType.TYPE_INFO, className,
                                    methodName,
                                    "for " + resources[resourceCounter] +
                                    " api class " + agentApis[apiIndex] +
                                    " candidate agents are " +
                                    Arrays.toString(candidateAgentsForAgentType) );

                        }
                        // Hashtable.get returns null when no agent type has produced candidates
                        // for this resource yet, which decides between storing the array as is and
                        // merging it.
                        candidateAgentsInMap =
                        		
                                getResourceToCandidateAgentsMap().get(resources[resourceCounter]);
                        if (candidateAgentsInMap == null)
                        {
                            getResourceToCandidateAgentsMap().put(resources[resourceCounter],
                                    candidateAgentsForAgentType);
                        }
                        else
                        {
                            // The newest agent type's candidates go in front of those already
                            // stored; for example, if type A returned [a1, a2] and type B returns
                            // [b1], the map afterwards holds [b1, a1, a2].
                            candidateAgents = new CandidateAgent[ candidateAgentsForAgentType.length +
                            candidateAgentsInMap.length];
                            System.arraycopy(candidateAgentsForAgentType,0,
                                    candidateAgents, 0,
                                    candidateAgentsForAgentType.length);
                            System.arraycopy(candidateAgentsInMap,0,
                                    candidateAgents,
                                    candidateAgentsForAgentType.length,
                                    candidateAgentsInMap.length);
                            getResourceToCandidateAgentsMap().put(resources[resourceCounter],
                                    candidateAgents);
                        }

                    }
                    else
                    {
                        if ( traceLogger.isLogging() )
                        {
                            traceLogger.text( IRecordType.TYPE_INFO, className,
                                    methodName,
                                    "for " + resources[resourceCounter] +
                                    " api class " + agentApis[apiIndex] +
                                    " has no candidate agents");

                        }
                    }
                } /* for the apis */
            } /* if entities exist */
            else
            {
                if ( traceLogger.isLogging() )
                {
                    traceLogger.text( IRecordType.TYPE_MISC_DATA, className,
                            methodName,
                            "resource " + resources[resourceCounter] +
                            " has no entities");
                }
            }
        } /* for all resources */
        if ( traceLogger.isLogging() )
        {
            traceLogger.exit( IRecordType.TYPE_EXIT, className, methodName );
        }
        return;
    }
    /*
     * returns the subset of candidate agents whose capability grid
     * covers the capability for the entity
     */
    protected CandidateAgentsSubset getSubsetCoveringCapability(
            String resource, String entity,
            String capability,
            CandidateAgent candidateAgents[])
            {
        // Picks the candidate agents whose capability grid reports exactly 1 for this entity and
        // capability; the result is a new subset that is never null.
        String methodName = "getSubsetCoveringCapability";
        if ( traceLogger.isLogging() )
        {
            traceLogger.entry( IRecordType.TYPE_ENTRY, className, methodName,
                    new Object[]
                    {resource, entity, capability, Arrays.toString(candidateAgents)} );
        }
        CandidateAgentsSubset subsetCoveringCapability =
                new CandidateAgentsSubset();
        // These checks only choose the trace text; a null candidate array falls through to the
        // loop, which then does nothing and leaves the subset empty.
        if ((candidateAgents == null) &&
                (traceLogger.isLogging()))
        {
            traceLogger.text( IRecordType.TYPE_INFO, className, methodName,
                    "resource " + resource + " has no candidate agents" );
        }
        else if ((candidateAgents != null) &&
                (traceLogger.isLogging()))
        {
            traceLogger.text( IRecordType.TYPE_INFO, className, methodName,
                    "resource " + resource + " has " + candidateAgents.length +
                    " candidate agents" );
        }
        for (int agentCounter = 0;
                ((candidateAgents != null) &&
                (agentCounter < candidateAgents.length));
                agentCounter++)
        {
            // Null agents and agents without a grid are skipped; any grid value other than 1
            // excludes the agent. For example, with agent A at 1 and agent B at 0 for (entity,
            // capability), the result is {A}.
            if ( (candidateAgents[agentCounter] != null) &&
                    (candidateAgents[agentCounter].getCapabilityGrid() != null) &&
                    (candidateAgents[agentCounter].getCapabilityGrid().
                    getCapability(entity,capability) == 1) )
            {
                subsetCoveringCapability.add(candidateAgents[agentCounter]);
            }
        } /* for all agents */
        // An empty subset is returned as is; computeEquivAgentSets ignores empty results, so the
        // capability simply contributes nothing.
        if (subsetCoveringCapability.size() == 0    )
        {
            traceLogger.text( IRecordType.TYPE_INFO, className, methodName,
                    "subset covering resource " + resource +
                    " entity " + entity + " capability " + capability +
                    " is empty"
            );
        }
        if ( traceLogger.isLogging() )
        {
            traceLogger.exit( IRecordType.TYPE_EXIT, className, methodName,
                    subsetCoveringCapability );
        }
        return subsetCoveringCapability;
    }
    /* routine to determine whether a given subset exists in the array
     * of subsets
      */
    protected boolean doesSubsetExistInSubsetsArray(
            CandidateAgentsSubset subset,
            CandidateAgentsSubset subsets[],
            int numSubsets)
    {
        // Reports whether an equal subset is already among the first numSubsets slots of the
        // array; computeEquivAgentSets uses it to store each distinct subset only once.
        String methodName = "doesSubsetExistInSubsetsArray";
        if ( traceLogger.isLogging() )
        {
            traceLogger.entry( IRecordType.TYPE_ENTRY, className, methodName );
        }
        boolean exist = false;
        // The first two checks only pick which trace text is written and do not affect the result.
        if ((subsets != null) &&
                (traceLogger.isLogging()) )
        {
            traceLogger.text( IRecordType.TYPE_INFO, className, methodName,
                    "subsets are " +
                    Arrays.toString(subsets) );
        }
        else if ((subset == null) &&
                (traceLogger.isLogging()) )
        {
            traceLogger.text( IRecordType.TYPE_INFO, className, methodName,
                    "subset is null" );
        }
        if ((subset != null) &&
                (traceLogger.isLogging()) )
        {
            traceLogger.text( IRecordType.TYPE_INFO, className, methodName,
                    "subset is " +
                    subset );
        }
        else if ((subset == null) &&
                (traceLogger.isLogging()) )
        {
            traceLogger.text( IRecordType.TYPE_INFO, className, methodName,
                    "subset is null" );
        }
        // Only filled slots are compared: with numSubsets 2 and an array of length 5, slots 0 and
        // 1 are checked and the null slots after them never are; a null array gives false.
        for (int i = 0;
                ((subsets != null) && (i < numSubsets));
                i++)
        {
            // Equality is decided by the equals method of the stored subset, and the loop stops at
            // the first match.
            if (subsets[i].equals(subset) == true)
            {
                exist = true;
                break;
            }
        }
        if ( traceLogger.isLogging() )
        {
            traceLogger.text( IRecordType.TYPE_INFO, className, methodName,
                    "exist is " +
                    exist);
        }
        if ( traceLogger.isLogging() )
        {
            traceLogger.exit( IRecordType.TYPE_EXIT, className, methodName,
                    exist );
        }
        return exist;
    }
    /* routine to print equivalent subsets */
    public void printEquivalentSubsets()
    {
        // Writes each resource's equivalent subsets to the trace log; a resource without a map
        // entry gets only the header line.
        String methodName = "printEquivalentSubsets";
        if ( traceLogger.isLogging() )
        {
            traceLogger.entry( IRecordType.TYPE_ENTRY, className, methodName );
        }
        CandidateAgentsSubset subsetForResource = null;
        StringBuffer temp = null;
        for (int resourceCounter = 0; resourceCounter < numResources; resourceCounter++)
        {
            subsetForResource = 
                    getResourceToEquivalentSubsetsMap().get(resources[resourceCounter]);
            // The text is built for every resource, but it is written only when tracing is on.
            temp = new StringBuffer();
            temp.append("subset for resource " + resources[resourceCounter]
                    + " are as below\n");
            if (subsetForResource != null)
            {
                temp.append(subsetForResource);
            }
            if ( traceLogger.isLogging() )
            {
                traceLogger.text( IRecordType.TYPE_MISC_DATA, className,
                        methodName, temp.toString());
            }
        } /* for all resources */
        if ( traceLogger.isLogging() )
        {
            traceLogger.exit( IRecordType.TYPE_EXIT, className, methodName );
        }
    }
    /**
     * Implemented by subclasses; it is not called by any method of this class.
     */
    abstract public String getLimitationTextResourcePreamble(String rN);

    /* get a composite of the candidate agents for the specified set of agents */
    public TreeSet getCompositeCandidateAgents(CandidateAgentsSubset agents)
    {
        // Flattens a set of subsets into one sorted set of the agents they contain, so an agent
        // that appears in several subsets is listed once.
        String methodName = "getCompositeCandidateAgents";
        if ( traceLogger.isLogging() )
        {
            traceLogger.entry( IRecordType.TYPE_ENTRY, className, methodName );
        }
        // A null argument yields null rather than an empty set; callers here treat null and empty
        // alike.
        if (agents == null)
        {
            if ( traceLogger.isLogging() )
            {
                traceLogger.exit( IRecordType.TYPE_EXIT, className, methodName,
                        null );
            }
            return null;
        }

        if ( traceLogger.isLogging() )
        {
            traceLogger.text( IRecordType.TYPE_INFO, className, methodName,
                    "agents is " + agents);
        }
        Iterator it = null;
        // TreeSet removes duplicates by the ordering of its elements, so the agents must be
        // mutually comparable or add throws ClassCastException.
        TreeSet compositeCandidateAgents = new TreeSet();
        if (agents != null)
        {
            it = agents.iterator();
            while ((it != null) && (it.hasNext()))
            {
                // Each element of the argument must itself be a CandidateAgentsSubset whose
                // members are CompositeCandiateAgent objects; anything else fails these casts with
                // ClassCastException.
                CandidateAgentsSubset element =
                        (CandidateAgentsSubset) it.next();
                Iterator it2 = element.iterator();
                while ((it2 != null) && (it2.hasNext()))
                {
                    CompositeCandiateAgent elem =
                            (CompositeCandiateAgent) it2.next();
                    compositeCandidateAgents.add(elem);

                } /* for agents in subset */

            }/* for all subsets */
            
        }
        if ( traceLogger.isLogging() )
        {
            traceLogger.text( IRecordType.TYPE_INFO, className, methodName,
                    "compositeCandidateAgents is " +
                    compositeCandidateAgents);
        }
        if ( traceLogger.isLogging() )
        {
            traceLogger.exit( IRecordType.TYPE_EXIT, className, methodName );
        }
        return compositeCandidateAgents;
    }
    /* routine to print subset for a capability */
    public void printSubsetForCapability(String resource, String entity,
            String capability,
            CandidateAgentsSubset subset)
    {
        // Only writes the trace log; with tracing off the method builds the text and discards it.
        String methodName = "printSubsetForCapability";
        if ( traceLogger.isLogging() )
        {
            traceLogger.entry( IRecordType.TYPE_ENTRY, className, methodName );
        }
        StringBuffer temp = new StringBuffer();
        temp.append("subsets for resource " + resource + " entity " + entity
                + " capability " + capability + " are as below\n");
        if (subset != null)
        {
            temp.append(subset);
        }
        if ( traceLogger.isLogging() )
        {
            traceLogger.text( IRecordType.TYPE_MISC_DATA, className,
                    methodName, temp.toString());
        }
        if ( traceLogger.isLogging() )
        {
            traceLogger.exit( IRecordType.TYPE_EXIT, className, methodName );
        }
    }
    /* routine to print subset for an entity */
    public void printSubsetForEntity(String resource, String entity,
            CandidateAgentsSubset subset)
    {
        // Same as printSubsetForCapability but for a whole entity, with no capability in the
        // header.
        String methodName = "printSubsetForEntity";
        if ( traceLogger.isLogging() )
        {
            traceLogger.entry( IRecordType.TYPE_ENTRY, className, methodName );
        }
        StringBuffer temp = new StringBuffer();
        temp.append("subsets for resource " + resource + " entity " + entity
                + " are as below\n");
        if (subset != null)
        {
            temp.append(subset);
        }
        if ( traceLogger.isLogging() )
        {
            traceLogger.text( IRecordType.TYPE_MISC_DATA, className,
                    methodName, temp.toString());
        }
        if ( traceLogger.isLogging() )
        {
            traceLogger.exit( IRecordType.TYPE_EXIT, className, methodName );
        }
    }
    /* pings the agents in a subset, returns false if any agent
     * cannot be pinged
     */
    protected boolean pingCandidateAgents(CandidateAgentsSubset subset)
            throws Exception
    {
        // Returns true only when every agent in the flattened subset is reachable, using the two
        // ping caches so that an agent is pinged at most once over the life of the assigner unless
        // an exception interrupts its ping.
        String methodName = "pingCandidateAgents";
        if ( traceLogger.isLogging() )
        {
            traceLogger.entry( IRecordType.TYPE_ENTRY, className, methodName,
                    subset );
        }

        Iterator it = null;
        // Starting at false means both the early return below and an empty or null subset report
        // failure.
        boolean pingStatus = false;
        TreeSet compositeCandidateAgents = null;
        compositeCandidateAgents =
                getCompositeCandidateAgents(subset);
        // A null or empty flattened set skips both passes and returns false.
        if ((compositeCandidateAgents != null) &&
                (compositeCandidateAgents.size() > 0))
        {
            /* If an agent is already known not to be pingable, fail
             * without pinging any agent
             */
            it = compositeCandidateAgents.iterator();
            // This first pass only consults the failure cache and pings nothing, so a single known
            // failure rejects the whole subset at no network cost.
            while ((it != null) && (it.hasNext()))
            {
                CompositeCandiateAgent element =
                        (CompositeCandiateAgent) it.next();
                /* check to see if this agent failed a ping
                 * on previous resource processing
                 */
                if ( (getAgentsNotPingable().size() > 0) &&
                        (getAgentsNotPingable().
                        contains(element.getPingId())) )
                {
                    /* we have already determined that it cant be pinged */
                    if ( traceLogger.isLogging() )
                    {
                        traceLogger.text( IRecordType.TYPE_MISC_DATA,
                                className, methodName, "agent " +
                                element.getPingId() + " is aleady in agents not pingable list");
                    }
                    if ( traceLogger.isLogging() )
                    {
                        traceLogger.exit( IRecordType.TYPE_EXIT, className,
                                methodName, pingStatus );
                    }
                    return pingStatus;
                }
            } /*- for all agents */
            // Second pass: agents in the success cache count as reachable without a new ping; the
            // rest are pinged one by one in the set's sort order.
            it = compositeCandidateAgents.iterator();
            while ((it != null) && (it.hasNext()))
            {
                CompositeCandiateAgent element =
                        (CompositeCandiateAgent) it.next();
                /* check to see if this agent has been confirmed
                 * on previous resource processing
                 */
                if ( getAgentsPingedSuccessfully().
                        contains(element.getPingId())  )
                {
                    /* we have already determined that it can be pinged */
                    pingStatus = true;
                }
                else
                {
                    // Any exception from ping leaves this method uncaught, and nothing is recorded
                    // for that agent.
                    pingStatus = element.ping();
                }
                // For example, with X in the success cache, Y failing and Z untested: X passes
                // without a ping, Y is pinged, fails and is recorded as not pingable, and Z is
                // never pinged, so the result is false.
                if (pingStatus == false)
                {
                    if ( traceLogger.isLogging() )
                    {
                        traceLogger.text( IRecordType.TYPE_MISC_DATA, className,
                                methodName, "ping for agent " +
                                element.getPingId() + " returned false");
                    }
                    /* remember that the agent cannot be pinged */
                    getAgentsNotPingable().add(element.getPingId());
                    // Stopping here leaves later agents unpinged; agents that already succeeded in
                    // this call stay in the success cache.
                    break;
                }
                else
                {
                    if ( traceLogger.isLogging() )
                    {
                        traceLogger.text( IRecordType.TYPE_MISC_DATA, className,
                                methodName, "ping for agent " +
                                element.getPingId() + " is scucessful");
                    }
                    // Cached by ping id, so another resource whose subset holds the same agent
                    // skips the ping.
                    getAgentsPingedSuccessfully().add(element.getPingId());
                }
               
                
              
             } /*- for all agents */
        }
        else
        {
            if ( traceLogger.isLogging() )
            {
                traceLogger.text( IRecordType.TYPE_MISC_DATA,
                        className,
                        methodName, "no agent in subset pingStatus is false");
            }
        }
        if ( traceLogger.isLogging() )
        {
            traceLogger.exit( IRecordType.TYPE_EXIT, className,
                    methodName, pingStatus );
        }
        // The value comes from the last agent handled, which is true only when the loop ran to the
        // end without a failure.
        return pingStatus;

    } /*pingCandidateAgents()-*/
    /* routine to print the limitations of the selected subset for the
     * given resource
     * returns SOME_LIMITATIONS if any limitations were detected
     */
    abstract public int printLimitations(String rN,
            CandidateAgentsSubset eset);
    /**
     * Used by determineFirstRunAgents to decide whether an agent that is not always run belongs to
     * the flattened selected subset; determineSecondRunAgents uses TreeSet.contains instead.
     */
    abstract protected boolean isAgentInSpecifiedSet(CompositeCandiateAgent agent,
            TreeSet agentSet);

    /*
     * routine to determine the first run agents of the resource:
     * agents of the equivalent subsets that are always run or
     * are in the selected subset
     */
    protected void determineFirstRunAgents(String rN,
            CandidateAgentsSubset eset,
            CandidateAgentsSubset sset)
    {
        // Adds to the resource's first-run list every agent of the flattened equivalent subsets
        // that is marked always run, or that isAgentInSpecifiedSet places in the flattened
        // selected subset.
        String methodName = "determineFirstRunAgents";
        if ( traceLogger.isLogging() )
        {
            traceLogger.entry( IRecordType.TYPE_ENTRY, className,
                    methodName );
        }
        if ( traceLogger.isLogging() )
        {
            traceLogger.text( IRecordType.TYPE_INFO, className, methodName,
                    "equivalent subsets for resource " + rN + " is " + eset );
        }
        if ( traceLogger.isLogging() )
        {
            traceLogger.text( IRecordType.TYPE_INFO, className, methodName,
                    "selectedSubset for resource " + rN + " is " + sset );
        }
        Iterator it = null;
        boolean alwaysRun = false;
        // The list must already exist from getCandidateAgentsForResources; if the map has no entry
        // for rN this is null and the first add throws NullPointerException.
        TreeSet firstRunAgents = 
        getResourceToFirstRunAgentsMap().get(rN);
        TreeSet compositeEquivalentSubsetsAgents = null;
        TreeSet compositeSelectedSubsetAgents = null;
        /* compose the agents of the selected and equivalent subsets */

        compositeSelectedSubsetAgents = getCompositeCandidateAgents(sset);
        compositeEquivalentSubsetsAgents = getCompositeCandidateAgents(eset);
        if ((compositeEquivalentSubsetsAgents != null) &&
               (compositeEquivalentSubsetsAgents.size() > 0))
        {
            it = compositeEquivalentSubsetsAgents.iterator();
            while ((it != null) && (it.hasNext()))
            {

                // For example, with equivalent agents A (always run), B (in the selected subset)
                // and C (neither), A and B join the first-run list and C is left for
                // determineSecondRunAgents.
                CompositeCandiateAgent element =
                        (CompositeCandiateAgent) it.next();
                /* check rule to put it on the first run  */
                if (element.isAgentAlwaysRun() == true)
                {
                    /* if always run, put it in first run list */
                    firstRunAgents.add(element);
                }
                else if ((compositeSelectedSubsetAgents != null) &&
                        (isAgentInSpecifiedSet(element,
                        compositeSelectedSubsetAgents) == true))
                {
                    /* if not always run, and obj is in selected set, then it also
                       can be added to the first run list
                     */
                    firstRunAgents.add(element);
                }
                else
                {
                    /*
                     * not always run and not in selected set
                     */
                    if ( traceLogger.isLogging() )
                    {
                        traceLogger.text( IRecordType.TYPE_INFO, className, methodName,
                                "agent " + element.getId() + " for resource " + rN
                                + " is not in selected subset and so will not be added to the first run list");

                    }

                }
            } /* for all eq elements resource */

        }/* if eq set exists */
        else
        {
            if ( traceLogger.isLogging() )
            {
                traceLogger.text( IRecordType.TYPE_INFO, className, methodName,
                        "no agents in equivalent subset ");
            }
        }
        // firstRunAgents is the set already stored in the map and was changed in place, so this
        // put stores the same reference again.
        if ((firstRunAgents != null) && (firstRunAgents.size() > 0))
        {
            getResourceToFirstRunAgentsMap().put(rN, firstRunAgents);
        } /*if first run list is valid */
        if ( traceLogger.isLogging() )
        {
            traceLogger.text( IRecordType.TYPE_MISC_DATA, className, methodName,
                    "First run agents are " + getResourceToFirstRunAgentsMap().
                    get(rN) );
        }
        if ( traceLogger.isLogging() )
        {
            traceLogger.exit( IRecordType.TYPE_EXIT, className, methodName );
        }
    }
    /*
     * routine to determine the second run agents of the resource:
     * agents of the equivalent subsets that are not always run,
     * not in the selected subset and not in the first run list
     */
    protected void determineSecondRunAgents(String rN,
            CandidateAgentsSubset eset,
            CandidateAgentsSubset sset)
    {
        // Puts in the resource's second-run list each agent of the flattened equivalent subsets
        // that is not always run, not in the flattened selected subset and not already in the
        // first-run list.
        String methodName = "determineSecondRunAgents";
        if ( traceLogger.isLogging() )
        {
            traceLogger.entry( IRecordType.TYPE_ENTRY, className,
                    methodName );
        }
        if ( traceLogger.isLogging() )
        {
            traceLogger.text( IRecordType.TYPE_INFO, className, methodName,
                    "equivalent subsets for resource " + rN + " is " + eset );
        }
        if ( traceLogger.isLogging() )
        {
            traceLogger.text( IRecordType.TYPE_INFO, className, methodName,
                    "selectedSubset for resource " + rN + " is " + sset );
        }
        Iterator it = null;
        boolean alwaysRun = false;
        // Reads the first-run list, so this must run after determineFirstRunAgents for the same
        // resource; the second-run list must exist from getCandidateAgentsForResources or the add
        // below throws NullPointerException.
        TreeSet firstRunAgents = 
        getResourceToFirstRunAgentsMap().get(rN);
        TreeSet secondRunAgents = 
        getResourceToSecondRunAgentsMap().get(rN);
        TreeSet compositeEquivalentSubsetsAgents = null;
        TreeSet compositeSelectedSubsetAgents = null;
        compositeSelectedSubsetAgents = getCompositeCandidateAgents(sset);
        compositeEquivalentSubsetsAgents = getCompositeCandidateAgents(eset);
        if ((compositeEquivalentSubsetsAgents != null) &&
                (compositeEquivalentSubsetsAgents.size() > 0))
        {
            it = compositeEquivalentSubsetsAgents.iterator();
            while ((it != null) && (it.hasNext()))
            {
                CompositeCandiateAgent element =
                        (CompositeCandiateAgent) it.next();
                /* add it to second runs list */
                if (element.isAgentAlwaysRun() == false)
                {
                    /* if it is not in the selected set and not in first run, put it
                    * in second run list
                    */
                    if (((compositeSelectedSubsetAgents != null) &&
                            (compositeSelectedSubsetAgents.contains(element) == false)) &&
                            ((firstRunAgents == null) ||
                            (firstRunAgents.contains(element) == false)))
                    {
                        // Continuing the example of A always run, B selected and C neither: A is
                        // excluded as always run, B because it is in the selected subset, and only
                        // C is added here.
                        secondRunAgents.add(element);
                    }
                    else if ((compositeSelectedSubsetAgents == null) &&
                            ((firstRunAgents == null) ||
                            (firstRunAgents.contains(element) == false)))
                    {
                        // With no selected subset, only the first-run check decides, so every
                        // agent that is not always run and not already in the first-run list is
                        // added.
                        secondRunAgents.add(element);
                    }
                    else
                    {
                        if ( traceLogger.isLogging() )
                        {
                            traceLogger.text( IRecordType.TYPE_INFO, className, methodName,
                                    "agent " + element.getId() + " for resource " + rN
                                    + " is designated as agent subject to assignment" +
                                    " and agent is already included in first run list" +
                                    " and so will not be added to the second run list");

                        }
                    }

                } /* if not always run */
                else
                {
                    if ( traceLogger.isLogging() )
                    {
                        traceLogger.text( IRecordType.TYPE_INFO, className, methodName,
                                "agent " + element.getId() + " for resource " + rN
                                + " is designated as run always and so will not be added to the second run list");

                    }
                }

            } /* for all eq elements resource */

        }/* if eq set exists */
        // As with the first-run list, the set was changed in place and this put stores the same
        // reference again.
        if ((secondRunAgents != null) && (secondRunAgents.size() > 0))
        {
            getResourceToSecondRunAgentsMap().put(rN, secondRunAgents);
        } /*if second run list is valid */
        if ( traceLogger.isLogging() )
        {
            traceLogger.text( IRecordType.TYPE_MISC_DATA, className, methodName,
                    "Second run agents are " + getResourceToSecondRunAgentsMap().
                    get(rN) );
        }
        if ( traceLogger.isLogging() )
        {
            traceLogger.exit( IRecordType.TYPE_EXIT, className, methodName );
        }

    }
    /*
     * select the first equivalent subset of each resource, then
     * check its limitations and determine the first and second run agents.
     * returns SOME_LIMITATIONS if any resource has limitations,
     * otherwise NO_LIMITATIONS
     */
    protected int makeAssignments()
            throws Exception
    {
        // Needs computeEquivAgentSets to have filled the equivalent subsets map; without it every
        // resource is skipped and NO_LIMITATIONS is returned.
        String methodName = "makeAssignments";

        // Starts optimistic and only ever moves to SOME_LIMITATIONS, so one resource with
        // limitations decides the result for the whole run.
        int retValue = NO_LIMITATIONS;
        int status = SOME_LIMITATIONS;
        if ( traceLogger.isLogging() )
        {
            traceLogger.entry( IRecordType.TYPE_ENTRY, className, methodName );
        }
        CandidateAgentsSubset subsetsForResource = null;
        // Never changed below, so the element at index 0 of each resource's equivalent subsets is
        // always the one selected.
        int candidateSubsetCounter = 0;
        boolean pingStatus = false;
        CandidateAgentsSubset selectedSubset = null;

        // First pass selects a subset for every resource, so by the time printLimitations runs in
        // the second pass the selected subsets map holds the choice of every resource.
        for (int resourceCounter = 0; resourceCounter < numResources; resourceCounter++)
        {
            subsetsForResource = 
                    getResourceToEquivalentSubsetsMap().get(resources[resourceCounter]);
            /* check for not empty equivalent subset */
            if ((subsetsForResource == null) ||
                    (subsetsForResource.size() == 0))
            {
                /* no eq set to process */
                if ( traceLogger.isLogging() )
                {
                    traceLogger.text( IRecordType.TYPE_MISC_DATA, className,
                            methodName,
                            "Empty equivalents subsets for resource " + resources[resourceCounter]);
                }
            }
            else if (subsetsForResource != null)
            {
                /* select the first equivalent subset */
                selectedSubset = new CandidateAgentsSubset(subsetsForResource.getElement(candidateSubsetCounter));

                // An earlier selection stored for the same resource is replaced; a resource
                // without equivalent subsets keeps whatever entry the map already had.
                getResourceToSelectedSubsetsMap().put(resources[resourceCounter],
                        selectedSubset);    
                if ( traceLogger.isLogging() )
                {
                    traceLogger.text( IRecordType.TYPE_INFO, className, methodName,
                            "Selected a subset for resource  " + resources[resourceCounter]);
                }
                
                
            }    
        } /* for all resources */
        /* now that we have selected one subset for all resources,
         * determine the run lists */
          
        for (int resourceCounter = 0; resourceCounter < numResources; resourceCounter++)
        {
            // Second pass works only on resources with a non-empty selected subset; others get no
            // limitation check and keep the run lists created earlier.
            selectedSubset = getResourceToSelectedSubsetsMap().get(resources[resourceCounter]);
            if ((selectedSubset == null) ||
                 (selectedSubset.size() == 0))
            {
                  /* no selected subset to process */
                    if ( traceLogger.isLogging() )
                    {
                        traceLogger.text( IRecordType.TYPE_MISC_DATA, className,
                                methodName, "Empty equivalents subsets for resource "
                                + resources[resourceCounter]);
                    }    
                
            }
            else if (selectedSubset != null)
            {
                if ( traceLogger.isLogging() )
                {
                    traceLogger.text( IRecordType.TYPE_INFO, className, methodName,
                            "checking for limitations for resource " + resources[resourceCounter]);
                }
                // For example, if three resources return NO_LIMITATIONS, SOME_LIMITATIONS and
                // NO_LIMITATIONS, retValue becomes and stays SOME_LIMITATIONS.
                status = printLimitations(resources[resourceCounter],
                        selectedSubset);
                if (status == SOME_LIMITATIONS)
                {
                    retValue = SOME_LIMITATIONS;
                }

                /* determine agents for first and second runs,
                 * based on the equivalent subsets and
                 * the selected subset
                 */
                determineFirstRunAgents(resources[resourceCounter],
                        getResourceToEquivalentSubsetsMap().
                        get(resources[resourceCounter]),
                        selectedSubset);
                // Called after determineFirstRunAgents because it reads the first-run list that
                // call has just filled, which keeps the two lists disjoint.
                determineSecondRunAgents(resources[resourceCounter],
                        getResourceToEquivalentSubsetsMap().
                        get(resources[resourceCounter]),
                        selectedSubset);
            }
        }
        if ( traceLogger.isLogging() )
        {
            traceLogger.exit( IRecordType.TYPE_EXIT, className, methodName, retValue );
        }
        return retValue;
    }

    /*
     * compute the equivalent agent subsets of each resource:
     * for each entity, the subsets covering each capability are combined
     * into subsets covering the entity, and those are combined into
     * subsets covering the resource.
     */
    protected void computeEquivAgentSets(
            int numCapabilities,
            String capabilities[])
            throws Exception
    {
        // Requires capabilities to hold at least numCapabilities names, since the capability loop
        // indexes it up to that count; the resulting map entries are what makeAssignments later
        // selects from.
        String methodName = "computeEquivAgentSets";
        
        if ( traceLogger.isLogging() )
        {
            traceLogger.entry( IRecordType.TYPE_ENTRY, className, methodName,
                    new Object[]
                    {numCapabilities, Arrays.toString(capabilities)} );
        }
        // A new finder per call; it combines arrays of subsets into covering subsets first per
        // entity and then per resource.
        EquivalentAgentsFinder equivFinder = new EquivalentAgentsFinder();
        CandidateAgentsSubset subsetsForCapability[] = null;
        int subsetsForCapabilityCounter = 0;
        CandidateAgentsSubset tempSubset = null;
        CandidateAgentsSubset subsetsForEntity[] = null;
        int subsetsForEntityCounter = 0;
        CandidateAgentsSubset subsetForResource = null;
        String entities[] = null;
        StringBuffer temp = new StringBuffer();
        CandidateAgent[] candidateAgents = null;
        if ( traceLogger.isLogging() )
        {
            traceLogger.text( IRecordType.TYPE_INFO, className, methodName,
                    "number of capabilities is " + numCapabilities);
        }
        /* First determine the candidate agents for all resources,
         * so pruning does not occur until all candidates are collected.
         */
        getCandidateAgentsForResources(numCapabilities,
                capabilities);
        /* now for the agents determine
         * the equivalent agent set
         */
        for (int resourceCounter = 0;
                resourceCounter < numResources;
                resourceCounter++)
        {
            // May be null for a resource that had no entities or no candidates; the loop below
            // then adds nothing.
            candidateAgents = 
           getResourceToCandidateAgentsMap().get(resources[resourceCounter]);
            // tempSubset ends up as a set holding one subset that contains all non-null candidates
            // of the resource, the same nesting of subsets inside a subset that the pruned result
            // uses.
            tempSubset = new CandidateAgentsSubset();
            CandidateAgentsSubset aSet= new CandidateAgentsSubset();
            for (int candidateAgentCounter = 0;
                    ((candidateAgents != null) &&
                    (candidateAgentCounter <  candidateAgents.length));
                    candidateAgentCounter++)
            {
                if (candidateAgents[candidateAgentCounter] != null)
                {
                    aSet.add(candidateAgents[candidateAgentCounter]);
                }
            }
            /* if all candidate agents of the resource are already in the
             * selected agents set, use them as the only subset and skip pruning
             */
           if (aSet.size()>0) {
               // A resource with no candidates leaves tempSubset empty, which forces the pruning
               // branch below.
               tempSubset.add(aSet);
           } /* if candidate set is not empty */
            

            // When this test succeeds the resource's equivalent subsets are just its full
            // candidate set, and the union is not extended for it, unlike the pruned case.
            if  ((tempSubset.size() > 0) &&
                 (selectedAgentsSet.containsSameElements(tempSubset))==true) {
                subsetForResource = tempSubset;
                getResourceToEquivalentSubsetsMap().put(resources[resourceCounter],subsetForResource);
               
                if ( traceLogger.isLogging() )
                {
                    traceLogger.text( IRecordType.TYPE_MISC_DATA, className, methodName,
                            "candidate agents for " + resources [resourceCounter] + 
                            " are all already in selected set, " + 
                            "will set all selected subset for resource to be all candidate agents for resource");
                }    
            } /* this test skips pruning all candidate agents for a resource
                       if they are all already in selected set
                    */
            else
            {
                // Entities are fetched again here, so getEntitiesForResource should give the same
                // answer as during candidate collection; null leaves the resource without an
                // equivalent subsets entry.
                entities = getEntitiesForResource(resources[resourceCounter]);
                if (entities == null)
                {
                    if ( traceLogger.isLogging() )
                    {
                        traceLogger.text( IRecordType.TYPE_MISC_DATA, className,
                                methodName, "no entities for resource "
                                + resources[resourceCounter]);
                    }
                }
                else
                {
                    if ( traceLogger.isLogging() )
                    {
                        traceLogger.text(IRecordType.TYPE_INFO, className,
                                methodName, "number of entities for resource "
                                + resources[resourceCounter] + " is " +
                                entities.length);
                    }
                    /* one slot per entity; unused slots stay null */
                    subsetsForEntity =
                            new CandidateAgentsSubset[entities.length];
                    // subsetsForEntity is sized by the entity count, and this counter marks how
                    // many of its slots are filled.
                    subsetsForEntityCounter = 0;
                    for (int entityCounter = 0;
                            entityCounter < entities.length;
                            entityCounter++)
                    {
                        // A fresh array per entity, sized by the capability count, so subsets from
                        // one entity never mix with another's.
                        subsetsForCapabilityCounter = 0;
                        subsetsForCapability = new CandidateAgentsSubset[numCapabilities];
                        /* for all capabilities */
                        for (int capabilityCounter = 0;
                                capabilityCounter < numCapabilities;
                                capabilityCounter++)
                        {
                            /* compute the subset covering the capability */
                            tempSubset = getSubsetCoveringCapability(resources[resourceCounter],
                                    entities[entityCounter],
                                    capabilities[capabilityCounter],
                                    candidateAgents);
                            
                            /* skip subsets already in the subset array */
                            if ((tempSubset != null) &&
                                    (tempSubset.size() > 0) &&
                                    (doesSubsetExistInSubsetsArray(tempSubset,subsetsForCapability,
                                    subsetsForCapabilityCounter) == false))
                            {
                                // Identical covering subsets are stored once; for example, if
                                // capabilities c1 and c2 are both covered by exactly {A, B}, the
                                // array holds that subset a single time and the counter advances
                                // by one.
                                subsetsForCapability[subsetsForCapabilityCounter] =
                                        tempSubset;
                                subsetsForCapabilityCounter++;
                                
                            }
                            else
                            {
                                if ( traceLogger.isLogging() )
                                {
                                    traceLogger.text( IRecordType.TYPE_INFO, className,
                                            methodName,
                                            "no subsets covering resource " +
                                            resources[resourceCounter] + " entity " +
                                            entities[entityCounter] +
                                            " capability " + capabilities[capabilityCounter]);
                                }
                            }
                        } /* for all capabilities */
                        // An entity with no covering subset for any capability contributes nothing
                        // instead of failing the resource.
                        if (subsetsForCapabilityCounter > 0)
                        {
                            /* find the subset covering the entity */
                            tempSubset = equivFinder.computeCoveringSubsets(
                                    subsetsForCapability );
                            /* skip subsets already in the subset array */
                            if ((tempSubset != null) &&
                                    (tempSubset.size() > 0) &&
                                    (doesSubsetExistInSubsetsArray(tempSubset,subsetsForEntity,
                                    subsetsForEntityCounter) == false))
                            {
                                // Entity-level results are deduplicated the same way as
                                // capability-level ones before the resource-level combine.
                                subsetsForEntity[subsetsForEntityCounter] =
                                        tempSubset;
                                subsetsForEntityCounter++;
                            } /* if subset of entity is not empty */
                            else
                            {
                                if ( traceLogger.isLogging() )
                                {
                                    traceLogger.text( IRecordType.TYPE_INFO, className,
                                            methodName,
                                            "no subsets covering resource " +
                                            resources[resourceCounter] + " entity " +
                                            entities[entityCounter] );
                                }
                            }
                        } /*subsets (for any capabilities) exist for this entity */
                    }/* for all entities */

                    // With no entity results the resource gets no map entry, and makeAssignments
                    // later logs it as empty and skips it.
                    if (subsetsForEntityCounter > 0)
                    {
                        /* find the subset covering all entities
                         * for the resource
                         */
                        tempSubset = equivFinder.computeCoveringSubsets(
                                subsetsForEntity);
                        if ((tempSubset != null) &&
                                (tempSubset.size() > 0))
                        {
                            subsetForResource = tempSubset;
                            getResourceToEquivalentSubsetsMap().put(resources[resourceCounter],
                                    subsetForResource);
                            // The union grows with each pruned resource, so the order of the
                            // resources array matters: a resource processed later can pass the
                            // skip test because earlier resources added its agents.
                            getSelectedAgentsSet().addAll(subsetForResource);

                        }
                        else
                        {
                            if ( traceLogger.isLogging() )
                            {
                                traceLogger.text( IRecordType.TYPE_INFO, className,
                                        methodName,
                                        "no subsets covering resource " +
                                        resources[resourceCounter]);
                            }
                        }
                    } /* subsets exist for entities */
                } /* if not null entities */
            } /* pruning of the candidate agents */
        } /*for all resources */
        if ( traceLogger.isLogging() )
        {
            traceLogger.exit( IRecordType.TYPE_EXIT, className, methodName );
        }
        return;
    }
    /**
     * Joins the resource names with a space after each, e.g. "r1 r2 " for two resources; a null
     * element throws NullPointerException at toString.
     */
    public String printResources()
    {
        int i = 0;
        StringBuffer buffer = new StringBuffer();
        for (i = 0; i < getNumResources(); i++)
        {
                buffer.append(getResources()[i].toString());
                buffer.append(" ");
        }
        return buffer.toString();
    }
    /**
     * Returns the merged candidate array built by getCandidateAgentsForResources, or null when the
     * resource has none.
     */
    public CandidateAgent[] getCandidateAgentsForResource(String resource) {
        String methodName = "getCandidateAgentsForResource";
        if ( traceLogger.isLogging() )
        {
            traceLogger.entry( IRecordType.TYPE_ENTRY, className, methodName, resource);
        }
        CandidateAgent agents[] = null;
        // Hashtable.containsKey throws NullPointerException for a null resource name.
        if (getResourceToCandidateAgentsMap().containsKey(resource) == true) {
            agents = getResourceToCandidateAgentsMap().get(resource);
        } else {
            if ( traceLogger.isLogging() )
            {
                traceLogger.text( IRecordType.TYPE_INFO, className, methodName,
                        "no candidate agents for resource  " +
                        resource);
            }    
        }
        if ( traceLogger.isLogging() )
        {
            traceLogger.exit( IRecordType.TYPE_EXIT, className, methodName,
                    Arrays.toString(agents) );
        }

        return agents;
    }
    
    /**
     * Shows the runtime class name and the resources, e.g. "x.Sub([r1, r2])"; a null array prints
     * as "null".
     */
    @Override
    public String toString()
    {
        return getClass().getName() + "(" + Arrays.toString(resources) + ")";
    }
} /*- AgentAssigner */
