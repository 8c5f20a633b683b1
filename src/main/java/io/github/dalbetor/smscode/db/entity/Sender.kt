package io.github.dalbetor.smscode.db.entity

import android.os.Parcelable
import java.util.Date
import kotlinx.parcelize.Parcelize

/**
 * One sender entity
 *
 * @param id Long
 * @param type Int (default: 1)
 * @param name String
 * @param jsonSetting String
 * @param status Int (default: 1)
 * @param time Date (default: now)
 * @param receiveCode Int (default: 1)
 * @param receiveNonCode Int (default: 0)
 * @param receiveAppNotify Int. Whether to receive application inner notify. (default: 1)
 * @param receiveCallNotify Int. Whether to receive missed call notify. (default: 0)
 * @param activeScheduleJson ActiveSchedule JSON. (default: empty)
 * @param priority Notification priority (default: 0)
 * @param customTemplate String (default: empty)
 */
@Parcelize
data class Sender(
  var id: Long,

  var type: Int = 1,

  var name: String,

  var jsonSetting: String,

  var status: Int = 1,

  var time: Date = Date(),

  var receiveCode: Int = 1,

  var receiveNonCode: Int = 0,

  var receiveAppNotify: Int = 1,

  var receiveCallNotify: Int = 0,

  var activeScheduleJson: String = "",

  var priority: Int = 0,

  var customTemplate: String = "",
) : Parcelable
