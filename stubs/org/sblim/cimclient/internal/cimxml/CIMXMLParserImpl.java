/*
 * Stand-in for the SBLIM CIM client (org.sblim.cimclient), which no public registry serves.
 */
package org.sblim.cimclient.internal.cimxml;

import java.util.ArrayList;
import java.util.List;

import javax.cim.CIMDataType;
import javax.cim.CIMDateTimeAbsolute;
import javax.cim.CIMDateTimeInterval;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.cim.UnsignedInteger8;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Reads CIM objects from their CIM-XML (DSP0201) elements: INSTANCE with its PROPERTY,
 * PROPERTY.ARRAY and PROPERTY.REFERENCE elements, and the instance paths that references hold.
 * Properties with the Key qualifier become the keys of the instance's path.
 */
public class CIMXMLParserImpl {

	public static CIMInstance parseINSTANCE(Element pInstance) throws Exception {
		expect(pInstance, "INSTANCE");
		String mClass = pInstance.getAttribute("CLASSNAME");
		List<CIMProperty<?>> mProperties = new ArrayList<CIMProperty<?>>();
		List<CIMProperty<?>> mKeys = new ArrayList<CIMProperty<?>>();
		for (Element bElement : children(pInstance)) {
			String mTag = bElement.getTagName();
			if (mTag.equals("QUALIFIER"))
				continue;
			String mName = bElement.getAttribute("NAME");
			boolean mKey = isKey(bElement);
			CIMProperty<?> mProperty;
			if (mTag.equals("PROPERTY")) {
				String mType = bElement.getAttribute("TYPE");
				Element mValue = child(bElement, "VALUE");
				mProperty = property(mName, dataType(mType, false),
						mValue == null ? null : value(mType, mValue.getTextContent()), mKey, bElement);
			} else if (mTag.equals("PROPERTY.ARRAY")) {
				String mType = bElement.getAttribute("TYPE");
				Element mArray = child(bElement, "VALUE.ARRAY");
				Object mValue = null;
				if (mArray != null) {
					List<Element> mValues = children(mArray);
					Object[] mItems = (Object[]) java.lang.reflect.Array.newInstance(javaClass(mType), mValues.size());
					for (int i = 0; i < mItems.length; i++)
						mItems[i] = mValues.get(i).getTagName().equals("VALUE.NULL") ? null
								: value(mType, mValues.get(i).getTextContent());
					mValue = mItems;
				}
				mProperty = property(mName, dataType(mType, true), mValue, mKey, bElement);
			} else if (mTag.equals("PROPERTY.REFERENCE")) {
				Element mValue = child(bElement, "VALUE.REFERENCE");
				mProperty = property(mName, new CIMDataType(bElement.getAttribute("REFERENCECLASS")),
						mValue == null ? null : reference(mValue), mKey, bElement);
			} else {
				throw new IllegalArgumentException("unexpected element " + mTag + " in INSTANCE");
			}
			mProperties.add(mProperty);
			if (mKey)
				mKeys.add(mProperty);
		}
		return new CIMInstance(new CIMObjectPath(mClass, null, mKeys.toArray(new CIMProperty<?>[0])),
				mProperties.toArray(new CIMProperty<?>[0]));
	}

	private static <E> CIMProperty<E> property(String pName, CIMDataType pType, E pValue,
			boolean pKey, Element pElement) {
		String mOrigin = pElement.getAttribute("CLASSORIGIN");
		return new CIMProperty<E>(pName, pType, pValue, pKey,
				"true".equalsIgnoreCase(pElement.getAttribute("PROPAGATED")),
				mOrigin.length() == 0 ? null : mOrigin);
	}

	private static boolean isKey(Element pProperty) {
		for (Element bQualifier : children(pProperty))
			if (bQualifier.getTagName().equals("QUALIFIER")
					&& bQualifier.getAttribute("NAME").equalsIgnoreCase("Key")) {
				Element mValue = child(bQualifier, "VALUE");
				return mValue == null || mValue.getTextContent().trim().equalsIgnoreCase("true");
			}
		return false;
	}

