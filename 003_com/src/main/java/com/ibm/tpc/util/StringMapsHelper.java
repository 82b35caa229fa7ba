package com.ibm.tpc.util;

import java.util.HashMap;
import java.util.Map;

/**
 *  This is a helper class containing methods and inner classes to find
 *  classes registered in nested maps keyed by string patterns.
 */
public abstract class StringMapsHelper
{
    /**
     *  Inner class to store matching results from findBestMatchWithGauge() below from the inside out.
     */
    public static final class MatchGauge
    {
	private int mPreciseMatchCount;
	private int mLevel;
	private int mMatchPattern;

	/**
	 *  Creates an empty gauge.
	 */
	public MatchGauge() 
	{
	    mPreciseMatchCount = 0;
	    mLevel = 0;
	    mMatchPattern = 0;
	}

	/**
	 *  Creates a copy of the given gauge.
	 */
	public MatchGauge( MatchGauge rhs ) 
	{
	    mPreciseMatchCount = rhs.mPreciseMatchCount;
	    mLevel = rhs.mLevel;
	    mMatchPattern = rhs.mMatchPattern;
	}

	/**
	 *  Advances one level, adds 1 to the precise match count and marks the new level in the match pattern. Returns modified obj itself.
	 */
	public MatchGauge countPreciseMatch() 
	{
	    mLevel++;
	    mPreciseMatchCount++;
	    // Bits start at position 1 for the first level; e.g. precise, generic, precise sets bits 1
	    // and 3, giving 10.
	    mMatchPattern += (1 << mLevel);
	    return this;
	}

	/**
	 *  Basically only advancing on level. Returns modified obj itself.
	 */
	public MatchGauge countGenericMatch() 
	{
	    mLevel++;
	    return this;
	}

	public void markMismatch() 
	{
	    // -1 marks a mismatch; less then ranks it below any real match, whose count is at least 0.
	    mPreciseMatchCount = -1;
	}

	/**
	 *  Appends the results of the given gauge behind the current level, or marks a mismatch if the given gauge is one. Returns modified obj itself.
	 */
	public MatchGauge concat( MatchGauge rhs ) 
	{
	    if (rhs.mPreciseMatchCount == -1)
	    {
		markMismatch();
	    } else
	    {
		mPreciseMatchCount += rhs.mPreciseMatchCount;
		// The appended gauge's bits shift by this gauge's level so they keep their absolute
		// positions.
		mMatchPattern += (rhs.mMatchPattern << mLevel);
		mLevel += rhs.mLevel;
	    }
	    return this;
	}

	public boolean less( MatchGauge rhs ) 
	{
	    // More precise matches win; on a tie the higher pattern wins, favouring precise matches at
	    // deeper levels.
	    return (mPreciseMatchCount != rhs.mPreciseMatchCount) ? (mPreciseMatchCount < rhs.mPreciseMatchCount) : (mMatchPattern < rhs.mMatchPattern);
	}

	public String toString() 
	{
	    StringBuffer buffer = new StringBuffer();
	    buffer.append( '(' );
	    buffer.append( mPreciseMatchCount );
	    buffer.append( ',' );
	    buffer.append( mMatchPattern );
	    buffer.append( ',' );
	    buffer.append( mLevel );
	    buffer.append( ')' );
	    return buffer.toString();
	}
    }

    /**
     *  Finds the class registered for the best match of the key sequence, where the null key matches any string.
     *  @param pMap  outermost map of keys to inner maps or classes.
     *  @param pStack  the key sequence, which is removed in the process.
     *  @param pGauge  receives the strength of the match; marked as mismatch if nothing matches.
     *  @return  the best matching class, or null if nothing matches.
     */
    public static Class findBestMatchWithGauge( Map pMap, UStack pStack, MatchGauge pGauge ) 
    {
	// Keys are popped from the top, so the top of the stack is the outermost level; the stack is
	// consumed.
	String mKey = (String) pStack.pop();
	boolean mHasPrecise = pMap.containsKey( mKey );
	boolean mHasGeneric = pMap.containsKey( null );
	if ((!mHasPrecise) && (!mHasGeneric))
	{
	    pGauge.markMismatch();
	    return null;
	} else if (pStack.empty())
	{
	    if (!mHasPrecise)
	    {
		pGauge.countGenericMatch();
		return (Class) pMap.get( null );
	    } else
	    {
		pGauge.countPreciseMatch();
		return (Class) pMap.get( mKey );
	    }
	} else if (!mHasPrecise)
	{
	    return findBestMatchWithGauge( (HashMap) pMap.get( null ), pStack, pGauge.countGenericMatch() );
	} else if (!mHasGeneric)
	{
	    return findBestMatchWithGauge( (HashMap) pMap.get( mKey ), pStack, pGauge.countPreciseMatch() );
	} else
	{
	    // both the generic and the precise branch match: follow both and keep the better one
	    MatchGauge bGauge1 = new MatchGauge();
	    MatchGauge bGauge2 = new MatchGauge();
	    // Each branch gets its own stack copy because the recursion pops from it.
	    Class bPos1 = findBestMatchWithGauge( (HashMap) pMap.get( null ), new UStack( pStack ), bGauge1.countGenericMatch() );
	    Class bPos2 = findBestMatchWithGauge( (HashMap) pMap.get( mKey ), new UStack( pStack ), bGauge2.countPreciseMatch() );

	    // On a tie the precise branch is kept, since less is strict.
	    pGauge.concat( bGauge2.less( bGauge1 ) ? bGauge1 : bGauge2 );
	    return bGauge2.less( bGauge1 ) ? bPos1 : bPos2;
	}
    }

    /**
     *  Returns the inner map stored under the given key, creating and storing a new one if there is none.
     */
    public static Map getInnerMap( Map pMap, String pKey ) 
    {
	Map mResult;

	if (pMap.containsKey( pKey ))
	    mResult = (Map) pMap.get( pKey );
	else
	{
	    mResult = new HashMap();
	    pMap.put( pKey, mResult );
	}
	return mResult;
    }

    /**
     *  Registers a class for the given key sequence, creating inner maps as needed.
     *  @param pMap  outermost map of keys to inner maps or classes.
     *  @param pPatterns  same sequence as used for findBestMatchWithGauge() above, only to be built up in here instead of searched for.
     *  @param pClass  the class to register.
     *  @throws IllegalArgumentException    a class is already registered for the key sequence.
     */
    public static void addClassToMap( Map pMap, UStack pPatterns, Class pClass ) throws IllegalArgumentException
    {
	String bKey = (String) pPatterns.pop();
	Map bMap = pMap;

	while (!pPatterns.empty())
	{
	    // Missing inner maps are created on the way down; an existing class at an intermediate key
	    // makes the cast fail.
	    bMap = getInnerMap( bMap, bKey );
	    bKey = (String) pPatterns.pop();
	}

	// Registering the same pattern sequence twice is rejected rather than overwriting.
	if (bMap.containsKey( bKey ))
	    throw new IllegalArgumentException( "Pattern already registered." );

	bMap.put( bKey, pClass );
    }
}
