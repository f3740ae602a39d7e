/*
 * Source-only annotation holding four int constants, 0 to 3, for source types.
 */
package com.velratix.cardealer.constants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface SourceType {
    int TYPE_OLD = 0;
    int TYPE_NEW = 1;
    int TYPE_SAME = 2;
    int TYPE_DISPOSE = 3;
}
