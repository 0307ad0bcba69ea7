/*
 * Repeats ModeFlag's five values, 0 to 4, in a separate annotation kept only in source.
 */
package com.view.builder;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 枚举标记
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ModeOption {
    int ZERO = 0x00;
    int ONE = 0x01;
    int TWO = 0x02;
    int THREE = 0x03;
    int FOUR = 0x04;
}
