/*
 * Builds and runs the animated aquarium scene of the live wallpaper. Each time a GL surface is
 * created it clears the layer and reads settings from the service's preferences. It then sizes
 * sprite frames to the screen width, adds a background and a set of fish, and starts a grid wave
 * effect. Each fish follows a random curve from out of view to out of view, and FishMoveCallback
 * starts a new curve when one ends. Touch ripples are gated by touchEnabled, which
 * WaveRestartCallback clears while a ripple runs and sets again when it stops, restarting the wave
 * effect.
 */
package unnamed;

import android.view.MotionEvent;

import cn.com.lw.fish.ActiveWallpaperService;
import cn.com.lw.fish.R;

import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.Animate;
import com.wiyun.engine.actions.FiniteTimeAction;
import com.wiyun.engine.actions.IntervalAction;
import com.wiyun.engine.actions.Lagrange;
import com.wiyun.engine.actions.RepeatForever;
import com.wiyun.engine.actions.ReverseTime;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.actions.grid.Liquid;
import com.wiyun.engine.actions.grid.ReuseGrid;
import com.wiyun.engine.actions.grid.Ripple3D;
import com.wiyun.engine.actions.grid.Shaky3D;
import com.wiyun.engine.actions.grid.Waves;
import com.wiyun.engine.actions.grid.Waves3D;
import com.wiyun.engine.nodes.Animation;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYGridSize;
import com.wiyun.engine.types.WYLagrangeConfig;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.types.WYSize;

