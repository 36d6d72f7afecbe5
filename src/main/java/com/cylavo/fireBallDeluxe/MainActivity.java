/*
 * Runs the game. setupScreen picks a logical screen size from the display density, pushes it into
 * the static size fields of the drawing and physics classes, creates the start scene and then
 * loads sounds, music and saved progress. Saved progress is a GameProgress read from and written
 * to a fixed file with Java serialization. updateAchievements turns its totals into achievement
 * progress, unlock flags and a rank. Screens post message codes that handleMessage turns into
 * scene changes, using the shared currentWorld, currentLevel and introLevel fields.
 */
package com.cylavo.fireBallDeluxe;

import android.os.Message;

import com.cylavo.dartNinja.screen.GameState;
import com.cylavo.dartNinja.screen.StageScreen;
import com.cylavo.dartNinja.screen.MainMenu;
import com.cylavo.dartNinja.screen.DifficultyScreen;
import com.cylavo.dartNinja.screen.StartScreen;
import com.cylavo.talroVel.BaseScene;
import com.cylavo.talroVel.BasicGameActivity;
import com.cylavo.talroVel.Scene;
import com.cylavo.talroVel.Sprite;
import com.cylavo.talroVel.physics.PhysicsEntity;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OptionalDataException;
import java.io.StreamCorruptedException;

public class MainActivity extends BasicGameActivity implements FixtureDefs {
	/**
	 * Null until loadReplay runs, which always leaves it set; updateAchievements and the message
	 * handlers dereference it.
	 */
	public GameProgress replayData;
	public int currentWorld = 1;
	public int currentLevel = 0;
	public int currentPage = 0;
	public int introLevel = -1;
	/**
	 * Sum of the bonus points of every unlocked achievement, rebuilt from zero on each
	 * updateAchievements call.
	 */
	int achievementBonus = 0;

	@Override
	public void onResume() {
		super.onResume();
		if (currentScene != null && currentScene instanceof GameScene) {
			((GameScene) currentScene).resetTaps();
		}
	}

	private void loadResources() {
		getSoundPlayer().loadMusic("music/bg_music.ogg");
		// loadReplay must run before updateAchievements, which reads replayData without a null
		// check.
		loadReplay();
		updateAchievements();
		getSoundPlayer()
				.loadSounds(R.raw.click, R.raw.switchpane, R.raw.extralife,
						R.raw.gai, R.raw.gai1, R.raw.peng, R.raw.cut1,
						R.raw.cut2, R.raw.explode, R.raw.explode1,
						R.raw.gamefail, R.raw.gamesucc, R.raw.invisible,
						R.raw.pick, R.raw.slowtime, R.raw.wave);
	}

	// Message codes are posted by the screens to switch scenes or submit scores.
	@Override
	protected void handleMessage(Message msg) {
		switch (msg.what) {
		case 27:
			setScene(new MainMenu(this));
			break;
		case 30:
			super.showAchievements();
			break;
		case 31:
			super.showLeaderboard();
			break;
		case 23:
			setScene(new GameScene(this, currentWorld, currentLevel));
			break;
		case 29:
		    setScene(new StageScreen(this, introLevel, currentWorld));
			break;
		case 17:
			setScene(new DifficultyScreen(this));
			break;
		case 25:
			setScene(new GameState(this, currentWorld));
			break;
		case 18:
			setScene(new GameScene(this, currentWorld, currentLevel));
			break;
		case 33:
			com.scoreloop.client.android.ui.e.a().a((double) replayData.points, 0);
			break;
		case 32:
			// The first argument is the best score stored at global index currentLevel +
			// (currentWorld-1)*48, and the second is that index plus one, e.g. world 2 level 5
			// gives index 53 and 54.
			com.scoreloop.client.android.ui.e.a().a(
					(double) ((Integer) replayData.bestScores.get(currentLevel
							+ (currentWorld - 1) * 48)).intValue(), 
					currentLevel + (currentWorld - 1) * 48 + 1);
			break;
		case 26:
			// An introLevel of -2 reopens the game scene and -1 opens the help; any other value
			// opens that level's intro.
			if (introLevel == -2) {
				setScene(new GameScene(this, currentWorld, currentLevel));
			}
			else if( introLevel == -1 ) {
				setScene(new StageScreen(this));
			}
			else {
				setScene(new StageScreen(this, introLevel, currentWorld));
			}
			break;
		}
	}

