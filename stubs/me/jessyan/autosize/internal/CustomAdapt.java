package me.jessyan.autosize.internal;

/**
 * Stand-in for AndroidAutoSize's CustomAdapt (not served by any registry here): a screen that
 * chooses its own basis (width or height) and its design size in dp.
 */
public interface CustomAdapt {
    boolean isBaseOnWidth();

    float getSizeInDp();
}
