/*
 * Declares an empty class with no fields or methods.
 */
package belrenex.damafree.gamecomponents;

public class Fireworks {
}
