// Stand-in for the Checkout.com SDK's card token request.
package com.checkout.android_sdk.Request

import com.checkout.android_sdk.Models.BillingModel
import com.checkout.android_sdk.Models.PhoneModel

class CardTokenisationRequest(val number: String?, name: String?, month: String?, year: String?, cvv: String?,
                              billing: BillingModel? = null, phone: PhoneModel? = null)
