/* Stands in for cling-support's TransportInfo, which the casting listeners receive and nothing reads. */
package org.fourthline.cling.support.model;

public class TransportInfo {
}
