package io.flutter.plugins

import io.flutter.plugin.common.PluginRegistry

/** Registers the app's Flutter plugins with the engine; the app uses none. */
object GeneratedPluginRegistrant {
    /**
     * Takes the registry but registers nothing in it.
     */
    fun registerWith(registry: PluginRegistry) {}
}
