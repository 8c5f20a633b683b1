/*
 * Declares the Room database: its eleven entity tables, the schema version, the type converters
 * and one DAO accessor per table. It hands out a single instance per process through getInstance.
 * Callers such as DBProvider get their DAOs from that instance, and Room supplies the
 * implementations of the abstract accessors.
 */
package io.github.dalbetor.relay.android.data.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import io.github.dalbetor.relay.android.data.db.dao.AppInfoDao
import io.github.dalbetor.relay.android.data.db.dao.AutoInputEventDao
import io.github.dalbetor.relay.android.data.db.dao.ForwardFilterRuleDao
import io.github.dalbetor.relay.android.data.db.dao.NotifyRouteRuleDao
import io.github.dalbetor.relay.android.data.db.dao.RuleDao
import io.github.dalbetor.relay.android.data.db.dao.ScheduledTaskDao
import io.github.dalbetor.relay.android.data.db.dao.SenderDao
import io.github.dalbetor.relay.android.data.db.dao.SenderDispatchLogDao
import io.github.dalbetor.relay.android.data.db.dao.SmsBlacklistHitDao
import io.github.dalbetor.relay.android.data.db.dao.SmsCodeRuleDao
import io.github.dalbetor.relay.android.data.db.dao.SmsMsgDao
import io.github.dalbetor.relay.android.data.db.entity.ScheduledTaskEntity
import io.github.dalbetor.relay.android.data.db.entity.SenderDispatchLog
import io.github.dalbetor.relay.android.data.db.entity.SmsBlacklistHit
import io.github.dalbetor.smscode.db.entity.AppInfo
import io.github.dalbetor.smscode.db.entity.AutoInputEvent
import io.github.dalbetor.smscode.db.entity.ForwardFilterRule
import io.github.dalbetor.smscode.db.entity.NotifyRouteRule
import io.github.dalbetor.smscode.db.entity.Rule
import io.github.dalbetor.smscode.db.entity.Sender
import io.github.dalbetor.smscode.db.entity.SmsCodeRule
import io.github.dalbetor.smscode.db.entity.SmsMsg
import io.github.dalbetor.smscode.db.ext.ConvertersDate
import io.github.dalbetor.smscode.db.ext.ConvertersSenderList

/**
 * The app's Room database (schema version 33). Its implementation is AppDatabase_Impl, which Room
 * finds by name when the database is built.
 */
@Database(
    entities = [
        SmsCodeRule::class, SmsMsg::class, SmsBlacklistHit::class, AppInfo::class, AutoInputEvent::class,
        SenderDispatchLog::class, NotifyRouteRule::class, ForwardFilterRule::class, Sender::class, Rule::class,
        ScheduledTaskEntity::class,
    ],
    version = 33,
)
/**
 * Both converter classes apply to every entity and DAO of this database, so Date and sender-list
 * fields are stored through them.
 */
@TypeConverters(ConvertersDate::class, ConvertersSenderList::class)
abstract class AppDatabase : RoomDatabase() {
    abstract fun smsCodeRuleDao(): SmsCodeRuleDao

    abstract fun smsMsgDao(): SmsMsgDao

    abstract fun smsBlacklistHitDao(): SmsBlacklistHitDao

    abstract fun appInfoDao(): AppInfoDao

    abstract fun autoInputEventDao(): AutoInputEventDao

    abstract fun senderDispatchLogDao(): SenderDispatchLogDao

    abstract fun notifyRouteRuleDao(): NotifyRouteRuleDao

    abstract fun forwardFilterRuleDao(): ForwardFilterRuleDao

    abstract fun ruleDao(): RuleDao

    abstract fun senderDao(): SenderDao

    abstract fun scheduledTaskDao(): ScheduledTaskDao

    companion object {
        /**
         * File name of the database in the app's databases directory; changing it opens a new,
         * empty database.
         */
        private const val DATABASE_NAME = "relay.db"

        /**
         * Volatile, so a thread that skips the lock still sees an instance that another thread has
         * fully published.
         */
        @Volatile
        private var instance: AppDatabase? = null

        /**
         * One database per process, built on first use from the application context.
         */
        @JvmStatic
        fun getInstance(context: Context): AppDatabase =
            instance ?: synchronized(this) {
                // Second null check inside the lock: two threads that race past the first check
                // still build the database only once. The application context is used so the
                // instance keeps no activity or service alive. No migrations are added to the
                // builder, so raising the version needs migrations here, or Room fails to open an
                // older file.
                instance ?: Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, DATABASE_NAME)
                    .build()
                    .also { instance = it }
            }
    }
}
