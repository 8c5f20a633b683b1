/*
 * Robolectric test for the app database. Senders, SMS records and code rules written through the
 * DAOs are read back. DBProvider then serves the rules to the phone uid but returns null to an
 * ordinary app uid.
 */
package io.github.dalbetor.relay.android.data.db

import android.content.Context
import android.net.Uri
import android.os.Process
import androidx.test.core.app.ApplicationProvider
import io.github.dalbetor.smscode.db.entity.Sender
import io.github.dalbetor.smscode.db.entity.SmsCodeRule
import io.github.dalbetor.smscode.db.entity.SmsMsg
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowBinder

@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {
    @Test
    fun smsRecordSenderAndRulesAreStoredAndReadBack() = runBlocking {
        // This is the app's singleton database on the application context, not an in-memory one.
        val db = AppDatabase.getInstance(ApplicationProvider.getApplicationContext<Context>())

        // id 0 lets the DAO assign the key, and the returned id is used for every later lookup.
        val senderId = db.senderDao().insert(Sender(id = 0, type = 3, name = "bark", jsonSetting = "{\"server\":\"http://localhost\"}"))
        val sender = db.senderDao().getOne(senderId)!!
        assertEquals("bark", sender.name)
        assertEquals(3, sender.type)
        assertEquals(listOf(senderId), db.senderDao().getAll().map { it.id })

        val msgId = db.smsMsgDao().insert(SmsMsg(sender = "10690000", body = "Your code is 246810", date = 1_000L, smsCode = "246810"))
        val msg = db.smsMsgDao().getById(msgId)!!
        assertEquals("10690000", msg.sender)
        assertEquals("246810", msg.smsCode)
        // The single record carries a code and a date of 1000, which is at or after 0, so the
        // count is 1.
        assertEquals(1L, db.smsMsgDao().countCodeSmsFrom(0L))

        db.smsCodeRuleDao().insertAll(listOf(SmsCodeRule("Bank", "code", "\\d{6}"), SmsCodeRule(null, "otp", "\\d{4}")))
        // The provider must be registered under its authority before the resolver can route the
        // query to it.
        Robolectric.setupContentProvider(DBProvider::class.java, DBProvider.AUTHORITY)
        // The calling uid is set to the phone uid so that the provider's caller check admits the
        // rule query.
        ShadowBinder.setCallingUid(Process.PHONE_UID)
        val cursor = ApplicationProvider.getApplicationContext<Context>().contentResolver.query(
            Uri.parse("content://${DBProvider.AUTHORITY}/sms_code_rule"),
            arrayOf("company", "code_keyword", "code_regex"), null, null, null,
        )!!
        // Reads each row until the cursor is exhausted. A null company stays null.
        val rows = cursor.use { c -> generateSequence { if (c.moveToNext()) listOf(c.getString(0), c.getString(1), c.getString(2)) else null }.toList() }
        assertEquals(listOf(listOf("Bank", "code", "\\d{6}"), listOf(null, "otp", "\\d{4}")), rows)
        // Another app asks: the stored SMS and their codes stay in.
        ShadowBinder.setCallingUid(Process.FIRST_APPLICATION_UID + 999)
        // FIRST_APPLICATION_UID + 999 is in the range of ordinary installed apps.
        assertNull(ApplicationProvider.getApplicationContext<Context>().contentResolver.query(Uri.parse("content://${DBProvider.AUTHORITY}/sms_msg"), null, null, null, null))
    }
}
