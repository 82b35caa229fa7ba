/*
 * Stand-in for the JSR-48 WBEM client API (javax.cim), which no public registry serves.
 */
package javax.cim;

import java.util.ArrayList;
import java.util.List;

/**
 * The name of a CIM class or instance: where it lives (scheme, host, port, namespace), its class
 * and, for an instance, its key properties. Written and read in the form
 * {@code http://host:5988/root/cimv2:CIM_System.CreationClassName="X",Name="Y"}, where the part
 * up to the namespace and the keys may be left out.
 */
public class CIMObjectPath implements java.io.Serializable {

	private final String iScheme;
	private final String iHost;
	private final String iPort;
	private final String iNamespace;
	private final String iObjectName;
	private final CIMProperty<?>[] iKeys;

	public CIMObjectPath(String pScheme, String pHost, String pPort, String pNamespace,
			String pObjectName, CIMProperty<?>[] pKeys) {
		iScheme = pScheme;
		iHost = pHost;
		iPort = pPort;
		iNamespace = pNamespace;
		iObjectName = pObjectName;
		iKeys = pKeys == null ? new CIMProperty<?>[0] : pKeys.clone();
	}

	public CIMObjectPath(String pHost, String pNamespace, String pObjectName, CIMProperty<?>[] pKeys) {
		this(null, pHost, null, pNamespace, pObjectName, pKeys);
	}

	public CIMObjectPath(String pObjectName, String pNamespace, CIMProperty<?>[] pKeys) {
		this(null, null, null, pNamespace, pObjectName, pKeys);
	}

	public CIMObjectPath(String pObjectName, String pNamespace) {
		this(null, null, null, pNamespace, pObjectName, null);
	}

	/** Reads a path written as toString() writes it; a bare class name is a path too. */
	public CIMObjectPath(String pObjectPath) {
		this(parse(pObjectPath));
	}

	private CIMObjectPath(CIMObjectPath pOther) {
		this(pOther.iScheme, pOther.iHost, pOther.iPort, pOther.iNamespace, pOther.iObjectName,
				pOther.iKeys);
	}

	public String getScheme() {
		return iScheme;
	}

	public String getHost() {
		return iHost;
	}

	public String getPort() {
		return iPort;
	}

	public String getNamespace() {
		return iNamespace;
	}

	public String getObjectName() {
		return iObjectName;
	}

	public CIMProperty<?>[] getKeys() {
		return iKeys.clone();
	}

	/** The named key (case ignored), or null. */
	public CIMProperty<?> getKey(String pName) {
		for (CIMProperty<?> bKey : iKeys)
			if (bKey.getName().equalsIgnoreCase(pName))
				return bKey;
		return null;
	}

	/**
	 * Two paths name the same thing when their classes match (case ignored) and their keys match
	 * (names case ignored, values by their written form, so that a path read from text equals the
	 * typed one it was written from). Namespaces (case and outer slashes ignored) and hosts (case
	 * ignored) are compared where both paths give one.
	 */
	public boolean equals(Object pObj) {
		if (!(pObj instanceof CIMObjectPath))
			return false;
		CIMObjectPath mOther = (CIMObjectPath) pObj;
		if (!(iObjectName == null ? mOther.iObjectName == null : iObjectName.equalsIgnoreCase(mOther.iObjectName))
				|| !sameName(trimSlashes(iNamespace), trimSlashes(mOther.iNamespace))
				|| !sameName(iHost, mOther.iHost) || iKeys.length != mOther.iKeys.length)
			return false;
		for (CIMProperty<?> bKey : iKeys) {
			CIMProperty<?> mOtherKey = mOther.getKey(bKey.getName());
			if (mOtherKey == null || !sameKeyValue(bKey.getValue(), mOtherKey.getValue()))
				return false;
		}
		return true;
	}

	public int hashCode() {
		int mHash = iObjectName == null ? 0 : iObjectName.toLowerCase().hashCode();
		for (CIMProperty<?> bKey : iKeys) {
			Object bValue = bKey.getValue();
			mHash += bKey.getName().toLowerCase().hashCode()
					^ (bValue instanceof CIMObjectPath ? bValue.hashCode() : keyText(bValue).hashCode());
		}
		return mHash;
	}

	public String toString() {
		StringBuilder mText = new StringBuilder();
		if (iHost != null) {
			if (iScheme != null)
				mText.append(iScheme).append(':');
			mText.append("//").append(iHost);
			if (iPort != null && !iPort.equals("-1"))
				mText.append(':').append(iPort);
			mText.append('/');
		}
		if (iNamespace != null && iNamespace.length() > 0)
			mText.append(trimSlashes(iNamespace)).append(':');
		if (iObjectName != null)
			mText.append(iObjectName);
		for (int i = 0; i < iKeys.length; i++)
			mText.append(i == 0 ? '.' : ',').append(iKeys[i].getName()).append('=')
					.append(CIMProperty.valueText(iKeys[i].getValue()));
		return mText.toString();
	}

	private static boolean sameName(String pA, String pB) {
		return pA == null || pB == null || pA.equalsIgnoreCase(pB);
	}

