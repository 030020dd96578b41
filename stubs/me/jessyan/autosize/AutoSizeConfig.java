package me.jessyan.autosize;

/**
 * Stand-in for AndroidAutoSize's AutoSizeConfig (not served by any registry here). It holds the
 * screen size the app last measured and the design size in dp, which is fixed here: 375 x 667 dp.
 */
public class AutoSizeConfig {
    private static final AutoSizeConfig INSTANCE = new AutoSizeConfig();

    private int screenWidth;
    private int screenHeight;
    private final int designWidthInDp = 375;
    private final int designHeightInDp = 667;

    public static AutoSizeConfig getInstance() {
        return INSTANCE;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public void setScreenHeight(int screenHeight) {
        this.screenHeight = screenHeight;
    }

    public int getDesignWidthInDp() {
        return designWidthInDp;
    }

    public int getDesignHeightInDp() {
        return designHeightInDp;
    }
}
