/* Stand-in for the VR library's hit event (com.asha.vrlib.model.MDHitEvent); the stand-in renders nothing to hit. */
package com.asha.vrlib.model;

public class MDHitEvent {
}
