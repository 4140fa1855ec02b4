/*
 * Holds a fixed table of twelve Constellation constants, each pairing a display name with a
 * drawable resource id. A server number is turned into a name by indexing the ordered array all.
 */
package com.valleren.lx.queen;

import com.valleren.lx.servant.DrawableRes;

/**
 * The twelve constellations of the queen and king apps, numbered 1 (白羊座) to 12 (双鱼座) as the
 * server numbers them, with their names and small icons.
 */
public class QueenConstants {

    /**
     * Instances come only from the private constructor, so these twelve constants are the only
     * ones that exist. Their fields are final and public for direct reads.
     */
    public static final class Constellation {
        public final String name;
        public final int resId;

        private Constellation(String name, int resId) {
            this.name = name;
            this.resId = resId;
        }

        public static final Constellation aries = new Constellation("白羊座", DrawableRes.icon_queen_aries);
        public static final Constellation taurus = new Constellation("金牛座", DrawableRes.icon_queen_taurus);
        public static final Constellation gemini = new Constellation("双子座", DrawableRes.icon_queen_gemini);
        public static final Constellation cancer = new Constellation("巨蟹座", DrawableRes.icon_queen_cancer);
        public static final Constellation leo = new Constellation("狮子座", DrawableRes.icon_queen_leo);
        public static final Constellation virgo = new Constellation("处女座", DrawableRes.icon_queen_virgo);
        public static final Constellation libra = new Constellation("天秤座", DrawableRes.icon_queen_libra);
        public static final Constellation scorpius = new Constellation("天蝎座", DrawableRes.icon_queen_scorpius);
        public static final Constellation sagittarius = new Constellation("射手座", DrawableRes.icon_queen_sagittarius);
        public static final Constellation capricorn = new Constellation("摩羯座", DrawableRes.icon_queen_capricorn);
        public static final Constellation aquarius = new Constellation("水瓶座", DrawableRes.icon_queen_aquarius);
        public static final Constellation pisces = new Constellation("双鱼座", DrawableRes.icon_queen_pisces);

        /**
         * The order here is the number mapping: index i holds constellation i + 1, so reordering
         * or inserting an entry changes the name every server number gets. The array is declared
         * after the constants, so static initialization fills it with objects that already exist;
         * moving it above them would store nulls.
         */
        static final Constellation[] all = { aries, taurus, gemini, cancer, leo, virgo, libra, scorpius,
                sagittarius, capricorn, aquarius, pisces };
    }

    /**
     * The name of constellation 1 to 12; "" for any other number (none chosen).
     */
    public static String getConstellationName(int constellation) {
        // The range check keeps 0, negatives and 13 or more from indexing out of bounds. For
        // example, 1 reads all[0], aries, and 12 reads all[11], pisces.
        return constellation >= 1 && constellation <= 12 ? Constellation.all[constellation - 1].name : "";
    }
}