public class FishWallpaperLayer extends Layer implements Director.IDirectorLifecycleListener{
	/**
	 * Supplies the preferences read each time a surface is created.
	 */
	final ActiveWallpaperService service;
	/**
	 * fishScale, fishSpeed and fishCount are reloaded from preferences in onSurfaceCreated before
	 * any fish is made.
	 */
	float fishScale;
	int fishSpeed;
	int fishCount;
	boolean useRipple;
	/**
	 * Cleared by WaveRestartCallback while a ripple updates and set again when it stops, so a
	 * touch cannot start a second ripple over a running one.
	 */
	boolean touchEnabled = true;
	/**
	 * backgroundIndex picks the background image and its alignment; waveIndex 0 to 4 picks a wave
	 * effect, and 5 runs only an off-screen ripple.
	 */
	int backgroundIndex, waveIndex;
	/**
	 * Frame width and height of each of the 13 species sheets, indexed 0 to 12, in screen units
	 * and filled by initSpriteSizes.
	 */
	Float[] spriteWidths = new Float[13];
	Float[] spriteHeights = new Float[13];
	WYSize screenSize;
	/**
	 * Next id handed to a new Animation; it only grows.
	 */
	int animationCounter = 0;
	/**
	 * The window size is read once here, and scaleToScreen and randomPath use this cached value.
	 * Registering as a lifecycle listener is what makes onSurfaceCreated build the scene.
	 */
	public FishWallpaperLayer(ActiveWallpaperService s){
		super();
		service = s;
		screenSize = Director.getInstance().getWindowSize();
		Director.getInstance().addLifecycleListener(this);
		setAccelerometerEnabled(true);
		setTouchEnabled(true);
	}	
	/**
	 * Converts a length given for a 480-wide screen to the current width: on a 720-wide screen, 38
	 * becomes 38 * 720 / 480 = 57.
	 */
	public float scaleToScreen(int origin){
		return (origin * screenSize.width / 480);
	}
	/**
	 * Source rectangle of the animation frame in the given column and row. Column 3 of species 0
	 * starts at x = 3 * spriteWidths[0].
	 */
	protected WYRect spriteRect(float column, float row, int spriteIndex) {
		return WYRect.make(spriteWidths[spriteIndex]* column,
				spriteHeights[spriteIndex] * row,
				spriteWidths[spriteIndex],
				spriteHeights[spriteIndex]);
	}
	/**
	 * Starts the looping effect chosen by waveIndex; 5, and any value outside 0 to 4, starts
	 * nothing.
	 */
	public void runWaveAction(){
		System.out.println(waveIndex);
		switch(waveIndex){
		case 0:
			runAction(createWaves3D());
			break;
		case 1:
			runAction(createWaves(false));
			break;
		case 2:
			runAction(createWaves(true));
			break;
		case 3:
			runAction(createShaky3D());
			break;
		case 4:
			runAction(createLiquid());
			break;
		}
	}
	/**
	 * Converts view coordinates to GL coordinates and runs a ripple on a 12 by 12 grid centred
	 * there. The attached WaveRestartCallback blocks touch while the ripple updates and restarts
	 * the wave effect when it stops.
	 */
	public void rippleAt(float x, float y){
		WYPoint p = Director.getInstance().convertToGL(x, y);
		IntervalAction a = (IntervalAction)Ripple3D.make(2, WYGridSize.make(12, 12), p.x, p.y, 0, 0, 150, 0, 100, -100, 1).autoRelease();
		runAction(a);
		a.setCallback(new WaveRestartCallback(this));
	}
	/**
	 * Builds the curved move from start to end for sprite s and starts its frame animation; the
	 * caller must run the returned Lagrange on s. Stopping all actions first removes the previous
	 * lap's repeating frame animation, which would otherwise keep running alongside the new one.
	 */
	final Action throwFish(WYPoint start, WYPoint end, Sprite s, int spriteIndex){
		s.stopAllActions();
		WYLagrangeConfig config;
		float duration;
		// c is the slope of the line perpendicular to start-end. The control point is placed on
		// that line through the midpoint. When start and end are at the same height, c is infinite
		// and the line is vertical.
		float c = -(start.x - end.x)/(start.y-end.y);
		// A quarter of the straight start-to-end distance: the farthest the control point can move
		// from the midpoint.
		double middleLength = Math.pow(
				Math.pow(start.x - end.x, 2) + Math.pow(start.y - end.y, 2), 0.5)/4;
		// The x offset is L / sqrt(1 + c²), with L random in [0, middleLength), so the point lies
		// L from the midpoint along the perpendicular and never on the smaller-x side. Example:
		// start (0,0), end (400,300) gives c = -4/3 and middleLength = 125. With random 0.6, L =
		// 75 and the x offset is 45, so x = 245 and y = 45 * -4/3 + 150 = 90.
		float middleCX = (float)((start.x + end.x)/2.f + Math.sqrt(Math.pow(Math.random() * middleLength, 2)/(1 + c*c)));
		// When c is infinite the x offset is zero, so the random offset goes on y instead.
		config = WYLagrangeConfig.makeQuad(start.x, start.y, end.x, end.y,
				middleCX, Float.isInfinite(c) ? (start.y + end.y)/2.f + (float)(Math.random() * middleLength)
						: (middleCX - ((start.x + end.x) / 2.f))*c + (start.y + end.y)/2.f);
		// Duration falls as fishSpeed rises. With the default 50 it is 14 - 5 - r * 3, from just
		// over 6 up to 9.
		duration = (float)(14 - ((double)fishSpeed/10 +  Math.random() * 3));
		Lagrange la = (Lagrange)Lagrange.make(duration, config).autoRelease();
		la.setAutoRotate(true, 90);
		la.setCallback(new FishMoveCallback(this, s, spriteIndex));
		// Frame time is a hundredth of the path time, so slower laps also flap more slowly.
		float singleFrameDuration = duration/100.f;
		// Species 9 plays its frames reversed and repeated, at 1.4 times the frame time. Every
		// other species plays forward, then backward, in a loop.
		switch(spriteIndex){
		case 9:
			s.runAction(RepeatForever.make(ReverseTime.make((IntervalAction)Animate.make(createAnimation(spriteIndex, singleFrameDuration * 1.4f),
				true).autoRelease()))
				);
			break;
		default:
			IntervalAction action = (IntervalAction)Animate.make(createAnimation(spriteIndex, singleFrameDuration),
					true).autoRelease();
			Sequence seq = (Sequence)Sequence.make(action, ReverseTime.make(action)).autoRelease();
			s.runAction(RepeatForever.make(seq));
			break;
		}
		return la;
	}
	/**
	 * Each wave builder repeats its effect and then its reverse, forever; Shaky3D is instead
	 * followed by ReuseGrid.
	 */
	private Action createWaves3D(){
		IntervalAction a = (IntervalAction)Waves3D.make(60, WYGridSize.make(12, 12), 4, 15).autoRelease();
		return (Action)RepeatForever.make((IntervalAction)Sequence.make(a, a.reverse()).autoRelease()).autoRelease();
	}
	private Action createShaky3D(){
		return (Action)RepeatForever.make(
					(IntervalAction)Sequence.make((IntervalAction)Shaky3D.make(120, 
							WYGridSize.make(12, 12), 1, false).autoRelease(),
							(FiniteTimeAction)ReuseGrid.make(1).autoRelease())
						.autoRelease()).autoRelease();
	}
	private Action createLiquid(){
		IntervalAction a = (IntervalAction)Liquid.make(12, 
					WYGridSize.make(12, 12), 15, -15, 3).autoRelease();
		return (Action)RepeatForever.make((IntervalAction) Sequence.make(a, a.reverse()).autoRelease()).autoRelease();
	}
	private Action createWaves(boolean vertical){
		IntervalAction a = (IntervalAction)Waves.make(60, WYGridSize.make(12, 12), 6, 15, vertical, !vertical).autoRelease();
		return (Action)RepeatForever.make((IntervalAction)Sequence.make(a, a.reverse()).autoRelease()).autoRelease();
	}
	/**
	 * Picks a start side with i (0 left, 1 upper, 2 right, 3 lower) and one of three destinations
	 * with j. Each point sits one sprite width or height past a screen edge, so fish enter and
	 * leave out of view. Math.random() is below 1, so i is 0 to 3, j is 0 to 2, and start and end
	 * are always set.
	 */
	final WYPoint[] randomPath(float spriteWidth, float spriteHeight){
		int i = (int)(Math.random() * 4), j = (int)(Math.random() * 3);
		WYPoint start, end;
		WYPoint left = WYPoint.make(-spriteWidth, (int)(Math.random() * screenSize.height)),
			right = WYPoint.make(screenSize.width + spriteWidth, (int)(Math.random() * screenSize.height)),
			upper = WYPoint.make( (int)(Math.random() * screenSize.width), -spriteHeight),
			lower = WYPoint.make( (int)(Math.random() * screenSize.width), screenSize.height + spriteHeight);
		end = null; start = null;
		switch(i){
		case 0:
			start = left;
			switch(j){
			case 0:
				// Ends on the upper edge in the right half: with width 480 and upper.x 100, x =
				// (480 + 100) / 2 = 290.
				end = WYPoint.make((screenSize.width + upper.x)/2.f, upper.y);
				break;
			case 1:
				end = right;
				break;
			case 2:
				end = WYPoint.make((screenSize.width + lower.x)/2.f, lower.y);
				break;
			}
			break;
		case 1:
			start =  upper;
			switch(j){
			case 0:
				end = lower;
				break;
			case 1:
				// Averaging with the height keeps the exit in the half with larger y.
				end = WYPoint.make(right.x, (screenSize.height + right.y)/2.f);
				break;
			case 2:
				end = WYPoint.make(left.x, (screenSize.height + left.y)/2.f);
				break;
			}
			break;
		case 2:
			start = right;
			switch(j){
			case 0:
				// (width - lower.x) / 2 lies between 0 and half the width, so a fish from the
				// right ends in the left half.
				end = WYPoint.make((screenSize.width - lower.x)/2.f, lower.y);
				break;
			case 1:
				end = WYPoint.make((screenSize.width - upper.x)/2.f, upper.y);
				break;
			case 2:
				end = left;
				break;
			}
			break;
		case 3:
			start = lower;
			switch(j){
			case 0:
				// (height - right.y) / 2 stays between 0 and half the height.
				end = WYPoint.make(right.x, (screenSize.height - right.y)/2.f);
				break;
			case 1:
				end = upper;
				break;
			case 2:
				end = WYPoint.make(left.x, (screenSize.height - left.y)/2.f);
				break;
			}
			break;
		}
		return new WYPoint[]{start, end};
	}

