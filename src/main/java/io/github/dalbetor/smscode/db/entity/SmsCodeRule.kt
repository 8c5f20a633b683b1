package io.github.dalbetor.smscode.db.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * For parsing code
 *
 * @param company String? (default: null)
 * @param codeKeyword String (default: empty)
 * @param codeRegex String (default: empty)
 * @param id Long? (default: null)
 */
@Parcelize
@Serializable
data class SmsCodeRule @JvmOverloads constructor(
  @SerialName("company")
  val company: String? = null,

  @SerialName("code_keyword")
  val codeKeyword: String = "",

  @SerialName("code_regex")
  val codeRegex: String = "",

  val id: Long? = null
) : Parcelable
