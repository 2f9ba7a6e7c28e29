/*
 * Declares an empty response class with no fields or methods.
 */
package com.lanlevan.xiaodangrecycle.bean;

public class BindPhoneNumberResponse {
}
