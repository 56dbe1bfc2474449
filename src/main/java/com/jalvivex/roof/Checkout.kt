/*
 * Provides a Flutter activity that answers calls on a native method channel: a greeting call, and
 * a card call that turns a map of card, billing and phone fields into a Checkout card tokenisation
 * request. onCreate sends the card map to paymentCheckout. That method builds a sandbox API client
 * and registers a listener that writes the token into a one-slot array. It then requests
 * tokenisation and returns whatever the slot holds at that moment. The listener and the return
 * statement share only that array slot.
 */
package com.jalvivex.roof

import android.os.Bundle
import android.util.Log

import com.android.volley.VolleyError
import com.checkout.android_sdk.CheckoutAPIClient
import com.checkout.android_sdk.Models.BillingModel
import com.checkout.android_sdk.Models.PhoneModel
import com.checkout.android_sdk.Request.CardTokenisationRequest
import com.checkout.android_sdk.Response.CardTokenisationFail
import com.checkout.android_sdk.Response.CardTokenisationResponse
import com.checkout.android_sdk.Utils.Environment

import io.flutter.app.FlutterActivity
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugins.GeneratedPluginRegistrant

import java.util.concurrent.CountDownLatch

class Checkout : FlutterActivity() {
    private val tokenLatch = CountDownLatch(1)
    /**
     * Must equal the channel name used on the Dart side, or calls never reach this handler.
     */
    private val CHANNEL = "flutter.native/helper"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        GeneratedPluginRegistrant.registerWith(this)
        // A method name that matches neither branch gets no reply through result.
        MethodChannel(flutterView, CHANNEL).setMethodCallHandler { call, result ->
            if (call.method == "helloFromNativeCode") {
                result.success(helloFromNativeCode())
            } else if (call.method == "paymentCheckout") {
                // The unchecked cast expects a string map under cardDetails; if the argument is
                // absent, the null fails the cast to the non-null Map type and throws.
                val cardDetails: Map<String, String> = call.argument<Map<String, String>>("cardDetails") as Map<String, String>
                var payToken: String? = null
                // An InterruptedException is only printed, so the call still replies, with null in
                // that case.
                try {
                    payToken = paymentCheckout(cardDetails)
                } catch (ex: InterruptedException) {
                    ex.printStackTrace()
                }
                result.success(payToken)
            }
        }
    }

    /**
     * Declares InterruptedException for Java callers; the handler in onCreate catches it.
     */
    @Throws(InterruptedException::class)
    private fun paymentCheckout(cardDetails: Map<String, String>): String? {
        // An array is used because the anonymous listener cannot reassign a local val but can
        // write into an element the method reads back.
        val token = arrayOfNulls<String>(1) //setup variable for checkout token
        val apiClient = CheckoutAPIClient(this, "pk_test_YOUR_PUBLIC_KEY", Environment.SANDBOX)
        apiClient.setTokenListener(object : CheckoutAPIClient.OnTokenGenerated {
            override fun onTokenGenerated(response: CardTokenisationResponse) {
                // 1. listen for a generated Token
                token[0] = response.getToken()
                println(token[0])
                Log.e("token", token[0])
            }

            // Tokenisation failures are only logged, leaving the slot null, so the caller receives
            // null.
            override fun onError(error: CardTokenisationFail) {
                // Do something in case of an error
                Log.e("Error", error.toString())
            }

            // Network failures likewise only log and leave the slot null.
            override fun onNetworkError(error: VolleyError) {
                //Do something on network error
                Log.e("Network Error", error.toString())
            }
        })

        // Module Class needed for generating an access token
        apiClient.generateToken(CardTokenisationRequest(
                cardDetails["cardNo"],
                cardDetails["name"],
                cardDetails["expMonth"],
                cardDetails["expYear"],
                cardDetails["cvv"],
                BillingModel(cardDetails["address1"].toString(),
                        cardDetails["address2"].toString(),
                        cardDetails["postcode"].toString(),
                        cardDetails["country"].toString(),
                        cardDetails["city"].toString(),
                        cardDetails["state"].toString()),
                PhoneModel(cardDetails["dialingCode"].toString(), cardDetails["phone"].toString())
        ))

        // The result is non-null only if onTokenGenerated has already run by the time
        // generateToken returns.
        return token[0]
    }

    private fun helloFromNativeCode(): String {
        return "Hello from Native Android Code"
    }
}
