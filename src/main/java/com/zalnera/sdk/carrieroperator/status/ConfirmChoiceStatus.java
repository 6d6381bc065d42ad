/*
 * ConfirmStatus subtype exposing a list of choices and a second message, each choice giving a
 * title, a click action and a colour flag that defaults to false.
 */
package com.zalnera.sdk.carrieroperator.status;

import android.view.View;

public class ConfirmChoiceStatus extends ConfirmStatus{
	
	public ConfirmChoice[] getChoices(){
		return null;
		
	}

	public ConfirmChoice getMsg2() {
		return null;
		
	}
	
	public static class ConfirmChoice {
		public boolean isDifferentColor = false ;
		public View.OnClickListener getAction(){
			return null;
			
		}
		public String getTitle(){
			return null;
			
		}
	}
	
}
