/*
 * Runtime-retained annotation type that doubles as a holder of the life-index group codes,
 * numbered consecutively from 1 to 13 with no repeats. The interface constants are implicitly
 * public static final. The nested Companion re-exposes each of the same thirteen codes by
 * referencing the annotation's fields, so callers can read them through either type and get
 * identical values.
 */
package com.weather.forecast.channel.accurate.api.indices;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 生活指数GroupID
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface WFIndeiceGroupID {

    /** *  所有 */
    int ALL = 1;

    /** *  骨痛 */
    int ACHES_AND_PAINS = 2;

    /** *  呼吸系统 */
    int RESPIRATORY = 3;

    /** *  园艺 */
    int GARDENING = 4;

    /** *  ENVIRONMENTAL */
    int ENVIRONMENTAL = 5;

    /** *  户外生存 */
    int OUTDOOR_LIVING = 6;

    /** *  BEACH AND MARINE */
    int BEACH_AND_MARINE = 7;

    /** *  运动员 */
    int SPORTSMAN = 8;
    /** *  农业 */
    int FARMING = 9;
    /**
     * 健康
     */
    int HEALTH = 10;
    /**
     * 户外
     */
    int OUTDOOR = 11;
    /**
     * SPORTING
     */
    int SPORTING = 12;
    /**
     * HOME
     */
    int HOME = 13;


    /**
     * Implicitly public static final. Reading it initializes Companion, whose static block has
     * already created the single instance, so the reference is never null once read.
     */
    Companion COMPANION = Companion.INSTANCE;

    /**
     * Each field copies its value from the annotation constant of the same name, so a code changed
     * above changes here too. A new group code needs adding in both places.
     */
    final class Companion {
        static final Companion INSTANCE;

        /** *  所有 */
        public static final int ALL = WFIndeiceGroupID.ALL;

        /** *  骨痛 */
        public static final int ACHES_AND_PAINS = WFIndeiceGroupID.ACHES_AND_PAINS;

        /** *  呼吸系统 */
        public static final int RESPIRATORY = WFIndeiceGroupID.RESPIRATORY;

        /** *  园艺 */
        public static final int GARDENING = WFIndeiceGroupID.GARDENING;

        /** *  ENVIRONMENTAL */
        public static final int ENVIRONMENTAL = WFIndeiceGroupID.ENVIRONMENTAL;

        /** *  户外生存 */
        public static final int OUTDOOR_LIVING = WFIndeiceGroupID.OUTDOOR_LIVING;

        /** *  BEACH AND MARINE */
        public static final int BEACH_AND_MARINE = WFIndeiceGroupID.BEACH_AND_MARINE;

        /** *  运动员 */
        public static final int SPORTSMAN = WFIndeiceGroupID.SPORTSMAN;
        /** *  农业 */
        public static final int FARMING = WFIndeiceGroupID.FARMING;
        /**
         * 健康
         */
        public static final int HEALTH = WFIndeiceGroupID.HEALTH;
        /**
         * 户外
         */
        public static final int OUTDOOR = WFIndeiceGroupID.OUTDOOR;
        /**
         * SPORTING
         */
        public static final int SPORTING = WFIndeiceGroupID.SPORTING;
        /**
         * HOME
         */
        public static final int HOME = WFIndeiceGroupID.HOME;

        /**
         * Private constructor, so INSTANCE stays the only Companion ever created.
         */
        private Companion() {
        }

        static {
            // Runs once, during Companion's class initialization, before any outside code can read
            // INSTANCE.
            INSTANCE = new Companion();
        }
    }
}
