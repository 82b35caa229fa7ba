/*
 * Turns metric-to-path maps into one ElementNode tree per command, then uses those trees to build
 * NaElement request parts or to pick matching elements out of a response. buildGraph merges paths
 * that share a command and prefix. buildDesiredAttributes and buildQuery render a tree as nested
 * NaElements. populate walks a response alongside the tree and maps each metric key to the element
 * where its path ends.
 */
package com.ibm.srm.ep.netapp.util;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.StringJoiner;

import netapp.manage.NaElement;

public class NaElementEntityGraphHelper {

	/**
	 * Example: a=(cmd,[x,y]) and b=(cmd,[x,z]) give one root x with children y{a} and z{b}. For
	 * later paths under the same command, the first element is taken as the existing root without
	 * comparing names.
	 */
	public static Map<String, ElementNode> buildGraph(Map<String, AttributePath> paths) {

		Map<String, ElementNode> entryPoints = new HashMap<>();
		
		for (Map.Entry<String, AttributePath> attributePath : paths.entrySet()) {
			String metric = attributePath.getKey();
			AttributePath path = attributePath.getValue();
			ElementNode tempNode;
			String curPathElement;

			String entryPointKey = path.getCommand();
			Iterator<String> elementPath = path.getPath().listIterator();
			if (elementPath.hasNext()) {
				curPathElement = elementPath.next();
				if ((tempNode = entryPoints.get(entryPointKey)) != null) {
					addPathElement(metric, tempNode, elementPath);
				} else {
					tempNode = new ElementNode(metric, curPathElement, elementPath);
					entryPoints.put(entryPointKey, tempNode);
				}
			} else {
				// An empty path makes a root with a null name that holds the metric, and it
				// replaces any root already stored for the command.
				tempNode = new ElementNode(metric, null, elementPath);
				entryPoints.put(entryPointKey, tempNode);
			}
		}
		
		return entryPoints;
	}

	/**
	 * Returns null when no tree exists for cmd or when the response's top element name differs
	 * from the root name; otherwise, metric keys whose elements are missing from the response are
	 * simply absent from the map.
	 */
	public static Map<String, NaElement> populate(Map<String, ElementNode> rootNodes, String cmd, NaElement element) {

		ElementNode root = rootNodes.get(cmd);
		String elementName = element.getName();

		if ((root != null) && (elementName != null) && elementName.equals(root.getElement())) {
			Map<String, NaElement> attribute2value = new HashMap<>();
			treverseElement(attribute2value, element, root);
			return attribute2value;
		}
		
		return null;
	}

	public static NaElement buildDesiredAttributes(ElementNode elementNode) {

		// build the attributes
		NaElement desiredAttrs = new NaElement("desired-attributes");

		desiredAttrs.addChildElem(buildElement(elementNode, null));

		return desiredAttrs;
	}

	/**
	 * Each value gets its own numeric string key (0, 1, 2...) that serves as a metric name, so
	 * leaf keys map back to values. A path with values {v1, v2} becomes a leaf whose text is v1
	 * and v2 joined by '|', in set iteration order.
	 */
	public static NaElement buildQuery(Map<AttributePath, Set<String>> queryAttributes2Values) {
		int tempKey = 0;
		Map<String, String> valuesMap = new HashMap<>();
		Map<String, AttributePath> attributePaths = new HashMap<>();
		for (Map.Entry<AttributePath, Set<String>> entry : queryAttributes2Values.entrySet()) {
			AttributePath path = entry.getKey();
			Set<String> values = entry.getValue();
			for (String value : values) {
				valuesMap.put(String.valueOf(tempKey), value);
				attributePaths.put(String.valueOf(tempKey), path);
				tempKey++;
			}
		}

		Map<String, ElementNode> graph = buildGraph(attributePaths);
		NaElement query = new NaElement("query");
		for (ElementNode elementNode : graph.values()) {
			query.addChildElem(buildElement(elementNode, valuesMap));
		}
		return query;
	}

	private static NaElement buildElement(ElementNode elementNode, Map<String, String> valuesMap) {

		Set<String> metrics;
		// With a values map, a node holding metrics becomes a text leaf and its children are not
		// emitted; with null, metrics are ignored and the whole structure is built empty.
		if ((valuesMap != null) && ((metrics = elementNode.getMetrics()) != null)) {
			StringJoiner paramString = new StringJoiner("|");
			metrics.forEach(c -> paramString.add(valuesMap.get(c)));
			return new NaElement(elementNode.getElement(), paramString.toString());
		} else {
			NaElement curElement = new NaElement(elementNode.getElement());
			for (ElementNode node : elementNode.getChildren().values()) {
				curElement.addChildElem(buildElement(node, valuesMap));
			}
			return curElement;
		}
	}

	private static void treverseElement(Map<String, NaElement> attribute2value, NaElement element, ElementNode node) {

		Set<String> metrics;
		if ((metrics = node.getMetrics()) != null) {
			for (String metric : metrics) {
				attribute2value.put(metric, element);
			}
		}

		for (Map.Entry<String, ElementNode> curNode : node.getChildren().entrySet()) {
			NaElement childElement = element.getChildByName(curNode.getKey());
			if (childElement != null) {
				treverseElement(attribute2value, childElement, curNode.getValue());
			}
		}
	}

	private static void addPathElement(String metric, ElementNode tempNode, Iterator<String> it) {

		ElementNode childNode;
		if (it.hasNext()) {
			String curPathElement = it.next();
			if ((childNode = tempNode.getChildren().get(curPathElement)) != null) {
				addPathElement(metric, childNode, it);
			} else {
				childNode = new ElementNode(metric, curPathElement, it);
				tempNode.addChild(curPathElement, childNode);
			}
		} else {
			tempNode.setMetric(metric);
		}
	}
}
