/*
 * Dialog click handler that opens the feedback SDK's screen from the main activity, whatever
 * button or item index triggered it.
 */
package unnamed;

import android.content.DialogInterface;

import cn.com.lw.fish.MainActivity;

import com.feedback.UMFeedbackService;

public class FeedbackDialogListener implements DialogInterface.OnClickListener{
	final MainActivity activity;
	public FeedbackDialogListener(MainActivity a){
		activity = a;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		UMFeedbackService.openUmengFeedbackSDK(activity);
	}
	

}
