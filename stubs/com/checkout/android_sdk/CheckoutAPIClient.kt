// Stand-in for the Checkout.com SDK's client and card service: sends nothing anywhere, answers inside generateToken.
package com.checkout.android_sdk

import android.content.Context
import com.android.volley.VolleyError
import com.checkout.android_sdk.Request.CardTokenisationRequest
import com.checkout.android_sdk.Response.CardTokenisationFail
import com.checkout.android_sdk.Response.CardTokenisationResponse
import com.checkout.android_sdk.Utils.Environment
import java.util.UUID

class CheckoutAPIClient(context: Context, key: String, environment: Environment) {
    interface OnTokenGenerated {
        fun onTokenGenerated(response: CardTokenisationResponse)
        fun onError(error: CardTokenisationFail)
        fun onNetworkError(error: VolleyError)
    }

    private lateinit var listener: OnTokenGenerated

    fun setTokenListener(listener: OnTokenGenerated) {
        this.listener = listener
    }

    /**
     * Unlike the SDK, this sends no request and calls the listener at once, accepting any 12 to 19
     * digit number.
     */
    fun generateToken(request: CardTokenisationRequest) {
        if (request.number.orEmpty().matches(Regex("\\d{12,19}"))) {
            listener.onTokenGenerated(CardTokenisationResponse("tok_${UUID.randomUUID()}"))
        } else {
            listener.onError(CardTokenisationFail(listOf("card_number_invalid")))
        }
    }
}
