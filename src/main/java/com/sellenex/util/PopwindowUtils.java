/*
 * Inflates a layout resource into a full-screen, focusable PopupWindow stored in the static
 * popwindow field and returns the inflated view. Touching that view dismisses the window; showing
 * it is left to the caller.
 */
package com.sellenex.util;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import com.sellenex.xutlstools.httptools.AppcationHome;

public class PopwindowUtils {
	public static PopupWindow popwindow;
	
	public static View popwindow(int view){
		View view1=LayoutInflater.from(AppcationHome.getContext()).inflate(view,null);
		// Each call replaces the static field, so only the most recent window can be reached
		// through it.
		popwindow=new PopupWindow(view1,LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);

		view1.setOnTouchListener(new View.OnTouchListener() {  
            @SuppressLint("ClickableViewAccessibility")
			public boolean onTouch(View v, MotionEvent event) {  
            	if(popwindow.isShowing()){
            		popwindow.dismiss();
            	}
                // Returning false lets the view's own touch handling run after the dismissal.
                return false;  
            }  
        });
		return view1;
		
	}

}
