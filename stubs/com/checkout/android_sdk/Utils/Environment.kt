// Stand-in for the Checkout.com SDK's environments.
package com.checkout.android_sdk.Utils

enum class Environment { LIVE, SANDBOX }
