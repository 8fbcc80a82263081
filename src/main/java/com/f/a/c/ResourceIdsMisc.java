/*
 * Holds one integer resource ID constant, inlined wherever it is read.
 */
package com.f.a.c;

/**
 * Miscellaneous IDs.
 */
public final class ResourceIdsMisc {
    public static final int resId = 2131755008;
}
