/*
 * Declares an empty request type with no fields or methods, so every instance carries no data.
 */
package com.lanlevan.xiaodangrecycle.request;

public class OneKeyRequest {
}
