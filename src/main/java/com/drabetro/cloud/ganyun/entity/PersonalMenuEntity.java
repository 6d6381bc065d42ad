/*
 * Empty serializable type that declares no fields or methods.
 */
package com.drabetro.cloud.ganyun.entity;

import java.io.Serializable;

public class PersonalMenuEntity implements Serializable {
}
