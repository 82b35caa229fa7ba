package com.ibm.tpc.perf.meta;

import com.ibm.tpc.common.api.Distinguishable;
import com.ibm.tpc.perf.api.ICategory;
import com.ibm.tpc.perf.api.ICounter;

import java.io.Serializable;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;

/**
 * <code>MdCategory</code> is the class used to encapsulate categories.
 * Categories provide a logical grouping to referenced counter and metric
 * objects which serves two primary purposes:<br>
 * 1) to allow IBM-wide categories to be established for synonymous counter
 * and metrics across all devices and components, and<br>
 * 2) to allow hierarchical tree and flat lists to be constructed that group
 * information together in a way logical to the categories' owner.<br><br>
 * This object is identified by its integer category ID.
 */
public class MdCategory implements
    ICategory,
    Cloneable,
    Comparable,
    Serializable,
    Distinguishable
{
    /** The computed ID for this category. */
    private int iCatId;
    /** Flag to indicate if this category is a main category. */
    private boolean bMain;
    /** The category object key whose value represents the name of this category. */
    private String strNameKey;
    /** The category object key whose value represents the description for this category. */
    private String strDescKey;
    /** The parent category of this category. */
    private ICategory icParent;
    /**
     * The list of sub-categories under this category.
     * Note: <code>null</code> means the list has never been built, <code>size()==0</code>
     * means there are no children.
     */
    private List<ICategory> icChildren;
    /**
     * The list of metrics that are contained by this category.
     * Note: <code>null</code> means the list has never been built, <code>size()==0</code>
     * means there are no metrics.
     */
    private List<ICounter> icMetrics;
    /** Resource bundle name. */
    private static final String bundleName = "com.ibm.tpc.perf.meta.MdRbCategories";
    /** Resource bundles, one per locale. Use <code>getBundle</code> to retrieve properly localized version. */
    private static transient Map<Locale, ResourceBundle> catBundles = null;
    /** Default message to display if the resource bundle cannot be loaded. */
    private static final String DEFAULT_MSG2 = "Unable to load {0} for message resource {1}.";
    /** The maximum number of characters allowed in a key. */
    private static final short maximum_keysize = 64;
    static final long serialVersionUID = -1822712938785556658L;

    /**
     * Initializes a new MdCategory object to the default state.
     */
    public MdCategory() {
        iCatId = -1;
        bMain = false;
        strDescKey = null;
        strNameKey = null;
        icParent = null;
        icChildren = null;
        icMetrics = null;
    }

    /**
     * Initializes a new MdCategory object to the values in the parameters.
     */
    public MdCategory ( int id,
                        boolean main,
                        String nameKey, String descKey,
                        ICategory parent,
                        List<ICategory> children, List<ICounter> metrics) {
        // A category holds either sub-categories or metrics, never both. When neither is given, it
        // becomes a leaf with an empty metric list.
        if (children != null && metrics != null)
            throw new IllegalArgumentException();
        if (children == null && metrics == null)
            metrics = new ArrayList<ICounter>();

        iCatId = id;
        bMain = main;
        strNameKey = nameKey;
        strDescKey = descKey;
        icParent = parent;
        icChildren = children;
        icMetrics = metrics;
    }

    /**
     * Initializes a new MdCategory object as a copy of another
     * MdCategory object.  The child and metric lists are copied, their
     * elements are shared.
     */
    public MdCategory ( MdCategory oldObj ) {
        iCatId = oldObj.iCatId;
        bMain = oldObj.bMain;
        strNameKey = oldObj.strNameKey;
        strDescKey = oldObj.strDescKey;
        icParent = oldObj.icParent;
        // The copy gets its own lists, so adding to or removing from them does not affect the
        // source object. The list elements are shared.
        icChildren = null;
        icMetrics = null;

        if (oldObj.icChildren != null) {
            icChildren = new ArrayList<ICategory>();
            icChildren.addAll(oldObj.icChildren);
        }
        if (oldObj.icMetrics != null) {
            icMetrics = new ArrayList<ICounter>();
            icMetrics.addAll(oldObj.icMetrics);
        }
    }
    
    /* (non-Javadoc)
     * @see com.ibm.tpc.perf.api.ICategory#getCategoryId()
     */
    public final int getCategoryId() {
        return iCatId;
    }

    /* (non-Javadoc)
     * @see com.ibm.tpc.perf.api.ICategory#isMainCategory()
     */
    public final boolean isMainCategory() {
        return bMain;
    }

    /* (non-Javadoc)
     * @see com.ibm.tpc.perf.api.ICategory#getNameKey()
     */
    public final String getNameKey() {
        return strNameKey;
    }

    /* (non-Javadoc)
     * @see com.ibm.tpc.perf.api.ICategory#getName()
     */
    public String getName() {
        return getKeyValue(strNameKey, null);
    }

    /* (non-Javadoc)
     * @see com.ibm.tpc.perf.api.ICategory#getName(java.util.Locale)
     */
    public String getName(Locale locale) {
        return getKeyValue(strNameKey, locale);
    }

    /* (non-Javadoc)
     * @see com.ibm.tpc.perf.api.ICategory#getDescKey()
     */
    public final String getDescKey() {
        return strDescKey;
    }

    /* (non-Javadoc)
     * @see com.ibm.tpc.perf.api.ICategory#getDesc()
     */
    public String getDesc() {
        return getKeyValue(strDescKey, null);
    }

    /* (non-Javadoc)
     * @see com.ibm.tpc.perf.api.ICategory#getDesc(java.util.Locale)
     */
    public String getDesc(Locale locale) {
        return getKeyValue(strDescKey, locale);
    }

    /* (non-Javadoc)
     * @see com.ibm.tpc.perf.api.ICategory#getParent()
     */
    public final ICategory getParent() {
        return icParent;
    }

    /* (non-Javadoc)
     * @see com.ibm.tpc.perf.api.ICategory#getChildren()
     */
    public List<ICategory> getChildren() {
        // This is a read-only view. A null result means the list was never built, which is
        // different from an empty list.
        return (icChildren == null) ? null : Collections.unmodifiableList(icChildren);
    }

    /* (non-Javadoc)
     * @see com.ibm.tpc.perf.api.ICategory#getMetrics()
     */
    public List<ICounter> getMetrics() {
        return (icMetrics == null) ? null : Collections.unmodifiableList(icMetrics);
    }

    /* (non-Javadoc)
     * @see com.ibm.tpc.perf.api.ICategory#getMetrics(short, short, short)
     */
    public List<ICounter> getMetrics(short sSumType, short sDevType, short sCompType) {
        // Each filter value of -1 matches anything. If all three are -1, the read-only view of the
        // metrics is returned. Otherwise a new list is built, or null is returned when the metric
        // list was never built.
        List<ICounter> retVal = null;    // this structure will be returned

        // -1 means "any value" for each filter
        if (sSumType == -1 &&
            sDevType == -1 &&
            sCompType == -1) {
            retVal = getMetrics();
        } else {
            if (icMetrics != null) {
                retVal = new ArrayList<ICounter>();
                for (ICounter curr: icMetrics) {
                    if ((sSumType == -1 || curr.getSummType() == sSumType) &&
                        (sDevType == -1 || curr.getDeviceType() == sDevType) &&
                        (sCompType == -1 || curr.getCompType() == sCompType)) {
                        retVal.add(curr);
                    }
                }
            }
        }
        return retVal;
    }
    
    /**
     * Sets the category's ID.
     * @param newId The new category ID to set.
     */
    public void setCategoryId(int newId) {
        iCatId = newId;
    }
    
    /**
     * Sets the flag that indicates if this category is a main category.
     * @param bNew The new value to set.
     */
    public void setMainCategory(boolean bNew) {
        bMain = bNew;
    }
    
    /**
     * Sets the category object key that represents the name of this category.
     * @param strNewKey The new category name key to set.
     * @throws IllegalArgumentException The specified key exceeds the maximum key length.
     */
    public void setNameKey(String strNewKey) {
        // A key may be null. A key of more than 64 characters is rejected.
        if (strNewKey != null && strNewKey.length() > maximum_keysize)
            throw new IllegalArgumentException("The specified name key (" + strNewKey + " is invalid.  " +
                                               "It exceeds the maximum length of " + maximum_keysize +
                                               " characters.");
        strNameKey = strNewKey;
    }
    
    /**
     * Sets the category object key that represents the description of this category.
     * @param strNewKey The new category description key to set.
     * @throws IllegalArgumentException The specified key exceeds the maximum key length.
     */
    public void setDescKey(String strNewKey) {
        if (strNewKey != null && strNewKey.length() > maximum_keysize)
            throw new IllegalArgumentException("The specified description key (" + strNewKey + " is invalid.  " +
            "It exceeds the maximum length of " + maximum_keysize +
            " characters.");
        strDescKey = strNewKey;
    }
        
    /**
     * Sets the parent to the specified ICategory.
     * @param newParent The new parent category to set.
     */
    public void setParent(ICategory newParent) {
        icParent = newParent;
    }
    
    /**
     * Sets the list of sub-categories that are children of this category.  Once updated,
     * any metrics contained within this category are removed and may need to be reset.
     * @param newChildren The new value of the children for this category.
     */
    public void setChildren(List<ICategory> newChildren) {
        // Setting children clears the metrics, which keeps the either-or rule. The list is copied,
        // so later changes to the caller's list do not show here. Passing null clears only the
        // children.
        if (newChildren != null) {
            icChildren = new ArrayList<ICategory>(newChildren.size());
            icChildren.addAll(newChildren);
            icMetrics = null;
        } else {
            icChildren = null;
        }
    }
    
    /**
     * Sets the list of metrics contained by this category.  Once updated,
     * any sub-categories that are children of this category are removed and
     * may need to be reset.
     * @param newMetrics The new value of the metrics contained by this category.
     */
    public void setMetrics(List<ICounter> newMetrics) {
        // Setting metrics clears the children, the mirror of setChildren. Passing null clears only
        // the metrics.
        if (newMetrics != null) {
            icMetrics = new ArrayList<ICounter>(newMetrics.size());
            icMetrics.addAll(newMetrics);
            icChildren = null;
        } else {
            icMetrics = null;
        }
    }
    
    /**
     * Determines if the specified object is equivalent to this
     * object using the id field only.  If the specified object is not of
     * the same type as this object, then the operation returns false.
     * @param mdcObj The object to test for equality against.
     * @return true if <code>mdcObj</code> is a <code>MdCategory</code>
     * object with an equivalent id.
     */
    public boolean equals(Object mdcObj) {
        // Equality uses the category ID only, matching compareTo and hashCode. Two categories with
        // different names but the same ID are equal.
        if (mdcObj instanceof MdCategory)
            return this.compareTo(mdcObj)==0;
        else
            return false;
    }
    
    /**
     * Compares the category IDs of this object and the specified object.
     * @param mdcObj The <code>MdCategory</code> object to compare against.
     * @return <li>-1 if this object is "less" than <code>mdcObj</code>.</li>
     * <li>1 if this object is "greater" than <code>mdcObj</code>.</li>
     * <li>0 if both objects are equal.</li>
     */
    public int compareTo(Object mdcObj) {
        MdCategory ct = (MdCategory) mdcObj;
        // The ID difference is reduced to -1, 0 or 1.
        int iRetVal = iCatId - ct.iCatId;
        
        return (iRetVal < 0) ? -1 : ((iRetVal > 0) ? 1 : 0);
    }
    
    /**
     * Determines if the specified <code>Object</code> is of the same class
     * type as this object, and equivalent in every respect to this object.
     * @param mdcObj The <code>MdCategory</code> object to test for equality against.
     * @return true if <code>mdcObj</code> is identical to this object.
     */
    public boolean isIdentical(Object mdcObj) {
        // This goes beyond equals by also comparing the main flag, both keys and the parent. The
        // parent is compared by its equals, so only the parent's ID counts.
        return (mdcObj instanceof MdCategory) &&
        this.equals(mdcObj) &&
        iCatId == ((MdCategory) mdcObj).iCatId &&
        bMain == ((MdCategory) mdcObj).bMain &&
        (strNameKey == null ? ((MdCategory) mdcObj).strNameKey == null : strNameKey.equals(((MdCategory) mdcObj).strNameKey)) &&
        (strDescKey == null ? ((MdCategory) mdcObj).strDescKey == null : strDescKey.equals(((MdCategory) mdcObj).strDescKey)) &&
        (icParent == null && ((MdCategory) mdcObj).icParent == null || // if the top level object, then parent may be null
        icParent != null && icParent.equals(((MdCategory) mdcObj).icParent));
    }
    
    /**
     * Returns a hash code for this object.
     * @return The hash code value for this object.
     */
    public int hashCode() {
        // The ID is used as the hash, so it agrees with the ID-only equals.
        return iCatId;
    }
    
    /**
     * Returns a string representation of this object.
     * @return A <code>String</code> describing this object.
     */
    public String toString() {
        return
        "MdCategory@" +
        Integer.toHexString( hashCode() ) +
        "( iCatId=" + iCatId + ", bMain=" + bMain + ", Name=" + strNameKey + ", Desc=" + strDescKey +
        ", Parent=" + ((icParent==null) ? "none" : icParent.getNameKey()) +
        ", Children=" + ((icChildren==null) ? "none" : icChildren.size()) +
        ", Metrics=" + ((icMetrics==null) ? "none" : icMetrics.size()) + ")";
    }
    
    /**
     * Clones this <code>MdCategory</code> object.  The children and the
     * metrics are cloned as well; the parent is shared.
     * @return A new copy of this object.
     */
    public Object clone() {
        MdCategory mdcNew = null;
        
        try {
            // This is a deep copy downward. Every child and every metric are cloned, which
            // requires them to be MdCategory and MdCounter instances; any other implementation
            // fails the cast. The parent is shared, and each cloned child points to the new copy.
            mdcNew = (MdCategory) super.clone();
            
            if (icChildren != null) {
                mdcNew.icChildren = new ArrayList<ICategory>(icChildren.size());
                for (ICategory curr: icChildren) {
                    MdCategory child = (MdCategory) ((MdCategory) curr).clone();
                    child.icParent = mdcNew;
                    mdcNew.icChildren.add(child);
                }
                }
            if (icMetrics != null) {
                mdcNew.icMetrics = new ArrayList<ICounter>(icMetrics.size());
                for (ICounter curr: icMetrics)
                    mdcNew.icMetrics.add((ICounter) ((MdCounter) curr).clone());
                }
        } catch (CloneNotSupportedException cnse) {};
        
        // The class implements Cloneable, so super.clone() succeeds and null is not returned here.
        return mdcNew;
    }
    
    /**
     * Returns the name of the resource bundle.
     * @return The name of the message resource bundle.
     */
    protected String getBundleName() {
        return bundleName;
    }
    
    /**
     * Retrieves the message bundle for the desired locale.
     * @param locale The desired locale.  If <code>null</code>, the default locale
     * 				defined by the JVM is used.
     * @return The proper <code>ResourceBundle</code> object.  If an error occurs,
     * 			<code>null</code> is returned.
     */
    protected ResourceBundle getBundle(Locale locale) {
        ResourceBundle retVal = null;
        
        if (locale == null)
            locale = Locale.getDefault();
        // The cache is created on first use and shared by all instances, with one bundle per
        // locale. A null locale is first replaced by the JVM default, so the default locale is
        // cached under its own entry.
        if (catBundles == null)
            catBundles = new HashMap<Locale, ResourceBundle>();
        if ((retVal = catBundles.get(locale)) == null) {	// get the bundle
            try {
                // A failed load is not cached. It is retried on the next call, and this call
                // returns null.
                retVal = ResourceBundle.getBundle(getBundleName(), locale);
                if (retVal != null)
                    catBundles.put(locale, retVal);
            } catch (Exception exc) { }
        }
        return retVal;
    }
    
    /**
     * Returns the displayable string corresponding to the key.  This method does
     * not throw any exceptions if the lookup fails: if the key is not found, the
     * key itself is returned.
     * @param key The key value for the desired string.
     * @param locale The desired locale.  If <code>null</code>, the default locale
     * 				on the system is used.
     * @return The string represented by <code>key</code>.  If the resource bundle
     * 			could not be loaded, then the value <i>Unable to load {0} for message resource {1}.</i>
     * 			is returned where {0} is the name of the message resource bundle and {1}
     * 			is <code>key</code>.
     */
    private String getKeyValue(String key, Locale locale){
        String value = null;
        ResourceBundle rb = getBundle(locale);
        
        if(rb != null){
            try{
                // A missing key returns the key itself. A null key makes the lookup throw, leaving
                // value null, so the method returns an empty string.
                value = rb.getString(key);
            }
            catch(Exception exc){
                value = key;
            }
        }
        else{
            // The resulting text has the same form as DEFAULT_MSG2, with the bundle name and the
            // key filled in.
            value = MessageFormat.format("Unable to load {0} for message resource {1}.", getBundleName(), key);
        }
        return (value != null) ? value : "";
    }
}
