/*
 * Runtime-visible method annotation that tags a method with a required int requestCode, which
 * reflection can read; it is the counterpart of PermissionSuccess.
 */
package com.dravovio.shougong.permission;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(value = RetentionPolicy.RUNTIME)
@Target(value = ElementType.METHOD)
public @interface PermissionFail {
    int requestCode();
}
