/*
 * Static, app-wide holders for game images, an exit-popup flag and a Context. No code in this
 * class assigns them, so each field is null or false until some caller sets it.
 */
package belrenex.damafree;

import android.content.Context;

import belrenex.damafree.framework.Pixmap;

public class Assets {
    public static Pixmap dama1;
    public static Pixmap dama2;
    public static Pixmap user;
    public static Pixmap user_active;
    public static Pixmap tahta;
    public static Pixmap selected;
    public static Pixmap suggest;
    public static Pixmap hint;
    public static Pixmap popup;
    public static Pixmap pul1;
    public static Pixmap pul2;
    public static Pixmap timeSprite;

    public static boolean showConfirmExitPopup;
    public static Context mainContext;
    
}
