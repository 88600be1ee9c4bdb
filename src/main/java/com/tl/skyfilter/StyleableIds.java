/*
 * Defines fixed tables of int attribute ids as public static final arrays, with no methods and no
 * other state, all built once when the class initialises. When one of these arrays is passed to
 * obtainStyledAttributes, each value is looked up at the position the id holds in that array, not
 * by the id itself, so an index is only meaningful for the array it was taken from. Every
 * non-empty array lists its ids in strictly ascending order with no value repeated inside it. Many
 * ids recur across arrays at different positions, four arrays are empty, and two pairs of arrays
 * hold identical contents.
 */
package com.tl.skyfilter;

/** Attribute id arrays used to read styled attributes. */
public final class StyleableIds {
    /**
     * Holds a single id, so a reader built from it has exactly one valid index, 0; any other index
     * falls outside the array.
     */
    public static final int[] attrSetA = new int[] {
            2130969013
    };
    /**
     * Holds 29 ids, so valid indexes run from 0 to 28, with 2130968643 at 0 and 2130969523 at 28.
     * Styled-attribute lookup expects ascending ids, so a new id has to be inserted at its sorted
     * place, and every id after it then moves up one index.
     */
    public static final int[] attrSetB = new int[] {
            2130968643,
            2130968650,
            2130968651,
            2130968801,
            2130968802,
            2130968803,
            2130968804,
            2130968805,
            2130968806,
            2130968845,
            2130968862,
            2130968863,
            2130968891,
            2130968983,
            2130968990,
            2130968996,
            2130968997,
            2130969000,
            2130969015,
            2130969072,
            2130969183,
            2130969278,
            2130969331,
            2130969338,
            2130969339,
            2130969417,
            2130969421,
            2130969511,
            2130969523
    };
    /**
     * Single id at index 0; the same value also opens attrSetUpperR and attrSetT1, where it is
     * likewise at index 0.
     */
    public static final int[] attrSetC = new int[] {
            16842931
    };
    /**
     * Single id 16843071, which also sits at index 0 of attrSetUpperA but at index 11 of
     * attrSetUpperM, showing that one id's index depends on the array it is read through.
     */
    public static final int[] attrSetD = new int[] {
            16843071
    };
    /**
     * Has no entries, so no index is valid: a reader built from it holds zero values, and any
     * indexed lookup falls out of range.
     */
    public static final int[] emptyIdsE = new int[] {
    };
    /**
     * Six ids whose first two, 2130968643 and 2130968650, match the first two of attrSetB, so
     * indexes 0 and 1 mean the same id in both arrays, while index 2 differs: 2130968763 here,
     * 2130968651 there.
     */
    public static final int[] attrSetF = new int[] {
            2130968643,
            2130968650,
            2130968763,
            2130968983,
            2130969421,
            2130969523
    };
    /**
     * Two ids in ascending order, so 2130968911 is at index 0 and 2130969021 at index 1.
     */
    public static final int[] attrSetG = new int[] {
            2130968911,
            2130969021
    };
    /**
     * Three consecutive ids, so index i holds 2130968611 + i for i from 0 to 2.
     */
    public static final int[] attrSetH = new int[] {
            2130968611,
            2130968612,
            2130968613
    };
    /**
     * Eight ids. The one much smaller value, 16842994, sorts to index 0, and the seven larger ids
     * follow at indexes 1 to 7.
     */
    public static final int[] attrSetI = new int[] {
            16842994,
            2130968698,
            2130968699,
            2130969172,
            2130969173,
            2130969274,
            2130969381,
            2130969383
    };
    /**
     * Six ids with exactly the same values, in the same order, as attrSetUpperF2, so any index
     * read through either array names the same id.
     */
    public static final int[] attrSetJ = new int[] {
            16843036,
            16843156,
            16843157,
            16843158,
            16843532,
            16843533
    };
    /**
     * Two ids; 16843161 at index 1 here is at index 0 in attrSetL and is the only entry of
     * attrSetUpperG2.
     */
    public static final int[] attrSetK = new int[] {
            16842960,
            16843161
    };
    /**
     * Four ascending ids with 16843161 first; indexes 1 to 3 hold the consecutive values 16843849
     * to 16843851.
     */
    public static final int[] attrSetL = new int[] {
            16843161,
            16843849,
            16843850,
            16843851
    };
    /**
     * Eight ids: three smaller values at indexes 0 to 2 and five larger ones at 3 to 7, starting
     * with 2130968891 at index 3.
     */
    public static final int[] attrSetM = new int[] {
            16842964,
            16843919,
            16844096,
            2130968891,
            2130968912,
            2130969160,
            2130969161,
            2130969411
    };
    /**
     * Four ids with a gap. 2130969405 and 2130969406 are at 0 and 1, then 2130969408 and
     * 2130969409 at 2 and 3, because 2130969407 is skipped, so index i is not simply the first id
     * plus i.
     */
    public static final int[] attrSetN = new int[] {
            2130969405,
            2130969406,
            2130969408,
            2130969409
    };
    /**
     * Two consecutive ids, 2130969158 at index 0 and 2130969159 at index 1.
     */
    public static final int[] attrSetO = new int[] {
            2130969158,
            2130969159
    };
    /**
     * Four ids; the one smaller value, 16843033, sorts to index 0, ahead of the three larger ones
     * at 1 to 3.
     */
    public static final int[] attrSetP = new int[] {
            16843033,
            2130969396,
            2130969509,
            2130969510
    };
    /**
     * Same shape as attrSetP: the smaller value 16843074 is at index 0, then 2130969505 to
     * 2130969507 run consecutively, so index i holds 2130969504 + i for i from 1 to 3.
     */
    public static final int[] attrSetQ = new int[] {
            16843074,
            2130969505,
            2130969506,
            2130969507
    };
    /**
     * Seven ids, all below 16844000. 16842804 at index 0 also opens attrSetS, attrSetUpperB,
     * attrSetUpperK1, attrSetUpperQ2 and attrSetUpperS2.
     */
    public static final int[] attrSetR = new int[] {
            16842804,
            16843117,
            16843118,
            16843119,
            16843120,
            16843666,
            16843667
    };
    /**
     * Holds 21 ids, indexes 0 to 20. 2130968959 and 2130968968 sit at 15 and 16, and 2130969461
     * and 2130969489 at 19 and 20; the same four close attrSetUpperN2 at indexes 12 to 15, another
     * case where the ids match but the indexes do not.
     */
    public static final int[] attrSetS = new int[] {
            16842804,
            2130968637,
            2130968638,
            2130968639,
            2130968640,
            2130968641,
            2130968875,
            2130968876,
            2130968877,
            2130968878,
            2130968880,
            2130968881,
            2130968882,
            2130968883,
            2130968936,
            2130968959,
            2130968968,
            2130969094,
            2130969165,
            2130969461,
            2130969489
    };
    /**
     * The longest array here, with 125 ids and valid indexes 0 to 124. Two smaller values take
     * indexes 0 and 1, so the first larger id, 2130968576, is at index 2. Because of the long
     * consecutive runs, an id inserted early moves a large block of later indexes.
     */
    public static final int[] attrSetT = new int[] {
            16842839,
            16842926,
            2130968576,
            2130968577,
            2130968578,
            2130968579,
            2130968580,
            2130968581,
            2130968582,
            2130968583,
            2130968584,
            2130968585,
            2130968586,
            2130968587,
            2130968588,
            2130968590,
            2130968591,
            2130968592,
            2130968593,
            2130968594,
            2130968595,
            2130968596,
            2130968597,
            2130968598,
            2130968599,
            2130968600,
            2130968601,
            2130968602,
            2130968603,
            2130968604,
            2130968605,
            2130968606,
            2130968610,
            2130968614,
            2130968615,
            2130968616,
            2130968617,
            2130968636,
            2130968674,
            2130968691,
            2130968692,
            2130968693,
            2130968694,
            2130968695,
            2130968701,
            2130968702,
            2130968714,
            2130968723,
            2130968771,
            2130968772,
            2130968773,
            2130968774,
            2130968775,
            2130968776,
            2130968777,
            2130968784,
            2130968785,
            2130968792,
            2130968816,
            2130968859,
            2130968860,
            2130968861,
            2130968864,
            2130968866,
            2130968885,
            2130968886,
            2130968888,
            2130968889,
            2130968890,
            2130968996,
            2130969011,
            2130969168,
            2130969169,
            2130969170,
            2130969171,
            2130969174,
            2130969175,
            2130969176,
            2130969177,
            2130969178,
            2130969179,
            2130969180,
            2130969181,
            2130969182,
            2130969302,
            2130969303,
            2130969304,
            2130969330,
            2130969332,
            2130969342,
            2130969344,
            2130969345,
            2130969346,
            2130969363,
            2130969364,
            2130969365,
            2130969366,
            2130969393,
            2130969394,
            2130969428,
            2130969472,
            2130969474,
            2130969475,
            2130969476,
            2130969478,
            2130969479,
            2130969480,
            2130969481,
            2130969484,
            2130969485,
            2130969525,
            2130969526,
            2130969527,
            2130969528,
            2130969556,
            2130969566,
            2130969567,
            2130969568,
            2130969569,
            2130969570,
            2130969571,
            2130969572,
            2130969573,
            2130969574,
            2130969575
    };
    /**
     * Seven ascending ids, from 2130968644 at index 0 to 2130969555 at index 6.
     */
    public static final int[] attrSetU = new int[] {
            2130968644,
            2130968654,
            2130968656,
            2130968998,
            2130969233,
            2130969284,
            2130969555
    };
    /**
     * Nine ids. 16843065 at index 0 is the only value below 2130968576, and the eight others
     * follow at indexes 1 to 8.
     */
    public static final int[] attrSetV = new int[] {
            16843065,
            2130968988,
            2130969016,
            2130969243,
            2130969374,
            2130969376,
            2130969535,
            2130969538,
            2130969540
    };
    /**
     * Eleven ids ending with 2130969295, 2130969297 and 2130969298 at indexes 8 to 10. attrSetI1
     * holds those three at 0 to 2 and adds 2130969301.
     */
    public static final int[] attrSetW = new int[] {
            2130968652,
            2130968891,
            2130968924,
            2130968925,
            2130968926,
            2130968927,
            2130968928,
            2130968991,
            2130969295,
            2130969297,
            2130969298
    };
    /**
     * Single id, so only index 0 is valid.
     */
    public static final int[] attrSetX = new int[] {
            2130969067
    };
    /**
     * Holds 18 ids. The four values 2130969295, 2130969297, 2130969298 and 2130969301, which make
     * up all of attrSetI1, sit here at indexes 12 to 15, followed by 2130969369 and 2130969372 at
     * 16 and 17.
     */
    public static final int[] attrSetY = new int[] {
            16843039,
            16843840,
            2130968652,
            2130968663,
            2130968664,
            2130968665,
            2130968666,
            2130968667,
            2130968669,
            2130968670,
            2130968671,
            2130968974,
            2130969295,
            2130969297,
            2130969298,
            2130969301,
            2130969369,
            2130969372
    };
    /**
     * Single id; a reader built from it has the one index 0.
     */
    public static final int[] attrSetLowerZ = new int[] {
            2130968618
    };
    /**
     * Holds 13 ids, with 16843071 and 16843072 at indexes 0 and 1. attrSetD holds only the first
     * of these, so index 0 names the same id in both arrays. 2130968810 is at index 10 here but at
     * 3 in attrSetN2, which keeps 2130968809 that this array skips.
     */
    public static final int[] attrSetUpperA = new int[] {
            16843071,
            16843072,
            2130968705,
            2130968706,
            2130968707,
            2130968709,
            2130968710,
            2130968711,
            2130968807,
            2130968808,
            2130968810,
            2130968811,
            2130968813
    };
    /**
     * Holds 42 ids, indexes 0 to 41. Seven smaller values fill indexes 0 to 6, so the first larger
     * id, 2130968717, is at index 7.
     */
    public static final int[] attrSetUpperB = new int[] {
            16842804,
            16842901,
            16842904,
            16842923,
            16843039,
            16843087,
            16843237,
            2130968717,
            2130968718,
            2130968721,
            2130968722,
            2130968724,
            2130968725,
            2130968726,
            2130968728,
            2130968729,
            2130968730,
            2130968731,
            2130968732,
            2130968733,
            2130968734,
            2130968739,
            2130968740,
            2130968741,
            2130968743,
            2130968756,
            2130968757,
            2130968758,
            2130968759,
            2130968760,
            2130968761,
            2130968762,
            2130968903,
            2130968989,
            2130969001,
            2130969005,
            2130969353,
            2130969369,
            2130969372,
            2130969378,
            2130969486,
            2130969490
    };
    /**
     * Seven ids: 2130968716 at index 0, then the run 2130968735 to 2130968737 at 1 to 3.
     * attrSetUpperC1 keeps 2130969367 and 2130969385 from this tail, but at indexes 1 and 2
     * instead of 4 and 6.
     */
    public static final int[] attrSetUpperC = new int[] {
            2130968716,
            2130968735,
            2130968736,
            2130968737,
            2130969367,
            2130969384,
            2130969385
    };
    /**
     * Four consecutive ids, so index i holds 2130968747 + i for i from 0 to 3.
     */
    public static final int[] attrSetUpperD = new int[] {
            2130968747,
            2130968748,
            2130968749,
            2130968750
    };
    /**
     * Three ids with 2130969018 skipped, so index 1 holds 2130969019 rather than the value one
     * above index 0.
     */
    public static final int[] attrSetUpperE = new int[] {
            2130969017,
            2130969019,
            2130969020
    };
    /**
     * Two ids, with 2130968752 at index 0 and 2130968755 at index 1.
     */
    public static final int[] attrSetUpperF = new int[] {
            2130968752,
            2130968755
    };
    /**
     * Three ids; 2130969225 at index 1 is the only entry of attrSetF2.
     */
    public static final int[] attrSetUpperG = new int[] {
            2130968753,
            2130969225,
            2130969368
    };
    /**
     * Holds 20 ids, indexes 0 to 19, with the consecutive run 2130968914 to 2130968920 at indexes
     * 3 to 9.
     */
    public static final int[] attrSetUpperH = new int[] {
            2130968767,
            2130968768,
            2130968814,
            2130968914,
            2130968915,
            2130968916,
            2130968917,
            2130968918,
            2130968919,
            2130968920,
            2130968923,
            2130968970,
            2130969236,
            2130969358,
            2130969360,
            2130969412,
            2130969511,
            2130969513,
            2130969514,
            2130969524
    };
    /**
     * Two consecutive ids, 2130969102 at index 0 and 2130969103 at index 1.
     */
    public static final int[] attrSetUpperI = new int[] {
            2130969102,
            2130969103
    };
    /**
     * Holds 13 ids, indexes 0 to 12. The run 2130969319 to 2130969323 sits at indexes 7 to 11, so
     * index 7 + k holds 2130969319 + k for k from 0 to 4.
     */
    public static final int[] attrSetUpperJ = new int[] {
            2130968620,
            2130968621,
            2130968672,
            2130968857,
            2130969022,
            2130969162,
            2130969163,
            2130969319,
            2130969320,
            2130969321,
            2130969322,
            2130969323,
            2130969565
    };
    /**
     * Three ids; 16843173 at index 0 also opens attrSetF1.
     */
    public static final int[] attrSetUpperK = new int[] {
            16843173,
            16843551,
            2130968619
    };
    /**
     * Four ids; 2130968703 at index 2 appears again at index 0 of attrSetUpperG1 and
     * attrSetUpperH1.
     */
    public static final int[] attrSetUpperL = new int[] {
            16843015,
            2130968696,
            2130968703,
            2130968704
    };
    /**
     * Holds 109 ids, indexes 0 to 108. Its 27 smaller values fill 0 to 26, and the run starting at
     * 2130969104 begins at index 52. attrSetUpperP adds 16843189 and 16843190 after index 12, so
     * 16843551 is at index 13 here but at 15 there, and an index taken from either array must not
     * be used with the other.
     */
    public static final int[] attrSetUpperM = new int[] {
            16842948,
            16842960,
            16842972,
            16842996,
            16842997,
            16842999,
            16843000,
            16843001,
            16843002,
            16843039,
            16843040,
            16843071,
            16843072,
            16843551,
            16843552,
            16843553,
            16843554,
            16843555,
            16843556,
            16843557,
            16843558,
            16843559,
            16843560,
            16843701,
            16843702,
            16843770,
            16843840,
            2130968624,
            2130968658,
            2130968659,
            2130968660,
            2130968713,
            2130968797,
            2130968874,
            2130968939,
            2130968940,
            2130968941,
            2130968942,
            2130968943,
            2130968944,
            2130968945,
            2130968946,
            2130968947,
            2130968948,
            2130968949,
            2130968950,
            2130968951,
            2130968953,
            2130968954,
            2130968955,
            2130968956,
            2130968957,
            2130969104,
            2130969105,
            2130969106,
            2130969107,
            2130969108,
            2130969109,
            2130969110,
            2130969111,
            2130969112,
            2130969113,
            2130969114,
            2130969115,
            2130969116,
            2130969117,
            2130969118,
            2130969119,
            2130969120,
            2130969121,
            2130969122,
            2130969123,
            2130969124,
            2130969125,
            2130969126,
            2130969127,
            2130969128,
            2130969129,
            2130969130,
            2130969131,
            2130969132,
            2130969133,
            2130969134,
            2130969135,
            2130969136,
            2130969137,
            2130969138,
            2130969139,
            2130969140,
            2130969141,
            2130969142,
            2130969143,
            2130969144,
            2130969145,
            2130969147,
            2130969148,
            2130969149,
            2130969150,
            2130969151,
            2130969152,
            2130969153,
            2130969154,
            2130969268,
            2130969269,
            2130969311,
            2130969324,
            2130969544,
            2130969546,
            2130969557
    };
    /**
     * Holds 90 ids, indexes 0 to 89. It shares the run from 2130969104 to 2130969154 with
     * attrSetUpperM, and in both 2130969146 is skipped, so counting by one across that run is off
     * by one from 2130969147 onward.
     */
    public static final int[] attrSetUpperN = new int[] {
            16842948,
            16842965,
            16842966,
            16842967,
            16842968,
            16842969,
            16842972,
            16843039,
            16843040,
            16843071,
            16843072,
            16843699,
            16843700,
            16843840,
            2130968658,
            2130968659,
            2130968660,
            2130968713,
            2130968794,
            2130968797,
            2130968939,
            2130968940,
            2130968941,
            2130968942,
            2130968943,
            2130968944,
            2130968945,
            2130968946,
            2130968947,
            2130968948,
            2130968949,
            2130968950,
            2130968951,
            2130968953,
            2130968954,
            2130968955,
            2130968956,
            2130968957,
            2130969096,
            2130969104,
            2130969105,
            2130969106,
            2130969107,
            2130969108,
            2130969109,
            2130969110,
            2130969111,
            2130969112,
            2130969113,
            2130969114,
            2130969115,
            2130969116,
            2130969117,
            2130969118,
            2130969119,
            2130969120,
            2130969121,
            2130969122,
            2130969123,
            2130969124,
            2130969125,
            2130969126,
            2130969127,
            2130969128,
            2130969129,
            2130969130,
            2130969131,
            2130969132,
            2130969133,
            2130969134,
            2130969135,
            2130969136,
            2130969137,
            2130969138,
            2130969139,
            2130969140,
            2130969141,
            2130969142,
            2130969143,
            2130969144,
            2130969145,
            2130969147,
            2130969148,
            2130969149,
            2130969150,
            2130969151,
            2130969152,
            2130969153,
            2130969154,
            2130969157
    };
    /**
     * Two ids, with 2130968799 at index 0 and 2130969328 at index 1.
     */
    public static final int[] attrSetUpperO = new int[] {
            2130968799,
            2130969328
    };
    /**
     * Holds 111 ids, indexes 0 to 110, two more than attrSetUpperM. It adds 16843189, 16843190 and
     * 2130968858 and has no 2130969557, so most shared ids sit at a higher index here.
     */
    public static final int[] attrSetUpperP = new int[] {
            16842948,
            16842960,
            16842972,
            16842996,
            16842997,
            16842999,
            16843000,
            16843001,
            16843002,
            16843039,
            16843040,
            16843071,
            16843072,
            16843189,
            16843190,
            16843551,
            16843552,
            16843553,
            16843554,
            16843555,
            16843556,
            16843557,
            16843558,
            16843559,
            16843560,
            16843701,
            16843702,
            16843770,
            16843840,
            2130968624,
            2130968658,
            2130968659,
            2130968660,
            2130968713,
            2130968797,
            2130968858,
            2130968874,
            2130968939,
            2130968940,
            2130968941,
            2130968942,
            2130968943,
            2130968944,
            2130968945,
            2130968946,
            2130968947,
            2130968948,
            2130968949,
            2130968950,
            2130968951,
            2130968953,
            2130968954,
            2130968955,
            2130968956,
            2130968957,
            2130969104,
            2130969105,
            2130969106,
            2130969107,
            2130969108,
            2130969109,
            2130969110,
            2130969111,
            2130969112,
            2130969113,
            2130969114,
            2130969115,
            2130969116,
            2130969117,
            2130969118,
            2130969119,
            2130969120,
            2130969121,
            2130969122,
            2130969123,
            2130969124,
            2130969125,
            2130969126,
            2130969127,
            2130969128,
            2130969129,
            2130969130,
            2130969131,
            2130969132,
            2130969133,
            2130969134,
            2130969135,
            2130969136,
            2130969137,
            2130969138,
            2130969139,
            2130969140,
            2130969141,
            2130969142,
            2130969143,
            2130969144,
            2130969145,
            2130969147,
            2130969148,
            2130969149,
            2130969150,
            2130969151,
            2130969152,
            2130969153,
            2130969154,
            2130969268,
            2130969269,
            2130969311,
            2130969324,
            2130969544,
            2130969546
    };
    /**
     * Two ids, with 2130969090 at index 0 and 2130969410 at index 1.
     */
    public static final int[] attrSetUpperQ = new int[] {
            2130969090,
            2130969410
    };
    /**
     * Seven ids. 2130969146, the value skipped in the long runs of attrSetUpperM, attrSetUpperN
     * and attrSetUpperP, sits here at index 4.
     */
    public static final int[] attrSetUpperR = new int[] {
            16842931,
            2130969099,
            2130969100,
            2130969101,
            2130969146,
            2130969155,
            2130969156
    };
    /**
     * Five ascending ids, from 2130968633 at index 0 to 2130969012 at index 4.
     */
    public static final int[] attrSetUpperS = new int[] {
            2130968633,
            2130968634,
            2130968937,
            2130968979,
            2130969012
    };
    /**
     * Nine ids. After 2130968635 at index 0, the run 2130968839 to 2130968844 fills 1 to 6, then
     * 2130968846 and 2130968847 follow at 7 and 8, with 2130968845 skipped.
     */
    public static final int[] attrSetUpperT = new int[] {
            2130968635,
            2130968839,
            2130968840,
            2130968841,
            2130968842,
            2130968843,
            2130968844,
            2130968846,
            2130968847
    };
    /**
     * Eight ascending ids, indexes 0 to 7, from 2130968629 to 2130969493.
     */
    public static final int[] attrSetUpperU = new int[] {
            2130968629,
            2130968630,
            2130968657,
            2130968770,
            2130968879,
            2130968973,
            2130969392,
            2130969493
    };
    /**
     * Six ids; 2130968891 at index 1 is one of the ids that recurs in many arrays here, at a
     * different index in most of them.
     */
    public static final int[] attrSetUpperV = new int[] {
            2130968766,
            2130968891,
            2130968921,
            2130968989,
            2130969378,
            2130969382
    };
    /**
     * Two ids; 2130968661 at index 0 is the only entry of attrSetUpperY.
     */
    public static final int[] attrSetUpperW = new int[] {
            2130968661,
            2130968662
    };
    /**
     * Holds 17 ids, indexes 0 to 16. The one smaller value, 16842766, takes index 0, and
     * 2130969369 and 2130969372 sit at 13 and 14.
     */
    public static final int[] attrSetUpperX = new int[] {
            16842766,
            2130968652,
            2130968653,
            2130968673,
            2130968891,
            2130968903,
            2130968929,
            2130968930,
            2130968989,
            2130968999,
            2130969235,
            2130969337,
            2130969353,
            2130969369,
            2130969372,
            2130969378,
            2130969552
    };
    /**
     * Single id, equal to index 0 of attrSetUpperW.
     */
    public static final int[] attrSetUpperY = new int[] {
            2130968661
    };
    /**
     * Two ids, with 2130969081 at index 0 and 2130969166 at index 1.
     */
    public static final int[] attrSetUpperZ = new int[] {
            2130969081,
            2130969166
    };
    /**
     * Seven consecutive ids, so index i holds 2130968960 + i for i from 0 to 6.
     */
    public static final int[] attrSetA1 = new int[] {
            2130968960,
            2130968961,
            2130968962,
            2130968963,
            2130968964,
            2130968965,
            2130968966
    };
    /**
     * Ten ids. Five smaller values fill indexes 0 to 4, so the first larger id, 2130968958, is at
     * index 5.
     */
    public static final int[] attrSetB1 = new int[] {
            16844082,
            16844083,
            16844095,
            16844143,
            16844144,
            2130968958,
            2130968967,
            2130968968,
            2130968969,
            2130969551
    };
    /**
     * Three ids: two smaller values at indexes 0 and 1, then 2130968971 at index 2.
     */
    public static final int[] attrSetC1 = new int[] {
            16843017,
            16843264,
            2130968971
    };
    /**
     * Two consecutive ids, 2130968977 at index 0 and 2130968978 at index 1.
     */
    public static final int[] attrSetD1 = new int[] {
            2130968977,
            2130968978
    };
    /**
     * Twelve ids, all below 16844100; the last four, 16844048 to 16844051, are consecutive at
     * indexes 8 to 11.
     */
    public static final int[] attrSetE1 = new int[] {
            16843165,
            16843166,
            16843169,
            16843170,
            16843171,
            16843172,
            16843265,
            16843275,
            16844048,
            16844049,
            16844050,
            16844051
    };
    /**
     * Two ids; 16843173 at index 0 also opens attrSetUpperK.
     */
    public static final int[] attrSetF1 = new int[] {
            16843173,
            16844052
    };
    /**
     * Nine ascending ids, indexes 0 to 8; 2130969354 to 2130969356 are consecutive at indexes 5 to
     * 7.
     */
    public static final int[] attrSetG1 = new int[] {
            2130968623,
            2130968690,
            2130968815,
            2130968836,
            2130969293,
            2130969354,
            2130969355,
            2130969356,
            2130969559
    };
    /**
     * Holds 38 consecutive ids, so index i holds 2130969026 + i for i from 0 to 37; for example,
     * index 37 holds 2130969063.
     */
    public static final int[] attrSetH1 = new int[] {
            2130969026,
            2130969027,
            2130969028,
            2130969029,
            2130969030,
            2130969031,
            2130969032,
            2130969033,
            2130969034,
            2130969035,
            2130969036,
            2130969037,
            2130969038,
            2130969039,
            2130969040,
            2130969041,
            2130969042,
            2130969043,
            2130969044,
            2130969045,
            2130969046,
            2130969047,
            2130969048,
            2130969049,
            2130969050,
            2130969051,
            2130969052,
            2130969053,
            2130969054,
            2130969055,
            2130969056,
            2130969057,
            2130969058,
            2130969059,
            2130969060,
            2130969061,
            2130969062,
            2130969063
    };
    /**
     * Four ids, indexes 0 to 3, which reappear as one block at indexes 12 to 15 of attrSetY.
     */
    public static final int[] attrSetI1 = new int[] {
            2130969295,
            2130969297,
            2130969298,
            2130969301
    };
    /**
     * Holds 18 ids. The ten consecutive values 16843551 to 16843560 fill indexes 0 to 9, so
     * 2130968838 falls at index 12. attrSetK1 and attrSetP1 leave out 16843552 and 16843553 and
     * put it at index 10.
     */
    public static final int[] attrSetJ1 = new int[] {
            16843551,
            16843552,
            16843553,
            16843554,
            16843555,
            16843556,
            16843557,
            16843558,
            16843559,
            16843560,
            16843770,
            16843840,
            2130968838,
            2130968972,
            2130969268,
            2130969270,
            2130969544,
            2130969546
    };
    /**
     * Holds 20 ids. Its first 16, indexes 0 to 15, match attrSetP1 exactly; the last four,
     * 2130969561 to 2130969564, are one higher than attrSetP1's 2130969560 to 2130969563, so index
     * 16 names a different id in each array.
     */
    public static final int[] attrSetK1 = new int[] {
            16843551,
            16843554,
            16843555,
            16843556,
            16843557,
            16843558,
            16843559,
            16843560,
            16843770,
            16843840,
            2130968838,
            2130968972,
            2130969268,
            2130969270,
            2130969544,
            2130969546,
            2130969561,
            2130969562,
            2130969563,
            2130969564
    };
    /**
     * Empty, like emptyIdsE, so a reader built from it has length zero and no index to look up.
     */
    public static final int[] attrSetL1 = new int[] {
    };
    /**
     * Also empty; no index is valid for it.
     */
    public static final int[] attrSetM1 = new int[] {
    };
    /**
     * A third empty array, with zero ids and so no valid index.
     */
    public static final int[] attrSetN1 = new int[] {
    };
    /**
     * Twelve ids, indexes 0 to 11; 2130969314 to 2130969317 are consecutive at indexes 6 to 9.
     */
    public static final int[] attrSetO1 = new int[] {
            2130968838,
            2130968874,
            2130968972,
            2130969088,
            2130969270,
            2130969311,
            2130969314,
            2130969315,
            2130969316,
            2130969317,
            2130969386,
            2130969544
    };
    /**
     * Holds 20 ids that match attrSetK1 at indexes 0 to 15 and then run 2130969560 to 2130969563
     * at 16 to 19.
     */
    public static final int[] attrSetP1 = new int[] {
            16843551,
            16843554,
            16843555,
            16843556,
            16843557,
            16843558,
            16843559,
            16843560,
            16843770,
            16843840,
            2130968838,
            2130968972,
            2130969268,
            2130969270,
            2130969544,
            2130969546,
            2130969560,
            2130969561,
            2130969562,
            2130969563
    };
    /**
     * Ten ids, indexes 0 to 9; 2130969270 to 2130969272 are consecutive at 1 to 3, and 2130969548
     * to 2130969550 at 7 to 9.
     */
    public static final int[] attrSetQ1 = new int[] {
            2130968972,
            2130969270,
            2130969271,
            2130969272,
            2130969286,
            2130969288,
            2130969289,
            2130969548,
            2130969549,
            2130969550
    };
    /**
     * Holds 67 ids, indexes 0 to 66. 2130969104 starts its long run at index 14 here but at 52 in
     * attrSetUpperM, and this run skips 2130969135 as well as 2130969146, so shared ids drift
     * further apart in index after each skipped value.
     */
    public static final int[] attrSetR1 = new int[] {
            16842948,
            16842996,
            16842997,
            16842999,
            16843000,
            16843001,
            16843002,
            16843701,
            16843702,
            2130968658,
            2130968659,
            2130968660,
            2130968713,
            2130968797,
            2130969104,
            2130969105,
            2130969106,
            2130969107,
            2130969108,
            2130969109,
            2130969110,
            2130969111,
            2130969112,
            2130969113,
            2130969114,
            2130969115,
            2130969116,
            2130969117,
            2130969118,
            2130969119,
            2130969120,
            2130969121,
            2130969122,
            2130969123,
            2130969124,
            2130969125,
            2130969126,
            2130969127,
            2130969128,
            2130969129,
            2130969130,
            2130969131,
            2130969132,
            2130969133,
            2130969134,
            2130969136,
            2130969137,
            2130969138,
            2130969139,
            2130969140,
            2130969141,
            2130969142,
            2130969143,
            2130969144,
            2130969145,
            2130969147,
            2130969148,
            2130969149,
            2130969150,
            2130969151,
            2130969152,
            2130969153,
            2130969154,
            2130969234,
            2130969238,
            2130969242,
            2130969246
    };
    /**
     * Nine ids: five smaller values at indexes 0 to 4, then 2130968863, 2130968865, 2130969239 and
     * 2130969377 at 5 to 8.
     */
    public static final int[] attrSetS1 = new int[] {
            16842927,
            16842948,
            16843046,
            16843047,
            16843048,
            2130968863,
            2130968865,
            2130969239,
            2130969377
    };
    /**
     * Four ids, all below 16844000, so every entry sorts ahead of any 2130968576-range id;
     * 16842931 is at index 0.
     */
    public static final int[] attrSetT1 = new int[] {
            16842931,
            16842996,
            16842997,
            16843137
    };
    /**
     * Two ids; 2130969018, the value attrSetUpperE skips, is at index 1 here.
     */
    public static final int[] attrSetU1 = new int[] {
            2130969014,
            2130969018
    };
    /**
     * Two consecutive ids, 16843436 at index 0 and 16843437 at index 1.
     */
    public static final int[] attrSetV1 = new int[] {
            16843436,
            16843437
    };
    /**
     * Three ids; 2130969009 and 2130969010 are consecutive at indexes 1 and 2.
     */
    public static final int[] attrSetW1 = new int[] {
            2130968744,
            2130969009,
            2130969010
    };
    /**
     * Holds 16 consecutive ids, so index i holds 2130969186 + i, up to 2130969201 at index 15.
     */
    public static final int[] attrSetX1 = new int[] {
            2130969186,
            2130969187,
            2130969188,
            2130969189,
            2130969190,
            2130969191,
            2130969192,
            2130969193,
            2130969194,
            2130969195,
            2130969196,
            2130969197,
            2130969198,
            2130969199,
            2130969200,
            2130969201
    };
    /**
     * Four consecutive ids, so index i holds 2130968645 + i for i from 0 to 3.
     */
    public static final int[] attrSetY1 = new int[] {
            2130968645,
            2130968646,
            2130968647,
            2130968648
    };
    /**
     * Five consecutive ids, so index i holds 2130969202 + i for i from 0 to 4.
     */
    public static final int[] attrSetZ1 = new int[] {
            2130969202,
            2130969203,
            2130969204,
            2130969205,
            2130969206
    };
    /**
     * Single id 16843296, which sits at index 2 of attrSetL2.
     */
    public static final int[] attrSetUpperA1 = new int[] {
            16843296
    };
    /**
     * Holds 21 ids, indexes 0 to 20. 16843191 to 16843194 are at indexes 1 to 4, and 2130969413
     * and 2130969414 close the array at 19 and 20.
     */
    public static final int[] attrSetUpperB1 = new int[] {
            16842964,
            16843191,
            16843192,
            16843193,
            16843194,
            16843237,
            2130968652,
            2130968653,
            2130968823,
            2130968891,
            2130969000,
            2130969002,
            2130969003,
            2130969004,
            2130969006,
            2130969007,
            2130969353,
            2130969369,
            2130969372,
            2130969413,
            2130969414
    };
    /**
     * Three ids; 2130969367 and 2130969385 at indexes 1 and 2 are at 4 and 6 in attrSetUpperC.
     */
    public static final int[] attrSetUpperC1 = new int[] {
            2130968715,
            2130969367,
            2130969385
    };
    /**
     * Ten ids. The smaller value 16843277 is at index 0, 2130968848 to 2130968851 follow
     * consecutively at 1 to 4, and 2130969577 to 2130969579 fill 7 to 9.
     */
    public static final int[] attrSetUpperD1 = new int[] {
            16843277,
            2130968848,
            2130968849,
            2130968850,
            2130968851,
            2130969282,
            2130969343,
            2130969577,
            2130969578,
            2130969579
    };
    /**
     * Ten ids opening with 16843191 to 16843194 at indexes 0 to 3, the same four values that fill
     * indexes 1 to 4 of attrSetUpperB1.
     */
    public static final int[] attrSetUpperE1 = new int[] {
            16843191,
            16843192,
            16843193,
            16843194,
            2130969065,
            2130969074,
            2130969075,
            2130969082,
            2130969083,
            2130969087
    };
    /**
     * Twelve ids, indexes 0 to 11; 2130968719 to 2130968721 are consecutive at 3 to 5.
     */
    public static final int[] attrSetUpperF1 = new int[] {
            16843237,
            2130968708,
            2130968717,
            2130968719,
            2130968720,
            2130968721,
            2130969353,
            2130969369,
            2130969372,
            2130969407,
            2130969413,
            2130969414
    };
    /**
     * Two ids, identical to attrSetUpperH1, so index 0 holds 2130968703 and index 1 holds
     * 2130969553 in both.
     */
    public static final int[] attrSetUpperG1 = new int[] {
            2130968703,
            2130969553
    };
    /**
     * Same two ids at the same indexes as attrSetUpperG1; its index 1 value is also the only entry
     * of attrSetUpperJ2.
     */
    public static final int[] attrSetUpperH1 = new int[] {
            2130968703,
            2130969553
    };
    /**
     * Just the pair 2130969369 and 2130969372, which recurs as a unit in several larger arrays,
     * for example at indexes 16 and 17 of attrSetY.
     */
    public static final int[] attrSetUpperI1 = new int[] {
            2130969369,
            2130969372
    };
    /**
     * Three ids; indexes 1 and 2 hold the same values as in attrSetUpperK1, and only index 0
     * differs.
     */
    public static final int[] attrSetUpperJ1 = new int[] {
            16843958,
            16844159,
            2130969165
    };
    /**
     * Three ids matching attrSetUpperJ1 at indexes 1 and 2; index 0 holds 16842804 instead.
     */
    public static final int[] attrSetUpperK1 = new int[] {
            16842804,
            16844159,
            2130969165
    };
    /**
     * Two ids, with 2130968754 at index 0 and 2130969089 at index 1.
     */
    public static final int[] attrSetUpperL1 = new int[] {
            2130968754,
            2130969089
    };
    /**
     * Three ascending ids, indexes 0 to 2, from 2130969277 to 2130969512.
     */
    public static final int[] attrSetUpperM1 = new int[] {
            2130969277,
            2130969418,
            2130969512
    };
    /**
     * Six ids, all below 16844000; 16843230 to 16843232 are consecutive at indexes 3 to 5.
     */
    public static final int[] attrSetUpperN1 = new int[] {
            16842766,
            16842960,
            16843156,
            16843230,
            16843231,
            16843232
    };
    /**
     * Holds 23 ids. Thirteen smaller values fill indexes 0 to 12, so the first larger id,
     * 2130968589, is at index 13, and 2130969530 closes the array at 22.
     */
    public static final int[] attrSetUpperO1 = new int[] {
            16842754,
            16842766,
            16842960,
            16843014,
            16843156,
            16843230,
            16843231,
            16843233,
            16843234,
            16843235,
            16843236,
            16843237,
            16843375,
            2130968589,
            2130968607,
            2130968609,
            2130968622,
            2130968800,
            2130969006,
            2130969007,
            2130969285,
            2130969375,
            2130969530
    };
    /**
     * Nine ids. The consecutive values 16843052 to 16843057 sit at indexes 1 to 6, between
     * 16842926 at 0 and two larger ids at 7 and 8.
     */
    public static final int[] attrSetUpperP1 = new int[] {
            16842926,
            16843052,
            16843053,
            16843054,
            16843055,
            16843056,
            16843057,
            2130969336,
            2130969415
    };
    /**
     * Six consecutive ids, so index i holds 2130969247 + i for i from 0 to 5.
     */
    public static final int[] attrSetUpperQ1 = new int[] {
            2130969247,
            2130969248,
            2130969249,
            2130969250,
            2130969251,
            2130969252
    };
    /**
     * Six ascending ids, indexes 0 to 5, from 2130968624 to 2130969544.
     */
    public static final int[] attrSetUpperR1 = new int[] {
            2130968624,
            2130968874,
            2130969267,
            2130969269,
            2130969311,
            2130969544
    };
    /**
     * Two ids, with 2130969287 at index 0 and 2130969290 at index 1.
     */
    public static final int[] attrSetUpperS1 = new int[] {
            2130969287,
            2130969290
    };
    /**
     * Six ascending ids, indexes 0 to 5, from 2130968627 to 2130969379.
     */
    public static final int[] attrSetUpperT1 = new int[] {
            2130968627,
            2130968837,
            2130969096,
            2130969253,
            2130969268,
            2130969379
    };
    /**
     * Two ids; 2130969097 at index 1 is also in attrSetUpperU2, at index 5.
     */
    public static final int[] attrSetUpperU1 = new int[] {
            2130968852,
            2130969097
    };
    /**
     * Three consecutive ids, so index i holds 2130969458 + i for i from 0 to 2.
     */
    public static final int[] attrSetUpperV1 = new int[] {
            2130969458,
            2130969459,
            2130969460
    };
    /**
     * Eleven ids, indexes 0 to 10; 2130969085 to 2130969087 are consecutive at 6 to 8.
     */
    public static final int[] attrSetUpperW1 = new int[] {
            2130968652,
            2130968891,
            2130969064,
            2130969069,
            2130969070,
            2130969073,
            2130969085,
            2130969086,
            2130969087,
            2130969093,
            2130969240
    };
    /**
     * Two ids that reappear in attrSetUpperY1 at indexes 4 and 20.
     */
    public static final int[] attrSetUpperX1 = new int[] {
            2130968982,
            2130969241
    };
    /**
     * Holds 23 ids. Three smaller values fill indexes 0 to 2, 2130969076 to 2130969080 run
     * consecutively at 13 to 17, and 2130969369 and 2130969372 close the array at 21 and 22.
     */
    public static final int[] attrSetUpperY1 = new int[] {
            16842964,
            16842973,
            16843039,
            2130968891,
            2130968982,
            2130969064,
            2130969066,
            2130969068,
            2130969069,
            2130969070,
            2130969071,
            2130969074,
            2130969075,
            2130969076,
            2130969077,
            2130969078,
            2130969079,
            2130969080,
            2130969084,
            2130969087,
            2130969240,
            2130969369,
            2130969372
    };
    /**
     * Two ids, with 2130968751 at index 0 and 2130969457 at index 1.
     */
    public static final int[] attrSetUpperZ1 = new int[] {
            2130968751,
            2130969457
    };
    /**
     * Twelve ids; 2130968871 to 2130968873 are consecutive at indexes 0 to 2, and 2130969531 to
     * 2130969533 at 9 to 11.
     */
    public static final int[] attrSetA2 = new int[] {
            2130968871,
            2130968872,
            2130968873,
            2130969164,
            2130969230,
            2130969237,
            2130969273,
            2130969281,
            2130969291,
            2130969531,
            2130969532,
            2130969533
    };
    /**
     * Eleven ids, indexes 0 to 10; 2130968867 to 2130968870 are consecutive at 3 to 6.
     */
    public static final int[] attrSetB2 = new int[] {
            2130968631,
            2130968632,
            2130968829,
            2130968867,
            2130968868,
            2130968869,
            2130968870,
            2130969283,
            2130969310,
            2130969312,
            2130969576
    };
    /**
     * Three ids: two smaller values at indexes 0 and 1, then 2130969292 at index 2.
     */
    public static final int[] attrSetC2 = new int[] {
            16843126,
            16843465,
            2130969292
    };
    /**
     * Single id, so only index 0 is valid.
     */
    public static final int[] attrSetD2 = new int[] {
            2130969404
    };
    /**
     * Five ids; 2130969135, the value attrSetR1 skips, is at index 2 here.
     */
    public static final int[] attrSetE2 = new int[] {
            16842972,
            16843551,
            2130969135,
            2130969268,
            2130969557
    };
    /**
     * Single id, equal to index 1 of attrSetUpperG.
     */
    public static final int[] attrSetF2 = new int[] {
            2130969225
    };
    /**
     * Two ids, with 2130969244 at index 0 and 2130969554 at index 1.
     */
    public static final int[] attrSetG2 = new int[] {
            2130969244,
            2130969554
    };
    /**
     * Two ids, with 2130969294 at index 0 and 2130969300 at index 1.
     */
    public static final int[] attrSetH2 = new int[] {
            2130969294,
            2130969300
    };
    /**
     * Twelve ids. Three smaller values fill indexes 0 to 2, and the run 2130968931 to 2130968935
     * sits at 3 to 7.
     */
    public static final int[] attrSetI2 = new int[] {
            16842948,
            16842987,
            16842993,
            2130968931,
            2130968932,
            2130968933,
            2130968934,
            2130968935,
            2130969098,
            2130969352,
            2130969391,
            2130969397
    };
    /**
     * Single id; a reader built from it has only index 0.
     */
    public static final int[] attrSetJ2 = new int[] {
            2130969023
    };
    /**
     * Single id at index 0.
     */
    public static final int[] attrSetK2 = new int[] {
            2130968668
    };
    /**
     * Holds 17 ids. Four smaller values fill indexes 0 to 3, with 16843296, the only entry of
     * attrSetUpperA1, at index 2.
     */
    public static final int[] attrSetL2 = new int[] {
            16842970,
            16843039,
            16843296,
            16843364,
            2130968756,
            2130968793,
            2130968853,
            2130968976,
            2130969008,
            2130969095,
            2130969340,
            2130969341,
            2130969361,
            2130969362,
            2130969416,
            2130969425,
            2130969558
    };
    /**
     * Ten ids with 2130968823 skipped: 2130968818 to 2130968822 sit at indexes 0 to 4 and
     * 2130968824 to 2130968828 at 5 to 9, so index i holds 2130968818 + i only for i up to 4.
     */
    public static final int[] attrSetM2 = new int[] {
            2130968818,
            2130968819,
            2130968820,
            2130968821,
            2130968822,
            2130968824,
            2130968825,
            2130968826,
            2130968827,
            2130968828
    };
    /**
     * Eleven ids. 2130968807 to 2130968813 are consecutive at indexes 0 to 6, followed by
     * 2130969369, 2130969372, 2130969413 and 2130969414 at 7 to 10.
     */
    public static final int[] attrSetN2 = new int[] {
            2130968807,
            2130968808,
            2130968809,
            2130968810,
            2130968811,
            2130968812,
            2130968813,
            2130969369,
            2130969372,
            2130969413,
            2130969414
    };
    /**
     * Three ascending ids, indexes 0 to 2, from 2130968700 to 2130969357.
     */
    public static final int[] attrSetO2 = new int[] {
            2130968700,
            2130968788,
            2130969357
    };
    /**
     * Holds 22 ids. Five smaller values fill indexes 0 to 4, and 2130969494 to 2130969498 are
     * consecutive at 9 to 13.
     */
    public static final int[] attrSetUpperA2 = new int[] {
            16842766,
            16842788,
            16843078,
            16843486,
            16843487,
            2130968980,
            2130968981,
            2130969091,
            2130969092,
            2130969494,
            2130969495,
            2130969496,
            2130969497,
            2130969498,
            2130969502,
            2130969503,
            2130969504,
            2130969508,
            2130969535,
            2130969536,
            2130969537,
            2130969539
    };
    /**
     * Three consecutive ids, so index i holds 2130969388 + i for i from 0 to 2.
     */
    public static final int[] attrSetUpperB2 = new int[] {
            2130969388,
            2130969389,
            2130969390
    };
    /**
     * Eight ids: 16843039 at index 0, then seven larger ids at 1 to 7.
     */
    public static final int[] attrSetUpperC2 = new int[] {
            16843039,
            2130968608,
            2130968625,
            2130968649,
            2130968652,
            2130968653,
            2130968891,
            2130969231
    };
    /**
     * Five ids: four smaller values at indexes 0 to 3, then 2130969331 at index 4.
     */
    public static final int[] attrSetUpperD2 = new int[] {
            16842930,
            16843126,
            16843131,
            16843362,
            2130969331
    };
    /**
     * Two ids; 2130968798 at index 1 sits at index 0 of attrSetUpperV2.
     */
    public static final int[] attrSetUpperE2 = new int[] {
            16842960,
            2130968798
    };
    /**
     * Same six values, in the same order, as attrSetJ, so their indexes agree one for one.
     */
    public static final int[] attrSetUpperF2 = new int[] {
            16843036,
            16843156,
            16843157,
            16843158,
            16843532,
            16843533
    };
    /**
     * Single id 16843161, which sits at index 1 of attrSetK and index 0 of attrSetL.
     */
    public static final int[] attrSetUpperG2 = new int[] {
            16843161
    };
    /**
     * Single id, so only index 0 is valid.
     */
    public static final int[] attrSetUpperH2 = new int[] {
            2130968854
    };
    /**
     * Holds 14 ids. Three smaller values fill indexes 0 to 2, and 2130969499 to 2130969501 are
     * consecutive at 9 to 11.
     */
    public static final int[] attrSetUpperI2 = new int[] {
            16843044,
            16843045,
            16843074,
            2130969380,
            2130969395,
            2130969426,
            2130969427,
            2130969429,
            2130969499,
            2130969500,
            2130969501,
            2130969534,
            2130969541,
            2130969542
    };
    /**
     * Single id 2130969553, which sits at index 1 of attrSetUpperG1 and attrSetUpperH1.
     */
    public static final int[] attrSetUpperJ2 = new int[] {
            2130969553
    };
    /**
     * Three ids, all below 16844000, at indexes 0 to 2.
     */
    public static final int[] attrSetUpperK2 = new int[] {
            16842754,
            16842994,
            16843087
    };
    /**
     * Holds 26 ids. Index i holds 2130969430 + i for i from 0 to 22; then 2130969453 is skipped,
     * so indexes 23 to 25 hold 2130969454 to 2130969456.
     */
    public static final int[] attrSetUpperL2 = new int[] {
            2130969430,
            2130969431,
            2130969432,
            2130969433,
            2130969434,
            2130969435,
            2130969436,
            2130969437,
            2130969438,
            2130969439,
            2130969440,
            2130969441,
            2130969442,
            2130969443,
            2130969444,
            2130969445,
            2130969446,
            2130969447,
            2130969448,
            2130969449,
            2130969450,
            2130969451,
            2130969452,
            2130969454,
            2130969455,
            2130969456
    };
    /**
     * Single id at index 0.
     */
    public static final int[] attrSetUpperM2 = new int[] {
            2130968975
    };
    /**
     * Holds 16 ids. Twelve smaller values fill indexes 0 to 11, and the four larger ones at 12 to
     * 15 match the last four of attrSetS.
     */
    public static final int[] attrSetUpperN2 = new int[] {
            16842901,
            16842902,
            16842903,
            16842904,
            16842906,
            16842907,
            16843105,
            16843106,
            16843107,
            16843108,
            16843692,
            16844165,
            2130968959,
            2130968968,
            2130969461,
            2130969489
    };
    /**
     * Single id, so a reader built from it has just index 0.
     */
    public static final int[] attrSetUpperO2 = new int[] {
            2130969487
    };
    /**
     * Holds 65 ids, indexes 0 to 64. Five smaller values fill 0 to 4, so the run 2130968679 to
     * 2130968689 sits at indexes 5 to 15.
     */
    public static final int[] attrSetUpperP2 = new int[] {
            16842766,
            16842906,
            16843039,
            16843071,
            16843088,
            2130968679,
            2130968680,
            2130968681,
            2130968682,
            2130968683,
            2130968684,
            2130968685,
            2130968686,
            2130968687,
            2130968688,
            2130968689,
            2130968830,
            2130968831,
            2130968832,
            2130968833,
            2130968834,
            2130968835,
            2130968895,
            2130968896,
            2130968897,
            2130968898,
            2130968899,
            2130968900,
            2130968904,
            2130968905,
            2130968906,
            2130968907,
            2130968908,
            2130968909,
            2130968910,
            2130968913,
            2130968984,
            2130968985,
            2130968986,
            2130968987,
            2130968992,
            2130968993,
            2130968994,
            2130968995,
            2130969305,
            2130969306,
            2130969307,
            2130969308,
            2130969309,
            2130969325,
            2130969326,
            2130969327,
            2130969333,
            2130969334,
            2130969335,
            2130969369,
            2130969372,
            2130969399,
            2130969400,
            2130969401,
            2130969402,
            2130969403,
            2130969422,
            2130969423,
            2130969424
    };
    /**
     * Three ids: 16842804 at index 0, then 2130968901 and 2130968902 at 1 and 2.
     */
    public static final int[] attrSetUpperQ2 = new int[] {
            16842804,
            2130968901,
            2130968902
    };
    /**
     * Holds 30 ids, indexes 0 to 29. 2130968801 to 2130968806 sit at indexes 5 to 10 here but at 3
     * to 8 in attrSetB, and 2130969515 to 2130969522 close the array at 22 to 29.
     */
    public static final int[] attrSetUpperR2 = new int[] {
            16842927,
            16843072,
            2130968697,
            2130968764,
            2130968765,
            2130968801,
            2130968802,
            2130968803,
            2130968804,
            2130968805,
            2130968806,
            2130969183,
            2130969184,
            2130969232,
            2130969240,
            2130969275,
            2130969276,
            2130969331,
            2130969417,
            2130969419,
            2130969420,
            2130969511,
            2130969515,
            2130969516,
            2130969517,
            2130969518,
            2130969519,
            2130969520,
            2130969521,
            2130969522
    };
    /**
     * Seven ids: six smaller values at indexes 0 to 5, then 2130968652 at index 6.
     */
    public static final int[] attrSetUpperS2 = new int[] {
            16842804,
            16842965,
            16842998,
            16843071,
            16843072,
            16843087,
            2130968652
    };
    /**
     * Eleven ids, all below 16844000. 16843552 to 16843560 fill indexes 0 to 8; the same values
     * are at 1 to 9 in attrSetJ1, which also holds 16843551.
     */
    public static final int[] attrSetUpperT2 = new int[] {
            16843552,
            16843553,
            16843554,
            16843555,
            16843556,
            16843557,
            16843558,
            16843559,
            16843560,
            16843770,
            16843840
    };
    /**
     * Eleven ids: 16842960 at index 0, then ten larger ids at 1 to 10.
     */
    public static final int[] attrSetUpperU2 = new int[] {
            16842960,
            2130968642,
            2130968795,
            2130968796,
            2130968887,
            2130969097,
            2130969265,
            2130969311,
            2130969398,
            2130969543,
            2130969545
    };
    /**
     * Five ids; 2130968798 is at index 0, and 2130969348 to 2130969351 are consecutive at 1 to 4.
     */
    public static final int[] attrSetUpperV2 = new int[] {
            2130968798,
            2130969348,
            2130969349,
            2130969350,
            2130969351
    };
    /**
     * Five ids: two smaller values at indexes 0 and 1, then 2130969296, 2130969299 and 2130969491
     * at 2 to 4.
     */
    public static final int[] attrSetUpperW2 = new int[] {
            16842752,
            16842970,
            2130969296,
            2130969299,
            2130969491
    };
    /**
     * Three ids: 16842964 at index 0, then 2130968652 and 2130968653 at 1 and 2.
     */
    public static final int[] attrSetUpperX2 = new int[] {
            16842964,
            2130968652,
            2130968653
    };
    /**
     * Single id 16842948, which is also index 0 of attrSetUpperM, attrSetUpperN, attrSetUpperP,
     * attrSetR1 and attrSetI2.
     */
    public static final int[] attrSetUpperY2 = new int[] {
            16842948
    };
    /**
     * Three ids, all below 16844000; 16842994 and 16842995 are consecutive at indexes 1 and 2.
     */
    public static final int[] attrSetUpperZ2 = new int[] {
            16842960,
            16842994,
            16842995
    };
}
