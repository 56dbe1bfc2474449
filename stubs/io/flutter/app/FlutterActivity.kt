// Stand-in for the Flutter engine's FlutterActivity: an Activity and PluginRegistry holding its FlutterView.
package io.flutter.app

import android.app.Activity
import io.flutter.plugin.common.PluginRegistry
import io.flutter.view.FlutterView

open class FlutterActivity : Activity(), PluginRegistry {
    val flutterView = FlutterView()
}
