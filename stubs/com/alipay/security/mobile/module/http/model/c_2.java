/* Stand-in for the Alipay security SDK's upload response model (obfuscated http.model.c, not served). */
package com.alipay.security.mobile.module.http.model;

public class c_2 {
}
