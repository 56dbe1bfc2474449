/*
 * Drives MainActivity and Checkout through the flutter.native/helper channel as Dart would,
 * passing each call a cardDetails map and reading what the handler hands to result.success.
 * setup() takes each activity through create, start and resume, so its handler must be registered
 * by then, because invokeMethod's getValue throws for a channel without one.
 */
package com.jalvivex.roof

import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ChannelTest {
    private val card = mapOf("cardNo" to "4242424242424242", "expMonth" to "06", "expYear" to "2030", "cvv" to "100")
    /**
     * The empty cardNo fails the stub client's 12 to 19 digit check, so the client reports
     * card_number_invalid.
     */
    private val refused = card + ("cardNo" to "")
    private val full = card + mapOf("name" to "Jo Doe", "address1" to "1 High St", "postcode" to "N1", "country" to "GB",
        "city" to "London", "dialingCode" to "44", "phone" to "2071234567")

    /**
     * Returns a function of (method, cardDetails) that wraps the map under the cardDetails key and
     * gives back the handler's answer.
     */
    private fun start(activity: Class<out io.flutter.app.FlutterActivity>, intent: Intent? = null) =
        Robolectric.buildActivity(activity, intent).setup().get().flutterView.let { view ->
            { method: String, cardDetails: Map<String, String> ->
                view.invokeMethod("flutter.native/helper", method, mapOf("cardDetails" to cardDetails)) } }

    @Test
    fun checkoutGreetsDart() {
        assertEquals("Hello from Native Android Code", start(Checkout::class.java)("helloFromNativeCode", card))
    }

    @Test
    fun launchedMainActivityKeepsTheTokenItGenerated() {
        // The package's launch intent must name MainActivity, which is asserted next.
        val launch = RuntimeEnvironment.getApplication().packageManager.getLaunchIntentForPackage("com.jalvivex.roof")!!
        assertEquals(MainActivity::class.java.name, launch.component!!.className)
        val main = start(MainActivity::class.java, launch)
        val token = main("generateCheckoutToken", card) as String
        assertTrue(token, token.startsWith("tok_"))
        // Within one activity, a later getCheckoutToken call answers the token that
        // generateCheckoutToken produced.
        assertEquals(token, main("getCheckoutToken", card))
    }

    @Test
    fun mainActivityAnswersTheErrorCodeOfARefusedCard() {
        val main = start(MainActivity::class.java)
        assertEquals("card_number_invalid", main("generateCheckoutToken", refused))
        assertEquals("card_number_invalid", main("getCheckoutToken", refused))
    }

    @Test
    fun checkoutAnswersATokenForFullCardDetailsAndNullForARefusedCard() {
        val checkout = start(Checkout::class.java)
        assertTrue((checkout("paymentCheckout", full) as String).startsWith("tok_"))
        // In map addition the right-hand entries win, so this keeps every billing field but
        // replaces cardNo with an empty number.
        assertNull(checkout("paymentCheckout", full + refused))
    }
}
