// Stand-in for the Checkout.com SDK's billing and phone models.
package com.checkout.android_sdk.Models

class BillingModel(line1: String, line2: String, postcode: String, country: String, city: String, state: String)

class PhoneModel(countryCode: String, number: String)
