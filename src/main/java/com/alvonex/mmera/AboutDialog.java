/*
 * Constructing this view inflates the aboutdialog layout into a new Dialog, wires its close button
 * to dismiss that dialog and shows it at once, so creating the object is all a caller does.
 */
package com.alvonex.mmera;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;

public class AboutDialog extends View{
	
	Dialog aboutdialog;
	View view;
	Button closedialog;
	
	public AboutDialog(Context context) {
		super(context);
		
		 aboutdialog=new Dialog(context);
		 view = inflate(context, R.layout.aboutdialog, null);
		 aboutdialog.setContentView(view);
		 
		 closedialog=(Button)view.findViewById(R.id.closeaboutdialog);
		 
		 closedialog.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				aboutdialog.dismiss();
				
			}
		});
		aboutdialog.show();
	}
	

}
