/*
 * Empty class implementing the Model contract; it adds no fields or methods.
 */
package com.nortato.model;

import com.nortato.base.contract.Model;

public class TvShowLibraryModel implements Model {
}
