/*
 * Holds two integer resource IDs as compile-time constants for other code.
 */
package com.f.a.c;

/**
 * Resource IDs.
 */
public final class CommonResourceIds {

    public static final int primaryResId = 2131427330;
    public static final int secondaryResId = 2131427343;
}
