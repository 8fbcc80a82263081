/*
 * Pairs integer arrays of attribute resource IDs with integer constants that give positions inside
 * them, all as static fields with no methods. Each attrGroupN constant array lists its IDs in
 * ascending numeric order, and each attrGroupNIndexK constant's value is exactly K, so
 * attrGroupN[attrGroupNIndexK] picks one ID; for example attrGroup33[attrGroup33Index46] is
 * 2130969290. A constant is only meaningful against its own array, because one ID can sit at
 * different positions in different groups. Not every position has a constant, and nothing in this
 * class ties an index to its array's length, so editing an array means rechecking that group's
 * constants by hand.
 */
package com.f.a.c;

/**
 * Styleable attribute groups and the indices into them.
 * {@code attrGroupNIndexK} is the position K within {@code attrGroupN}.
 */
public final class StyleableAttrIndices {

    /**
     * Each index constant is a compile-time constant, so Java copies its value into every class
     * that reads it, and a changed value here reaches those classes only when they are recompiled.
     * The declarations are not grouped by array, so their order carries no meaning. attrGroup4 has
     * eight entries, so 7 is its last valid position and selects 2130968967.
     */
    public static final int attrGroup4Index7 = 7;
    /**
     * attrGroup8 has 40 entries, positions 0 to 39; counting six small IDs first, 2130968722 is at
     * position 6 and position 24 holds 2130968749. Each position from 0 to 39 has a constant
     * except 36.
     */
    public static final int attrGroup8Index24 = 24;
    public static final int attrGroup13Index6 = 6;
    public static final int attrGroup19Index6 = 6;
    public static final int attrGroup28Index0 = 0;
    public static final int attrGroup32Index6 = 6;
    /**
     * attrGroup33 holds 50 IDs, positions 0 to 49, and position 46 holds 2130969290. Positions 43
     * and 44, holding 2130969250 and 2130969253, have no constant.
     */
    public static final int attrGroup33Index46 = 46;
    public static final int attrGroup8Index25 = 25;
    public static final int attrGroup13Index7 = 7;
    public static final int attrGroup19Index7 = 7;
    public static final int attrGroup32Index7 = 7;
    public static final int attrGroup33Index47 = 47;
    /**
     * attrGroup5 has twelve entries and each position 0 to 11 has a constant. Its first ID,
     * 2130968653, is also position 0 of attrGroup4 and attrGroup13, position 1 of attrGroup6 and
     * position 5 of attrGroup17, so the same ID needs a different index in each group.
     */
    public static final int attrGroup5Index0 = 0;
    public static final int attrGroup8Index26 = 26;
    public static final int attrGroup13Index8 = 8;
    public static final int attrGroup19Index8 = 8;
    public static final int attrGroup29Index0 = 0;
    public static final int attrGroup32Index8 = 8;
    public static final int attrGroup33Index48 = 48;
    public static final int attrGroup5Index1 = 1;
    public static final int attrGroup8Index27 = 27;
    public static final int attrGroup13Index9 = 9;
    public static final int attrGroup19Index9 = 9;
    public static final int attrGroup29Index1 = 1;
    public static final int attrGroup32Index9 = 9;
    public static final int attrGroup33Index49 = 49;
    public static final int attrGroup5Index2 = 2;
    public static final int attrGroup8Index28 = 28;
    public static final int attrGroup13Index10 = 10;
    public static final int attrGroup29Index2 = 2;
    public static final int attrGroup32Index10 = 10;
    public static final int attrGroup5Index3 = 3;
    public static final int attrGroup8Index29 = 29;
    public static final int attrGroup13Index11 = 11;
    public static final int attrGroup20Index0 = 0;
    public static final int attrGroup29Index3 = 3;
    /**
     * attrGroup32 has 16 entries, but constants exist only for positions 0 to 10, 12 and 14, so
     * 11, 13 and 15 have no name here. Position 12 holds 2130968935, the first entry after the
     * twelve smaller IDs.
     */
    public static final int attrGroup32Index12 = 12;
    public static final int attrGroup34Index0 = 0;
    public static final int attrGroup5Index4 = 4;
    public static final int attrGroup8Index30 = 30;
    /**
     * attrGroup13 jumps from position 11 to 14: positions 12 and 13, holding 2130969250 and
     * 2130969253, have no constant, while 14 and 15 select 2130969266 and 2130969435.
     */
    public static final int attrGroup13Index14 = 14;
    public static final int attrGroup20Index1 = 1;
    public static final int attrGroup29Index4 = 4;
    public static final int attrGroup32Index14 = 14;
    public static final int attrGroup34Index1 = 1;
    public static final int attrGroup5Index5 = 5;
    public static final int attrGroup8Index31 = 31;
    public static final int attrGroup13Index15 = 15;
    public static final int attrGroup20Index2 = 2;
    public static final int attrGroup29Index5 = 5;
    public static final int attrGroup34Index2 = 2;
    public static final int attrGroup5Index6 = 6;
    public static final int attrGroup8Index32 = 32;
    public static final int attrGroup20Index3 = 3;
    public static final int attrGroup29Index6 = 6;
    public static final int attrGroup33Index0 = 0;
    public static final int attrGroup5Index7 = 7;
    public static final int attrGroup8Index33 = 33;
    public static final int attrGroup14Index0 = 0;
    public static final int attrGroup20Index4 = 4;
    public static final int attrGroup29Index7 = 7;
    public static final int attrGroup33Index1 = 1;
    public static final int attrGroup5Index8 = 8;
    public static final int attrGroup8Index34 = 34;
    /**
     * attrGroup20 has ten entries; its constants cover positions 0 to 4, then 8 and 9, skipping 5
     * to 7. Position 8 holds 2130969303.
     */
    public static final int attrGroup20Index8 = 8;
    public static final int attrGroup29Index8 = 8;
    public static final int attrGroup33Index2 = 2;
    public static final int attrGroup5Index9 = 9;
    public static final int attrGroup8Index35 = 35;
    public static final int attrGroup15Index0 = 0;
    public static final int attrGroup20Index9 = 9;
    public static final int attrGroup29Index9 = 9;
    public static final int attrGroup33Index3 = 3;
    public static final int attrGroup5Index10 = 10;
    public static final int attrGroup8Index37 = 37;
    public static final int attrGroup15Index1 = 1;
    public static final int attrGroup33Index4 = 4;
    public static final int attrGroup5Index11 = 11;
    public static final int attrGroup8Index38 = 38;
    public static final int attrGroup21Index0 = 0;
    public static final int attrGroup30Index0 = 0;
    public static final int attrGroup33Index5 = 5;
    public static final int attrGroup8Index39 = 39;
    /**
     * attrGroup16 holds three IDs with constants for positions 0 to 2; its two smaller IDs come
     * first, so 2130968946 is at position 2.
     */
    public static final int attrGroup16Index0 = 0;
    public static final int attrGroup21Index1 = 1;
    public static final int attrGroup30Index1 = 1;
    public static final int attrGroup33Index6 = 6;
    /**
     * attrGroup6 has eleven entries but constants only for positions 0 to 9; position 0 holds its
     * one small ID, 16843840, and its last entry, 2130969253 at position 10, has no constant.
     */
    public static final int attrGroup6Index0 = 0;
    public static final int attrGroup16Index1 = 1;
    public static final int attrGroup30Index2 = 2;
    public static final int attrGroup33Index7 = 7;
    public static final int attrGroup6Index1 = 1;
    public static final int attrGroup9Index0 = 0;
    public static final int attrGroup16Index2 = 2;
    public static final int attrGroup22Index0 = 0;
    public static final int attrGroup30Index3 = 3;
    public static final int attrGroup33Index8 = 8;
    public static final int attrGroup6Index2 = 2;
    public static final int attrGroup9Index1 = 1;
    public static final int attrGroup30Index4 = 4;
    public static final int attrGroup33Index9 = 9;
    public static final int attrGroup6Index3 = 3;
    public static final int attrGroup9Index2 = 2;
    public static final int attrGroup17Index0 = 0;
    public static final int attrGroup23Index0 = 0;
    public static final int attrGroup30Index5 = 5;
    public static final int attrGroup33Index10 = 10;
    public static final int attrGroup6Index4 = 4;
    public static final int attrGroup9Index3 = 3;
    public static final int attrGroup17Index1 = 1;
    public static final int attrGroup23Index1 = 1;
    public static final int attrGroup33Index11 = 11;
    public static final int attrGroup6Index5 = 5;
    public static final int attrGroup9Index4 = 4;
    public static final int attrGroup17Index2 = 2;
    public static final int attrGroup31Index0 = 0;
    public static final int attrGroup33Index12 = 12;
    public static final int attrGroup6Index6 = 6;
    public static final int attrGroup9Index5 = 5;
    public static final int attrGroup17Index3 = 3;
    public static final int attrGroup24Index0 = 0;
    public static final int attrGroup31Index1 = 1;
    public static final int attrGroup33Index13 = 13;
    public static final int attrGroup6Index7 = 7;
    public static final int attrGroup17Index4 = 4;
    public static final int attrGroup24Index1 = 1;
    public static final int attrGroup31Index2 = 2;
    public static final int attrGroup33Index14 = 14;
    public static final int attrGroup6Index8 = 8;
    public static final int attrGroup10Index0 = 0;
    public static final int attrGroup17Index5 = 5;
    public static final int attrGroup31Index3 = 3;
    public static final int attrGroup33Index15 = 15;
    public static final int attrGroup6Index9 = 9;
    public static final int attrGroup10Index1 = 1;
    public static final int attrGroup17Index6 = 6;
    public static final int attrGroup25Index0 = 0;
    public static final int attrGroup31Index4 = 4;
    public static final int attrGroup33Index16 = 16;
    public static final int attrGroup10Index2 = 2;
    public static final int attrGroup17Index7 = 7;
    public static final int attrGroup25Index1 = 1;
    public static final int attrGroup31Index5 = 5;
    public static final int attrGroup33Index17 = 17;
    /**
     * This is the only constant for attrGroup7, which has 13 entries; position 3 selects
     * 2130968714, and the other twelve positions have no name in this class.
     */
    public static final int attrGroup7Index3 = 3;
    public static final int attrGroup10Index3 = 3;
    public static final int attrGroup17Index8 = 8;
    public static final int attrGroup25Index2 = 2;
    public static final int attrGroup31Index6 = 6;
    public static final int attrGroup33Index18 = 18;
    /**
     * attrGroup1 has eight entries and positions 0 to 7 all have constants; position 0 holds
     * 16842964, which is also position 0 of attrGroup26.
     */
    public static final int attrGroup1Index0 = 0;
    public static final int attrGroup10Index4 = 4;
    public static final int attrGroup17Index9 = 9;
    public static final int attrGroup31Index7 = 7;
    public static final int attrGroup33Index19 = 19;
    public static final int attrGroup1Index1 = 1;
    public static final int attrGroup8Index0 = 0;
    public static final int attrGroup10Index5 = 5;
    public static final int attrGroup17Index10 = 10;
    public static final int attrGroup26Index0 = 0;
    public static final int attrGroup31Index8 = 8;
    public static final int attrGroup33Index20 = 20;
    public static final int attrGroup1Index2 = 2;
    public static final int attrGroup8Index1 = 1;
    public static final int attrGroup10Index6 = 6;
    public static final int attrGroup17Index11 = 11;
    public static final int attrGroup26Index1 = 1;
    public static final int attrGroup31Index9 = 9;
    public static final int attrGroup33Index21 = 21;
    public static final int attrGroup1Index3 = 3;
    public static final int attrGroup8Index2 = 2;
    public static final int attrGroup10Index7 = 7;
    public static final int attrGroup17Index12 = 12;
    public static final int attrGroup26Index2 = 2;
    public static final int attrGroup31Index10 = 10;
    public static final int attrGroup33Index22 = 22;
    public static final int attrGroup1Index4 = 4;
    public static final int attrGroup8Index3 = 3;
    public static final int attrGroup10Index8 = 8;
    public static final int attrGroup17Index13 = 13;
    public static final int attrGroup26Index3 = 3;
    public static final int attrGroup31Index11 = 11;
    public static final int attrGroup33Index23 = 23;
    public static final int attrGroup1Index5 = 5;
    public static final int attrGroup8Index4 = 4;
    public static final int attrGroup10Index9 = 9;
    public static final int attrGroup17Index14 = 14;
    public static final int attrGroup26Index4 = 4;
    public static final int attrGroup31Index12 = 12;
    public static final int attrGroup33Index24 = 24;
    public static final int attrGroup1Index6 = 6;
    public static final int attrGroup8Index5 = 5;
    public static final int attrGroup10Index10 = 10;
    public static final int attrGroup17Index15 = 15;
    public static final int attrGroup26Index5 = 5;
    public static final int attrGroup31Index13 = 13;
    public static final int attrGroup33Index25 = 25;
    public static final int attrGroup1Index7 = 7;
    public static final int attrGroup8Index6 = 6;
    public static final int attrGroup10Index11 = 11;
    /**
     * attrGroup17 has 20 entries; after position 15 its constants skip 16 and 17 and resume at 18,
     * which selects 2130969303. The same ID is position 8 of attrGroup20, so attrGroup17Index18
     * and attrGroup20Index8 reach one ID through different arrays with different values.
     */
    public static final int attrGroup17Index18 = 18;
    public static final int attrGroup26Index6 = 6;
    public static final int attrGroup31Index14 = 14;
    public static final int attrGroup33Index26 = 26;
    public static final int attrGroup8Index7 = 7;
    public static final int attrGroup10Index12 = 12;
    public static final int attrGroup17Index19 = 19;
    public static final int attrGroup26Index7 = 7;
    public static final int attrGroup31Index15 = 15;
    public static final int attrGroup33Index27 = 27;
    public static final int attrGroup2Index0 = 0;
    public static final int attrGroup8Index8 = 8;
    public static final int attrGroup10Index13 = 13;
    public static final int attrGroup26Index8 = 8;
    public static final int attrGroup31Index16 = 16;
    public static final int attrGroup33Index28 = 28;
    public static final int attrGroup2Index1 = 1;
    public static final int attrGroup8Index9 = 9;
    public static final int attrGroup10Index14 = 14;
    /**
     * attrGroup18 has nine entries and its constants start at 1, so position 0, holding 16843277,
     * has no constant; position 1 holds 2130968831.
     */
    public static final int attrGroup18Index1 = 1;
    public static final int attrGroup26Index9 = 9;
    public static final int attrGroup31Index17 = 17;
    public static final int attrGroup33Index29 = 29;
    public static final int attrGroup8Index10 = 10;
    public static final int attrGroup10Index15 = 15;
    public static final int attrGroup18Index2 = 2;
    public static final int attrGroup26Index10 = 10;
    public static final int attrGroup31Index18 = 18;
    public static final int attrGroup33Index30 = 30;
    public static final int attrGroup3Index0 = 0;
    public static final int attrGroup8Index11 = 11;
    public static final int attrGroup18Index3 = 3;
    public static final int attrGroup26Index11 = 11;
    public static final int attrGroup31Index19 = 19;
    public static final int attrGroup33Index31 = 31;
    public static final int attrGroup3Index1 = 1;
    public static final int attrGroup8Index12 = 12;
    public static final int attrGroup11Index0 = 0;
    public static final int attrGroup18Index4 = 4;
    public static final int attrGroup26Index12 = 12;
    public static final int attrGroup31Index20 = 20;
    public static final int attrGroup33Index32 = 32;
    public static final int attrGroup3Index2 = 2;
    public static final int attrGroup8Index13 = 13;
    public static final int attrGroup11Index1 = 1;
    public static final int attrGroup18Index5 = 5;
    public static final int attrGroup26Index13 = 13;
    public static final int attrGroup31Index21 = 21;
    public static final int attrGroup33Index33 = 33;
    public static final int attrGroup3Index3 = 3;
    public static final int attrGroup8Index14 = 14;
    public static final int attrGroup18Index6 = 6;
    public static final int attrGroup26Index14 = 14;
    public static final int attrGroup31Index22 = 22;
    public static final int attrGroup33Index34 = 34;
    public static final int attrGroup3Index4 = 4;
    public static final int attrGroup8Index15 = 15;
    public static final int attrGroup12Index0 = 0;
    public static final int attrGroup18Index7 = 7;
    public static final int attrGroup26Index15 = 15;
    public static final int attrGroup31Index23 = 23;
    public static final int attrGroup33Index35 = 35;
    public static final int attrGroup8Index16 = 16;
    public static final int attrGroup12Index1 = 1;
    public static final int attrGroup18Index8 = 8;
    public static final int attrGroup26Index16 = 16;
    public static final int attrGroup31Index24 = 24;
    public static final int attrGroup33Index36 = 36;
    public static final int attrGroup4Index0 = 0;
    public static final int attrGroup8Index17 = 17;
    public static final int attrGroup26Index17 = 17;
    public static final int attrGroup33Index37 = 37;
    public static final int attrGroup4Index1 = 1;
    public static final int attrGroup8Index18 = 18;
    public static final int attrGroup13Index0 = 0;
    public static final int attrGroup19Index0 = 0;
    public static final int attrGroup26Index18 = 18;
    public static final int attrGroup32Index0 = 0;
    public static final int attrGroup33Index38 = 38;
    public static final int attrGroup4Index2 = 2;
    public static final int attrGroup8Index19 = 19;
    public static final int attrGroup13Index1 = 1;
    public static final int attrGroup19Index1 = 1;
    public static final int attrGroup26Index19 = 19;
    public static final int attrGroup32Index1 = 1;
    public static final int attrGroup33Index39 = 39;
    public static final int attrGroup4Index3 = 3;
    public static final int attrGroup8Index20 = 20;
    public static final int attrGroup13Index2 = 2;
    public static final int attrGroup19Index2 = 2;
    public static final int attrGroup26Index20 = 20;
    public static final int attrGroup32Index2 = 2;
    public static final int attrGroup33Index40 = 40;
    public static final int attrGroup4Index4 = 4;
    public static final int attrGroup8Index21 = 21;
    public static final int attrGroup13Index3 = 3;
    public static final int attrGroup19Index3 = 3;
    public static final int attrGroup32Index3 = 3;
    public static final int attrGroup33Index41 = 41;
    public static final int attrGroup4Index5 = 5;
    public static final int attrGroup8Index22 = 22;
    public static final int attrGroup13Index4 = 4;
    public static final int attrGroup19Index4 = 4;
    /**
     * attrGroup27 holds one ID, so 0 is its only valid position, as it is for attrGroup14,
     * attrGroup22 and attrGroup28.
     */
    public static final int attrGroup27Index0 = 0;
    public static final int attrGroup32Index4 = 4;
    public static final int attrGroup33Index42 = 42;
    public static final int attrGroup4Index6 = 6;
    public static final int attrGroup8Index23 = 23;
    public static final int attrGroup13Index5 = 5;
    public static final int attrGroup19Index5 = 5;
    public static final int attrGroup32Index5 = 5;
    public static final int attrGroup33Index45 = 45;