	private static String trimSlashes(String pNamespace) {
		if (pNamespace == null)
			return null;
		int mStart = 0, mEnd = pNamespace.length();
		while (mStart < mEnd && pNamespace.charAt(mStart) == '/')
			mStart++;
		while (mEnd > mStart && pNamespace.charAt(mEnd - 1) == '/')
			mEnd--;
		return pNamespace.substring(mStart, mEnd);
	}

	private static boolean sameKeyValue(Object pA, Object pB) {
		if (pA instanceof CIMObjectPath && pB instanceof CIMObjectPath)
			return pA.equals(pB);
		return keyText(pA).equals(keyText(pB));
	}

	private static String keyText(Object pValue) {
		return pValue == null ? "" : pValue.toString();
	}

	private static CIMObjectPath parse(String pText) {
		String mRest = pText.trim();
		String mScheme = null, mHost = null, mPort = null;
		int mSlashes = mRest.indexOf("//");
		if (mSlashes >= 0 && mRest.substring(0, mSlashes).matches("([A-Za-z][\\w+.-]*:)?")) {
			if (mSlashes > 0)
				mScheme = mRest.substring(0, mSlashes - 1);
			int mEnd = mRest.indexOf('/', mSlashes + 2);
			String mAuthority = mRest.substring(mSlashes + 2, mEnd < 0 ? mRest.length() : mEnd);
			mRest = mEnd < 0 ? "" : mRest.substring(mEnd + 1);
			int mColon = mAuthority.lastIndexOf(':');
			if (mColon > mAuthority.lastIndexOf(']')) {
				mPort = mAuthority.substring(mColon + 1);
				mAuthority = mAuthority.substring(0, mColon);
			}
			mHost = mAuthority;
		}
		int mKeysAt = mRest.indexOf('.');
		String mHead = mKeysAt < 0 ? mRest : mRest.substring(0, mKeysAt);
		int mColon = mHead.lastIndexOf(':');
		String mNamespace = mColon < 0 ? null : trimSlashes(mHead.substring(0, mColon));
		String mClass = mHead.substring(mColon + 1);
		List<CIMProperty<?>> mKeys = new ArrayList<CIMProperty<?>>();
		if (mKeysAt >= 0)
			parseKeys(mRest.substring(mKeysAt + 1), mKeys, pText);
		return new CIMObjectPath(mScheme, mHost, mPort, mNamespace,
				mClass.length() == 0 ? null : mClass, mKeys.toArray(new CIMProperty<?>[0]));
	}

	private static void parseKeys(String pText, List<CIMProperty<?>> pKeys, String pPath) {
		int i = 0;
		while (i < pText.length()) {
			int mEquals = pText.indexOf('=', i);
			if (mEquals < 0)
				throw new IllegalArgumentException("bad key in object path " + pPath);
			String mName = pText.substring(i, mEquals).trim();
			i = mEquals + 1;
			if (i < pText.length() && pText.charAt(i) == '"') {
				StringBuilder mValue = new StringBuilder();
				for (i++; i < pText.length() && pText.charAt(i) != '"'; i++)
					mValue.append(pText.charAt(i) == '\\' && i + 1 < pText.length()
							? pText.charAt(++i) : pText.charAt(i));
				if (i >= pText.length())
					throw new IllegalArgumentException("unclosed quote in object path " + pPath);
				i++;
				pKeys.add(quotedKey(mName, mValue.toString()));
			} else {
				int mEnd = pText.indexOf(',', i);
				if (mEnd < 0)
					mEnd = pText.length();
				pKeys.add(plainKey(mName, pText.substring(i, mEnd).trim()));
				i = mEnd;
			}
			if (i < pText.length() && pText.charAt(i) != ',')
				throw new IllegalArgumentException("bad key in object path " + pPath);
			i++;
		}
	}

	/** A quoted value is a reference when it reads as a path with a class and keys. */
	private static CIMProperty<?> quotedKey(String pName, String pValue) {
		int mColon = pValue.indexOf(':'), mDot = pValue.indexOf('.', Math.max(mColon, 0));
		if (mColon > 0 && mDot > mColon && pValue.indexOf('=', mDot) > mDot) {
			try {
				CIMObjectPath mPath = parse(pValue);
				return new CIMProperty<CIMObjectPath>(pName, new CIMDataType(mPath.getObjectName()),
						mPath, true, false, null);
			} catch (RuntimeException bNotAPath) {
				// a string that only looks like a path
			}
		}
		return new CIMProperty<String>(pName, CIMDataType.STRING_T, pValue, true, false, null);
	}

	private static CIMProperty<?> plainKey(String pName, String pValue) {
		if (pValue.equalsIgnoreCase("true") || pValue.equalsIgnoreCase("false"))
			return new CIMProperty<Boolean>(pName, CIMDataType.BOOLEAN_T, Boolean.valueOf(pValue),
					true, false, null);
		try {
			return new CIMProperty<Long>(pName, CIMDataType.SINT64_T, Long.valueOf(pValue), true,
					false, null);
		} catch (NumberFormatException bNotANumber) {
			return new CIMProperty<String>(pName, CIMDataType.STRING_T, pValue, true, false, null);
		}
	}
}
