/*
 * Names the two verification states a mediation adapter reports as verificationStatus.
 */
package com.appharbr.sdk.adapter

enum class VerificationStatus { DO_NOT_WAIT, WAIT_FOR_DIAGNOSING }
