// Stand-in for the Flutter engine's FlutterView: keeps each channel's handler and plays Dart's part of a call.
package io.flutter.view

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class FlutterView {
    internal val handlers = HashMap<String, MethodChannel.MethodCallHandler>()

    /** Dart's part: calls [method] on [channel], gives back what the handler passed to result.success. */
    fun invokeMethod(channel: String, method: String, arguments: Any?): Any? {
        // Unlike Flutter, answers given after the handler returns are lost.
        var answer: Any? = null
        handlers.getValue(channel).onMethodCall(MethodCall(method, arguments)) { answer = it }
        return answer
    }
}
