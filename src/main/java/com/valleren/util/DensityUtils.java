package com.valleren.util;

/**
 * DensityUtil under the name some callers use.
 */
public class DensityUtils extends DensityUtil {
}
