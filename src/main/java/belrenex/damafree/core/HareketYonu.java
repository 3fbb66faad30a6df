/*
 * Integer direction codes, and a mapper that turns a square's position relative to a root square
 * into one of them.
 */
package belrenex.damafree.core;

public class HareketYonu
{
    public static final int YOK = 0;
    public static final int YUKARI = 1;
    public static final int ASAGI = 2;
    public static final int SAG = 3;
    public static final int SOL = 4;
    
    
    /**
     * x is checked before y, so (5,2) from root (3,2) gives SOL; identical points give YUKARI.
     */
    public static int hareketYonu(int x, int y, int kokX, int kokY) 
    {
        if (x > kokX) return SOL;
        if (x < kokX) return SAG;
        if (y > kokY) return ASAGI;
        return YUKARI;
    }
    
}
