// Stand-in for the Flutter engine's method channel classes: MethodChannel, MethodCall and PluginRegistry.
package io.flutter.plugin.common

import io.flutter.view.FlutterView

class MethodChannel(private val view: FlutterView, private val name: String) {
    fun interface MethodCallHandler {
        fun onMethodCall(call: MethodCall, result: Result)
    }

    /**
     * Unlike Flutter's Result, this stub has no error or notImplemented.
     */
    fun interface Result {
        fun success(result: Any?)
    }

    fun setMethodCallHandler(handler: MethodCallHandler) {
        view.handlers[name] = handler
    }
}

class MethodCall(val method: String, val arguments: Any?) {
    @Suppress("UNCHECKED_CAST")
    fun <T> argument(key: String): T? = (arguments as Map<String, Any?>?)?.get(key) as T?
}

interface PluginRegistry
