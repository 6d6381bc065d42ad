/* Stands in for cling-support's MediaInfo, which the casting listeners receive and nothing reads. */
package org.fourthline.cling.support.model;

public class MediaInfo {
}
