/*
 * Describes a REST weather service as a Retrofit interface. Each method carries a GET path
 * relative to BASE_API_URL. Retrofit fills the {name} segments from @Path arguments, appends
 * @Query arguments, and delivers the reply as an RxJava Observable of the bean the method
 * declares. The int and String constants are the values meant for the count and day segments, and
 * the four source-retained annotations tag the parameter each group belongs to. Companion repeats
 * every constant as public static final fields, so they can also be reached through the Companion
 * instance.
 */
package com.weather.forecast.channel.accurate.api;

import com.weather.forecast.channel.accurate.api.current.WFCurrentConditionBean;
import com.weather.forecast.channel.accurate.api.forecast.WFDailyForecastsBean;
import com.weather.forecast.channel.accurate.api.forecast.WFHourlyForecastBean;
import com.weather.forecast.channel.accurate.api.indices.IndicesBean;
import com.weather.forecast.channel.accurate.api.indices.WFIndeiceGroupID;
import com.weather.forecast.channel.accurate.api.locations.WFAdministrativeArea;
import com.weather.forecast.channel.accurate.api.locations.WFCityBean;
import com.weather.forecast.channel.accurate.api.locations.WFCountryBean;
import com.weather.forecast.channel.accurate.api.locations.WFLocationBean;

