/*
 * Stand-in for the NetApp manageability SDK's NaElement, which no public registry serves: one
 * element of an ONTAP API request or reply, a name with text content or child elements.
 */
package netapp.manage;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NaElement implements Serializable {

	private static final long serialVersionUID = 1L;

	private final String name;
	private String content;
	private final List<NaElement> children = new ArrayList<NaElement>();

	public NaElement(String name) {
		this.name = name;
	}

	public NaElement(String name, String content) {
		this.name = name;
		this.content = content;
	}

	public String getName() {
		return name;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	/** The child elements, in the order they were added (a live list, empty for a leaf). */
	public List<NaElement> getChildren() {
		return children;
	}

	public void addChildElem(NaElement child) {
		children.add(child);
	}

	public void addNewChild(String childName, String childContent) {
		children.add(new NaElement(childName, childContent));
	}

	/** The first child of that name, or null. */
	public NaElement getChildByName(String childName) {
		for (NaElement child : children) {
			if (child.name.equals(childName)) {
				return child;
			}
		}
		return null;
	}

	/** The content of the first child of that name, or null. */
	public String getChildContent(String childName) {
		NaElement child = getChildByName(childName);
		return child == null ? null : child.content;
	}

	/** The content of the first child of that name as a number, or the default when it has none. */
	public long getChildLongValue(String childName, long defaultValue) {
		String value = getChildContent(childName);
		if (value == null) {
			return defaultValue;
		}
		try {
			return Long.parseLong(value.trim());
		} catch (NumberFormatException e) {
			return defaultValue;
		}
	}

	/** The element as XML. */
	public String toString() {
		StringBuilder out = new StringBuilder("<").append(name).append('>');
		if (content != null) {
			out.append(content.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"));
		}
		for (NaElement child : children) {
			out.append(child);
		}
		return out.append("</").append(name).append('>').toString();
	}
}
