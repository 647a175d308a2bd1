/*
 * Keeps one fish swimming. When its curved move stops, it picks a new random path sized to the
 * sprite and starts a new throw along it, so each fish's laps repeat with no end.
 */
package unnamed;

import com.wiyun.engine.actions.Action;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.types.WYPoint;

class FishMoveCallback implements Action.Callback{
		Sprite sprite;int fishIndex;
		final FishWallpaperLayer layer;
		FishMoveCallback(FishWallpaperLayer l,Sprite s, int i){
			layer = l;
			sprite = s;
			fishIndex = i;
		}
		@Override
		public void onStart(int tag) {
		}

		@Override
		public void onStop(int tag) {
			WYPoint [] path = layer.randomPath(sprite.getWidth(), sprite.getHeight());
			sprite.runAction((Action)layer.throwFish(path[0], path[1], sprite, fishIndex).autoRelease());
		}

		@Override
		public void onUpdate(int tag, float dt) {
		}
		
	}
