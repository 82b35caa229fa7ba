package com.ibm.srm.ep.netapp.collectors;

import com.ibm.srm.datamodel.Entity;
import com.ibm.srm.ep.netapp.NetAppExternalProcess;
import com.ibm.srm.ep.netapp.OntapCommand;
import com.ibm.srm.ep.netapp.util.ElementNode;
import com.ibm.srm.ep.netapp.util.NaElementEntityGraphHelper;
import com.ibm.tpc.ep.base.EPHdlrRunException;
import com.ibm.tpc.ep.netapp.ontap.NetAppException;
import com.ibm.tpc.ep.netapp.ontap.OntapConnection;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import netapp.manage.NaElement;

/**
 * 
 * This is the base class that is used to retrieve and collect 
 * data about storage entities 
 *
 */
public abstract class NetAppEntityCollector implements Runnable {

	private final NetAppExternalProcess netAppExternalProcess;
	private final OntapConnection conn;								// connection to the filer system
	private final boolean isClusterMode;							// is the system in clustered mode

	/**
	 * Shared by collect and collectRemainingInfo; collect removes the head before the remaining
	 * commands are iterated.
	 */
	private final LinkedList<OntapCommand> COMMANDS = new LinkedList<OntapCommand>();  // list of commands needed for the entity type

	public NetAppEntityCollector(NetAppExternalProcess netAppExternalProcess, OntapConnection conn) {
		// Defaults to clustered mode.
		this(netAppExternalProcess, conn, true);
	}

	public NetAppEntityCollector(NetAppExternalProcess netAppExternalProcess, OntapConnection conn, final boolean clusterMode) {
		this.netAppExternalProcess = netAppExternalProcess;
		this.conn = conn;
		this.isClusterMode = clusterMode;
	}

	protected abstract Entity createDataModelEntity();							// Overridden by derived class that is specific to the entity type
	protected abstract void populateEntity(final Entity entity, final Map<String, NaElement> ret); // Overridden by derived class that is specific to the entity type
	protected abstract Map<String, ElementNode> getAttributeGraph();			// Overridden by derived class that is specific to the entity type