    /**
     * Each attrGroupN array is in ascending numeric order. Inserting or removing an ID shifts each
     * later entry, so each of that group's constants past the change would select a different ID
     * unless its value moved by the same amount. For example, removing position 0 of attrGroup1
     * would make attrGroup1Index6 select 2130969301, formerly at position 7, and leave
     * attrGroup1Index7 past the end of a seven-entry array.
     */
    public static final int[] attrGroup1 = {16842964, 16843919, 16844096, 2130968876, 2130968902, 2130969103,
        2130969104, 2130969301};

    public static final int[] attrGroup2 = {2130969100, 2130969101};

    public static final int[] attrGroup3 = {2130968645, 2130968655, 2130968657, 2130969148, 2130969168};

    public static final int[] attrGroup4 = {2130968653, 2130968876, 2130968912, 2130968913, 2130968914, 2130968915,
        2130968916, 2130968967};

    public static final int[] attrGroup5 = {2130968653, 2130968876, 2130968998, 2130969001, 2130969003, 2130969004,
        2130969007, 2130969019, 2130969020, 2130969021, 2130969023, 2130969153};

    /**
     * attrGroup6 carries 2130969250 and 2130969253 at positions 9 and 10; the same pair sits at
     * positions 0 and 1 of attrGroup23, 35 and 36 of attrGroup8, and 43 and 44 of attrGroup33, so
     * an index constant holds only for the array named in it.
     */
    public static final int[] attrGroup6 = {16843840, 2130968653, 2130968664, 2130968665, 2130968666, 2130968667,
        2130968669, 2130968670, 2130968671, 2130969250, 2130969253};