	@Override
	public void saveReplay() {
		// If the file cannot be opened, the error is printed and nothing is written.
		FileOutputStream fileOut = null;
		try {
			fileOut = new FileOutputStream(
					"data/data/com.cylavo.fireBallDeluxe/1_replay.data");
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
		}
		if (fileOut != null) {
			// Try-with-resources closes the object stream and the file even if writeObject fails;
			// GameProgress must be Serializable for writeObject to succeed.
			try (FileOutputStream file = fileOut; ObjectOutputStream out = new ObjectOutputStream(file)) {
				out.writeObject(this.replayData);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void setupScreen() {
		// Densities 320 and 240 both map to 480 by 800 at scale 1, 160 maps to 320 by 480, and 120
		// maps to 240 by 360. Any other density changes none of the static sizes.
		if (getDensity() == 320) {
			AchievementData.scaleX = 1f;
			AchievementData.scaleY = 1f;
			BaseScene.screenHeight = 800;
			BaseScene.screenWidth = 480;
			Scene.height = 800;
			Scene.width = 480;
			Sprite.height = 800;
			Sprite.width = 480;
			PhysicsEntity.screenWidth = 480;
			PhysicsEntity.screenHeight = 800;
			Layer.height = 800;
			Layer.width = 480;
			AchievementData.rescale(480, 800);

		} else if (getDensity() == 240) {
			AchievementData.scaleX = 1f;
			AchievementData.scaleY = 1f;
			BaseScene.screenHeight = 800;
			BaseScene.screenWidth = 480;
			Scene.height = 800;
			Scene.width = 480;
			Sprite.height = 800;
			Sprite.width = 480;
			PhysicsEntity.screenWidth = 480;
			PhysicsEntity.screenHeight = 800;
			Layer.height = 800;
			Layer.width = 480;
			AchievementData.rescale(480, 800);

		} else if (getDensity() == 160) {
			AchievementData.scaleX = 0.6f;
			AchievementData.scaleY = 0.62f;
			BaseScene.screenHeight = 480;
			BaseScene.screenWidth = 320;
			Scene.height = 480;
			Scene.width = 320;
			Sprite.height = 480;
			Sprite.width = 320;
			PhysicsEntity.screenWidth = 320;
			PhysicsEntity.screenHeight = 480;
			Layer.height = 480;
			Layer.width = 320;
			AchievementData.rescale(320, 480);

		} else if (getDensity() == 120) {
			AchievementData.scaleX = 0.45f;
			AchievementData.scaleY = 0.465f;
			BaseScene.screenHeight = 360;
			BaseScene.screenWidth = 240;
			Scene.height = 360;
			Scene.width = 240;
			Sprite.height = 360;
			Sprite.width = 240;
			PhysicsEntity.screenWidth = 240;
			PhysicsEntity.screenHeight = 360;
			Layer.height = 360;
			Layer.width = 240;
			AchievementData.rescale(240, 360);

		}
		currentScene = new StartScreen(this);
		loadResources();
	}

	public void loadReplay() {
		FileInputStream fileIn = null;
		try {
			fileIn = new FileInputStream(
					"data/data/com.cylavo.fireBallDeluxe/1_replay.data");
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		// A missing file leaves fileIn null and goes straight to the fallback below.
		if (fileIn != null) {
			try (FileInputStream file = fileIn; ObjectInputStream in = new ObjectInputStream(file)) {
				try {
					replayData = (GameProgress) in.readObject();
				} catch (OptionalDataException e) {
					e.printStackTrace();
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			} catch (StreamCorruptedException e1) {
				e1.printStackTrace();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}
		// Any failed read leaves replayData as it was, so on the first call it falls back to a
		// fresh GameProgress.
		if (replayData == null)
			replayData = new GameProgress();
	}

	/**
	 * Each achievement's progress goes into table[i][0] as a percentage of its threshold and is
	 * set to 100 once reached. Unlocking sets unlockQueue slot i to 1 and adds its bonus. Tiers
	 * are nested, so a higher tier counts only after the lower one. Changes stay in memory until
	 * saveReplay writes them.
	 */
	public void updateAchievements() {
		achievementBonus = 0;

		if( replayData.totalTime > 100 ) {
			achievementBonus += 5;
			replayData.unlockQueue.set( 1, 1 );
			AchievementData.table[1][0] = 100;
			
			if( replayData.totalTime > 2000 ) {
				achievementBonus += 10;
				
				AchievementData.table[2][0] = 100;
				replayData.unlockQueue.set( 2, 1 );
				
				if( replayData.totalTime > 30000 ) {
					replayData.unlockQueue.set( 3, 1 );
					achievementBonus += 25;
					AchievementData.table[3][0] = 100;
				}
				else
					AchievementData.table[3][0] = replayData.totalTime/300;
			}
			else {
				// Integer division maps each threshold to 100, e.g. totalTime 1000 gives 1000/20 =
				// 50 for the 2000 tier and 1000/300 = 3 for the 30000 tier.
				AchievementData.table[2][0] = replayData.totalTime/20;
				AchievementData.table[3][0] = replayData.totalTime/300;
			}
			
		}
		else {
			AchievementData.table[1][0] = replayData.totalTime;
			AchievementData.table[2][0] = replayData.totalTime/20;
			AchievementData.table[3][0] = replayData.totalTime/300;
		}

        if( replayData.totalMoves > 3600 ) {
        	achievementBonus += 15;
        	replayData.unlockQueue.set( 4, 1 );
        	AchievementData.table[4][0] = 100;
        	
        	if( replayData.totalMoves > 86400 ) {
        		AchievementData.table[5][0] = 100;
        		achievementBonus += 30;
        		replayData.unlockQueue.set( 5, 1 );
        	}
        	else
        		AchievementData.table[5][0] = replayData.totalMoves/864;
        }
        else {
        	// 3600/36 and 86400/864 are both 100, e.g. 1800 moves give 50 and 2.
        	AchievementData.table[4][0] = replayData.totalMoves/36;
        	AchievementData.table[5][0] = replayData.totalMoves/864;
        }

        // Slot 0 of bestScores must hold an Integer; 20000/200 = 100 sets the scale for the
        // progress below.
        if( ((Integer) replayData.bestScores.get(0)).intValue() >= 20000 ) { 
			achievementBonus += 25;
			replayData.unlockQueue.set( 6, 1 );
			AchievementData.table[6][0] = 100;
		}
        else
        	AchievementData.table[6][0] = ((Integer) replayData.bestScores.get(0)).intValue()/200;
        
		if( replayData.points >= 450000 ) { 
			achievementBonus += 30;
			replayData.unlockQueue.set( 7, 1);
			AchievementData.table[7][0] = 100;
			
			if( replayData.points >= 600000 ) {
				achievementBonus+=60;			    
				replayData.unlockQueue.set( 8, 1);
				AchievementData.table[8][0] = 100;
			}
			else
				AchievementData.table[8][0] = replayData.points/6000;
		}
		else {
			// 450000/4500 and 600000/6000 are both 100, e.g. 300000 points give 66 and 50.
			AchievementData.table[7][0] = replayData.points/4500;
			AchievementData.table[8][0] = replayData.points/6000;
		}
		
		// slot 9 holds the player's rank
		if( achievementBonus >= 5 && achievementBonus < 30 ) {
			// Each rank holds from its threshold up to the next one; all achievements (200) give rank 6.
			replayData.unlockQueue.set(9, 1);
			// Ranks stored in slot 9 run from 1 to 6 while the label numbers run from 2 to 7. A
			// bonus below 5 matches no branch and leaves slot 9 and table[0][0] unchanged. For
			// example, time over 100 plus moves over 3600 gives a bonus of 20, which is rank 1.
			AchievementData.table[0][0] = "Level 2: Primary Ninja";
		} else if( achievementBonus >= 30 && achievementBonus < 60 ) {
			replayData.unlockQueue.set(9, 2);
			AchievementData.table[0][0] = "Level 3: Missing Ninja";
		} else if( achievementBonus >= 60 && achievementBonus < 90 ) {
			replayData.unlockQueue.set(9, 3);
			AchievementData.table[0][0] = "Level 4: Lighting Ninja";
		} else if( achievementBonus >= 90 && achievementBonus < 140 ) {
			replayData.unlockQueue.set(9, 4);
			AchievementData.table[0][0] = "Level 5: Sky Ninja";
		} else if( achievementBonus >= 140 && achievementBonus < 200 ) {
			replayData.unlockQueue.set(9, 5);
			AchievementData.table[0][0] = "Level 6: Ninja King";
		} else if( achievementBonus >= 200 ) {
			replayData.unlockQueue.set(9, 6);
			AchievementData.table[0][0] = "Level 7: God of Dart Ninja";
		} 
	}

}
