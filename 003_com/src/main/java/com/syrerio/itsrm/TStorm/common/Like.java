/*
 * Matches a string against a LIKE-style mask. A wildcard ('%' by default) stands for any run of
 * characters, including none, and a position marker ('_' by default) stands for exactly one
 * character; case can optionally be ignored. isLike stores the string and mask in instance fields
 * and walks both with a recursive matcher, so an instance handles one pair at a time. For example,
 * "report.txt" matches "%.txt" and "abc" matches "a_c".
 */
package com.syrerio.itsrm.TStorm.common;

public class Like {

		private int saveStrIndex;
		private int saveMaskIndex;

		private int strLength,maskLength;

		private String str;
		private String mask;

		private char wildCard;
		private char positionMarker;

		private boolean ignoreCase;

		private static final char DEFAULT_WILD_CARD='%';
		private static final char DEFAULT_POSITION_MARKER='_';

		public static boolean isMask(String str) {
				return(isMask(str,DEFAULT_WILD_CARD,DEFAULT_POSITION_MARKER));
		}

		public static boolean isMask(String str,char wildCard,char positionMarker) {
				// Returns true as soon as either special character appears anywhere in the text.
				for (int i=str.length()-1;i>=0;i--) {
						char c=str.charAt(i);
						if (c==wildCard || c==positionMarker)
								return(true);
				}
				return(false);
		}

		public Like() {
				this(DEFAULT_WILD_CARD,DEFAULT_POSITION_MARKER,false);
		}

		public Like(char wildCard,char positionMarker,boolean ignoreCase) {
				this.wildCard=wildCard;
				this.positionMarker=positionMarker;
				this.ignoreCase=ignoreCase;
		}

		public boolean isLike(String str,String mask) {

				this.str=str;
				this.mask=mask;

				strLength=str.length();
				maskLength=mask.length();

				return(isLike(0,0));
		}

		private boolean isLike(int strIndex,int maskIndex) {

				while (true) {

						// Reaching both ends together is a match; running out of mask with text
						// left over is not.
						if (strIndex==strLength && maskIndex==maskLength)
								return(true);

						if (maskIndex==maskLength)
								return(false);

						if (mask.charAt(maskIndex)==wildCard) {

								// A run of wildcards counts as one, and a mask that ends in
								// wildcards matches any remainder.
								while (mask.charAt(maskIndex)==wildCard) {
										++maskIndex;
										if (maskIndex==maskLength)
												return(true);
                }

                // Try to match the rest of the mask at each remaining position.
                while (strIndex<strLength) {
                    saveStrIndex=strIndex;
                    saveMaskIndex=maskIndex;
                    if (isLike(strIndex, maskIndex))
                        return(true);
                    else {
                        strIndex=saveStrIndex;
                        maskIndex=saveMaskIndex;
                        strIndex++;
                    }
                }

            }


            // Also reached when no wildcard position matched: a literal or marker left in the mask
            // cannot match an exhausted string.
            if (strIndex==strLength)
                return(false);

            // A position marker takes one character of any value; other characters must be equal,
            // compared in upper case when ignoreCase is set.
            if (mask.charAt(maskIndex)!=positionMarker) {
                if (ignoreCase) {
                    if (Character.toUpperCase(mask.charAt(maskIndex))!=
                        Character.toUpperCase(str.charAt(strIndex)))
                        return(false);
                }
                else {
                    if (mask.charAt(maskIndex)!=str.charAt(strIndex))
                        return(false);
                }
            }

            strIndex++;
            maskIndex++;
        }

    }

}
