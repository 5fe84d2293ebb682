/*
 * Identifies an ad SDK, used as both ad network and mediator.
 */
package com.appharbr.sdk.engine

enum class AdSdk { MOLOCO, PANGLE }
