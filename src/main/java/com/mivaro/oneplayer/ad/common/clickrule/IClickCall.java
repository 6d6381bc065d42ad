/*
 * Declares an empty interface in the click-rule package with no methods.
 */
package com.mivaro.oneplayer.ad.common.clickrule;

public interface IClickCall {
}