    public static final int[] attrGroup7 = {16843071, 16843072, 2130968710, 2130968711, 2130968712, 2130968714,
        2130968715, 2130968716, 2130968801, 2130968802, 2130968803, 2130968804, 2130968805};

    /**
     * With 40 entries this is the second longest array after attrGroup33; its first six entries
     * are the small IDs below 2130968722, and the rest climb through the larger range.
     */
    public static final int[] attrGroup8 = {16842804, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968722,
        2130968723, 2130968725, 2130968727, 2130968728, 2130968729, 2130968731, 2130968732, 2130968733, 2130968734,
        2130968735, 2130968736, 2130968737, 2130968742, 2130968743, 2130968744, 2130968746, 2130968748, 2130968749,
        2130968750, 2130968751, 2130968752, 2130968753, 2130968754, 2130968888, 2130968965, 2130968981, 2130968985,
        2130969228, 2130969250, 2130969253, 2130969266, 2130969368, 2130969372};

    public static final int[] attrGroup9 = {2130968721, 2130968738, 2130968739, 2130968740, 2130969277,
        2130969278};

    public static final int[] attrGroup10 = {2130968758, 2130968759, 2130968806, 2130968903, 2130968904, 2130968905,
        2130968906, 2130968907, 2130968908, 2130968909, 2130969230, 2130969232, 2130969302, 2130969392, 2130969393,
        2130969405};

