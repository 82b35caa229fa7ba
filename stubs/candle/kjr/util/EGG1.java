// Stand-in for the portal client's password scrambler (candle.kjr.util), which no public registry
// serves: its scheme is not known here, so unscrambling is refused and the caller reports the
// password as not decryptable.
package candle.kjr.util;

public class EGG1 {

    public static String unScramble(String scrambled, int version) {
        throw new UnsupportedOperationException("the portal's password scrambling is not available");
    }
}
