/*
 * Shared static values: sizes and positions measured against a 960 by 1708 reference, the settings
 * file name, ad unit ids, store links, and a few fields left mutable at runtime.
 */
package belrenex.damafree;

public class DamaConstants {	
	public static String DAMA_TAG = "damatagg";
	public static int tab = 0;
	public static final String settingsFileName = ".BelrenexDama";
	
	public static final int scrWidth = 960;
	public static final int scrHeight = 1708;	                                                
	/**
	 * tahtaX 95 plus tahtaW 777 ends at 872, which leaves 88 of the 960 width on the right.
	 */
	public static final int tahtaW = 777;
	public static final int tahtaH = 777;
	public static final int tahtaY = 486;
    public static final int tahtaX = 95;
    public static final int user1TableX = 232;
    public static final int user2TableX = 232;
    public static final int user1TableY = 1432;
    public static final int user2TableY = 151;
    public static final int timeSpriteY = 170;
    public static final int timeSpriteX = 80;
    public static final int selectPadding = 4;
    public static final boolean versionIsEnglish = true;

	/**
	 * Unlike fullScreenAdConstant beside it, this is not final and can change at runtime.
	 */
	public static int fullScreenAdShowGameServicesCounter = 0;
	public final static int fullScreenAdConstant = 3;

    public static final String INTERSTITIAL_AD_AFTER_GAME = "ca-app-pub-XXXXXXXXXXXXXXXX/AAAAAAAAAA";
    public static final String INTERSTITIAL_AD_MENU = "ca-app-pub-XXXXXXXXXXXXXXXX/BBBBBBBBBB";

    public static String URL_BLOBWARS = "https://play.google.com/store/apps/details?id=belrenex.blobwars";
    public static String URL_MYCHESS = "https://play.google.com/store/apps/details?id=com.obssmobile.mychesspuzzles";

}
