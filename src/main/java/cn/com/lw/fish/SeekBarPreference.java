/*
 * A dialog preference with a slider for fish size, speed or count, chosen by its key.
 * onBindDialogView loads the stored value into the bar and an n/100 label, and onProgressChanged
 * keeps that label current. On OK, onDialogClosed maps the key to an activation flag, and
 * savePreference stores the bar value only if that flag is set. Otherwise it has the host activity
 * refresh points and show the activate or insufficient-points dialog. setWallpaper must be called
 * before the dialog closes.
 */
package cn.com.lw.fish;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * 可拖动设置数值的自定义设置项
 * 
 */
public class SeekBarPreference extends DialogPreference implements
		SeekBar.OnSeekBarChangeListener {
	public SeekBar seekBar;
	public TextView progressText;
	public int progress;
	WallpaperActivity wallpaper;

	public SeekBarPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	// 是否使用设置
	private void savePreference(SharedPreferences preferences, String key) {
		// When the flag is unset nothing is persisted, so the slider change is dropped. 690 raw
		// points is the threshold, shown to the user as 69.
		if (!preferences.getBoolean(key, false)) {
			wallpaper.refreshIntegral();
			if (wallpaper.points >= 690) {
				wallpaper.showActivateDialog(preferences, key);
			} else {
				wallpaper.showIntegralInsufficientDialog();
			}
		} else {
			persistInt(seekBar.getProgress());
		}
	}

	public void setWallpaper(WallpaperActivity wallpaper) {
		this.wallpaper = wallpaper;
	}

	@Override
	protected void onBindDialogView(View view) {
		super.onBindDialogView(view);
		seekBar = (SeekBar) view.findViewById(R.id.seek_bar);
		progressText = (TextView) view.findViewById(R.id.progress);

		// Defaults apply when nothing is stored: size 100, speed 50, count 4. The label always
		// uses /100, so a default count reads 4/100.
		if (getKey().equals("fishSize")) {
			seekBar.setProgress(getPersistedInt(100));
			progressText.setText(getPersistedInt(100) + "/100");
		} else if (getKey().equals("fishSpeed")) {
			seekBar.setProgress(getPersistedInt(50));
			progressText.setText(getPersistedInt(50) + "/100");
		} else if (getKey().equals("fishCount")) {
			seekBar.setProgress(getPersistedInt(4));
			progressText.setText(getPersistedInt(4) + "/100");
		}

		seekBar.setOnSeekBarChangeListener(this);
	}

	@Override
	protected void onDialogClosed(boolean positiveResult) {
		// 获得全局变量preference；
		if (positiveResult) {
			SharedPreferences preferences = wallpaper.preferences;
			// fishSize, fishSpeed and fishCount are gated by flags b, c and d; any other key saves
			// nothing.
			if (getKey().equals("fishSize")) {
				savePreference(preferences, "b");
			} else if (getKey().equals("fishSpeed")) {
				savePreference(preferences, "c");
			} else if (getKey().equals("fishCount")) {
				savePreference(preferences, "d");
			}
		}
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		this.progress = progress;
		progressText.setText(this.progress + "/100");
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {

	}
}
