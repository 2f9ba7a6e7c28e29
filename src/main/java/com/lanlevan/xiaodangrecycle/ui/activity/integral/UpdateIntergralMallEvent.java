/*
 * Declares a class with no members, for use as an event type.
 */
package com.lanlevan.xiaodangrecycle.ui.activity.integral;

public class UpdateIntergralMallEvent {
}
