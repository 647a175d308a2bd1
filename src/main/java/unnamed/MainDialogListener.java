/*
 * Dialog click handler that takes no action; it holds the main activity it was made for.
 */
package unnamed;

import android.content.DialogInterface;

import cn.com.lw.fish.MainActivity;

public class MainDialogListener implements DialogInterface.OnClickListener{
	final MainActivity activity;
	public MainDialogListener(MainActivity a){
		activity = a;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {}

}
