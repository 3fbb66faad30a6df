/*
 * Integer codes for a game's state: still going, either player winning, or a draw.
 */
package belrenex.damafree.core;

public class OyunDurumu
{
    static final public int DEVAM = 0;
    static final public int P1_KAZANDI = 1;
    static final public int P2_KAZANDI = 2;
    static final public int BERABERE = 3;
}
