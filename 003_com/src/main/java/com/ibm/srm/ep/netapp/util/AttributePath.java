/*
 * Holds a command key plus an ordered list of element names leading to one value, and hands out
 * copies of that list so callers cannot change a stored path.
 */
package com.ibm.srm.ep.netapp.util;

import java.util.LinkedList;
import java.util.List;

/**
 * Attribute path contains commandAPI and hierarchical path of ONTAP XML elements containing metric artifact to fetch
 */
public final class AttributePath {

	private final String command;

	private final List<String> path;

	public AttributePath(String commandkey, String... args) {

		command = commandkey;
		path = new LinkedList<>();
		for (String arg : args) {
			path.add(arg);
		}
	}

	public AttributePath( AttributePath attributePath) {
		this.command = attributePath.getCommand();
		this.path = new LinkedList<>(attributePath.getPath());
	}

	public List<String> getPath() {

		return new LinkedList<>(path);
	}

	public String getCommand() {

		return command;
	}

	@Override
	public boolean equals(Object other) {

		// Only the element list is compared and the command is ignored, so paths under different
		// commands with the same elements are equal.
		return other instanceof AttributePath && path.equals(((AttributePath) other).getPath());
	}

	@Override
	public int hashCode() {

		return path.hashCode();
	}
}
