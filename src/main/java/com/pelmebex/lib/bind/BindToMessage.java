/*
 * Marks a method to run for messages whose what equals value.
 */
package com.pelmebex.lib.bind;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface BindToMessage {
    int value();
}