	/** The path in a VALUE.REFERENCE: INSTANCEPATH, LOCALINSTANCEPATH or INSTANCENAME. */
	private static CIMObjectPath reference(Element pReference) {
		Element mPath = children(pReference).get(0);
		String mHost = null, mNamespace = null;
		Element mName = mPath;
		if (mPath.getTagName().equals("INSTANCEPATH")) {
			Element mNamespacePath = child(mPath, "NAMESPACEPATH");
			mHost = child(mNamespacePath, "HOST").getTextContent().trim();
			mNamespace = namespace(child(mNamespacePath, "LOCALNAMESPACEPATH"));
			mName = child(mPath, "INSTANCENAME");
		} else if (mPath.getTagName().equals("LOCALINSTANCEPATH")) {
			mNamespace = namespace(child(mPath, "LOCALNAMESPACEPATH"));
			mName = child(mPath, "INSTANCENAME");
		} else {
			expect(mPath, "INSTANCENAME");
		}
		List<CIMProperty<?>> mKeys = new ArrayList<CIMProperty<?>>();
		for (Element bBinding : children(mName)) {
			expect(bBinding, "KEYBINDING");
			Element mValue = children(bBinding).get(0);
			String mKeyName = bBinding.getAttribute("NAME");
			if (mValue.getTagName().equals("VALUE.REFERENCE")) {
				CIMObjectPath mRef = reference(mValue);
				mKeys.add(new CIMProperty<CIMObjectPath>(mKeyName, new CIMDataType(mRef.getObjectName()),
						mRef, true, false, null));
			} else {
				expect(mValue, "KEYVALUE");
				String mType = mValue.getAttribute("TYPE");
				if (mType.length() == 0)
					mType = mValue.getAttribute("VALUETYPE").equals("boolean") ? "boolean"
							: mValue.getAttribute("VALUETYPE").equals("numeric") ? "sint64" : "string";
				mKeys.add(new CIMProperty<Object>(mKeyName, dataType(mType, false),
						value(mType, mValue.getTextContent()), true, false, null));
			}
		}
		return new CIMObjectPath(mHost, mNamespace, mName.getAttribute("CLASSNAME"),
				mKeys.toArray(new CIMProperty<?>[0]));
	}

	private static String namespace(Element pLocalNamespacePath) {
		StringBuilder mNamespace = new StringBuilder();
		for (Element bPart : children(pLocalNamespacePath))
			mNamespace.append(mNamespace.length() > 0 ? "/" : "").append(bPart.getAttribute("NAME"));
		return mNamespace.toString();
	}

	private static final String[] TYPES = { "uint8", "sint8", "uint16", "sint16", "uint32", "sint32",
			"uint64", "sint64", "string", "boolean", "real32", "real64", "datetime", "char16" };
	private static final CIMDataType[] SCALARS = { CIMDataType.UINT8_T, CIMDataType.SINT8_T,
			CIMDataType.UINT16_T, CIMDataType.SINT16_T, CIMDataType.UINT32_T, CIMDataType.SINT32_T,
			CIMDataType.UINT64_T, CIMDataType.SINT64_T, CIMDataType.STRING_T, CIMDataType.BOOLEAN_T,
			CIMDataType.REAL32_T, CIMDataType.REAL64_T, CIMDataType.DATETIME_T, CIMDataType.CHAR16_T };
	private static final Class<?>[] CLASSES = { UnsignedInteger8.class, Byte.class,
			UnsignedInteger16.class, Short.class, UnsignedInteger32.class, Integer.class,
			UnsignedInteger64.class, Long.class, String.class, Boolean.class, Float.class,
			Double.class, Object.class, Character.class };

	private static int typeIndex(String pType) {
		String mType = pType.length() == 0 ? "string" : pType;
		for (int i = 0; i < TYPES.length; i++)
			if (TYPES[i].equalsIgnoreCase(mType))
				return i;
		throw new IllegalArgumentException("unknown CIM type " + pType);
	}

	private static CIMDataType dataType(String pType, boolean pArray) {
		CIMDataType mScalar = SCALARS[typeIndex(pType)];
		return pArray ? new CIMDataType(mScalar.getType(), 0) : mScalar;
	}

	private static Class<?> javaClass(String pType) {
		return CLASSES[typeIndex(pType)];
	}

	private static Object value(String pType, String pText) {
		String mText = pText.trim();
		switch (typeIndex(pType)) {
		case CIMDataType.UINT8: return new UnsignedInteger8(mText);
		case CIMDataType.SINT8: return Byte.valueOf(mText);
		case CIMDataType.UINT16: return new UnsignedInteger16(mText);
		case CIMDataType.SINT16: return Short.valueOf(mText);
		case CIMDataType.UINT32: return new UnsignedInteger32(mText);
		case CIMDataType.SINT32: return Integer.valueOf(mText);
		case CIMDataType.UINT64: return new UnsignedInteger64(mText);
		case CIMDataType.SINT64: return Long.valueOf(mText);
		case CIMDataType.STRING: return pText;
		case CIMDataType.BOOLEAN: return Boolean.valueOf(mText);
		case CIMDataType.REAL32: return Float.valueOf(mText);
		case CIMDataType.REAL64: return Double.valueOf(mText);
		case CIMDataType.DATETIME: return mText.endsWith(":000") ? new CIMDateTimeInterval(mText) : new CIMDateTimeAbsolute(mText);
		default: return Character.valueOf(pText.charAt(0));
		}
	}

	private static void expect(Element pElement, String pTag) {
		if (!pElement.getTagName().equals(pTag))
			throw new IllegalArgumentException("expected " + pTag + ", found " + pElement.getTagName());
	}

	private static List<Element> children(Element pParent) {
		List<Element> mChildren = new ArrayList<Element>();
		for (Node bNode = pParent.getFirstChild(); bNode != null; bNode = bNode.getNextSibling())
			if (bNode instanceof Element)
				mChildren.add((Element) bNode);
		return mChildren;
	}

	private static Element child(Element pParent, String pTag) {
		for (Element bChild : children(pParent))
			if (bChild.getTagName().equals(pTag))
				return bChild;
		return null;
	}
}
