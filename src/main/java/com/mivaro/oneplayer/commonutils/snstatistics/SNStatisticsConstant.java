/*
 * Declares an empty class with no fields or methods.
 */
package com.mivaro.oneplayer.commonutils.snstatistics;

public class SNStatisticsConstant {
}
