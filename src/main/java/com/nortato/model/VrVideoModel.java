/*
 * Bare Model contract implementation that declares no members at all.
 */
package com.nortato.model;

import com.nortato.base.contract.Model;

public class VrVideoModel implements Model {

}
