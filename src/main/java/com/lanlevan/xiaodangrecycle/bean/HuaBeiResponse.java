/*
 * Declares an empty response type with no fields or methods.
 */
package com.lanlevan.xiaodangrecycle.bean;

public class HuaBeiResponse {
}
