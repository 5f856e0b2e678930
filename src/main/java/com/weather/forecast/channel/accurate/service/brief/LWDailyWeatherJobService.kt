/*
 * Shows a daily weather brief from a job that reschedules itself for around 8:00 each morning.
 * onStartJob reads AppSettings.isDailyWeather and either calls DailyBriefNotifier or cancels the
 * job, then schedules the next run. schedule and scheduleSafely build the same persisted JobInfo,
 * but only scheduleSafely catches and prints any Throwable. A persisted job needs the
 * RECEIVE_BOOT_COMPLETED permission, or JobScheduler throws.
 */
package com.weather.forecast.channel.accurate.service.brief

import android.app.job.JobInfo
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.app.job.JobService
import android.content.ComponentName
import android.content.Context
import android.os.Build
import androidx.annotation.RequiresApi
import com.weather.forecast.channel.accurate.helper.settings.AppSettings
import java.util.Calendar
import java.util.concurrent.TimeUnit

@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
class LWDailyWeatherJobService : JobService() {
    override fun onStartJob(jobParameters: JobParameters): Boolean {
        AppSettings.isDailyWeather.let {
            if (it) {
                DailyBriefNotifier().showBrief()
            } else {
                // With the setting off, nothing is shown, but the schedule call below registers
                // the job again, so the setting is read again at the next morning run.
                cancel(this)
            }
            // Reschedules in both branches, using delayToNextMorning as the delay. The brief's
            // request goes on by itself, so the job is finished here.
            schedule(this)
            return false
        }
    }

    /**
     * Returning false asks the system not to retry a run it stops early; the next run depends on
     * the schedule call in onStartJob.
     */
    override fun onStopJob(jobParameters: JobParameters): Boolean {
        return false
    }

    companion object {
        /**
         * schedule, scheduleSafely and cancel all use this ID.
         */
        private const val JOB_ID = 1

        // Before 8:00 the target is 8:00 today, otherwise 8:00 the next day
        private val delayToNextMorning: Long
            get() {
                // Both calendars use the default time zone and start at the current instant, so
                // next8Am is 8:00 on today's date.
                val currentDate = Calendar.getInstance()
                val next8Am = Calendar.getInstance()
                next8Am.set(Calendar.HOUR_OF_DAY, 8)
                next8Am.set(Calendar.MINUTE, 0)
                next8Am.set(Calendar.SECOND, 0)

                // At 6:30, 8:00 minus 6:30 is 1.5 h (8:00 today). At 15:00 it is -7 h plus 24 h,
                // giving 17 h (8:00 tomorrow).
                return if (currentDate.get(Calendar.HOUR_OF_DAY) < 8) {
                    next8Am.timeInMillis - currentDate.timeInMillis
                } else {
                    // The hour is already 8 at 8:00:30, so this branch applies: -30 s plus 24 h
                    // gives about 23 h 59 m 30 s.
                    next8Am.timeInMillis - currentDate.timeInMillis + TimeUnit.HOURS.toMillis(24)
                }

            }

        fun scheduleSafely(context: Context) {
            try {

                val scheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
                val builder = JobInfo.Builder(JOB_ID, ComponentName(context, LWDailyWeatherJobService::class.java))
                builder.run {
                    // The job runs no earlier than this delay, but the system may start it later.
                    setMinimumLatency(delayToNextMorning)
                    setPersisted(true)
                }
                // Scheduling under an ID that is already pending replaces that job, so repeated
                // calls leave only one pending run.
                scheduler.schedule(builder.build())
            } catch (ex: Throwable) {

                ex.printStackTrace()
            }

        }

        fun schedule(context: Context) {
            val scheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
            val builder = JobInfo.Builder(JOB_ID, ComponentName(context, LWDailyWeatherJobService::class.java))
            builder.run {
                setMinimumLatency(delayToNextMorning)
                setPersisted(true)
            }
            scheduler.schedule(builder.build())
        }

        fun cancel(context: Context) {
            val scheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
            scheduler.cancel(JOB_ID)
        }
    }
}
