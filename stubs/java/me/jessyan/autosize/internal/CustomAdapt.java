/* Stand-in for AndroidAutoSize's CustomAdapt (me.jessyan:autosize), not served by any registry: only the members this app calls. */
package me.jessyan.autosize.internal;

/**
 * Implemented by screens that give their own design size for AutoSize's density adaptation:
 * whether the size is a width, and the size in dp. AutoSize itself is not part of this build, so
 * nothing adapts the density; the values are only declared.
 */
public interface CustomAdapt {

    boolean isBaseOnWidth();

    float getSizeInDp();
}