	@Override
	public void run() {
		try {
			this.collect();
		} catch (EPHdlrRunException e) {
			e.printStackTrace();
		} catch (NetAppException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Main collection method that is in the class
	 * 
	 * @throws NetAppException
	 * @throws EPHdlrRunException
	 */
	public void collect() throws NetAppException, EPHdlrRunException {

		if (isClusterMode) {
			// The first queued command is removed and becomes the base command; every command
			// added after it is run once per entity in collectRemainingInfo. With no commands
			// queued, poll returns null.
			collectClusterModeResults(COMMANDS.poll());
		} else {
			collect7ModeResults(COMMANDS.poll());
		}
	}

	/**
	 * ONTAP 7 entity collection method
	 * 
	 * @param baseCommand
	 * @throws NetAppException 
	 * @throws EPHdlrRunException 
	 */
	private void collect7ModeResults(OntapCommand baseCommand) throws EPHdlrRunException, NetAppException {
		if(baseCommand.isIterative()) {
			collect7ModeIterativeResults(baseCommand);
		} else {
			collect7ModeSingleEntity(baseCommand);
		}
	}

	/**
	 * Collects iterative results
	 * 
	 * @param baseCommand
	 * @throws NetAppException
	 * @throws EPHdlrRunException 
	 */
	private void collect7ModeIterativeResults(OntapCommand baseCommand) throws NetAppException, EPHdlrRunException {
		NaElement result = this.conn.invokeOntapCommand(baseCommand, this.isClusterMode);

		// Paging continues until a response reports zero records; each call with the same command
		// object is expected to return the next page.
		while(result != null && getNumRecordsFromResult(result) > 0) {
			List<NaElement> elements = getElementsFromResult(baseCommand, result);
			collectInfoFromElements(elements, baseCommand);
			result = this.conn.invokeOntapCommand(baseCommand, this.isClusterMode);
		}
	}

	/**
	 * Collect entity information that is not iterative
	 * 
	 * @param baseCommand
	 * @throws NetAppException
	 * @throws EPHdlrRunException 
	 */
	private void collect7ModeSingleEntity(OntapCommand baseCommand) throws NetAppException, EPHdlrRunException {
		NaElement result = this.conn.invokeOntapCommand(baseCommand, this.isClusterMode);
		if(result != null) {
			List<NaElement> elements = getElementsFromResult(baseCommand, result);
			collectInfoFromElements(elements, baseCommand);
		}
	}

	/**
	 * Get the rest of the information for an entity
	 * 
	 * @param entity
	 * @throws NetAppException
	 */
	private void collectRemainingInfo(Entity entity) throws NetAppException {
		for(OntapCommand command: this.COMMANDS) {
			NaElement result = this.conn.invokeOntapCommand(command, this.isClusterMode);

			// The assignment replaces the raw response with its single element, so a response with
			// zero or several elements is ignored for this entity.
			if(result != null && (result = retrieveSingleEntityResult(command, result)) != null) {
				populateDataModel(result, entity, command.getKey());
			}
		}
	}

	/**
	 * Retrieve the result for an individual entity
	 * 
	 * @param command
	 * @param result
	 * @return the single element of the result, or null if there is not exactly one
	 */
	protected NaElement retrieveSingleEntityResult(final OntapCommand command, NaElement result) {
		NaElement retVal = null;
		List<NaElement> elements = getElementsFromResult(command, result);

		if(elements.size() == 1) {
			retVal = elements.get(0);
		}
		return retVal;
	}

	/**
	 * Retrieve the number of records in a result
	 * @param result
	 * @return the number of records, or 0 if none is given
	 */
	protected int getNumRecordsFromResult(NaElement result) {
		int numRecords = 0;

		// Clustered responses carry the count in "num-records", 7-mode responses in "records".
		NaElement numRecordsElem = this.isClusterMode ? 
				result.getChildByName("num-records") : result.getChildByName("records");

		if(numRecordsElem != null && numRecordsElem.getContent() != null) {
			// A non-numeric count makes Integer.valueOf throw NumberFormatException, which is not
			// caught here.
			numRecords = Integer.valueOf(numRecordsElem.getContent());
		}

		return numRecords;
	}

	/**
	 * Collection method for clustered systems
	 * 
	 * @param baseCommand
	 * @throws NetAppException 
	 * @throws EPHdlrRunException 
	 */
	private void collectClusterModeResults(OntapCommand baseCommand) throws NetAppException, EPHdlrRunException {

		String lastTag;
		String currentTag;
		// The tag is read before and after each call; the loop ends when the tag is null or
		// unchanged, so an unchanged tag after a call ends paging even if more data remained.
		do {
			lastTag = baseCommand.getTag();
			NaElement result = this.conn.invokeOntapCommand(baseCommand, this.isClusterMode);
			// A null response yields a null list, which is skipped.
			List<NaElement> elements = getElementsFromResult(baseCommand, result);
			if(elements != null) {
				collectInfoFromElements(elements, baseCommand);
			}

			currentTag = baseCommand.getTag();
		} while(currentTag != null && !currentTag.equals(lastTag));
	}

	/**
	 * This is where the entity data is mapped to elements. For every valid element of the base command result
	 * an entity is created, populated from the remaining commands, passed to doPostProcessing and then
	 * written to the entity stream.
	 * @param elements
	 * @param baseCommand
	 * @throws NetAppException
	 * @throws EPHdlrRunException 
	 */
	private void collectInfoFromElements(List<NaElement> elements, OntapCommand baseCommand) throws NetAppException, EPHdlrRunException {
		// Per element the order is fixed: base attributes first, then the remaining commands, then
		// post-processing, then the write, so post-processing sees the fully populated entity.
		for(NaElement element : elements) {
			if(validateEntityElement(element)) {
				Entity entity = createDataModelEntity();
				populateDataModel(element, entity, baseCommand.getKey());
				collectRemainingInfo(entity);
				// The boolean result is not checked; the entity is written whatever
				// doPostProcessing returns.
				doPostProcessing(entity);
				netAppExternalProcess.writeJSON(entity);
			}
		}
	}

	/**
	 * Maps the element onto the entity using the attribute graph
	 * @param element
	 * @param entity
	 * @param cmd
	 */
	private void populateDataModel(NaElement element, Entity entity, String cmd) {
		// The command key selects which part of the attribute graph applies to this element.
		final Map<String, NaElement> ret = NaElementEntityGraphHelper.populate(getAttributeGraph(), cmd, element);
		populateEntity(entity, ret);
	}

	/**
	 * Get the elements of a result, either the children of the command's list element or the result itself
	 * @param command
	 * @param result
	 * @return the elements, or null if the result is null
	 */
	private List<NaElement> getElementsFromResult(OntapCommand command, NaElement result) {

		// An empty list, not null, is returned when the list element is missing or has no
		// children.
		List<NaElement> elements = new LinkedList<NaElement>();

		if(result == null) {
			return null;
		}

		String listElement;
		if ((listElement = command.getListElement()) != null) {
			NaElement childResult;
			if ((childResult = result.getChildByName(listElement)) != null) {
				List<NaElement> childResultList;
				if ((childResultList = childResult.getChildren()) != null && !childResultList.isEmpty()) {
					elements.addAll(childResultList);
				}
			}
		} else {
			// Without a list element the whole response counts as one entity element.
			elements.add(result);
		}
		return elements;
	}

	/**
	 * Add a NetApp ONTAP command to be run against a filer system for an entity type. 
	 * Implementation should be defined in the derived class
	 * 
	 * @return
	 */
	protected boolean addCommand(final OntapCommand command) {
		// Order matters: the first command added is the base command, the rest are per-entity
		// lookups.
		return this.COMMANDS.add(command);
	}

	/**
	 * Get the collection of OntapCommands to be run for this data type
	 * @return
	 */
	protected LinkedList<OntapCommand> getCommands() {
		return this.COMMANDS;
	}

	/**
	 * Further processes an entity before it is written to the entity stream
	 * @param entity
	 * @return true by default
	 * @throws EPHdlrRunException 
	 * @throws NetAppException 
	 */
	protected boolean doPostProcessing(final Entity entity) throws EPHdlrRunException, NetAppException {
		return true;
	}

	/**
	 * Checks whether an element should be collected as an entity
	 * @param element
	 * @return true by default
	 */
	protected boolean validateEntityElement(NaElement element) {
		return true;
	}

	protected NetAppExternalProcess getExternalProcess() {
		return this.netAppExternalProcess;
	}

	protected OntapConnection getOnTapConnection() {
		return this.conn;
	}
}
