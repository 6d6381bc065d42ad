/*
 * Adds no members; it only extends VideoViewInterface under this package's name.
 */
package com.mivaro.oneplayer.player.base;

import android.slkmedia.mediaplayerwidget.VideoViewInterface;

public interface IOnePlayer extends VideoViewInterface {
}
