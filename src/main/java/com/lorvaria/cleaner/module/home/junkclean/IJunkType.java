package com.lorvaria.cleaner.module.home.junkclean;

/**
 * The kinds of junk the junk clean scans for; the index is the type's key in the junk database.
 */
public enum IJunkType {
    CACHE(1),
    AD_JUNK(2),
    RESIDUAL_FILE(3),
    APK_FILE(4),
    MEMORY(5),
    BIG_FILE(6);

    private final int index;

    IJunkType(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
