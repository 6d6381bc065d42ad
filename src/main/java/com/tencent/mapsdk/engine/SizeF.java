/*
 * A width and height in pixels, e.g. a marker's anchor offset inside its icon.
 */
package com.tencent.mapsdk.engine;

final class SizeF {
    float width;
    float height;
}
