/*
 * Holds attribute id arrays for two views, along with the index of each attribute within its
 * array. For example, LoadingImageView_imageAspectRatio is 1, so it selects the second entry of
 * LoadingImageView.
 */
package app.resources.attrs;

public final class StyleableAttrs {
    public static final int SignInButton_buttonSize = 0;

    public static final int SignInButton_colorScheme = 1;

    public static final int[] LoadingImageView = new int[] {
            2130968769, 
            2130969095, 
            2130969096
    };
    public static final int[] SignInButton = new int[] {
            2130968719, 
            2130968829, 
            2130969454
    };
    public static final int LoadingImageView_circleCrop = 0;

    public static final int LoadingImageView_imageAspectRatio = 1;

    public static final int LoadingImageView_imageAspectRatioAdjust = 2;

    public static final int SignInButton_scopeUris = 2;

}