	/**
	 * Frames are added from the highest column down to column 0: seven by default, eight for
	 * species 12 and nine for species 9. Each sheet must therefore have that many columns of its
	 * frame size.
	 */
	private Animation createAnimation(int index, float duration){
		Animation animation = new Animation(animationCounter++);
		switch(index){
		default:
			animation.addFrame(duration, spriteRect(6, 0, index),spriteRect(5, 0, index), spriteRect(4, 0, index),
					spriteRect(3, 0, index), spriteRect(2, 0, index), spriteRect(1, 0, index), spriteRect(0, 0, index));
			break;
		case 12:
			animation.addFrame(duration, spriteRect(7, 0, index),spriteRect(6,0,index), spriteRect(5, 0, index),spriteRect(4, 0, index),
			spriteRect(3, 0, index),spriteRect(2, 0, index),spriteRect(1, 0, index),spriteRect(0, 0, index));
			break;
		case 9:
			animation.addFrame(duration, spriteRect(8, 0, index), spriteRect(7,0, index), spriteRect(6,0,index),spriteRect(5, 0, index),spriteRect(4, 0, index),
				spriteRect(3, 0, index),spriteRect(2, 0, index),
				spriteRect(1, 0, index), spriteRect(0, 0, index));
			break;
		}
		return animation;
	}
	/**
	 * The texture id is fish0 plus the species index, so the index must stay within the 13 size
	 * entries. The sprite waits at (-200, -200), out of view, until its path action moves it.
	 */
	private Sprite createSprite(int index){
		// fish textures are consecutive drawable resource ids
		Texture2D texture = (Texture2D)Texture2D.makePNG(R.drawable.fish0 + index).autoRelease();
		texture.setAntiAlias(true);
		Sprite s= (Sprite)Sprite.make(texture, spriteRect(0, 0, index)).autoRelease();
		s.setScale(fishScale);
		addChild(s);
		s.setPosition(-200, -200);
		return s;
	}
	/**
	 * Path points use the sprite's own size, so the fish starts fully out of view.
	 */
	private void spawnFish(int index){
		Sprite s = (Sprite)createSprite(index).autoRelease();
		WYPoint[] path = randomPath(s.getWidth(), s.getHeight());
		s.runAction((Action)throwFish(path[0], path[1], s, index).autoRelease());
	}
	/**
	 * Sizes are given for a 480-wide screen. This must run before any sprite is made, since
	 * spriteRect unboxes these Floats and an unset entry would throw.
	 */
	public void initSpriteSizes(){
		spriteWidths[0] = scaleToScreen(38); spriteHeights[0] = scaleToScreen(80);
		spriteWidths[1] = scaleToScreen(63); spriteHeights[1] = scaleToScreen(90);
		spriteWidths[2] = scaleToScreen(45); spriteHeights[2] = scaleToScreen(90);
		spriteWidths[3] = scaleToScreen(49); spriteHeights[3] = scaleToScreen(120);
		spriteWidths[4] = scaleToScreen(62); spriteHeights[4] = scaleToScreen(120);
		spriteWidths[5] = scaleToScreen(59); spriteHeights[5] = scaleToScreen(104);
		spriteWidths[6] = scaleToScreen(68); spriteHeights[6] = scaleToScreen(148);
		spriteWidths[7] = scaleToScreen(50); spriteHeights[7] = scaleToScreen(120);
		spriteWidths[8] = scaleToScreen(145); spriteHeights[8] = scaleToScreen(240);
		spriteWidths[9] = scaleToScreen(152); spriteHeights[9] = scaleToScreen(240);
		spriteWidths[10] = scaleToScreen(135); spriteHeights[10] = scaleToScreen(200);
		spriteWidths[11] = scaleToScreen(141);spriteHeights[11] = scaleToScreen(322);
		spriteWidths[12] = scaleToScreen(238); spriteHeights[12] = scaleToScreen(217);
	}
	/**
	 * Background index 0 to 2 uses image 0, 3 to 5 uses image 1, and 6 and up use image 2. The
	 * index within each three picks left, centre or right alignment (0, 1, 2; 3, 4, 5; 6, 7, 8).
	 */
	public void initBackground(){
		int i = (backgroundIndex >= 3 && backgroundIndex < 6) ? 
				1 : ((backgroundIndex >= 6)? 2 :0);
		// background textures are consecutive drawable resource ids
		Texture2D t = Texture2D.makeJPG(i + R.drawable.background0);
		Sprite s = Sprite.make(t);
		// Only 854-tall screens are stretched, by 854 / 800 = 1.0675 on y.
		if(screenSize.height == 854){
			s.setScaleY((float) ((double)screenSize.height/800));
		}
		// h includes the y scale, so the vertical placement matches the drawn height; w is
		// unscaled.
		float w = s.getWidth(), h = s.getHeight() * s.getScaleY();
		switch(backgroundIndex){
		case 0: case 3: case 6:	s.setPosition(w/2.f, h/2.f); break;
		case 1: case 4: case 7:	s.setPosition(screenSize.width / 2.f, h /2.f);break;
		case 2: case 5: case 8: s.setPosition(-w/2 + screenSize.width, h / 2.f);break;
		}
		addChild(s);
		// A count of four is a fixed set: two of species 0 and two of species 5. Any other count
		// draws each fish by weight from r in 0 to 99: 0 and 4 get 15%, 1, 2, 3 and 5 get 10%, and
		// 6, 8, 9, 10, 11 and 12 get 5%. Species 7 is never drawn. Example: r = 57 fails r < 45
		// and stops at r < 60, giving species 4. A count of zero or less adds no fish.
		if(fishCount == 4){
			spawnFish(0);spawnFish(0);spawnFish(5);spawnFish(5);
		}else for(int z = 0; z < fishCount; z++){
			int r = (int)(Math.random() * 100); 
			if(r<15)spawnFish(0);
			else if(r<25)spawnFish(1);
			else if(r<35)spawnFish(2);
			else if(r<45)spawnFish(3);
			else if(r<60)spawnFish(4);
			else if(r<70)spawnFish(5);
			else if(r<75)spawnFish(6);
			else if(r<80)spawnFish(8);
			else if(r<85)spawnFish(9);
			else if(r<90)spawnFish(10);
			else if(r<95)spawnFish(11);
			else if(r<100)spawnFish(12);
		}
	}
	@Override
	public void onDirectorEnded() {}
	@Override
	public void onDirectorPaused() {}
	@Override
	public void onDirectorResumed() {}
	@Override
	public void onDirectorScreenCaptured(String filePath) {}
	@Override
	public void onSurfaceChanged(int width, int height) {}
	@Override
	public void onSurfaceCreated() {
		autoRelease();
		// Stops the previous surface's effects. A touch ripple stopped here never reaches its
		// onStop, so touch is turned back on here.
		stopAllActions();
		touchEnabled = true;
		// Clears sprites from the previous surface, with their actions, before adding new ones.
		removeAllChildren(true);
		// fishSize is a percentage: 100 gives scale 1.0 and 150 gives 1.5.
		fishScale = (float)((double)service.preferences.getInt("fishSize", 100)/100);
		fishSpeed = service.preferences.getInt("fishSpeed", 50);
		useRipple = service.preferences.getBoolean("ripple3D", false);
		fishCount = service.preferences.getInt("fishCount", 4);
		// Both list values are stored as strings; a non-numeric value makes Integer.valueOf throw
		// NumberFormatException.
		backgroundIndex = Integer.valueOf(service.preferences.getString("backGroup", "2"));
		waveIndex = Integer.valueOf(service.preferences.getString("waveAction", "5"));
		// Sizes must be set before initBackground spawns fish.
		initSpriteSizes();
		initBackground();
		// With waveIndex 5 an off-screen ripple runs once. Its callback then calls runWaveAction,
		// which starts nothing for 5, and enables touch again.
		if(waveIndex == 5)
			rippleAt(-100, -100);
		else runWaveAction();
	}
	@Override
	public void onSurfaceDestroyed() {}
	@Override
	public boolean wyTouchesBegan(MotionEvent event) {
		// Returning true reports the touch as handled whether or not a ripple ran.
		if(useRipple && touchEnabled)rippleAt(event.getX(), event.getY());
		return true;
	}
}
