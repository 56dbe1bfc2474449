package com.jalvivex.roof

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The start: launches both activities and plays Dart on the card details of -DcardDetails=cardNo=…,cvv=…,… */
@RunWith(RobolectricTestRunner::class)
class DartExample {
    @Test
    fun run() {
        // Each comma-separated pair splits at its first =, so a value may itself contain =.
        val card = System.getProperty("cardDetails", "").split(",").associate { it.substringBefore("=") to it.substringAfter("=") }
        // setup() lets each activity register its handler before any channel call.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get().flutterView
        val checkout = Robolectric.buildActivity(Checkout::class.java).setup().get().flutterView
        // The activities print too: our lines start on a fresh one.
        println(listOf(main to "generateCheckoutToken", main to "getCheckoutToken", checkout to "helloFromNativeCode",
            checkout to "paymentCheckout").joinToString("\n", "\n") { (view, method) ->
            "$method: " + view.invokeMethod("flutter.native/helper", method, mapOf("cardDetails" to card)) })
    }
}