    public static final int[] attrGroup11 = {2130969045, 2130969046};

    public static final int[] attrGroup12 = {2130968662, 2130968663};

    public static final int[] attrGroup13 = {2130968653, 2130968654, 2130968672, 2130968876, 2130968888, 2130968917,
        2130968918, 2130968965, 2130968979, 2130969151, 2130969204, 2130969228, 2130969250, 2130969253, 2130969266,
        2130969435};

    /**
     * attrGroup14 holds one ID, 2130968662, which is also position 0 of attrGroup12, so
     * attrGroup14Index0 and attrGroup12Index0 both equal 0 and select the same ID from different
     * arrays.
     */
    public static final int[] attrGroup14 = {2130968662};

    public static final int[] attrGroup15 = {2130969015, 2130969106};

    public static final int[] attrGroup16 = {16843017, 16843264, 2130968946};

    public static final int[] attrGroup17 = {16843191, 16843192, 16843193, 16843194, 16843237, 2130968653,
        2130968654, 2130968816, 2130968876, 2130968980, 2130968982, 2130968983, 2130968984, 2130968986, 2130968987,
        2130969228, 2130969250, 2130969253, 2130969303, 2130969304};

    public static final int[] attrGroup18 = {16843277, 2130968831, 2130968832, 2130968835, 2130968836, 2130969220,
        2130969460, 2130969461, 2130969462};

