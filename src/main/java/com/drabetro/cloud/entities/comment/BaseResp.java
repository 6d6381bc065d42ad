/*
 * Base for the response types: an error_code that defaults to 0, and an error_msg.
 */
package com.drabetro.cloud.entities.comment;

public class BaseResp  {

	public int error_code = 0;
	public String error_msg;
}
