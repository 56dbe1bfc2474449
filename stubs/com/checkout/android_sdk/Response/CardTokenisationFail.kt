// Stand-in for the Checkout.com SDK's answer to a refused card.
package com.checkout.android_sdk.Response

class CardTokenisationFail(val errorCodes: List<String>)
