/*
 * Declares an empty class with no fields or methods of its own.
 */
package com.lanlevan.xiaodangrecycle.bean;

public class GoodsBean {
}
