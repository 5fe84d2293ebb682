/*
 * Kind of ad data an extraction targets; MRAID is the only value.
 */
package com.appharbr.sdk.engine.adformat

enum class AdDataType { MRAID }
