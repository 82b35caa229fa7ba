/*
 * Gathers the parts of a VMware property collector query and turns them into a PropertyFilterSpec.
 * The parts are a start object reference, containers whose type and property-name keys become
 * PropertySpecs, and traversal descriptions that become TraversalSpecs with SelectionSpecs naming
 * their children. Callers set the start reference and add types and traversals.
 * getPropertyFilterSpec then builds a fresh spec from the current state on each call.
 */
package com.ibm.tpc.vmmgr.scanner;

import com.vmware.vim25.ManagedObjectReference;
import com.vmware.vim25.ObjectSpec;
import com.vmware.vim25.PropertyFilterSpec;
import com.vmware.vim25.PropertySpec;
import com.vmware.vim25.SelectionSpec;
import com.vmware.vim25.TraversalSpec;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class PropertyCollectionEntity {

	protected ManagedObjectReference cStartObject = null;
	List mResult = null;

	protected Collection cPropsToCollect = null;

	/**
	 * A HashSet, so traversals equal to one already added are dropped and their order in the spec
	 * is not fixed.
	 */
	protected Set cTraversalInfos = null;

	public PropertyCollectionEntity() {

		cPropsToCollect = new ArrayList();
		cTraversalInfos = new HashSet();
	}

	/**
	 * Each container later yields one PropertySpec; only its type and map keys are used, and the
	 * values are ignored.
	 */
	public void addTypeToQuery(ObjectPropertyContainer pSpec) {
		if (pSpec != null) {
			cPropsToCollect.add(pSpec);
		}
	}

	public void addTraversalInfo(TraversalInformation pInfo) {
		if (pInfo != null) {
			cTraversalInfos.add(pInfo);
		}
	}

	public void setStartReference(String pType, String pValue) {
		cStartObject = new ManagedObjectReference();
		cStartObject.setType(pType);
		cStartObject.setValue(pValue);
	}

	public PropertyFilterSpec getPropertyFilterSpec() {

		PropertyFilterSpec mSpec = new PropertyFilterSpec();

		// A single ObjectSpec rooted at the start object, which is null if setStartReference was
		// never called.
		mSpec.getObjectSet().add(this.getObjectSpec());
		mSpec.getPropSet().addAll(this.getPropertySpec());

		return mSpec;
	}

	private List<PropertySpec> getPropertySpec() {

		List<PropertySpec> mPropSpecs = new ArrayList<PropertySpec>();
		List<String> propArray = new ArrayList<String>();

		Iterator it = cPropsToCollect.iterator();
		while (it.hasNext()) {
			ObjectPropertyContainer mCont = (ObjectPropertyContainer) it.next();
			PropertySpec mPropSpec = new PropertySpec();
			mPropSpecs.add(mPropSpec);

			mPropSpec.setType(mCont.getObjType());
			// propArray is reused for each container; addAll copies its elements, so clearing it
			// does not empty earlier specs. For example, "HostSystem" with keys name and
			// config.product gives pathSet [name, config.product] in HashMap order.
			propArray.clear();

			Iterator propIt = mCont.getAllProperties().keySet().iterator();
			while (propIt.hasNext()) {
				String bName = (String) propIt.next();
				propArray.add(bName);
			}
			mPropSpec.getPathSet().addAll(propArray);
		}

		return mPropSpecs;
	}

	private ObjectSpec getObjectSpec() {

		ObjectSpec mObjSpec = new ObjectSpec();
		mObjSpec.setObj(cStartObject);

		List<TraversalSpec> specArray = new ArrayList<TraversalSpec>();

		Iterator it = cTraversalInfos.iterator();
		while (it.hasNext()) {
			TraversalInformation mTravInfo = (TraversalInformation) it.next();

			TraversalSpec mTravSpec = new TraversalSpec();
			specArray.add(mTravSpec);

			mTravSpec.setName(mTravInfo.getName());
			mTravSpec.setType(mTravInfo.getObjectType());
			mTravSpec.setPath(mTravInfo.getPath());

			List<SelectionSpec> selectArray = new ArrayList<SelectionSpec>();

			// Children are referenced only by name, so a child's own TraversalSpec is present only
			// if that child was also added through addTraversalInfo.
			Iterator selectIt = mTravInfo.getTraversalChilds().iterator();
			while (selectIt.hasNext()) {
				TraversalInformation bTravInf = (TraversalInformation) selectIt
						.next();

				SelectionSpec sSpec = new SelectionSpec();
				sSpec.setName(bTravInf.getName());

				selectArray.add(sSpec);

			}

			if (selectArray.size() > 0) {
				mTravSpec.getSelectSet().addAll(selectArray);
			}

		}
		// All traversal specs are top-level select entries of the single object spec.
		mObjSpec.getSelectSet().addAll(specArray);

		return mObjSpec;
	}
}