    public static final int[] attrGroup19 = {16843191, 16843192, 16843193, 16843194, 2130968999, 2130969008,
        2130969009, 2130969016, 2130969017, 2130969021};

    public static final int[] attrGroup20 = {16843237, 2130968713, 2130968722, 2130968724, 2130969228, 2130969250,
        2130969253, 2130969297, 2130969303, 2130969304};

    public static final int[] attrGroup21 = {2130968700, 2130969436};

    public static final int[] attrGroup22 = {2130969436};

    public static final int[] attrGroup23 = {2130969250, 2130969253};

    public static final int[] attrGroup24 = {16844159, 2130969105};

    /**
     * attrGroup25 repeats both entries of attrGroup24 after a leading 16842804, so 16844159 is
     * position 0 in attrGroup24 but position 1 in attrGroup25.
     */
    public static final int[] attrGroup25 = {16842804, 16844159, 2130969105};

    public static final int[] attrGroup26 = {16842964, 16842973, 16843039, 2130968876, 2130968956, 2130968998,
        2130969000, 2130969002, 2130969003, 2130969004, 2130969005, 2130969008, 2130969009, 2130969010, 2130969011,
        2130969012, 2130969013, 2130969014, 2130969018, 2130969021, 2130969153};

    public static final int[] attrGroup27 = {2130968995};

