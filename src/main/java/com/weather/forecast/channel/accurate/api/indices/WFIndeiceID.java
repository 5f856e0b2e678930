/*
 * Runtime-retained annotation holding a small set of integer index IDs, mixing negative codes (-1,
 * -2) with positive ones (1, 29). Its nested Companion repeats the numbers as separate literals.
 */
package com.weather.forecast.channel.accurate.api.indices;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface WFIndeiceID {

    int DOG_WALKING_COMFORT = -1;
    int RUNNING = 1;
    /**
     * INDOOR_ACTIVITY  虚拟室内数据
     */
    int INDOOR_ACTIVITY = -2;

    /**
     * 户外活动
     */
    int OUTDOOR_ACTIVITY = 29;
    Companion COMPANION = Companion.INSTANCE;

    final class Companion {
        static final Companion INSTANCE;

        /**
         * These literals are not linked to the annotation's fields, so any change must be made in
         * both places.
         */
        public static final int DOG_WALKING_COMFORT = -1;

        public static final int RUNNING = 1;

        public static final int INDOOR_ACTIVITY = -2;

        public static final int OUTDOOR_ACTIVITY = 29;

        private Companion() {
        }


        static {
            INSTANCE = new Companion();
        }
    }
}
