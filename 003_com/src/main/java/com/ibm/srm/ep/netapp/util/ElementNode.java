/*
 * Holds one node of a tree of element names. Inner nodes hold children keyed by element name, and
 * a node where some path ends holds the set of metric keys that end there.
 */
package com.ibm.srm.ep.netapp.util;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class ElementNode {
	
	private String elementName = "";
	private Set<String> metrics = null;
	private Map<String, ElementNode> children = new HashMap<>();

	/**
	 * Uses up the rest of the iterator recursively and builds a single chain: for path [x, y],
	 * node x gets child y, and only y gets the metric set.
	 */
	public ElementNode(String metric, String curPathElement, Iterator<String> it) {

		elementName = curPathElement;
		if (it.hasNext()) {
			String childElement = it.next();
			ElementNode child = new ElementNode(metric, childElement, it);
			children.put(childElement, child);
		} else {
			metrics = new HashSet<>();
			metrics.add(metric);
		}
	}

	public String getElement() {
		return elementName;
	}
	
	public void addChild(String element, ElementNode child) {
		children.put(element, child);
	}

	public Set<String> getMetrics() {
		return metrics;
	}
	
	/**
	 * Also runs on a node that already has children when one path ends where another continues, so
	 * a node can carry both metrics and children.
	 */
	public void setMetric(String metric) { 
		if(metrics == null) { 
			metrics = new HashSet<>(); 
		}
		metrics.add(metric);
	}
	
	public Map<String, ElementNode> getChildren() { 
		return children; 
	} 
	
	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof ElementNode)) {
			return false;
		}
		ElementNode node = (ElementNode) other;
		Set<String> otherMetrics = node.getMetrics();
		// Children are not compared: two nodes match on name and metric set, and two null metric
		// sets count as equal.
		return elementName.equals(node.getElement())
				&& (((metrics != null && otherMetrics != null && metrics.equals(otherMetrics)) || (metrics == null && otherMetrics == null)));
	}

	@Override
	public int hashCode() {
		return metrics == null ? elementName.hashCode() : elementName.hashCode() + metrics.hashCode();
	}

	@Override
	public String toString() {
		return elementName;
	}	
}
