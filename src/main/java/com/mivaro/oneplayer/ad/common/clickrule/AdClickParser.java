/*
 * Declares an empty class in the click-rule package with no members.
 */
package com.mivaro.oneplayer.ad.common.clickrule;

public class AdClickParser {
}
