/*
 * Follows a touch ripple: it blocks touch on the layer while the ripple updates. When the ripple
 * stops, it restarts the selected wave effect and allows touch again.
 */
package unnamed;

import com.wiyun.engine.actions.Action;

class WaveRestartCallback implements Action.Callback{

		final FishWallpaperLayer layer;
		WaveRestartCallback(FishWallpaperLayer l){
			layer = l;
		}
		@Override
		public void onStart(int tag) {}
		@Override
		public void onStop(int tag) {
			layer.runWaveAction();
			layer.touchEnabled = true;
		}
		@Override
		public void onUpdate(int tag, float dt) {
			if(layer.touchEnabled)layer.touchEnabled = false;
		}
		
	}
