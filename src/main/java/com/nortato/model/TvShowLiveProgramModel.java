/*
 * Implements the Model contract with no fields, methods or behaviour of its own.
 */
package com.nortato.model;

import com.nortato.base.contract.Model;

public class TvShowLiveProgramModel implements Model {
}
