/* Stands in for cling-support's PositionInfo, which the casting listeners receive and nothing reads. */
package org.fourthline.cling.support.model;

public class PositionInfo {
}
