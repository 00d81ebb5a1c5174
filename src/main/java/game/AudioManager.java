/*
 * Static sound service: initAudio loads the effect sounds once into a table keyed by bare file
 * name, playSound looks them up, and playBgMusic streams one looping track. A single level from 0
 * to 6 scales both, played as level/6.
 */
package game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

import game.ui.component.ZoomButton;

import java.util.Hashtable;

public class AudioManager {
	private static int musicVolume = 3;
	private static final String SoundPath = "sound/";
	private static Hashtable<String, Sound> soundTable;
	private static final int MaxVolume = 6;
	private static Music currMusic;
	private static String bgMusicFile;
	
	public static void initAudio() {
		// Sounds load only on the first call, but every call hands the button sound to ZoomButton
		// again.
		if(soundTable == null){
			soundTable = new Hashtable<String, Sound>();
			putSound("button.ogg");
			putSound("win.ogg");
			putSound("lose.ogg");
			putSound("readygo.ogg");
			putSound("destorylink.ogg");
			putSound("error.ogg");
			putSound("item-reflush.ogg");
			putSound("item-time.ogg");
			putSound("selectlink.ogg");
			putSound("timelittle.ogg");
			putSound("shandian.ogg");
		}
		ZoomButton.setActionSound(soundTable.get("button.ogg"));
	}
	
	private static void putSound(String file) {
		Sound sound = Gdx.audio
				.newSound(Gdx.files.internal(TextureManager.getFileFromPath(SoundPath + file)));
		// A null sound is not stored, so playSound with its name later does nothing.
		if (sound != null) {
			soundTable.put(file, sound);
		}
	}
	
	public static void setMusicVolume(int value){
		musicVolume = value;
		// Values above 6 are cut to 6, and any playing track picks up the new level at once. For
		// example, 9 becomes 6 and gives 1.0, while 3 gives 0.5.
		if(musicVolume > MaxVolume){
			musicVolume = MaxVolume;
		}
		if(currMusic != null){
			currMusic.setVolume(musicVolume/(float)MaxVolume);
		}
	}
	
	public static int getMusicVolume(){
		return musicVolume;
	}
	
	public static void playSound(Sound sound) {
		// A level of 0 silences effects as well as music.
		if(musicVolume>0&&sound!=null)
			sound.play(musicVolume/(float)MaxVolume);
	}
	public static void playSound(String file) {
		// initAudio must run first, since soundTable is created there.
		Sound sound = soundTable.get(file);
		if(sound!=null)
			playSound(sound);
	}
	
	public static void playBgMusic(String file) {
		// Asking for the track already playing keeps it going instead of restarting it.
		if(bgMusicFile!=null&&bgMusicFile.equals(file))
			return;
		if(currMusic != null){
			currMusic.dispose();
			currMusic = null;
		}
		bgMusicFile = file;
		// The old track is disposed before the new one is created, so at most one Music object is
		// held.
		currMusic = Gdx.audio.newMusic(Gdx.files
				.internal(TextureManager.getFileFromPath(SoundPath
						+ file)));
		currMusic.setLooping(true);
		currMusic.setVolume(musicVolume/(float)MaxVolume);
		currMusic.play();
	}
}
