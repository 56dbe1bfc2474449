/*
 * Provides a Flutter activity whose two channel calls share the token property.
 * generateCheckoutToken clears token and builds a live Checkout API client. Its listener stores a
 * token, the first error code or NETWORK_ERROR into token. It then requests tokenisation from the
 * card number, expiry and CVV, and replies with the property as it stands on return.
 * getCheckoutToken replies with the current value, so a later call sees whatever a callback has
 * stored since.
 */
package com.jalvivex.roof

import android.os.Bundle
import android.util.Log

import com.android.volley.VolleyError
import com.checkout.android_sdk.CheckoutAPIClient
import com.checkout.android_sdk.Request.CardTokenisationRequest
import com.checkout.android_sdk.Response.CardTokenisationFail
import com.checkout.android_sdk.Response.CardTokenisationResponse
import com.checkout.android_sdk.Utils.Environment

import io.flutter.app.FlutterActivity
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugins.GeneratedPluginRegistrant

class MainActivity : FlutterActivity() {
    private val CHANNEL = "flutter.native/helper"
    /**
     * Holds either a token, the first error code of a failure, or NETWORK_ERROR, depending on
     * which callback last wrote it.
     */
    var token:String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        GeneratedPluginRegistrant.registerWith(this)
        // Any other method name matches no branch of the when and gets no reply.
        MethodChannel(flutterView, CHANNEL).setMethodCallHandler { call, result ->
            when {
                call.method == "getCheckoutToken" -> result.success(getCheckoutToken())
                call.method == "generateCheckoutToken" -> {
                    // The cast expects a string map under cardDetails; if the argument is missing,
                    // the null fails the cast to the non-null Map type and throws.
                    val cardDetails: Map<String, String> = call.argument<Map<String, String>>("cardDetails") as Map<String, String>
                    result.success(generateCheckoutToken(cardDetails))
                }
            }
        }
    }

    private fun getCheckoutToken(): String {
        return token
    }

    private fun generateCheckoutToken(cardDetails: Map<String, String>): Any {
        // Cleared first, so the reply and getCheckoutToken do not show the previous request's
        // result before a callback writes the new one.
        token = ""
        val apiClient = CheckoutAPIClient(this@MainActivity, "pk_YOUR_PUBLIC_KEY", Environment.LIVE)
        apiClient.setTokenListener(object : CheckoutAPIClient.OnTokenGenerated {
            override fun onTokenGenerated(response: CardTokenisationResponse) {
                // 1. listen for a generated Token
                token = response.token
                println(token)
                Log.e("token", token)
            }

            override fun onError(error: CardTokenisationFail) {
                // Do something in case of an error
                Log.e("CardTokenisationFail", error.errorCodes[0])
                token = error.errorCodes[0]
                println(token)
            }

            // Network failures store a fixed marker string, so the Dart side can tell them apart
            // from card error codes.
            override fun onNetworkError(error: VolleyError) {
                //Do something on network error
                token = "NETWORK_ERROR"
            }
        })

        // Module Class needed for generating an access token
        apiClient.generateToken(
                CardTokenisationRequest(
                        cardDetails["cardNo"],
                        "",
                        cardDetails["expMonth"],
                        cardDetails["expYear"],
                        cardDetails["cvv"]
                )
        )
        print(token)
        // Returns token as it stands now: still cleared unless a listener callback ran before
        // generateToken returned.
        return token
    }
}
