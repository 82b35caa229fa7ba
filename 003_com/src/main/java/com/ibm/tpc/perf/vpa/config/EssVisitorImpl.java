/*
 * Default visitor whose typed visit methods each funnel into visit(EssResource), then into the
 * empty visit(Resource), so a subclass overrides only the level it needs. The accept methods are
 * the entry points; they route a node or resource to the right hook.
 */
package com.ibm.tpc.perf.vpa.config;

public class EssVisitorImpl implements EssVisitor {

	protected void visit(ConfigNode cn) {
		
	}

	protected void visit(Resource r) {
		
	}

	protected void visit(EssResource r) {
		visit((Resource)r);
	}

	public void visit(EssSystem r) {
		visit((EssResource)r);
	}

	public void visit(EssCluster r) {
		visit((EssResource)r);
	}

	public void visit(EssDa r) {
		visit((EssResource)r);
	}

	public void visit(EssHa r) {
		visit((EssResource)r);
	}

	public void visit(Ds8000ExtentPool r) {
		visit((EssResource)r);
	}

	public void visit(EssExtentPool r) {
		visit((EssResource)r);
	}

	public void visit(EssRank r) {
		visit((EssResource)r);
	}

	public void visit(Ds8000Rank r) {
		visit((EssResource)r);
	}

	public void visit(EssVolume r) {
		visit((EssResource)r);
	}

	public void visit(Ds8000Volume r) {
		visit((EssResource)r);
	}

	public void visit(GenericStoragePool r) {
		visit((EssResource)r);
	}

	public void visit(GenericRank r) {
		visit((EssResource)r);
	}

	public void visit(GenericVolume r) {
		visit((EssResource)r);
	}

	public void accept(Resource r) {
		// An EssResource picks its own typed visit through accept(this); any other resource
		// reaches only the generic hook.
		if (r instanceof EssResource) {
			((EssResource)r).accept(this);
		} else {
			visit(r);
		}
	}

	public void accept(ConfigNode cn) {
		// A node that has a resource is visited as that resource, never also as a node.
		if (cn.hasResource()) {
			accept(cn.getResource());
		} else {
			visit(cn);
		}
	}
	
}
