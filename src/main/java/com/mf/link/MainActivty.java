/*
 * Android entry point that starts the billing SDK, sets the audio volume from the SDK's music
 * flag, sets GameScreen's static options and hands a new GameScreen to libgdx. It also implements
 * GameEvent, so game code can reach host dialogs and the SDK's game list through
 * GameScreen.gameEvent.
 */
package com.mf.link;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.FrameLayout;

import cn.cmgame.billing.api.GameInterface;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.backends.android.AndroidInput;

import game.AudioManager;
import game.GameEvent;
import game.GameScreen;

public class MainActivty extends AndroidApplication implements GameEvent{

	public static MainActivty active;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		GameInterface.initializeApp(this);
		// Music enabled gives 6, which is AudioManager's maximum, so full volume. Otherwise 0
		// mutes music and, through playSound's check, sound effects too.
		if(GameInterface.isMusicEnabled()){
			AudioManager.setMusicVolume(6);
		}else{
			AudioManager.setMusicVolume(0);
		}
		// The static instance is used later as the dialog context in askToBackMenu and as the
		// billing context in GameScreen.startGame.
		active = MainActivty.this;
		// This must come before the GameScreen access below: touching GameScreen's statics
		// initializes the class, which copies these bounds into ScreenWidth and ScreenHeight.
		Gdx.MAX_SCREEN_WIDTH = 480;
		Gdx.MAX_SCREEN_HEIGHT = 800;
		
		GameScreen.PingShenType = true;
		GameScreen.isMessageType = false;
		
		GameScreen gs = new GameScreen();
		// The host is set before initialize, so create and every later call can already reach it.
		GameScreen.gameEvent = MainActivty.this;

		AndroidApplicationConfiguration config = new  AndroidApplicationConfiguration();
		initialize(gs, config);
	}

	@Override
	public void addOntherView(FrameLayout frameLayout) {
		
	}
	@Override
	public void askToBackMenu(final Runnable run) {
		
		((AndroidInput)Gdx.input).getHandler().post(new Runnable() {
			
			@Override
			public void run() {
				AlertDialog.Builder alert = new AlertDialog.Builder(active);
				alert.setMessage("确定返回主菜单？");
				alert.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				});
				// Only the confirm button runs the callback; the cancel listener is empty, so
				// cancelling just closes the dialog.
				alert.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int whichButton) {
						run.run();
					}
				});
				alert.show();
			}
		});
		
	
	}
	
	@Override
	public void askToQuitGame(final Runnable run) {
			// The SDK shows the exit prompt; run fires only on confirm, and cancel does nothing.
			GameInterface.exit(this, new GameInterface.GameExitCallback() {
				
				@Override
				public void onConfirmExit() {
					run.run();
				}
				
				@Override
				public void onCancelExit() {
					
				}
			});
	}

	@Override
	public void showMoreGame() {
		GameInterface.viewMoreGames(this);
	}
	
	@Override
	public boolean needMoreGame() {
		// Always true, so game code may offer the more-games entry.
		return true;
	}

	@Override
	public void showAD() {
	}

	@Override
	public void hideAD() {
	}
}
