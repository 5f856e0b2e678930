/*
 * Builds the object graph lazily on first use: SpUtils first, then the repositories, then an
 * OkHttp client carrying the API header interceptor, and finally a Retrofit service that decodes
 * JSON with Gson and returns RxJava 2 types. A view model factory maps each view model class to
 * its generated provider. The injector passes that factory to LWWidgetStyleFragment through a
 * dispatching injector that it sets on each DaggerAppCompatActivity. onCreate stores the instance
 * in the companion and then touches locateRepository, whose construction loads the stored cities
 * into LocationStore.
 */
package com.weather.forecast.channel.accurate.base

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.weather.forecast.channel.accurate.api.ApiHeaderInterceptor_Factory
import com.weather.forecast.channel.accurate.api.WFWeatherApiService
import com.weather.forecast.channel.accurate.model.LWDailyForecastViewModel
import com.weather.forecast.channel.accurate.model.LWDailyForecastViewModel_Factory
import com.weather.forecast.channel.accurate.model.LWHomeViewModel
import com.weather.forecast.channel.accurate.model.LWHomeViewModel_Factory
import com.weather.forecast.channel.accurate.model.LWHourlyForecastViewModel
import com.weather.forecast.channel.accurate.model.LWHourlyForecastViewModel_Factory
import com.weather.forecast.channel.accurate.model.LWLocaltionViewModel
import com.weather.forecast.channel.accurate.model.LWLocaltionViewModel_Factory
import com.weather.forecast.channel.accurate.model.LWRadarViewModel
import com.weather.forecast.channel.accurate.model.LWRadarViewModel_Factory
import com.weather.forecast.channel.accurate.model.LWSearchViewModel
import com.weather.forecast.channel.accurate.model.LWSearchViewModel_Factory
import com.weather.forecast.channel.accurate.model.LWSettingViewModel
import com.weather.forecast.channel.accurate.model.LWSettingViewModel_Factory
import com.weather.forecast.channel.accurate.model.LWStyleViewModel
import com.weather.forecast.channel.accurate.model.LWStyleViewModel_Factory
import com.weather.forecast.channel.accurate.model.LWWeatherPagerViewModel
import com.weather.forecast.channel.accurate.model.LWWeatherPagerViewModel_Factory
import com.weather.forecast.channel.accurate.model.LWWidgetCityViewModel
import com.weather.forecast.channel.accurate.model.LWWidgetCityViewModel_Factory
import com.weather.forecast.channel.accurate.repository.FirebaseRepository
import com.weather.forecast.channel.accurate.repository.LocateRepository
import com.weather.forecast.channel.accurate.repository.WeatherApiRepository
import com.weather.forecast.channel.accurate.ui.fragment.LWWidgetStyleFragment
import com.weather.forecast.channel.commonutil.SpUtils
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector_Factory
import dagger.android.HasAndroidInjector
import dagger.android.support.DaggerAppCompatActivity
import dagger.android.support.DaggerAppCompatActivity_MembersInjector
import javax.inject.Provider
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The application and its object graph, wired by hand through the generated factories. The
 * weather API is reached at WFWeatherApiService.BASE_API_URL unless the system property
 * api.base.url points elsewhere.
 */
class LWApp : Application(), HasAndroidInjector {

    /**
     * Kotlin's lazy is synchronized by default, so each of these singletons is built only once,
     * even if two threads ask for it at the same moment.
     */
    val spUtils: SpUtils by lazy { SpUtils.getInstance() }
    val firebaseRepository by lazy { FirebaseRepository(spUtils) }
    val locateRepository by lazy { LocateRepository(spUtils) }
    /**
     * Built on first use. The header interceptor receives firebaseRepository through a Provider
     * lambda instead of taking it directly.
     */
    val weatherApiRepository by lazy {
        val client = OkHttpClient.Builder()
            .addInterceptor(ApiHeaderInterceptor_Factory.create { firebaseRepository }.get())
            .build()
        // getProperty falls back to BASE_API_URL when api.base.url is unset. Retrofit's baseUrl
        // throws unless the URL ends in '/', so an override must end in '/' too.
        val service = Retrofit.Builder()
            .baseUrl(System.getProperty("api.base.url", WFWeatherApiService.BASE_API_URL)!!)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(WFWeatherApiService::class.java)
        // The repository shares this SpUtils, where it keeps every answer for offline reads.
        WeatherApiRepository(service, spUtils)
    }

    /** Creates every view model of the app through its *_Factory. */
    val viewModelFactory: ViewModelProvider.Factory by lazy {
        // Each Provider lambda reads its lazy property only when it is called, so creating the
        // factory map does not build the repositories.
        val app = Provider<Application> { this }
        val api = Provider { weatherApiRepository }
        val locate = Provider { locateRepository }
        val firebase = Provider { firebaseRepository }
        val sp = Provider { spUtils }
        // Lookups match exact classes only, so a subclass or any view model not listed here has no
        // entry.
        val factories = mapOf<Class<*>, Provider<out ViewModel>>(
            LWHomeViewModel::class.java to LWHomeViewModel_Factory.create(app, firebase, locate, api, sp),
            LWRadarViewModel::class.java to LWRadarViewModel_Factory.create(app, firebase, sp),
            LWSearchViewModel::class.java to LWSearchViewModel_Factory.create(app, api, locate),
            LWWeatherPagerViewModel::class.java to LWWeatherPagerViewModel_Factory.create(app, api, locate),
            LWLocaltionViewModel::class.java to LWLocaltionViewModel_Factory.create(app, locate, api),
            LWWidgetCityViewModel::class.java to LWWidgetCityViewModel_Factory.create(app, locate),
            LWHourlyForecastViewModel::class.java to LWHourlyForecastViewModel_Factory.create(app, api),
            LWDailyForecastViewModel::class.java to LWDailyForecastViewModel_Factory.create(app, api),
            LWSettingViewModel::class.java to LWSettingViewModel_Factory.create(app, api, locate),
            LWStyleViewModel::class.java to LWStyleViewModel_Factory.create(app)
        )
        object : ViewModelProvider.Factory {
            // getValue throws NoSuchElementException for a class missing from the map. Each call
            // gets a new instance from the provider, and ViewModelProvider keeps that instance per
            // owner.
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                modelClass.cast(factories.getValue(modelClass).get())!!
        }
    }

    /**
     * Activities get a dispatching injector that hands their fragments back to this one.
     */
    private val injector: AndroidInjector<Any> = AndroidInjector { target ->
        when (target) {
            is DaggerAppCompatActivity -> DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(
                target, DispatchingAndroidInjector_Factory.newInstance<Any>(
                    mapOf(LWWidgetStyleFragment::class.java to Provider { AndroidInjector.Factory<Any> { injector } }),
                    emptyMap()
                )
            )
            is LWWidgetStyleFragment -> target.factory = viewModelFactory
        }
    }

    /**
     * Dagger's Android base classes call this to find their injector, and it returns the same
     * injector every time.
     */
    override fun androidInjector(): AndroidInjector<Any> = injector

    override fun onCreate() {
        super.onCreate()
        // Assigned before anything else runs, because reading LWApp.instance before this line
        // throws UninitializedPropertyAccessException.
        instance = this
        // Publishes the added cities, whose names the widgets and the notification show, in
        // every process.
        locateRepository
    }

    companion object {
        /**
         * lateinit: assigned once per process, in onCreate.
         */
        lateinit var instance: LWApp
    }
}
