package com.weather.forecast.channel.accurate.location;

import kotlin.Metadata;

@Metadata(bv = {1, 0, 3}, d1 = "\0\f\n\u0002\u0018\u0002\n\u0002\u0010\u001b\n\u0002\b\u0002\b\u0086\u0002\u0018\0 \u00022\u00020\u0001:\u0001\u0002B\0\u00a8\u0006\u0003", d2 = {"Lcom/weather/forecast/channel/accurate/location/LWWeatherLocType;", "", "Companion", "app_release"}, k = 1, mv = {1, 1, 16})
@java.lang.annotation.Retention(value = java.lang.annotation.RetentionPolicy.RUNTIME)
public @interface LWWeatherLocType {
    public static final int TYPE_INVAILD = -1;
    public static final int TYPE_LOCATION = 0;
    public static final int TYPE_MANUAL_SELECTION = 1;
    public static final com.weather.forecast.channel.accurate.location.LWWeatherLocType.Companion companion = com.weather.forecast.channel.accurate.location.LWWeatherLocType.Companion.INSTANCE;
    
    @Metadata(bv = {1, 0, 3}, d1 = "\0\u0014\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\b\n\u0002\b\u0003\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002R\u000e\u0010\u0003\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0005\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0006\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0\u00a8\u0006\u0007", d2 = {"Lcom/weather/forecast/channel/accurate/location/LWWeatherLocType$Companion;", "", "()V", "TYPE_INVAILD", "", "TYPE_LOCATION", "TYPE_MANUAL_SELECTION", "app_release"}, k = 1, mv = {1, 1, 16})
    public static final class Companion {
        public static final int TYPE_LOCATION = 0;
        public static final int TYPE_MANUAL_SELECTION = 1;
        public static final int TYPE_INVAILD = -1;
        static final com.weather.forecast.channel.accurate.location.LWWeatherLocType.Companion INSTANCE = new com.weather.forecast.channel.accurate.location.LWWeatherLocType.Companion();
        
        private Companion() {
            super();
        }
    }
}
