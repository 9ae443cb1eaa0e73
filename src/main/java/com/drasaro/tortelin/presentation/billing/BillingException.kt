/*
 * Turns a Play Billing result that carries an error code into a typed exception, so callers can
 * catch one kind of failure instead of testing integer codes. The sealed base class builds the
 * message from the result, and each nested subclass stands for one response code. The subclass
 * constructors are internal, so code outside this module gets instances only through fromResult.
 * Because the hierarchy is sealed, a `when` over a BillingException can be exhaustive.
 */
package com.drasaro.tortelin.presentation.billing

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult

/**
 * The message joins the numeric code and the debug message with a newline; for example, code 7
 * with debug text "x" gives "Billing error, code 7" followed by "x" on the next line.
 */
public sealed class BillingException(result: BillingResult) :
    Exception("Billing error, code ${result.responseCode}\n${result.debugMessage}") {

  public class FeatureNotSupportedException internal constructor(result: BillingResult) :
      BillingException(result)

  public class ServiceDisconnectedException internal constructor(result: BillingResult) :
      BillingException(result)

  public class UserCanceledException internal constructor(result: BillingResult) :
      BillingException(result)

  public class ServiceUnavailableException internal constructor(result: BillingResult) :
      BillingException(result)

  public class BillingUnavailableException internal constructor(result: BillingResult) :
      BillingException(result)

  public class ItemUnavailableException internal constructor(result: BillingResult) :
      BillingException(result)

  public class DeveloperErrorException internal constructor(result: BillingResult) :
      BillingException(result)

  public class FatalException internal constructor(result: BillingResult) :
      BillingException(result)

  public class AlreadyOwnedException internal constructor(result: BillingResult) :
      BillingException(result)

  public class NotOwnedException internal constructor(result: BillingResult) :
      BillingException(result)

  public class UnknownException internal constructor(result: BillingResult) :
      BillingException(result)

  public companion object Errors {
    @JvmStatic
    public fun fromResult(result: BillingResult): BillingException {
      // Each listed response code maps to exactly one subclass. Any other code, OK included,
      // becomes UnknownException.
      return when (result.responseCode) {
        BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED ->
            FeatureNotSupportedException(result)
        BillingClient.BillingResponseCode.SERVICE_DISCONNECTED ->
            ServiceDisconnectedException(result)
        BillingClient.BillingResponseCode.USER_CANCELED ->
            UserCanceledException(result)
        BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE ->
            ServiceUnavailableException(result)
        BillingClient.BillingResponseCode.BILLING_UNAVAILABLE ->
            BillingUnavailableException(result)
        BillingClient.BillingResponseCode.ITEM_UNAVAILABLE ->
            ItemUnavailableException(result)
        BillingClient.BillingResponseCode.DEVELOPER_ERROR ->
            DeveloperErrorException(result)
        // The generic ERROR code is reported as FatalException.
        BillingClient.BillingResponseCode.ERROR ->
            FatalException(result)
        BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED ->
            AlreadyOwnedException(result)
        BillingClient.BillingResponseCode.ITEM_NOT_OWNED ->
            NotOwnedException(result)
        else -> UnknownException(result)
      }
    }
  }
}
