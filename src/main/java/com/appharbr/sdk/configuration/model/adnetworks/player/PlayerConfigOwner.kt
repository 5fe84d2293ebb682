/*
 * Single owner value carried by player extraction parameters as configOwner.
 */
package com.appharbr.sdk.configuration.model.adnetworks.player

enum class PlayerConfigOwner { AD }