    public static final int[] attrGroup28 = {2130968668};

    public static final int[] attrGroup29 = {2130968811, 2130968812, 2130968813, 2130968814, 2130968815,
        2130968817, 2130968818, 2130968819, 2130968820, 2130968821};

    public static final int[] attrGroup30 = {16843039, 2130968612, 2130968630, 2130968650, 2130968876, 2130969146};

    /**
     * attrGroup31 has 25 entries from 2130969316 to 2130969341, and each position 0 to 24 has a
     * constant. The run skips 2130969338, so position 21 holds 2130969337 and position 22 holds
     * 2130969339; a position cannot be found by subtracting the first ID.
     */
    public static final int[] attrGroup31 = {2130969316, 2130969317, 2130969318, 2130969319, 2130969320, 2130969321,
        2130969322, 2130969323, 2130969324, 2130969325, 2130969326, 2130969327, 2130969328, 2130969329, 2130969330,
        2130969331, 2130969332, 2130969333, 2130969334, 2130969335, 2130969336, 2130969337, 2130969339, 2130969340,
        2130969341};

    public static final int[] attrGroup32 = {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105,
        16843106, 16843107, 16843108, 16843692, 16844165, 2130968935, 2130968944, 2130969342, 2130969371};

    /**
     * attrGroup33 is the longest array at 50 entries, with constants for all positions but 43 and
     * 44; its two small IDs take positions 0 and 1, so 2130968678 starts at position 2.
     */
    public static final int[] attrGroup33 = {16842906, 16843088, 2130968678, 2130968679, 2130968680, 2130968681,
        2130968682, 2130968683, 2130968684, 2130968685, 2130968686, 2130968687, 2130968822, 2130968823, 2130968824,
        2130968825, 2130968826, 2130968827, 2130968880, 2130968881, 2130968882, 2130968883, 2130968884, 2130968885,
        2130968889, 2130968890, 2130968891, 2130968892, 2130968893, 2130968894, 2130968961, 2130968962, 2130968963,
        2130968964, 2130968968, 2130968969, 2130968970, 2130968971, 2130969191, 2130969192, 2130969193, 2130969194,
        2130969195, 2130969250, 2130969253, 2130969289, 2130969290, 2130969291, 2130969292, 2130969293};

    /**
     * attrGroup34 has three entries with constants for positions 0 to 2; its first ID, 16842804,
     * is also position 0 of attrGroup8 and attrGroup25.
     */
    public static final int[] attrGroup34 = {16842804, 2130968886, 2130968887};
}
