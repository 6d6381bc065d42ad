/* Stand-in for the Alipay security SDK's upload request model (obfuscated http.model.d, not served). */
package com.alipay.security.mobile.module.http.model;

public class d_2 {
}