import io.reactivex.Observable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface WFWeatherApiService {

    /**
     * Ending in a slash matters if this is used as the Retrofit base URL, which Retrofit requires
     * to end with one.
     */
    @NotNull
    String BASE_API_URL = "https://api.accuweather.com/";
    /**
     * Values for requestTopCityList's group segment; for example, 50 gives
     * locations/v1/topcities/50.json.
     */
    int CITY_GROUP_50 = 50;
    int CITY_GROUP_100 = 100;
    int CITY_GROUP_150 = 150;
    /**
     * Hour counts for requestHourlyForecast; the number is placed directly before "hour", so 12
     * yields forecasts/v1/hourly/12hour/{locationKey}.json.
     */
    int HOURLY_CAST_NUM_1 = 1;
    int HOURLY_CAST_NUM_12 = 12;
    int HOURLY_CAST_NUM_24 = 24;
    int HOURLY_CAST_NUM_72 = 72;
    /**
     * Day counts for requestDailyForecast, joined with "day": 5 becomes
     * forecasts/v1/daily/5day/{locationKey}.json.
     */
    int DAILY_DAYS_NUM_1 = 1;
    int DAILY_DAYS_NUM_5 = 5;
    int DAILY_DAYS_NUM_10 = 10;
    int DAILY_DAYS_NUM_15 = 15;
    int DAILY_DAYS_NUM_25 = 25;
    int DAILY_DAYS_NUM_45 = 45;
    /**
     * Unlike the daily counts, the indices day segment takes the whole string, so these values
     * already include the "day" suffix.
     */
    @NotNull
    String INDICES_1DAY = "1day";
    @NotNull
    String INDICES_5DAY = "5day";
    @NotNull
    String INDICES_10DAY = "10day";
    @NotNull
    String INDICES_15DAY = "15day";
    /**
     * Single instance of the nested Companion class; as an interface field it is implicitly public
     * static final.
     */
    Companion Companion = new Companion();

    /**
     * SOURCE retention means the compiler discards these markers, so nothing checks at runtime
     * that an argument is one of the listed constants; any int is placed into the path.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface CityGroupNum {}

    @Retention(RetentionPolicy.SOURCE)
    @interface HourlyCastNum {}

    @Retention(RetentionPolicy.SOURCE)
    @interface DailyCastNum {}

    @Retention(RetentionPolicy.SOURCE)
    @interface IndicesDay {}

    /**
     * The details flag is sent as the query text true or false.
     */
    @GET("currentconditions/v1/{locationKey}.json")
    Observable<List<WFCurrentConditionBean>> requestCurrentCondition(@Path("locationKey") @NotNull String locationKey, @Query("language") @NotNull String language, @Query("details") boolean details);

    /**
     * Hits the same endpoint as requestCurrentCondition but sends only getPhotos, with no language
     * or details.
     */
    @GET("currentconditions/v1/{locationKey}.json")
    Observable<List<WFCurrentConditionBean>> requestCurrentConditionWithPhoto(@Path("locationKey") @NotNull String locationKey, @Query("getPhotos") boolean getPhotos);

    @GET("currentconditions/v1/{locationKey}/historical.json")
    Observable<List<WFCurrentConditionBean>> requestHistoricalCurrentCondition(@Path("locationKey") @NotNull String locationKey, @Query("language") @NotNull String language, @Query("details") boolean details);

    /**
     * The 24 is fixed in the path here, unlike the numbered forecast endpoints, where the caller
     * chooses the count.
     */
    @GET("currentconditions/v1/{locationKey}/historical/24.json")
    Observable<List<WFCurrentConditionBean>> requestHistoricalCurrentConditionBy24(@Path("locationKey") @NotNull String locationKey, @Query("language") @NotNull String language, @Query("details") boolean details);

    /**
     * Retrofit matches placeholders by name, not by parameter order, so num fills {num} and
     * locationKey fills {locationKey}. This endpoint returns a single bean, while the hourly one
     * returns a list.
     */
    @GET("forecasts/v1/daily/{num}day/{locationKey}.json")
    Observable<WFDailyForecastsBean> requestDailyForecast(@Path("num") @DailyCastNum int num, @Path("locationKey") @NotNull String locationKey, @Query("language") @NotNull String language, @Query("details") boolean details, @Query("metric") boolean metric);

    @GET("forecasts/v1/hourly/{num}hour/{locationKey}.json")
    Observable<List<WFHourlyForecastBean>> requestHourlyForecast(@Path("num") @HourlyCastNum int num, @Path("locationKey") @NotNull String locationKey, @Query("language") @NotNull String language, @Query("details") boolean details, @Query("metric") boolean metric);

    @GET("alerts/v1/{locationKey}.json")
    Observable<List<WFAlertBean>> requestAlert(@Path("locationKey") @NotNull String locationKey, @Query("language") @NotNull String language, @Query("details") boolean details);

    @GET("airquality/v1/observations/{locationKey}")
    Observable<WFAqiBean> requestAqi(@Path("locationKey") @NotNull String locationKey, @Query("details") boolean details);

    /**
     * days expects one of the INDICES_ strings; for example, INDICES_5DAY with groupID 1 gives
     * indices/v1/daily/5day/{locationKey}/groups/1.
     */
    @GET("indices/v1/daily/{days}/{locationKey}/groups/{groupID}")
    Observable<List<IndicesBean>> requestIndicesByGroup(@Path("days") @NotNull String days, @Path("locationKey") @NotNull String locationKey, @Path("groupID") @WFIndeiceGroupID int groupID, @Query("language") @NotNull String language, @Query("details") boolean details);

    /**
     * Same path shape as requestIndicesByGroup, but the last segment is a single index ID instead
     * of groups/{groupID}.
     */
    @GET("indices/v1/daily/{days}/{locationKey}/{indexID}")
    Observable<List<IndicesBean>> requestIndicesByID(@Path("days") @NotNull String days, @Path("locationKey") @NotNull String locationKey, @Path("indexID") int indexID, @Query("language") @NotNull String language, @Query("details") boolean details);

    @GET("locations/v1/countries/search")
    Observable<List<WFCountryBean>> requestCounrtySearch(@Query("q") @NotNull String q, @Query("language") @NotNull String language);

    @GET("locations/v1/adminareas/{countryCode}/search")
    Observable<List<WFAdministrativeArea>> requestAdministrativeAreasSearch(@Path("countryCode") @NotNull String countryCode, @Query("q") @NotNull String q, @Query("language") @NotNull String language);

    @GET("locations/v1/adminareas/{countryCode}")
    Observable<List<WFAdministrativeArea>> requestAdministrativeAreasList(@Path("countryCode") @NotNull String countryCode, @Query("offset") int offset, @Query("language") @NotNull String language);

    /**
     * Search is restricted to one country and admin area, and both codes become path segments
     * ahead of the search term.
     */
    @GET("locations/v1/cities/{countryCode}/{adminCode}/search.json")
    Observable<List<WFLocationBean>> requestCitySearch(@Path("countryCode") @NotNull String countryCode, @Path("adminCode") @NotNull String adminCode, @Query("q") @NotNull String q, @Query("language") @NotNull String language, @Query("details") boolean details, @Query("offset") int offset);

    /**
     * The leading slash makes Retrofit resolve from the host root rather than from the base URL's
     * path. With a base URL whose path is only a slash, both give the same address.
     */
    @GET("/locations/v1/topcities/{group}.json")
    Observable<List<WFLocationBean>> requestTopCityList(@Path("group") @CityGroupNum int group, @Query("language") @NotNull String language, @Query("details") boolean details);

    @GET("locations/v1/cities/autocomplete")
    Observable<List<WFCityBean>> requestAutocompleteCitys(@Query("q") @NotNull String q, @Query("language") @NotNull String language);

    /**
     * Returns one location rather than a list, as do requestIpAddress and
     * requestLocationByLocationKey.
     */
    @GET("locations/v1/cities/geoposition/search.json")
    Observable<WFLocationBean> requestGeoPositionSearch(@Query("q") @NotNull String q, @Query("language") @NotNull String language, @Query("details") boolean details, @Query("toplevel") boolean toplevel);

    @GET("locations/v1/cities/ipaddress")
    Observable<WFLocationBean> requestIpAddress(@Query("q") @NotNull String q, @Query("language") @NotNull String language, @Query("details") boolean details);

    @GET("locations/v1/cities/neighbors/{cityID}.json")
    Observable<List<WFLocationBean>> requestNeighbors(@Path("cityID") @NotNull String cityID, @Query("language") @NotNull String language, @Query("details") boolean details);

    @GET("locations/v1/search")
    Observable<List<WFLocationBean>> requestSearchByKey(@Query("q") @NotNull String q, @Query("language") @NotNull String language, @Query("details") boolean details);

    @GET("locations/v1/{locationKey}.json")
    Observable<WFLocationBean> requestLocationByLocationKey(@Path("locationKey") @NotNull String locationKey, @Query("language") @NotNull String language, @Query("details") boolean details);

    /**
     * Holder whose fields mirror the interface constants one for one, so a change to either set
     * has to be repeated in the other.
     */
    final class Companion {

        @NotNull
        public static final String BASE_API_URL = "https://api.accuweather.com/";
        public static final int CITY_GROUP_50 = 50;
        public static final int CITY_GROUP_100 = 100;
        public static final int CITY_GROUP_150 = 150;
        public static final int HOURLY_CAST_NUM_1 = 1;
        public static final int HOURLY_CAST_NUM_12 = 12;
        public static final int HOURLY_CAST_NUM_24 = 24;
        public static final int HOURLY_CAST_NUM_72 = 72;
        public static final int DAILY_DAYS_NUM_1 = 1;
        public static final int DAILY_DAYS_NUM_5 = 5;
        public static final int DAILY_DAYS_NUM_10 = 10;
        public static final int DAILY_DAYS_NUM_15 = 15;
        public static final int DAILY_DAYS_NUM_25 = 25;
        public static final int DAILY_DAYS_NUM_45 = 45;
        @NotNull
        public static final String INDICES_1DAY = "1day";
        @NotNull
        public static final String INDICES_5DAY = "5day";
        @NotNull
        public static final String INDICES_10DAY = "10day";
        @NotNull
        public static final String INDICES_15DAY = "15day";

        /**
         * Private, so no code outside this class can create an instance besides the Companion
         * field.
         */
        private Companion() {}
    }
}
