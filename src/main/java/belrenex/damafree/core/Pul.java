/*
 * Integer codes for a board square: empty, or a P1, P2, D1 or D2 piece.
 */
package belrenex.damafree.core;

public class Pul
{
    static final public int BOS = 0x00;
    static final public int P1 = 0x01;
    static final public int P2 = 0x02;
    static final public int D1 = 0x03;
    static final public int D2 = 0x04;
}
