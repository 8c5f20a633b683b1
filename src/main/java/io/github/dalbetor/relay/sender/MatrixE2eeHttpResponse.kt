/*
 * Plain value carrying an HTTP status code, response body and success flag.
 */
package io.github.dalbetor.relay.sender

data class MatrixE2eeHttpResponse(
    val code: Int,
    val body: String,
    val isSuccessful: Boolean
)
